/*
 * Runs a WeChat payment for an order and reports its outcome. jump stores the order id, amount and
 * flag in static fields and starts the activity. onCreate registers with EventBus, clears the
 * "weixin_result" preference and requests a prepay response; setWeixinEvent passes it to
 * WalletWxpay when it has code "0" and a prepayid. On each resume, getWeixinData turns a stored
 * non-empty result into a sticky ResultEvent keyed "pay". onEventMainThread receives that event,
 * shows a toast, opens PaySuceessActivity on success and finishes.
 */
package plugin.wallet.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.pritera.kgbase.event.ResultEvent;

import core.chat.log.L;
import core.chat.log.T;
import core.chat.utils.ABPrefsUtil;
import core.dl.DLActivity;
import core.dl.internal.DLIntent;
import core.dl.internal.DLPluginManager;

import de.greenrobot.event.EventBus;

import plugin.wallet.R;
import plugin.wallet.http.WalletHttp;
import plugin.wallet.pay.GetWeChatAdvanceEvent;
import plugin.wallet.pay.WalletWxpay;
import plugin.wallet.utils.EventCallBack;
import plugin.wallet.utils.ToolsClass;
import plugin.wallet.utils.UIDialog;

public class YWSWeiXinPaymentsActivity extends DLActivity {

	private static String orderId;

	private static String totalPrice;

	/**
	 * Chooses the success toast wording in onEventMainThread; weiXinPay sets it to 2.
	 */
	private int type = 0;

	/**
	 * Lets the first onResume, which follows onCreate, pass without finishing.
	 */
	private boolean isFirst = true;

	public static String flag;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		L.e(this.getClass().getName(), "onCreate");
		setContentView(R.layout.activity_yws_weixin_payment);
		EventBus.getDefault().register(this);
		// Clears any result left from an earlier payment so onResume does not report it for this
		// order.
		ABPrefsUtil.getPrefsUtil("plugin.wallet").putString("weixin_result", "").commit();
		weiXinPay();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		L.e(this.getClass().getName(), "onStart");
	}

	public void weiXinPay() {
		UIDialog.showLoadDialog(that);
		type = 2;
		// Without WeChat installed, the screen closes at once instead of requesting a prepay
		// order.
		if (ToolsClass.isWeixinInstalled(that)) {
			WalletHttp.getInstance().getWeChatAdvance(orderId, totalPrice, "1", that,new EventCallBack() {
				@Override
				public void callBackEvent(Object obj) {
					GetWeChatAdvanceEvent getWeChatAdvanceEvent = (GetWeChatAdvanceEvent) obj;
					setWeixinEvent(getWeChatAdvanceEvent);
				}
			});
		} else {
			T.s(that, "本机没有安装微信");
			UIDialog.dismissDialogForLoading();
			finish();
		}
	}

	/**
	 * 微信充值的方法回调
	 */
	public void setWeixinEvent(GetWeChatAdvanceEvent getWeChatAdvanceEvent) {
		// Only responses with type "1" are handled; any other type is ignored here.
		if("1".equals(getWeChatAdvanceEvent.type)){
			L.e(this.getClass().getName(),"微信充值回调");
			if (getWeChatAdvanceEvent.quickBaseResponse != null&&
					"0".equals(getWeChatAdvanceEvent.quickBaseResponse.code)&&
					!TextUtils.isEmpty(getWeChatAdvanceEvent.quickBaseResponse.prepayid)) {
				WalletWxpay.getIntance().pay(that, getWeChatAdvanceEvent);
			} else {
				UIDialog.dismissDialogForLoading();
				if(getWeChatAdvanceEvent.quickBaseResponse!=null)
				{if ("1".equals(getWeChatAdvanceEvent.quickBaseResponse.code)||"918".equals(getWeChatAdvanceEvent.quickBaseResponse.code)||
						"919".equals(getWeChatAdvanceEvent.quickBaseResponse.code)) {
					L.e(this.getClass().getName()+"token无效，去登录");
					UIDialog.showDialog(that);
				} else {
					T.s(that, "亲，网络请求失败，请检查网络连接之后再试");
				}
				}else{
					T.s(that, "亲，网络请求失败，请检查网络连接之后再试");

				}
				finish();
			}
		}
	};

	/**
	 * Maps the code: "0" opens PaySuceessActivity with orderId and flag, while "1" and "2" only
	 * show a toast. Any "pay" event finishes the screen whatever its code, and other keys are
	 * ignored.
	 */
	public void onEventMainThread(ResultEvent payResultEvent) {
		if ("pay".equals(payResultEvent.key)) {
			UIDialog.dismissDialogForLoading();
			switch (payResultEvent.code) {
			case "0":
				if (type == 0) {
					T.s(that, "支付成功!");
				} else {
					T.s(that, "支付完成!");
				}
				PaySuceessActivity.jump(that,orderId,flag);
				break;
			case "1":
				T.s(that, "支付失败!");
				break;
			case "2":
				T.s(that, "支付异常!");
				break;

			}
			finish();
		}

	}

	/**
	 * @param context   上下文
	 * @param orderIds   支付的订单号
	 * @param totalPrices  支付的总金额
	 * @param flags   支付完成时,跳转的界面标记
     */
	public static void jump(Context context, String orderIds, String totalPrices,String flags) {
		orderId = orderIds;
		totalPrice = totalPrices;
		flag=flags;
		DLIntent intent = new DLIntent(null, YWSWeiXinPaymentsActivity.class);
		DLPluginManager.getInstance(context).startPluginActivity(context, intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		L.e(this.getClass().getName(), "onDestroy");
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		L.e(this.getClass().getName(), "OnResume");
		getWeixinData();
	}

	@Override
	public void onPause() {
		super.onPause();
		L.e(this.getClass().getName(), "onPause>>关闭加载条");
		UIDialog.dismissDialogForLoading();
	}


	/**
	 * Trace of the mapping: "-1" gives code "2", "-2" gives "1", and any other non-empty value
	 * gives "0". Clearing the preference after posting stops a later resume from reporting the
	 * same result twice.
	 */
	public void getWeixinData() {
		String string = ABPrefsUtil.getPrefsUtil("plugin.wallet").getString("weixin_result", "");
		L.e(this.getClass().getName(),"weixin_result==="+string);
		if(!TextUtils.isEmpty(string)){
			ResultEvent payResultEvent=new ResultEvent();
			payResultEvent.key="pay";
			if("-1".equals(string))
				payResultEvent.code="2";//支付异常
			else if("-2".equals(string))
				payResultEvent.code="1";//支付失败
			else
				payResultEvent.code="0";//支付成功
			EventBus.getDefault().postSticky(payResultEvent);
			ABPrefsUtil.getPrefsUtil("plugin.wallet").putString("weixin_result", "").commit();
		}else{
			// With no stored result, every resume after the first finishes the screen.
			if(!isFirst) finish();
			isFirst=false;
		}
	}
}
