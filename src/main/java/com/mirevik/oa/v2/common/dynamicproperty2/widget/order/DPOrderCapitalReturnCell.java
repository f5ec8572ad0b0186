/*
 * Provides a form cell that shows the summed receivedMoney of a list of EstimateAdd entries. A tap
 * on the edit view sends an ORDER_CAPITAL_RETURN request to the hosting context and passes the
 * current list as payload. The host replies through response with an OrderCapitalReturn list. That
 * list replaces data, updates the shown sum and reports a change with hasInput set to true.
 * loadData shows the same sum for a list supplied up front.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.order;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirevik.oa.common.utils.NumberFormatTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.order.bean.EstimateAdd;
import com.mirevik.oa.v2.common.dynamicproperty2.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty2.common.DynamicPropertyResponseInterface;
import com.mirevik.oa.v2.common.dynamicproperty2.common.MessageType;
import com.mirevik.oa.v2.common.dynamicproperty2.common.RequestType;
import com.mirevik.oa.v2.common.dynamicproperty2.common.ResponseType;
import com.mirevik.oa.v2.common.dynamicproperty2.model.NewPropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.DynamicPropertyCell;

import java.util.ArrayList;
import java.util.HashMap;

public class DPOrderCapitalReturnCell extends DynamicPropertyCell<ArrayList<EstimateAdd>> implements DynamicPropertyResponseInterface{

    @BindView(R.id.label)
    TextView labelView;
    @BindView(R.id.edit)
    EditText inputView;
    @BindView(R.id.img_title_right_status)
    View arrow;

    @OnClick(R.id.edit)
    void onAction() {
        // The current list goes out as the request payload so the host can start from the existing
        // entries; data can still be null if neither loadData nor a response has set it.
        if (context instanceof DynamicPropertyRequestInterface) {
            ((DynamicPropertyRequestInterface) context).request(RequestType.ORDER_CAPITAL_RETURN, null, data);
        }
    }

    public DPOrderCapitalReturnCell(Context context) {
        super(context);
    }

    @Override
    protected void setup() {

        inflateView(R.layout.widget_action_pattern_cell);
        ButterKnife.bind(this, this);
        if (context instanceof DynamicPropertyRequestInterface) {
            ((DynamicPropertyRequestInterface) context).addResponseListener(this);
        }
    }

    @Override
    public void loadData(NewPropertyModel metaProperty, ArrayList<EstimateAdd> result) {

        data = result;
        this.metaProperty = metaProperty;
        labelView.setText(this.metaProperty.label);
        inputView.setHint(this.metaProperty.required ? "必填" : "");
        //Edit回显
        if (result != null) {
            double total = 0;
            for (EstimateAdd capitalReturn : result) {
                total += capitalReturn.receivedMoney;
            }
            // A zero sum, which includes an empty list, leaves the field blank so the hint shows.
            // For example, receivedMoney values of 300 and 200 display as 500 through
            // NumberFormatTool.format.
            if (total==0){
                inputView.setText("");
            }else {
                inputView.setText(NumberFormatTool.format(total));
            }
        }
    }

    @Override
    public void response(ResponseType type, HashMap<String, Object> condition, Object result) {

        if (type == ResponseType.OrderCapitalReturn
                && result instanceof ArrayList){
            data = (ArrayList<EstimateAdd>)result;
            double total = 0;
            // The instanceof check above tests only that the result is an ArrayList; its elements
            // are read as EstimateAdd in this loop.
            for (EstimateAdd capitalReturn : data) {
                total += capitalReturn.receivedMoney;
            }
            if (total==0){
                inputView.setText("");
            }else {
                inputView.setText(NumberFormatTool.format(total));
            }
            // A list from the host counts as user input and is reported through notifyDataChange.
            hasInput = true;
            notifyDataChange(hasInput);
        }
    }

    @Override
    public void setReadOnly(Boolean b) {
        // Only the arrow and the hint change here; the edit view's enabled state stays as it was.
        arrow.setVisibility(b ? View.GONE : View.VISIBLE);
        inputView.setHint(b ? "" : metaProperty.required ? "必填" : "");
    }

    @Override
    public void receiveMessage(MessageType type, HashMap<String, String> condition, Object result) {

    }
}
