// Stand-in for Android-PickerView (com.bigkoo.pickerview), written from this app's calls.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import doctor.wdklian.com.R;

/** Bottom dialog of the pickers: a 取消 / 确定 bar above a row of wheel columns. */
final class PickerDialog extends Dialog {

    final TextView confirm;
    private final LinearLayout columns;

    /**
     * The library has no such dialog. By default it adds its picker to the activity's decor view,
     * and it uses a dialog only when asked to.
     */
    PickerDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.parseColor("#EEEEEE"));
        TextView cancel = barButton(context, "取消", R.id.picker_cancel);
        confirm = barButton(context, "确定", R.id.picker_confirm);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(confirm);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        columns = new LinearLayout(context);
        columns.setGravity(Gravity.CENTER_VERTICAL);
        root.addView(columns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView barButton(Context context, String text, int id) {
        TextView button = new TextView(context);
        button.setId(id);
        button.setText(text);
        button.setTextColor(Color.parseColor("#057DFF"));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(pad * 2, pad, pad * 2, pad);
        return button;
    }

    /** Adds a wheel column, followed by its unit label when there is one. */
    NumberPicker addColumn(String unit) {
        final NumberPicker picker = new NumberPicker(getContext());
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        for (int i = 0; i < picker.getChildCount(); i++) {
            // Typing into a column has no counterpart in the library, whose wheels draw their
            // items and are only scrolled.
            if (picker.getChildAt(i) instanceof EditText) {
                takeTyped(picker, (EditText) picker.getChildAt(i));
            }
        }
        columns.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if (unit != null) {
            TextView label = new TextView(getContext());
            label.setText(unit);
            label.setTextColor(Color.BLACK);
            columns.addView(label);
        }
        return picker;
    }

    /**
     * A value typed into the column's field (an item, or a number) is taken at once when it is in
     * range: NumberPicker itself takes typed text only when its field loses focus, which this field
     * never has.
     */
    private static void takeTyped(final NumberPicker picker, final EditText input) {
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                List<String> values = picker.getDisplayedValues() == null ? null : Arrays.asList(picker.getDisplayedValues());
                String text = s.toString();
                int typed = values != null && values.contains(text) ? values.indexOf(text) + picker.getMinValue()
                        : text.matches("\\d{1,9}") ? Integer.parseInt(text) : picker.getValue();
                if (typed != picker.getValue() && typed >= picker.getMinValue() && typed <= picker.getMaxValue()) {
                    // the field's own focus handler reads the text, sets the value and tells the listener
                    input.getOnFocusChangeListener().onFocusChange(input, false);
                }
            }
        });
    }

    /** Shows the items in the column, keeping the index when it is still in range. */
    static void setItems(NumberPicker picker, List<?> items, int index) {
        int size = items == null ? 0 : items.size();
        String[] values = new String[Math.max(1, size)];
        values[0] = "";
        for (int i = 0; i < size; i++) {
            values[i] = String.valueOf(items.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(Math.max(0, Math.min(index, values.length - 1)));
        picker.setWrapSelectorWheel(false);
    }
}
