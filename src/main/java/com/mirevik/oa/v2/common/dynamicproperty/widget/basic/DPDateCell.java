/*
 * Date row that keeps the chosen moment as a numeric string in data. Tapping the input opens a
 * TimePickerView preset from data; picking a time stores seconds since the epoch with seconds and
 * milliseconds zeroed, updates the text, marks input and notifies. Clearing empties the text and
 * sets data to null. loadData parses data into time and shows a formatted date only when time
 * exceeds Constants.DATE_1900_01_01, which the code treats as the no-date marker. setReadOnly and
 * setCompress read metaProperty, so loadData must run first.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.basic;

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
import com.mirevik.oa.v2.common.dynamicproperty.common.Constants;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期属性列表cell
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
     * Parsed form of data; the Constants.DATE_1900_01_01 marker means no date.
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
        // Starts at the no-date marker until loadData parses a value.
        time = Constants.DATE_1900_01_01;
    }

    @Override
    public void loadData(PropertyModel factory, String data) {
        this.metaProperty = factory;
        this.data = data;
        labelView.setText(factory.label);
        inputView.setHint(!factory.required ? null : "必填");
        try {
            // Empty or unparsable data falls back to the marker. Example: "abc" throws
            // NumberFormatException, is caught, and the field is shown blank.
            if (TextUtils.isEmpty(data)) {
                time = Constants.DATE_1900_01_01;
            } else {
                time = Long.parseLong(data);
            }

        } catch (Exception e) {
            e.printStackTrace();
            time = Constants.DATE_1900_01_01;
        }
        if (time > Constants.DATE_1900_01_01) {
            inputView.setText(DateTool.getDateReal(time));
        } else {
            inputView.setText("");
        }

    }

    public void pickDate() {
        Calendar calendar = Calendar.getInstance();

        try {
            if (data != null){
                // BigDecimal accepts exponent forms. Example: "1.7E9" becomes "1700000000" and
                // parses; "1.5" stays "1.5", parseLong throws, and the picker opens at the current
                // time.
                BigDecimal bigDecimal = new BigDecimal(data);
                // Data holds seconds while Calendar wants milliseconds, hence the factor of 1000;
                // values not above the marker leave the calendar at the current time.
                if( Long.parseLong(bigDecimal.toPlainString()) > Constants.DATE_1900_01_01)
                    calendar.setTimeInMillis(Long.parseLong(bigDecimal.toPlainString())* 1000);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar calendar1 = Calendar.getInstance();
                calendar1.setTimeInMillis(date.getTime());
                // Example: a pick of 10:30:45.123 becomes 10:30:00.000, and dividing by 1000 gives
                // whole seconds.
                calendar1.set(Calendar.SECOND, 0);
                calendar1.set(Calendar.MILLISECOND, 0);
                long selected = calendar1.getTimeInMillis() / 1000;
                data = String.valueOf(selected);
                inputView.setText(DateTool.getDateReal(selected));
                hasInput = true;
                notifyDataChange(hasInput);
            }
        }).setClearSelectDataListener(new OnClearSelectDataListener() {
            @Override
            public void clearData() {
                // Clearing does not call notifyDataChange; it only resets the text, hasInput and
                // data.
                inputView.setText("");
                hasInput = false;
                data = null;
            }
        }).build();
        // The preset date must be applied before show so the wheels open on it.
        pvTime.setDate(calendar);
        pvTime.show();
    }

    @Override
    public void setReadOnly(Boolean isReadOnly) {
        // Read-only hides the arrow, disables the tap that opens the picker, and blanks the hint.
        arrow.setVisibility(isReadOnly ? GONE : VISIBLE);
        inputView.setEnabled(!isReadOnly);
        if (isReadOnly) {
            inputView.setHint("");
        } else {
            inputView.setHint(!metaProperty.required ? "" : "必填");
        }
    }

    @Override
    public void setCompress(Boolean isCompress) {
        // The flag value is not read, so every call applies the compact style.
        int paddingl = DensityUtil.dp2px(context, 10);
        showLines = false;
        labelView.setTextColor(context.getResources().getColor(R.color.text66));
        labelView.setTextSize(14);
        labelView.setText(metaProperty.label + "：");
        inputView.setGravity(Gravity.LEFT);
        containerView.setPadding(0, paddingl, 0, 0);
        containerView.setMinimumHeight(0);
        inputView.setPadding(DensityUtil.dp2px(5), 0, 0, 0);
        // Assumes the input sits in a LinearLayout; any other parent makes this cast throw
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) inputView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        inputView.setLayoutParams(layoutParams);
        inputView.setTextSize(14);
        inputView.setTextColor(context.getResources().getColor(R.color.text66));
        // Requests a redraw once all the style changes are in place.
        postInvalidate();
    }
}
