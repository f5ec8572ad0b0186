/*
 * Shows a customer status in a dynamic property form and lets the user pick another one through
 * the hosting Context. Tapping the edit field sends a STATUS request carrying the current status
 * id. The host answers through response with a CustomerStatusItemModel or null, which the cell
 * shows by name or as '新建'. Requests and replies go through the Context only when it implements
 * DynamicPropertyRequestInterface, and loadData must run before setReadOnly, which reads
 * metaProperty.required.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.customer;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.customer.model.CustomerStatusItemModel;
import com.mirevik.oa.v2.common.dynamicproperty2.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty2.common.DynamicPropertyResponseInterface;
import com.mirevik.oa.v2.common.dynamicproperty2.common.MessageType;
import com.mirevik.oa.v2.common.dynamicproperty2.common.RequestType;
import com.mirevik.oa.v2.common.dynamicproperty2.common.ResponseType;
import com.mirevik.oa.v2.common.dynamicproperty2.model.NewPropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.DynamicPropertyCell;

import java.util.HashMap;

/**
 * 客户状态
 */
public class DPStatusCell extends DynamicPropertyCell<CustomerStatusItemModel> implements DynamicPropertyResponseInterface {

    protected TextView labelView;

    protected EditText inputView;

    View arrow;

    public DPStatusCell(Context context) {
        super(context);
    }

    @Override
    protected void setup() {

        inflateView(R.layout.widget_action_pattern_cell);
        // Must run after inflateView so the label, edit and arrow views exist when the lookups
        // happen.
        ButterKnife.bind(this, this);

        // 注册响应事件
        if (context instanceof DynamicPropertyRequestInterface) {
            DynamicPropertyRequestInterface h = (DynamicPropertyRequestInterface) context;
            h.addResponseListener(this);
        }
    }

    public void onClick() {
        if (context instanceof DynamicPropertyRequestInterface) {
            DynamicPropertyRequestInterface h = (DynamicPropertyRequestInterface) context;

            // The map is sent even when empty, so the host always receives a non-null meta from
            // this cell.
            HashMap<String, String> meta = new HashMap<String, String>();

            if (data != null) {
                // The current status id goes under statusId; if data has a null id, the key is
                // stored with a null value.
                meta.put("statusId", this.data.id);
            }

            h.request(RequestType.STATUS, meta, null);
        }
    }

    /**
     * 加载数据
     */
    @Override
    public void loadData(NewPropertyModel property, CustomerStatusItemModel item) {
        this.metaProperty = property;
        this.data = item;

        labelView.setText(metaProperty.label);
        inputView.setHint(metaProperty.required ? "必填" : null);

        // Data with an empty or null id is shown as '新建', the same as missing data. For example,
        // an item with id "" and name "A" still displays '新建'.
        if (this.data != null && !TextUtils.isEmpty(this.data.id)) {
            this.inputView.setText(this.data.name);
        }
        else
        {
            this.inputView.setText("新建");
        }
    }

    @Override
    public void response(ResponseType type, HashMap<String, Object> meta, Object dataObject) {

        // Unlike loadData, a non-null reply shows its name even when its id is empty. A null reply
        // shows '新建' and still counts as input.
        if (type == ResponseType.Status) { //客户状态
            data = (CustomerStatusItemModel)dataObject;
            if (data != null) {
                this.inputView.setText(this.data.name);
            }
            else
            {
                this.inputView.setText("新建");
            }
            this.hasInput = true;
            notifyDataChange(this.hasInput);
        }
    }

    @Override
    public void receiveMessage(MessageType fromType, HashMap<String, String> meta, Object dataObject) {

    }

    @Override
    public String validateMessage() {
        // Always returns null, so this cell never supplies a validation message.
        return null;
    }

    @Override
    public void setReadOnly(Boolean readOnly) {
        // The arrow and hint change, and the input is disabled while read-only.
        arrow.setVisibility(readOnly ? View.GONE : View.VISIBLE);
        inputView.setEnabled(!readOnly);
        inputView.setHint(readOnly ? "" : (this.metaProperty.required ? "必填" : ""));
    }
}
