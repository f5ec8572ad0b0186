/*
 * Shows a customer-name field in a dynamic property form: a label, a filtered text input, and
 * action views that send the current trimmed name to the host for a duplicate check or a
 * business-registry lookup. The host is reached through the Context: only when it implements
 * DynamicPropertyRequestInterface are clicks sent as requests, and setup then also registers this
 * cell for responses. A CustomerName response overwrites both the input text and data. loadData,
 * setReadOnly and response all use views that ButterKnife binds in setup.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.customer;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty2.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty2.common.DynamicPropertyResponseInterface;
import com.mirevik.oa.v2.common.dynamicproperty2.common.MessageType;
import com.mirevik.oa.v2.common.dynamicproperty2.common.RequestType;
import com.mirevik.oa.v2.common.dynamicproperty2.common.ResponseType;
import com.mirevik.oa.v2.common.dynamicproperty2.inputfilter.TextLengthFilter;
import com.mirevik.oa.v2.common.dynamicproperty2.inputfilter.WrapFilter;
import com.mirevik.oa.v2.common.dynamicproperty2.model.NewPropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.DynamicPropertyCell;

import java.util.HashMap;

public class DPCustomerNameCell extends DynamicPropertyCell<String> implements DynamicPropertyResponseInterface {

    protected TextView labelView;
    EditText inputView;
    ViewGroup actionContainer;

    ImageView tvSearch;
    View vSplite;

    /**
     * Sends the trimmed input text as a DUPLICATE_CHECKING request; nothing happens when the
     * Context is not a request interface.
     */
    void onDuplicateCheck() {
        if(context instanceof DynamicPropertyRequestInterface) {
        ((DynamicPropertyRequestInterface)context).request(RequestType.DUPLICATE_CHECKING, null, getName());
        }
    }

    /**
     * 工商查询
     */
    void onGSCX() {
        // Same path as the duplicate check, but with RequestType.GSCX; the name sent may be an
        // empty string.
        if(context instanceof DynamicPropertyRequestInterface) {
            ((DynamicPropertyRequestInterface)context).request(RequestType.GSCX, null, getName());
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
        // Views must be bound before the filters and listeners below are attached, or the fields
        // are still null.
        ButterKnife.bind(this, this);

        // The filters apply in array order: WrapFilter first, then TextLengthFilter built with 50.
        inputView.setFilters(new InputFilter[] {
                WrapFilter.newInstance(), TextLengthFilter.newInstance(50)
        });
        inputView.addTextChangedListener(textWatcher);
        inputView.setOnFocusChangeListener(focusListener);

        // Registering here is what lets response() receive the CustomerName result that the host
        // sends back.
        if(context instanceof DynamicPropertyRequestInterface) {
            ((DynamicPropertyRequestInterface)context).addResponseListener(this);
        }
    }

    @Override
    public void loadData(NewPropertyModel metaProperty, String data) {
        this.data = data;
        this.metaProperty = metaProperty;

        labelView.setText(this.metaProperty.label);

        inputView.setText(data);

        // Reset after setText, so anything the shared text watcher records for the loaded text
        // does not count as user input.
        hasInput = false;
    }

    @Override
    protected void syncData() {
        // Leading and trailing spaces are dropped from the stored value, e.g. "  Acme  " is stored
        // as "Acme".
        data = inputView.getText().toString().trim();
    }

    private String getName() {
        // Returns null only when the input has no text object; an empty field yields "".
        if (inputView.getText() != null) {
           return inputView.getText().toString().trim();
        }

        return null;
    }

    /**
     * Shows the search icon and its splitter together; nothing in this class hides them again.
     */
    public void setNameSearchVisible() {
       tvSearch.setVisibility(VISIBLE);
       vSplite.setVisibility(VISIBLE);
    }

    @Override
    public void setReadOnly(Boolean isReadOnly) {
        // Read-only shows the label and hides the actions; editable does the opposite. Either way
        // the hint is cleared, and the text is right-aligned only when read-only.
        labelView.setVisibility(isReadOnly ? VISIBLE : GONE);
        actionContainer.setVisibility(isReadOnly ? GONE : VISIBLE);

        inputView.setHint("");
        inputView.setGravity(isReadOnly ? Gravity.RIGHT | Gravity.CENTER_VERTICAL : Gravity.LEFT | Gravity.CENTER_VERTICAL);
        inputView.setEnabled(!isReadOnly);
    }

    /**
     * Messages are ignored by this cell.
     */
    @Override
    public void receiveMessage(MessageType type, HashMap<String, String> data, Object object) {

    }

    @Override
    public void response(ResponseType type, HashMap<String, Object> data, Object object) {
      // Other response types are ignored. The object is turned into text by string concatenation,
      // so a null object becomes the text "null".
      if (ResponseType.CustomerName == type) {
        inputView.setText(object + "");
        this.data = object + "";
      }
    }
}
