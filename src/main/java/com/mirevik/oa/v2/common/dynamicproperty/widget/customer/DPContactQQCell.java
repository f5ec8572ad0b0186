/*
 * Edits a QQ number as a Long in a single numeric line. loadData shows a stored value that is not
 * 0. syncData parses the text back, treating empty text as 0. getMap sends the number under the
 * property's name unless it is null or 0.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.customer;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty.inputfilter.TextLengthFilter;
import com.mirevik.oa.v2.common.dynamicproperty.inputfilter.WrapFilter;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;

import java.util.HashMap;

/**
 * 动态属性 QQ号CELL
 */
public class DPContactQQCell extends DynamicPropertyCell<Long> {


    TextView labelView;

    EditText inputView;

    public DPContactQQCell(Context context) {
        super(context);
    }

    public DPContactQQCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DPContactQQCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setup() {
        inflateView(R.layout.widget_single_line_cell);
        ButterKnife.bind(this, this);

        // Each setFilters call replaces the whole array, so after these three calls only the
        // 18-length filter set from the last one is active.
        inputView.setFilters(WrapFilter.newInstances());
        inputView.addTextChangedListener(textWatcher);
        inputView.setFilters(new InputFilter[]{WrapFilter.newInstance(), TextLengthFilter.newInstance(18)});
        inputView.setOnFocusChangeListener(focusListener);
        inputView.setFilters(TextLengthFilter.newInstances(18));
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
    }


    @Override
    public void loadData(PropertyModel property, Long data) {
        this.data = data;
        this.metaProperty = property;

        labelView.setText(this.metaProperty.label);
        inputView.setHint(metaProperty.required ? "必填" : "");
        // A null or 0 value leaves whatever text the field already had.
        if (data != null && data != 0) {
            inputView.setText(data + "");
        }
        hasInput = false;
    }

    @Override
    protected void syncData() {
        // Example: "" gives 0 and "12345" gives 12345L; text that Long.parseLong cannot read
        // throws NumberFormatException.
        data = TextUtils.isEmpty(inputView.getText().toString()) ? 0 : Long.parseLong(inputView.getText().toString().trim());

    }

    @Override
    public HashMap<String, Object> getMap() {
        if (data == null || data == 0) {
            return new HashMap<>();
        }
        HashMap<String, Object> map = new HashMap<>();
        // An exception from put, such as metaProperty still being null, is swallowed and leaves
        // the map empty.
        try {
            map.put(metaProperty.name, data);
        } catch (Exception e) {
        }

        return map;
    }

    @Override
    public void setReadOnly(Boolean readonly) {
        // Edit mode restores the required hint from metaProperty, which loadData must have set.
        inputView.setEnabled(!readonly);
        if (readonly) {
            inputView.setHint("");
        } else {
            inputView.setHint(metaProperty.required ? "必填" : "");
        }
    }
}
