/*
 * A form cell that holds a date and time as a string of whole seconds since the epoch, shown to
 * the user as formatted text. loadData parses the string into the time field and shows text only
 * when the value lies after the Constants.DATE_1900_01_01 sentinel. Tapping the input runs
 * pickDate, which opens a picker seeded from the current data. A selection writes the seconds back
 * into both data and time and notifies listeners. Clearing the picker returns both fields to the
 * same empty state that loadData uses.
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
 * 带布局容器的日期控件
 */

public class DPDateTimeCell extends DynamicPropertyCell<String> {
    @BindView(R.id.container)
    ViewGroup containerView;
    @BindView(R.id.label)
    TextView labelView;
    @BindView(R.id.edit)
    public EditText inputView;
    @BindView(R.id.img_title_right_status)
    View arrow;

    /**
     * Seconds value behind the displayed text, or the DATE_1900_01_01 sentinel when nothing is
     * set; display and picker treat any value not above the sentinel as empty.
     */
    protected Long time;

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
        // Starts at the sentinel so a cell that has never been loaded reads as empty.
        time=Constants.DATE_1900_01_01;
    }

    @Override
    public void loadData(PropertyModel data, String value) {
        this.metaProperty = data;
        this.data = value;
        labelView.setText(data.label);
        inputView.setHint(data.required ? "必填" : null);

        // A null, empty or unparsable value all fall back to the sentinel, so a bad stored value
        // shows a blank field instead of failing the load.
        try {
            if (TextUtils.isEmpty(value)) {
                time = Constants.DATE_1900_01_01;
            } else {
                time = Long.parseLong(value);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            time = Constants.DATE_1900_01_01;
        }


        if (time > Constants.DATE_1900_01_01) {
            inputView.setText(DateTool.getDateTimeReal(time));
        } else {
            inputView.setText("");
        }
    }

    /**
     *  时间戳 ： 1394611810 */
    public void pickDate() {

        Calendar currCal = Calendar.getInstance();


        // Without usable data the picker opens at the current moment.
        if (data != null) {
            try {
                // Parsing through BigDecimal accepts exponent forms: "1.39461181E9" becomes
                // "1394611810". A value with a fraction such as "1394611810.0" keeps its ".0", so
                // Long.parseLong fails, the catch below absorbs it, and the picker opens at now.
                BigDecimal dec = new BigDecimal(data);

                if (Long.parseLong(dec.toPlainString()) > Constants.DATE_1900_01_01) {
                    // The stored value is in seconds, so it is multiplied by 1000 for Calendar,
                    // which works in milliseconds.
                    currCal.setTimeInMillis(Long.parseLong(dec.toPlainString()) * 1000);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        TimePickerView timePickerView= new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(date.getTime());
                // Seconds and milliseconds are zeroed because the picker has no seconds column;
                // the stored value always lands on a whole minute.
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                // Dividing by 1000 turns milliseconds into the seconds format used by data,
                // loadData and pickDate.
                time = calendar.getTimeInMillis() / 1000;
                data = String.valueOf(time);
                inputView.setText(DateTool.getDateTimeReal(time));
                hasInput = true;
                notifyDataChange(hasInput);
            }
        }).setClearSelectDataListener(new OnClearSelectDataListener() {
            @Override
            public void clearData() {
                inputView.setText("");
                hasInput = false;
                data = null;
                time=Constants.DATE_1900_01_01;
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false}).build();
        timePickerView.setDate(currCal);
       timePickerView.show();

    }

    @Override
    public void setReadOnly(Boolean readOnly) {
        // Reads metaProperty, so loadData must already have run, or this throws a
        // NullPointerException; the same holds for setCompress.
        arrow.setVisibility(readOnly ? GONE : VISIBLE);
        inputView.setEnabled(!readOnly);
        inputView.setHint(readOnly ? "" : (metaProperty.required ? "必填" : ""));
    }

    @Override
    public void setCompress(Boolean compressLayout) {
        // Compact layout: 10dp top padding, no minimum height, smaller grey text, and the label
        // gets a trailing full-width colon.
        int padding = DensityUtil.dp2px(context, 10);
        showLines = false;
        labelView.setTextColor(context.getResources().getColor(R.color.text66));
        labelView.setTextSize(14);
        labelView.setText(metaProperty.label + "：");

        inputView.setGravity(Gravity.LEFT);
        containerView.setPadding(0, padding, 0, 0);
        containerView.setMinimumHeight(0);
        inputView.setPadding(DensityUtil.dp2px(5), 0, 0, 0);
        // The cast assumes the input sits directly inside a LinearLayout in
        // widget_action_pattern_cell.
        LinearLayout.LayoutParams inputLayoutParams = (LinearLayout.LayoutParams) inputView.getLayoutParams();
        inputLayoutParams.setMargins(0, 0, 0, 0);
        inputView.setLayoutParams(inputLayoutParams);
        inputView.setTextSize(14);

        inputView.setTextColor(context.getResources().getColor(R.color.text66));
        postInvalidate();
    }

    public DPDateTimeCell(Context context) {
        super(context);
    }

    public DPDateTimeCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DPDateTimeCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
