/*
 * Sends a WeChat pay request built field by field from a prepay response; the one shared instance
 * comes from getIntance.
 */
package plugin.wallet.pay;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import core.chat.log.L;

public class WalletWxpay {
	private static WalletWxpay instance;
	private IWXAPI api;
	private WalletWxpay() {

	}
	public void pay(Context context,GetWeChatAdvanceEvent event){

		// Each call creates a new API handle from the response's appid, which replaces the
		// previous one.
		api = WXAPIFactory.createWXAPI(context, event.quickBaseResponse.appid);
		PayReq req = new PayReq();
		req.appId = event.quickBaseResponse.appid;
		req.partnerId = event.quickBaseResponse.partnerid;
		req.prepayId = event.quickBaseResponse.prepayid;
		req.nonceStr = event.quickBaseResponse.noncestr;
		req.timeStamp = event.quickBaseResponse.timestamp;
		// WeChat's package value comes from the wxpackage field.
		req.packageValue = event.quickBaseResponse.wxpackage;
		req.sign = event.quickBaseResponse.sign;
		L.e(this.getClass().getName(),"调起");
		api.sendReq(req);
	}
	public static synchronized WalletWxpay getIntance() {
		if (instance == null) {
			instance = new WalletWxpay();
		}
		return instance;
	}


}
