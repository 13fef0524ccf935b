/*
 * Lets the user pick a channel to recharge the wallet with the amount held in
 * WalletRechargeMoneyActivity.moneyStr. A tap asks the server for a prepayment through WalletHttp,
 * and the callback either hands the response to the matching pay class or closes the loading
 * dialog and shows a login dialog or a network toast. Payment outcomes come back as a "pay"
 * ResultEvent on EventBus: Tonglian through onActivityResult, WeChat through a "weixin_result"
 * preference read in onResume, and onEventMainThread turns each outcome into a toast. onResume
 * also rechecks the wallet and leaves for password setup if no wallet is set. The EventBus
 * subscription lives from onCreate to onDestroy.
 */
package plugin.wallet.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pritera.kgbase.event.ResultEvent;

import core.chat.log.L;
import core.chat.log.T;
import core.chat.utils.ABPrefsUtil;
import core.dl.DLActivity;
import core.dl.internal.DLActivityManager;
import core.dl.internal.DLIntent;
import core.dl.internal.DLPluginManager;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

import plugin.wallet.R;
import plugin.wallet.event.CheckWalletEvent;
import plugin.wallet.http.WalletHttp;
import plugin.wallet.pay.AccessPayTreasureEvent;
import plugin.wallet.pay.GetWeChatAdvanceEvent;
import plugin.wallet.pay.TonglianEvent;
import plugin.wallet.pay.WalletPayAlipay;
import plugin.wallet.pay.WalletPayEvvinia;
import plugin.wallet.pay.WalletWxpay;
import plugin.wallet.utils.EventCallBack;
import plugin.wallet.utils.ToolsClass;
import plugin.wallet.utils.UIDialog;
import plugin.wallet.utils.WalletCode;

public class WalletRechargeWaysActivity extends DLActivity {
	@Bind(R.id.tv_title)
	TextView tv_title;
	/**
	 * setClick sets this to 0 for Tonglian, 1 for Alipay and 2 for WeChat; it is read only in
	 * onEventMainThread to choose the success message.
	 */
	private int type = 0;// 默认通联

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		that.setContentView(R.layout.activity_wallet_recharge_way);
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);
		tv_title.setText("充值");
		// Clears any stored WeChat result before the first onResume, so getWeixinData cannot turn
		// a result left over from an earlier payment into a new pay event.
		ABPrefsUtil.getPrefsUtil("plugin.wallet").putString("weixin_result", "").commit();
	}

	@OnClick({ R.id.tv_weixin, R.id.tv_zhifubao, R.id.tv_tonglian, R.id.iv_back })
	public void setClick(View view) {
		// The loading dialog opens before the branch. When a payment starts, it stays open until a
		// pay result arrives or onPause closes it.
		UIDialog.showLoadDialog(that);
		switch (view.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_weixin:
			type = 2;
			// 微信
			if (ToolsClass.isWeixinInstalled(that)) {
				WalletHttp.getInstance().getWeChatAdvance("", WalletRechargeMoneyActivity.moneyStr, "2", that, new EventCallBack() {
					@Override
					public void callBackEvent(Object obj) {
						GetWeChatAdvanceEvent event = (GetWeChatAdvanceEvent) obj;
						setWeixinEvent(event);
					}
				});
			} else {
				T.s(that, "本机没有安装微信");
				UIDialog.dismissDialogForLoading();
			}
			break;
		case R.id.tv_zhifubao:
			type = 1;
			// 支付宝
			WalletHttp.getInstance().accessPayTreasure("", WalletRechargeMoneyActivity.moneyStr, "2", that, new EventCallBack() {
				@Override
				public void callBackEvent(Object obj) {
					AccessPayTreasureEvent event = (AccessPayTreasureEvent) obj;
					setAliEvent(event);
				}
			});
			break;
		case R.id.tv_tonglian:
			type = 0;
			WalletHttp.getInstance().TongLianPay("", WalletRechargeMoneyActivity.moneyStr, "2", that, new EventCallBack() {
				@Override
				public void callBackEvent(Object obj) {
					TonglianEvent event = (TonglianEvent) obj;
					setAllinEvent(event);
				}
			});
			break;
		default:
			break;
		}
	}

	public void setWeixinEvent(GetWeChatAdvanceEvent event) {
		// Events whose type is not "2" are ignored and the loading dialog is left open.
		if ("2".equals(event.type)) {
			L.e(this.getClass().getName(), "微信充值回调");
			// WeChat also needs a non-empty prepayid; the Alipay and Tonglian handlers below need
			// only code "0".
			if (event.quickBaseResponse != null && "0".equals(event.quickBaseResponse.code) && !TextUtils.isEmpty(event.quickBaseResponse.prepayid)) {
				WalletWxpay.getIntance().pay(that, event);
			} else {
				UIDialog.dismissDialogForLoading();
				// Codes "1", "918" and "919" open UIDialog.showDialog. Any other code, or a null
				// response, shows the network-failure toast.
				if (event.quickBaseResponse != null && ("1".equals(event.quickBaseResponse.code) || "918".equals(event.quickBaseResponse.code) || "919".equals(event.quickBaseResponse.code))) {
					L.e(this.getClass().getName() + "token无效，去登录");
					UIDialog.showDialog(that);
				} else {
					T.s(that, "亲，网络请求失败，请检查网络连接之后再试");
				}
			}
		}
	}

	public void setAliEvent(AccessPayTreasureEvent event) {
		if ("2".equals(event.type)) {
			L.e(this.getClass().getName(), "支付宝充值回调");
			if (event.quickBaseResponse != null && "0".equals(event.quickBaseResponse.code)) {
				WalletPayAlipay.getIntance().pay(that, event);
			} else {
				UIDialog.dismissDialogForLoading();
				if (event.quickBaseResponse != null && ("1".equals(event.quickBaseResponse.code) || "918".equals(event.quickBaseResponse.code) || "919".equals(event.quickBaseResponse.code))) {
					L.e(this.getClass().getName() + "token无效，去登录");
					UIDialog.showDialog(that);
				} else {
					T.s(that, "亲，网络请求失败，请检查网络连接之后再试");
				}
			}
		}
	}

	public void setAllinEvent(TonglianEvent event) {
		if ("2".equals(event.type)) {
			L.e(this.getClass().getName(), "通联值回调");
			// The Tonglian event's response field is spelled QuickBaseResponse, unlike the other
			// two events.
			if (event.QuickBaseResponse != null && "0".equals(event.QuickBaseResponse.code)) {
				WalletPayEvvinia.getIntance().pay(that, event);
			} else {
				UIDialog.dismissDialogForLoading();
				if (event.QuickBaseResponse != null && ("1".equals(event.QuickBaseResponse.code) || "918".equals(event.QuickBaseResponse.code) || "919".equals(event.QuickBaseResponse.code))) {
					L.e(this.getClass().getName() + "token无效，去登录");
					UIDialog.showDialog(that);
				} else {
					T.s(that, "亲，网络请求失败，请检查网络连接之后再试");
				}
			}
		}
	}

	/**
	 * EventBus calls onEventMainThread on the main thread. Code "0" finishes the screen; "1" and
	 * "2" only show a toast and leave the user here to retry. For example, WeChat "-2" becomes
	 * code "1" in getWeixinData and shows "充值失败!".
	 */
	public void onEventMainThread(ResultEvent event) {
		if ("pay".equals(event.key)) {
			UIDialog.dismissDialogForLoading();
			switch (event.code) {
			case "0":
				// Tonglian (type 0) reports "充值成功!"; Alipay and WeChat report "充值完成!".
				if (0 == type) {
					T.s(that, "充值成功!");
				} else {
					T.s(that, "充值完成!");
				}
				finish();
				break;
			case "1":
				T.s(that, "充值失败!");
				break;
			case "2":
				T.s(that, "充值异常!");
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		L.e(this.getClass().getName(), "通联回调结果" + "requestCode=" + requestCode + "resultCode=" + resultCode);
		// 1356 marks the Tonglian result. Missing data, bad JSON or a missing "evvinia_pay_res"
		// key leaves payRes empty, and that becomes failure code "1".
		if (1356 == requestCode) {
			ResultEvent event = new ResultEvent();
			event.key = "pay";
			String payRes = "";
			// Each check guards the next dereference, so missing extras or an empty "result" falls
			// through to the else branch with payRes still empty.
			if (data != null && data.getExtras() != null && !TextUtils.isEmpty(data.getExtras().getString("result"))) {
				String extras_result = data.getExtras().getString("result");
				L.e(this.getClass().getName(), "通联回调结果extras_result" + extras_result);
				try {
					JSONObject json = new JSONObject(extras_result);
					payRes = json.getString("evvinia_pay_res");
				} catch (JSONException e) {
					L.e(this.getClass().getName(), "通联回调结果解析失败" + extras_result);
				}
			} else {
				L.e(this.getClass().getName(), "通联回调结果data==null");
			}
			// Only the exact string "evvinia_pay_success" counts as success; resultCode plays no
			// part in the outcome.
			if ("evvinia_pay_success".equals(payRes)) {
				event.code = "0";
			} else {
				event.code = "1";
			}

			L.e(this.getClass().getName(), "通联回调结果payRes==" + payRes + "  event.code==" + event.code);
			// The event reaches this activity's own onEventMainThread, which shows the toast and
			// finishes on code "0".
			EventBus.getDefault().postSticky(event);
		}

		// super still runs for every request code, whether or not this is a Tonglian result.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/*** 检查钱包余额，判断页面 ***/
	public void getData() {
		// The "recharge" tag comes back as event.type, and setEvent skips events with any other
		// type.
		WalletHttp.getInstance().check_walletmoney(that, "recharge", new EventCallBack() {
			@Override
			public void callBackEvent(Object obj) {
				CheckWalletEvent event = (CheckWalletEvent) obj;
				setEvent(event);
			}
		});
	}

	public void setEvent(CheckWalletEvent event) {
		L.e(this.getClass().getName(), event.toString());
		if ("recharge".equals(event.type)) {
			L.e(this.getClass().getName(), "检查钱包余额回调");
			// Appending "" makes the comparison work whatever type iswallet has. A wallet counts
			// as not set up when iswallet is 0 and code is non-empty; in any other case the user
			// stays on this page.
			if ("0".equals(event.iswallet + "") && !TextUtils.isEmpty(event.code)) {
				// Other pages of this plugin are closed first, so that after setup the back stack
				// does not return to stale wallet screens.
				DLActivityManager.getInstance().finishPluginOtherActivity(this);// 只关闭本插件其他页面
				WalletKeyBoardActivity.jump(that, WalletCode.PWD_FIRSTSET_ONE);
				finish();
			}
		}
	}

	/**
	 * Empty means no WeChat result is pending. "-1" becomes code "2", "-2" becomes code "1", and
	 * any other non-empty value becomes success "0".
	 */
	public void getWeixinData() {
		String weixin_result = ABPrefsUtil.getPrefsUtil("plugin.wallet").getString("weixin_result", "");
		L.e(this.getClass().getName(), "weixin_result===" + weixin_result);
		if (!TextUtils.isEmpty(weixin_result)) {
			ResultEvent event = new ResultEvent();
			event.key = "pay";
			if ("-1".equals(weixin_result)) {
				event.code = "2";
			} else if ("-2".equals(weixin_result)) {
				event.code = "1";
			} else {
				event.code = "0";
			}
			EventBus.getDefault().postSticky(event);
			// The value is cleared after posting, so the next onResume does not report the same
			// payment again.
			ABPrefsUtil.getPrefsUtil("plugin.wallet").putString("weixin_result", "").commit();
		}
	}

	public static void jump(Context context) {
		// Starts this activity through the plugin manager rather than a plain Intent, because it
		// runs as a DL plugin activity.
		DLIntent dlIntent = new DLIntent(null, WalletRechargeWaysActivity.class);
		DLPluginManager.getInstance(context).startPluginActivity(context, dlIntent);
	}

	@Override
	public void onResume() {
		// Returning from the WeChat app resumes this activity, so each resume both rechecks the
		// wallet and consumes any stored WeChat result.
		super.onResume();
		L.e(this.getClass().getName(), "OnResume");
		getData();// 如果是未设置钱包就跳转,如果OK就留在本页
		getWeixinData();
	}

	@Override
	public void onPause() {
		super.onPause();
		L.e(this.getClass().getName(), "onPause>>关闭加载条");
		// Closes the loading dialog when another screen, such as a payment app, takes over, so it
		// does not remain when the user comes back.
		UIDialog.dismissDialogForLoading();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		ButterKnife.unbind(this);
	}
}
