/*
 * Holds a response listing child orders: one QuickBaseResponse with a code, a desc and
 * ChildOrderList entries giving each order's seller and user.
 */
package plugin.wallet.event;

import java.util.List;

public class NetBuyerQueryOrderInforDetailseEvent {

    public QuickBaseResponse quickBaseResponse;

    @Override
    public String toString() {
        return "NetBuyerQueryOrderInforDetailseEvent{" +
                      "QuickBaseResponse=" + quickBaseResponse +
                      '}';
    }

    /**
     * This class has no toString, so the event's toString shows only its class name and hash code.
     */
    public static class QuickBaseResponse {
        public String code;
        public String desc;
        public List<ChildOrderList> childOrderList;

        public static class ChildOrderList {

            public String orderId;
            public String icon;
            public String sellerName;
            public String sellerMobile;
            public String nickName;
            public String uid;
        }

    }
}
