/*
 * Shows a labelled time-of-day value stored as a String and edits it through a picker dialog
 * instead of typing. setup inflates the action layout, binds the views and routes taps on the
 * field to pickTime. The picker writes the chosen hour and minute back into the field and data and
 * reports the change through notifyDataChange. loadData must run before setReadOnly(false) or
 * setCompress, since both read metaProperty.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnClearSelectDataListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.common.utils.DensityUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;

import java.util.Date;

/**
 * 时间对象
 */
public class DPTimeCell extends DynamicPropertyCell<String> {

    @BindView(R.id.container)
    ViewGroup containerView;

    @BindView(R.id.label)
    TextView labelView;

    @BindView(R.id.edit)
    EditText inputView;

    @BindView(R.id.img_title_right_status)
    View arrow;


    public DPTimeCell(Context context) {
        super(context);
    }

    public DPTimeCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DPTimeCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setup() {
        inflateView(R.layout.widget_action_pattern_cell);
        ButterKnife.bind(this, this);
        // Installed after ButterKnife.bind, so this listener replaces the debouncing one the
        // binding set on the same field; a View holds only one click listener.
        inputView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickTime();
            }
        });
    }

    /**
     * Only disables the field; unlike setReadOnly(Boolean) it leaves the arrow and the hint as
     * they are.
     */
    public void setReadOnly() {
        inputView.setEnabled(false);
    }

    @Override
    public void loadData(PropertyModel meta, String data) {
        this.metaProperty = meta;
        this.data = data;
        labelView.setText(meta.label);
        inputView.setHint(meta.required ? "必填" : null);
        // A null data is passed straight to setText, and hasInput is left unchanged here.
        inputView.setText(data);
    }

    @OnClick(R.id.edit)
    void onClick() {

    }

    public void pickTime() {
        TimePickerView build = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // getTime is in milliseconds, so dividing by 1000 hands DateTool a value in
                // seconds.
                inputView.setText(DateTool.getHourMinute(date.getTime()/1000));
                // data is read back from the field, so it always equals the displayed hour-minute
                // text.
                data = inputView.getText().toString();
                hasInput = true;
                notifyDataChange(hasInput);
            }
        }).setClearSelectDataListener(new OnClearSelectDataListener() {
            @Override
            public void clearData() {
                inputView.setText("");
                data = null;
                hasInput = false;
            }
        }).setType(new boolean[]{false, false, false, true, true, false}).build();

        // Opens on the time DateTool derives from the current data.
        build.setDate(DateTool.getTimeCalender(data));
        build.show();
    }

    @Override
    public void setReadOnly(Boolean isReadOnly) {
        // The arrow is hidden in read-only mode because a disabled field no longer opens the
        // picker.
        arrow.setVisibility(isReadOnly ? View.GONE : View.VISIBLE);
        inputView.setEnabled(!isReadOnly);
        if (isReadOnly) {
            inputView.setHint("");
        } else {
            inputView.setHint(metaProperty.required ? "必填" : "");
        }
    }

    @Override
    public void setCompress(Boolean isCompress) {
        // The argument is not read; every call applies the same compact style and re-sets the
        // label from metaProperty with a full-width colon.
        int dp10 = DensityUtil.dp2px(context, 10);
        showLines = false;
        labelView.setTextColor(context.getResources().getColor(R.color.text66));
        labelView.setTextSize(14);
        labelView.setText(metaProperty.label+"：");
        inputView.setGravity(Gravity.LEFT);
        containerView.setPadding(0, dp10, 0, 0);
        containerView.setMinimumHeight(0);
        inputView.setPadding(DensityUtil.dp2px(5), 0, 0, 0);
        // The cast requires the field's parent to be a LinearLayout, otherwise it throws
        // ClassCastException.
        LinearLayout.LayoutParams ilp = (LinearLayout.LayoutParams) inputView.getLayoutParams();
        ilp.setMargins(0, 0, 0, 0);
        inputView.setLayoutParams(ilp);

        inputView.setTextColor(context.getResources().getColor(R.color.text66));
        inputView.setTextSize(14);
        containerView.postInvalidate();
    }
}
