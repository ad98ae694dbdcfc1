/*
 * Draws 26 letters plus '#' evenly down the view and maps touches to letters. During a press each
 * move onto a new letter notifies the listener, updates the optional TextView and redraws with
 * that letter highlighted. Lifting or cancelling clears the highlight and hides the TextView.
 */
package doctor.wdklian.com.util.message;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 类描述：通讯录右侧 A-Z 字母索引条；按住滑动时回调当前字母，并在 setTextView 给的 TextView 中放大显示
 */

public class SideBar extends View {

    /**
     * Its order and length set each letter's slot, both in drawing and in the touch-to-letter
     * mapping.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener listener;
    /**
     * Index of the highlighted letter, or -1 when nothing is pressed; it is used to tell when a
     * move reaches a new letter.
     */
    private int choose = -1;
    private final Paint paint = new Paint();
    private TextView mTextDialog;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // 12 sp converted to pixels, so the letters follow the user's font scale.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * 触摸时显示当前字母的 TextView（平时隐藏）
     */
    public void setTextView(TextView textDialog) {
        this.mTextDialog = textDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        if (height == 0) {
            return;
        }
        // Each letter gets an equal slot: a height of 540 px gives 20 px per letter.
        float singleHeight = (float) height / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#097BFF") : Color.parseColor("#666666"));
            float x = width / 2f - paint.measureText(LETTERS[i]) / 2f;
            // The baseline sits at the slot centre plus a third of the text size, which roughly
            // centres the glyph vertically.
            float y = singleHeight * i + singleHeight / 2f + paint.getTextSize() / 3f;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final int oldChoose = choose;
        int height = getHeight();
        // The touch's share of the height picks the slot: y = 100 in a 540 px bar gives (int)(100
        // / 540 * 27) = 5, which is "F".
        int c = height == 0 ? -1 : (int) (event.getY() / height * LETTERS.length);
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.TRANSPARENT);
                choose = -1;
                invalidate();
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                setBackgroundColor(Color.parseColor("#22000000"));
                // Only a change of slot within range fires, so small moves inside one letter do
                // not repeat the callback.
                if (oldChoose != c && c >= 0 && c < LETTERS.length) {
                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[c]);
                    }
                    if (mTextDialog != null) {
                        mTextDialog.setText(LETTERS[c]);
                        mTextDialog.setVisibility(View.VISIBLE);
                    }
                    choose = c;
                    invalidate();
                }
                break;
        }
        // Every event is consumed, so a press that starts on the bar keeps delivering moves here.
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
