/*
 * Form cell that holds a list of NewTag values and shows them as one string in an edit field.
 * Clicking the field (wired by DPTagCell_ViewBinding) asks the hosting context for a tag choice.
 * The context answers through response, which replaces the data, redraws the text and reports the
 * change. Both directions work only when the context implements DynamicPropertyRequestInterface.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.customer;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.customer.common.CustomerTagsDisplay;
import com.mirevik.oa.v2.activityui.customer.model.NewTag;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyResponseInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.MessageType;
import com.mirevik.oa.v2.common.dynamicproperty.common.RequestType;
import com.mirevik.oa.v2.common.dynamicproperty.common.ResponseType;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;

import java.util.ArrayList;
import java.util.HashMap;

public class DPTagCell extends DynamicPropertyCell<ArrayList<NewTag>> implements DynamicPropertyResponseInterface {

    TextView labelView;
    EditText inputView;
    View arrow;

    public DPTagCell(Context context) {
        super(context);
    }

    @Override
    protected void setup() {
        inflateView(R.layout.widget_action_pattern_cell);
        ButterKnife.bind(this, this);
        // Registering as a response listener is what lets response receive the chosen tags; other
        // contexts never deliver any.
        if (context instanceof DynamicPropertyRequestInterface) {
            ((DynamicPropertyRequestInterface) context).addResponseListener(this);
        }
    }

    public void onClick() {
        // The current tags go along as the extra argument, and nothing is sent when the context
        // lacks the request interface.
        if (context instanceof DynamicPropertyRequestInterface) {
            ((DynamicPropertyRequestInterface) context).request(RequestType.TAG, null, data);
        }
    }

    @Override
    public void loadData(PropertyModel metaProperty, ArrayList<NewTag> data) {
        this.metaProperty = metaProperty;
        this.data = data;
        labelView.setText(metaProperty.label);
        inputView.setHint(metaProperty.required ? "必填" : null);
        // Null data leaves the field's text as it was; only the label and hint change.
        if (data != null) {
            loadChoice();
        }
    }

    void loadChoice() {
        /*显示带"标签"的整个字符串*/
        String tagString = CustomerTagsDisplay.tagsToString(data);
        inputView.setText(tagString);
    }

    @Override
    public void response(ResponseType type, HashMap<String, Object> keyValue, Object extra) {
        if (type == ResponseType.Tag) {
            // Unchecked cast: the extra of a Tag response is taken to be an ArrayList<NewTag>, and
            // the old list is replaced rather than merged.
            data = (ArrayList<NewTag>) extra;
            loadChoice();
            hasInput = true;
            notifyDataChange(hasInput);
        }
    }

    @Override
    public void receiveMessage(MessageType messageType, HashMap<String, String> keyValue, Object extra) {

    }

    @Override
    public void setReadOnly(Boolean readOnly) {
        arrow.setVisibility(readOnly ? View.GONE : View.VISIBLE);
        // When editable, metaProperty is read, so loadData must have run first; read-only mode
        // always clears the hint.
        inputView.setHint(readOnly ? "" : metaProperty.required ? "必填" : "");
    }
}
