/*
 * Shows a capital-return plan field as a tappable row whose text is the summed planned money of a
 * list of plan entries. Tapping the text asks the hosting context to start a plan request, and the
 * answer comes back through response, which replaces the list, refreshes the total and reports the
 * change. setup must run first so the views are bound and the cell is registered for responses.
 * loadData then fills the label, required hint and total, and setReadOnly hides or shows the arrow
 * and hint.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.order;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirevik.oa.common.utils.NumberFormatTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.order.bean.PlanEstimateAdd;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyResponseInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.MessageType;
import com.mirevik.oa.v2.common.dynamicproperty.common.RequestType;
import com.mirevik.oa.v2.common.dynamicproperty.common.ResponseType;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;

import java.util.ArrayList;
import java.util.HashMap;

public class DPOrderPlanCapitalReturnCell extends DynamicPropertyCell<ArrayList<PlanEstimateAdd>> implements DynamicPropertyResponseInterface {

    @BindView(R.id.label)
    TextView labelView;

    @BindView(R.id.edit)
    EditText inputView;

    @BindView(R.id.img_title_right_status)
    View arrow;

    @OnClick(R.id.edit)
    void onAction() {
        // Nothing happens unless the context implements the request interface; the current list,
        // possibly null, travels with the request.
        if (context instanceof DynamicPropertyRequestInterface) {
            DynamicPropertyRequestInterface iContext = (DynamicPropertyRequestInterface) context;
            iContext.request(RequestType.ORDER_CAPITAL_RETURN_PLAN, null, data);
        }
    }

    public DPOrderPlanCapitalReturnCell(Context context) {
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
    public void loadData(PropertyModel metaProperty, ArrayList<PlanEstimateAdd> data) {
        this.data = data;
        this.metaProperty = metaProperty;

        labelView.setText(this.metaProperty.label);
        inputView.setHint(metaProperty.required ? "必填" : "");
        if (data != null) {
            // For entries with planMoney 1000 and 500 the total is 1500, formatted by
            // NumberFormatTool. A zero total, including an empty list, leaves the text empty so
            // the hint shows. A null list leaves the text as it was.
            double sum = 0.0d;
            for (PlanEstimateAdd bean : data) {
                sum += bean.planMoney;
            }
            if (sum == 0) {
                inputView.setText("");
            } else {
                inputView.setText(NumberFormatTool.format(sum));
            }
        }
    }

    @Override
    public void receiveMessage(MessageType type, HashMap<String, String> params, Object result) {

    }

    @Override
    public void response(ResponseType type, HashMap<String, Object> request, Object result) {
        // Only OrderPlanCapitalReturn responses with a list result are handled; the list replaces
        // data, and the cell counts as filled even when the total is zero.
        if (type == ResponseType.OrderPlanCapitalReturn && result instanceof ArrayList<?>) {
            data = (ArrayList<PlanEstimateAdd>) result;
            double sum = 0.0d;
            for (PlanEstimateAdd bean : data) {
                sum += bean.planMoney;
            }
            if (sum == 0) {
                inputView.setText("");
            } else {
                inputView.setText(NumberFormatTool.format(sum));
            }
            hasInput = true;
            notifyDataChange(hasInput);
        }
    }

    @Override
    public void setReadOnly(Boolean isReadOnly) {
        arrow.setVisibility(isReadOnly ? View.GONE : View.VISIBLE);
        // When isReadOnly is false this reads metaProperty, so loadData must have run first.
        inputView.setHint(isReadOnly ? "" : metaProperty.required ? "必填" : "");
    }
}
