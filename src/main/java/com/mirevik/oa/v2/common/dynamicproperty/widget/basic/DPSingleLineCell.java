/*
 * Provides a single-line text cell. setup attaches the base class's text watcher and focus
 * listener plus a default pair of input filters. loadData fills the label, hint and text. syncData
 * writes the trimmed text back into data. setupConfig may swap the filters, setReadOnly lets the
 * text wrap for display, and setCompress switches to a compact layout whose input can grow to many
 * lines.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.basic;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirevik.oa.common.utils.DensityUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty.inputfilter.TextLengthFilter;
import com.mirevik.oa.v2.common.dynamicproperty.inputfilter.WrapFilter;
import com.mirevik.oa.v2.common.dynamicproperty.model.Configuration;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;

/**
 * 单行文本单元格
 */

public class DPSingleLineCell extends DynamicPropertyCell<String> {

    ViewGroup containerView;
    TextView labelView;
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

        this.inputView.setFilters(WrapFilter.newInstances());
        this.inputView.addTextChangedListener(textWatcher);
        // This array replaces any filters set before it and pairs WrapFilter with a
        // TextLengthFilter built with 50.
        this.inputView.setFilters(new InputFilter[]{WrapFilter.newInstance(), TextLengthFilter.newInstance(50)});
        this.inputView.setOnFocusChangeListener(focusListener);
    }

    @Override
    public void loadData(PropertyModel metaProperty, String value) {
        this.data = value;
        this.metaProperty = metaProperty;

        this.labelView.setText(this.metaProperty.label);
        this.inputView.setHint(this.metaProperty.required ? "必填" : "");
        this.inputView.setText(value);
        // hasInput is reset after setText, so a loaded value does not count as user input.
        hasInput = false;
    }

    @Override
    public void setupConfig(Configuration config) {
        // A non-null filter array replaces the default pair entirely, so the length filter holds
        // only if config includes one.
        if (config.filters != null) {
            this.inputView.setFilters(config.filters);
        }
    }

    @Override
    protected void syncData() {
        String temp = inputView.getText().toString().trim();
        // This keeps a null value from turning into "" on a blank field. For example, if data is
        // null and the field is blank, data stays null. If data is "abc" and the field is cleared,
        // data becomes "".
        if (TextUtils.isEmpty(temp) && TextUtils.isEmpty(data)) {
            return;
        }
        data = temp;
    }

    @Override
    public void setReadOnly(Boolean readOnly) {
        inputView.setEnabled(!readOnly);
        if (readOnly) {
            // Read-only text may wrap to up to 1000 lines so a long value shows in full.
            inputView.setMaxLines(1000);
            inputView.setSingleLine(false);
        }
        if (readOnly) {
            inputView.setHint("");
        } else {
            inputView.setHint(metaProperty.required ? "必填" : "");
        }
    }

    @Override
    public void setCompress(Boolean compress) {
        int paddingPx = DensityUtil.dp2px(context,10f);

        showLines = false;

        labelView.setTextColor(context.getResources().getColor(R.color.text66));
        labelView.setTextSize(14);
        labelView.setText(metaProperty.label + "：");

        inputView.setGravity(Gravity.LEFT);

        // The cast requires a LinearLayout parent; the label is pinned to the top so it stays at
        // the first line when the input wraps.
        LinearLayout.LayoutParams labelLayoutParams = (LinearLayout.LayoutParams) labelView.getLayoutParams();
        labelLayoutParams.gravity = Gravity.TOP;
        labelView.setLayoutParams(labelLayoutParams);

        inputView.setSingleLine(false);

        containerView.setPadding(0, paddingPx, 0, 0);
        containerView.setMinimumHeight(0);

        // Like the other cells, the compact look uses 10dp top padding, 5dp input padding and 14sp
        // grey text.
        inputView.setPadding(DensityUtil.dp2px(5f), 0, 0, 0);
        inputView.setTextSize(14);
        inputView.setTextColor(context.getResources().getColor(R.color.text66));

        LinearLayout.LayoutParams inputLayoutParams = (LinearLayout.LayoutParams) inputView.getLayoutParams();
        inputLayoutParams.setMargins(0, 0, 0, 0);
        inputView.setLayoutParams(inputLayoutParams);

        inputView.setMaxLines(1000);
        inputView.setSingleLine(false);

        postInvalidate();
    }
}
