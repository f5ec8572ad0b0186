/*
 * A form cell that shows a customer status name and lets the user change it by tapping. setup
 * registers the cell as a response listener on the context when that context implements
 * DynamicPropertyRequestInterface. A tap sends a STATUS request carrying the current status id,
 * and a Status response stores the new model and reports the change. When no status is set, the
 * field reads "新建". validateMessage returns null, so the cell never supplies a validation message.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.customer;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.customer.model.CustomerStatusItemModel;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyResponseInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.MessageType;
import com.mirevik.oa.v2.common.dynamicproperty.common.RequestType;
import com.mirevik.oa.v2.common.dynamicproperty.common.ResponseType;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;

import java.util.HashMap;

public class DPStatusCell extends DynamicPropertyCell<CustomerStatusItemModel> implements DynamicPropertyResponseInterface {

    @BindView(R.id.label)
    protected TextView labelView;
    @BindView(R.id.edit)
    protected EditText inputView;
    @BindView(R.id.img_title_right_status)
    View arrow;

    public DPStatusCell(Context context) {
        super(context);
    }

    @Override
    protected void setup() {
        inflateView(R.layout.widget_action_pattern_cell);
        ButterKnife.bind(this, this);

        if (context instanceof DynamicPropertyRequestInterface) {
            ((DynamicPropertyRequestInterface) context).addResponseListener(this);
        }
    }

    @OnClick(R.id.edit)
    public void onClick() {
        if (context instanceof DynamicPropertyRequestInterface) {
            // statusId is put only when a status is held; its value can still be null or empty.
            HashMap<String, String> params = new HashMap<>();
            if (data != null)
                params.put("statusId", data.id);
            ((DynamicPropertyRequestInterface) context).request(RequestType.STATUS, params, null);
        }
    }

    @Override
    public void loadData(PropertyModel metaProperty, CustomerStatusItemModel data) {
        this.metaProperty = metaProperty;
        this.data = data;

        labelView.setText(metaProperty.label);
        inputView.setHint(metaProperty.required == true ? "必填" : null);
        // A status with an empty id counts as unset and shows "新建".
        if (data != null && !TextUtils.isEmpty(data.id))
            inputView.setText(data.name);
        else
            inputView.setText("新建");
    }

    @Override
    public void response(ResponseType responseType, HashMap<String, Object> params, Object data) {
        // A null response payload is accepted, and the field falls back to "新建".
        if (responseType == ResponseType.Status) {
            this.data = (CustomerStatusItemModel) data;
            if (this.data != null)
                inputView.setText(this.data.name);
            else
                inputView.setText("新建");
            hasInput = true;
            notifyDataChange(hasInput);
        }
    }

    @Override
    public void receiveMessage(MessageType messageType, HashMap<String, String> params, Object data) {

    }

    /**
     * The editable branch reads metaProperty, so loadData must have run first.
     */
    @Override
    public void setReadOnly(Boolean readOnly) {
        // The arrow and hint change, and the field is disabled while read-only.
        arrow.setVisibility(readOnly ? GONE : VISIBLE);
        inputView.setEnabled(!readOnly);

        if (readOnly)
            inputView.setHint("");
        else
            inputView.setHint(metaProperty.required == true ? "必填" : "");
    }

    @Override
    public String validateMessage() {
        return null;
    }
}
