/*
 * A form cell for choosing a contact role that shows the chosen role's name in a tappable field.
 * setup registers the cell as a response listener on the context when that context implements
 * DynamicPropertyRequestInterface. Tapping the field sends a ROLE request there. A Role response,
 * or a direct setData call, stores the model, shows its name, and reports the change through
 * notifyDataChange. loadData fills the label, the required-field hint and the current name.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.customer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.contact.model.ContactsRoleModel;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyResponseInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.MessageType;
import com.mirevik.oa.v2.common.dynamicproperty.common.RequestType;
import com.mirevik.oa.v2.common.dynamicproperty.common.ResponseType;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;

import java.util.HashMap;

public class DPRoleChoiceCell extends DynamicPropertyCell<ContactsRoleModel> implements DynamicPropertyResponseInterface {

    @BindView(R.id.label)
    protected TextView labelView;
    @BindView(R.id.edit)
    protected EditText inputView;
    @BindView(R.id.img_title_right_status)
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
        ButterKnife.bind(this, this);

        if (context instanceof DynamicPropertyRequestInterface) {
            ((DynamicPropertyRequestInterface) context).addResponseListener(this);
        }
    }

    /**
     * Replaces the click listener on the input, including the one that calls onClick, so after
     * this call the ROLE request is no longer sent.
     */
    public void setChoiceRoleListener(OnClickListener listener) {
        inputView.setOnClickListener(listener);
    }

    @OnClick(R.id.edit)
    public void onClick() {
        if (context instanceof DynamicPropertyRequestInterface) {
            ((DynamicPropertyRequestInterface) context).request(RequestType.ROLE, null, null);
        }
    }

    @Override
    public void loadData(PropertyModel metaProperty, ContactsRoleModel data) {
        this.metaProperty = metaProperty;
        this.data = data;

        labelView.setText(metaProperty.label);
        inputView.setHint(metaProperty.required == true ? "必填" : null);
        // A null role leaves the field's previous text in place.
        if (data != null)
            inputView.setText(data.name);
    }

    @Override
    public void response(ResponseType responseType, HashMap<String, Object> params, Object data) {
        switch (responseType) {
            case Role:
                this.data = (ContactsRoleModel) data;
                inputView.setText(this.data.name);
                hasInput = true;
                notifyDataChange(hasInput);
                break;
        }
    }

    @Override
    public void receiveMessage(MessageType messageType, HashMap<String, String> params, Object data) {

    }

    /**
     * Has the same effect as a Role response, for callers that already hold the model.
     */
    public void setData(ContactsRoleModel data) {
        this.data = data;
        inputView.setText(this.data.name);
        hasInput = true;
        notifyDataChange(hasInput);


    }

    /**
     * The editable branch reads metaProperty, so loadData must have run first.
     */
    @Override
    public void setReadOnly(Boolean readOnly) {
        inputView.setEnabled(!readOnly);
        arrow.setVisibility(readOnly ? GONE : VISIBLE);

        if (readOnly)
            inputView.setHint("");
        else
            inputView.setHint(metaProperty.required == true ? "必填" : "");
    }
}
