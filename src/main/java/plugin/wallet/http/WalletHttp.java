/*
 * Sends the app's wallet and payment requests to a remote service and turns each reply into an
 * event object. Each request method checks network availability, builds form parameters from the
 * user id and token held by LoginControl, refreshes the User-Agent header on one shared
 * AsyncHttpClient through checkClient, and then sends the request. A successful reply is parsed
 * with fastjson. A parse error, an HTTP failure or a missing network instead produces a freshly
 * constructed empty event of the same class. Most methods hand the event to the caller's
 * EventCallBack, the two order detail queries post sticky events on the default EventBus, and the
 * get...Url methods only assemble page addresses on the wallet site that carry the user id and
 * token.
 */
package plugin.wallet.http;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.Display;

import cn.pritera.kgbase.KgHttp;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import core.chat.control.LoginControl;
import core.chat.log.L;
import core.chat.utils.netstate.XQNetWorkUtil;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;

import plugin.wallet.event.BuyerQueryOrderInforDetailseEvent;
import plugin.wallet.event.CheckWalletEvent;
import plugin.wallet.event.NetBuyerQueryOrderInforDetailseEvent;
import plugin.wallet.event.PayCodeEvent;
import plugin.wallet.event.PayWithYuEEvent;
import plugin.wallet.event.WalletSetPayPswEvent;
import plugin.wallet.pay.AccessPayTreasureEvent;
import plugin.wallet.pay.GetWeChatAdvanceEvent;
import plugin.wallet.pay.TonglianEvent;
import plugin.wallet.utils.EventCallBack;

/**
 * Description:
 * <li>检查钱包余额</li>
 */
public class WalletHttp {

	
	/**
	 * The single instance, created lazily by getInstance and kept for the life of the process.
	 */
	static WalletHttp walletHttp = null;
	/**
	 * One client shared by every request of every instance, so a header set on it through
	 * checkClient applies to all later requests.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();

	/**
	 * Base API address with a %s slot, read once when the class loads; each request fills the slot
	 * with a path, e.g. String.format(httpUrl, check_walletmioney) gives the base followed by
	 * morder/wallet/openWallet.
	 */
	private static String httpUrl = KgHttp.getKuaigouAPI() + "%s";

	/**
	 * The request paths from here through yuepay_wallet are relative to httpUrl, while the page
	 * paths further down are relative to qianbao.
	 */
	private static String setpswfirst_wallet = "morder/wallet/add";// 钱包第一次开启设置支付密码
	private static String check_walletmioney = "morder/wallet/openWallet";// 钱包开启情况

	/**
	 * Two base addresses for the wallet site pages; of these, the page URL methods read only the
	 * one assigned to qianbao.
	 */
	private static String qianbao_online = "https://wallet.example/";
	private static String qianbao_test = "http://wallet-test.example:88/";

	/**
	 * Base for every page URL built by the get...Url methods, so changing this one assignment
	 * moves all four of them to the other address.
	 */
	private static String qianbao = qianbao_online;

	/**
	 * Login path on the wallet site that every page URL opens; three of the four methods name
	 * their real target page in backurl.
	 */
	private static String withdraw = "user/login";

	private static String wepay_store = "quick/order/wxpay/add"; // 微信支付预付单生成
	private static String alipay_store = "quick/order/alipay/add"; // 支付宝支付预付单生成
	private static String tonglianpay = "quick/order/evvinia/add"; // 通联支付预付单生成
	private static String netorderdeatail = "quick/order/queryChildOrder"; // 查询子订单信息详情情况[补充]
	private static String buyerinfo_store = "quick/order/buyerQueryOrderDetailsInfo"; // 查询订单信息详情情况
	private static String paycode_wallet = "morder/wallet/sendPayCode"; // 余额支付获取验证码
	private static String yuepay_wallet = "morder/wallet/balancePay"; // 余额支付

	/**
	 * These three paths serve only as backurl targets, each appended to qianbao.
	 */
	private static String pwdmanager = "pass/pwdmanage"; // 有修改密码和找回密码
	private static String dealmanager = "withdraw/deal"; // 交易记录
	private static String moneydetail = "withdraw/funds"; // 金额明细

	/**
	 * 获取密码管理的url地址
	 * 通过 user/login 登录后跳转到 backurl(pass/pwdmanage)
	 * 
	 * @return
	 */
	public String getPwdManagerUrl() {
		// The format string is qianbao plus %s, so the result is qianbao followed by the argument,
		// e.g. qianbao + "user/login?bid=42&token=T&type=SJKG&backurl=" + qianbao +
		// "pass/pwdmanage"; the backurl value is appended without URL encoding, and the id and
		// token are read from LoginControl on each call.
		String uri = String
				.format(qianbao
						+ "%s",
						withdraw
								+ "?bid="
								+ LoginControl.getUserId()
								+ "&token="
								+ LoginControl.getToken()
								+ "&type=SJKG&backurl="
								+ qianbao + pwdmanager);
		// Only the target page goes to the log, not the assembled URL with the token.
		L.e(getClass().getName(), "密码管理uri=" + qianbao + pwdmanager);
		return uri;
	}

	/**
	 * 获取资金明细的url地址
	 * 
	 * @return
	 */
	public String getMoneyDetailUrl() {
		// Built like getPwdManagerUrl with the same bid, token and SJKG type, but withdraw/funds
		// as the backurl target.
		String uri = String
				.format(qianbao
						+ "%s",
						withdraw
								+ "?bid="
								+ LoginControl.getUserId()
								+ "&token="
								+ LoginControl.getToken()
								+ "&type=SJKG&backurl="
								+ qianbao + moneydetail);
		L.e(getClass().getName(), "资金明细uri=" + qianbao + moneydetail);
		return uri;
	}

	/**
	 * 获取交易记录的url地址
	 * 
	 * @return
	 */
	public String getDealManagerUrl() {
		// Built like getPwdManagerUrl, with withdraw/deal as the backurl target.
		String uri = String
				.format(qianbao
						+ "%s",
						withdraw
								+ "?bid="
								+ LoginControl.getUserId()
								+ "&token="
								+ LoginControl.getToken()
								+ "&type=SJKG&backurl="
								+ qianbao + dealmanager);
		L.e(getClass().getName(), "交易记录uri=" + qianbao + dealmanager);
		return uri;
	}

	/**
	 * 获取提现的url地址
	 * 
	 * @return
	 */
	public String getWithDrawUrl() {
		// Unlike the other three, the user id goes in buyer_bid, the type is SBKG and no backurl
		// is added, e.g. qianbao + "user/login?buyer_bid=42&token=T&type=SBKG".
		String uri = String.format(qianbao + "%s", withdraw + "?buyer_bid="
				+ LoginControl.getUserId() + "&token="
				+ LoginControl.getToken() + "&type=SBKG");
		L.e(getClass().getName(), "钱包提现uri=" + qianbao + withdraw);
		return uri;
	}

	/**
	 * 访问网络，检查我的钱包里是否有钱
	 */
	public void check_walletmoney(final Context context,
			final String type, final EventCallBack callBack) {
		// The callback receives a CheckWalletEvent on each outcome, always with the caller's type
		// set. An event with nothing but type set stands for no network, an HTTP failure or an
		// unreadable body.
		if (XQNetWorkUtil.isNetworkAvailable(context)) {

			RequestParams params = new RequestParams();
			// This is the only request sent as a GET; every other request method uses POST.
			String uri = String.format(httpUrl, check_walletmioney);

			params.add("token", LoginControl.getToken());
			params.add("uid", LoginControl.getUserId());
			// Must run before client.get so the header describes this context; getUserAgentDate
			// casts the context to Activity, so an Activity has to be passed here.
			checkClient(client, context);
			L.e(getClass().getName(), "path=" + uri);

			client.get(context, uri, params, new TextHttpResponseHandler() {

				@Override
				public void onSuccess(int arg0, Header[] arg1, String arg2) {
					try {
						// Any exception thrown while parsing, setting type or logging is caught
						// below, and the catch still delivers an event carrying the type.
						CheckWalletEvent checkWalletEvent = JSON.parseObject(
								arg2, CheckWalletEvent.class);

						// The type is not part of the reply; it is copied from the argument so the
						// receiver can match the result to the request that asked for it.
						checkWalletEvent.type = type;
						callBack.callBackEvent(checkWalletEvent);
						L.e(getClass().getName(),
								"检查钱包余额" + checkWalletEvent.toString());
					} catch (Exception e) {
						e.printStackTrace();
						L.e(getClass().getName(), "解析失败");
						CheckWalletEvent checkWalletEvent = new CheckWalletEvent();
						checkWalletEvent.type = type;
						callBack.callBackEvent(checkWalletEvent);
					}

				}

				@Override
				public void onFailure(int arg0, Header[] arg1, String arg2,
						Throwable arg3) {
					L.e(getClass().getName(), "联网失败     arg0" + arg0 + "     arg1"
							+ arg1 + "    s" + arg2);
					// The status and body of a failed request are only logged; the caller gets the
					// same empty, type-only event as in the no-network branch.
					CheckWalletEvent checkWalletEvent = new CheckWalletEvent();
					checkWalletEvent.type = type;
					callBack.callBackEvent(checkWalletEvent);
				}
			});
		} else {
			// 无网络时回调一个空结果
			L.e(getClass().getName(), "没有网络");
			CheckWalletEvent checkWalletEvent = new CheckWalletEvent();
			checkWalletEvent.type = type;
			callBack.callBackEvent(checkWalletEvent);
		}

	}

	/**
	 * Sends the first payment password to morder/wallet/add by POST as paypwd, together with the
	 * token and uid, and reports a WalletSetPayPswEvent to callBack. Unlike the type-carrying
	 * methods, no field is set on the event, so a failure, a parse error and a missing network all
	 * give a plain default event.
	 */
	public void walletSetPayPsw(final String payPasswd, final Context context,
			final EventCallBack callBack) {
		if (XQNetWorkUtil.isNetworkAvailable(context)) {
			RequestParams params = new RequestParams();
			String uri = String.format(httpUrl, setpswfirst_wallet);

			params.add("token", LoginControl.getToken());
			params.add("uid", LoginControl.getUserId());
			params.add("paypwd", payPasswd);

			// The header is refreshed before each request because the app version and screen size
			// are read from this context.
			checkClient(client, context);
			L.e(getClass().getName(), "path=" + uri);
			client.post(context, uri, params, new TextHttpResponseHandler() {

				@Override
				public void onSuccess(int arg0, Header[] arg1, String arg2) {
					try {
						WalletSetPayPswEvent walletSetPayPswEvent = JSON
								.parseObject(arg2,
										WalletSetPayPswEvent.class);
						L.e(getClass().getName(),
								"2.1.4.2设置支付密码(第一次开启钱包)="
										+ walletSetPayPswEvent.toString());
						callBack.callBackEvent(walletSetPayPswEvent);

					} catch (Exception e) {
						e.printStackTrace();
						L.e(getClass().getName(), "解析失败");
						WalletSetPayPswEvent walletSetPayPswEvent = new WalletSetPayPswEvent();
						callBack.callBackEvent(walletSetPayPswEvent);
					}
				}

				@Override
				public void onFailure(int arg0, Header[] arg1, String arg2,
						Throwable arg3) {
					L.e(getClass().getName(), "     arg0" + arg0 + "     arg1"
							+ arg1 + "    s" + arg2);
					WalletSetPayPswEvent walletSetPayPswEvent = new WalletSetPayPswEvent();
					callBack.callBackEvent(walletSetPayPswEvent);
				}
			});
		} else {
			// Without a network the default event is delivered at once, with no request and no log
			// line.
			WalletSetPayPswEvent walletSetPayPswEvent = new WalletSetPayPswEvent();
			callBack.callBackEvent(walletSetPayPswEvent);
		}
	}

	/**
	 * 支付宝支付预付单生成
	 * 
	 * @param orderId
	 *            订单Id
	 * @param money
	 *            支付金额
	 * @param type
	 *            支付类型
	 * @param context
	 * @param callBack
	 */
	public void accessPayTreasure(final String orderId, String money,
			final String type, final Context context,
			final EventCallBack callBack) {
		// Requests a prepaid order for orderId, sending money as the given string, unchanged,
		// together with the bid, type and token. Each branch sets type on the
		// AccessPayTreasureEvent, so the receiver knows which payment type the result belongs to.
		if (XQNetWorkUtil.isNetworkAvailable(context)) {
			RequestParams params = new RequestParams();
			String uri = String.format(httpUrl, alipay_store);
			params.add("bid", LoginControl.getUserId());
			params.add("orderid", orderId);
			params.add("money", money);
			params.add("type", type);
			params.add("token", LoginControl.getToken());
			L.e("pay", "path=" + uri);
			checkClient(client, context);
			client.post(context, uri, params, new TextHttpResponseHandler() {

				@Override
				public void onSuccess(int arg0, Header[] arg1, String arg2) {
					L.e(getClass().getName(), "获取支付宝预付单=" + arg2);
					try {
						AccessPayTreasureEvent accessPayTreasureEvent = JSON
								.parseObject(arg2,
										AccessPayTreasureEvent.class);
						// Echoes the caller's payment type onto the parsed reply.
						accessPayTreasureEvent.type = type;
						callBack.callBackEvent(accessPayTreasureEvent);

					} catch (Exception e) {
						e.printStackTrace();
						L.e(getClass().getName(), "解析异常");
						AccessPayTreasureEvent accessPayTreasureEvent = new AccessPayTreasureEvent();
						accessPayTreasureEvent.type = type;
						callBack.callBackEvent(accessPayTreasureEvent);
					}

				}

				@Override
				public void onFailure(int arg0, Header[] arg1, String arg2,
						Throwable arg3) {
					L.e("联网失败", "     arg0" + arg0 + "     arg1" + arg1 + "    s"
							+ arg2);
					// A failed request still yields an event of the same class, carrying only the
					// type.
					AccessPayTreasureEvent accessPayTreasureEvent = new AccessPayTreasureEvent();
					accessPayTreasureEvent.type = type;
					callBack.callBackEvent(accessPayTreasureEvent);
				}
			});
		} else {

			AccessPayTreasureEvent accessPayTreasureEvent = new AccessPayTreasureEvent();
			accessPayTreasureEvent.type = type;
			callBack.callBackEvent(accessPayTreasureEvent);
		}
	}

	/**
	 * 微信支付预付单生成
	 * 
	 * @param orderId
	 *            订单Id
	 * @param money
	 *            支付金额
	 * @param type
	 *            支付类型
	 * @param context
	 * @param callBack
	 */
	public void getWeChatAdvance(final String orderId, String money,
			final String type, final Context context,
			final EventCallBack callBack) {
		// Same shape as accessPayTreasure with the same parameter names; only the wxpay path and
		// the GetWeChatAdvanceEvent class differ.
		if (XQNetWorkUtil.isNetworkAvailable(context)) {
			RequestParams params = new RequestParams();
			String uri = String.format(httpUrl, wepay_store);

			params.add("bid", LoginControl.getUserId());
			params.add("orderid", orderId);
			params.add("money", money);
			params.add("type", type);
			params.add("token", LoginControl.getToken());
			checkClient(client, context);
			L.e("pay", "path=" + uri);
			client.post(context, uri, params, new TextHttpResponseHandler() {

				@Override
				public void onSuccess(int arg0, Header[] arg1, String arg2) {
					L.e(getClass().getName(), "获取微信预付单=" + arg2);
					try {
						GetWeChatAdvanceEvent getWeChatAdvanceEvent = JSON.parseObject(
								arg2, GetWeChatAdvanceEvent.class);
						// Copies the caller's type onto the parsed reply, as the other prepay
						// methods do.
						getWeChatAdvanceEvent.type = type;
						callBack.callBackEvent(getWeChatAdvanceEvent);
					} catch (Exception e) {
						e.printStackTrace();
						L.e(getClass().getName(), "解析异常");
						GetWeChatAdvanceEvent getWeChatAdvanceEvent = new GetWeChatAdvanceEvent();
						getWeChatAdvanceEvent.type = type;
						callBack.callBackEvent(getWeChatAdvanceEvent);
					}

				}

				@Override
				public void onFailure(int arg0, Header[] arg1, String arg2,
						Throwable arg3) {
					L.e("联网失败", "     arg0" + arg0 + "     arg1" + arg1 + "    s"
							+ arg2);
					GetWeChatAdvanceEvent getWeChatAdvanceEvent = new GetWeChatAdvanceEvent();
					getWeChatAdvanceEvent.type = type;
					callBack.callBackEvent(getWeChatAdvanceEvent);
				}
			});
		} else {
			GetWeChatAdvanceEvent getWeChatAdvanceEvent = new GetWeChatAdvanceEvent();
			getWeChatAdvanceEvent.type = type;
			callBack.callBackEvent(getWeChatAdvanceEvent);
		}

	}

	/**
	 * 通联支付预付单
	 * 
	 * @param orderId
	 *            订单Id
	 * @param money
	 *            支付金额
	 * @param type
	 *            支付类型
	 * @param context
	 * @param callBack
	 */
	public void TongLianPay(final String orderId, String money,
			final String type, final Context context,
			final EventCallBack callBack) {
		// Same request as the other two prepay methods, using the evvinia path and TonglianEvent,
		// but the URI is logged through android.util.Log as well as L.
		if (XQNetWorkUtil.isNetworkAvailable(context)) {
			RequestParams params = new RequestParams();
			String uri = String.format(httpUrl, tonglianpay);
			Log.e(getClass().getName(), "uri" + uri);
			params.add("bid", LoginControl.getUserId());
			params.add("orderid", orderId);
			params.add("token", LoginControl.getToken());
			params.add("money", money);
			params.add("type", type);

			L.e("pay", "path=" + uri);
			checkClient(client, context);
			client.post(context, uri, params, new TextHttpResponseHandler() {

				@Override
				public void onSuccess(int arg0, Header[] arg1, String arg2) {
					L.e(getClass().getName(), "通联支付=" + arg2);
					try {
						TonglianEvent tonglianBean = JSON.parseObject(arg2,
								TonglianEvent.class);
						// Copies the caller's type onto the parsed reply so the receiver can tell
						// which payment it answers.
						tonglianBean.type = type;
						callBack.callBackEvent(tonglianBean);
					} catch (Exception e) {
						e.printStackTrace();
						L.e(getClass().getName(), "解析异常");
						TonglianEvent tonglianBean = new TonglianEvent();
						tonglianBean.type = type;
						callBack.callBackEvent(tonglianBean);
					}

				}

				@Override
				public void onFailure(int arg0, Header[] arg1, String arg2,
						Throwable arg3) {
					L.e("联网失败", "     arg0" + arg0 + "     arg1" + arg1 + "    s"
							+ arg2);
					TonglianEvent tonglianBean = new TonglianEvent();
					tonglianBean.type = type;
					callBack.callBackEvent(tonglianBean);
				}
			});
		} else {
			TonglianEvent tonglianBean = new TonglianEvent();
			tonglianBean.type = type;
			callBack.callBackEvent(tonglianBean);
		}
	}

	/**
	 * 买家查询订单信息详情
	 * 
	 * @param orderId
	 *            订单id
	 * @param context
	 */
	public void buyerQueryOrderInforDetailse(final String orderId,
			final Context context) {
		// Reports through EventBus instead of a callback. postSticky keeps the last
		// BuyerQueryOrderInforDetailseEvent on the bus, so a subscriber registered after the reply
		// still receives it, and a failed call replaces any earlier sticky result with an empty
		// event. The id is sent as orderId, while the prepay calls use orderid.
		if(XQNetWorkUtil.isNetworkAvailable(context)){
			RequestParams params = new RequestParams();
			String uri = String.format(httpUrl, buyerinfo_store);

			params.add("bid", LoginControl.getUserId());
			params.add("orderId", orderId);
			params.add("token", LoginControl.getToken());
			L.e(getClass().getName(), "path=" + uri);
			checkClient(client, context);
			client.post(context, uri, params, new TextHttpResponseHandler() {
				@Override
				public void onSuccess(int arg0, Header[] arg1, String arg2) {
					L.e(getClass().getName(), "买家查询订单信息详情=" + arg2);
					try {
						BuyerQueryOrderInforDetailseEvent buyerQueryOrderInforDetailseEvent = JSON
								.parseObject(arg2,
										BuyerQueryOrderInforDetailseEvent.class);
						// The parsed reply becomes the sticky event that current and later
						// subscribers of this class receive.
						EventBus.getDefault().postSticky(
								buyerQueryOrderInforDetailseEvent);
					} catch (Exception e) {
						e.printStackTrace();
						L.e(getClass().getName(), "解析异常");
						EventBus.getDefault().postSticky(
								new BuyerQueryOrderInforDetailseEvent());
					}
	
				}
	
				@Override
				public void onFailure(int arg0, Header[] arg1, String arg2,
						Throwable arg3) {
					L.e("联网失败",
							"     arg0" + arg0 + "     arg1"
									+ arg1 + "    s" + arg2);
					// The empty event has the same class as a real reply, so subscribers have to
					// tell the two apart by its fields.
					EventBus.getDefault().postSticky(
							new BuyerQueryOrderInforDetailseEvent());
				}
			});
		}else{
			EventBus.getDefault().postSticky(
					new BuyerQueryOrderInforDetailseEvent());
		}
	
	}

	/**
	 * 查询子订单情况(补充)
	 * @param orderId 订单Id
	 * @param context
	 */
	public void netbuyerQueryOrderInforDetailse(final String orderId, final Context context){
		// Mirrors buyerQueryOrderInforDetailse against the queryChildOrder path, with its own
		// event class, so the sticky results of the two queries are kept apart on the bus.
		if(XQNetWorkUtil.isNetworkAvailable(context)){
			RequestParams params = new RequestParams();
			String uri = String.format(httpUrl, netorderdeatail);
			params.add("bid", LoginControl.getUserId());
			params.add("orderId", orderId);
			params.add("token", LoginControl.getToken());
			L.e(getClass().getName(), "path=" + uri);
			checkClient(client, context);
			client.post(context, uri, params, new TextHttpResponseHandler() {
				@Override
				public void onSuccess(int arg0, Header[] arg1, String arg2) {
					// The log text matches the one in buyerQueryOrderInforDetailse, so only the
					// logged path line tells the two queries apart.
					L.e(getClass().getName(), "买家查询订单信息详情=" + arg2);
					try {
						NetBuyerQueryOrderInforDetailseEvent buyerQueryOrderInforDetailseEvent = JSON
								.parseObject(arg2,
										NetBuyerQueryOrderInforDetailseEvent.class);
						EventBus.getDefault().postSticky(
								buyerQueryOrderInforDetailseEvent);
					} catch (Exception e) {
						e.printStackTrace();
						L.e(getClass().getName(), "解析异常");
						EventBus.getDefault().postSticky(
								new NetBuyerQueryOrderInforDetailseEvent());
					}
	
				}
	
				@Override
				public void onFailure(int arg0, Header[] arg1, String arg2,
						Throwable arg3) {
					L.e("联网失败",
							"     arg0" + arg0 + "     arg1"
									+ arg1 + "    s" + arg2);
					EventBus.getDefault().postSticky(
							new NetBuyerQueryOrderInforDetailseEvent());
				}
			});
		}else{
			EventBus.getDefault().postSticky(
					new NetBuyerQueryOrderInforDetailseEvent());
		}
	
	}
	/**
	 * 余额支付获取验证码
	 */
	public void getPayCode(final Context context, final EventCallBack callBack) {
		// Asks the server for the verification code used by balance payment, sending only bid and
		// token, and hands the PayCodeEvent to callBack without a type field.
		if (XQNetWorkUtil.isNetworkAvailable(context)) {
			RequestParams params = new RequestParams();
			String uri = String.format(httpUrl, paycode_wallet);
			params.add("bid", LoginControl.getUserId());
			params.add("token", LoginControl.getToken());
			L.e(getClass().getName(), "path=" + uri);
			checkClient(client, context);
			client.post(context, uri, params, new TextHttpResponseHandler() {

				@Override
				public void onSuccess(int arg0, Header[] arg1, String arg2) {
					L.e(getClass().getName(), "获取验证码=" + arg2);
					try {
						// The parsed event goes straight to the callback; a parse exception leads
						// to the default PayCodeEvent in the catch instead.
						callBack.callBackEvent(JSON.parseObject(arg2, PayCodeEvent.class));
					} catch (Exception e) {
						e.printStackTrace();
						L.e(getClass().getName(), "解析异常");
						callBack.callBackEvent(new PayCodeEvent());
					}
				}

				@Override
				public void onFailure(int arg0, Header[] arg1, String arg2,
						Throwable arg3) {
					L.e("联网失败", "     arg0" + arg0 + "     arg1" + arg1 + "    s"
							+ arg2);
					callBack.callBackEvent(new PayCodeEvent());
				}
			});
		} else {
			callBack.callBackEvent(new PayCodeEvent());
		}
	}

	/**
	 * 余额支付
	 * 
	 * @param password
	 *            登录密码
	 * @param code
	 *            验证码
	 * @param orderCode
	 *            订单号
	 * @param payMoney
	 *            支付金额
	 */
	public void payWithYuE(final Context context, String password, String code,
			String orderCode, String payMoney, final EventCallBack callBack) {
		// All four caller values are sent unchanged as strings next to bid and token; code is the
		// verification code asked for through getPayCode, so that request has to come first.
		if (XQNetWorkUtil.isNetworkAvailable(context)) {
			RequestParams params = new RequestParams();
			String uri = String.format(httpUrl, yuepay_wallet);
			params.add("bid", LoginControl.getUserId());
			params.add("token", LoginControl.getToken());
			params.add("password", password);
			params.add("code", code);
			params.add("orderCode", orderCode);
			params.add("payMoney", payMoney);
			L.e(getClass().getName(), "path=" + uri);
			checkClient(client, context);
			client.post(context, uri, params, new TextHttpResponseHandler() {

				@Override
				public void onSuccess(int arg0, Header[] arg1, String arg2) {
					L.e(getClass().getName(), "余额支付=" + arg2);
					try {
						// As in getPayCode, the parsed reply is passed on without any field being
						// set.
						callBack.callBackEvent(JSON.parseObject(arg2, PayWithYuEEvent.class));
					} catch (Exception e) {
						e.printStackTrace();
						L.e(getClass().getName(), "解析异常");
						callBack.callBackEvent(new PayWithYuEEvent());
					}
				}

				@Override
				public void onFailure(int arg0, Header[] arg1, String arg2,
						Throwable arg3) {
					L.e("联网失败", "     arg0" + arg0 + "     arg1" + arg1 + "    s"
							+ arg2);
					callBack.callBackEvent(new PayWithYuEEvent());
				}
			});
		} else {
			callBack.callBackEvent(new PayWithYuEEvent());
		}
	}

	/**
	 * Builds the User-Agent text as shopapp/<app version>/1.1.1(<model>;<Android
	 * release>;<width>*<height>), e.g. shopapp/2.3/1.1.1(M1;9;1080*2340).
	 */
	public static String getUserAgentDate(Context context) {
		String result = null;
		PackageManager packageManager = context.getPackageManager();
		// A fixed second version segment that does not depend on the installed package.
		String versionName2 = "1.1.1";
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(
					context.getPackageName(), 0);

			// If the package lookup throws, result stays null and the version segment becomes the
			// text null.
			result = packageInfo.versionName;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String type = Build.MODEL;
		String sysvision = Build.VERSION.RELEASE;

		// The cast throws ClassCastException for a context that is not an Activity, such as the
		// application context.
		Display display = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		// The width and height come from the default display and are joined as width*height.
		int height = display.getHeight();
		int width = display.getWidth();

		result = "shopapp" + "/" + result + "/" + versionName2 + "(" + type + ";"
				+ sysvision + ";" + width + "*" + height + ")";

		return result;
	}

	/**
	 * Package-private: other code gets the shared instance from getInstance, though classes in
	 * this package can still construct their own.
	 */
	WalletHttp() {

	}

	/**
	 * Every call locks on the class, so two threads cannot both see null and create two instances.
	 */
	public static WalletHttp getInstance() {
		synchronized (WalletHttp.class) {
			if (walletHttp == null) {
				walletHttp = new WalletHttp();
			}
			return walletHttp;
		}
	}
	/**
	 * Sets User-Agent on the given client from getUserAgentDate(context); every request method
	 * passes the shared static client, so the value stays on it for later requests until the next
	 * call sets it again.
	 */
	public void checkClient(AsyncHttpClient client,Context context){
		if(client==null){
			client = new AsyncHttpClient();
		}
		client.addHeader("User-Agent", getUserAgentDate(context));
	}
}
