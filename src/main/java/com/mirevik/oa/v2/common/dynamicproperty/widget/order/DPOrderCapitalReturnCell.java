/*
 * Shows the summed receivedMoney of a list of EstimateAdd entries. Tapping the edit field calls
 * onAction, which passes the current list to the hosting context as an ORDER_CAPITAL_RETURN
 * request. The edited list comes back through response as an OrderCapitalReturn result. Both
 * loadData and response total receivedMoney over the list and leave the field empty when the sum
 * is zero. Only a response marks the cell as having input and notifies the change.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.order;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirevik.oa.common.utils.NumberFormatTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.order.bean.EstimateAdd;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyResponseInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.MessageType;
import com.mirevik.oa.v2.common.dynamicproperty.common.RequestType;
import com.mirevik.oa.v2.common.dynamicproperty.common.ResponseType;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 回款计划
 * <p>
 * DPOrderCapitalReturnCell
 */

public class DPOrderCapitalReturnCell extends DynamicPropertyCell<ArrayList<EstimateAdd>> implements DynamicPropertyResponseInterface {
    TextView labelView;

    EditText inputView;

    View arrow;

    /**
     * Bound to clicks on the edit field. A context that does not implement the request interface
     * makes the tap do nothing.
     */
    void onAction() {
        if (context instanceof DynamicPropertyRequestInterface) {
            DynamicPropertyRequestInterface requestObserver = (DynamicPropertyRequestInterface) context;
            requestObserver.request(RequestType.ORDER_CAPITAL_RETURN, null, data);
        }
    }

    public DPOrderCapitalReturnCell(Context context) {
        super(context);
    }

    @Override
    protected void setup() {
        // The layout must supply the label, edit and arrow views that the binding looks up.
        inflateView(R.layout.widget_action_pattern_cell);
        ButterKnife.bind(this, this);
        // 注册以接收响应消息
        if (context instanceof DynamicPropertyRequestInterface) {
            DynamicPropertyRequestInterface requestObserver = (DynamicPropertyRequestInterface) context;
            requestObserver.addResponseListener(this);
        }
    }

    @Override
    public void loadData(PropertyModel metaProperty, ArrayList<EstimateAdd> data) {
        this.data = data;
        this.metaProperty = metaProperty;
        labelView.setText(this.metaProperty.label);
        inputView.setHint(this.metaProperty.required ? "必填" : "");
        // A null list leaves the text untouched. Example: receivedMoney values of 300.0 and 200.0
        // show 500.0 through NumberFormatTool, while an empty list or all zeros shows an empty
        // field rather than 0.
        if (data != null) {
            double total = 0;

            for (EstimateAdd estimateAdd : data) {
                total += estimateAdd.receivedMoney;
            }

            if (total == 0) {
                inputView.setText("");
            } else {
                inputView.setText(NumberFormatTool.format(total));
            }
        }
    }

    @Override
    public void response(ResponseType type, HashMap<String, Object> props, Object result) {
        if (type == ResponseType.OrderCapitalReturn) {
            if (result instanceof ArrayList) {
                // The result replaces data outright. Its elements are assumed to be EstimateAdd;
                // another type fails in the loop with ClassCastException.
                this.data = (ArrayList<EstimateAdd>) result;

                double total = 0;

                for (EstimateAdd estimateAdd : this.data) {
                    total += estimateAdd.receivedMoney;
                }

                if (total == 0) {
                    inputView.setText("");
                } else {
                    inputView.setText(NumberFormatTool.format(total));
                }
                // Unlike loadData, a response counts as user input and is reported through
                // notifyDataChange, even when the total is zero.
                this.hasInput = true;
                notifyDataChange(this.hasInput);
            }
        }
    }

    @Override
    public void receiveMessage(MessageType type, HashMap<String, String> props, Object result) {

    }

    @Override
    public void setReadOnly(Boolean readOnly) {
        // Only the arrow and hint change; the field's enabled state is left as it is. metaProperty
        // must already be set by loadData for the editable branch.
        arrow.setVisibility(readOnly ? View.GONE : View.VISIBLE);
        if (readOnly) {
            inputView.setHint("");
        } else {
            inputView.setHint(metaProperty.required ? "必填" : "");
        }
    }

}
