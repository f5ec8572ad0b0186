/*
 * Edits a single String contact field in a text box limited to 50 characters, with the trimmed
 * text copied back through syncData. Hosts can swap in their own input filters through
 * setupConfig. setReadOnly lets the text wrap when the cell is read-only. setCompress restyles the
 * label and field into a tighter layout, with the label ending in a colon.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.customer;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirevik.oa.common.utils.DensityUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty2.inputfilter.TextLengthFilter;
import com.mirevik.oa.v2.common.dynamicproperty2.inputfilter.WrapFilter;
import com.mirevik.oa.v2.common.dynamicproperty2.model.Configuration;
import com.mirevik.oa.v2.common.dynamicproperty2.model.NewPropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.DynamicPropertyCell;

public class DPContactWXCell extends DynamicPropertyCell<String> {

    TextView labelView;

    EditText inputView;

    ViewGroup containerView;


    public DPContactWXCell(Context context) {
        super(context);
    }

    public DPContactWXCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DPContactWXCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setup() {
        inflateView(R.layout.widget_contact_wx_cell);
        ButterKnife.bind(this, this);
        inputView.setFilters(WrapFilter.newInstances());
        inputView.addTextChangedListener(textWatcher);
        // This replaces the filters set two lines above, leaving WrapFilter plus a 50-character
        // limit.
        inputView.setFilters(new InputFilter[]{WrapFilter.newInstance(), TextLengthFilter.newInstance(50)});
        inputView.setOnFocusChangeListener(focusListener);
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
    public void setupConfig(Configuration config) {
        // A config with filters replaces every filter, including the 50-character limit; a null
        // filters array keeps the current ones.
        if (config.filters != null) {
            inputView.setFilters(config.filters);
        }
    }

    @Override
    protected void syncData() {
        data = inputView.getText().toString().trim();
    }

    @Override
    public void setReadOnly(Boolean readOnly) {
        inputView.setEnabled(!readOnly);
        // Read-only mode lets long text wrap over many lines instead of staying on one line.
        if (readOnly) {
            inputView.setMaxLines(1000);
            inputView.setSingleLine(false);
        }
        if (readOnly == true) {
            inputView.setHint("");
        } else {
            inputView.setHint(metaProperty.required ? "必填" : "");
        }
    }

    @Override
    public void setCompress(Boolean compress) {

        // Top padding for the container, taken from DensityUtil.dp2px with 10.
        int allPadding = DensityUtil.dp2px(context, 10.0F);
        showLines = false;
        labelView.setTextColor(context.getResources().getColor(R.color.text66));
        labelView.setTextSize(14);
        // Reads metaProperty.label as set by loadData and appends a full-width colon.
        labelView.setText(metaProperty.label + "：");
        inputView.setGravity(Gravity.LEFT);
        containerView.setPadding(0, allPadding, 0, 0);
        containerView.setMinimumHeight(0);
        inputView.setPadding(DensityUtil.dp2px(5.0F), 0, 0, 0);
        inputView.setTextSize(14);
        inputView.setTextColor(context.getResources().getColor(R.color.text66));
        // Zeroes the field's margins; the cast requires its layout params to be LinearLayout's.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) inputView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        inputView.setLayoutParams(layoutParams);

        // Lets the value wrap onto several lines, as in read-only mode.
        inputView.setMaxLines(1000);
        inputView.setSingleLine(false);

        // postInvalidate asks for a redraw with the new styling and can be called from any thread.
        postInvalidate();
    }
}
