/*
 * A form cell for a customer tag picked through the hosting context. A tap sends CUSTOMER_TAG, and
 * a CustomerTag response fills data and the text field and marks the value as entered. Text is
 * also capped through a length filter set up at construction. loadData must come before
 * setReadOnly, which reads metaProperty's required flag.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.follow;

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

/**
 * 客户标签
 */
public class DPCustomerTagCell extends DynamicPropertyCell<String> implements DynamicPropertyResponseInterface {

    public DPCustomerTagCell(Context context) {
        super(context);
    }

    TextView labelView;

    EditText etInput;

    View arrow;

    @Override
    protected void setup() {
        inflateView(R.layout.widget_action_pattern_cell);
        ButterKnife.bind(this, this);
        if (context instanceof DynamicPropertyRequestInterface) {
            DynamicPropertyRequestInterface callback = (DynamicPropertyRequestInterface) context;
            callback.addResponseListener(this);
        }
        // The filter is built with limit 50. setFilters replaces the whole filter array, so adding
        // another filter later needs to keep this one.
        etInput.setFilters(TextLengthFilter.newInstances(50));
    }

    @Override
    protected void syncData() {
        // Trims the shown text into data; an empty field yields an empty string.
        data = etInput.getText().toString().trim();
    }

    @Override
    public void loadData(NewPropertyModel metaProperty, String data) {
        this.data = data;
        this.metaProperty = metaProperty;
        labelView.setText(this.metaProperty.label);
        // The required flag picks the hint: "必填" for a required field, "请选择" otherwise.
        etInput.setHint(this.metaProperty.required ? "必填" : "请选择");
        etInput.setText(data);
        // A fresh load counts as untouched until a picker result arrives.
        hasInput = false;
    }

    @Override
    public void response(ResponseType type, HashMap<String, Object> optionsType, Object obj) {
        switch (type) {
            case CustomerTag:
                // obj must be a String or null; any other type throws ClassCastException here.
                data = (String) obj;
                if (obj != null) {
                    etInput.setText(data);
                } else {
                    etInput.setText("");
                }
                hasInput = true;
                break;
        }
    }

    @Override
    public void receiveMessage(MessageType type, HashMap<String, String> params, Object obj) {

    }

    @Override
    public void setReadOnly(Boolean isReadOnly) {
        // The hint changes and the field is disabled in read-only mode, so clicks do not reach
        // onAdd1.
        etInput.setEnabled(!isReadOnly);
        if (isReadOnly) {
            etInput.setHint("");
        } else {
            // Leaving read-only mode restores the same hints that loadData sets.
            etInput.setHint(metaProperty.required ? "必填" : "请选择");
        }
    }

    void onAdd1() {
        if (context instanceof DynamicPropertyRequestInterface) {
            DynamicPropertyRequestInterface callback = (DynamicPropertyRequestInterface) context;
            // The extra arguments are null, so the request carries only its type.
            callback.request(RequestType.CUSTOMER_TAG, null, null);
        }
    }

}
