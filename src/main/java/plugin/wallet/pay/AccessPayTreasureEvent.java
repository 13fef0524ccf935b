/*
 * Holds the Alipay payment response: a type tag and an inner result whose beforeSign and sign
 * fields WalletPayAlipay joins into the order string it passes to the Alipay SDK.
 */
package plugin.wallet.pay;

/**
 * 综合支付宝接口返回
 */
public class AccessPayTreasureEvent {

    public String type;
    public QuickBaseResponse quickBaseResponse;


    public class QuickBaseResponse {
       public  String code;
       public  String desc;
       public  String sign;
       public  String beforeSign;

        @Override
        public String toString() {
            return "QuickBaseResponse [code=" + code + ", desc=" + desc
                    + ", sign=" + sign + ", beforeSign=" + beforeSign + "]";
        }
    }

    @Override
    public String toString() {
        return "AccessPayTreasureEvent [QuickBaseResponse="
                + quickBaseResponse + "]";
    }
}
