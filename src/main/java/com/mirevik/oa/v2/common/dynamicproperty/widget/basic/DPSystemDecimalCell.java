/*
 * Renders one labelled decimal input for a dynamic property and holds its value as a Double. setup
 * inflates the single-line layout, binds the views, and wires a numeric-decimal keyboard, a
 * DecimalFilter and the inherited text and focus listeners. loadData fills label, hint and text,
 * and syncData reads the typed text back into data.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.basic;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirevik.oa.common.utils.NumberFormatTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty.inputfilter.DecimalFilter;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;

public class DPSystemDecimalCell extends DynamicPropertyCell<Double> {

    @BindView(R.id.container)
    ViewGroup containerView;

    @BindView(R.id.label)
    TextView labelView;

    @BindView(R.id.edit)
    protected EditText inputView;

    public DPSystemDecimalCell(Context context) {
        super(context);
    }

    @Override
    protected void setup() {
        inflateView(R.layout.widget_single_line_cell);
        ButterKnife.bind(this, this);

        inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        inputView.addTextChangedListener(textWatcher);
        // setFilters replaces any filters already on the field with those DecimalFilter builds
        // from 20 and 3.
        inputView.setFilters(DecimalFilter.newInstances(20, 3));
        inputView.setOnFocusChangeListener(focusListener);
    }

    @Override
    public void loadData(PropertyModel metaProperty, Double data) {
        this.metaProperty = metaProperty;
        this.data = data;
        labelView.setText(metaProperty.label);
        inputView.setHint(metaProperty.required ? "必填" : null);
        // A null value returns early, so the field keeps whatever text it had and hasInput is not
        // touched.
        if (data == null) {
            return;
        }
        // unitPrice uses the one-argument format; every other property passes 3 and true to
        // NumberFormatTool.
        if(TextUtils.equals(metaProperty.name,"unitPrice"))
            inputView.setText(NumberFormatTool.format(data));
        else
            inputView.setText(NumberFormatTool.format(data,3,true));

        // Set after setText, so a freshly loaded value ends with hasInput false even if the text
        // change reached the inherited text watcher.
        hasInput = false;
    }

    @Override
    protected void syncData() {
        // Any parse failure, such as empty text or a lone ".", stores -1; for example " 12.50 "
        // trims and parses to 12.5.
        try {
            data = Double.parseDouble(inputView.getText().toString().trim());
        } catch (Exception e) {
            data = -1d;
        }
    }

    @Override
    public void setReadOnly(Boolean isReadOnly) {
        inputView.setEnabled(!isReadOnly);
        if (isReadOnly) {
            inputView.setHint("");
        } else {
            // Reads metaProperty, so loadData must have run before the cell is made editable.
            inputView.setHint(metaProperty.required ? "必填" : "");
        }
    }
}
