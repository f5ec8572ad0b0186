/*
 * Shows the follow-up type as a label plus a tap-only text field. Tapping the field asks the
 * hosting context, when it implements DynamicPropertyRequestInterface, for a FOLLOW_TYPE choice
 * and passes the current value. The answer comes back through response as a FollowType string; it
 * becomes the cell's data, is marked as input and is displayed. loadData sets the label, the
 * initial text and a required hint, and setReadOnly hides the arrow and the hint.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.follow;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyResponseInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.MessageType;
import com.mirevik.oa.v2.common.dynamicproperty.common.RequestType;
import com.mirevik.oa.v2.common.dynamicproperty.common.ResponseType;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;

import java.util.HashMap;

/**
 * 跟进方式
 */
public class DPFollowTypeCell extends DynamicPropertyCell<String> implements DynamicPropertyResponseInterface {

    @BindView(R.id.label)
    TextView labelView;
    @BindView(R.id.edit)
    EditText inputView;
    @BindView(R.id.img_title_right_status)
    View arrow;

    public DPFollowTypeCell(Context context) {
        super(context);
    }

    @Override
    protected void setup() {
        inflateView(R.layout.widget_action_pattern_cell);
        ButterKnife.bind(this, this);

        // Registering here is what routes the FollowType answer back into response().
        if (context instanceof DynamicPropertyRequestInterface) {
            ((DynamicPropertyRequestInterface) context).addResponseListener(this);
        }
    }

    /**
     * Passes the current data so the chooser can start from it; nothing happens if the context is
     * not a request interface.
     */
    @OnClick(R.id.edit)
    void onAction() {
        if (context instanceof DynamicPropertyRequestInterface) {
            ((DynamicPropertyRequestInterface) context).request(RequestType.FOLLOW_TYPE, null, data);
        }
    }

    @Override
    public void loadData(PropertyModel propertyModel, String data) {
        metaProperty = propertyModel;
        this.data = data;

        // A null value leaves the field's existing text unchanged.
        if (data != null) {
            inputView.setText(data);
        }
        labelView.setText(metaProperty.label);
        inputView.setHint(metaProperty.required ? "必填" : "");
    }


    @Override
    public void receiveMessage(MessageType messageType, HashMap<String, String> currentData, Object message) {

    }

    @Override
    public void response(ResponseType responseType, HashMap<String, Object> currentData, Object response) {
        // Responses of any other type are ignored, so several cells can share one listener list.
        if (responseType != ResponseType.FollowType) {
            return;
        }
        data = (String) response;
        hasInput = true;
        inputView.setText((String) response);
    }

    @Override
    public void setReadOnly(Boolean readOnly) {
        arrow.setVisibility(readOnly ? View.GONE : View.VISIBLE);
        inputView.setHint(readOnly ? "" : (metaProperty.required ? "必填" : ""));
    }
}
