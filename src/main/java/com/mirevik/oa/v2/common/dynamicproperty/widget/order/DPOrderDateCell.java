/*
 * Lets the user pick a date and time, stored as a Long of seconds since the epoch. setup gives
 * data the DATE_1970_01_01 constant and registers the cell as a response listener; loadData then
 * shows any stored value greater than that constant. Tapping the field opens a picker at the
 * stored time. A choice is cut to the whole minute, sent to the context tagged by getSelfType,
 * shown, and reported as user input. Clearing in the picker empties the field and sets data to
 * null.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.order;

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
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty.common.Constants;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyResponseInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.MessageType;
import com.mirevik.oa.v2.common.dynamicproperty.common.RequestType;
import com.mirevik.oa.v2.common.dynamicproperty.common.ResponseType;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * 日期选择
 * <p>
 * DPOrderDateCell
 */

public class DPOrderDateCell extends DynamicPropertyCell<Long> implements DynamicPropertyResponseInterface {

    TextView labelView;

    public EditText inputView;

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

        inputView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickDate();
            }
        });
        // Gives data a non-null default; loadData overwrites it, possibly with null.
        this.data = Constants.DATE_1970_01_01;
        // 注册以接收响应消息
        if (context instanceof DynamicPropertyRequestInterface) {
            DynamicPropertyRequestInterface requestObserver = (DynamicPropertyRequestInterface) context;
            requestObserver.addResponseListener(this);
        }
    }

    @Override
    public void loadData(final PropertyModel metaProperty, Long data) {
        this.metaProperty = metaProperty;
        this.data = data;
        labelView.setText(metaProperty.label);
        inputView.setHint(metaProperty.required ? "必填" : null);
        // Null and values at or below DATE_1970_01_01 show as empty text; larger values are
        // formatted by DateTool.
        if (data != null && data > Constants.DATE_1970_01_01) {
            inputView.setText(DateTool.getDateTimeReal(data));
        } else {
            inputView.setText("");
        }
    }

    public void pickDate() {
        Calendar calendar = Calendar.getInstance();
        // Only a nonzero stored time above DATE_1900_01_01 seeds the picker; otherwise it opens at
        // the current time. The value is in seconds, so 1700000000 becomes 1700000000000 ms.
        if (data != null && data > Constants.DATE_1900_01_01 && data != 0) {
            calendar.setTimeInMillis(data * 1000);
        }

        TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                final Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(date.getTime());
                // Zeroing seconds and milliseconds before dividing by 1000 stores whole minutes: a
                // pick at 12:34:56.789 stores the epoch second of 12:34:00.
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                data = calendar.getTimeInMillis() / 1000;
                if (context instanceof DynamicPropertyRequestInterface) {
                    DynamicPropertyRequestInterface requstInterface = (DynamicPropertyRequestInterface) context;
                    // The tag comes from the property name; a name other than startAt or endAt
                    // sends MessageType.NONE.
                    requstInterface.sendMessage(getSelfType(), null, data);
                }
                inputView.setText(DateTool.getDateTimeReal(data));
                hasInput = true;
                notifyDataChange(hasInput);
            }
        }).setClearSelectDataListener(new OnClearSelectDataListener() {
            @Override
            public void clearData() {
                // Clearing sets data to null, not to the 1970 default, and does not call
                // notifyDataChange.
                inputView.setText("");
                hasInput = false;
                data = null;
            }
        }).setType(new boolean[]{true, true, true, true, true, false}).build();
        // Opens the picker at the calendar prepared from data, not the one inside the listener.
        pvTime.setDate(calendar);
        pvTime.show();
    }

    @Override
    public void response(ResponseType type, HashMap<String, Object> props, Object result) {

    }

    @Override
    public void receiveMessage(MessageType type, HashMap<String, String> props, Object result) {
        if (getSelfType() == MessageType.NONE) {
            return;
        }
    }


    private void toast(final String msg) {
        if (context instanceof DynamicPropertyRequestInterface) {
            DynamicPropertyRequestInterface requestObserver = (DynamicPropertyRequestInterface) context;
            HashMap<String, String> props = new HashMap<String, String>() {
                {
                    put("msg", msg);
                }
            };
            requestObserver.request(RequestType.TOAST, props, msg);
        }
    }

    /**
     * Maps the property name to the message tag used by pickDate. It reads metaProperty, so
     * picking must not happen before loadData.
     */
    private MessageType getSelfType() {
        if ("startAt".equals(metaProperty.name)) {
            return MessageType.ORDER_START_AT;
        } else if ("endAt".equals(metaProperty.name)) {
            return MessageType.ORDER_END_AT;
        }
        return MessageType.NONE;
    }

    @Override
    public void setReadOnly(Boolean readOnly) {
        // Read-only hides the arrow and hint but keeps the click listener, so the field's enabled
        // state is unchanged here.
        arrow.setVisibility(readOnly ? View.GONE : View.VISIBLE);
        if (readOnly) {
            inputView.setHint("");
        } else {
            inputView.setHint(metaProperty.required ? "必填" : "");
        }
    }
}
