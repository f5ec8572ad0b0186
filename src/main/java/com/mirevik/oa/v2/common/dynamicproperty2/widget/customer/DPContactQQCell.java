/*
 * Edits a QQ number as a trimmed String in a numeric single-line field and submits it as a Long.
 * loadData shows the stored value, and syncData copies the trimmed text back. getMap then parses
 * the text and puts it under the property's name, leaving out empty or non-numeric text.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.customer;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty2.inputfilter.TextLengthFilter;
import com.mirevik.oa.v2.common.dynamicproperty2.inputfilter.WrapFilter;
import com.mirevik.oa.v2.common.dynamicproperty2.model.NewPropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.DynamicPropertyCell;

import java.util.HashMap;

/**
 * qq
 */
public class DPContactQQCell extends DynamicPropertyCell<String> {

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
        inputView.setFilters(WrapFilter.newInstances());
        inputView.addTextChangedListener(textWatcher);
        inputView.setFilters(new InputFilter[]{WrapFilter.newInstance(), TextLengthFilter.newInstance(18)});
        inputView.setOnFocusChangeListener(focusListener);
        // setFilters replaces the whole filter array on each call, so from this line on only the
        // 18-character length filter applies.
        inputView.setFilters(TextLengthFilter.newInstances(18));
        // Brings up a numeric keyboard for entry.
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    public void loadData(NewPropertyModel model, String data) {
        this.data = data;
        this.metaProperty = model;
        labelView.setText(metaProperty.label);
        inputView.setHint(metaProperty.required ? "必填" : "");
        inputView.setText(data);
        hasInput = false;
    }

    @Override
    protected void syncData() {
        data = inputView.getText().toString().trim();
    }

    @Override
    public HashMap<String, Object> getMap() {
        // Null or empty data submits nothing.
        if (TextUtils.isEmpty(data)) {
            return new HashMap<>();
        } else {
            HashMap<String, Object> map = new HashMap<>();
            try {
                // The 18-character limit keeps any digit string below Long's maximum; for example,
                // "12345" is put as 12345L.
                Long qq = Long.parseLong(data);
                // The key is the property's own name, so metaProperty must be set by loadData
                // before getMap runs.
                map.put(metaProperty.name, qq);
            } catch (Exception e) {
                // 非数字内容不提交
            }

            return map;
        }
    }

    @Override
    public void setReadOnly(Boolean readOnly) {
        inputView.setEnabled(!readOnly);
        if (readOnly == true) {
            inputView.setHint("");
        } else {
            inputView.setHint(metaProperty.required ? "必填" : "");
        }
    }
}
