/*
 * A form cell that shows a clue's status and lets the user pick a new one through its host screen.
 * setup registers the cell as a response listener when the context implements
 * DynamicPropertyRequestInterface. A tap on the input calls onClick, which sends a CLUE_STATUS
 * request, and the host's answer arrives through response, which rebuilds data, updates the text
 * and marks the cell as edited. loadData and setReadOnly only set the label, hint, text and arrow.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.clue;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.clue.model.ClueFilterModel;
import com.mirevik.oa.v2.common.dynamicproperty2.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty2.common.DynamicPropertyResponseInterface;
import com.mirevik.oa.v2.common.dynamicproperty2.common.MessageType;
import com.mirevik.oa.v2.common.dynamicproperty2.common.RequestType;
import com.mirevik.oa.v2.common.dynamicproperty2.common.ResponseType;
import com.mirevik.oa.v2.common.dynamicproperty2.model.ClueStatusModel;
import com.mirevik.oa.v2.common.dynamicproperty2.model.NewPropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.DynamicPropertyCell;

import java.util.HashMap;

/**
 * Desction:线索状态选择器
 */
public class DPClueStatusCell extends DynamicPropertyCell<ClueStatusModel> implements DynamicPropertyResponseInterface {

    protected TextView labelView;
    protected EditText inputView;
    View arrow;

    public DPClueStatusCell(Context context) {
        super(context);
    }

    @Override
    protected void setup() {
        inflateView(R.layout.widget_action_pattern_cell);
        ButterKnife.bind(this, this);
        // Without a host that implements the request interface the cell is not registered, and
        // onClick sends nothing.
        if (context instanceof DynamicPropertyRequestInterface) {
            ((DynamicPropertyRequestInterface) context).addResponseListener(this);
        }
    }

    public void onClick() {
        if (context instanceof DynamicPropertyRequestInterface) {
            HashMap<String, String> params = new HashMap<>();
            // statusId is sent only when a status is already chosen, so a first pick sends an
            // empty map; the current data is passed along too.
            if (data != null)
                params.put("statusId", data.statusId);
            ((DynamicPropertyRequestInterface) context).request(RequestType.CLUE_STATUS, params, data);
        }
    }

    @Override
    public void loadData(final NewPropertyModel metaProperty, ClueStatusModel data) {
        this.metaProperty = metaProperty;
        this.data = data;

        labelView.setText(metaProperty.label);
        inputView.setHint(metaProperty.required ? "必填" : null);

        // A missing model or an empty statusName both show the fixed fallback text.
        if (data != null && !TextUtils.isEmpty(data.statusName)) {
            inputView.setText(data.statusName);
        } else {
            inputView.setText("未处理");
        }
    }

    @Override
    public void response(ResponseType type, HashMap<String, Object> params, Object data) {
        // The listener may receive responses of other types; only ClueStatus is handled here.
        if (type == ResponseType.ClueStatus) {
            // data must be a ClueFilterModel.FilterItem or null here; any other type makes the
            // cast throw.
            ClueFilterModel.FilterItem filterItem = (ClueFilterModel.FilterItem) data;
            if (filterItem != null) {
                // A new model is built rather than the old one changed, copying the item's id and
                // name.
                this.data = new ClueStatusModel();
                this.data.statusId = filterItem.id;
                this.data.statusName = filterItem.name;
                inputView.setText(this.data.statusName);
            } else {
                // A null item clears the selection back to no model and the fallback text.
                this.data = null;
                inputView.setText("未处理");
            }
            // Any ClueStatus response counts as user input, even one that clears the status, and
            // is reported through notifyDataChange.
            hasInput = true;
            notifyDataChange(hasInput);
        }
    }

    @Override
    public void receiveMessage(MessageType type, HashMap<String, String> params, Object data) {
    }

    @Override
    public void setReadOnly(Boolean readOnly) {
        // The arrow is shown only while the cell is editable.
        arrow.setVisibility(readOnly ? GONE : VISIBLE);
        if (readOnly) {
            inputView.setHint("");
        } else {
            inputView.setHint(metaProperty.required ? "必填" : "");
        }
    }

    @Override
    public String validateMessage() {
        // Returns null whatever data holds.
        return null;
    }
}
