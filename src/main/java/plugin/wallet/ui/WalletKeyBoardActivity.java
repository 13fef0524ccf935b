/*
 * Runs the two-step payment password setup, with each step as a new instance of this screen. jump
 * stores the step in the static flag before it starts the activity, and onCreate and init read it
 * to set the prompts. A completed six-character entry is either saved in the static pwd, after
 * which the screen relaunches for confirmation, or compared with pwd. A match goes to the server,
 * and the result toast ends the screen. A mismatch clears pwd and relaunches at the error step,
 * which acts like the first step.
 */
package plugin.wallet.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import core.chat.control.LoginControl;
import core.chat.log.L;
import core.chat.log.T;
import core.dl.DLActivity;
import core.dl.internal.DLIntent;
import core.dl.internal.DLPluginManager;

import plugin.wallet.R;
import plugin.wallet.event.WalletSetPayPswEvent;
import plugin.wallet.http.WalletHttp;
import plugin.wallet.utils.EventCallBack;
import plugin.wallet.utils.KeyBoardPointView;
import plugin.wallet.utils.UIDialog;
import plugin.wallet.utils.WalletCode;
import plugin.wallet.utils.WalletKeyBoardUtils;

public class WalletKeyBoardActivity extends DLActivity {
    @Bind(R.id.tv_wallet_keyboard_walletpay_moblile)
    TextView tv_moblile;
    @Bind(R.id.tv_wallet_keyboard_tips1)
    TextView tv_tps1;
    @Bind(R.id.tv_wallet_keyboard_tips2)
    TextView tv_tips2;
    @Bind(R.id.view_keyboard_point)
    KeyBoardPointView keyboard_point;
    @Bind(R.id.tv_title)
    TextView tv_center;
    private WalletKeyBoardUtils keyboardUtil;
    /**
     * Static so the value outlives the finished instance; it stays at the last step passed to jump
     * until the next jump.
     */
    private static int flag;//表示输入的为第一次密码
    public static int index=0;
    /**
     * Holds the first entry across the relaunch to the confirmation step; it is cleared on a
     * mismatch and whenever the first step or the error step starts.
     */
    private static String pwd="";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.e(this.getClass().getName(), "flag" + flag);
        setContentView(R.layout.activity_wallet_keyboard);
        index=0;
        ButterKnife.bind(this);
        keyboardUtil = new WalletKeyBoardUtils(that, keyboard_point);
        keyboardUtil.setOnCompleteListener(new WalletKeyBoardUtils.OnCompleteListener() {
            @Override
            public void onComplete(String password) {
                // Any entry that is not exactly six characters long is ignored.
                if (password.length() > 0&&password.length()==6) {
                    L.e(this.getClass().getName(), "password");
                    switch (flag){
                        case WalletCode.PWD_FIRSTSET_ONE:
                        case WalletCode.PWD_FIRSTSET_ERROR:
                            pwd=password;
                            // The next step starts before this one finishes, and flag already
                            // holds the new value when that instance is created.
                            jump(that,WalletCode.PWD_FIRSTSET_SENCOND);
                            finish();
                            break;
                        case WalletCode.PWD_FIRSTSET_SENCOND:
                            if (pwd.equals(password)){
                                L.e(this.getClass().getName(), "两次密码一致");
                                getData(password);
                            }else{
                                pwd="";
                                jump(that, WalletCode.PWD_FIRSTSET_ERROR);
                                finish();
                            }
                            break;
                    }
                }
            }
        });
        init();

    }

    public void init() {
        tv_center.setText("钱包密码设置");
        tv_moblile.setText(LoginControl.getUserName());

        // A flag value outside the three steps leaves both tips as laid out and leaves pwd
        // untouched.
        switch (flag){
            case WalletCode.PWD_FIRSTSET_ONE:
                pwd="";
                tv_tps1.setText("亲，设置了支付密码才能使用钱包哦！");
                tv_tips2.setText("请设置支付密码");
                break;
            case WalletCode.PWD_FIRSTSET_ERROR:
                pwd="";
                tv_tps1.setText("亲，您两次输入的密码不一致！");
                tv_tips2.setText("请重新设置支付密码");
                break;
            case WalletCode.PWD_FIRSTSET_SENCOND:
                tv_tps1.setText("请再次输入支付密码");
                tv_tips2.setText("");
                break;
        }

    }

    public  void getData(String password){
        UIDialog.showLoadDialog(this.that);
        WalletHttp.getInstance().walletSetPayPsw(password,that,new EventCallBack() {
            @Override
            public void callBackEvent(Object obj) {
                WalletSetPayPswEvent event = (WalletSetPayPswEvent) obj;
                setEvent(event);
            }
        });
    }
    public  void setEvent(WalletSetPayPswEvent event){
        UIDialog.dismissDialogForLoading();
        if("0".equals(event.code)){
            T.s(that, "支付密码设置成功");
        }else{
            T.s(that,"支付密码设置失败");
        }
        // The screen finishes on success and on failure alike, so a failed save does not return to
        // either entry step.
        finish();
    }
    @OnClick({R.id.iv_wallet_keyboard_walletpay_close, R.id.iv_back})
    public void close(View view) {
        finish();
    }
    public static void jump(Context context,int flags){
        // Must be written before startPluginActivity, because the new instance reads it in
        // onCreate.
        flag=flags;
        DLIntent intent = new DLIntent(null, WalletKeyBoardActivity.class);
        DLPluginManager.getInstance(context).startPluginActivity(context, intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解绑
        ButterKnife.unbind(this);
    }
}
