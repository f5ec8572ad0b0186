/*
 * Shows a role choice in a dynamic property form. When the edit field is tapped, the cell asks the
 * hosting Context for a role, and the chosen ContactsRoleModel comes back through response.
 * Requests and replies go through the Context only when it implements
 * DynamicPropertyRequestInterface; otherwise taps do nothing and no reply listener is registered.
 * loadData must run before setReadOnly, since setReadOnly reads metaProperty.required.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.customer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.contact.model.ContactsRoleModel;
import com.mirevik.oa.v2.common.dynamicproperty2.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty2.common.DynamicPropertyResponseInterface;
import com.mirevik.oa.v2.common.dynamicproperty2.common.MessageType;
import com.mirevik.oa.v2.common.dynamicproperty2.common.RequestType;
import com.mirevik.oa.v2.common.dynamicproperty2.common.ResponseType;
import com.mirevik.oa.v2.common.dynamicproperty2.model.NewPropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.DynamicPropertyCell;

import java.util.HashMap;

/**
 * Holds a ContactsRoleModel as its data. The view fields are filled by
 * DPRoleChoiceCell_ViewBinding when setup calls ButterKnife.bind.
 */
public class DPRoleChoiceCell extends DynamicPropertyCell<ContactsRoleModel> implements DynamicPropertyResponseInterface {

    protected TextView labelView;

    protected  EditText inputView;

    View arrow;

    public DPRoleChoiceCell(Context context) {
        super(context);
    }

    public DPRoleChoiceCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DPRoleChoiceCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setup() {

        inflateView(R.layout.widget_action_pattern_cell);
        // Binding must follow inflateView, because the lookups need the label, edit and arrow
        // image views to be in the tree.
        ButterKnife.bind(this, this);

        // 注册响应事件
        if (context instanceof DynamicPropertyRequestInterface) {
            DynamicPropertyRequestInterface h = (DynamicPropertyRequestInterface) context;
            // The cell registers itself so the host can call response once a role has been picked.
            h.addResponseListener(this);
        }
    }

    public void onClick() {
        if (context instanceof DynamicPropertyRequestInterface) {
            DynamicPropertyRequestInterface h = (DynamicPropertyRequestInterface) context;
            // Sends no meta and no data, so the request carries no information about the current
            // role.
            h.request(RequestType.ROLE, null, null);
        }
    }

    /**
     * 加载数据
     */
    @Override
    public void loadData(NewPropertyModel property, ContactsRoleModel contactsRoleModel) {
        this.metaProperty = property;
        this.data = contactsRoleModel;

        labelView.setText(metaProperty.label);
        // A null hint clears any earlier hint when the property is optional.
        inputView.setHint(metaProperty.required ? "必填" : null);

        // With null data the text is left as it was, so loading with no role does not blank a
        // previously shown name.
        if (this.data != null) {
            this.inputView.setText(this.data.name);
        }
    }

    @Override
    public void response(ResponseType type, HashMap<String, Object> meta, Object dataObject) {

        switch (type) {
            // A Role reply replaces data with the returned object, shows its name, and marks the
            // cell as having input before notifying of the change. Other reply types are ignored.
            case Role : //角色
                data = (ContactsRoleModel)dataObject;
                inputView.setText(data.name);
                this.hasInput = true;
                notifyDataChange(this.hasInput);
                break;
            default:
                break;
        }

    }

    @Override
    public void setReadOnly(Boolean readOnly) {
        inputView.setEnabled(!readOnly);
        arrow.setVisibility(readOnly ? View.GONE : View.VISIBLE);
        // Read-only cells show no hint; editable cells show the required hint only when the
        // property is required.
        inputView.setHint(readOnly ? "" : (this.metaProperty.required ? "必填" : ""));
    }

    /**
     * Messages from other cells are ignored by this cell.
     */
    @Override
    public void receiveMessage(MessageType fromType, HashMap<String, String> meta, Object dataObject) {

    }

}
