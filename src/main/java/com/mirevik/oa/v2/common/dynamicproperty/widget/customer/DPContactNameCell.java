/*
 * Edits a contact name as a trimmed String and can fill it from a contact chosen through the
 * hosting context. Tapping the import button calls onAdd1, which sends a CONTACTNAME request to
 * the context. The context answers through response with ContactName, which replaces the text.
 * setup registers for those responses, loadData shows the stored name, and syncData reads the
 * trimmed text back into data.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.customer;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyResponseInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.MessageType;
import com.mirevik.oa.v2.common.dynamicproperty.common.RequestType;
import com.mirevik.oa.v2.common.dynamicproperty.common.ResponseType;
import com.mirevik.oa.v2.common.dynamicproperty.inputfilter.TextLengthFilter;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;

import java.util.HashMap;

/**
 * 动态属性 姓名CELL
 */
public class DPContactNameCell extends DynamicPropertyCell<String> implements DynamicPropertyResponseInterface {

    TextView tvName;

    View addButton1;

    EditText etInput;

    /**
     * Does nothing when the context does not implement DynamicPropertyRequestInterface, so no
     * response will arrive.
     */
    void onAdd1() {
        if (context instanceof DynamicPropertyRequestInterface) {
            ((DynamicPropertyRequestInterface) context).request(RequestType.CONTACTNAME, null, null);
        }
    }

    /**
     * setOnClickListener replaces the binding's debounced listener, so after this call taps reach
     * the given listener instead of onAdd1.
     */
    public void setChooseContactFromContactMaillistListener(OnClickListener listener) {
        addButton1.setOnClickListener(listener);
    }

    public DPContactNameCell(Context context) {
        super(context);
    }

    @Override
    protected void setup() {
        inflateView(R.layout.widget_contact_name_cell);
        ButterKnife.bind(this, this);
        if (context instanceof DynamicPropertyRequestInterface) {
            ((DynamicPropertyRequestInterface) context).addResponseListener(this);
        }

        etInput.addTextChangedListener(textWatcher);
        // Caps input with the 50-length filter set; setFilters replaces any earlier filters.
        etInput.setFilters(TextLengthFilter.newInstances(50));
        etInput.setOnFocusChangeListener(focusListener);
    }

    @Override
    protected void syncData() {
        data = etInput.getText().toString().trim();
    }

    @Override
    public void loadData(PropertyModel property, String data) {
        this.data = data;
        this.metaProperty = property;
        tvName.setText(this.metaProperty.label);

        etInput.setHint(metaProperty.required ? "必填" : "");
        etInput.setText(data);
        // Loaded names leave hasInput false, whereas response and setData, which carry a user's
        // choice, set it to true.
        hasInput = false;
    }

    @Override
    public void setReadOnly(Boolean readonly) {
        // Read-only also hides and disables the import button. Edit mode needs metaProperty from
        // loadData for the hint.
        etInput.setEnabled(!readonly);
        addButton1.setEnabled(!readonly);

        addButton1.setVisibility(readonly ? GONE : VISIBLE);
        if (readonly) {
            etInput.setHint("");
        } else {
            etInput.setHint(metaProperty.required ? "必填" : "");
        }
    }

    @Override
    public void receiveMessage(MessageType type, HashMap<String, String> extra, Object obj) {

    }

    @Override
    public void response(ResponseType type, HashMap<String, Object> extra, Object obj) {
        switch (type) {
            case ContactName:
                // A null obj clears both data and the text. Any other obj is cast to String, so a
                // non-String payload throws ClassCastException.
                if (obj != null) {
                    data = (String) obj;
                    etInput.setText(obj + "");
                } else {
                    data = (String) obj;
                    etInput.setText("");
                }
                hasInput = true;

                break;
        }
    }

    public void setData(String name) {
        data = name;
        etInput.setText(data);
        hasInput = true;
    }
}
