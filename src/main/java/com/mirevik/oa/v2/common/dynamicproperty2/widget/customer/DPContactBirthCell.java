/*
 * Lets the user pick a contact's birth date from a time picker and holds it as a Long count of
 * seconds, with DATE_1900_01_01 standing for no date. setup seeds data with that value and opens
 * the picker on tap. loadData shows a formatted date only for values above the constant. pickDate
 * starts the picker at the stored date or now and caps choices at the current time. On a selection
 * or a clear, it writes both the seconds value and the shown text, and it sets hasInput only for
 * an accepted date.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.customer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnClearSelectDataListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.hud.toast.LoyoToast;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty2.common.Constants;
import com.mirevik.oa.v2.common.dynamicproperty2.model.NewPropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.DynamicPropertyCell;

import java.util.Calendar;
import java.util.Date;

public class DPContactBirthCell extends DynamicPropertyCell<Long> {

    TextView labelView;

    public EditText inputView;

    public DPContactBirthCell(Context context) {
        super(context);
    }

    public DPContactBirthCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DPContactBirthCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setup() {
        inflateView(R.layout.widget_action_pattern_cell);
        ButterKnife.bind(this, this);
        // Seeding the no-date value means a cell that was never loaded still holds a Long rather
        // than null.
        data = Constants.DATE_1900_01_01;
        inputView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate();
            }
        });
    }

    @Override
    public void loadData(NewPropertyModel model, Long data) {
        this.metaProperty = model;
        // A null argument keeps the existing value, such as the seed from setup, instead of
        // clearing it.
        if (data != null) {
            this.data = data;
        }
        labelView.setText(metaProperty.label);
        inputView.setHint(metaProperty.required ? "必填" : null);
        // Values at or below the no-date constant, including the seed, show an empty field.
        if (data != null && data > Constants.DATE_1900_01_01) {
            inputView.setText(DateTool.getDateReal(data));
        } else {
            inputView.setText("");
        }
    }

    public void pickDate() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        if (data != null && data > Constants.DATE_1900_01_01 && data != 0) { // 如果选中了时间,则本地构造的时间为选中时间,否则为当前时间
            // data is in seconds, so it is scaled to milliseconds for Calendar; for example,
            // 1000000000 becomes 1000000000000.
            endDate.setTimeInMillis(data * 1000);
        }
        TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Converts the picker's milliseconds to seconds by truncating; for example,
                // 1000000000500 ms gives 1000000000.
                data = date.getTime() / 1000;
                // A date later than now is rejected with a toast and reset to the DATE_1900_01_01
                // value of the other package's Constants class.
                if (data > System.currentTimeMillis() / 1000) {
                    LoyoToast.info(context, metaProperty.label + "不能大于当前时间");
                    data = com.mirevik.oa.v2.common.dynamicproperty.common.Constants.DATE_1900_01_01;
                    hasInput = false;
                } else
                    hasInput = true;
                // The date is shown only when data passes that threshold; otherwise the field is
                // emptied, and data returns to this class's Constants value.
                if (data != null && data > com.mirevik.oa.v2.common.dynamicproperty.common.Constants.DATE_1900_01_01) {
                    inputView.setText(DateTool.getDateReal(data));
                } else {
                    inputView.setText("");
                    data = Constants.DATE_1900_01_01;
                    hasInput = false;
                }
            }
        })
                .setClearSelectDataListener(new OnClearSelectDataListener() {
                    @Override
                    public void clearData() {
                        inputView.setText("");
                        data = Constants.DATE_1900_01_01;
                        hasInput = false;
                    }
                }) //清空时间按钮
                .setRangDate(null, startDate) //结束日期需要传一个刷新的时间或当前时间
                .build();
        // endDate is only the initial selection. The range end is startDate, the current time
        // taken when pickDate runs.
        pvTime.setDate(endDate);
        pvTime.show();
    }

    @Override
    public void setReadOnly(Boolean readOnly) {
        inputView.setEnabled(!readOnly);
        if (readOnly == true) {
            inputView.setHint("");
        } else {
            inputView.setHint(metaProperty.required ? "必填" : "");
        }
    }
}
