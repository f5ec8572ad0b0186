/*
 * Form cell for a follow-up record that shows a customer status chosen through the hosting
 * context. setup binds the views and registers the cell as a response listener when the context
 * implements the request interface. A tap on the field sends a CUSTOMER_STATUS request, and the
 * answer arrives in response as a CustomerStatus result that sets data, the field text and
 * hasInput. loadData resets the cell to a stored value and clears hasInput, and syncData reads the
 * trimmed field text back into data.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.follow;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyResponseInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.MessageType;
import com.mirevik.oa.v2.common.dynamicproperty.common.RequestType;
import com.mirevik.oa.v2.common.dynamicproperty.common.ResponseType;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;

import java.util.HashMap;

/**
 * com.mirevik.oa.v2.common.dynamicproperty.widget.follow
 * 添加/编辑跟进记录-客户状态
 */
public class DPCustomerStatusCell extends DynamicPropertyCell<String> implements DynamicPropertyResponseInterface {

    @BindView(R.id.label)
    TextView labelView;

    @BindView(R.id.edit)
    EditText etInput;

    @BindView(R.id.img_title_right_status)
    View arrow;

    @OnClick(R.id.edit)
    void onAdd1() {
        // Nothing is requested unless the context implements the request interface. Both extra
        // arguments are null.
        if (context instanceof DynamicPropertyRequestInterface) {
            DynamicPropertyRequestInterface requestInterface = (DynamicPropertyRequestInterface) this.context;
            requestInterface.request(RequestType.CUSTOMER_STATUS, null, null);
        }
    }

    public DPCustomerStatusCell(Context context) {
        super(context);
    }

    @Override
    protected void setup() {
        inflateView(R.layout.widget_action_pattern_cell);
        ButterKnife.bind(this, this);
        if (context instanceof DynamicPropertyRequestInterface) {
            DynamicPropertyRequestInterface requestInterface = (DynamicPropertyRequestInterface) this.context;
            requestInterface.addResponseListener(this);
        }
    }

    @Override
    protected void syncData() {
        // The text is trimmed, so "  Active " is stored as "Active". An empty field stores an
        // empty string.
        this.data = etInput.getText().toString().trim();
    }

    @Override
    public void loadData(PropertyModel metaProperty, String data) {
        // The cast is a no-op because data is already a String. metaProperty must be non-null for
        // the label and hint lines below.
        String string = (String) data;
        this.data = string;
        this.metaProperty=metaProperty;
        labelView.setText(this.metaProperty.label);
        // The hint is empty for optional properties and the select prompt for required ones. A
        // later setReadOnly(false) replaces it with its own choice: the required hint for required
        // properties, the select prompt otherwise.
        String hint = "";
        if (this.metaProperty.required) {
            hint = "请选择";
        }
        etInput.setHint(hint);
        etInput.setText(string);
        // Cleared so that a loaded value is not treated as a user choice until a response arrives.
        hasInput=false;
    }

    @Override
    public void setReadOnly(Boolean bReadOnly) {
        etInput.setEnabled(!bReadOnly);
        String hint = "请选择";
        if (bReadOnly) {
            etInput.setHint("");
        } else {
            if (this.metaProperty.required) {
                hint = "必填";
            }
            etInput.setHint(hint);
        }
    }
    @Override
    public void response(ResponseType type, HashMap<String, Object> info, Object data) {
        switch (type) {
            // Only CustomerStatus responses are handled. Any non-null value must be a String or
            // the cast throws. Appending "" leaves a non-null string unchanged. The null branch
            // stores null and empties the field, and hasInput becomes true in both branches.
            case CustomerStatus:
                if (data != null) {
                    String string = (String) data;
                    this.data = string;
                    etInput.setText(string + "");
                } else {
                    this.data = (String) data;
                    etInput.setText("");
                }
                hasInput = true;
                break;
        }
    }

    @Override
    public void receiveMessage(MessageType type, HashMap<String, String> info, Object data) {

    }
}
