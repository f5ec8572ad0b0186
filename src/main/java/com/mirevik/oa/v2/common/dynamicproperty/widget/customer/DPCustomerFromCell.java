/*
 * Displays a customer-source property that the user cannot edit. loadData sets the label from the
 * PropertyModel and turns an integer code into one of four fixed text labels in the value view.
 * setup must run first to inflate the layout and bind label, value and container through
 * ButterKnife. No input listeners are attached, so the value only changes through loadData.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.customer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;

public class DPCustomerFromCell extends DynamicPropertyCell<Integer> {

    TextView label;
    TextView value;
    LinearLayout container;

    public DPCustomerFromCell(Context context) {
        super(context);
    }

    public DPCustomerFromCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DPCustomerFromCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setup() {
        inflateView(R.layout.widget_customer_from_cell);
        ButterKnife.bind(this,this);
    }

    @Override
    public void loadData(PropertyModel metaProperty, Integer data) {
        this.data = data;
        this.metaProperty = metaProperty;
        label.setText(metaProperty.label);
        String content = "";
        // A null data or a code other than 1 to 4 shows an
        // empty value.
        switch (data == null ? 0 : data) {
            case 1:
                content = "手动新建";
                break;
            case 2:
                content = "导入";
                break;
            case 3:
                content = "销售线索转入";
                break;
            case 4:
                content = "快启获客转入";
                break;
        }
        value.setText(content);
        // This is reset on every load, so a loaded code never counts as user input.
        hasInput = false;
    }
}
