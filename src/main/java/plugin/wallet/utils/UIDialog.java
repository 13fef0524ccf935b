/*
 * Holds static dialog instances for a loading spinner and a not-logged-in prompt, each created by
 * a show method and cleared by its dismiss method. Because the references are static and shared, a
 * show call replaces whatever instance was stored before, and dismiss closes only the one
 * currently referenced. The login prompt's two buttons send the user to either the login plugin or
 * the main plugin.
 */
package plugin.wallet.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import core.chat.log.L;
import core.dl.internal.DLActivityManager;
import core.dl.internal.DLIntent;
import core.util.StartKnownPlugin;

import plugin.wallet.R;

public class UIDialog {
    //Loading条
    public static Dialog mLoadingDialog;

    public static Dialog noLoginDialog;

    public static Dialog mPwdErrorDialog;

    /**
     * 显示loading条
     *
     * @param context 上下文
     */
    public static void showLoadDialog(final Context context) {
        final View loadView =
                LayoutInflater.from(context).inflate(R.layout.shouquan_layout_loading_dialog, null);
        // A new dialog is built on each call, so a previous loading dialog that is still open
        // loses its reference and can no longer be closed through dismissDialogForLoading.
        mLoadingDialog = new Dialog(context, R.style.dialog_show_style);
        mLoadingDialog.setContentView(loadView);
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.getWindow().setGravity(Gravity.CENTER);
        mLoadingDialog.show();
        // setCancelable(false) turns off the default back handling, so this listener closes the
        // dialog on back-key down itself; returning false lets the event continue to other
        // handlers.
        mLoadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    dialog.dismiss();
                }
                return false;
            }
        });
    }


    //关闭Loading条
    public static void dismissDialogForLoading() {
        L.e("关闭加载条");
        if (mLoadingDialog != null) {
            L.e("关闭加载条！=null");
            mLoadingDialog.dismiss();
        }
        // Dropping the reference after dismissing makes repeated calls harmless and releases the
        // Context the dialog holds.
        mLoadingDialog = null;
    }


    //没登陆弹框
    public static void showDialog(final Context context) {
        final View loginFailedView =
                LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
        final View cancearBtn = loginFailedView.findViewById(R.id.cancel);
        final View toLoginBtn = loginFailedView.findViewById(R.id.confirm);

        noLoginDialog = new Dialog(context, R.style.dialog_show_style);
        noLoginDialog.setContentView(loginFailedView);
        // Not cancelable and given no key listener, so the back key does not close this prompt;
        // the user has to press one of its two buttons.
        noLoginDialog.setCancelable(false);
        noLoginDialog.getWindow().setGravity(Gravity.CENTER);
        noLoginDialog.show();
        toLoginBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismissDialogNoLogin();
                StartKnownPlugin.startPlugin(context, "plugin.login", null);
            }
        });

        cancearBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismissDialogNoLogin();
                // exitApp on the activity manager runs before the main plugin is started with
                // LOGIN set to "token" as an extra.
                DLActivityManager.getInstance().exitApp();
                DLIntent intent = new DLIntent();
                intent.putExtra("LOGIN", "token");
                StartKnownPlugin.startPlugin(context, "plugin.main", intent);
            }
        });

    }

    //关闭登录框
    public static void dismissDialogNoLogin() {
        L.e("关闭登陆框");
        if (noLoginDialog != null) {
            L.e("关闭登陆框！=null");
            noLoginDialog.dismiss();
        }
        noLoginDialog = null;
    }
}
