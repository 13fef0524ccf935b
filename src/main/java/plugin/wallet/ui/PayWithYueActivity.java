/*
 * Screen for paying an order from the wallet balance. jumpToPayWithYueActivity stores the order
 * code and amount in static fields before starting the activity, so every instance reads the
 * values from the latest call. The user first requests a verification code, which starts a
 * 60-second countdown Timer whose ticks reach the button through handler, then submits password
 * and code. WalletHttp results come back through EventCallBack to setPayCodeEvent or
 * setPayWithYuEEvent. A successful payment posts a sticky ResultEvent keyed "pay" with code "0"
 * and finishes; failed requests reset the countdown through initTimer.
 */
package plugin.wallet.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pritera.kgbase.event.ResultEvent;

import core.chat.log.T;
import core.dl.DLActivity;
import core.dl.internal.DLIntent;
import core.dl.internal.DLPluginManager;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

import plugin.wallet.R;
import plugin.wallet.event.PayCodeEvent;
import plugin.wallet.event.PayWithYuEEvent;
import plugin.wallet.http.WalletHttp;
import plugin.wallet.mview.EditTextWithDelete;
import plugin.wallet.utils.EventCallBack;
import plugin.wallet.utils.UIUtils;

public class PayWithYueActivity extends DLActivity {
	
	/**
	 * What values for handler: a countdown tick and the reset of the button label.
	 */
	private static final int UPDATE_GETYZCODE = 0;
	
	private static final int UPDATED_OK = 1;

	/**
	 * Static so jumpToPayWithYueActivity can set them before any instance exists; a later jump
	 * overwrites them for a screen that is already open.
	 */
	private static String payMoney;
	
	private static String orderCode;

	@Bind(R.id.et_yuezhifu_password)
	EditTextWithDelete et_yuezhifu_password;
	@Bind(R.id.et_yuezhifu_yzcode)
	EditTextWithDelete et_yuezhifu_yzcode;
	@Bind(R.id.bt_yuezhifu_getcode)
	Button bt_yuezhifu_getcode;

	private Timer timer;
	
	@Bind(R.id.tv_title)
	TextView tv_title;

	/**
	 * Handler() binds to the looper of the thread that creates the activity, so the timer thread's
	 * messages change the button text on that thread.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATE_GETYZCODE: {
				// The remaining seconds arrive in the message Bundle under "currentValue".
				int currentValue = msg.getData().getInt("currentValue");
				bt_yuezhifu_getcode.setText(currentValue + "秒后重新获取");
			}
				break;
			case UPDATED_OK:
				bt_yuezhifu_getcode.setText("获取验证码");
				break;
			}
		}

	};
	/**
	 * Seconds left in the countdown; getYzCode resets it to 60 for each new timer, and the timer
	 * thread lowers it.
	 */
	private int currentTime = 60;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paywithyue);
		ButterKnife.bind(this);
		tv_title.setText("余额支付");
	}

	/**
	 * Stops the countdown and restores the button label. A null timer is what lets getYzCode send
	 * a new request. Also called from the timer thread, so the label change goes through handler
	 * and the timer field is only touched under the lock.
	 */
	public synchronized void initTimer() {
		if (this.timer != null) {
			this.timer.cancel();
			this.timer = null;
		}
		this.handler.sendEmptyMessage(UPDATED_OK);
	}

	@OnClick({ R.id.iv_back, R.id.bt_yuezhifu_getcode, R.id.btn_yuezhifu_pay })
	public void isCommit(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.btn_yuezhifu_pay:
			YuEPay();
			break;
		case R.id.bt_yuezhifu_getcode:
			getYzCode();
			break;
		}
	}

	/**
	 * Both fields must be filled: checkNull shows the prompt and returns true to stop here. The
	 * loading dialog stays up until setPayWithYuEEvent hides it.
	 */
	private void YuEPay() {
		if (checkNull(et_yuezhifu_password, "请输入登录密码"))
			return;
		if (checkNull(et_yuezhifu_yzcode, "验证码不能为空"))
			return;
		UIUtils.showDialogForLoading(that, "正在支付，请稍等...",false);
		WalletHttp.getInstance().payWithYuE(that, et_yuezhifu_password.getText().toString(),
				et_yuezhifu_yzcode.getText().toString(),orderCode,payMoney, new EventCallBack() {
			@Override
			public void callBackEvent(Object obj) {
				PayWithYuEEvent payWithYuEEvent = (PayWithYuEEvent) obj;
				setPayWithYuEEvent(payWithYuEEvent);

			}
		});
	}

	/**
	 * 余额支付的方法回调
	 * @param payWithYuEEvent
	 */
	private void setPayWithYuEEvent(PayWithYuEEvent payWithYuEEvent) {
		UIUtils.hideDialogForLoading();
		if("0".equals(payWithYuEEvent.code)){
			ResultEvent payResultEvent = new ResultEvent();
			payResultEvent.key = "pay";
			payResultEvent.code = "0";
			EventBus.getDefault().postSticky(payResultEvent);
			finish();
		}else{
			// Resets the countdown so the user can ask for a fresh code after a failed payment.
			initTimer();
			T.s(that,payWithYuEEvent.message);
		}
	}


	private void getYzCode() {
		// A non-null timer means a request or countdown is still running, so a second tap only
		// shows a notice.
		if (timer != null) {
			UIUtils.showDefault(that, "正在获取，请稍等...");
			return;
		}
		UIUtils.showDialogForLoading(that, "正在操作，请稍后...",false);
		timer = new Timer();
		currentTime = 60;
		// Runs at once and then every 1000 ms. Trace: the first run posts 60 and leaves 59, runs
		// continue down to posting 1 and leaving 0, and the 61st run sees 0 and calls initTimer,
		// which cancels the timer.
		timer.schedule(new TimerTask() {
			public void run() {
				if (currentTime == 0) {
					initTimer();
					
				} else {
					Message message = Message.obtain();
					message.what = UPDATE_GETYZCODE;
					Bundle bundle = new Bundle();
					bundle.putInt("currentValue", currentTime--);
					message.setData(bundle);
					handler.sendMessage(message);
				}
			}
		}, 0, 1000);

		// The countdown starts before the request; if the reply is not code "0", setPayCodeEvent
		// cancels it.
		WalletHttp.getInstance().getPayCode(that, new EventCallBack() {
			@Override
			public void callBackEvent(Object obj) {
				PayCodeEvent payCodeEvent = (PayCodeEvent) obj;
				setPayCodeEvent(payCodeEvent);

			}
		});
	}

	/**
	 * 获取验证码的请求回调的方法
	 * @param payCodeEvent
	 */
	private void setPayCodeEvent(PayCodeEvent payCodeEvent) {
		UIUtils.hideDialogForLoading();
		if("0".equals(payCodeEvent.code)){
			T.s(that, "获取验证码成功，请等待接收信息并填写验证码");
		}else{
			initTimer();
			T.s(that, "获取验证码失败，请重新获取");
		}
	}
	
	/**
	 * @param orderId     支付的订单号
	 * @param totalPrice   支付的总金额
     */
	public static void jumpToPayWithYueActivity(Context context,String orderId,String totalPrice){
		orderCode=orderId;
		payMoney=totalPrice;
		DLIntent intent = new DLIntent(null, PayWithYueActivity.class);
		DLPluginManager.getInstance(context).startPluginActivity(context, intent);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Cancelling here frees getYzCode to start a new request after the activity returns, and the
		// button label is restored with it.
		initTimer();
	}

	/**
	 * Returns true when the field is empty, after showing msg; callers stop on true.
	 */
	protected boolean checkNull(EditText editText, String msg) {
		String s = editText.getText().toString();
		boolean isEmpty = TextUtils.isEmpty(s);
		if (isEmpty) {
			UIUtils.showDefault(that, msg);
		}
		return isEmpty;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
