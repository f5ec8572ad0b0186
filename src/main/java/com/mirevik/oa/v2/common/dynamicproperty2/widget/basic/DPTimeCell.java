/*
 * Time-of-day cell that stores the chosen hour and minute as display text. setup binds the views
 * and then gives the edit field a listener that opens a TimePickerView. Selecting a time writes
 * the formatted text to both the field and data and notifies a change, while clearing empties
 * both. loadData must run before setReadOnly, setCompress or a pick, since those read metaProperty
 * or data. setCompress restyles the views into a compact inline form.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.basic;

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
import com.mirevik.oa.v2.common.dynamicproperty2.model.NewPropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.DynamicPropertyCell;

import java.util.Date;

/**
 * 时间控件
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

    // 点击由setup中设置的监听处理
    @OnClick(R.id.edit)
    void onClick(){
    }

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

        // Set after ButterKnife.bind, so it replaces the listener that bind put on the same view,
        // and taps reach pickTime instead of the empty onClick; set before bind, it would be
        // overwritten and taps would do nothing.
        inputView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickTime();
            }
        });
    }

    /**
     * A disabled field receives no clicks, so the picker can no longer open.
     */
    public void setReadOnly() {
        inputView.setEnabled(false);
    }

    /**
     * Shows the stored string as it is; unlike a pick, it does not set hasInput or notify.
     */
    @Override
    public void loadData(NewPropertyModel metaProperty, String data) {
        this.metaProperty = metaProperty;
        this.data = data;
        labelView.setText(metaProperty.label);
        inputView.setHint(metaProperty.required ? "必填" : null);
        inputView.setText(data);
    }

    public void pickTime() {
        // Builds a new picker on every call.
        TimePickerView timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Date.getTime is in milliseconds, so it is divided by 1000 before DateTool
                // formats it as hour and minute. data then takes the displayed text, so the stored
                // and shown values match.
                inputView.setText(DateTool.getHourMinute(date.getTime() / 1000));
                data = inputView.getText().toString();
                hasInput = true;
                notifyDataChange(hasInput);
            }
        }).setClearSelectDataListener(new OnClearSelectDataListener() {
            @Override
            public void clearData() {
                // Clearing resets data to null and hasInput to false.
                inputView.setText("");
                data=null;
                hasInput = false;
            }
        }).setType(new boolean[]{false, false, false, true, true, false})
                .build();
        // The type flags keep only the hour and minute columns of the picker, which opens at the
        // time DateTool derives from the current data.
        timePickerView.setDate(DateTool.getTimeCalender(data));
        timePickerView.show();

    }

    /**
     * Needs metaProperty from loadData. Read-only hides the arrow and empties the hint.
     */
    @Override
    public void setReadOnly(Boolean isReadOnly) {
        arrow.setVisibility(isReadOnly ? View.GONE : View.VISIBLE);
        inputView.setHint(isReadOnly ? "" : metaProperty.required ? "必填" : "");
    }

    /**
     * Same compact styling as the other action-pattern cells: a 14sp grey label with a full-width
     * colon, a left-aligned input, 10dp top padding, no minimum height and cleared input margins.
     */
    @Override
    public void setCompress(Boolean isCompress) {
        int padding = DensityUtil.dp2px(context, 10);
        showLines = false;
        labelView.setTextColor(context.getResources().getColor(R.color.text66));
        labelView.setTextSize(14);
        labelView.setText(metaProperty.label + "：");
        inputView.setGravity(Gravity.LEFT);
        containerView.setPadding(0, padding, 0, 0);
        containerView.setMinimumHeight(0);
        inputView.setPadding(DensityUtil.dp2px(5), 0, 0, 0);
        LinearLayout.LayoutParams labelParams = (LinearLayout.LayoutParams) inputView.getLayoutParams();
        labelParams.setMargins(0, 0, 0, 0);
        inputView.setLayoutParams(labelParams);
        inputView.setTextColor(context.getResources().getColor(R.color.text66));
        inputView.setTextSize(14);
        // Redraw is requested on the container rather than on the cell.
        containerView.postInvalidate();
    }
}
