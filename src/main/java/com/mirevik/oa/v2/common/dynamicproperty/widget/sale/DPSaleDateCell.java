/*
 * Shows a labeled date field for a dynamic property and keeps its value in the inherited data
 * field as seconds since the epoch. setup inflates the layout, binds the views, makes a tap on the
 * input call pickDate, and registers the cell as a response listener when the host context
 * implements DynamicPropertyRequestInterface. setup must run before loadData, which reads
 * metaProperty and fills the label, hint and text. pickDate opens a year-month-day picker seeded
 * from data. A selection is cut to the whole minute, converted to seconds, broadcast under the
 * cell's MessageType and reported through notifyDataChange. Clearing the picker sets data to null.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.sale;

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

public class DPSaleDateCell extends DynamicPropertyCell<Long> implements DynamicPropertyResponseInterface {
    @BindView(R.id.label)
    TextView labelView;

    @BindView(R.id.edit)
    public EditText inputView;

    /**
     * Trailing indicator that setReadOnly hides in read-only mode and shows while editing.
     */
    @BindView(R.id.img_title_right_status)
    View arrow;


    public DPSaleDateCell(Context context) {
        super(context);
    }

    public DPSaleDateCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DPSaleDateCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //====== override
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
        // Gives data a non-null starting number before loadData replaces it.
        data = Constants.DATE_1970_01_01;


        // Only a context implementing DynamicPropertyRequestInterface gets this cell as a
        // listener. The same check guards sendMessage, so in any other context the cell neither
        // receives nor broadcasts.
        if (context instanceof DynamicPropertyRequestInterface) {
            ((DynamicPropertyRequestInterface) context).addResponseListener(this);
        }
    }

    @Override
    public void loadData(PropertyModel propertyModel, Long value) {
        metaProperty = propertyModel;
        data = value;

        labelView.setText(metaProperty.label);
        // Required properties get the required hint; a null hint clears it for optional ones.
        inputView.setHint(metaProperty.required ? "必填" : null);

        // Null values and values at or below Constants.DATE_1970_01_01 show an empty field rather
        // than a formatted date. data still keeps the given value.
        if (value != null && value > Constants.DATE_1970_01_01) {
            inputView.setText(DateTool.getDateReal(value));
        } else {
            inputView.setText("");
        }
    }

    //====== public
    public void pickDate() {
        Calendar selectedDate = Calendar.getInstance();
        // data holds seconds, so it is multiplied by 1000 for Calendar's milliseconds. If data is
        // null or not above Constants.DATE_1900_01_01, the picker opens on the current time.
        if (data != null && data > Constants.DATE_1900_01_01 && data != 0) {
            selectedDate.setTimeInMillis(data * 1000);
        }

        TimePickerView pickerView;
        // In the setType array below, only the year, month and day columns are switched on; hour,
        // minute and second stay hidden.
        pickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Seconds and milliseconds are zeroed before the division by 1000, so the stored
                // value is a whole minute. For example, 10:15:42.300 is stored as the seconds for
                // 10:15:00.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(date.getTime());
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);

                // 秒级时间
                data = calendar.getTimeInMillis() / 1000;
                // 根据关联条件刷新
                if (context instanceof DynamicPropertyRequestInterface) {
                    ((DynamicPropertyRequestInterface) context).sendMessage(getSelfType(), null, data);
                }

                // The broadcast above runs first, so message listeners see the new seconds value
                // before the text and the hasInput flag change.
                inputView.setText(DateTool.getDateReal(data));
                hasInput = true;
                notifyDataChange(hasInput);
            }
        }).setClearSelectDataListener(new OnClearSelectDataListener() {
            @Override
            public void clearData() {
                // Clearing empties the field and nulls data, but it neither calls notifyDataChange
                // nor sends a message.
                inputView.setText("");
                hasInput = false;
                data = null;
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .build();
        // The seeded Calendar is applied after build, so the picker opens on data's date or on
        // today.
        pickerView.setDate(selectedDate);
        pickerView.show();
    }

    @Override
    public void receiveMessage(MessageType sender, HashMap<String, String> messageKey, Object obj) {
        if (getSelfType() == MessageType.NONE) {
            return;
        }
    }

    @Override
    public void response(ResponseType responseType, HashMap<String, Object> messageKey, Object obj) {
    }

    private void toast(String message) {
        if (context instanceof DynamicPropertyRequestInterface) {
            HashMap messageKey = new HashMap<String, String>() {
                {
                    put("msg", message);
                }
            };

            ((DynamicPropertyRequestInterface) context).request
                    (RequestType.TOAST, messageKey, message);
        }
    }

    /**
     * Maps the property name to the message type used when broadcasting; any name other than
     * startAt or endAt gives NONE. It reads metaProperty, so loadData must have run first.
     */
    private MessageType getSelfType() {
        // 新建订单
        if ("startAt".equals(metaProperty.name)) {
            return MessageType.ORDER_START_AT;
        } else if ("endAt".equals(metaProperty.name)) {
            return MessageType.ORDER_END_AT;
        }

        return MessageType.NONE;
    }

    @Override
    public void setReadOnly(Boolean readOnly) {
        // Read-only mode hides the arrow, disables the field and blanks the hint. Editable mode
        // restores the required hint or an empty one, which needs metaProperty to be loaded.
        arrow.setVisibility(readOnly ? GONE : VISIBLE);
        inputView.setEnabled(!readOnly);
        inputView.setHint(readOnly ? "" : (metaProperty.required ? "必填" : ""));
    }
}
