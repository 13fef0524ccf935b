/*
 * Shows no layout of its own; it only routes the user into the wallet. It saves optional order
 * extras into static fields, checks the wallet with the "select" tag, and then opens password
 * setup, the main wallet page with the balance, or the payment page for the order. After handling
 * a "select" event it always finishes, on every branch, including network failure.
 */
package plugin.wallet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.ButterKnife;

import core.chat.log.L;
import core.chat.log.T;
import core.chat.utils.ABPrefsUtil;
import core.dl.DLTranslucentActivity;

import plugin.wallet.event.CheckWalletEvent;
import plugin.wallet.http.WalletHttp;
import plugin.wallet.utils.EventCallBack;
import plugin.wallet.utils.UIDialog;
import plugin.wallet.utils.WalletCode;

public class WalletSelecteActivity extends DLTranslucentActivity {
	/**
	 * These static fields outlive this activity and are read by setEvent to decide between the
	 * main page and the payment page.
	 */
	public static String orderId = "";
	public static String totalmoney = "";
	public static String flag = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Opens the "plugin.wallet" preference store with mode 0 before any code here reads or
		// writes it.
		ABPrefsUtil.init(that, "plugin.wallet", 0);
		ButterKnife.bind(this);
		getIntentData();
		getData();// 检查是否设置了钱包
	}

	public void initData() {
		orderId = "";
		totalmoney = "";
		flag = "";
	}

	public void getIntentData() {
		Intent intent = getIntent();
		// Only orderId decides the branch. When it is present, orderMoney and orderFlag are copied
		// as they are, even if they are null.
		if (TextUtils.isEmpty(intent.getStringExtra("orderId"))) {
			initData();
			L.e(this.getClass().getName(), "跳转>>orderId=" + orderId + "totalmoney=" + totalmoney + "flag=" + flag);
		} else {
			orderId = intent.getStringExtra("orderId");
			totalmoney = intent.getStringExtra("orderMoney");
			flag = intent.getStringExtra("orderFlag");
			L.e(this.getClass().getName(), "跳转>>orderId=" + orderId + "totalmoney=" + totalmoney + "flag=" + flag);
		}
	}

	public void getData() {
		UIDialog.showLoadDialog(that);
		WalletHttp.getInstance().check_walletmoney(that, "select", new EventCallBack() {
			@Override
			public void callBackEvent(Object obj) {
				// The loading dialog is closed before the type check, so it closes even for an
				// event that setEvent ignores.
				UIDialog.dismissDialogForLoading();
				CheckWalletEvent event = (CheckWalletEvent) obj;
				setEvent(event);
			}
		});
	}

	public void setEvent(CheckWalletEvent event) {
		if ("select".equals(event.type)) {
			L.e(this.getClass().getName(), event.toString());
			L.e(this.getClass().getName(), "检查钱包回调");
			// The same rule as the recharge screen: iswallet 0 with a non-empty code means no
			// wallet is set up yet.
			if ("0".equals(event.iswallet + "") && !TextUtils.isEmpty(event.code)) {
				// 未设置钱包
				WalletKeyBoardActivity.jump(that, WalletCode.PWD_FIRSTSET_ONE);
			} else if ("0".equals(event.code)) {
				if (TextUtils.isEmpty(orderId)) {
					// 没有订单
					MainActivity.jump(that, event.money);
				} else {
					// 跳转支付界面
					WalletPaymentsActivity.jump(that, orderId, totalmoney, flag);
				}
			} else {
				// Reached when a wallet exists but code is not "0".
				T.s(that, "亲，网络请求失败，请检查网络连接之后再试");
			}
			finish();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
	}
}
