/*
 * Shows an editable text property as a label and an input field inside a container, with the three
 * views bound by ButterKnife from the inflated layout. setup must run first: it inflates the
 * layout, binds the views, and attaches the base class's text watcher, focus listener and input
 * filters. loadData then fills the label, hint and text from the PropertyModel and value.
 * setReadOnly and setCompress both read metaProperty, so loadData must have run before either is
 * called. syncData copies the trimmed field text back into data.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.customer;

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
import com.mirevik.oa.v2.common.dynamicproperty.inputfilter.TextLengthFilter;
import com.mirevik.oa.v2.common.dynamicproperty.inputfilter.WrapFilter;
import com.mirevik.oa.v2.common.dynamicproperty.model.Configuration;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;

public class DPContactWXCell extends DynamicPropertyCell<String> {
    /**
     * These are package-private rather than private because the binding class in the same package
     * assigns these three fields directly.
     */
    ViewGroup containerView;
    TextView labelView;
    EditText inputView;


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
        // These are the filters in force after setup: a WrapFilter plus a 50-character
        // TextLengthFilter. setupConfig may replace the whole array later.
        inputView.setFilters(new InputFilter[]{WrapFilter.newInstance(), TextLengthFilter.newInstance(50)});
        inputView.setOnFocusChangeListener(focusListener);
    }

    @Override
    public void loadData(PropertyModel dpModel, String data) {
        this.data = data;
        this.metaProperty = dpModel;
        labelView.setText(metaProperty.label);
        inputView.setHint(metaProperty.required ? "必填" : "");
        inputView.setText(data);
        // This is set after setText, so anything the text watcher records while the loaded value
        // is written in is overwritten, and the cell starts with hasInput false.
        hasInput = false;
    }

    @Override
    public void setupConfig(Configuration config) {
        // A null filters array keeps the setup filters. A non-null one replaces all of them,
        // including the 50-character limit.
        if (config.filters != null) {
            inputView.setFilters(config.filters);
        }
    }
    @Override
    protected void syncData() {
        // Leading and trailing spaces are dropped, so "  abc " is stored as "abc" and a field of
        // only spaces as an empty string.
        data = inputView.getText().toString().trim();
    }

    @Override
    public void setReadOnly(Boolean readOnly) {
        inputView.setEnabled(!readOnly);
        // Read-only mode lets the text wrap over up to 1000 lines instead of one, so long values
        // show in full.
        if(readOnly) {
            inputView.setMaxLines(1000);
            inputView.setSingleLine(false);
        }
        inputView.setHint(readOnly ? "" : (metaProperty.required ? "必填" : ""));
    }

    @Override
    public void setCompress(Boolean compress) {

        // This is 10 dp converted to pixels through DensityUtil, used below as the container's top
        // padding.
        int padding = DensityUtil.dp2px(context, 10);
        this.showLines = false;
        labelView.setTextColor(context.getResources().getColor(R.color.text66));
        labelView.setTextSize(14);
        // A full-width colon is appended, so a label "Name" shows as "Name：".
        labelView.setText(metaProperty.label + "：");
        inputView.setGravity(Gravity.LEFT);
        containerView.setPadding(0, padding, 0, 0);
        containerView.setMinimumHeight(0);
        inputView.setPadding(DensityUtil.dp2px(5),0, 0, 0);
        inputView.setTextSize(14);
        inputView.setTextColor(context.getResources().getColor(R.color.text66));
        // The cast requires the input's parent to be a LinearLayout; any other parent type throws
        // ClassCastException here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) inputView.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        inputView.setLayoutParams(params);
        inputView.setMaxLines(1000);
        inputView.setSingleLine(false);
        // This queues one redraw after all the style changes above.
        postInvalidate();
    }
}
