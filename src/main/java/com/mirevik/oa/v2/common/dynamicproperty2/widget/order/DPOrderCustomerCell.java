/*
 * Provides a form cell that shows the chosen customer's name and lets the user pick another
 * customer. A tap on the edit view sends an ORDER_CUSTOMER request to the hosting context. The
 * host replies through response with a Customer, which is copied into a new CustomerModel, shown,
 * and reported as input. loadData shows an existing CustomerModel and locks the field when the
 * customer's type is 4.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.order;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.common.dynamicproperty2.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty2.common.DynamicPropertyResponseInterface;
import com.mirevik.oa.v2.common.dynamicproperty2.common.MessageType;
import com.mirevik.oa.v2.common.dynamicproperty2.common.RequestType;
import com.mirevik.oa.v2.common.dynamicproperty2.common.ResponseType;
import com.mirevik.oa.v2.common.dynamicproperty2.model.CustomerModel;
import com.mirevik.oa.v2.common.dynamicproperty2.model.NewPropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.DynamicPropertyCell;

import java.util.HashMap;

public class DPOrderCustomerCell extends DynamicPropertyCell<CustomerModel> implements DynamicPropertyResponseInterface {

    @BindView(R.id.label)
    TextView labelView;
    @BindView(R.id.edit)
    EditText inputView;
    @BindView(R.id.img_title_right_status)
    View arrow;

    @OnClick(R.id.edit)
    void onAction() {
        // No condition or payload is sent; the host returns the selection only through response.
        if (context instanceof DynamicPropertyRequestInterface) {
            ((DynamicPropertyRequestInterface) context).request(RequestType.ORDER_CUSTOMER, null, null);
        }
    }

    public DPOrderCustomerCell(Context context) {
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
    public void loadData(NewPropertyModel property, CustomerModel data) {

        this.data = data;
        metaProperty = property;
        labelView.setText(metaProperty.label);
        inputView.setHint(metaProperty.required ? "必填" : "");
        if (data != null) {
            inputView.setText(data.customerName);
            // customers of type 4 cannot be changed here
            if (data.type == 4) {
                // The lock hides the arrow, greys the text with text99 and disables the edit view,
                // and a disabled view no longer delivers clicks to onAction.
                arrow.setVisibility(View.GONE);
                inputView.setTextColor(getResources().getColor(R.color.text99));
                inputView.setEnabled(false);
            }
        }
    }

    @Override
    public void response(ResponseType type, HashMap<String, Object> condition, Object result) {

        if (type == ResponseType.OrderCustomer
            && result instanceof com.mirevik.oa.v2.activityui.customer.model.Customer) {
            Customer c = (com.mirevik.oa.v2.activityui.customer.model.Customer) result;
            // Only id and name are copied from the Customer; a new model replaces data rather than
            // changing the old one.
            CustomerModel data1 = new CustomerModel();
            data1.customerId = c.id;
            data1.customerName = c.name;
            data = data1;
            inputView.setText(data.customerName);
            hasInput = true;
            notifyDataChange(hasInput);
        }
    }

    @Override
    public void receiveMessage(MessageType type, HashMap<String, String> condition, Object result) {

    }

    @Override
    public void setReadOnly(Boolean b) {
        // Only the arrow and the hint change here. A type-4 lock set by loadData stays in place,
        // but setReadOnly(false) still makes the arrow visible again.
        arrow.setVisibility(b ? View.GONE : View.VISIBLE);
        inputView.setHint(b ? "" : metaProperty.required ? "必填" : "");
    }
}
