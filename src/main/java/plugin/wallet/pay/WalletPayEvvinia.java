package plugin.wallet.pay;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.evvinia.appayassistex.APPayAssistEx;

import core.chat.log.L;

import java.util.HashMap;

import plugin.wallet.utils.UIDialog;

public class WalletPayEvvinia {
	private static WalletPayEvvinia instance;
	private Context context;
	private WalletPayEvvinia() {

	}

	/**
	 * The context is kept for toPay, which casts it to Activity, so a non-Activity context fails
	 * there; toPay lets go of it once the payment page is started.
	 */
	public void pay(Context context,TonglianEvent event){
		this.context=context;
		setData(event);
	}
	public void setData(TonglianEvent event){

		// Keys must stay the Evvinia request parameter names; values are taken from the event
		// without change.
		HashMap<String, Object> PayData = new HashMap<String, Object>();
		PayData.put("inputCharset",event.QuickBaseResponse.inputCharset);
		PayData.put("receiveUrl", event.QuickBaseResponse.receiveUrl);
		PayData.put("version", event.QuickBaseResponse.version);
		PayData.put("signType", event.QuickBaseResponse.signType);
		PayData.put("merchantId", event.QuickBaseResponse.merchantId);
		PayData.put("orderNo", event.QuickBaseResponse.orderNo);
		PayData.put("orderAmount",event.QuickBaseResponse.orderAmount);
		PayData.put("orderCurrency", event.QuickBaseResponse.orderCurrency);
		PayData.put("orderDatetime", event.QuickBaseResponse.orderDatetime);
		PayData.put("productName",event.QuickBaseResponse.productName);
		PayData.put("payType", event.QuickBaseResponse.payType);
		PayData.put("signMsg", event.QuickBaseResponse.signMsg);
		toPay(PayData);
	}
	public void toPay(HashMap<String, Object> PayData){
		String json = JSON.toJSONString(PayData);
		L.e(this.getClass().getName(),"json"+json);
		APPayAssistEx.startPay((Activity)context , json, "00");
		context = null;
		// The loading dialog is dismissed as soon as startPay returns.
		UIDialog.dismissDialogForLoading();
	}
	/**
	 * One shared instance, created on first call; synchronized so concurrent first calls still
	 * create only one.
	 */
	public static synchronized WalletPayEvvinia getIntance() {
		if (instance == null) {
			instance = new WalletPayEvvinia();
		}
		return instance;
	}

}
