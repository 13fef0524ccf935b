/*
 * Carries the WeChat prepay response: a type tag and a static nested result with a status code and
 * description, plus the appid, partnerid, prepayid, noncestr, wxpackage, sign and timestamp that
 * WalletWxpay copies one by one into a WeChat PayReq.
 */
package plugin.wallet.pay;

/**
 * 获取微信预生成接口返回
 */
public class GetWeChatAdvanceEvent {

    public String type;
    public QuickBaseResponse quickBaseResponse;

    public static class QuickBaseResponse {
        public String code;
        public String desc;
        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        /**
         * WalletWxpay maps this field to PayReq.packageValue.
         */
        public String wxpackage;
        public String sign;
        public String timestamp;

        @Override
        public String toString() {
            return "QuickBaseResponse [code=" + code + ", desc=" + desc
                    + ", appid=" + appid + ", partnerid=" + partnerid
                    + ", prepayid=" + prepayid + ", noncestr=" + noncestr
                    + ", wxpackage=" + wxpackage + ", sign=" + sign
                    + ", timestamp=" + timestamp + "]";
        }
    }

    @Override
    public String toString() {
        return "GetWeChatAdvanceEvent{" +
                "QuickBaseResponse=" + quickBaseResponse +
                '}';
    }
}
