/*
 * Shows the address of a Locate value in a dynamic property form, with a progress spinner and a
 * refresh button. A click on the button sends the current Locate to the host as a LOCATING request
 * when the cell is editable, or as a NAVIGATION request when it is read-only. The host replies
 * through response(): Locating shows the spinner and a placeholder text, LocationSuccess stores
 * the new Locate and marks input, and LocationFail clears the text and shows a failure hint. The
 * readonly flag set by setReadOnly decides which request a click sends.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.customer;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.customer.model.Locate;
import com.mirevik.oa.v2.common.dynamicproperty2.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty2.common.DynamicPropertyResponseInterface;
import com.mirevik.oa.v2.common.dynamicproperty2.common.MessageType;
import com.mirevik.oa.v2.common.dynamicproperty2.common.RequestType;
import com.mirevik.oa.v2.common.dynamicproperty2.common.ResponseType;
import com.mirevik.oa.v2.common.dynamicproperty2.inputfilter.TextLengthFilter;
import com.mirevik.oa.v2.common.dynamicproperty2.model.NewPropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.DynamicPropertyCell;

import java.util.HashMap;

public class DPLocationCell extends DynamicPropertyCell<Locate> implements DynamicPropertyResponseInterface {

    EditText inputView;
    CircularProgressView progressView;
    ImageView refreshButton;
    /**
     * Written only by setReadOnly; onRefresh reads it to choose between navigation and a new
     * location request.
     */
    boolean readonly;

    void onRefresh() {
        if(context instanceof DynamicPropertyRequestInterface) {

            // The current data is sent as-is and may be null.
            if (readonly) {
                ((DynamicPropertyRequestInterface)context).request(RequestType.NAVIGATION, null, data);
            }
            else {
                ((DynamicPropertyRequestInterface)context).request(RequestType.LOCATING, null, data);
            }
        }
    }

    public DPLocationCell(Context context) {
        super(context);
    }

    @Override
    protected void setup() {
            inflateView(R.layout.widget_location_cell);
            ButterKnife.bind(this, this);

            // The spinner stays hidden until a Locating response arrives.
            progressView.setVisibility(INVISIBLE);

            // filter
            inputView.setFilters(TextLengthFilter.newInstances(500));

            // Registration lets response() receive the locating results from the host.
            if(context instanceof DynamicPropertyRequestInterface) {
                ((DynamicPropertyRequestInterface)context).addResponseListener(this);
            }


    }

    /**
     * Hides the refresh button while the spinner runs, so the user cannot start a second request.
     */
    public void onLocating() {
        progressView.setVisibility(VISIBLE);
        refreshButton.setVisibility(INVISIBLE);

        inputView.setText("地址获取中...");
    }

    /**
     * Clears the text so that the failure hint shows, and brings the button back so the user can
     * try again.
     */
    public void onLocatingFailed() {
        inputView.setText("");
        inputView.setHint("定位失败");

        progressView.setVisibility(INVISIBLE);
        refreshButton.setVisibility(VISIBLE);
    }

    @Override
    public void loadData(NewPropertyModel metaProperty, Locate data) {
        this.data = data;
        this.metaProperty = metaProperty;

        // A null Locate leaves whatever text the input already shows.
        if (data != null) {

            inputView.setText(data.addr);
        }

    }

    @Override
    public void response(ResponseType type, HashMap<String, Object> data, Object object) {
        switch (type) {
            case Locating:
                onLocating();
                break;
            case LocationSuccess:
                // A null or non-Locate object is ignored, so the spinner shown by Locating stays
                // visible.
                if (object instanceof Locate) {
                    inputView.setText(((Locate) object).addr);
                    this.data = (Locate)object;

                    progressView.setVisibility(INVISIBLE);
                    refreshButton.setVisibility(VISIBLE);
                    if (object != null) {
                        // A successful location counts as user input and is reported through
                        // notifyDataChange.
                        hasInput = true;
                        notifyDataChange(hasInput);
                    }
                    else {
                        hasInput = false;

                    }
                }
                break;
            case LocationFail:
                onLocatingFailed();
                break;
            default:
                break;

        }

    }

    @Override
    public void receiveMessage(MessageType type, HashMap<String, String> data, Object object) {

    }

    @Override
    public void setReadOnly(Boolean isReadOnly) {
        // The flag is stored before anything else, so a later click picks the request type that
        // matches this mode.
        readonly = isReadOnly;
        inputView.setEnabled(!isReadOnly);

        inputView.setHint("");

        if (isReadOnly) {
            // When there is no Locate or its addr is empty, any text left in the input, such as
            // the placeholder, is cleared in read-only mode.
            if (data == null || TextUtils.isEmpty(((Locate)data).addr)) {
                inputView.setText("");
            }
        }

        if (isReadOnly) {
            // Only the read-only case changes the icon, to the navigation drawable.
            refreshButton.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_go_where));
        }
    }
}
