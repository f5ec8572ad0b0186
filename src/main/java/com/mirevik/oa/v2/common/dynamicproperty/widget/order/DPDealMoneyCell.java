/*
 * Edits a deal amount held as a Double. loadData shows the saved value; the user can then type a
 * decimal number, and syncData parses the text back into data. In setup the cell registers with
 * the hosting context as a response listener. When an OrderSaleMoney response arrives with a
 * product list, the cell fills in the sum of the products' totals, but only while hasInput is
 * false. A value of -1 marks an unset or unparseable amount: loadData leaves the field empty for
 * it, and syncData writes it when parsing fails.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.order;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirevik.oa.common.utils.NumberFormatTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.sale.bean.SaleIntentionalProduct;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyResponseInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.MessageType;
import com.mirevik.oa.v2.common.dynamicproperty.common.ResponseType;
import com.mirevik.oa.v2.common.dynamicproperty.inputfilter.DecimalFilter;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 成交金额
 * <p>
 * DPDealMoneyCell
 */

public class DPDealMoneyCell extends DynamicPropertyCell<Double> implements DynamicPropertyResponseInterface {

    TextView labelView;

    protected EditText inputView;

    public DPDealMoneyCell(Context context) {
        super(context);
    }

    @Override
    public void loadData(final PropertyModel metaProperty, Double data) {
        // The model is stored before anything else because setReadOnly later reads
        // metaProperty.required from it.
        this.metaProperty = metaProperty;
        this.data = data;
        labelView.setText(metaProperty.label);
        inputView.setHint(metaProperty.required ? "必填" : null);

        // Null and the -1 marker leave the field empty. After a value is shown, hasInput is
        // cleared so that a later product total from response may still replace the loaded amount.
        if (data != null && data != -1) {
            inputView.setText(NumberFormatTool.format(data));
            this.hasInput = false;
        }
    }

    @Override
    protected void setup() {
        inflateView(R.layout.widget_single_line_cell);
        ButterKnife.bind(this, this);

        // Asks for a numeric keyboard with a decimal point; the DecimalFilter instances are then
        // applied to every typed change.
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        inputView.addTextChangedListener(textWatcher);
        inputView.setFilters(DecimalFilter.newInstances(20, 2));
        // 注册以接收响应消息
        if (context instanceof DynamicPropertyRequestInterface) {
            // Only a context that implements the request interface can deliver OrderSaleMoney
            // results to this cell through this registration.
            DynamicPropertyRequestInterface requestObserver = (DynamicPropertyRequestInterface) context;
            requestObserver.addResponseListener(this);
        }
        inputView.setOnFocusChangeListener(focusListener);
    }

    @Override
    public void setReadOnly(Boolean readOnly) {
        labelView.setEnabled(!readOnly);
        inputView.setEnabled(!readOnly);
        if (readOnly) {
            inputView.setHint("");
        } else {
            inputView.setHint(metaProperty.required ? "必填" : "");
        }
    }

    // ---DynamicPropertyResponseInterface------------------------

    @Override
    public void response(ResponseType type, HashMap<String, Object> props, Object result) {
        if (type == ResponseType.OrderSaleMoney) {
            // When hasInput is true the user's entry wins and the total is ignored. The unchecked
            // cast assumes SaleIntentionalProduct elements; any other element type throws
            // ClassCastException inside the loop.
            if (result instanceof ArrayList && !hasInput) {
                ArrayList<SaleIntentionalProduct> saleIntentionalProducts = (ArrayList<SaleIntentionalProduct>) result;
                if (saleIntentionalProducts != null && saleIntentionalProducts.size() > 0) {
                    double result1 = 0d;
                    // Example: totals of 100.0 and 50.5 give data 150.5, shown through
                    // NumberFormatTool. An empty list leaves both the field and data unchanged.
                    for (SaleIntentionalProduct product : saleIntentionalProducts) {
                        result1 += product.totalMoney;
                    }
                    this.data = result1;
                    inputView.setText(NumberFormatTool.format(data));
                    this.hasInput = false;
                }
            }
        }
    }

    @Override
    public void receiveMessage(MessageType type, HashMap<String, String> props, Object result) {

    }


    /**
     * 同步用户输入数据
     */
    @Override
    protected void syncData() {
        try {
            String value = inputView.getText().toString().trim();
            if (!TextUtils.isEmpty(value) || !TextUtils.isEmpty(String.valueOf(data))) {
                // Trimmed text is parsed, so " 12.50 " becomes 12.5. Empty or non-numeric text
                // throws, and the catch stores -1, the same marker loadData treats as no value.
                data = Double.parseDouble(value);
            }
        } catch (Exception e) {
            data = -1D;
        }
    }

}
