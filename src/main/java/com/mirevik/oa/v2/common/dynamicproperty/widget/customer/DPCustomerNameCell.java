/*
 * Edits a customer name and offers three action buttons that hand the current trimmed name to the
 * hosting context. When the context implements DynamicPropertyRequestInterface, setup registers
 * the cell as a response listener, and each button click calls request with its RequestType and
 * the name; otherwise clicks do nothing. The host can push a name back through response with
 * ResponseType.CustomerName, which overwrites both the field and data. setReadOnly switches
 * between an editable layout with the action row and a label beside right-aligned text.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.customer;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirevik.oa.common.utils.DensityUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyResponseInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.MessageType;
import com.mirevik.oa.v2.common.dynamicproperty.common.RequestType;
import com.mirevik.oa.v2.common.dynamicproperty.common.ResponseType;
import com.mirevik.oa.v2.common.dynamicproperty.inputfilter.TextLengthFilter;
import com.mirevik.oa.v2.common.dynamicproperty.inputfilter.WrapFilter;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;

import java.util.HashMap;

public class DPCustomerNameCell extends DynamicPropertyCell<String> implements DynamicPropertyResponseInterface {

    protected TextView labelView;
    EditText inputView;

    /**
     * These are package-private so the binding class in this package can set them; tvSearch,
     * tvSearchPhone and tvGscx also receive the click handlers below.
     */
    LinearLayout mLlContent;
    LinearLayout actionContainer;
    TextView tvSearch;
    TextView tvSearchPhone;
    LinearLayout tvGscx;

    /**
     * Click handler for tvSearch, wired in the binding. The name sent is the field's trimmed text
     * at the moment of the click.
     */
    void onDuplicateCheck() {
        if (context instanceof DynamicPropertyRequestInterface) {
            ((DynamicPropertyRequestInterface) context).request(RequestType.DUPLICATE_CHECKING, null, getName());
        }
    }

    /**
     * Click handler for tvSearchPhone. It sends the same trimmed name; only the request type
     * differs.
     */
    void onCheckPhoneRepeat() {
        if (context instanceof DynamicPropertyRequestInterface) {
            ((DynamicPropertyRequestInterface) context).request(RequestType.DUPLICATE_CHECKING_PHONE, null, getName());
        }
    }

    /**
     * Click handler for tvGscx, following the same pattern with RequestType.GSCX.
     */
    void onGSCX() {
        if (context instanceof DynamicPropertyRequestInterface) {
            ((DynamicPropertyRequestInterface) context).request(RequestType.GSCX, null, getName());
        }
    }

    public DPCustomerNameCell(Context context) {
        super(context);
    }

    public DPCustomerNameCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DPCustomerNameCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setup() {
        inflateView(R.layout.widget_customer_name_cell);
        ButterKnife.bind(this, this);
        inputView.setFilters(new InputFilter[]{WrapFilter.newInstance(), TextLengthFilter.newInstance(50)});
        inputView.addTextChangedListener(textWatcher);
        inputView.setOnFocusChangeListener(focusListener);
        // Without a request-interface context the cell never receives response calls, so a
        // CustomerName response cannot reach it.
        if (context instanceof DynamicPropertyRequestInterface) {
            ((DynamicPropertyRequestInterface) context).addResponseListener(this);
        }
    }

    @Override
    public void loadData(PropertyModel metaProperty, String data) {
        this.data = data;
        this.metaProperty = metaProperty;
        inputView.setText(data);
        labelView.setText(this.metaProperty.label);
        // This is reset after setText, so the programmatic load leaves hasInput false whatever the
        // text watcher did.
        hasInput = false;
    }

    @Override
    protected void syncData() {
        data = inputView.getText().toString().trim();
    }


    /**
     * Returns the trimmed text, so " Acme " gives "Acme". It returns null only when getText
     * returns null.
     */
    private String getName() {
        if (inputView.getText() != null) {
            return inputView.getText().toString().trim();
        }
        return null;
    }

    /**
     * This only shows the button; nothing in this class hides it again.
     */
    public void setNameSearchVisible() {
        tvSearch.setVisibility(VISIBLE);
    }

    public void setPhoneSearchVisible() {
        tvSearchPhone.setVisibility(VISIBLE);
    }


    @Override
    public void setReadOnly(Boolean readOnly) {
        // The label shows only in read-only mode. While editing, the input stands alone with the
        // action buttons beside it.
        labelView.setVisibility(readOnly ? VISIBLE : GONE);
        if (readOnly) {
            inputView.setPadding(DensityUtil.dp2px(10), 0, 0, 0);
        } else {
            inputView.setPadding(0, 0, 0, 0);
        }
        actionContainer.setVisibility(readOnly ? GONE : VISIBLE);
        if (!readOnly) {
            // Editing leaves 6 dp on the right, next to the action buttons; read-only uses 14 dp
            // on both sides.
            mLlContent.setPadding(DensityUtil.dp2px(14), 0, DensityUtil.dp2px(6), 0);
        } else {
            mLlContent.setPadding(DensityUtil.dp2px(14), 0, DensityUtil.dp2px(14), 0);
        }
        inputView.setHint("");

        inputView.setGravity(readOnly ? Gravity.RIGHT | Gravity.CENTER_VERTICAL : Gravity.LEFT | Gravity.CENTER_VERTICAL);
        inputView.setEnabled(!readOnly);
    }

    @Override
    public void response(ResponseType type, HashMap<String, Object> block, Object data) {
        // Here data is the parameter, not the field. "" + data makes a String of any object, so 42
        // becomes "42" and null becomes "null". hasInput is not changed.
        if (ResponseType.CustomerName == type) {
            inputView.setText("" + data);
            this.data =  "" + data;
        }
    }

    @Override
    public void receiveMessage(MessageType type, HashMap<String, String> kv, Object data) {
    }
}
