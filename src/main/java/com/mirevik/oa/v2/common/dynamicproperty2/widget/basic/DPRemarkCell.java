/*
 * Form cell for free multi-line text. setup inflates a multi-line layout, attaches the shared text
 * watcher, a length filter and the focus listener, and loadData shows the label, the hint and the
 * value. syncData always writes back the trimmed text, and setReadOnly toggles editing and the
 * hint; setReadOnly reads metaProperty, so loadData must run first.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty2.inputfilter.TextLengthFilter;
import com.mirevik.oa.v2.common.dynamicproperty2.model.NewPropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.DynamicPropertyCell;

public class DPRemarkCell extends DynamicPropertyCell<String> {

    TextView labelView;

    EditText inputView;

    public DPRemarkCell(Context context) {
        super(context);
    }

    public DPRemarkCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DPRemarkCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setup() {
        inflateView(R.layout.widget_multi_lines_cell);
        ButterKnife.bind(this, this);

        inputView.addTextChangedListener(textWatcher);
        inputView.setFilters(TextLengthFilter.newInstances(5000));
        inputView.setOnFocusChangeListener(focusListener);
    }

    @Override
    public void loadData(NewPropertyModel metaProperty, String model) {
        this.metaProperty = metaProperty;
        this.data = model;
        labelView.setText(metaProperty.label);
        inputView.setHint(metaProperty.required ? "必填" : null);
        inputView.setText(model);
        // Cleared after setText so that the loaded text does not start out counted as user input.
        hasInput = false;
    }

    @Override
    protected void syncData() {
        // Unlike the number and phone cells there is no empty check, so null data becomes "" once
        // syncData runs.
        this.data = inputView.getText().toString().trim();
    }

    @Override
    public void setReadOnly(Boolean isReadOnly) {
        inputView.setEnabled(!isReadOnly);
        if (isReadOnly) {
            inputView.setHint("");
        } else {
            inputView.setHint(
                    metaProperty.required ? "必填" : "");
        }
    }
}
