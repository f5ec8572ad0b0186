/*
 * Lets the user pick a contact birthday and keeps it in data as epoch seconds; any value at or
 * below Constants.DATE_1900_01_01 shows as an empty field. setup binds the views, seeds data with
 * that marker and opens the picker when the field is tapped. loadData sets the label, hint and
 * text. pickDate shows a date picker capped at the present and writes the choice back into data,
 * hasInput and the text.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.customer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnClearSelectDataListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.hud.toast.LoyoToast;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty.common.Constants;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;

import java.util.Calendar;
import java.util.Date;

/**
 * 动态属性 生日CELL
 */
public class DPContactBirthCell extends DynamicPropertyCell<Long> {

    TextView labelView;

    public EditText inputView;

    ImageView mImgTitleRightStatus;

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

        // loadData keeps this value when it is given null, so an absent birthday stays at the
        // marker.
        data = Constants.DATE_1900_01_01;
        inputView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate();
            }
        });
    }


    @Override
    public void loadData(PropertyModel metaProperty, Long data) {

        this.metaProperty = metaProperty;

        // A null argument keeps the current value, so reloading with null does not erase an
        // earlier date from data, although the text below is cleared.
        if (data != null)
            this.data = data;

        labelView.setText(metaProperty.label);
        inputView.setHint(metaProperty.required ? "必填" : null);

        if (data != null && data > Constants.DATE_1900_01_01) {
            inputView.setText(DateTool.getDateReal(data));
        } else {
            inputView.setText("");
        }
    }

    /**
     * 选择日期
     */
    public void pickDate() {

        //当前日期空间显示的最大日期
        Calendar maxDate = Calendar.getInstance();

        //当前时间 用于显示 时间选择框

        Calendar now = Calendar.getInstance();


        //判断是否为空使用
        if (data != null && data > Constants.DATE_1900_01_01 && data != 0) {
            // data holds seconds while Calendar takes milliseconds, hence the multiplication;
            // without a stored date the picker opens on today.
            now.setTimeInMillis(data * 1000);//毫秒数
        }


        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // Date.getTime is in milliseconds and is divided down to seconds to match loadData
                // and the reload above.
                data = (date.getTime() / 1000);
                //选择的时间
                if (data > System.currentTimeMillis() / 1000) {
                    // A date later than now, compared in seconds, is rejected: the user is told,
                    // data falls back to the marker and hasInput is cleared, so the field ends up
                    // empty.
                    LoyoToast.info(context, metaProperty.label + "不能大于当前时间");
                    data = Constants.DATE_1900_01_01;
                    hasInput = false;
                } else {
                    hasInput = true;
                }
                if (data != null && data > Constants.DATE_1900_01_01) {
                    inputView.setText(DateTool.getDateReal(data));
                } else {
                    inputView.setText("");
                }
            }
        }).setClearSelectDataListener(new OnClearSelectDataListener() {
            @Override
            public void clearData() {
                // Clearing resets data to the marker rather than to null, keeping it in the same
                // shape as after setup.
                inputView.setText("");
                data = Constants.DATE_1900_01_01;
                hasInput = false;
            }
        }).setRangDate(null, maxDate).build();

        // The range set above caps the picker at the moment it was built, and setDate opens it on
        // the stored birthday or on today.
        pvTime.setDate(now);
        pvTime.show();
    }


    @Override
    public void setReadOnly(Boolean readonly) {
        inputView.setEnabled(!readonly);
        // The status icon beside the title shows only while the field is editable. The edit-mode
        // hint reads metaProperty, so loadData must come first.
        if (readonly) {
            inputView.setHint("");
            mImgTitleRightStatus.setVisibility(GONE);
        } else {
            inputView.setHint(metaProperty.required ? "必填" : "");
            mImgTitleRightStatus.setVisibility(VISIBLE);
        }

    }

}
