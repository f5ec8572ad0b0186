// Stand-in for the Android-PickerView fork (not served): date/time picker dialog with one wheel per shown field.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Calendar selected = Calendar.getInstance();
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];

    public TimePickerView(PickerOptions options) {
        super(options);
        for (int i = 0; i < FIELDS.length; i++) {
            if (i < options.type.length && options.type[i]) {
                final int index = i;
                wheels[i] = addWheel();
                wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        onWheelChanged(index, newVal);
                    }
                });
            }
        }
        updateWheels();
    }

    /**
     * Selects the given moment (now when null).
     */
    public void setDate(Calendar date) {
        selected.setTimeInMillis(date == null ? System.currentTimeMillis() : date.getTimeInMillis());
        updateWheels();
    }

    @Override
    public void returnData() {
        // The range is enforced only on confirm, by clamping; the library also limits the wheels
        // themselves to the range.
        Calendar result = (Calendar) selected.clone();
        if (mPickerOptions.startDate != null && result.before(mPickerOptions.startDate)) {
            result.setTimeInMillis(mPickerOptions.startDate.getTimeInMillis());
        }
        if (mPickerOptions.endDate != null && result.after(mPickerOptions.endDate)) {
            result.setTimeInMillis(mPickerOptions.endDate.getTimeInMillis());
        }
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(result.getTime(), contentView);
        }
    }

    private void onWheelChanged(int index, int value) {
        if (FIELDS[index] == Calendar.MONTH || FIELDS[index] == Calendar.YEAR) {
            int day = selected.get(Calendar.DAY_OF_MONTH);
            selected.set(Calendar.DAY_OF_MONTH, 1);
            selected.set(FIELDS[index], FIELDS[index] == Calendar.MONTH ? value - 1 : value);
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            selected.set(FIELDS[index], value);
        }
        updateWheels();
    }

    private void updateWheels() {
        int startYear = mPickerOptions.startDate != null ? mPickerOptions.startDate.get(Calendar.YEAR) : 1900;
        int endYear = mPickerOptions.endDate != null ? mPickerOptions.endDate.get(Calendar.YEAR) : 2100;
        int[] min = {Math.min(startYear, selected.get(Calendar.YEAR)), 1, 1, 0, 0, 0};
        int[] max = {Math.max(endYear, selected.get(Calendar.YEAR)), 12, selected.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = wheels[i];
            if (wheel == null) {
                continue;
            }
            wheel.setMinValue(min[i]);
            wheel.setMaxValue(max[i]);
            int value = selected.get(FIELDS[i]);
            wheel.setValue(FIELDS[i] == Calendar.MONTH ? value + 1 : value);
        }
    }
}
