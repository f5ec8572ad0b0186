/*
 * Edits the sale's name in a single-line text field whose stored value is the trimmed text. setup
 * installs two input filters plus the inherited text and focus listeners. loadData fills the
 * label, hint and text and resets hasInput, and syncData copies the current trimmed text back into
 * data. setReadOnly switches between an editable, left-aligned field with no label and a disabled,
 * right-aligned field beside a visible label. The cell registers as a response listener, but both
 * response and receiveMessage ignore everything they receive.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.sale;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty2.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty2.common.DynamicPropertyResponseInterface;
import com.mirevik.oa.v2.common.dynamicproperty2.common.MessageType;
import com.mirevik.oa.v2.common.dynamicproperty2.common.ResponseType;
import com.mirevik.oa.v2.common.dynamicproperty2.inputfilter.TextLengthFilter;
import com.mirevik.oa.v2.common.dynamicproperty2.inputfilter.WrapFilter;
import com.mirevik.oa.v2.common.dynamicproperty2.model.NewPropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.DynamicPropertyCell;

import java.util.HashMap;

public class DPSaleNameCell extends DynamicPropertyCell<String> implements DynamicPropertyResponseInterface {
    @BindView(R.id.container) ViewGroup containerView;
    @BindView(R.id.label) TextView labelView;
    @BindView(R.id.edit) EditText inputView;
    public DPSaleNameCell(Context context) { super(context); }
    public DPSaleNameCell(Context context, AttributeSet attrs) { super(context, attrs); }
    public DPSaleNameCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override protected void setup() {
        inflateView(R.layout.widget_single_line_cell);
        ButterKnife.bind(this, this);
        // WrapFilter comes first, then TextLengthFilter built with 50. Android applies the array
        // in order, so each filter sees the previous one's output.
        inputView.setFilters(new InputFilter[]{WrapFilter.newInstance(), TextLengthFilter.newInstance(50)});
        // textWatcher and focusListener come from DynamicPropertyCell.
        inputView.addTextChangedListener(textWatcher);
        inputView.setOnFocusChangeListener(focusListener);
        if (context instanceof DynamicPropertyRequestInterface) {
            ((DynamicPropertyRequestInterface)context).addResponseListener(this);
        }
    }
    @Override public void loadData(NewPropertyModel metaProperty, String data) {
        this.data = data;
        this.metaProperty = metaProperty;
        labelView.setText(this.metaProperty.label);
        inputView.setHint(this.metaProperty.required ? "必填" : "");
        inputView.setText(data);
        // Cleared after setText, so a freshly loaded value starts the cell as not edited, whatever
        // the text listener did.
        hasInput = false;
    }
    @Override public void response(ResponseType type, HashMap<String, Object> params, Object target) {}
    @Override public void receiveMessage(MessageType type, HashMap<String, String> params, Object value) {}
    @Override protected void syncData() {
        // Trims surrounding whitespace, so "  Q3 deal  " becomes "Q3 deal" and all-blank input
        // becomes an empty string.
        data = inputView.getText().toString().trim();
    }
    @Override public void setReadOnly(Boolean readOnly) {
        // The label shows only in read-only mode. The hint is cleared in both modes, so a required
        // field loses its hint after this call.
        labelView.setVisibility(readOnly ? View.VISIBLE : View.GONE);
        inputView.setHint("");
        inputView.setGravity(readOnly ? (Gravity.RIGHT | Gravity.CENTER_VERTICAL) : (Gravity.LEFT | Gravity.CENTER_VERTICAL));
        inputView.setEnabled(!readOnly);
    }
}
