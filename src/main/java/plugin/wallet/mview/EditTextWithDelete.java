/*
 * An EditText that shows a clear mark at its right end while it holds text and empties itself when
 * that mark is tapped. A TextWatcher set up in the constructor shows or hides the mark after each
 * edit through showDeleteMark. onTouchEvent treats a touch as a tap on the mark only while the
 * right compound-drawable slot is filled.
 */
package plugin.wallet.mview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带删除标记的输入框：有内容时右侧显示删除标记，点击标记清空内容
 */
public class EditTextWithDelete extends EditText {
    /**
     * Its bounds are set once in the constructor because setCompoundDrawables draws each drawable
     * with the bounds it already has.
     */
    private Drawable deleteMark;

    public EditTextWithDelete(Context context, AttributeSet attrs) {
        super(context, attrs);
        deleteMark = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel, null);
        deleteMark.setBounds(0, 0, deleteMark.getIntrinsicWidth(), deleteMark.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showDeleteMark(s.length() > 0);
            }
        });
        showDeleteMark(false);
    }

    private void showDeleteMark(boolean show) {
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the left, top and bottom drawables as they are and swaps only the right one, at
        // index 2.
        setCompoundDrawables(drawables[0], drawables[1], show ? deleteMark : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap counts only on finger lift, only while the mark is shown, and only with x inside
        // the right padding area, which includes the mark's width. Any other touch goes on to
        // normal editing.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            // Clearing the text fires afterTextChanged with length 0, which removes the mark
            // again.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
