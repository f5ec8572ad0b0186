/*
 * A single-line text cell for an email address. Typing and focus changes go to the base class's
 * shared listeners. syncData trims the text into data before validation. validateMessage runs the
 * base checks first and applies the email validator only to a non-empty value, so an empty
 * optional field passes.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirevik.oa.common.utils.DensityUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty.inputfilter.WrapFilter;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.validator.EmailValidator;
import com.mirevik.oa.v2.common.dynamicproperty.validator.ValueValidator;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;

public class DPEmailCell extends DynamicPropertyCell<String> {
    @BindView(R.id.container)
    ViewGroup containerView;
    @BindView(R.id.label)
    TextView labelView;
    @BindView(R.id.edit)
    EditText inputView;

    @Override
    protected void setup() {
        inflateView(R.layout.widget_single_line_cell);
        ButterKnife.bind(this, this);
        inputView.setFilters(new InputFilter[]{new WrapFilter()});
        inputView.addTextChangedListener(textWatcher);
        inputView.setOnFocusChangeListener(focusListener);
        // validators is shared with the base class; the email check is added after any validators
        // that the base class sets up.
        validators.add(new EmailValidator());
    }

    @Override
    public void loadData(PropertyModel data, String value) {
        this.metaProperty = data;
        this.data = value;
        labelView.setText(data.label);
        inputView.setHint(data.required ? "必填" : null);
        inputView.setText(value);
        // Cleared after setText, so every load starts with hasInput false, whatever listener fired
        // while the text was being set.
        hasInput = false;
    }

    @Override
    public String validateMessage() {
        String result = super.validateMessage();
        // The email check runs only when the base checks passed and data is non-null and
        // non-empty. For example, "" skips it, while "abc" is checked and the first failing
        // validator supplies the message.
        if (TextUtils.isEmpty(result)&&!"".equals(this.data)&&this.data!=null) {
            for (ValueValidator valueValidator : validators) {
                if (!valueValidator.isValid(data)) {
                    result = valueValidator.validateMessage(metaProperty.label);
                    break;
                }
            }
        }
        return result;
    }

    //净化数据
    @Override
    protected void syncData() {
        String inputText = inputView.getText().toString().trim();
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
        // The label is pinned to the top, both as text gravity and as layout gravity, so it lines
        // up with the first line once the input may wrap.
        labelView.setGravity(Gravity.TOP);
        LinearLayout.LayoutParams labelParams = (LinearLayout.LayoutParams) labelView.getLayoutParams();
        labelParams.gravity = Gravity.TOP;
        labelView.setLayoutParams(labelParams);
        inputView.setSingleLine(false);

        inputView.setSingleLine(false);
        inputView.setGravity(Gravity.LEFT);
        containerView.setPadding(0, padding, 0, 0);
        containerView.setMinimumHeight(0);
        inputView.setPadding(DensityUtil.dp2px(5), 0, 0, 0);

        inputView.setTextSize(14);

        inputView.setTextColor(context.getResources().getColor(R.color.text66));
        // The cast assumes the input's parent in widget_single_line_cell is a LinearLayout.
        LinearLayout.LayoutParams inputLayoutParams = (LinearLayout.LayoutParams) inputView.getLayoutParams();
        inputLayoutParams.setMargins(0, 0, 0, 0);
        inputView.setLayoutParams(inputLayoutParams);
        postInvalidate();
    }

    public DPEmailCell(Context context) {
        super(context);
    }

    public DPEmailCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DPEmailCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
