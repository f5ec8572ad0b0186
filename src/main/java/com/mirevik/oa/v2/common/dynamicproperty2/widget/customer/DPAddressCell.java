/*
 * Edits a customer's detailed address as a form cell that holds a Locate, whose addr mirrors the
 * trimmed text of one EditText. loadData fills the field from an existing Locate, and syncData
 * copies typed text back, creating the Locate when none exists yet. getMap then submits that
 * Locate under the key "loc". When the host context implements DynamicPropertyRequestInterface,
 * setup registers the cell as a response listener. A LocationSuccess response can then overwrite
 * the field with a located address, but only after the checks in response decide the user's own
 * text should give way.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.customer;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.activityui.customer.model.Locate;
import com.mirevik.oa.v2.common.dynamicproperty2.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty2.common.DynamicPropertyResponseInterface;
import com.mirevik.oa.v2.common.dynamicproperty2.common.MessageType;
import com.mirevik.oa.v2.common.dynamicproperty2.common.ResponseType;
import com.mirevik.oa.v2.common.dynamicproperty2.inputfilter.TextLengthFilter;
import com.mirevik.oa.v2.common.dynamicproperty2.inputfilter.WrapFilter;
import com.mirevik.oa.v2.common.dynamicproperty2.model.NewPropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.DynamicPropertyCell;

import java.util.HashMap;

/**
 * 客户地址详情
 */

public class DPAddressCell extends DynamicPropertyCell<Locate> implements DynamicPropertyResponseInterface {

    /**
     * Bound by DPAddressCell_ViewBinding to the edit_address_details view when setup calls
     * ButterKnife.bind, so it is null before setup runs.
     */
    EditText inputView;


    public DPAddressCell(Context context) {
        super(context);
    }

    @Override
    protected void setup() {
        inflateView(R.layout.widget_address_cell);
        ButterKnife.bind(this, this);
        // Both filters go in one array because each setFilters call replaces the previous filters;
        // the length filter caps the address at 500 characters.
        inputView.setFilters(new InputFilter[]{new WrapFilter(), TextLengthFilter.newInstance(500)});
        inputView.addTextChangedListener(textWatcher);
        inputView.setOnFocusChangeListener(focusListener);
        // Only a host that implements the request interface can deliver location responses; with
        // any other context the cell never receives located addresses.
        if (context instanceof DynamicPropertyRequestInterface) {
            DynamicPropertyRequestInterface requestInterface = (DynamicPropertyRequestInterface) context;
            requestInterface.addResponseListener(this);
        }
    }

    @Override
    public void loadData(NewPropertyModel model, Locate data) {
        this.data = data;
        this.metaProperty = model;
        inputView.setHint(this.metaProperty.required ? "必填" : "");
        // A null Locate still sets data to null above, but it leaves whatever text the field
        // already shows.
        if (data != null) {
            inputView.setText(data.addr);
            // hasInput is reset after setText, which has already run the textWatcher attached in
            // setup, so loaded text is not counted as typed.
            hasInput = false;
        }
    }

    @Override
    protected void syncData() {
        // The Locate is created on demand so that typing into an unloaded cell still yields a
        // value for getMap; an all-space entry stores an empty addr.
        if (data == null) {
            data = new Locate();
        }
        data.addr = inputView.getText().toString().trim();
    }

    @Override
    public void response(ResponseType type, HashMap<String, Object> map, Object dataObj) {
        switch (type) {
            case LocationSuccess:
                // Only LocationSuccess with a Locate payload is handled; any other type or payload
                // changes nothing.
                if (dataObj instanceof Locate) {
                    // The "customer" entry is cast directly, so it must be a Customer or absent.
                    Customer customer = map != null ? (Customer) map.get("customer") : null;
                    if (!TextUtils.isEmpty(inputView.getText()) && map != null) {
                        // For any type other than 1, the field is overwritten only while its text
                        // still equals oldPos, the previously located text. Example: with oldPos
                        // "A", text "A" and type 0, the field is replaced; with text "A2" it is
                        // kept. The int cast needs "type" present; a missing oldPos reads as the
                        // text "null".
                        if (!TextUtils.isEmpty("" + map.get("oldPos")) && TextUtils.equals("" + map.get("oldPos"), inputView.getText()) && (int) map.get("type") != 1) {
                            if (data == null) {
                                data = new Locate();
                            }
                            data.addr = ((Locate) dataObj).addr;
                            inputView.setText(data.addr);
                            hasInput = false;
                        } else {
                            // For type 1, the field is overwritten when the customer's position
                            // and loc addresses match, or when the text still equals oldPos;
                            // otherwise the typed text stays.
                            if (((int) map.get("type") == 1) && ((customer != null && customer.loc != null && customer.position != null && TextUtils.equals(customer.position.addr, customer.loc.addr)) || TextUtils.equals("" + map.get("oldPos"), inputView.getText()))) {
                                if (data == null) {
                                    data = new Locate();
                                }
                                data.addr = ((Locate) dataObj).addr;
                                inputView.setText(data.addr);
                                hasInput = false;
                            }
                        }
                    } else {
                        // When the field is empty or no map was sent, there is no user text to
                        // protect, so the located address is taken as it is.
                        if (data == null) {
                            data = new Locate();
                        }
                        data.addr = ((Locate) dataObj).addr;
                        inputView.setText(data.addr);
                        hasInput = false;
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void receiveMessage(MessageType type, HashMap<String, String> map, Object dataObj) {

    }

    @Override
    public HashMap<String, Object> getMap() {
        // This returns an empty map, so nothing is submitted, while no Locate has been loaded,
        // synced or located.
        if (data == null) {
            return new HashMap<>();
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("loc", data);
            return map;
        }
    }

    @Override
    public void setReadOnly(Boolean readOnly) {
        inputView.setEnabled(!readOnly);
        if (readOnly == true && (data == null || TextUtils.isEmpty(data.addr))) {
            inputView.setText("");   // 非编辑状态，并且没有地址数据时，清空输入框
        }
        // Read-only mode drops the required hint; editable mode restores it from metaProperty,
        // which loadData sets.
        if (readOnly == true) {
            inputView.setHint("");
        } else {
            inputView.setHint(metaProperty.required ? "必填" : "");
        }
    }
}
