/*
 * Editable one-line text cell for a string property. setup wires the edit field to the shared
 * textWatcher and focusListener and installs its input filters, which setupConfig can later
 * replace. loadData fills the views and clears hasInput, and syncData later copies the trimmed
 * text back into data. setReadOnly and setCompress read metaProperty, so they need loadData first,
 * and both let the field grow to many lines.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.basic;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirevik.oa.common.utils.DensityUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty2.inputfilter.TextLengthFilter;
import com.mirevik.oa.v2.common.dynamicproperty2.inputfilter.WrapFilter;
import com.mirevik.oa.v2.common.dynamicproperty2.model.Configuration;
import com.mirevik.oa.v2.common.dynamicproperty2.model.NewPropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.DynamicPropertyCell;

/**
 * 单行文本组件。
 */

public class DPSingleLineCell extends DynamicPropertyCell<String> {

    @BindView(R.id.container)
    ViewGroup containerView;

    @BindView(R.id.label)
    TextView labelView;

    @BindView(R.id.edit)
    EditText inputView;

    public DPSingleLineCell(Context context) {
        super(context);
    }

    public DPSingleLineCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DPSingleLineCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setup() {
        inflateView(R.layout.widget_single_line_cell);
        ButterKnife.bind(this, this);

        inputView.setFilters(WrapFilter.newInstances());

        inputView.addTextChangedListener(textWatcher);
        // WrapFilter and a TextLengthFilter built with 50 are the filters in force after setup;
        // setupConfig replaces this whole array when it has filters of its own.
        inputView.setFilters(new InputFilter[]{WrapFilter.newInstance(), TextLengthFilter.newInstance(50)});
        // 焦点变化监听
        inputView.setOnFocusChangeListener(focusListener);
    }

    @Override
    public void loadData(NewPropertyModel metaProperty, String data) {
        this.data = data;
        this.metaProperty = metaProperty;
        labelView.setText(this.metaProperty.label);
        inputView.setHint(this.metaProperty.required ? "必填" : "");
        inputView.setText(data);
        // Cleared after setText, so any flag change the text listener makes while the loaded text
        // is set is undone and the loaded value does not count as user input.
        hasInput = false;
    }

    @Override
    public void setupConfig(Configuration config) {
        // A null filter array keeps the setup filters; a non-null one replaces all of them,
        // including the wrap and length filters.
        if (config.filters != null) {
            inputView.setFilters(config.filters);
        }
    }

    @Override
    protected void syncData() {
        // Trims the text. If both the trimmed text and the stored value are empty, data is left as
        // it was, so a null value stays null instead of becoming an empty string. Example: data
        // null and field '  ' gives '' and no change; data 'abc' and field '' sets data to ''.
        String newData = inputView.getText().toString().trim();
        if (TextUtils.isEmpty(newData) && TextUtils.isEmpty(data)) return;
        data = newData;
    }

    @Override
    public void setReadOnly(Boolean isReadOnly) {
        inputView.setEnabled(!isReadOnly);
        // Read-only disables editing and lets the text wrap over up to 1000 lines so long values
        // show in full.
        if (isReadOnly) {
            inputView.setMaxLines(1000);
            inputView.setSingleLine(false);
        }
        inputView.setHint(isReadOnly ? "" : metaProperty.required ? "必填" : "");
    }

    @Override
    public void setCompress(Boolean isCompress) {
        int padding = DensityUtil.dp2px(context, 10);
        showLines = false;

        labelView.setTextColor(context.getResources().getColor(R.color.text66));
        labelView.setTextSize(14);
        labelView.setText(metaProperty.label + "：");

        inputView.setGravity(Gravity.LEFT);

        // Pins the label to the top so it lines up with the first line when the input wraps over
        // several lines.
        LinearLayout.LayoutParams labelViewLayoutParams = (LinearLayout.LayoutParams) labelView.getLayoutParams();
        labelViewLayoutParams.gravity = Gravity.TOP;
        labelView.setLayoutParams(labelViewLayoutParams);
        inputView.setSingleLine(false);
        containerView.setPadding(0, padding, 0, 0);
        containerView.setMinimumHeight(0);
        inputView.setPadding(DensityUtil.dp2px(5), 0, 0, 0);
        inputView.setTextSize(14);
        inputView.setTextColor(context.getResources().getColor(R.color.text66));
        LinearLayout.LayoutParams labelParams = (LinearLayout.LayoutParams) inputView.getLayoutParams();
        labelParams.setMargins(0, 0, 0, 0);
        inputView.setLayoutParams(labelParams);

        // Lets long text wrap, as read-only mode does.
        inputView.setMaxLines(1000);
        inputView.setSingleLine(false);
        postInvalidate();
    }

}
