/*
 * Shows a customer's tags as text in a dynamic property form and lets the host Context choose a
 * new set. A tap sends a TAG request with the current list as data. A Tag reply replaces the list,
 * redraws the text through CustomerTagsDisplay.tagsToString, and flags the cell as having input.
 * Requests and replies need a Context that implements DynamicPropertyRequestInterface, and
 * loadData must run before setReadOnly.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.customer;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.customer.common.CustomerTagsDisplay;
import com.mirevik.oa.v2.activityui.customer.model.NewTag;
import com.mirevik.oa.v2.common.dynamicproperty2.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty2.common.DynamicPropertyResponseInterface;
import com.mirevik.oa.v2.common.dynamicproperty2.common.MessageType;
import com.mirevik.oa.v2.common.dynamicproperty2.common.RequestType;
import com.mirevik.oa.v2.common.dynamicproperty2.common.ResponseType;
import com.mirevik.oa.v2.common.dynamicproperty2.model.NewPropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.DynamicPropertyCell;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 客户积签
 */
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

        // 注册响应事件
        if (context instanceof DynamicPropertyRequestInterface) {
            DynamicPropertyRequestInterface h = (DynamicPropertyRequestInterface) context;
            h.addResponseListener(this);
        }
    }

    public void onClick() {
        if (context instanceof DynamicPropertyRequestInterface) {
            DynamicPropertyRequestInterface h = (DynamicPropertyRequestInterface) context;
            // Passes the current tag list as the data argument; it stays null until loadData or a
            // Tag reply sets it.
            h.request(RequestType.TAG, null, this.data);
        }
    }

    /**
     * 加载数据
     */
    @Override
    public void loadData(NewPropertyModel property, ArrayList<NewTag> tags) {
        this.metaProperty = property;
        this.data = tags;

        labelView.setText(metaProperty.label);
        inputView.setHint(metaProperty.required ? "必填" : null);

        // A null list leaves the input text as it was instead of being formatted.
        if (this.data != null) {
            loadChoice();
        }
    }

    /**
     * Rebuilds the input text from the whole current list, so each call replaces the shown text
     * rather than appending to it.
     */
    void loadChoice() {

        String str = CustomerTagsDisplay.tagsToString(this.data);

        this.inputView.setText(str);
    }

    @Override
    public void receiveMessage(MessageType fromType, HashMap<String, String> meta, Object dataObject) {

    }

    @Override
    public void response(ResponseType type, HashMap<String, Object> meta, Object dataObject) {

        if (type == ResponseType.Tag) { //选中积签
            // Tag replies must carry an ArrayList of NewTag; this cast is unchecked against the
            // generic element type.
            data = (ArrayList<NewTag>)dataObject;
            loadChoice();
            this.hasInput = true;
            notifyDataChange(this.hasInput);
        }
    }

    @Override
    public void setReadOnly(Boolean readOnly) {
        arrow.setVisibility(readOnly ? View.GONE : View.VISIBLE);
        // Read-only hides the arrow and drops the hint. When editable, the required hint returns
        // only for required properties.
        inputView.setHint(readOnly ? "" : (this.metaProperty.required ? "必填" : ""));
    }
}
