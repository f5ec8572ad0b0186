/*
 * Form cell for a follow-up record that shows a customer tag picked through the hosting context.
 * setup binds the views, registers the cell for responses when the context implements the request
 * interface, and installs the length filters on the field. A tap on the field sends a CUSTOMER_TAG
 * request, and the picked tag returns through response as a CustomerTag result. loadData shows a
 * stored value and clears hasInput, response sets hasInput, and syncData copies the trimmed text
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
import com.mirevik.oa.v2.common.dynamicproperty.inputfilter.TextLengthFilter;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;

import java.util.HashMap;

/**
 * com.mirevik.oa.v2.common.dynamicproperty.widget.follow
 * 添加/编辑跟进记录-客户标签
 */
public class DPCustomerTagCell extends DynamicPropertyCell<String> implements DynamicPropertyResponseInterface {

    @BindView(R.id.label)
    TextView labelView;

    @BindView(R.id.edit)
    EditText etInput;

    @BindView(R.id.img_title_right_status)
    View arrow;

    @OnClick(R.id.edit)
    void onAdd1() {
        // This is skipped when the context does not implement the request interface. No extra
        // arguments go with CUSTOMER_TAG.
        if (context instanceof DynamicPropertyRequestInterface) {
            DynamicPropertyRequestInterface requestInterface = (DynamicPropertyRequestInterface) this.context;
            requestInterface.request(RequestType.CUSTOMER_TAG, null, null);
        }
    }

    public DPCustomerTagCell(Context context) {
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
        // setFilters replaces any filters the layout declared with the ones TextLengthFilter
        // builds for 50. setText also passes text through these filters, so values from loadData
        // and response go through them as well.
        etInput.setFilters(TextLengthFilter.newInstances(50));
    }

    @Override
    protected void syncData() {
        // Trimming turns "  VIP " into "VIP", and an empty field gives an empty string.
        this.data = etInput.getText().toString().trim();
    }

    @Override
    public void loadData(PropertyModel metaProperty, String data) {
        // The cast does nothing because data is already a String. metaProperty must be non-null
        // for the label and hint reads.
        String string = (String) data;
        this.data = string;
        this.metaProperty=metaProperty;
        labelView.setText(this.metaProperty.label);
        // Required properties get the required hint, and all others get the select prompt, the
        // same pair that setReadOnly(false) uses.
        String hint = "请选择";
        if (this.metaProperty.required) {
            hint = "必填";
        }
        etInput.setHint(hint);
        etInput.setText(string);
        // Reset so that only a response, not a load, counts as user input.
        hasInput=false;
    }

    public void setReadOnly(Boolean bReadOnly) {
        // The hint changes here, and the field is disabled while read-only.
        // metaProperty must be set by loadData before passing false.
        String hint = "请选择";
        etInput.setEnabled(!bReadOnly);
        if (bReadOnly) {
            etInput.setHint("");
        } else {
            // When editable, required properties get the required hint and others keep the select
            // prompt.
            if (this.metaProperty.required) {
                hint = "必填";
            }
            etInput.setHint(hint);
        }
    }
    @Override
    public void response(ResponseType type, HashMap<String, Object> info, Object data) {
        switch (type) {
            // Only CustomerTag responses are handled. Non-null data must be a String for the cast.
            // Null clears data and the field, and either outcome sets hasInput.
            case CustomerTag:
                this.data = (String) data;
                if (data != null) {
                    etInput.setText(this.data);
                }else {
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
