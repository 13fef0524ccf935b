/*
 * Lets the user choose a payment channel for an order whose id, total and flag were stored in
 * static fields by jump before the activity starts. Each click shows a loading dialog and asks
 * WalletHttp for a prepay response. A good response is passed to the matching pay helper, codes 1,
 * 918 and 919 open UIDialog.showDialog, and anything else shows a network toast. Outcomes arrive
 * as ResultEvent objects keyed "pay", posted from onActivityResult or from a stored weixin_result
 * preference read in onResume, and onEventMainThread turns code "0" into a jump to
 * PaySuceessActivity. onResume also checks the wallet and may redirect to WalletKeyBoardActivity
 * instead.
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

//支付方式选择
public class WalletPaymentsActivity extends DLActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_totalmoney)
    TextView tvTotalmoney;
    /**
     * Static and set only by jump, so the activity must be started through jump, and a later jump
     * overwrites the values for any open instance. If totalPrice is unset, the total is shown as
     * "￥null".
     */
    private static String orderId;
    private static String totalPrice;
    /**
     * Not used by this class except to be passed on unchanged to PaySuceessActivity.jump.
     */
    public static String flag;
    /**
     * Records the channel clicked last and is used only to choose the success toast text. It
     * starts at 0, the Tonglian value.
     */
    private int type = 0;
    //支付方式
    //0：通联
    //1：支付宝
    //2：微信
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_payment_way);
        ButterKnife.bind(this);
        // Registration lets onEventMainThread receive the ResultEvent posts made below. It is
        // undone in onDestroy.
        EventBus.getDefault().register(this);
        initData();
    }

    public void initData() {
        tvTitle.setText("选择支付方式");
        tvTotalmoney.setText("￥" + totalPrice);
        // Clears any WeChat result left from an earlier payment, because getWeixinData runs in
        // onResume right after onCreate and would otherwise report that stale result as this
        // order's outcome.
        ABPrefsUtil.getPrefsUtil("plugin.wallet").putString("weixin_result", "").commit();
    }

    @OnClick({R.id.tv_zhifubao, R.id.tv_weixin, R.id.tv_tonglian, R.id.iv_back})
    public void setClick(final View v) {
        // The dialog is shown for every click, including back. It is dismissed by the failure
        // branches, by onEventMainThread, by onPause, or right away when WeChat is missing.
        UIDialog.showLoadDialog(that);
        switch (v.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.tv_zhifubao://支付宝
                type = 1;
                // The callback casts its argument to AccessPayTreasureEvent, so any other event
                // type would throw ClassCastException.
                WalletHttp.getInstance().accessPayTreasure(orderId, totalPrice, "1", that, new EventCallBack() {
                    public void callBackEvent(Object event) {
                        AccessPayTreasureEvent e = (AccessPayTreasureEvent) event;
                        setAliEvent(e);
                    }
                });
                break;
            case R.id.tv_weixin://微信
                type = 2;
                // Checks that WeChat is installed before any request is made, because the prepay
                // response is useless without it.
                if (ToolsClass.isWeixinInstalled(that)) {
                    WalletHttp.getInstance().getWeChatAdvance(orderId, totalPrice, "1", that, new EventCallBack() {
                        public void callBackEvent(Object event) {
                            GetWeChatAdvanceEvent e = (GetWeChatAdvanceEvent) event;
                            setWeixinEvent(e);
                        }
                    });
                } else {
                    T.s(that, "本机没有安装微信");
                    UIDialog.dismissDialogForLoading();
                }
                break;
            case R.id.tv_tonglian://通联
                type = 0;
                WalletHttp.getInstance().TongLianPay(orderId, totalPrice, "1", that, new EventCallBack() {
                    @Override
                    public void callBackEvent(Object event) {
                        TonglianEvent e = (TonglianEvent) event;
                        setAllinEvent(e);
                    }
                });

                break;

        }
    }

    //微信返回
    public void setWeixinEvent(GetWeChatAdvanceEvent event) {
        // Events whose type is not "1" are ignored here, and the loading dialog then stays up
        // until onPause.
        if ("1".equals(event.type)) {
            L.e(getClass().getName(), "微信充值回调");
            // Unlike the other two channels, WeChat also needs a non-empty prepayid before it
            // hands off to WalletWxpay.
            if (event.quickBaseResponse != null && "0".equals(event.quickBaseResponse.code) && !TextUtils.isEmpty(event.quickBaseResponse.prepayid)) {
                WalletWxpay.getIntance().pay(that, event);
            } else {
                UIDialog.dismissDialogForLoading();//关闭加载条
                // A null response skips the dialog branch and falls through to the network toast.
                if (event.quickBaseResponse != null && ("1".equals(event.quickBaseResponse.code) || "918".equals(event.quickBaseResponse.code) || "919".equals(event.quickBaseResponse.code))) {//token无效
                    L.e(getClass().getName() + "token无效，去登录");
                    UIDialog.showDialog(that);
                } else {
                    T.s(that, "亲，网络请求失败，请检查网络连接之后再试");
                }
            }
        }
    }

    //支付宝返回
    public void setAliEvent(AccessPayTreasureEvent event) {
        if ("1".equals(event.type)) {
            L.e(getClass().getName(), "支付宝充值回调");
            if (event.quickBaseResponse != null && "0".equals(event.quickBaseResponse.code)) {
                WalletPayAlipay.getIntance().pay(that, event);
            } else {
                UIDialog.dismissDialogForLoading();//关闭加载条
                if (event.quickBaseResponse != null && ("1".equals(event.quickBaseResponse.code) || "918".equals(event.quickBaseResponse.code) || "919".equals(event.quickBaseResponse.code))) {//token无效
                    L.e(getClass().getName() + "token无效，去登录");
                    UIDialog.showDialog(that);
                } else {
                    T.s(that, "亲，网络请求失败，请检查网络连接之后再试");
                }
            }
        }
    }

    //通联返回
    public void setAllinEvent(TonglianEvent event) {
        if ("1".equals(event.type)) {
            L.e(getClass().getName(), "通联值回调");
            // TonglianEvent spells its response field with a capital Q, unlike the other two
            // events.
            if (event.QuickBaseResponse != null && "0".equals(event.QuickBaseResponse.code)) {
                WalletPayEvvinia.getIntance().pay(that, event);
            } else {
                UIDialog.dismissDialogForLoading();//关闭加载条
                if (event.QuickBaseResponse != null && ("1".equals(event.QuickBaseResponse.code) || "918".equals(event.QuickBaseResponse.code) || "919".equals(event.QuickBaseResponse.code))) {//token无效
                    L.e(getClass().getName() + "token无效，去登录");
                    UIDialog.showDialog(that);
                } else {
                    T.s(that, "亲，网络请求失败，请检查网络连接之后再试");
                }
            }
        }
    }

    //支付结果回调
    public void onEventMainThread(ResultEvent e) {
        // Only "pay" events are handled. Codes other than "0", "1" and "2" just dismiss the dialog
        // without a toast.
        if ("pay".equals(e.key)) {
            UIDialog.dismissDialogForLoading();
            switch (e.code) {
                case "2":
                    T.s(that, "支付异常!");
                    break;
                case "1":
                    T.s(that, "支付失败!");
                    break;
                case "0":
                    // Type 0 (Tonglian) gets a different toast wording from the other two
                    // channels, but all three go on to the success screen.
                    if (0 == type) {
                        T.s(that, "支付成功!");
                    } else {
                        T.s(that, "支付完成!");
                    }
                    // The success screen is opened first, and then this activity finishes, so back
                    // navigation does not return to the channel choice.
                    PaySuceessActivity.jump(that, orderId, flag);
                    finish();
                    break;
            }
        }
    }

    //通联回调
    @Override
    public void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        L.e(getClass().getName(), "通联回调结果requestCode=" + requestCode + "resultCode=" + resultCode);
        String extras_result = "";
        String payRes = "";
        // Only request code 1356 is turned into a pay event. Any other code goes straight to
        // super.
        if (1356 == requestCode) {
            ResultEvent e = new ResultEvent();
            e.key = "pay";
            // payRes stays empty when there is no data, no extras, a blank "result", bad JSON or a
            // missing key (getString throws JSONException). An empty payRes ends as code "1". For
            // example, {"evvinia_pay_res":"evvinia_pay_success"} gives code "0", and any other
            // value gives "1".
            if (data != null && data.getExtras() != null && !TextUtils.isEmpty(data.getExtras().getString("result"))) {
                extras_result = data.getExtras().getString("result");
                L.e(getClass().getName(), "通联回调结果extras_result" + extras_result);
                try {
                    JSONObject json = new JSONObject(extras_result);
                    payRes = json.getString("evvinia_pay_res");
                } catch (JSONException e1) {
                    L.e(getClass().getName(), "通联回调结果解析失败" + extras_result);
                    payRes = "";
                }
            } else {
                L.e(getClass().getName(), "通联回调结果data==null");
            }
            if ("evvinia_pay_success".equals(payRes)) {//成功
                e.code = "0";
            } else {//失败
                e.code = "1";
            }
            L.e(getClass().getName(), "通联回调结果payRes==" + payRes + "  e.code==" + e.code);
            // The activity is registered, so onEventMainThread receives this post, and postSticky
            // also keeps it as the last sticky ResultEvent in EventBus.
            EventBus.getDefault().postSticky(e);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The values travel through static fields rather than intent extras, because the DLIntent is
     * built with only the target class.
     */
    public static void jump(Context context, String orderid, String totalprice,String flag1) {
        orderId = orderid;
        totalPrice = totalprice;
        flag=flag1;
        DLIntent intent = new DLIntent(null, WalletPaymentsActivity.class);
        DLPluginManager.getInstance(context).startPluginActivity(context, intent);
    }

    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        L.e(getClass().getName(), "OnResume");
        // Both checks run on every resume, including the first one after onCreate and the return
        // from a payment app.
        getData();
        getWeixinData();
    }

    @Override
    public void onPause() {
        super.onPause();
        L.e(getClass().getName(), "onPause>>关闭加载条");
        // Pausing, for example when a payment app comes to the front, always removes the loading
        // dialog, whatever its state.
        UIDialog.dismissDialogForLoading();
    }

    public void getData() {
        WalletHttp.getInstance().check_walletmoney(that, "payment", new EventCallBack() {
            public void callBackEvent(Object event) {
                CheckWalletEvent e = (CheckWalletEvent) event;
                setEvent(e);
            }
        });
    }

    public void setEvent(CheckWalletEvent event) {
        L.e(getClass().getName(), event.toString());
        if ("payment".equals(event.type)) {
            L.e(getClass().getName(), "检查钱包余额回调");
            // Prepending "" makes the comparison work whether iswallet holds a number or a string.
            // Both iswallet "0" and a non-empty code are required. Other plugin activities are
            // then finished, the keyboard screen opens with PWD_FIRSTSET_ONE, and this activity
            // closes.
            if ("0".equals("" + event.iswallet) && !TextUtils.isEmpty(event.code)) {
                DLActivityManager.getInstance().finishPluginOtherActivity(this);
                WalletKeyBoardActivity.jump(that, WalletCode.PWD_FIRSTSET_ONE);
                finish();
            }
        }
    }

    //获取微信返回信息
    public void getWeixinData() {
        String weixin_result = ABPrefsUtil.getPrefsUtil("plugin.wallet").getString("weixin_result", "");
        L.e(getClass().getName(), "weixin_result===" + weixin_result);
        // Maps the stored value to a result code: "-1" gives "2", "-2" gives "1", and any other
        // non-empty value, such as "0", gives "0". The value is cleared after posting so the next
        // resume does not report the same payment again.
        if (!TextUtils.isEmpty(weixin_result)) {
            ResultEvent e = new ResultEvent();
            e.key = "pay";
            if ("-1".equals(weixin_result)) {//支付异常
                e.code = "2";
            } else if ("-2".equals(weixin_result)) {//用户取消支付
                e.code = "1";
            } else {//支付成功
                e.code = "0";
            }
            EventBus.getDefault().postSticky(e);
            ABPrefsUtil.getPrefsUtil("plugin.wallet").putString("weixin_result", "").commit();//清空返回结果
        }
    }
}
