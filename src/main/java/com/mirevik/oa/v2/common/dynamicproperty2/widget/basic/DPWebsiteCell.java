/*
 * A form cell for one website value. setup inflates the single-line layout, binds the container,
 * label and input views, and sets the input's filters, type and listeners. loadData fills the
 * views from the property metadata and the current string, and syncData copies the trimmed input
 * back into data. setReadOnly switches between editing and tapping to preview the address, and
 * setCompress restyles the cell into a compact, top-aligned form. setup must run before the other
 * methods because they all use the bound views, and loadData must run before setReadOnly(false) or
 * setCompress, which read metaProperty.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.basic;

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

import butterknife.ButterKnife;

import com.mirevik.library.util.AppUtil;
import com.mirevik.oa.common.utils.DensityUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.other.PreviewUrlActivity;
import com.mirevik.oa.v2.common.dynamicproperty2.inputfilter.TextLengthFilter;
import com.mirevik.oa.v2.common.dynamicproperty2.inputfilter.WrapFilter;
import com.mirevik.oa.v2.common.dynamicproperty2.model.NewPropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.DynamicPropertyCell;

public class DPWebsiteCell extends DynamicPropertyCell<String> {

    ViewGroup containerView;
    TextView labelView;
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

        // Input filters run in array order, so WrapFilter sees each edit before TextLengthFilter,
        // which is built with a limit of 2083.
        inputView.setFilters(new InputFilter[]{WrapFilter.newInstance(), TextLengthFilter.newInstance(2083)});
        inputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);

        inputView.addTextChangedListener(textWatcher);
        inputView.setOnFocusChangeListener(focusListener);
    }

    @Override
    public void loadData(final NewPropertyModel metaProperty, String data) {
        this.metaProperty = metaProperty;
        this.data = data;
        labelView.setText(metaProperty.label);
        // The required hint shows only for required properties; a null hint clears any earlier
        // one.
        inputView.setHint(metaProperty.required ? "必填" : null);
        inputView.setText(data);

        // Cleared after setText so that a freshly loaded value starts out as not entered by the
        // user.
        hasInput = false;
    }

    @Override
    protected void syncData() {
        // Trimmed first, so input made only of spaces counts as empty.
        String text = inputView.getText().toString().trim();
        // When both the input and the stored value are empty, data keeps its old value, so null
        // stays null instead of becoming "". For example, data null with input "  " returns here,
        // while data "a.com" with a cleared input becomes "".
        if (TextUtils.isEmpty(text) && TextUtils.isEmpty(data)) {
            return;
        }
        data = text;
    }

    @Override
    public void setReadOnly(Boolean readOnly) {
        // setFocusable(false) also turns off focus in touch mode, which is why the editable branch
        // turns it back on explicitly.
        inputView.setFocusable(!readOnly);
        if (readOnly) {
            inputView.setHint("");
            inputView.setTextColor(AppUtil.getResource().getColor(R.color.title_bg1));
            // In read-only mode a tap opens the address in the preview screen instead of editing
            // it.
            inputView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String text = inputView.getText().toString();
                    if (!TextUtils.isEmpty(text)) {
                        text = text.startsWith("http://") || text.startsWith("https://") ? text : "http://" + text;
                        // The cast requires the cell's context to be an Activity.
                        PreviewUrlActivity.start((Activity) context, text);
                    }
                }
            });
        } else {
            inputView.setFocusableInTouchMode(true);
            // Removes the preview listener attached in read-only mode.
            inputView.setOnClickListener(null);
            inputView.setHint(metaProperty.required ? "必填" : "");
        }
    }

    @Override
    public void setCompress(Boolean pressed) {
        // 10dp converted to pixels, used as the container's top padding.
        int padding = DensityUtil.dp2px(context, 10.0f);

        showLines = false;
        labelView.setTextColor(context.getResources().getColor(R.color.text66));
        labelView.setTextSize(14);
        // The label gets a full-width colon suffix, so a label "Site" shows as "Site：".
        labelView.setText(metaProperty.label + "：");
        inputView.setGravity(Gravity.LEFT);

        // The cast requires the label's parent to be a LinearLayout; its existing params are
        // reused with top gravity.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) labelView.getLayoutParams();
        params.gravity = Gravity.TOP;
        labelView.setLayoutParams(params);

        inputView.setSingleLine(false);

        containerView.setPadding(0, padding, 0, 0);
        containerView.setMinimumHeight(0);

        inputView.setPadding(DensityUtil.dp2px(5.0f), 0, 0, 0);
        inputView.setTextSize(14);
        inputView.setTextColor(context.getResources().getColor(R.color.text66));

        params = (LinearLayout.LayoutParams) inputView.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        inputView.setLayoutParams(params);

        // postInvalidate requests a redraw and may be called from any thread.
        postInvalidate();
    }
}
