/*
 * Lets the user choose an order's customer, held as a CustomerModel with an id and a name. Tapping
 * the edit field sends an ORDER_CUSTOMER request with no properties or data to the hosting
 * context. The chosen Customer comes back through response as an OrderCustomer result; it is
 * copied into a new CustomerModel, shown by name, and reported as user input. loadData shows a
 * saved customer and, when its type is 4, greys the text, hides the arrow and disables the field.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.order;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyResponseInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.MessageType;
import com.mirevik.oa.v2.common.dynamicproperty.common.RequestType;
import com.mirevik.oa.v2.common.dynamicproperty.common.ResponseType;
import com.mirevik.oa.v2.common.dynamicproperty.model.CustomerModel;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;

import java.util.HashMap;

/**
 * 客户名称
 * <p>
 * DPOrderCustomerCell
 */

public class DPOrderCustomerCell extends DynamicPropertyCell<CustomerModel> implements DynamicPropertyResponseInterface {
    TextView labelView;

    EditText inputView;

    View arrow;

    /**
     * Called by the binding on each click of the edit field. Without a context implementing the
     * request interface, the tap has no effect.
     */
    void onAction() {
        if (context instanceof DynamicPropertyRequestInterface) {
            DynamicPropertyRequestInterface requestObserver = (DynamicPropertyRequestInterface) context;
            requestObserver.request(RequestType.ORDER_CUSTOMER, null, null);
        }
    }

    public DPOrderCustomerCell(Context context) {
        super(context);
    }

    @Override
    protected void setup() {
        inflateView(R.layout.widget_action_pattern_cell);
        ButterKnife.bind(this, this);
        // 注册以接收响应消息
        if (context instanceof DynamicPropertyRequestInterface) {
            DynamicPropertyRequestInterface requestObserver = (DynamicPropertyRequestInterface) context;
            requestObserver.addResponseListener(this);
        }
    }

    @Override
    public void loadData(PropertyModel metaProperty, CustomerModel data) {
        this.data = data;
        this.metaProperty = metaProperty;
        labelView.setText(this.metaProperty.label);
        inputView.setHint(this.metaProperty.required ? "必填" : "");
        if (data != null) {
            inputView.setText(data.customerName);
            // Type 4 disables the field, greys it and hides the arrow. setReadOnly only changes
            // the arrow and hint, so it does not re-enable the field.
            if(data.type == 4){
                arrow.setVisibility(View.GONE);
                inputView.setTextColor(getResources().getColor(R.color.text99));
                inputView.setEnabled(false);
            }
        }
    }

    @Override
    public void response(ResponseType type, HashMap<String, Object> props, Object result) {
        if (type == ResponseType.OrderCustomer) {
            if (result instanceof Customer) {
                Customer customer = (Customer) result;
                // Only id and name are copied, into a fresh model; the previous data object is
                // replaced, not updated.
                CustomerModel customerModel = new CustomerModel();
                customerModel.customerId = customer.id;
                customerModel.customerName = customer.name;
                this.data = customerModel;
                inputView.setText(((CustomerModel) this.data).customerName);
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
        // Reads metaProperty in the editable branch, so loadData must have run first.
        arrow.setVisibility(readOnly ? View.GONE : View.VISIBLE);
        if (readOnly) {
            inputView.setHint("");
        } else {
            inputView.setHint(metaProperty.required ? "必填" : "");
        }
    }

}
