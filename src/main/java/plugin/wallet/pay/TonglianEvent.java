package plugin.wallet.pay;

/**
 * 通联支付请求参数回调
 */
public class TonglianEvent {
    public String type;
    /**
     * Named QuickBaseResponse but typed Response; WalletPayEvvinia reads it under this name.
     */
    public Response QuickBaseResponse;

    /**
     * Every field except code and desc is copied under its own name into the JSON map that
     * WalletPayEvvinia hands to APPayAssistEx.startPay.
     */
    public static class Response {
       public  String code;
       public  String desc;
       public  String inputCharset;
       public  String receiveUrl;
       public  String version;
       public  String signType;
       public  String merchantId;
       public  String orderNo;
       public  String orderAmount;
       public  String orderCurrency;
       public  String orderDatetime;
       public  String productName;
       public  String payType;
       public  String signMsg;

        @Override
        public String toString() {
            return "Response [code=" + code + ", desc=" + desc
                    + ", inputCharset=" + inputCharset + ", receiveUrl="
                    + receiveUrl + ", version=" + version + ", signType="
                    + signType + ", merchantId=" + merchantId + ", orderNo="
                    + orderNo + ", orderAmount=" + orderAmount
                    + ", orderCurrency=" + orderCurrency + ", orderDatetime="
                    + orderDatetime + ", productName=" + productName
                    + ", payType=" + payType + ", signMsg=" + signMsg + "]";
        }
    }

    @Override
    public String toString() {
        return "TonglianEvent [QuickBaseResponse=" + QuickBaseResponse
                + "]";
    }
}
