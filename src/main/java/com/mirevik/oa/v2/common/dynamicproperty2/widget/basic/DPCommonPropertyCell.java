/*
 * Edits a single line of text for a dynamic property and trims it when synced back into data.
 * setup inflates the row, binds the label and edit box, limits and types the input, and attaches
 * the base class's text and focus listeners. loadData then fills the label, the required hint and
 * the text from the property model and value.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.basic;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty2.inputfilter.TextLengthFilter;
import com.mirevik.oa.v2.common.dynamicproperty2.inputfilter.WrapFilter;
import com.mirevik.oa.v2.common.dynamicproperty2.model.NewPropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.DynamicPropertyCell;

/**
 * 通用1行文本
 */
public class DPCommonPropertyCell extends DynamicPropertyCell<String> {

    @BindView(R.id.label)
    TextView labelView;

    @BindView(R.id.edit)
    EditText inputView;

    public DPCommonPropertyCell(Context context) {
        super(context);
    }

    public DPCommonPropertyCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DPCommonPropertyCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setup() {
        inflateView(R.layout.widget_single_line_cell);
        ButterKnife.bind(this, this);
        // Filters run in array order, so each edit passes through WrapFilter first and
        // TextLengthFilter, given 2083, sees its output.
        inputView.setFilters(new InputFilter[]{WrapFilter.newInstance(), TextLengthFilter.newInstance(2083)});
        // The URI variation asks the soft keyboard for a layout suited to web addresses.
        inputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        inputView.addTextChangedListener(textWatcher);
        inputView.setOnFocusChangeListener(focusListener);
    }

    @Override
    public void loadData(NewPropertyModel metaProperty, String data) {
        this.metaProperty = metaProperty;
        this.data = data;
        labelView.setText(metaProperty.label);
        // A null hint leaves optional properties with no placeholder text.
        inputView.setHint(metaProperty.required ? "必填" : null);
        inputView.setText(data);
    }

    @Override
    protected void syncData() {
        // Surrounding whitespace is dropped, so "  abc " syncs as abc, and blank input syncs as an
        // empty string rather than null.
        data = inputView.getText().toString().trim();
    }

    @Override
    public void setReadOnly(Boolean isReadOnly) {
        inputView.setEnabled(!isReadOnly);
    }

}
