/*
 * Single-line text row for a property value. setup inflates and binds the views, installs a
 * WrapFilter and a 2083-character length filter, sets a URI text keyboard, and hooks in the base
 * class's text watcher and focus listener. loadData fills the label, required hint and text;
 * syncData stores the trimmed text back into data; setReadOnly only toggles whether the input can
 * be edited.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.basic;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty.inputfilter.TextLengthFilter;
import com.mirevik.oa.v2.common.dynamicproperty.inputfilter.WrapFilter;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;

/**
 * 普通属性列表cell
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

        // Android applies the filters in array order, so WrapFilter runs before the 2083-character
        // cap.
        inputView.setFilters(new InputFilter[]{WrapFilter.newInstance(), TextLengthFilter.newInstance(2083)});
        inputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        inputView.addTextChangedListener(textWatcher);
        inputView.setOnFocusChangeListener(focusListener);
    }

    @Override
    public void loadData(PropertyModel factory, String data) {
        this.metaProperty = factory;
        this.data = data;
        labelView.setText(factory.label);
        // A null hint leaves optional fields blank.
        inputView.setHint(!factory.required ? null : "必填");
        inputView.setText(data);
    }

    @Override
    protected void syncData() {
        // Always overwrites the value, so empty input becomes "" even when the loaded value was
        // null.
        data = inputView.getText().toString().trim();
    }

    @Override
    public void setReadOnly(Boolean isReadOnly) {
        inputView.setEnabled(!isReadOnly);
    }
}
