/*
 * Shows an order's product list as a tappable row whose text joins the product names. Tapping asks
 * the hosting context for a product request carrying the current list. The answer arrives through
 * response, which replaces the list, redraws the names and reports the change. setup binds views
 * and registers the cell for responses before loadData sets the label, required hint and names,
 * and setReadOnly toggles the arrow and hint.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.order;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.sale.bean.SaleIntentionalProduct;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyResponseInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.MessageType;
import com.mirevik.oa.v2.common.dynamicproperty.common.RequestType;
import com.mirevik.oa.v2.common.dynamicproperty.common.ResponseType;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;

import java.util.ArrayList;
import java.util.HashMap;

public class DPOrderProductCell extends DynamicPropertyCell<ArrayList<SaleIntentionalProduct>> implements DynamicPropertyResponseInterface {

    @BindView(R.id.label)
    TextView labelView;

    @BindView(R.id.edit)
    EditText inputView;

    @BindView(R.id.img_title_right_status)
    View arrow;

    @OnClick(R.id.edit)
    void onAction() {
        // Without the request interface on the context the tap does nothing.
        if (context instanceof DynamicPropertyRequestInterface) {
            DynamicPropertyRequestInterface iContext = (DynamicPropertyRequestInterface) context;
            iContext.request(RequestType.ORDER_PRODUCT, null, data);
        }
    }

    public DPOrderProductCell(Context context) {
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
    public void loadData(PropertyModel metaProperty, ArrayList<SaleIntentionalProduct> data) {
        this.data = data;
        this.metaProperty = metaProperty;

        labelView.setText(this.metaProperty.label);
        inputView.setHint(metaProperty.required ? "必填" : "");
        if (data != null) {
            // The separator goes before every name but the first, so products A, B and C become
            // "A、B、C". An empty list gives empty text, and a null list leaves the text untouched.
            StringBuilder sb = new StringBuilder();
            int i = 0;
            for (SaleIntentionalProduct bean : data) {
                if (i != 0) {
                    sb.append("、");
                }
                sb.append(bean.name);
                i++;
            }
            inputView.setText(sb.toString());
        }
    }

    @Override
    public void receiveMessage(MessageType type, HashMap<String, String> params, Object result) {

    }

    @Override
    public void response(ResponseType type, HashMap<String, Object> request, Object result) {
        // Only OrderProduct responses with a list result are handled; an empty list clears the
        // text yet still marks the cell as filled.
        if (type == ResponseType.OrderProduct && result instanceof ArrayList<?>) {
            data = (ArrayList<SaleIntentionalProduct>) result;
            if (data != null) {
                StringBuilder sb = new StringBuilder();
                int i = 0;
                for (SaleIntentionalProduct bean : data) {
                    if (i != 0) {
                        sb.append("、");
                    }
                    sb.append(bean.name);
                    i++;
                }
                inputView.setText(sb.toString());
                hasInput = true;
                notifyDataChange(hasInput);
            }
        }
    }

    @Override
    public void setReadOnly(Boolean isReadOnly) {
        arrow.setVisibility(isReadOnly ? View.GONE : View.VISIBLE);
        // Reads metaProperty when not read-only, so it relies on loadData having run.
        inputView.setHint(isReadOnly ? "" : metaProperty.required ? "必填" : "");
    }
}
