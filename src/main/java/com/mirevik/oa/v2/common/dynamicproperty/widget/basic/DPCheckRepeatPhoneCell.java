/*
 * Phone-number row with a numeric input, SMS and call buttons, and a check button. setup inflates
 * and binds the views, limits input to numbers of at most 24 characters, and attaches the base
 * class's text watcher and focus listener. It also adds a PhoneValidator and caches the Context as
 * the request listener when the context implements the interface. The call and check buttons send
 * requests through that listener, while SMS goes straight to Utils.sendSms. loadData must run
 * before setReadOnly, setCompress or a call tap, since all of them read metaProperty; syncData
 * copies the edited text into data, which validateMessage then checks.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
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

/*
* 手机号码
* */
public class DPCheckRepeatPhoneCell extends DynamicPropertyCell<String> {

    @BindView(R.id.container)
    ViewGroup containerView;

    @BindView(R.id.tv_phone_name1)
    TextView labelView;

    @BindView(R.id.edt_phone1)
    EditText inputView;

    @BindView(R.id.phone_contact_1)
    LinearLayout phoneContact1;

    @BindView(R.id.phone_sms_1)
    LinearLayout phoneSms1;

    @BindView(R.id.phone_cell_1)
    LinearLayout phoneCell1;

    @BindView(R.id.ivCha)
    ImageView ivCha;

    public DPCheckRepeatPhoneCell(Context context) {
        super(context);
    }

    public DPCheckRepeatPhoneCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DPCheckRepeatPhoneCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setup() {
        inflateView(R.layout.widget_phone_cell);
        ButterKnife.bind(this, this);
        // Brings up the numeric keyboard.
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps the input at 24 characters.
        inputView.setFilters(new InputFilter[]{TextLengthFilter.newInstance(24)});
        inputView.addTextChangedListener(textWatcher);
        inputView.setOnFocusChangeListener(focusListener);
        // The validator runs only inside validateMessage, after the base check.
        validators.add(new PhoneValidator());
        ivCha.setVisibility(VISIBLE);
        // When the context lacks the interface, the listener stays null and the call and check
        // buttons do nothing.
        if (context instanceof DynamicPropertyRequestInterface) {
            requestListener = (DynamicPropertyRequestInterface) context;
        }
        OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.phone_sms_1:
                        // Uses the data field, which holds the value from loadData or the last
                        // syncData and may differ from the text currently on screen.
                        Utils.sendSms(context, data);
                        break;
                    case R.id.phone_cell_1:
                        // The number is written back into the property model before the request,
                        // so the host can read it from there.
                        metaProperty.val = data;
                        if (requestListener != null) {
                            // System properties ask for MOBILECELL_CALL_WAY; all others ask for
                            // MOBILECELL.
                            if (metaProperty.isSystem) {
                                requestListener.request(RequestType.MOBILECELL_CALL_WAY, null, data);
                            } else {
                                requestListener.request(RequestType.MOBILECELL, null, data);
                            }
                        }
                        break;
                    case R.id.ivCha:
                        if (requestListener != null) {
                            // Unlike the other buttons, this sends the live Editable from the
                            // input rather than the data field.
                            requestListener.request(RequestType.WIRTELCELL_CHA, null, inputView.getText());
                        }
                        break;
                }
            }
        };
        phoneSms1.setOnClickListener(onClickListener);
        phoneCell1.setOnClickListener(onClickListener);
        ivCha.setOnClickListener(onClickListener);
    }

    /**
     * Set in setup only when the context implements DynamicPropertyRequestInterface.
     */
    private DynamicPropertyRequestInterface requestListener;

    @Override
    public void loadData(PropertyModel factory, String data) {
        this.metaProperty = factory;
        this.data = data;
        labelView.setText(factory.label);
        // The hint appears only for required properties.
        inputView.setHint(!factory.required ? null : "必填");
        inputView.setText(data);
        // Cleared after setText, so that loading a value leaves hasInput false.
        hasInput = false;
    }

    @Override
    public String validateMessage() {
        String message = super.validateMessage();
        // Any message from the base class wins, and the validators below are skipped.
        if (!TextUtils.isEmpty(message))
            return message;
        // Empty or null values skip the validators, so an empty optional field passes.
        if ("".equals(data) || data == null)
            return message;
        for (ValueValidator validator : validators) {
            // Only the first failing validator's message is returned.
            if (!validator.isValid(data)) {
                return validator.validateMessage(metaProperty.label);  //只返回一个.
            }
        }
        return message;
    }

    @Override
    protected void syncData() {
        String value = inputView.getText().toString().trim();
        // Data is overwritten only when the input or the old data is non-empty. Example: data null
        // and input "  " trims to "", so data stays null; data "123" and input "" sets data to "".
        if (!TextUtils.isEmpty(value) || !TextUtils.isEmpty(data)) {
            data = value;
        }
    }

    @Override
    public void setReadOnly(Boolean isReadOnly) {
        inputView.setEnabled(!isReadOnly);
        if (isReadOnly) {
            // In read-only mode the contact row shows only when a number is present; in edit mode
            // it is always hidden.
            if (TextUtils.isEmpty(data))
                phoneContact1.setVisibility(GONE);
            else
                phoneContact1.setVisibility(VISIBLE);
            inputView.setHint("");
        } else {
            phoneContact1.setVisibility(GONE);
            inputView.setHint(!metaProperty.required ? "" : "必填");
        }
    }

    /**
     * A later setReadOnly(true) with a number will show the row again.
     */
    public void canNotCall() {
        phoneContact1.setVisibility(GONE);
    }

    @Override
    public void setCompress(Boolean isCompress) {
        // The flag value is not read, so every call applies the compact style. 10dp is converted
        // to pixels for the padding.
        int paddingl = DensityUtil.dp2px(context, 10);
        showLines = false;
        labelView.setTextColor(context.getResources().getColor(R.color.text66));
        labelView.setTextSize(14);
        labelView.setText(metaProperty.label + "：");
        inputView.setGravity(Gravity.LEFT);
        containerView.setPadding(0, paddingl, 0, 0);
        containerView.setMinimumHeight(0);
        containerView.postInvalidate();
        phoneSms1.setPadding(paddingl, 0, paddingl, 0);
        phoneCell1.setPadding(paddingl, 0, paddingl, 0);
        inputView.setPadding(DensityUtil.dp2px(5), 0, 0, 0);
        inputView.setTextSize(14);
        inputView.setTextColor(context.getResources().getColor(R.color.text66));
        // Assumes the input sits in a LinearLayout; any other parent makes this cast throw
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) inputView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        inputView.setLayoutParams(layoutParams);
    }
}
