/*
 * Launches an Alipay payment from a server-signed order and posts the outcome as a sticky EventBus
 * event keyed "pay"; getStatus parses the SDK result, and the one shared instance comes from
 * getIntance.
 */
package plugin.wallet.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.pritera.kgbase.event.ResultEvent;

import com.alipay.sdk.app.PayTask;

import core.chat.log.L;

import de.greenrobot.event.EventBus;

public class WalletPayAlipay {
	private static WalletPayAlipay instance;

	private WalletPayAlipay() {
	}
	public void pay(final Context context,AccessPayTreasureEvent stickyEvent){
		final String payInfoString=stickyEvent.quickBaseResponse.beforeSign + "&sign=\"" + stickyEvent.quickBaseResponse.sign + "\"&sign_type=\"RSA\"";
		new Thread(new Runnable() {
			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask((Activity) context);
				// Runs on a worker thread because the SDK call waits for the payment to finish;
				// context must be an Activity or the cast above throws.
				String result = alipay.pay(payInfoString);

				String status=getStatus(result);
				L.e(this.getClass().getName(),"status="+status+"  result>>"+result);
				ResultEvent event = new ResultEvent();
				event.key="pay";
				// Status 9000 maps to code 0, 8000 (pending) maps to 2, and anything else,
				// including an empty status, maps to 1.
				if (TextUtils.equals(status, "9000")){
					event.code="0";
				} else {
					// 判断resultStatus 为非"9000"则代表可能支付失败
					// "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
					if (TextUtils.equals(status, "8000")){
						event.code="2";
					} else{
						event.code="1";
					}
				}
				EventBus.getDefault().postSticky(event);
			}
		}).start();
	}
	public static synchronized WalletPayAlipay getIntance() {
		if (instance == null) {
			instance = new WalletPayAlipay();
		}
		return instance;
	}
	public String getStatus(String result){
		String ret="";
		try{
			if(!TextUtils.isEmpty(result)){
				String[] spit=result.split(";");
				for (String str : spit){
					if(str.startsWith("resultStatus")){
						// Keeps the text between the braces, so "resultStatus={9000}" gives
						// "9000"; a missing } throws, and the catch then returns an empty status.
						ret=str.substring(str.indexOf("{")+1,str.indexOf("}"));
						L.e(this.getClass().getName(),"status"+ret);
					}
				}
			}
		}catch (Exception e){
			ret="";
		}
		return ret;
	}

}
