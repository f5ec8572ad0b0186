/*
 * Form cell for a follow-up record that shows a contact role in a text field, where the value
 * comes from the hosting context instead of from typing. setup inflates the layout, binds the
 * views and, when the context implements the request interface, registers the cell as a response
 * listener. A tap on the field sends a ROLE request to that same context, and the chosen role
 * comes back through response. That method updates data and the field and sets hasInput. loadData
 * fills the label, hint and text and clears hasInput, and syncData copies the trimmed field text
 * back into data.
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
 * 跟进记录-添加/编辑联系人角色Cell
 */
public class DPContactRoleCell extends DynamicPropertyCell<String> implements DynamicPropertyResponseInterface {

    @BindView(R.id.label)
    TextView labelView;

    @BindView(R.id.edit)
    EditText etInput;

    @BindView(R.id.img_title_right_status)
    View arrow;

    /**
     * The request is only sent when the context implements the request interface, so with any
     * other context the tap does nothing. ROLE is sent with both extra arguments null.
     */
    @OnClick(R.id.edit)
    void onAdd1() {
        if (context instanceof DynamicPropertyRequestInterface) {
            DynamicPropertyRequestInterface requestInterface = (DynamicPropertyRequestInterface) this.context;
            requestInterface.request(RequestType.ROLE, null, null);
        }
    }

    public DPContactRoleCell(Context context) {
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
        // Trimming drops surrounding spaces, so field text "  Buyer " becomes data "Buyer". An
        // empty field yields an empty string, not null.
        this.data = etInput.getText().toString().trim();
    }

    @Override
    public void loadData(PropertyModel metaProperty, String data) {
        // setup must already have bound the views, and metaProperty must not be null, because the
        // label and hint are read from it below.
        this.data = data;
        this.metaProperty = metaProperty;
        labelView.setText(this.metaProperty.label);
        // A required property gets the required-field hint in place of the role prompt.
        String hint = "请选择角色";
        if (this.metaProperty.required) {
            hint = "必填";
        }
        etInput.setHint(hint);
        etInput.setText(data);
        // Reset so that a freshly loaded value does not count as user input. Only response sets it
        // back to true.
        hasInput = false;
    }

    /**
     * When bReadOnly is false, loadData must already have set metaProperty, since required is read
     * from it. Read-only clears the hint. Editable shows either the required hint or a generic
     * select prompt, which replaces the role prompt that loadData set.
     */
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
            case ContactRole:
                // Only ContactRole responses are handled, and other types leave the cell
                // untouched. data must be a String or null, or the cast throws ClassCastException.
                // A null result clears both data and the field, and hasInput is set either way.
                this.data = (String) data;
                if (data != null) {
                    etInput.setText(this.data);
                } else {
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
