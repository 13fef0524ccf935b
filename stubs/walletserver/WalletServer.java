// Stand-in for the wallet server that WalletHttp calls (KgHttp.getKuaigouAPI() + its paths), which
// can't be had here: a small working replacement on 127.0.0.1. It keeps users, wallets and orders in
// memory, loaded from a JSON data file (stubs/walletserver/wallet-data.json unless the setting
// wallet.data names another), and computes every answer from the request and that state.
package walletserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class WalletServer {
	public static final String DEFAULT_DATA = "stubs/walletserver/wallet-data.json";
	private static final Logger LOG = Logger.getLogger("walletserver");
	/** The server's own key, with which it signs the prepay parameters. */
	private static final byte[] SIGN_KEY = "wallet-server-sign-key".getBytes(StandardCharsets.UTF_8);
	private static final String EXPIRED = "登录已失效，请重新登录";

	private final HttpServer http;
	private final String dataFile;
	private final SecureRandom random = new SecureRandom();
	private Map<String, JSONObject> users;
	private Map<String, JSONObject> orders;
	private final Map<String, JSONObject> prepays = new HashMap<String, JSONObject>();
	private final Map<String, String> payCodes = new HashMap<String, String>();
	private int sequence;

	private WalletServer(int port, String dataFile) throws IOException {
		this.dataFile = dataFile;
		load();
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	/** Starts the server on the port (0: any free one) with the users and orders of the data file. */
	public static WalletServer start(int port, String dataFile) throws IOException {
		return new WalletServer(port, dataFile);
	}

	/** Starts the server with the settings wallet.server.port and wallet.data. */
	public static WalletServer startFromSettings() throws IOException {
		return start(Integer.getInteger("wallet.server.port", 8680), System.getProperty("wallet.data", DEFAULT_DATA));
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** Loads the data file anew, dropping prepay records and codes. */
	public synchronized void load() throws IOException {
		JSONObject data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
		users = index(data.getJSONArray("users"), "uid");
		orders = index(data.getJSONArray("orders"), "orderId");
		prepays.clear();
		payCodes.clear();
	}

	private static Map<String, JSONObject> index(JSONArray list, String key) {
		Map<String, JSONObject> map = new HashMap<String, JSONObject>();
		for (int i = 0; i < list.size(); i++) {
			map.put(list.getJSONObject(i).getString(key), list.getJSONObject(i));
		}
		return map;
	}

	public synchronized JSONObject user(String uid) {
		return users.get(uid);
	}

	public synchronized JSONObject order(String orderId) {
		return orders.get(orderId);
	}

	/** The last verification code sent to the user (the text message it stands for). */
	public synchronized String payCode(String uid) {
		return payCodes.get(uid);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String query = exchange.getRequestURI().getRawQuery();
		Map<String, String> params = parse("GET".equals(exchange.getRequestMethod()) ? query : body);
		String path = exchange.getRequestURI().getPath().substring(1);
		JSONObject answer;
		synchronized (this) {
			answer = answer(path, params);
		}
		byte[] bytes = (answer == null ? "{}" : answer.toJSONString()).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
		exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static Map<String, String> parse(String form) {
		Map<String, String> params = new HashMap<String, String>();
		if (form != null && !form.isEmpty()) {
			for (String pair : form.split("&")) {
				int eq = pair.indexOf('=');
				String name = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	private JSONObject answer(String path, Map<String, String> p) {
		String uid = p.containsKey("uid") ? p.get("uid") : p.get("bid");
		JSONObject user = users.get(uid);
		boolean signedIn = user != null && user.getString("token").equals(p.get("token"));
		switch (path) {
		case "morder/wallet/openWallet":
			if (!signedIn) {
				return flat("918", "msg", EXPIRED);
			}
			JSONObject wallet = flat("0", "msg", "成功");
			wallet.put("money", user.getBigDecimal("balance").setScale(2).toPlainString());
			wallet.put("iswallet", isEmpty(user.getString("payPassword")) ? 0 : 1);
			return wallet;
		case "morder/wallet/add":
			if (!signedIn) {
				return flat("918", "msg", EXPIRED);
			}
			String payPassword = p.get("paypwd");
			if (payPassword == null || !payPassword.matches("\\d{6}")) {
				return flat("2", "msg", "支付密码须为6位数字");
			}
			user.put("payPassword", payPassword);
			return flat("0", "msg", "支付密码设置成功");
		case "quick/order/alipay/add":
			return quick("quickBaseResponse", signedIn ? prepay("alipay", uid, p) : refusal("918", EXPIRED));
		case "quick/order/wxpay/add":
			return quick("quickBaseResponse", signedIn ? prepay("wxpay", uid, p) : refusal("918", EXPIRED));
		case "quick/order/evvinia/add":
			return quick("QuickBaseResponse", signedIn ? prepay("evvinia", uid, p) : refusal("918", EXPIRED));
		case "quick/order/buyerQueryOrderDetailsInfo":
		case "quick/order/queryChildOrder":
			return quick("quickBaseResponse", signedIn ? orderDetails(path, uid, p.get("orderId")) : refusal("918", EXPIRED));
		case "morder/wallet/sendPayCode":
			if (!signedIn) {
				return flat("918", "message", EXPIRED);
			}
			String code = String.format("%06d", random.nextInt(1000000));
			payCodes.put(uid, code);
			LOG.info("text message to " + user.getString("name") + ": verification code " + code);
			return flat("0", "message", "验证码已发送");
		case "morder/wallet/balancePay":
			return signedIn ? balancePay(user, uid, p) : flat("918", "message", EXPIRED);
		default:
			return null;
		}
	}

	private static JSONObject flat(String code, String textKey, String text) {
		JSONObject answer = new JSONObject();
		answer.put("code", code);
		answer.put(textKey, text);
		return answer;
	}

	private static JSONObject refusal(String code, String desc) {
		return flat(code, "desc", desc);
	}

	private static JSONObject quick(String key, JSONObject response) {
		JSONObject answer = new JSONObject();
		answer.put(key, response);
		return answer;
	}

	private static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}

	private static BigDecimal amount(String money) {
		try {
			BigDecimal value = new BigDecimal(money);
			return value.signum() > 0 ? value : null;
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** The user's unpaid order, or null. */
	private JSONObject unpaidOrder(String uid, String orderId) {
		JSONObject order = orderId == null ? null : orders.get(orderId);
		return order != null && uid.equals(order.getString("bid")) && "0".equals(order.getString("status")) ? order : null;
	}

	/** Type "1" pays an order, type "2" recharges the wallet; answers the channel's prepay parameters. */
	private JSONObject prepay(String channel, String uid, Map<String, String> p) {
		BigDecimal money = amount(p.get("money"));
		String type = p.get("type");
		JSONObject order = null;
		if ("1".equals(type)) {
			order = unpaidOrder(uid, p.get("orderid"));
			if (order == null) {
				return refusal("3", "订单不存在或已支付");
			}
		} else if (!"2".equals(type)) {
			return refusal("3", "支付类型错误");
		}
		if (money == null) {
			return refusal("3", "支付金额不正确");
		}
		if (order != null && money.compareTo(order.getBigDecimal("totalPrice")) != 0) {
			return refusal("3", "支付金额与订单金额不符");
		}
		Date now = new Date();
		String time = new SimpleDateFormat("yyyyMMddHHmmss").format(now);
		String tradeNo = "W" + time + String.format("%04d", ++sequence);
		String subject = order == null ? "钱包充值" : "订单" + order.getString("orderCode");
		String total = money.setScale(2).toPlainString();
		String nonce = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
		JSONObject record = new JSONObject();
		record.put("uid", uid);
		record.put("orderId", order == null ? "" : order.getString("orderId"));
		record.put("type", type);
		record.put("channel", channel);
		record.put("money", total);
		record.put("time", time);
		prepays.put(tradeNo, record);

		JSONObject answer = refusal("0", "成功");
		if ("alipay".equals(channel)) {
			String beforeSign = "partner=\"2088000000000000\"&out_trade_no=\"" + tradeNo + "\"&subject=\"" + subject
					+ "\"&total_fee=\"" + total + "\"&timestamp=\"" + time + "\"&nonce=\"" + nonce + "\"";
			answer.put("beforeSign", beforeSign);
			answer.put("sign", Base64.getEncoder().encodeToString(hmac(beforeSign)));
		} else if ("wxpay".equals(channel)) {
			String timestamp = String.valueOf(now.getTime() / 1000);
			answer.put("appid", "wx_wallet_plugin");
			answer.put("partnerid", "1900000000");
			answer.put("prepayid", "wx" + tradeNo);
			answer.put("noncestr", nonce);
			answer.put("wxpackage", "Sign=WXPay");
			answer.put("timestamp", timestamp);
			answer.put("sign", hex(hmac("appid=wx_wallet_plugin&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1900000000&prepayid=wx"
					+ tradeNo + "&timestamp=" + timestamp)));
		} else {
			String[][] fields = { { "inputCharset", "1" }, { "receiveUrl", "http://127.0.0.1/notify/evvinia" }, { "version", "v1.0" },
					{ "signType", "0" }, { "merchantId", "100020091218001" }, { "orderNo", tradeNo },
					{ "orderAmount", money.movePointRight(2).setScale(0).toPlainString() }, { "orderCurrency", "0" },
					{ "orderDatetime", time }, { "productName", subject }, { "payType", "0" } };
			StringBuilder signed = new StringBuilder();
			for (String[] field : fields) {
				answer.put(field[0], field[1]);
				signed.append(field[0]).append('=').append(field[1]).append('&');
			}
			answer.put("signMsg", hex(hmac(signed.append("nonce=").append(nonce).toString())));
		}
		return answer;
	}

	private JSONObject orderDetails(String path, String uid, String orderId) {
		JSONObject order = orderId == null ? null : orders.get(orderId);
		if (order == null || !uid.equals(order.getString("bid"))) {
			return refusal("3", "订单不存在");
		}
		JSONObject answer = refusal("0", "成功");
		if (path.endsWith("queryChildOrder")) {
			answer.put("childOrderList", order.getJSONArray("childOrderList"));
		} else {
			answer.putAll(order);
			answer.remove("childOrderList");
		}
		return answer;
	}

	private JSONObject balancePay(JSONObject user, String uid, Map<String, String> p) {
		if (!user.getString("loginPassword").equals(p.get("password"))) {
			return flat("3", "message", "登录密码错误");
		}
		String code = payCodes.get(uid);
		if (code == null || !code.equals(p.get("code"))) {
			return flat("4", "message", "验证码错误");
		}
		JSONObject order = unpaidOrder(uid, p.get("orderCode"));
		if (order == null) {
			return flat("5", "message", "订单不存在或已支付");
		}
		BigDecimal total = order.getBigDecimal("totalPrice");
		BigDecimal money = amount(p.get("payMoney"));
		if (money == null || money.compareTo(total) != 0) {
			return flat("6", "message", "支付金额与订单金额不符");
		}
		BigDecimal balance = user.getBigDecimal("balance");
		if (balance.compareTo(total) < 0) {
			return flat("7", "message", "余额不足");
		}
		user.put("balance", balance.subtract(total).toPlainString());
		order.put("status", "1");
		payCodes.remove(uid);
		return flat("0", "message", "支付成功");
	}

	private static byte[] hmac(String text) {
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(SIGN_KEY, "HmacSHA256"));
			return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String hex(byte[] bytes) {
		StringBuilder s = new StringBuilder();
		for (byte b : bytes) {
			s.append(String.format("%02X", b));
		}
		return s.toString();
	}
}
