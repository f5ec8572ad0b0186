/*
 * Shows the products chosen for an order as one field that joins their names with the 、 separator.
 * Tapping asks the hosting context for an ORDER_PRODUCT request carrying the current list. An
 * OrderProduct response replaces the list, rebuilds the text and reports a change through
 * notifyDataChange. loadData fills the label, hint and text from the model without marking input,
 * and setReadOnly hides the arrow. Responses reach the cell only when the context implements
 * DynamicPropertyRequestInterface, because that is the only case in which setup registers it.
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
import com.mirevik.oa.v2.activityui.sale.bean.SaleIntentionalProduct;
import com.mirevik.oa.v2.common.dynamicproperty2.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty2.common.DynamicPropertyResponseInterface;
import com.mirevik.oa.v2.common.dynamicproperty2.common.MessageType;
import com.mirevik.oa.v2.common.dynamicproperty2.common.RequestType;
import com.mirevik.oa.v2.common.dynamicproperty2.common.ResponseType;
import com.mirevik.oa.v2.common.dynamicproperty2.model.NewPropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.DynamicPropertyCell;

import java.util.ArrayList;
import java.util.HashMap;

public class DPOrderProductCell extends DynamicPropertyCell<ArrayList<SaleIntentionalProduct>> implements DynamicPropertyResponseInterface {
    @BindView(R.id.label) TextView labelView;
    @BindView(R.id.edit) EditText inputView;
    @BindView(R.id.img_title_right_status) View arrow;
    /**
     * No request is sent when the context is not a request host. The payload data may be null.
     */
    @OnClick(R.id.edit) void onAction() {
        if (context instanceof DynamicPropertyRequestInterface) {
            ((DynamicPropertyRequestInterface)context).request(RequestType.ORDER_PRODUCT, null, data);
        }
    }

    public DPOrderProductCell(Context context) { super(context); }
    @Override protected void setup() {
        inflateView(R.layout.widget_action_pattern_cell);
        ButterKnife.bind(this, this);
        if (context instanceof DynamicPropertyRequestInterface) {
            ((DynamicPropertyRequestInterface)context).addResponseListener(this);
        }
    }
    @Override public void loadData(NewPropertyModel metaProperty, ArrayList<SaleIntentionalProduct> data) {
        this.data = data;
        this.metaProperty = metaProperty;
        labelView.setText(this.metaProperty.label);
        inputView.setHint(this.metaProperty.required ? "必填" : "");
        // Null data leaves the previous text in place.
        if (data != null) {
            StringBuilder sb = new StringBuilder();
            int index = 0;
            for (SaleIntentionalProduct siProduct : data) {
                // The separator goes before every name except the first. For example, names A, B,
                // C give A、B、C, and an empty list gives an empty string.
                if (index != 0) {
                    sb.append("、");
                }
                sb.append(siProduct.name);
                index++;
            }
            inputView.setText(sb.toString());
        }
    }
    @Override public void response(ResponseType type, HashMap<String, Object> params, Object target) {
        // Other result types and payloads that are not lists are ignored. List items are assumed
        // to be SaleIntentionalProduct.
        if (type == ResponseType.OrderProduct && target instanceof ArrayList) {
            this.data = (ArrayList<SaleIntentionalProduct>) target;
            if (data != null) {
                StringBuilder sb = new StringBuilder();
                int index = 0;
                for (SaleIntentionalProduct siProduct : (ArrayList<SaleIntentionalProduct>)data) {
                    if (index != 0) {
                        sb.append("、");
                    }
                    sb.append(siProduct.name);
                    index++;
                }
                inputView.setText(sb.toString());
                // Only a response sets hasInput; loading data never does.
                hasInput = true;
                notifyDataChange(hasInput);
            }
        }
    }
    @Override public void receiveMessage(MessageType type, HashMap<String, String> params, Object value) {}
    @Override public void setReadOnly(Boolean readOnly) {
        arrow.setVisibility(readOnly ? View.GONE : View.VISIBLE);
        // Editable mode restores the required hint, and read-only mode shows none.
        inputView.setHint(readOnly ? "" : metaProperty.required ? "必填" : "");
    }
}
