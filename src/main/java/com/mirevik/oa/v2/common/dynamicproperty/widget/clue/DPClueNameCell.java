/*
 * Shows an editable name field for a clue form, with buttons that ask the hosting Context to run
 * checks on the entered text. setup inflates the layout, binds the views, hides tvGscx, installs
 * input filters and registers this cell for responses when the Context implements
 * DynamicPropertyRequestInterface. Each button click sends a request whose value is the trimmed
 * text. A ClueName response writes the returned value into both the field and data. setReadOnly
 * switches padding, gravity, the action buttons and editing.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.clue;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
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

public class DPClueNameCell extends DynamicPropertyCell<String> implements DynamicPropertyResponseInterface {
    EditText inputView;
    LinearLayout actionContainer;
    LinearLayout tvGscx;
    TextView tvSearch;
    TextView tvSearchPhone;
    LinearLayout mLlContent;

    /**
     * Sends RequestType.GSCX with the trimmed text. Nothing happens unless the Context implements
     * DynamicPropertyRequestInterface. It is wired to the tv_gscx click, but setup hides that
     * view.
     */
    void onGSCX() {
        if (context instanceof DynamicPropertyRequestInterface) {
            ((DynamicPropertyRequestInterface) context).request(RequestType.GSCX, null, getName());
        }
    }

    /**
     * Runs on a tvSearch click and asks the Context to run a duplicate check on the trimmed text.
     */
    void onDuplicateCheck() {
        if (context instanceof DynamicPropertyRequestInterface) {
            ((DynamicPropertyRequestInterface) context).request(RequestType.DUPLICATE_CHECKING, null, getName());
        }
    }

    /**
     * Runs on a tvSearchPhone click, and the value sent is the trimmed text of inputView.
     */
    void onCheckPhoneRepeat() {
        if (context instanceof DynamicPropertyRequestInterface) {
            ((DynamicPropertyRequestInterface) context).request(RequestType.DUPLICATE_CHECKING_PHONE, null, getName());
        }
    }

    public DPClueNameCell(Context context) {
        super(context);
    }

    public DPClueNameCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DPClueNameCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setup() {
        inflateView(R.layout.widget_customer_name_cell);
        // Must come after inflateView, because binding looks the views up in the inflated layout.
        // Every later line uses fields that stay null until this call fills them.
        ButterKnife.bind(this, this);
        tvGscx.setVisibility(View.GONE);

        // The cast requires tvSearch's parent to be a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvSearch.getLayoutParams();
        layoutParams.setMarginStart(0);
        tvSearch.setLayoutParams(layoutParams);

        // setFilters replaces the whole array, so any filters set in the layout are dropped. Input
        // passes WrapFilter and then a length filter of 50.
        inputView.setFilters(new InputFilter[]{WrapFilter.newInstance(), TextLengthFilter.newInstance(50)});
        // The text watcher and focus listener come from DynamicPropertyCell.
        inputView.addTextChangedListener(textWatcher);
        inputView.setOnFocusChangeListener(focusListener);
        inputView.setHint("请输入姓名");

        // Without this registration, response() below never receives the ClueName result.
        if (context instanceof DynamicPropertyRequestInterface) {
            ((DynamicPropertyRequestInterface) context).addResponseListener(this);
        }

        //给按钮显示
        tvSearch.setVisibility(View.VISIBLE);
        tvSearch.setText("姓名查重");
        tvSearchPhone.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadData(PropertyModel metaProperty, String data) {
        this.data = data;
        this.metaProperty = metaProperty;
        inputView.setText(data);
        // hasInput is cleared after setText, so the loaded value starts out as not entered by the
        // user, even if the text watcher reacts to the programmatic change.
        hasInput = false;
    }

    @Override
    protected void syncData() {
        // Stores the trimmed text, so "  Li " is saved as "Li".
        data = inputView.getText().toString().trim();
    }

    /**
     * Returns the trimmed current text, or null when the editable is null.
     */
    private String getName() {
        if (inputView.getText() != null)
            return inputView.getText().toString().trim();
        return null;
    }

    //显示姓名查重
    public void setNameSearchVisible() {
        tvSearch.setVisibility(View.VISIBLE);
    }

    //显示电话查重
    public void setPhoneSearchVisible() {
        tvSearchPhone.setVisibility(View.VISIBLE);
    }

    @Override
    public void setReadOnly(Boolean readOnly) {
        // readOnly is a boxed Boolean, so passing null throws NullPointerException on unboxing.
        if (readOnly) {
            inputView.setPadding(DensityUtil.dp2px(10), 0, 0, 0);
        } else {
            inputView.setPadding(0, 0, 0, 0);
        }
        actionContainer.setVisibility(readOnly ? GONE : VISIBLE);
        //展示名称时
        if (!readOnly) {
            // In editable mode the right padding is 6dp next to the visible buttons. In read-only
            // mode the buttons are gone and both sides use 14dp.
            mLlContent.setPadding(DensityUtil.dp2px(14), 0,
                    DensityUtil.dp2px(6), 0);
        } else {
            mLlContent.setPadding(DensityUtil.dp2px(14), 0,
                    DensityUtil.dp2px(14), 0);
        }

        // The hint is cleared in both modes, so the hint set in setup is lost after any call.
        inputView.setHint("");
        inputView.setGravity(readOnly ? Gravity.CENTER_VERTICAL | Gravity.RIGHT
                : Gravity.CENTER_VERTICAL | Gravity.LEFT);
        inputView.setEnabled(!readOnly);
    }

    @Override
    public void response(ResponseType type, HashMap<String, Object> extras, Object value) {
        // Other response types are ignored. value + "" turns a null value into the text "null".
        if (ResponseType.ClueName == type) {
            inputView.setText(value + "");
            this.data = value + "";
        }
    }

    /**
     * This cell ignores all messages.
     */
    @Override
    public void receiveMessage(MessageType type, HashMap<String, String> extras, Object value) {

    }
}
