/*
 * Decimal number cell holding a Double. setup restricts the field to decimal input through the
 * input type and DecimalFilter, and it attaches the shared text and focus listeners. loadData
 * formats the stored number for display, using a separate format for the property named unitPrice.
 * syncData parses the trimmed text back into data.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.basic;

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
import com.mirevik.oa.v2.common.dynamicproperty2.inputfilter.DecimalFilter;
import com.mirevik.oa.v2.common.dynamicproperty2.model.NewPropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.DynamicPropertyCell;

/**
 * 默认的小数实现Cell。
 */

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
        inputView.setFilters(DecimalFilter.newInstances(20, 3));
        inputView.setOnFocusChangeListener(focusListener);
    }

    @Override
    public void loadData(NewPropertyModel metaProperty, Double data) {
        this.metaProperty = metaProperty;
        this.data = data;
        labelView.setText(metaProperty.label);
        inputView.setHint(metaProperty.required ? "必填" : null);
        // With a null value the text is not set and hasInput is left as it was, so only the label
        // and hint change.
        if (data == null) return;
        // 单价与其他数值使用不同的格式
        if (TextUtils.equals(metaProperty.name, "unitPrice")) {
            inputView.setText(NumberFormatTool.format(data));
        } else {
            inputView.setText(NumberFormatTool.format(data, 3, true));
        }
        // Cleared after setText so the formatted value does not count as input.
        hasInput = false;
    }

    @Override
    protected void syncData() {
        // Any parse failure stores -1 rather than null. Example: '12.5 ' gives 12.5, while '' or
        // 'abc' throws NumberFormatException and gives -1.
        try {
            data = Double.parseDouble(inputView.getText().toString().trim());
        } catch (Exception e) {
            data = -1d;
        }
    }

    /**
     * Requires metaProperty from loadData. Read-only disables the field and empties the hint.
     */
    @Override
    public void setReadOnly(Boolean isReadOnly) {
        inputView.setEnabled(!isReadOnly);
        inputView.setHint(isReadOnly ? "" : metaProperty.required ? "必填" : "");
    }

}
