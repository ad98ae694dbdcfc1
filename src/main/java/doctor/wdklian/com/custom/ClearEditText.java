/*
 * Shows a clear icon in the right compound drawable slot while the field has focus and holds text,
 * and clears the text when that icon is tapped. The text watcher and onFocusChanged both set
 * visibility by the same rule. The touch check looks at the right drawable slot, so the icon's
 * presence there is what enables clearing.
 */
package doctor.wdklian.com.custom;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 类描述：带清除按钮的输入框，获得焦点且有内容时右侧显示清除图标，点击图标清空内容
 */

public class ClearEditText extends EditText {
    /**
     * Kept even while hidden, since hiding only removes it from the drawable slot.
     */
    private Drawable mClearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 右侧已设置图标时用它，否则用系统的清除图标
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
            // The icon is sized from the text size, e.g. 40px text gives a 48px square icon.
            int size = (int) (getTextSize() * 1.2f);
            mClearDrawable.setBounds(0, 0, size, size);
        } else if (mClearDrawable.getBounds().isEmpty()) {
            mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        }
        // Starts hidden until focus and text both appear.
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the new text length, so deleting the last character hides the icon.
                setClearIconVisible(hasFocus() && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Text already present when focus arrives shows the icon, and losing focus hides it.
        setClearIconVisible(focused && getText().length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger-up is checked, and only while the icon is showing.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The tap area runs from the start of the right padding block to the inner edge of the
            // right padding. For example, with width 600, padding 20, a 48px icon and no drawable
            // padding, the total right padding is 68, so x from 532 to 580 clears.
            int right = getWidth() - getTotalPaddingRight();
            if (event.getX() >= right && event.getX() <= getWidth() - getPaddingRight()) {
                // Clearing fires the text watcher, which hides the icon again.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] ds = getCompoundDrawables();
        // Keeps the left, top and bottom drawables untouched.
        setCompoundDrawables(ds[0], ds[1], visible ? mClearDrawable : null, ds[3]);
    }
}
