/*
 * Shows the wallet balance and routes the page's buttons: recharge opens another plugin activity,
 * back finishes, and the rest open web pages with URLs from WalletHttp. The balance shown first is
 * the static money that jump sets. On each resume a balance check runs, and its callback either
 * updates that value or, when iswallet is 0 with a non-empty code, starts payment password setup.
 */
package plugin.wallet.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import core.chat.log.L;
import core.dl.DLActivity;
import core.dl.internal.DLIntent;
import core.dl.internal.DLPluginManager;
import core.util.StartKnownPlugin;

import plugin.wallet.R;
import plugin.wallet.event.CheckWalletEvent;
import plugin.wallet.http.WalletHttp;
import plugin.wallet.utils.EventCallBack;
import plugin.wallet.utils.WalletCode;

/**钱包主页面
 *
 */
public class MainActivity extends DLActivity {
	@Bind(R.id.tv_seller_money)
	TextView tvSellerMoney;

	/**
	 * Static so that jump can hand the balance to the instance it starts; the value persists
	 * between launches.
	 */
	private static String money;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before binding so ButterKnife finds the views, and init
		// needs the bound field.
		setContentView(R.layout.activity_main);
		ButterKnife.bind(this);
		init();
	}

	public void init(){
		tvSellerMoney.setText(money);

	}
	@OnClick({R.id.tv_seller_money, R.id.tv_recharge,R.id.tv_withdraw,R.id.iv_back,R.id.tv_pwdmannager,R.id.tv_dealmanager})
	public void setClick(View view) {
		switch (view.getId()) {
			case R.id.tv_seller_money:
				L.e(this.getClass().getName(),"资金明细");
				String path= WalletHttp.getInstance().getMoneyDetailUrl();
				StartKnownPlugin.startWebActivity(that,path);
				break;
			case R.id.tv_recharge:
				WalletRechargeMoneyActivity.jump(that);
				break;
			case R.id.tv_withdraw:
				String pathm=WalletHttp.getInstance().getWithDrawUrl();
				StartKnownPlugin.startWebActivity(that, pathm);
				break;
			case R.id.tv_pwdmannager:
				L.e(this.getClass().getName(),"密码管理");
				String pathp=WalletHttp.getInstance().getPwdManagerUrl();
				StartKnownPlugin.startWebActivity(that, pathp);
				break;
			case R.id.tv_dealmanager:
				L.e(this.getClass().getName(),"交易记录");
				String pathd=WalletHttp.getInstance().getDealManagerUrl();
				StartKnownPlugin.startWebActivity(that, pathd);
				break;
			case R.id.iv_back:
				finish();
				break;
		}
	}
	public static void jump(Context context,String moeys){
		money=moeys;
		DLIntent intent = new DLIntent(null, MainActivity.class);
		DLPluginManager.getInstance(context).startPluginActivity(context, intent);
	}
	public void getData(){
		WalletHttp.getInstance().check_walletmoney(that,"main",new EventCallBack() {
			@Override
			public void callBackEvent(Object obj) {
				CheckWalletEvent event = (CheckWalletEvent) obj;
				setEvent(event);
			}
		});
	}
	public void setEvent(CheckWalletEvent event){
		L.e(this.getClass().getName(),event.toString());
		if ("main".equals(event.type)){
			L.e(this.getClass().getName(),"检查钱包余额回调");
			// iswallet is turned into text before the comparison, so the test works for a numeric
			// or a string field. This test comes before the code check, so an iswallet of 0 sends
			// the user to the first password step even when code is "0".
			if ("0".equals(event.iswallet + "")&&!TextUtils.isEmpty(event.code)){
				WalletKeyBoardActivity.jump(that,WalletCode.PWD_FIRSTSET_ONE);
				finish();
			}else if("0".equals(event.code)){
				money=event.money;
				init();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Because the data is fetched here, the balance is checked again each time the page
		// returns to the front, for example after recharge or password setup.
		getData();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		//解绑
		ButterKnife.unbind(this);
	}

}
