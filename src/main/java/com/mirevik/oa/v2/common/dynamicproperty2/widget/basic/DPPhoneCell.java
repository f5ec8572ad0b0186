/*
 * Form cell for a phone number with call and SMS buttons. setup inflates the phone layout, sets
 * number-only input with a length filter, registers a PhoneValidator, and wires both buttons to
 * one click listener. loadData shows the label, the hint and the value, syncData writes the
 * trimmed text back, and validateMessage adds the phone check to the base validation. setReadOnly
 * shows the contact area only when there is a number to act on, and it and setCompress both need
 * metaProperty, so loadData must run first.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.basic;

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
import com.mirevik.oa.v2.common.dynamicproperty2.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty2.common.RequestType;
import com.mirevik.oa.v2.common.dynamicproperty2.inputfilter.TextLengthFilter;
import com.mirevik.oa.v2.common.dynamicproperty2.model.NewPropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty2.validator.PhoneValidator;
import com.mirevik.oa.v2.common.dynamicproperty2.validator.ValueValidator;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.DynamicPropertyCell;
import com.mirevik.oa.v2.tool.Utils;

public class DPPhoneCell extends DynamicPropertyCell<String> {

    ViewGroup containerView;

    TextView labelView;

    EditText inputView;

    LinearLayout phoneContact1;

    LinearLayout phoneSms1;

    LinearLayout phoneCell1;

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
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER);//内容为数字
        inputView.setFilters(new InputFilter[]{TextLengthFilter.newInstance(24)});
        inputView.addTextChangedListener(textWatcher);
        inputView.setOnFocusChangeListener(focusListener);
        //给dataModel验证注册validator
        validators.add(new PhoneValidator());

        //准备获取跳转请求的监听器
        if (context instanceof DynamicPropertyRequestInterface) {
            // The call button works only when the hosting Context implements the request
            // interface; otherwise requestListener stays null and a tap on the call button does
            // nothing.
            this.requestListener = (DynamicPropertyRequestInterface) context;
        }

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {

                    case R.id.phone_cell_1:
                        if (requestListener != null) {
                            // System properties ask the host for MOBILECELL_CALL_WAY and other
                            // properties for MOBILECELL; both pass the current data as the number.
                            if (metaProperty.isSystem) {
                                requestListener.request(RequestType.MOBILECELL_CALL_WAY, null, data);
                            } else {
                                requestListener.request(RequestType.MOBILECELL, null, data);
                            }
                        }
                        break;

                    case R.id.phone_sms_1:
                        // Uses data, not the edit text, so it sends to the value last stored by
                        // loadData or syncData.
                        Utils.sendSms(context, data);
                        break;
                }
            }
        };
        phoneSms1.setOnClickListener(listener);
        phoneCell1.setOnClickListener(listener);
    }

    @Override
    public void loadData(NewPropertyModel metaProperty, String model) {
        this.metaProperty = metaProperty;
        this.data = model;
        labelView.setText(metaProperty.label);
        inputView.setHint(metaProperty.required ? "必填" : null);
        inputView.setText(model);
        hasInput = false;
    }

    @Override
    public String validateMessage() {
        String msg = super.validateMessage();
        // The phone validators run only when the base check returned no message and data is
        // non-empty, so a blank optional field never fails the phone format. Validators run in
        // order of registration, and the first one that fails supplies the message, built from the
        // label.
        if (TextUtils.isEmpty(msg) && !"".equals(data) && data != null) {
            for (ValueValidator validator : validators) {
                if (validator.isValid(data) == false) {
                    msg = validator.validateMessage(metaProperty.label);
                    //出现一种错误即停止检查
                    break;
                }
            }
        }
        return msg;
    }

    @Override
    protected void syncData() {

        String s = inputView.getText().toString().trim();
        // Same empty-on-both-sides rule as the number cell: null data stays null when the field is
        // empty, and a non-empty old value becomes "".
        if (TextUtils.isEmpty(s) && TextUtils.isEmpty(this.data)) {
            //前后都没有数据,无需处理
        } else {
            this.data = s;
        }
    }

    @Override
    public void setReadOnly(Boolean isReadOnly) {
        inputView.setEnabled(!isReadOnly);
        if (isReadOnly) {
            // In read-only mode the contact area shows only for a non-empty number, so there are
            // no call or SMS buttons for a missing value; in edit mode it is always hidden.
            if (TextUtils.isEmpty(data))
                phoneContact1.setVisibility(GONE);
            else
                phoneContact1.setVisibility(VISIBLE);

            inputView.setHint("");
        } else {
            phoneContact1.setVisibility(GONE);
            inputView.setHint(
                    metaProperty.required ? "必填" : "");
        }
    }

    @Override
    public void setCompress(Boolean isCompress) {

        // Compact style: the same grey 14sp label with a colon as the other cells, 10dp side
        // padding on the call and SMS buttons, and a 5dp left inset on the input.
        int dis10 = DensityUtil.dp2px(context, 10f);

        this.showLines = false;

        labelView.setTextColor(context.getResources().getColor(R.color.text66));
        labelView.setTextSize(14);
        labelView.setText(this.metaProperty.label + "：");

        inputView.setGravity(Gravity.LEFT);

        containerView.setPadding(0, dis10, 0, 0);
        containerView.setMinimumHeight(0);
        containerView.postInvalidate();

        phoneSms1.setPadding(dis10, 0, dis10, 0);
        phoneCell1.setPadding(dis10, 0, dis10, 0);
        inputView.setPadding(DensityUtil.dp2px(5f), 0, 0, 0);
        inputView.setTextSize(14);
        inputView.setTextColor(context.getResources().getColor(R.color.text66));
        // Assumes the input's parent is a LinearLayout; any other parent makes this cast throw.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) inputView.getLayoutParams();
        lp.setMargins(0, 0, 0, 0);
        inputView.setLayoutParams(lp);
    }

}
