/*
 * Lets the user pick a calendar date for a property and stores it in data as a string of whole
 * seconds. loadData parses that string into time only to decide between a formatted date and an
 * empty box. pickDate, started by a tap on the box, reads data to preset the picker, and the
 * picker's callbacks write data back and report the change. setReadOnly and setCompress both read
 * metaProperty, so they rely on loadData having run first.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.basic;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnClearSelectDataListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.common.utils.DensityUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty2.common.Constants;
import com.mirevik.oa.v2.common.dynamicproperty2.model.NewPropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.DynamicPropertyCell;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期
 */
public class DPDateCell extends DynamicPropertyCell<String> {

    @BindView(R.id.container)
    ViewGroup containerView;

    @BindView(R.id.label)
    TextView labelView;

    @BindView(R.id.edit)
    public EditText inputView;

    @BindView(R.id.img_title_right_status)
    View arrow;

    /**
     * Parsed value of data; it is reset to Constants.DATE_1900_01_01 when data is empty or
     * unreadable, and values not above that constant show as an empty box.
     */
    protected Long time;

    public DPDateCell(Context context) {
        super(context);
    }

    public DPDateCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DPDateCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setup() {
        inflateView(R.layout.widget_action_pattern_cell);
        ButterKnife.bind(this, this);
        inputView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate();
            }
        });
        // Starts time at the same floor value loadData uses, before any data is loaded.
        time = Constants.DATE_1900_01_01;
    }

    @Override
    public void loadData(NewPropertyModel metaProperty, String data) {
        this.metaProperty = metaProperty;
        this.data = data;
        labelView.setText(metaProperty.label);
        inputView.setHint(metaProperty.required ? "必填" : null);
        try {
            if (TextUtils.isEmpty(data)) {
                this.time = Constants.DATE_1900_01_01;
            } else {
                // BigDecimal accepts forms such as 1.6E9, whose plain string 1600000000 then
                // parses as a long; a fraction such as 1.5 keeps its decimal point, so parseLong
                // throws and the catch below resets time.
                this.time = Long.parseLong(new BigDecimal(data).toPlainString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.time = Constants.DATE_1900_01_01;
        }

        // Only values strictly above the constant are formatted; equal or lower ones, including
        // every fallback above, show an empty box.
        if (time > Constants.DATE_1900_01_01) {
            inputView.setText(DateTool.getDateReal(this.time));
        } else {
            inputView.setText("");
        }
    }



    public void pickDate() {
        Calendar calendar = Calendar.getInstance();
        // With no stored value, or one that fails to parse, the picker opens at the current time.
        if (null != this.data) {
            try {
                BigDecimal result = new BigDecimal(this.data);
                // data holds seconds, so it is scaled to milliseconds before the comparison and
                // before presetting the calendar; for example, 1600000000 becomes 1600000000000.
                if (Long.parseLong(result.toPlainString()) * 1000 > Constants.DATE_1900_01_01) {
                    calendar.setTimeInMillis(Long.parseLong(result.toPlainString()) * 1000);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        TimePickerView pickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(date.getTime());
                // Seconds and milliseconds are zeroed, so a pick at 12:30:45.500 is stored as
                // 12:30:00, and the division then yields whole seconds with no remainder.
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                long value = calendar.getTimeInMillis() / 1000;
                // Only data and the shown text change here; pickDate reads data, so the next
                // opening presets this choice.
                data = String.valueOf(value);
                inputView.setText(DateTool.getDateReal(value));
                hasInput = true;
                notifyDataChange(hasInput);
            }
        }).setClearSelectDataListener(new OnClearSelectDataListener() {
            @Override
            public void clearData() {
                inputView.setText("");
                // Clearing resets hasInput and sets data to null, but sends no notifyDataChange.
                hasInput = false;
                data = null;
            }
        }).build();
        pickerView.setDate(calendar);
        pickerView.show();
    }

    @Override
    public void setReadOnly(Boolean isReadOnly) {
        arrow.setVisibility(isReadOnly ? View.GONE : View.VISIBLE);
        inputView.setEnabled(!isReadOnly);
        // Read-only cells show no hint; editable ones show the required hint only for required
        // properties.
        if (isReadOnly) {
            inputView.setHint("");
        } else {
            inputView.setHint(metaProperty.required ? "必填" : "");
        }
    }

    @Override
    public void setCompress(Boolean compress) {
        // Switches to the compact look whatever the argument: showLines off, a size 14 grey label
        // ending in a colon, a left-aligned value, top padding only and no minimum height.
        int topPadding = DensityUtil.dp2px(context, 10);
        showLines = false;

        labelView.setTextColor(context.getResources().getColor(R.color.text66));
        labelView.setTextSize(14);
        labelView.setText(metaProperty.label + "：");

        inputView.setGravity(Gravity.LEFT);
        containerView.setPadding(0, topPadding, 0, 0);
        containerView.setMinimumHeight(0);
        inputView.setPadding(DensityUtil.dp2px(5), 0, 0, 0);

        // The cast requires the edit box's parent in the layout to be a LinearLayout; otherwise it
        // throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) inputView.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        inputView.setLayoutParams(params);

        inputView.setTextSize(14);
        inputView.setTextColor(context.getResources().getColor(R.color.text66));
        postInvalidate();
    }
}
