/*
 * Provides a form cell for a date and time, stored in data as seconds since the epoch. A tap on
 * the edit view opens a TimePickerView that starts at the stored time, or at the current time. A
 * pick sets data to that minute with the seconds dropped. It then sends the value to the host
 * under a message type chosen from the property name, shows it and reports a change. The picker's
 * clear action empties both the text and data. setup gives data a starting value, and loadData
 * overwrites it.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnClearSelectDataListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty2.common.Constants;
import com.mirevik.oa.v2.common.dynamicproperty2.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty2.common.DynamicPropertyResponseInterface;
import com.mirevik.oa.v2.common.dynamicproperty2.common.MessageType;
import com.mirevik.oa.v2.common.dynamicproperty2.common.RequestType;
import com.mirevik.oa.v2.common.dynamicproperty2.common.ResponseType;
import com.mirevik.oa.v2.common.dynamicproperty2.model.NewPropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.DynamicPropertyCell;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class DPOrderDateCell extends DynamicPropertyCell<Long> implements DynamicPropertyResponseInterface {

    @BindView(R.id.label)
    TextView labelView;
    @BindView(R.id.edit)
    public EditText inputView;
    @BindView(R.id.img_title_right_status)
    View arrow;

    public DPOrderDateCell(Context context) {
        super(context);
    }

    public DPOrderDateCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DPOrderDateCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setup() {

        inflateView(R.layout.widget_action_pattern_cell);
        ButterKnife.bind(this, this);
        // The cell attaches its own click handler here, because its binding class adds no
        // listeners.
        inputView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                pickDate();
            }
        });
        data = Constants.DATE_1970_01_01;
        if (context instanceof DynamicPropertyRequestInterface) {
            ((DynamicPropertyRequestInterface) context).addResponseListener(this);
        }
    }

    @Override
    public void loadData(NewPropertyModel metaProperty, Long data) {

        this.metaProperty = metaProperty;
        this.data = data;

        labelView.setText(metaProperty.label);
        inputView.setHint(metaProperty.required ? "必填" : null);
        // The text is cleared for null and for any value not above Constants.DATE_1970_01_01; only
        // larger values are formatted.
        if (data != null && data > Constants.DATE_1970_01_01) {
            inputView.setText(DateTool.getDateTimeReal(data));
        } else {
            inputView.setText("");
        }
    }

    public void pickDate() {

        Calendar calendar = Calendar.getInstance();

        // data is in seconds, hence the factor of 1000: 1600000000 becomes 1600000000000 ms. A
        // value that fails these checks leaves the picker at the current time.
        if (data != null && data > Constants.DATE_1900_01_01 && data != 0) {
            calendar.setTimeInMillis(data * 1000);
        }

        // setType's six flags turn on the first five picker columns and turn off the last one; the
        // seconds are set to zero below in any case.
        TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(date.getTime());
                // Setting seconds and milliseconds to zero and then dividing by 1000 gives a whole
                // minute in seconds; a pick at 10:30:45.123 stores the epoch second for 10:30:00.
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                data = calendar.getTimeInMillis() / 1000;
                // The message goes out before the text and the change notification, so other cells
                // receive the new time first.
                if (context instanceof DynamicPropertyRequestInterface) {
                    ((DynamicPropertyRequestInterface) context).
                        sendMessage(getSelfType(), null, data);
                }
                inputView.setText(DateTool.getDateTimeReal(data));
                hasInput = true;
                notifyDataChange(hasInput);
            }
        }).setClearSelectDataListener(new OnClearSelectDataListener() {
            @Override
            public void clearData() {
                inputView.setText("");
                // Clearing sets data to null rather than the setup default, and it does not call
                // notifyDataChange.
                data = null;
                hasInput = false;
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
            .build();
        pvTime.setDate(calendar);
        pvTime.show();
    }

    @Override
    public void receiveMessage(MessageType type, HashMap<String, String> condition, Object result) {

        if (getSelfType() == MessageType.NONE) {

        }
    }

    @Override
    public void response(ResponseType type, HashMap<String, Object> condition, Object result) {

    }

    private void toast(String message) {

        if (context instanceof DynamicPropertyRequestInterface) {
            HashMap<String, String> c = new HashMap<String, String>() {{
                put("msg", message);
            }};
            ((DynamicPropertyRequestInterface) context).request(RequestType.TOAST, c, message);
        }
    }

    /**
     * Maps the property name startAt to ORDER_START_AT and endAt to ORDER_END_AT; any other name
     * gives MessageType.NONE.
     */
    private MessageType getSelfType(){

        if ("startAt".equals(metaProperty.name)){
            return MessageType.ORDER_START_AT;
        } else if ("endAt".equals(metaProperty.name)){
            return MessageType.ORDER_END_AT;
        } else {
            return MessageType.NONE;
        }
    }

    @Override
    public void setReadOnly(Boolean b) {
        // Only the arrow and the hint change; the edit view stays clickable.
        arrow.setVisibility(b ? View.GONE : View.VISIBLE);
        inputView.setHint(b ? "" : metaProperty.required ? "必填" : "");
    }
}
