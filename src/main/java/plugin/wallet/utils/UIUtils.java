/*
 * Thin helpers over UIDialog's loading dialog and the toast helper T.
 */
package plugin.wallet.utils;

import android.content.Context;
import android.widget.TextView;

import core.chat.log.T;

import plugin.wallet.R;

/**
 * 加载条和提示
 */
public class UIUtils {

    /**
     * 显示带文字的加载条
     */
    public static void showDialogForLoading(Context context, String msg, boolean cancelable) {
        // The text and the cancelable flag are applied through UIDialog.mLoadingDialog after
        // showLoadDialog, so they act on whichever dialog that call leaves in the field.
        UIDialog.showLoadDialog(context);
        TextView textView = UIDialog.mLoadingDialog.findViewById(R.id.id_tv_loading_dialog_text);
        textView.setText(msg);
        UIDialog.mLoadingDialog.setCancelable(cancelable);
    }

    //关闭加载条
    public static void hideDialogForLoading() {
        UIDialog.dismissDialogForLoading();
    }

    public static void showDefault(Context context, String msg) {
        T.s(context, msg);
    }
}
