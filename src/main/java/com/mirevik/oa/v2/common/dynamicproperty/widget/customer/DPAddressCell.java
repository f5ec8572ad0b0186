/*
 * Presents a customer address as an editable form cell whose value is a Locate that keeps the text
 * in addr. setup inflates and binds the views, wires the inherited text watcher and focus
 * listener, and registers the cell with the hosting context for responses. loadData then fills the
 * label, hint and text, syncData copies the trimmed text back into data, and getMap hands data out
 * under "loc". Location results arriving through response can overwrite the text, but only under
 * the rules on extra described there, so a typed address is not replaced lightly.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.customer;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.activityui.customer.model.Locate;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyResponseInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.MessageType;
import com.mirevik.oa.v2.common.dynamicproperty.common.ResponseType;
import com.mirevik.oa.v2.common.dynamicproperty.inputfilter.TextLengthFilter;
import com.mirevik.oa.v2.common.dynamicproperty.inputfilter.WrapFilter;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;

import java.util.HashMap;

/**
 * 动态属性 客户地址cell
 */
public class DPAddressCell extends DynamicPropertyCell<Locate> implements DynamicPropertyResponseInterface {

    EditText inputView;

    TextView mTxtAddressTitle;

    public DPAddressCell(final Context context) {
        super(context);
    }

    @Override
    protected void setup() {
        inflateView(R.layout.widget_address_cell);
        ButterKnife.bind(this, this);
        // setFilters replaces any earlier filter array, so the wrap filter and the 500-length
        // filter must go in the same call.
        inputView.setFilters(new InputFilter[]{new WrapFilter(), TextLengthFilter.newInstance(500)});
        inputView.addTextChangedListener(textWatcher);
        inputView.setOnFocusChangeListener(focusListener);
        //监听地址改变
        if (context instanceof DynamicPropertyRequestInterface) {
            ((DynamicPropertyRequestInterface) context).addResponseListener(this);
        }

    }

    @Override
    public void loadData(PropertyModel property, Locate locate) {
        // A null locate leaves data null and the text untouched, so getMap returns an empty map
        // until syncData or a location response creates a Locate.
        this.data = locate;
        this.metaProperty = property;
        mTxtAddressTitle.setText(this.metaProperty.label);
        inputView.setHint(this.metaProperty.required ? "必填" : "");
        if (locate != null) {
            inputView.setText(locate.addr);
            // hasInput is cleared after the programmatic setText, so a freshly loaded address
            // reads as not entered by the user.
            hasInput = false;
        }
    }

    @Override
    protected void syncData() {
        // Creating the Locate here means getMap returns a "loc" entry after any sync, even when
        // the text is empty.
        if (data == null) {
            data = new Locate();
        }
        data.addr = inputView.getText().toString().trim();
    }

    @Override
    public void receiveMessage(MessageType type, HashMap<String, String> extra, Object obj) {

    }

    @Override
    public void response(ResponseType type, HashMap<String, Object> extra, Object obj) {

        Customer customer = null;
        switch (type) {
            // Any one of three cases lets newLoc.addr replace the text. The field is empty or
            // extra is null. Or extra's "oldPos" matches the text and "type" is not 1. Or "type"
            // is 1 and either the customer's position and loc addresses are equal or "oldPos"
            // matches the text. Example: text "A St", oldPos "A St", type 0 is replaced; text "A
            // St", oldPos "B St", type 0 keeps "A St".
            case LocationSuccess:
                if (obj instanceof Locate) {
                    Locate newLoc = (Locate) obj;
                    // With a null extra, customer stays null and the first case overwrites the
                    // text unconditionally.
                    if (extra != null) {
                        customer = (Customer) extra.get("customer");
                    }

                    //如果当前地址为空 或者  不是默认位置 直接赋值
                    if (TextUtils.isEmpty(inputView.getText()) || extra == null) {
                        // Each replacing branch creates a Locate if needed, writes the new addr,
                        // shows it and clears hasInput, so data and the text stay equal.
                        if (data == null) {
                            data = new Locate();
                        }
                        data.addr = newLoc.addr;
                        inputView.setText(data.addr);
                        hasInput = false;
                    } else {
                        //如果当前地址 不为空 是默认位置  只有打卡的时候的位置  和当前位置 一致的时候  才替换
                        if (extra != null && !TextUtils.isEmpty((extra.get("oldPos") + ""))
                                && TextUtils.equals((extra.get("oldPos") + ""), inputView.getText())
                                && (int) extra.get("type") != 1) {
                            // The condition above turns oldPos into text with + "", so a missing
                            // key becomes the string "null", which matches only a field that holds
                            // "null".
                            if (data == null) {
                                data = new Locate();
                            }
                            data.addr = newLoc.addr;
                            inputView.setText(data.addr);
                            hasInput = false;
                            //如果本身 是默认地址  （上门位置=地址=打卡时的位置）才替换   或者是打卡时的地址和当前文本框一致 才替换
                        } else {
                            // The (int) casts unbox extra's "type". Whenever the field is
                            // non-empty and extra is non-null, extra must therefore carry an
                            // Integer there; a missing key throws NullPointerException.
                            if ((int) extra.get("type") == 1) {
                                // A customer whose position.addr equals loc.addr permits
                                // replacement even when oldPos differs from the text; a null
                                // customer, loc or position falls through to the oldPos check.
                                if ((customer != null && customer.loc != null && customer.position != null
                                        && TextUtils.equals(customer.position.addr, customer.loc.addr))
                                        || TextUtils.equals((extra.get("oldPos") + ""), inputView.getText())) {
                                    if (data == null) {
                                        data = new Locate();
                                    }
                                    data.addr = newLoc.addr;
                                    inputView.setText(data.addr);
                                    hasInput = false;
                                }
                            }
                        }
                    }
                }
                // Response types other than LocationSuccess leave the cell unchanged.
                break;

        }
    }

    @Override
    public HashMap<String, Object> getMap() {
        if (data == null) {
            return new HashMap<>();
        }
        HashMap<String, Object> map = new HashMap<>();
        // put stores the Locate reference itself, so a later syncData, which edits the same
        // object, also changes a map already handed out.
        map.put("loc", data);
        return map;
    }

    @Override
    public void setReadOnly(Boolean readonly) {
        inputView.setEnabled(!readonly);
        // Switching to read-only with no stored address drops text not yet synced into data. The
        // edit-mode hint reads metaProperty, so loadData must run before setReadOnly(false).
        if (readonly && (data == null || TextUtils.isEmpty(data.addr))) {
            inputView.setText("");
        }
        if (readonly) {
            inputView.setHint("");
        } else {
            inputView.setHint(metaProperty.required ? "必填" : "");
        }
    }
}
