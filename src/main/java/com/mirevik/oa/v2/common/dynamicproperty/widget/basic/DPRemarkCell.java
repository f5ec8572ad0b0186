/*
 * Provides a multi-line text cell for a free-form remark. setup inflates and binds the views, then
 * attaches the base class's text watcher and focus listener. loadData shows the label, the
 * required hint and the stored text. syncData copies the trimmed text back into data.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty.inputfilter.TextLengthFilter;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;

/**
 * 备注单元格(多行文本)
 */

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
        // Entry is limited through a TextLengthFilter built with 5000.
        inputView.setFilters(TextLengthFilter.newInstances(5000));
        inputView.setOnFocusChangeListener(focusListener);
    }

    @Override
    public void loadData(PropertyModel metaProperty, String data) {
        this.metaProperty = metaProperty;
        this.data = data;

        labelView.setText(metaProperty.label);
        inputView.setHint(metaProperty.required ? "必填" : null);
        inputView.setText(data);
        // hasInput is cleared after setText, so loaded text starts out as not entered by the user
        // even if the watcher reacted to setText.
        hasInput = false;
    }

    @Override
    protected void syncData() {
        // Leading and trailing whitespace is dropped, and a blank field yields the empty string
        // rather than null.
        data = inputView.getText().toString().trim();
    }

    @Override
    public void setReadOnly(Boolean readOnly) {
        inputView.setEnabled(!readOnly);
        // Read-only drops the hint so an empty field shows nothing; an editable required field
        // shows the 必填 hint.
        if (readOnly) {
            inputView.setHint("");
        } else {
            inputView.setHint(metaProperty.required ? "必填" : "");
        }
    }
}
