/*
 * Form cell for a new follow-up record that shows a contact name chosen through the hosting
 * context. setup binds the views, registers the cell as a response listener when the context
 * implements the request interface, and applies the length filters to the field. A tap on the
 * field sends a CONTACTNAME request, and the selected name comes back in response as a ContactName
 * result. loadData shows a stored name and clears hasInput, response sets hasInput, and syncData
 * reads the trimmed text back into data.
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
 * 新建跟进记录联系人
 */
public class DPFollowContactNameCell extends DynamicPropertyCell<String> implements DynamicPropertyResponseInterface {
    @BindView(R.id.label)
    TextView labelView;

    @BindView(R.id.edit)
    EditText inputView;

    @BindView(R.id.img_title_right_status)
    View arrow;

    public DPFollowContactNameCell(Context context) {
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
        // setFilters replaces the layout's filters with those TextLengthFilter builds for 50.
        // setText runs through them too, so values from loadData and response are filtered as
        // well.
        inputView.setFilters(TextLengthFilter.newInstances(50));
    }

    @Override
    protected void syncData() {
        // The text is trimmed, so "  Li Wei " becomes "Li Wei". An empty field stores an empty
        // string.
        this.data = inputView.getText().toString().trim();
    }

    @Override
    public void loadData(PropertyModel metaProperty, String data) {
        // The cast has no effect because data is already a String. metaProperty must be non-null
        // for the label and hint reads.
        String string = (String) data;
        this.data = string;
        this.metaProperty = metaProperty;
        labelView.setText(this.metaProperty.label);
        // Required properties show the required hint and all others the select prompt.
        String hint = "请选择";
        if (this.metaProperty.required) {
            hint = "必填";
        }
        inputView.setHint(hint);
        inputView.setText(string);
        // Cleared so that a loaded name is not counted as input. response sets it again.
        hasInput = false;
    }

    @Override
    public void setReadOnly(Boolean bReadOnly) {

    }

    @Override
    public void response(ResponseType type, HashMap<String, Object> info, Object data) {
        switch (type) {
            case ContactName:
                // Only ContactName responses are handled. Non-null data must be a String or the
                // cast throws. Appending "" does not change a non-null string. Null empties the
                // field, and hasInput is set in both cases.
                this.data = (String) data;
                if (data != null) {
                    inputView.setText(data + "");
                } else {
                    inputView.setText("");
                }
                hasInput = true;
                break;
        }
    }

    @Override
    public void receiveMessage(MessageType type, HashMap<String, String> info, Object data) {

    }

    /**
     * The name request is only sent when the context implements the request interface. Both extra
     * arguments are null.
     */
    @OnClick(R.id.edit)
    void onAdd1() {
        if (context instanceof DynamicPropertyRequestInterface) {
            DynamicPropertyRequestInterface requestInterface = (DynamicPropertyRequestInterface) this.context;
            requestInterface.request(RequestType.CONTACTNAME, null, null);
        }
    }
}
