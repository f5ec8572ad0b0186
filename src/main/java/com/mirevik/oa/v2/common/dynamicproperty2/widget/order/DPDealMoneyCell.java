/*
 * Provides a form cell for a decimal money amount. setup inflates a single-line layout, binds the
 * label and edit views, limits typing to decimal numbers and registers the cell with the hosting
 * context for responses. loadData shows a stored amount. response fills in the sum of product
 * totals when an OrderSaleMoney list arrives and hasInput is false. syncData parses the edited
 * text back into data and stores -1 when parsing fails; loadData also treats -1 as no amount.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.order;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirevik.oa.common.utils.NumberFormatTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.sale.bean.SaleIntentionalProduct;
import com.mirevik.oa.v2.common.dynamicproperty2.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty2.common.DynamicPropertyResponseInterface;
import com.mirevik.oa.v2.common.dynamicproperty2.common.MessageType;
import com.mirevik.oa.v2.common.dynamicproperty2.common.ResponseType;
import com.mirevik.oa.v2.common.dynamicproperty2.inputfilter.DecimalFilter;
import com.mirevik.oa.v2.common.dynamicproperty2.model.NewPropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.DynamicPropertyCell;

import java.util.ArrayList;
import java.util.HashMap;

public class DPDealMoneyCell extends DynamicPropertyCell<Double> implements DynamicPropertyResponseInterface {

    @BindView(R.id.label)
    TextView labelView;
    @BindView(R.id.edit)
    protected EditText inputView;

    public DPDealMoneyCell(Context context) {
        super(context);
    }

    @Override
    public void loadData(NewPropertyModel metaProperty, Double data) {

        this.metaProperty = metaProperty;
        this.data = data;
        labelView.setText(metaProperty.label);
        inputView.setHint(metaProperty.required ? "必填" : null);
        // Skips null and the -1 marker that syncData writes after a failed parse, so the field
        // stays empty instead of showing -1.
        if (data != null && data != -1) {
            inputView.setText(NumberFormatTool.format(data));
            hasInput = false;
        }
    }

    @Override
    protected void setup() {

        inflateView(R.layout.widget_single_line_cell);
        ButterKnife.bind(this, this);
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        inputView.addTextChangedListener(textWatcher);
        // Replaces any earlier input filters with the ones returned by
        // DecimalFilter.newInstances(20, 2).
        inputView.setFilters(DecimalFilter.newInstances(20, 2));

        // The listener is added only when the context implements DynamicPropertyRequestInterface;
        // with any other context this cell is never registered for responses.
        if (context instanceof DynamicPropertyRequestInterface) {
            ((DynamicPropertyRequestInterface) context).addResponseListener(this);
        }
        inputView.setOnFocusChangeListener(focusListener);
    }

    @Override
    public void setReadOnly(Boolean b) {

        labelView.setEnabled(!b);
        inputView.setEnabled(!b);
        inputView.setHint(b ? "" : metaProperty.required ? "必填" : "");
    }

    @Override
    public void receiveMessage(MessageType type, HashMap<String, String> condition, Object result) {

    }

    @Override
    public void response(ResponseType type, HashMap<String, Object> condition, Object result) {

        // The sum is filled in only while hasInput is false, so a computed total never replaces a
        // value the cell counts as entered.
        if (type == ResponseType.OrderSaleMoney
            && result instanceof ArrayList
            && !hasInput) {

            ArrayList<SaleIntentionalProduct> products = (ArrayList<SaleIntentionalProduct>) result;
            if (products != null && products.size() > 0) {
                double total = 0;
                // Example: products with totalMoney 100.5 and 49.5 give a total of 150.0, which is
                // stored in data and shown through NumberFormatTool.format.
                for (SaleIntentionalProduct product : products) {
                    total += product.totalMoney;
                }
                data = total;
                inputView.setText(NumberFormatTool.format(data));
                // hasInput is set to false after the text changes, so later OrderSaleMoney
                // responses still pass the check above and can recompute the sum.
                hasInput = false;
            }
        }
    }

    @Override
    protected void syncData() {
        try {
            String value = inputView.getText().toString().trim();
            if (!TextUtils.isEmpty(value) || !TextUtils.isEmpty(data + "")) {
                // Text such as "12.50" becomes 12.5; empty text makes Double.parseDouble throw,
                // and the catch then stores -1.
                data = Double.parseDouble(value);
            }
        } catch (Exception e) {
            data = (double) -1;
        }
    }
}
