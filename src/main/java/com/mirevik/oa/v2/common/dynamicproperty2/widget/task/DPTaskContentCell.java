/*
 * A multi-line text cell for a String value in the dynamic-property form. setup inflates the
 * shared title-cell layout, binds its views, caps input at 5000 characters and attaches the base
 * class's textWatcher and focusListener. loadData shows the model's label, a "必填" hint when the
 * property is required, and the stored value. syncData copies the trimmed text back into data, and
 * setReadOnly switches focus and the hint.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.task;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty2.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty2.inputfilter.TextLengthFilter;
import com.mirevik.oa.v2.common.dynamicproperty2.model.NewPropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.DynamicPropertyCell;

/**
 * 任务内容内容
 */
public class DPTaskContentCell extends DynamicPropertyCell<String> {

    EditText inputView;

    LinearLayout mContainer;
    TextView mLabel;


    private DynamicPropertyRequestInterface requestListener;

    public DPTaskContentCell(Context context) {
        super(context);
    }

    public DPTaskContentCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DPTaskContentCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setup() {
        inflateView(R.layout.widget_title_cell);
        // Fills inputView, mContainer and mLabel from the just-inflated layout, so it must follow
        // inflateView and come before any use of those fields.
        ButterKnife.bind(this, this);

        inputView.setFilters(new InputFilter[]{TextLengthFilter.newInstance(5000)});
        inputView.setSingleLine(false);
        inputView.addTextChangedListener(textWatcher);
        inputView.setOnFocusChangeListener(focusListener);
        // requestListener stays null unless the hosting Context implements
        // DynamicPropertyRequestInterface.
        if (context instanceof DynamicPropertyRequestInterface) {
            requestListener = (DynamicPropertyRequestInterface) context;
        }
    }

    @Override
    public void loadData(NewPropertyModel metaProperty, String data) {
        this.metaProperty = metaProperty;
        this.data = data;

        mLabel.setText(metaProperty.label);
        inputView.setHint(metaProperty.required ? "必填" : null);
        inputView.setText(data);
        // Cleared after setText, whose text-change callbacks have already run by this point, so
        // loading a value starts with hasInput false.
        hasInput = false;
    }

    @Override
    protected void syncData() {
        String title = inputView.getText().toString().trim();
        // data is replaced unless both the field and data are empty: null data and a blank field
        // keep data null rather than "", while data "abc" and a field of "  " give "".
        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(data)) {
            data = title;
        }
    }

    @Override
    public void setReadOnly(Boolean readOnly) {
        inputView.setFocusable(!readOnly);
        if (readOnly) {
            inputView.setHint("");
        } else {
            // Reads metaProperty, so loadData must have run before this is called with false.
            inputView.setHint(metaProperty.required ? "必填" : "");
        }
    }

    @Override
    public void setCompress(Boolean compress) {
        //什么都不做
    }

}
