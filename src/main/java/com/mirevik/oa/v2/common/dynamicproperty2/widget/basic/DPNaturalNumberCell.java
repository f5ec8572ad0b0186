/*
 * Whole-number text cell. setup installs its own textWatcher before binding, forces a number input
 * type with a 16-length TextLengthFilter, and attaches focusListener. loadData rewrites the stored
 * value in plain notation and drops any fraction before showing it. syncData copies the trimmed
 * text back into data. The watcher removes a leading zero while typing and reports every change
 * through notifyDataChange.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.basic;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirevik.oa.common.utils.DensityUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty2.inputfilter.TextLengthFilter;
import com.mirevik.oa.v2.common.dynamicproperty2.model.NewPropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.DynamicPropertyCell;

import java.math.BigDecimal;

public class DPNaturalNumberCell extends DynamicPropertyCell<String> {

    @BindView(R.id.container)
    ViewGroup containerView;

    @BindView(R.id.label)
    TextView labelView;

    @BindView(R.id.edit)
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
        // This is assigned before inflation and binding, so the listener registered on inputView
        // below is this watcher rather than the inherited one.
        textWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                hasInput = true;
                String text = s.toString();
                // Only two-character text starting with "0" is rewritten: "05" becomes "5" with
                // the caret after it. setText runs this method again with "5", which then only
                // notifies.
                if (text.length() == 2 && TextUtils.equals("0", text.charAt(0) + "")) {
                    inputView.setText(text.charAt(1) + "");
                    inputView.setSelection(1);
                }
                notifyDataChange(hasInput);
            }
        };

        inflateView(R.layout.widget_single_line_cell);
        ButterKnife.bind(this, this);

        // TYPE_CLASS_NUMBER without flags gives a digits-only keyboard, with no sign or decimal
        // point.
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputView.addTextChangedListener(textWatcher);
        inputView.setFilters(TextLengthFilter.newInstances(16));
        inputView.setOnFocusChangeListener(focusListener);
    }

    @Override
    public void loadData(NewPropertyModel metaProperty, String data) {
        this.metaProperty = metaProperty;
        // 科学计数转为普通数字字符串
        if (!TextUtils.isEmpty(data)) {
            // BigDecimal turns scientific notation into plain digits, so "1.5E3" becomes "1500". A
            // non-numeric string makes the constructor throw NumberFormatException.
            this.data = new BigDecimal(data).toPlainString();
        } else {
            this.data = data;
        }

        labelView.setText(metaProperty.label);

        inputView.setHint(metaProperty.required ? "必填" : null);

        // The fraction is cut off, not rounded: "12.99" shows and is stored as "12".
        if (this.data != null && this.data.contains(".")) {
            this.data = this.data.subSequence(0, this.data.indexOf(".")).toString();
        }
        inputView.setText(this.data);

        // setText above runs this cell's watcher, which sets hasInput and notifies, so the flag is
        // reset afterwards to mark the value as loaded rather than typed.
        hasInput = false;
    }

    @Override
    protected void syncData() {
        String text = inputView.getText().toString().trim();
        // data stays unchanged only when it and the trimmed text are both empty, so null is kept
        // rather than turned into "".
        if (!TextUtils.isEmpty(text) || !TextUtils.isEmpty(data)) {
            data = text;
        }
    }

    @Override
    public void setReadOnly(Boolean readOnly) {
        inputView.setEnabled(!readOnly);

        if (readOnly) {
            inputView.setHint("");
        } else {
            inputView.setHint(metaProperty.required ? "必填" : "");
        }
    }

    @Override
    public void setCompress(Boolean compress) {
        int padding = DensityUtil.dp2px(context, 10);

        showLines = false;

        //label
        labelView.setTextColor(context.getResources().getColor(R.color.text66));
        labelView.setTextSize(14);
        labelView.setText(metaProperty.label + "：");
        inputView.setGravity(Gravity.LEFT);
        LinearLayout.LayoutParams labelParams = (LinearLayout.LayoutParams) labelView.getLayoutParams();
        labelParams.gravity = Gravity.TOP;
        labelView.setLayoutParams(labelParams);

        //input
        inputView.setSingleLine(false);
        containerView.setPadding(0, padding, 0, 0);
        containerView.setMinimumHeight(0);
        inputView.setPadding(DensityUtil.dp2px(5f), 0, 0, 0);
        inputView.setTextSize(14);
        inputView.setTextColor(context.getResources().getColor(R.color.text66));
        LinearLayout.LayoutParams inputParams = (LinearLayout.LayoutParams) inputView.getLayoutParams();
        inputParams.setMargins(0, 0, 0, 0);
        inputView.setLayoutParams(inputParams);

        postInvalidate();
    }
}
