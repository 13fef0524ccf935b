/*
 * Collects a recharge amount and passes it on to WalletRechargeWaysActivity. A text watcher keeps
 * the submit button enabled only while there is input. It also clears a leading dot and trims the
 * amount to two decimal places. On submit, the trimmed text goes into the static moneyStr, a
 * trailing dot is padded to ".00", and a zero amount is refused.
 */
package plugin.wallet.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import core.chat.log.L;
import core.chat.log.T;
import core.dl.DLActivity;
import core.dl.internal.DLIntent;
import core.dl.internal.DLPluginManager;

import plugin.wallet.R;

//输入充值金额界面
public class WalletRechargeMoneyActivity extends DLActivity {
    @Bind(R.id.et_wallet_recharge_money)
    EditText et_money;//金额输入框
    @Bind(R.id.tv_wallet_recharge_submit)
    TextView tv_submit;//提交按钮
    @Bind(R.id.tv_title)
    TextView tv_title;
    /**
     * Static, so the entered amount outlives this activity, which finishes as soon as the amount
     * is accepted.
     */
    public static String moneyStr = "";//输入的金额

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        that.setContentView(R.layout.activity_wallet_recharge_money);
        ButterKnife.bind(this);
        tv_title.setText("充值");

        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable arg0) {
                String money = et_money.getText().toString().trim();
                L.e(getClass().getName(), "money=" + money + "  length=" + money.length());
                // Enabled only while the trimmed text is non-empty, so submit never parses an
                // empty string from a normal click.
                if (money.length() > 0)
                    tv_submit.setEnabled(true);
                else
                    tv_submit.setEnabled(false);
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence s, int arg1,
                                      int arg2, int arg3) {
                // Reads the whole field rather than s. An amount that starts with "." is wiped.
                // For "12.345", index is 2 and 6-2=4>3, so the text becomes substring(0,5),
                // "12.34". The watcher is removed around setText so that the change does not fire
                // this method again.
                String money = et_money.getText().toString().trim();
                int index = money.indexOf(".");
                L.e(getClass().getName(), "输入之前金额:" + money + "  index=" + index);
                et_money.removeTextChangedListener(this);
                if (index == 0) {
                    et_money.setText("");
                    et_money.setSelection(0);
                } else if (index > 0) {
                    if ((money.length() - index) > 3) {
                        money = money.substring(0,
                                index + 3);
                        et_money.setText(money);
                        et_money.setSelection(money.length());
                    }
                }
                et_money.addTextChangedListener(this);
            }
        });
    }

    /**
     * 按钮点击事件
     */
    @OnClick({R.id.tv_wallet_recharge_submit, R.id.iv_back})
    public void submit(View v) {
        switch (v.getId()) {
            case R.id.tv_wallet_recharge_submit:
                moneyStr = et_money.getText().toString().trim();
                // An amount such as "12." becomes "12.00". Float.parseFloat would accept "12."
                // anyway, but moneyStr now holds the padded form.
                if (moneyStr.endsWith(".")) {
                    moneyStr = moneyStr + "00";
                }
                // Amounts that parse to zero, such as "0" or "0.00", are refused with a toast and
                // the screen stays open.
                if (Float.parseFloat(moneyStr) != 0) {
                    L.e(getClass().getName(), "点击了" + moneyStr);
                    WalletRechargeWaysActivity.jump(that);
                    finish();
                } else {
                    T.s(that, "请输入正确金额！");
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    public static void jump(Context context) {
        DLIntent intent = new DLIntent(null, WalletRechargeMoneyActivity.class);
        DLPluginManager.getInstance(context).startPluginActivity(context, intent);
    }

    /**
     * Unbinds the views before super.onDestroy runs.
     */
    public void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
