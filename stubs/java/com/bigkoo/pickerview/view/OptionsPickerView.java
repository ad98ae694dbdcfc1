// Stand-in for Android-PickerView (com.bigkoo.pickerview), written from this app's calls.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * Picker of one to three wheel columns; setPicker links them (the second column lists the
 * children of the first column's item, the third those of the second's), setNPicker does not.
 * 确定 reports the selected indexes (0 for a column that is not shown).
 */
public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private boolean linked;
    private List<T> items1;
    private List<?> items2;
    private List<?> items3;
    // the last confirmed indexes
    private final int[] selected = new int[3];

    /**
     * The library takes the context and listener through a builder that makes this view; this stub
     * takes them straight in its constructor.
     */
    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        set(true, options1, options2, options3);
    }

    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        set(false, options1, options2, options3);
    }

    private void set(boolean linked, List<T> options1, List<?> options2, List<?> options3) {
        this.linked = linked;
        items1 = options1;
        items2 = options2;
        items3 = options3;
        selected[0] = selected[1] = selected[2] = 0;
    }

    public void show() {
        // This stub shows the columns as platform NumberPicker wheels inside a Dialog. The library
        // draws its own wheel views, and by default lays them over the activity's window content.
        final PickerDialog dialog = new PickerDialog(context);
        final NumberPicker wheel1 = dialog.addColumn(null);
        final NumberPicker wheel2 = items2 == null ? null : dialog.addColumn(null);
        final NumberPicker wheel3 = items3 == null ? null : dialog.addColumn(null);
        PickerDialog.setItems(wheel1, items1, selected[0]);
        if (linked) {
            final NumberPicker.OnValueChangeListener relink = new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    int i1 = wheel1.getValue();
                    if (wheel2 != null) {
                        int keep = picker == null ? selected[1] : wheel2.getValue();
                        PickerDialog.setItems(wheel2, child(items2, i1), keep);
                    }
                    if (wheel3 != null) {
                        int keep = picker == null ? selected[2] : wheel3.getValue();
                        PickerDialog.setItems(wheel3, child(child(items3, i1), wheel2 == null ? 0 : wheel2.getValue()), keep);
                    }
                }
            };
            wheel1.setOnValueChangedListener(relink);
            if (wheel2 != null) {
                wheel2.setOnValueChangedListener(relink);
            }
            relink.onValueChange(null, 0, 0);
        } else {
            if (wheel2 != null) {
                PickerDialog.setItems(wheel2, items2, selected[1]);
            }
            if (wheel3 != null) {
                PickerDialog.setItems(wheel3, items3, selected[2]);
            }
        }
        dialog.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected[0] = wheel1.getValue();
                selected[1] = wheel2 == null ? 0 : wheel2.getValue();
                selected[2] = wheel3 == null ? 0 : wheel3.getValue();
                dialog.dismiss();
                listener.onOptionsSelect(selected[0], selected[1], selected[2], v);
            }
        });
        dialog.show();
    }

    /** The list at index in a list of lists, or null. */
    private static List<?> child(List<?> lists, int index) {
        if (lists == null || index < 0 || index >= lists.size() || !(lists.get(index) instanceof List)) {
            return null;
        }
        return (List<?>) lists.get(index);
    }
}
