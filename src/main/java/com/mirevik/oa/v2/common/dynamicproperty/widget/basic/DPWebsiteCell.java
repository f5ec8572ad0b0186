/*
 * Edits a web address for a dynamic property as a String and, when read-only, opens the shown
 * address in PreviewUrlActivity on tap. setup inflates the layout, binds the views, and installs
 * filters, a URI keyboard and the inherited text and focus listeners. loadData fills label, hint
 * and text, syncData copies the trimmed text back into data, and setReadOnly switches between
 * editing and link behaviour.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.basic;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirevik.library.util.AppUtil;
import com.mirevik.oa.common.utils.DensityUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.other.PreviewUrlActivity;
import com.mirevik.oa.v2.common.dynamicproperty.inputfilter.TextLengthFilter;
import com.mirevik.oa.v2.common.dynamicproperty.inputfilter.WrapFilter;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;

public class DPWebsiteCell extends DynamicPropertyCell<String> {

    @BindView(R.id.container)
    ViewGroup containerView;

    @BindView(R.id.label)
    TextView labelView;

    @BindView(R.id.edit)
    EditText inputView;

    public DPWebsiteCell(Context context) {
        super(context);
    }

    public DPWebsiteCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DPWebsiteCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setup() {
        inflateView(R.layout.widget_single_line_cell);
        ButterKnife.bind(this, this);
        // setFilters replaces any existing filters; text passes WrapFilter first, then the
        // TextLengthFilter built with 2083.
        inputView.setFilters(new InputFilter[]{WrapFilter.newInstance(), TextLengthFilter.newInstance(2083)});
        inputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        inputView.addTextChangedListener(textWatcher);
        inputView.setOnFocusChangeListener(focusListener);
    }

    @Override
    public void loadData(PropertyModel meta, String data) {
        this.metaProperty = meta;
        this.data = data;
        labelView.setText(meta.label);
        inputView.setHint(meta.required ? "必填" : null);
        inputView.setText(data);
        // Reset after setText so a freshly loaded value ends with hasInput false.
        hasInput = false;
    }

    @Override
    protected void syncData() {
        String newData = inputView.getText().toString().trim();
        // data is left alone only when both the new text and the old data are empty, so a null
        // value stays null instead of becoming ""; clearing a field that held "a" still sets data
        // to "".
        if (!TextUtils.isEmpty(newData) || !TextUtils.isEmpty(data)) {
            data = newData;
        }
    }

    @Override
    public void setReadOnly(Boolean isReadOnly) {
        // setFocusable(false) also turns off touch-mode focus, which is why the editable branch
        // restores it separately.
        inputView.setFocusable(!isReadOnly);
        if (isReadOnly) {
            inputView.setHint("");
            inputView.setTextColor(AppUtil.getResource().getColor(R.color.title_bg1));
            inputView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String website = inputView.getText().toString();
                    if (TextUtils.isEmpty(website)) {
                        return;
                    }
                    String url = website;
                    if (!website.startsWith("http://") && !website.startsWith("https://")) {
                        url = "http://" + url;
                    }
                    // The cast requires the cell's context to be an Activity, otherwise the tap
                    // throws ClassCastException.
                    PreviewUrlActivity.start((Activity) context, url);
                }
            });
        } else {
            inputView.setFocusableInTouchMode(true);
            inputView.setOnClickListener(null);
            // Reads metaProperty, so loadData must have run first.
            inputView.setHint(metaProperty.required ? "必填" : "");
        }
    }


    @Override
    public void setCompress(Boolean isCompress) {
        // The argument is not read; each call applies the compact style and appends a full-width
        // colon to the label taken from metaProperty.
        int dp10 = DensityUtil.dp2px(context, 10);
        showLines = false;
        labelView.setTextColor(context.getResources().getColor(R.color.text66));
        labelView.setTextSize(14);
        // Both layout-param casts require a LinearLayout parent; the label is pinned to the top
        // because the input is made multi-line below and can grow taller.
        LinearLayout.LayoutParams firstParmas = (LinearLayout.LayoutParams) labelView.getLayoutParams();
        firstParmas.gravity = Gravity.TOP;
        labelView.setLayoutParams(firstParmas);
        labelView.setText(metaProperty.label + "：");
        inputView.setSingleLine(false);
        inputView.setGravity(Gravity.LEFT);
        containerView.setPadding(0, dp10, 0, 0);
        containerView.setMinimumHeight(0);
        inputView.setPadding(DensityUtil.dp2px(5), 0, 0, 0);
        inputView.setTextSize(14);
        inputView.setTextColor(context.getResources().getColor(R.color.text66));
        LinearLayout.LayoutParams ilp = (LinearLayout.LayoutParams) inputView.getLayoutParams();
        ilp.setMargins(0, 0, 0, 0);
        inputView.setLayoutParams(ilp);
        postInvalidate();
    }
}
