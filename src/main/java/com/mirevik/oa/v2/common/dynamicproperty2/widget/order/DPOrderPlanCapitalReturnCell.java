/*
 * Shows a list of planned capital-return entries as one field whose text is the formatted sum of
 * their planMoney values. Tapping the field asks the hosting context for an
 * ORDER_CAPITAL_RETURN_PLAN request that carries the current list. The host answers through
 * response with an OrderPlanCapitalReturn result, which replaces the list, refreshes the total and
 * reports a change. loadData sets the label, hint and total from the model, and setReadOnly hides
 * the arrow. The cell registers as a response listener in setup only when the context implements
 * DynamicPropertyRequestInterface, so no other context can send it results.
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
import com.mirevik.oa.v2.activityui.order.bean.PlanEstimateAdd;
import com.mirevik.oa.v2.common.dynamicproperty2.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty2.common.DynamicPropertyResponseInterface;
import com.mirevik.oa.v2.common.dynamicproperty2.common.MessageType;
import com.mirevik.oa.v2.common.dynamicproperty2.common.RequestType;
import com.mirevik.oa.v2.common.dynamicproperty2.common.ResponseType;
import com.mirevik.oa.v2.common.dynamicproperty2.model.NewPropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.DynamicPropertyCell;

import java.util.ArrayList;
import java.util.HashMap;

public class DPOrderPlanCapitalReturnCell extends DynamicPropertyCell<ArrayList<PlanEstimateAdd>> implements DynamicPropertyResponseInterface {
    @BindView(R.id.label) TextView labelView;
    @BindView(R.id.edit) EditText inputView;
    @BindView(R.id.img_title_right_status) View arrow;
    /**
     * Passes the current list, which may be null, as the request payload. Nothing happens when the
     * context cannot take requests.
     */
    @OnClick(R.id.edit) void onAction() {
        if (context instanceof DynamicPropertyRequestInterface) {
            ((DynamicPropertyRequestInterface)context).request(RequestType.ORDER_CAPITAL_RETURN_PLAN, null, data);
        }
    }

    public DPOrderPlanCapitalReturnCell(Context context) { super(context); }
    @Override protected void setup() {
        inflateView(R.layout.widget_action_pattern_cell);
        // Binds labelView, inputView, arrow and the edit click. This must run before loadData or
        // setReadOnly touch those views.
        ButterKnife.bind(this, this);
        if (context instanceof DynamicPropertyRequestInterface) {
            ((DynamicPropertyRequestInterface)context).addResponseListener(this);
        }
    }
    @Override public void loadData(NewPropertyModel metaProperty, ArrayList<PlanEstimateAdd> data) {
        this.data = data;
        this.metaProperty = metaProperty;
        labelView.setText(this.metaProperty.label);
        inputView.setHint(this.metaProperty.required ? "必填" : "");
        // With null data the text is left as it was.
        if (data != null) {
            double v = 0;
            for (PlanEstimateAdd p : data) {
                v += p.planMoney;
            }
            // A zero total, including an empty list, clears the text so the hint shows. For
            // example, entries of 1000 and 500 give 1500, which NumberFormatTool turns into the
            // displayed text.
            if (v == 0) {
                inputView.setText("");
            } else {
                inputView.setText(NumberFormatTool.format(Double.valueOf(v)));
            }
        }
    }
    @Override public void response(ResponseType type, HashMap<String, Object> params, Object target) {
        // Only this result type with a list payload is handled, and its items are taken to be
        // PlanEstimateAdd.
        if (type == ResponseType.OrderPlanCapitalReturn && target instanceof ArrayList) {
            this.data = (ArrayList<PlanEstimateAdd>) target;
            double v = 0;
            for (PlanEstimateAdd p : (ArrayList<PlanEstimateAdd>)data) {
                v += p.planMoney;
            }
            if (v == 0) {
                inputView.setText("");
            } else {
                inputView.setText(NumberFormatTool.format(Double.valueOf(v)));
            }
            // Marks the cell as edited and tells the base cell; loadData never sets hasInput.
            hasInput = true;
            notifyDataChange(hasInput);
        }
    }
    @Override public void receiveMessage(MessageType type, HashMap<String, String> params, Object value) {}
    @Override public void setReadOnly(Boolean readOnly) {
        arrow.setVisibility(readOnly ? View.GONE : View.VISIBLE);
        // In read-only mode the hint is blanked even for a required field.
        inputView.setHint(readOnly ? "" : metaProperty.required ? "必填" : "");
    }
}
