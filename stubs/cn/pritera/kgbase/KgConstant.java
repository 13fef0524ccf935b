// Stand-in for the host app's API: its constants.
package cn.pritera.kgbase;

public class KgConstant {
	public static final String WEIXIN_APP_ID = "wx_wallet_plugin";
}
