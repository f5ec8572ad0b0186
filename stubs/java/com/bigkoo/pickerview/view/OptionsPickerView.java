// Stand-in for the Android-PickerView fork (not served): options picker dialog (three linked columns, or the fork's 2+2 columns).
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker[] wheels = new NumberPicker[4];
    private final int[] selected = new int[4];
    /** true: column 3 depends on columns 1 and 2 (setPicker); false: columns 3 and 4 stand alone (set2Picker). */
    private boolean linkedThird = true;
    private List<?> items1;
    private List<? extends List<?>> items2;
    private List<? extends List<? extends List<?>>> items3;
    private List<?> items4;
    private List<?> standaloneThird;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        for (int i = 0; i < wheels.length; i++) {
            final int column = i;
            wheels[i] = addWheel();
            wheels[i].setVisibility(View.GONE);
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    selected[column] = newVal;
                    if (column == 0) {
                        selected[1] = 0;
                        if (linkedThird) {
                            selected[2] = 0;
                        }
                    } else if (column == 1 && linkedThird) {
                        selected[2] = 0;
                    }
                    updateWheels();
                }
            });
        }
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        linkedThird = true;
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        items4 = null;
        updateWheels();
    }

    /**
     * Column 2 depends on column 1; columns 3 and 4 are independent lists.
     */
    public void set2Picker(List<String> options1Items, List<List<String>> options2Items, List<String> options3Items, List<String> options4Items) {
        linkedThird = false;
        items1 = options1Items;
        items2 = options2Items;
        standaloneThird = options3Items;
        items3 = null;
        items4 = options4Items;
        updateWheels();
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
        updateWheels();
    }

    public void setSelect2Options(int option1, int option2, int option3, int option4) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
        selected[3] = option4;
        updateWheels();
    }

    public void refreshUIAfterGetData() {
        updateWheels();
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(selected[0], selected[1], selected[2], selected[3], contentView);
        }
    }

    private void updateWheels() {
        List<?> col1 = items1;
        List<?> col2 = pick(items2, selected, 0, col1);
        List<?> col3;
        if (linkedThird) {
            List<? extends List<?>> third = pick(items3, selected, 0, col1);
            col3 = pick(third, selected, 1, col2);
        } else {
            col3 = standaloneThird;
        }
        List<?>[] columns = new List<?>[]{col1, col2, col3, linkedThird ? null : items4};
        for (int i = 0; i < wheels.length; i++) {
            fill(i, columns[i]);
        }
    }

    private static <E> E pick(List<E> lists, int[] selected, int column, List<?> parent) {
        if (lists == null || parent == null || lists.isEmpty()) {
            return null;
        }
        int index = Math.max(0, Math.min(selected[column], lists.size() - 1));
        return lists.get(index);
    }

    private void fill(int column, List<?> items) {
        NumberPicker wheel = wheels[column];
        if (items == null || items.isEmpty()) {
            selected[column] = 0;
            wheel.setVisibility(View.GONE);
            return;
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            Object item = items.get(i);
            labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        selected[column] = Math.max(0, Math.min(selected[column], labels.length - 1));
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(selected[column]);
        wheel.setVisibility(View.VISIBLE);
    }
}
