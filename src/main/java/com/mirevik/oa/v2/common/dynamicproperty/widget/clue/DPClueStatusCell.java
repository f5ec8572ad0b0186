/*
 * Shows a clue's status in a tappable field and lets the hosting Context choose a new status. A
 * click sends a CLUE_STATUS request carrying the current model and, when data is present, its
 * statusId in extras. The Context answers through response with a ClueFilterModel.FilterItem. That
 * item becomes a new ClueStatusModel, updates the text and marks the cell as changed. loadData and
 * response both show a fixed placeholder when there is no status.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.clue;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.clue.model.ClueFilterModel;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyResponseInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.MessageType;
import com.mirevik.oa.v2.common.dynamicproperty.common.RequestType;
import com.mirevik.oa.v2.common.dynamicproperty.common.ResponseType;
import com.mirevik.oa.v2.common.dynamicproperty.model.ClueStatusModel;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;

import java.util.HashMap;

public class DPClueStatusCell extends DynamicPropertyCell<ClueStatusModel> implements DynamicPropertyResponseInterface {
    protected EditText inputView;
    protected TextView labelView;
    View arrow;

    public DPClueStatusCell(Context context) {
        super(context);
    }


    public void onClick() {
        if (this.context instanceof DynamicPropertyRequestInterface) {
            HashMap<String, String> extras = new HashMap<>();
            // When data is null, extras stays empty and the receiver gets no statusId key.
            if (data != null) {
                extras.put("statusId", data.statusId);
            }
            ((DynamicPropertyRequestInterface) this.context).request(RequestType.CLUE_STATUS, extras, data);
        }
    }

    @Override
    protected void setup() {
        inflateView(R.layout.widget_action_pattern_cell);
        ButterKnife.bind(this, this);
        // Registration is what lets the ClueStatus answer reach response().
        if (this.context instanceof DynamicPropertyRequestInterface) {
            ((DynamicPropertyRequestInterface) this.context).addResponseListener(this);
        }
    }

    @Override
    public void loadData(PropertyModel metaProperty, ClueStatusModel data) {
        this.metaProperty = metaProperty;
        this.data = data;
        // metaProperty must be non-null, because its label and required flag set the label and the
        // hint.
        labelView.setText(metaProperty.label);
        inputView.setHint(metaProperty.required ? "必填" : null);
        // A null model and an empty statusName both show the placeholder.
        if (data != null && !TextUtils.isEmpty(data.statusName)) {
            inputView.setText(data.statusName);
        } else {
            inputView.setText("未处理");
        }
    }

    /**
     * Returns no message, whatever the data or the required flag.
     */
    @Override
    public String validateMessage() {
        return null;
    }

    @Override
    public void response(ResponseType type, HashMap<String, Object> extras, Object value) {
        // An item with id "3" and name "x" becomes data {statusId "3", statusName "x"}. A null
        // value clears data and restores the placeholder. A value of any other type throws
        // ClassCastException.
        if (type == ResponseType.ClueStatus) {
            ClueFilterModel.FilterItem item = (ClueFilterModel.FilterItem) value;
            if (item != null) {
                data = new ClueStatusModel();
                data.statusId = item.id;
                data.statusName = item.name;
                inputView.setText(data.statusName);
            } else {
                data = null;
                inputView.setText("未处理");
            }
            // Both branches count as input, so clearing the status also notifies listeners of a
            // change.
            this.hasInput = true;
            notifyDataChange(hasInput);
        }
    }

    @Override
    public void setReadOnly(Boolean readOnly) {
        // Only the arrow and the hint change; the field's enabled state is left as it is.
        // metaProperty must already be set by loadData before an editable call.
        arrow.setVisibility(readOnly ? GONE : VISIBLE);
        if (readOnly) {
            inputView.setHint("");
        } else {
            inputView.setHint(metaProperty.required ? "必填" : "");
        }
    }

    @Override
    public void receiveMessage(MessageType type, HashMap<String, String> extras, Object value) {

    }
}
