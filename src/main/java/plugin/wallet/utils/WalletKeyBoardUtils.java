/*
 * Collects up to six key presses from a custom on-screen keyboard into a password string,
 * mirroring the count into the dot view and into WalletKeyBoardActivity.index. The constructor
 * binds the keyboard view found in the host Activity, and onKey updates this state on each press.
 * When the sixth key arrives the listener receives the full string, and each deletion reports an
 * empty string. setOnCompleteListener must be called before any key press, since onKey calls the
 * listener without a null check.
 */
package plugin.wallet.utils;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;

import plugin.wallet.R;
import plugin.wallet.ui.WalletKeyBoardActivity;

/**
 * 设置密码 输入密码 自定义键盘工具类
 */

public class WalletKeyBoardUtils {
    private String pwStr = "";
    /**
     * Count of keys entered, from 0 to 6; it matches pwStr's length as long as each key appends
     * one character.
     */
    private int resourceNum;
    private Context context;
    private OnCompleteListener mCompleteListener;
    private KeyBoardPointView pointView;

    private Keyboard numberKeyBoard;
    private KeyboardView keyboardView;

    public WalletKeyBoardUtils(Context context, KeyBoardPointView pointView) {
        this.context = context;
        this.pointView = pointView;

        numberKeyBoard = new Keyboard(context, R.xml.symbols);
        // The context must be an Activity whose layout contains keyboard_view, otherwise the cast
        // or the setKeyboard call below fails.
        keyboardView = ((Activity) context).findViewById(R.id.keyboard_view);
        keyboardView.setKeyboard(numberKeyBoard);
        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(false);
        // listener is a field initializer, which runs before this constructor body, so it is
        // already set here.
        keyboardView.setOnKeyboardActionListener(listener);

    }


    private KeyboardView.OnKeyboardActionListener listener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void swipeUp() {
        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void onText(CharSequence text) {

        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {

            // Delete lowers the count and trims pwStr to it: after keys 1, 2, 3 the string is
            // "123", and one delete leaves a count of 2 and "12".
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                if (resourceNum > 0) {
                    resourceNum--;
                    if (resourceNum == 0) {
                        pwStr = "";
                    } else {
                        pwStr = pwStr.substring(0, resourceNum);
                    }
                    WalletKeyBoardActivity.index = resourceNum;
                    pointView.setIndex(resourceNum);
                    mCompleteListener.onComplete("");
                }

            } else if (primaryCode == 10) {

            } else if (resourceNum < 6) {
                // Once six keys are in, further non-delete keys are ignored until one is deleted.
                resourceNum++;
                WalletKeyBoardActivity.index = resourceNum;
                pointView.setIndex(resourceNum);
                // Appends the key code's decimal text, so a key code of 7 adds "7".
                pwStr += primaryCode;

                if (resourceNum == 6) {
                    mCompleteListener.onComplete(pwStr);
                }
            }
        }
    };

    /**
     * 显示自定义键盘
     */
    public void showKeyboard() {
        int visibility = keyboardView.getVisibility();
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            keyboardView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏自定义键盘
     */
    public void hideKeyboard() {
        int visibility = keyboardView.getVisibility();
        if (visibility == View.VISIBLE) {
            // INVISIBLE keeps the space the keyboard takes in the layout, unlike GONE.
            keyboardView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 键盘按下完毕
     */
    public interface OnCompleteListener {
        void onComplete(String pw);
    }


    public void setOnCompleteListener(OnCompleteListener mCompleteListener) {
        this.mCompleteListener = mCompleteListener;
    }

}
