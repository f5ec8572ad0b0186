/*
 * Shows a labelled field for a dynamic-property form that takes only digits, and keeps its text as
 * a String in the inherited data field. setup inflates the layout, binds the views through the
 * generated binding class and attaches a text watcher of its own. loadData fills the label, hint
 * and text, and syncData copies the trimmed text back into data. loadData needs the views bound by
 * setup, and setReadOnly and setCompress need the metaProperty that loadData stores.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.basic;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;

/**
 * 自定义属性-自然数
 */

public class DPNaturalNumberCell extends DynamicPropertyCell<String> {


    ViewGroup containerView;
    TextView labelView;
    public EditText inputView;

    public DPNaturalNumberCell(Context context) {
        super(context);
    }

    public DPNaturalNumberCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DPNaturalNumberCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setup() {
        // Assigned to the inherited textWatcher field before it is attached below, so this version
        // is the one that marks input and notifies listeners.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                hasInput = true;
                String inputValue = editable.toString();
                // 去掉两位数输入中的前导零
                if (inputValue.length() == 2 && TextUtils.equals("0", inputValue.charAt(0) + "")) {
                    // For "05" this writes "5" and puts the cursor after it. setText fires this
                    // watcher again with "5", which is left alone, so notifyDataChange runs once
                    // for each pass. Only exactly two characters are checked, so typing digit by
                    // digit turns "00" into "0", but a pasted "007" keeps its zeros.
                    inputView.setText(inputValue.charAt(1) + "");
                    inputView.setSelection(1);
                }

                notifyDataChange(hasInput);
            }
        };

        inflateView(R.layout.widget_single_line_cell);
        ButterKnife.bind(this, this);
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputView.addTextChangedListener(textWatcher);
        inputView.setFilters(TextLengthFilter.newInstances(18));
        inputView.setOnFocusChangeListener(focusListener);
    }

    @Override
    public void loadData(PropertyModel metaProperty, String value) {
        this.metaProperty = metaProperty;
        this.data = value;

        labelView.setText(metaProperty.label);
        inputView.setHint(metaProperty.required ? "必填" : null);
        inputView.setText(value);
        // setText above fired the watcher, which set hasInput to true. Clearing it afterwards
        // stops the loaded value from counting as user input, so this line must stay after
        // setText.
        hasInput = false;
    }

    /**
     * Leaves data alone only when both the trimmed text and data are empty, so null data stays
     * null instead of becoming "". With data "12" and a blank field, data becomes "".
     */
    @Override
    protected void syncData() {
        String text = inputView.getText().toString().trim();
        if (!TextUtils.isEmpty(text) || !TextUtils.isEmpty(data)){
            data = text;
        }
    }

    /**
     * Read-only clears the hint. With readOnly false it reads metaProperty.required, so loadData
     * must have run first.
     */
    @Override
    public void setReadOnly(Boolean readOnly) {
        inputView.setEnabled(!readOnly);
        inputView.setHint(readOnly ? "" : (metaProperty.required ? "必填" : ""));
    }

    /**
     * Restyles the cell into a compact form. The label turns grey, 14sp, ends in a full-width
     * colon and is pinned to the top. The input becomes multi-line and left-aligned, the container
     * gets 10dp top padding and the input 5dp left padding. Both casts assume the views sit in a
     * LinearLayout and throw otherwise.
     */
    @Override
    public void setCompress(Boolean hasBorder) {
        int padding = DensityUtil.dp2px(context, 10);

        showLines = false;
        labelView.setTextColor(context.getResources().getColor(R.color.text66));
        labelView.setTextSize(14);
        labelView.setText(metaProperty.label + "：");
        inputView.setGravity(Gravity.LEFT);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) labelView.getLayoutParams();
        layoutParams.gravity = Gravity.TOP;
        labelView.setLayoutParams(layoutParams);

        inputView.setSingleLine(false);

        containerView.setPadding(0, padding, 0, 0);
        containerView.setMinimumHeight(0);
        inputView.setPadding(DensityUtil.dp2px(5), 0, 0, 0);

        inputView.setTextSize(14);
        inputView.setTextColor(context.getResources().getColor(R.color.text66));
        LinearLayout.LayoutParams inputViewLayoutParams = (LinearLayout.LayoutParams) inputView.getLayoutParams();
        inputViewLayoutParams.setMargins(0,0,0,0);
        inputView.setLayoutParams(inputViewLayoutParams);
        postInvalidate();
    }
}
