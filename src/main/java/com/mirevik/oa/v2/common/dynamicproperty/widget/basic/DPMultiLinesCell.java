/*
 * A multi-line free-text cell capped at 5000 characters. Typing and focus go to the base class's
 * shared listeners. syncData stores the trimmed text, but leaves a null value null while the input
 * is blank. loadData shows a stored value without counting it as user input.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.basic;

import android.content.Context;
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
import com.mirevik.oa.v2.common.dynamicproperty.inputfilter.TextLengthFilter;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;

public class DPMultiLinesCell extends DynamicPropertyCell<String> {
    @BindView(R.id.container)
    ViewGroup containerView;
    @BindView(R.id.label)
    TextView labelView;
    @BindView(R.id.edit)
    EditText inputView;

    @Override
    protected void setup() {
        inflateView(R.layout.widget_multi_lines_cell);
        ButterKnife.bind(this, this);
        inputView.addTextChangedListener(textWatcher);
        // The cap is set through a length filter rather than XML, so input past 5000 characters is
        // handled by the filter.
        inputView.setFilters(TextLengthFilter.newInstances(5000));
        inputView.setOnFocusChangeListener(focusListener);
    }

    @Override
    public void loadData(PropertyModel data, String value) {
        this.metaProperty = data;
        this.data = value;
        labelView.setText(data.label);
        inputView.setHint(data.required ? "必填" : null);

        inputView.setText(value);
        // Reset after setText, so a loaded value never counts as user input, whatever listener
        // fired during the load.
        hasInput = false;
    }

    //净化数据
    @Override
    protected void syncData() {
        String inputText = inputView.getText().toString().trim();
        // Trimmed input replaces data only when one side is non-empty: null data with "  " typed
        // stays null, and "note" cleared to "" becomes "".
        if (!TextUtils.isEmpty(inputText) || !TextUtils.isEmpty(data)) {
            data = inputText;
        }
    }

    @Override
    public void setReadOnly(Boolean readOnly) {
        inputView.setEnabled(!readOnly);
        inputView.setHint(readOnly ? "" : (metaProperty.required ? "必填" : ""));
    }

    @Override
    public void setCompress(Boolean compressLayout) {
        int padding = DensityUtil.dp2px(context, 10);
        showLines = false;
        labelView.setTextColor(context.getResources().getColor(R.color.text66));
        labelView.setTextSize(14);
        labelView.setText(metaProperty.label+"：");
        // Unlike the email cell, label and input are centred vertically here, and the label's
        // margins are also removed below.
        labelView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        inputView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        containerView.setPadding(0, padding, 0, 0);
        containerView.setMinimumHeight(0);
        inputView.setPadding(DensityUtil.dp2px(5), 0, 0, 0);

        inputView.setTextSize(14);

        inputView.setTextColor(context.getResources().getColor(R.color.text66));
        // Both casts assume that widget_multi_lines_cell places the label and the input directly
        // in a LinearLayout.
        LinearLayout.LayoutParams inputLayoutParams = (LinearLayout.LayoutParams) inputView.getLayoutParams();
        inputLayoutParams.setMargins(0, 0, 0, 0);
        inputView.setLayoutParams(inputLayoutParams);
        LinearLayout.LayoutParams labelLayoutParams = (LinearLayout.LayoutParams) labelView.getLayoutParams();
        labelLayoutParams.setMargins(0, 0, 0, 0);
        labelView.setLayoutParams(labelLayoutParams);
        postInvalidate();
    }

    public DPMultiLinesCell(Context context) {
        super(context);
    }

    public DPMultiLinesCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DPMultiLinesCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
