/*
 * A 7-column grid of 27 emoji code points plus a final delete cell, which edits a bound EditText
 * on click. Taps go from the item listener to onFaceClick. That method either inserts the emoji
 * over the current selection or sends a delete key press to the field. The grid measures itself at
 * full height, so every row shows.
 */
package doctor.wdklian.com.custom;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

/**
 * 类描述：表情面板。initSmileView 绑定输入框后，点表情把 Unicode 表情插入光标处，点"删除"删掉光标前一个字符（表情算一个）
 */

public class ListFaceView extends GridView {

    /**
     * Unicode code points: the 27 entries plus the delete cell make 28 cells, which is 4 full rows
     * of 7.
     */
    private static final int[] FACES = {
            0x1F600, 0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F609, 0x1F60A,
            0x1F60D, 0x1F618, 0x1F61C, 0x1F61D, 0x1F60E, 0x1F60F, 0x1F612,
            0x1F614, 0x1F622, 0x1F62D, 0x1F621, 0x1F631, 0x1F633, 0x1F637,
            0x1F44D, 0x1F44F, 0x1F64F, 0x1F4AA, 0x1F339, 0x2764};
    private static final String DELETE = "删除";

    /**
     * Null until initSmileView is called, and clicks before then do nothing.
     */
    private EditText mEditText;

    public ListFaceView(Context context) {
        this(context, null);
    }

    public ListFaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(7);
        setGravity(Gravity.CENTER);
        setAdapter(new FaceAdapter());
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onFaceClick(position);
            }
        });
    }

    /**
     * 绑定要输入表情的输入框（EditText 或 RichEditText）
     */
    public void initSmileView(EditText editText) {
        this.mEditText = editText;
    }

    private void onFaceClick(int position) {
        if (mEditText == null) {
            return;
        }
        // The cell after the last face is delete. Sending a full down and up key pair lets the
        // field's own key handling do the deletion, including removing any active selection.
        if (position >= FACES.length) {
            mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            return;
        }
        // Code points above 0xFFFF become a two-char surrogate pair, while 0x2764 becomes a single
        // char.
        String face = new String(Character.toChars(FACES[position]));
        Editable text = mEditText.getText();
        // The selection is -1 when there is no cursor, so it is clamped to 0, the start of the
        // text.
        int start = Math.max(mEditText.getSelectionStart(), 0);
        int end = Math.max(mEditText.getSelectionEnd(), 0);
        // min and max put the ends in order, since a backwards selection has start after end. An
        // empty selection just inserts, e.g. a cursor at 3 in "abcdef" gives replace(3, 3, face).
        text.replace(Math.min(start, end), Math.max(start, end), face);
    }

    /**
     * The height spec is AT_MOST with the largest size a MeasureSpec's 30 size bits can hold, so
     * the grid reports its full content height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 全部行都显示，不在面板内滚动
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    /**
     * Cells are TextViews made in code; getItem gives the emoji string or the delete label, and
     * getView shows that same value.
     */
    private class FaceAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return FACES.length + 1;
        }

        @Override
        public Object getItem(int position) {
            return position < FACES.length ? new String(Character.toChars(FACES[position])) : DELETE;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = (TextView) convertView;
            if (tv == null) {
                tv = new TextView(parent.getContext());
                tv.setGravity(Gravity.CENTER);
                // Padding is 6dp top and bottom, e.g. 18px at density 3.0.
                int pad = (int) (6 * getResources().getDisplayMetrics().density);
                tv.setPadding(0, pad, 0, pad);
            }
            boolean isDelete = position >= FACES.length;
            // Set on every bind, because a recycled cell may switch between the delete label and a
            // face.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, isDelete ? 14 : 24);
            tv.setText((String) getItem(position));
            return tv;
        }
    }
}
