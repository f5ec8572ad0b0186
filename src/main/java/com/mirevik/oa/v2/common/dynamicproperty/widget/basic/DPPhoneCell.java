/*
 * Shows a labelled phone-number field for a dynamic-property form, with SMS and call buttons that
 * act on the stored number. setup inflates the phone layout, binds the views, adds a
 * PhoneValidator and wires one click listener to both buttons. loadData fills the label, hint and
 * text, syncData copies the trimmed text into data, and validateMessage runs the base checks
 * before the format checks. The call button goes through the hosting context when it implements
 * DynamicPropertyRequestInterface; the SMS button goes straight to Utils.sendSms. setReadOnly and
 * canNotCall decide whether the button strip is visible.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.basic;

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

import com.mirevik.oa.common.utils.DensityUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.RequestType;
import com.mirevik.oa.v2.common.dynamicproperty.inputfilter.TextLengthFilter;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.validator.PhoneValidator;
import com.mirevik.oa.v2.common.dynamicproperty.validator.ValueValidator;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;
import com.mirevik.oa.v2.tool.Utils;

/**
 * 自定义属性-电话
 */

public class DPPhoneCell extends DynamicPropertyCell<String> {

    ViewGroup containerView;
    TextView labelView;
    EditText inputView;
    LinearLayout phoneContact1;
    LinearLayout phoneSms1;
    LinearLayout phoneCell1;

    /**
     * Null unless the hosting context implements the interface; while it is null the call button
     * does nothing.
     */
    private DynamicPropertyRequestInterface requestListener;

    public DPPhoneCell(Context context) {
        super(context);
    }

    public DPPhoneCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DPPhoneCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setup() {
        inflateView(R.layout.widget_phone_cell);
        ButterKnife.bind(this, this);
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputView.setFilters(new InputFilter[]{TextLengthFilter.newInstance(24)});
        inputView.addTextChangedListener(textWatcher);
        inputView.setOnFocusChangeListener(focusListener);
        // Adds the format check that validateMessage applies to non-empty values.
        validators.add(new PhoneValidator());

        if (context instanceof DynamicPropertyRequestInterface) {
            requestListener = (DynamicPropertyRequestInterface) context;
        }

        // Reads data at click time, so the number used is the last synced or loaded value, not
        // necessarily the text now in the field.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                switch (view.getId()) {
                    case R.id.phone_cell_1:
                        // Stores the number on the model before the request. System properties use
                        // the call-way request type and others the plain cell type; both pass null
                        // as the second argument.
                        metaProperty.val = data;
                        if (requestListener != null) {
                            if (metaProperty.isSystem){
                                requestListener.request(RequestType.MOBILECELL_CALL_WAY, null, data);
                            }else {
                                requestListener.request(RequestType.MOBILECELL, null, data);
                            }

                        }
                        break;
                    case R.id.phone_sms_1:
                        Utils.sendSms(context, data);
                        break;
                }
            }
        };
        phoneSms1.setOnClickListener(listener);
        phoneCell1.setOnClickListener(listener);
    }

    @Override
    public void loadData(PropertyModel metaProperty, String value) {
        this.metaProperty = metaProperty;
        this.data = value;

        labelView.setText(metaProperty.label);
        inputView.setHint(metaProperty.required ? "必填" : null);
        inputView.setText(value);
        hasInput = false;
    }

    @Override
    public String validateMessage() {
        String resultMsg = super.validateMessage();
        if (!TextUtils.isEmpty(resultMsg)) {
            return resultMsg;
        }

        if ("".equals(data) || data == null) {
            return resultMsg;
        }

        for (ValueValidator validator : validators) {
            if (!validator.isValid(data)) {
                resultMsg = validator.validateMessage(metaProperty.label);
                break;
            }
        }

        return resultMsg;
    }

    @Override
    protected void syncData() {
        String text = inputView.getText().toString().trim();
        if (!TextUtils.isEmpty(text) || !TextUtils.isEmpty(data)){
            data = text;
        }
    }

    @Override
    public void setReadOnly(Boolean readOnly) {
        inputView.setEnabled(!readOnly);
        // In read-only mode the strip appears only when there is a number to act on. While editing
        // it is always hidden, and the hint shows 必填 for required fields.
        if (readOnly) {
            if (TextUtils.isEmpty(data)) {
                phoneContact1.setVisibility(GONE);
            } else {
                phoneContact1.setVisibility(VISIBLE);
            }

            inputView.setHint("");
        } else {
            phoneContact1.setVisibility(GONE);
            inputView.setHint(metaProperty.required ? "必填" : "");
        }
    }

    /**
     * 无法拨打电话
     */
    public void canNotCall() {
        // A later setReadOnly(true) with a non-empty number shows the strip again, so this must be
        // called after it to keep the buttons hidden.
        phoneContact1.setVisibility(GONE);
    }

    /**
     * Applies compact styling like the other cells, but the label keeps its gravity and the input
     * stays single-line. The SMS and call buttons get 10dp side padding.
     */
    @Override
    public void setCompress(Boolean hasBorder) {
        int padding = DensityUtil.dp2px(context, 10);

        showLines = false;
        labelView.setTextColor(context.getResources().getColor(R.color.text66));
        labelView.setTextSize(14);
        labelView.setText(metaProperty.label + "：");
        inputView.setGravity(Gravity.LEFT);

        containerView.setPadding(0, padding, 0, 0);
        containerView.setMinimumHeight(0);
        containerView.postInvalidate();

        phoneSms1.setPadding(padding, 0, padding, 0);
        phoneCell1.setPadding(padding, 0, padding, 0);

        inputView.setPadding(DensityUtil.dp2px(5), 0, 0, 0);
        inputView.setTextSize(14);
        inputView.setTextColor(context.getResources().getColor(R.color.text66));
        LinearLayout.LayoutParams inputViewLayoutParams = (LinearLayout.LayoutParams) inputView.getLayoutParams();
        inputViewLayoutParams.setMargins(0,0,0,0);
        inputView.setLayoutParams(inputViewLayoutParams);
    }
}
