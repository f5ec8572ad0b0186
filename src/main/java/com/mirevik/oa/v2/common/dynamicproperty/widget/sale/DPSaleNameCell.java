/*
 * Edits a single-line text property and keeps it in the inherited String data. setup inflates the
 * layout, binds the views, installs a WrapFilter and a TextLengthFilter built with 50, attaches
 * the inherited text watcher and focus listener, and registers for responses when the context
 * implements DynamicPropertyRequestInterface. loadData must follow setup; it fills the label, hint
 * and text and resets hasInput. syncData later copies the trimmed text back into data. The message
 * and response callbacks do nothing.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.sale;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyResponseInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.MessageType;
import com.mirevik.oa.v2.common.dynamicproperty.common.ResponseType;
import com.mirevik.oa.v2.common.dynamicproperty.inputfilter.TextLengthFilter;
import com.mirevik.oa.v2.common.dynamicproperty.inputfilter.WrapFilter;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;

import java.util.HashMap;

public class DPSaleNameCell extends DynamicPropertyCell<String> implements DynamicPropertyResponseInterface {
    @BindView(R.id.container)
    ViewGroup containerView;

    @BindView(R.id.label)
    TextView labelView;

    @BindView(R.id.edit)
    EditText inputView;

    public DPSaleNameCell(Context context) {
        super(context);
    }

    public DPSaleNameCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DPSaleNameCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //====== override
    @Override
    protected void setup() {
        inflateView(R.layout.widget_single_line_cell);
        ButterKnife.bind(this, this);

        // Filters run in array order, so WrapFilter handles each edit before TextLengthFilter.
        inputView.setFilters(new InputFilter[]{WrapFilter.newInstance(), TextLengthFilter.newInstance(50)});

        inputView.addTextChangedListener(textWatcher);
        inputView.setOnFocusChangeListener(focusListener);
        if (context instanceof DynamicPropertyRequestInterface) {
            ((DynamicPropertyRequestInterface) context).addResponseListener(this);
        }
    }

    @Override
    public void loadData(PropertyModel propertyModel, String value) {
        data = value;
        metaProperty = propertyModel;

        labelView.setText(metaProperty.label);
        inputView.setHint(metaProperty.required ? "必填" : "");
        inputView.setText(data);
        // Set after setText, so the loaded value counts as no user input.
        hasInput = false;
    }

    @Override
    public void receiveMessage(MessageType sender, HashMap<String, String> messageKey, Object obj) {
    }

    @Override
    public void response(ResponseType responseType, HashMap<String, Object> messageKey, Object obj) {
    }

    @Override
    protected void syncData() {
        // Trimming turns a field of only spaces into an empty string; the result is never null.
        data = inputView.getText().toString().trim();
    }

    @Override
    public void setReadOnly(Boolean readOnly) {
        // The label shows only in read-only mode. While editing, the label is gone and the text is
        // left-aligned; in read-only mode the text is right-aligned.
        labelView.setVisibility(readOnly ? VISIBLE : GONE);

        inputView.setHint("");
        inputView.setGravity(readOnly ? Gravity.RIGHT | Gravity.CENTER_VERTICAL : Gravity.LEFT | Gravity.CENTER_VERTICAL);
        inputView.setEnabled(!readOnly);
    }
}
