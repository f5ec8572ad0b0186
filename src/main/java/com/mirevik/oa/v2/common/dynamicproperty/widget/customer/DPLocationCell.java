/*
 * Shows the address of a Locate value and drives locating or navigation through the hosting
 * context. If the context implements DynamicPropertyRequestInterface, the refresh button sends the
 * current Locate with RequestType.LOCATING while the cell is editable, and with NAVIGATION once
 * setReadOnly(true) has run. Results come back through response. Locating shows the spinner and
 * placeholder text, LocationSuccess stores the new Locate and reports the change, and LocationFail
 * clears the text and shows a failure hint. setup must run before any of these, since it binds the
 * views and registers the cell as a response listener.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.customer;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.customer.model.Locate;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyResponseInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.MessageType;
import com.mirevik.oa.v2.common.dynamicproperty.common.RequestType;
import com.mirevik.oa.v2.common.dynamicproperty.common.ResponseType;
import com.mirevik.oa.v2.common.dynamicproperty.inputfilter.TextLengthFilter;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;

import java.util.HashMap;

public class DPLocationCell extends DynamicPropertyCell<Locate> implements DynamicPropertyResponseInterface {

    EditText inputView;
    CircularProgressView progressView;
    ImageView refreshButton;

    /**
     * Click handler for refreshButton, wired by the binding. data may be null if nothing has been
     * loaded or located yet.
     */
    void onRefresh() {
        if (context instanceof DynamicPropertyRequestInterface) {
            if(readonly) {
                ((DynamicPropertyRequestInterface) context).request(RequestType.NAVIGATION, null, data);
            }else {
                ((DynamicPropertyRequestInterface) context).request(RequestType.LOCATING, null, data);
            }
        }
    }

    public DPLocationCell(Context context) {
        super(context);
    }

    /**
     * This stays false until setReadOnly runs, so a fresh cell locates rather than navigates.
     */
    boolean readonly;

    @Override
    protected void setup() {
        inflateView(R.layout.widget_location_cell);
        ButterKnife.bind(this, this);
        // The spinner starts hidden. Only onLocating shows it, and both success and failure hide
        // it again.
        progressView.setVisibility(INVISIBLE);
        // This caps the address text at 500 characters.
        inputView.setFilters(TextLengthFilter.newInstances(500));
        if (context instanceof DynamicPropertyRequestInterface) {
            ((DynamicPropertyRequestInterface) context).addResponseListener(this);
        }
    }

    public void onLocating() {
        progressView.setVisibility(VISIBLE);
        // The refresh button is hidden while locating so it cannot start another request until
        // success or failure brings it back.
        refreshButton.setVisibility(INVISIBLE);
        inputView.setText("地址获取中...");
    }

    public void onLocatingFailed() {
        inputView.setText("");
        inputView.setHint("定位失败");
        progressView.setVisibility(INVISIBLE);
        refreshButton.setVisibility(VISIBLE);
    }

    @Override
    public void loadData(PropertyModel metaProperty, Locate data) {
        this.data = data;
        this.metaProperty = metaProperty;
        // A null Locate leaves whatever text the field already holds; hasInput is not reset here.
        if (data != null) {
            inputView.setText(data.addr);
        }
    }

    @Override
    public void response(ResponseType type, HashMap<String, Object> block, Object data) {
        // Any type other than the three handled here is ignored.
        switch (type) {
            case Locating:
                onLocating();
                break;
            case LocationSuccess:
                // Here data is the parameter. Anything that is not a Locate, including null, is
                // ignored without touching the spinner.
                if(data instanceof Locate) {
                    inputView.setText(((Locate) data).addr);
                    this.data = (Locate)data;
                    progressView.setVisibility(INVISIBLE);
                    refreshButton.setVisibility(VISIBLE);
                    // Inside this instanceof branch data is non-null, so hasInput becomes true and
                    // the change is reported through notifyDataChange.
                    hasInput = data != null;
                    notifyDataChange(hasInput);
                }
                break;
            case LocationFail:
                onLocatingFailed();
                break;
        }
    }

    @Override
    public void receiveMessage(MessageType type, HashMap<String, String> kv, Object data) {

    }


    @Override
    public void setReadOnly(Boolean readOnly) {
        this.readonly = readOnly;
        inputView.setEnabled(!readOnly);
        inputView.setHint("");

        // A read-only cell with no address clears any leftover text, such as the locating
        // placeholder.
        if (readOnly && (this.data == null || TextUtils.isEmpty(this.data.addr))) {
            inputView.setText("");
        }

        // The refresh icon is swapped for the navigation icon, matching onRefresh sending
        // NAVIGATION in this mode.
        if (readOnly) {
            refreshButton.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_go_where));
        }
    }
}
