/*
 * Holds an order detail result as plain public fields. The event wraps one QuickBaseResponse,
 * which carries order, seller and consignee data as strings plus a list of GoodInfoList line
 * items. Nothing here checks or converts values, so prices, counts and times all stay as text.
 * Each toString calls its children's toString, so printing the event prints the whole tree.
 */
package plugin.wallet.event;

import java.util.List;

public class BuyerQueryOrderInforDetailseEvent {

    public QuickBaseResponse quickBaseResponse;

    @Override
    public String toString() {
        // String concatenation prints a null quickBaseResponse as the text null instead of
        // throwing.
        return "BuyerQueryOrderInforDetailseEvent{" +
                "QuickBaseResponse=" + quickBaseResponse +
                '}';
    }

    /**
     * The status fields code and desc sit in the same flat object as the order data.
     */
    public static class QuickBaseResponse {
        public String code;
        public String desc;
        public String orderId;
        public String orderCode;
        public String status;
        public String dealTime;
        public String totalPrice;
        public String remark;
        public String sellerName;
        public String consigneeName;
        public String consigneeMobile;
        public String consigneeAddress;
        public String consigneeExtraMessage;
        public String bid;
        public String uid;
        /**
         * When this is null, toString prints null. Otherwise the list's own toString renders each
         * element through GoodInfoList.toString.
         */
        public List<GoodInfoList> goodInfoList;

        @Override
        public String toString() {
            return "QuickBaseResponse{" +
                    "code='" + code + '\'' +
                    ", desc='" + desc + '\'' +
                     ", orderId='" + orderId + '\'' +
                    ", orderCode='" + orderCode + '\'' +
                    ", status='" + status + '\'' +
                    ", dealTime='" + dealTime + '\'' +
                    ", totalPrice='" + totalPrice + '\'' +
                    ", remark='" + remark + '\'' +
                    ", sellerName='" + sellerName + '\'' +
                    ", consigneeName='" + consigneeName + '\'' +
                    ", consigneeMobile='" + consigneeMobile + '\'' +
                    ", consigneeAddress='" + consigneeAddress + '\'' +
                    ", consigneeExtraMessage='" + consigneeExtraMessage + '\'' +
                    ", bid='" + bid + '\'' +
                    ", uid='" + uid + '\'' +
                    ", goodInfoList=" + goodInfoList +
                    '}';
        }
    }

    public static class GoodInfoList {

        public String goodId;
        public String goodTopicName;
        public String goodName;
        /**
         * Both prices are strings, so the caller must parse them before comparing them or doing
         * arithmetic.
         */
        public String orignalPrice;
        public String price;
        public String imgUrl;
        public String unit;
        public String num;

        @Override
        public String toString() {
            return "GoodInfoList{" +
                    "goodId='" + goodId + '\'' +
                    ", goodTopicName='" + goodTopicName + '\'' +
                    ", goodName='" + goodName + '\'' +
                    ", orignalPrice='" + orignalPrice + '\'' +
                    ", price='" + price + '\'' +
                    ", imgUrl='" + imgUrl + '\'' +
                    ", unit='" + unit + '\'' +
                    ", num='" + num + '\'' +
                    '}';
        }
    }
}
