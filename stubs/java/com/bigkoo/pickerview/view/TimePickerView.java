// Stand-in for Android-PickerView (com.bigkoo.pickerview), written from this app's calls.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/** Date / time picker: one wheel per field that setType switched on; 确定 reports the Date. */
public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    // the last confirmed time; fields without a wheel keep its values
    private Calendar selected = Calendar.getInstance();

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type) {
        this.context = context;
        this.listener = listener;
        this.type = type;
    }

    public void show() {
        final PickerDialog dialog = new PickerDialog(context);
        final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            if (i >= type.length || !type[i]) {
                continue;
            }
            NumberPicker wheel = dialog.addColumn(UNITS[i]);
            switch (FIELDS[i]) {
                case Calendar.YEAR:
                    wheel.setMinValue(1900);
                    wheel.setMaxValue(2100);
                    break;
                case Calendar.MONTH:
                case Calendar.DAY_OF_MONTH:
                    wheel.setMinValue(1);
                    wheel.setMaxValue(FIELDS[i] == Calendar.MONTH ? 12 : 31);
                    break;
                case Calendar.HOUR_OF_DAY:
                    wheel.setMinValue(0);
                    wheel.setMaxValue(23);
                    break;
                default:
                    wheel.setMinValue(0);
                    wheel.setMaxValue(59);
                    break;
            }
            int value = selected.get(FIELDS[i]);
            wheel.setValue(FIELDS[i] == Calendar.MONTH ? value + 1 : value);
            wheel.setWrapSelectorWheel(false);
            wheels[i] = wheel;
        }
        // the day wheel follows the month's length
        final NumberPicker.OnValueChangeListener monthChanged = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (wheels[2] != null) {
                    wheels[2].setMaxValue(read(wheels, false).getActualMaximum(Calendar.DAY_OF_MONTH));
                    wheels[2].setWrapSelectorWheel(false);
                }
            }
        };
        if (wheels[0] != null) {
            wheels[0].setOnValueChangedListener(monthChanged);
        }
        if (wheels[1] != null) {
            wheels[1].setOnValueChangedListener(monthChanged);
        }
        monthChanged.onValueChange(null, 0, 0);
        dialog.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected = read(wheels, true);
                dialog.dismiss();
                listener.onTimeSelect(selected.getTime(), v);
            }
        });
        dialog.show();
    }

    /** The selected time with the wheels' values; the day only when withDay, else the 1st. */
    private Calendar read(NumberPicker[] wheels, boolean withDay) {
        // The milliseconds come from selected, and so from the Calendar.getInstance() it started
        // as; Android-PickerView builds its Date by parsing the wheels as yyyy-MM-dd HH:mm:ss,
        // which leaves them at zero.
        Calendar calendar = (Calendar) selected.clone();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] == null || FIELDS[i] == Calendar.DAY_OF_MONTH) {
                continue;
            }
            int value = wheels[i].getValue();
            calendar.set(FIELDS[i], FIELDS[i] == Calendar.MONTH ? value - 1 : value);
        }
        if (withDay) {
            if (wheels[2] != null) {
                day = wheels[2].getValue();
            }
            calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        return calendar;
    }
}
