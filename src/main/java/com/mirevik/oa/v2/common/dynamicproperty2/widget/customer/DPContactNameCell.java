/*
 * Edits a contact name as a trimmed String in one text field, with an import button that asks the
 * host for a name. When the context implements DynamicPropertyRequestInterface, setup registers
 * the cell as a response listener. The button's CONTACTNAME request then comes back through
 * response as a ContactName value that fills both data and the field. Typed text reaches data only
 * through syncData.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.customer;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty2.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty2.common.DynamicPropertyResponseInterface;
import com.mirevik.oa.v2.common.dynamicproperty2.common.MessageType;
import com.mirevik.oa.v2.common.dynamicproperty2.common.RequestType;
import com.mirevik.oa.v2.common.dynamicproperty2.common.ResponseType;
import com.mirevik.oa.v2.common.dynamicproperty2.inputfilter.TextLengthFilter;
import com.mirevik.oa.v2.common.dynamicproperty2.model.NewPropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.DynamicPropertyCell;

import java.util.HashMap;

public class DPContactNameCell extends DynamicPropertyCell<String> implements DynamicPropertyResponseInterface {

    EditText etInput;

    View addButton1;

    TextView tvName;


    /**
     * Sends a CONTACTNAME request with no map or payload; if the context is not a request
     * interface, the tap does nothing.
     */
    void onAdd1() {
        if (context instanceof DynamicPropertyRequestInterface) {
            DynamicPropertyRequestInterface requestInterface = (DynamicPropertyRequestInterface) context;
            requestInterface.request(RequestType.CONTACTNAME, null, null);
        }
    }


    public DPContactNameCell(Context context) {
        super(context);
    }

    @Override
    protected void setup() {
        inflateView(R.layout.widget_contact_name_cell);
        ButterKnife.bind(this, this);
        if (context instanceof DynamicPropertyRequestInterface) {
            DynamicPropertyRequestInterface requestInterface = (DynamicPropertyRequestInterface) context;
            requestInterface.addResponseListener(this);
        }
        etInput.addTextChangedListener(textWatcher);
        // Limits the name to 50 characters.
        etInput.setFilters(TextLengthFilter.newInstances(50));
        etInput.setOnFocusChangeListener(focusListener);
    }

    @Override
    protected void syncData() {
        // Trimmed, so an all-space entry becomes an empty string rather than spaces.
        data = etInput.getText().toString().trim();
    }

    @Override
    public void loadData(NewPropertyModel model, String data) {
        this.data = data;
        this.metaProperty = model;
        tvName.setText(metaProperty.label);
        etInput.setHint(metaProperty.required ? "必填" : "");
        etInput.setText(data);
        // Reset after setText so that a loaded name is not counted as user input.
        hasInput = false;
    }

    @Override
    public void setReadOnly(Boolean readOnly) {
        etInput.setEnabled(!readOnly);
        addButton1.setEnabled(!readOnly);
        // Read-only mode hides the import button entirely, on top of disabling it.
        addButton1.setVisibility(readOnly == true ? View.GONE : View.VISIBLE);
        if (readOnly == true) {
            etInput.setHint("");
        } else {
            etInput.setHint(metaProperty.required ? "必填" : "");
        }
    }

    @Override
    public void response(ResponseType type, HashMap<String, Object> map, Object datString) {
        switch (type) {
            case ContactName:
                // A null payload sets data to null and empties the field.
                if (datString != null) {
                    data = (String) datString;
                    etInput.setText(datString + "");
                } else {
                    data = (String) datString;
                    etInput.setText("");
                }
                // Unlike loadData, an imported name counts as input, so hasInput is set whether or
                // not a name came back.
                hasInput = true;
                break;
            default:
                break;
        }
    }

    @Override
    public void receiveMessage(MessageType type, HashMap<String, String> map, Object datString) {

    }
}
