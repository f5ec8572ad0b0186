/*
 * Shows a sale stage and, when that stage's probability is 0, a lose-reason field, keeping both in
 * a SaleStageModel. Taps on the stage or lose-reason field send SALE_STAGE or LOSE_REASON
 * requests, with the current selection, to a context implementing DynamicPropertyRequestInterface.
 * The chosen value comes back through response. response creates the model if none exists, updates
 * the display the same way loadData does, and notifies the base class. setup must bind the views
 * before loadData or response runs.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.sale;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.sale.bean.CommonTag;
import com.mirevik.oa.v2.activityui.sale.bean.SaleStage;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyResponseInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.MessageType;
import com.mirevik.oa.v2.common.dynamicproperty.common.RequestType;
import com.mirevik.oa.v2.common.dynamicproperty.common.ResponseType;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.model.SaleStageModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;

import java.util.ArrayList;
import java.util.HashMap;

public class DPSaleStageCell extends DynamicPropertyCell<SaleStageModel> implements DynamicPropertyResponseInterface {
    @BindView(R.id.label)
    protected TextView labelView;

    @BindView(R.id.edit)
    protected EditText inputView;

    @BindView(R.id.img_title_right_status)
    View arrow;

    @BindView(R.id.losereason)
    EditText loseReasonView;

    @BindView(R.id.ll_lose_reason)
    ViewGroup loseReasonContainer;

    public DPSaleStageCell(Context context) {
        super(context);
    }

    //====== override
    @Override
    protected void setup() {
        inflateView(R.layout.widget_sale_stage_cell);
        ButterKnife.bind(this, this);

        // The lose-reason field always shows the required hint, whatever metaProperty.required
        // says.
        loseReasonView.setHint("必填");

        if (context instanceof DynamicPropertyRequestInterface) {
            ((DynamicPropertyRequestInterface) context).addResponseListener(this);
        }
    }

    @OnClick(R.id.edit)
    public void onClick() {
        // Sends the current stage, or null when no model is held.
        if (context instanceof DynamicPropertyRequestInterface) {
            ((DynamicPropertyRequestInterface) context).request
                    (RequestType.SALE_STAGE, null, data != null ? data.stage : null);
        }
    }

    @OnClick(R.id.losereason)
    public void onLoseReasonClick() {
        // Sends the current reason list, or null when no model is held.
        if (context instanceof DynamicPropertyRequestInterface) {
            ((DynamicPropertyRequestInterface) context).request
                    (RequestType.LOSE_REASON, null, data != null ? data.loseReasons : null);
        }
    }

    @Override
    public void loadData(PropertyModel propertyModel, SaleStageModel value) {
        metaProperty = propertyModel;
        data = value;

        labelView.setText(metaProperty.label);
        inputView.setHint(metaProperty.required ? "必填" : null);

        // A null model, a null stage or an empty stage id shows an empty field, hides the
        // lose-reason row and returns before the probability check.
        if (value != null && value.stage != null && !TextUtils.isEmpty(value.stage.id)) {
            inputView.setText(value.stage.name);
        } else {
            inputView.setText(null);
            loseReasonContainer.setVisibility(GONE);
            return;
        }

        // Only a probability of exactly 0 shows the lose-reason row. For example, prob 30 hides it
        // and leaves loseReasonView untouched.
        if (value.stage.prob != 0) {
            loseReasonContainer.setVisibility(GONE);
        } else {
            loseReasonContainer.setVisibility(VISIBLE);
            // 显示输单原因
            if (value.loseReasons != null) {
                StringBuffer buffer = new StringBuffer();
                // Because of the break, only the first reason's name is shown; an empty list
                // writes an empty string.
                for (CommonTag reason : value.loseReasons) {
                    buffer.append(reason.getName());
                    break;
                }

                loseReasonView.setText(buffer.toString());
            }
        }
    }

    @Override
    public void response(ResponseType responseType, HashMap<String, Object> messageKey, Object obj) {
        // Creates a model if none exists, so a response can be stored before loadData or after a
        // null value. This runs for every response type.
        if (data == null) {
            data = new SaleStageModel();
        }

        if (responseType == ResponseType.Sale_Stage) {
            // Replacing the stage keeps any lose reasons already held, and they are shown again if
            // the new stage has probability 0.
            data.stage = (SaleStage) obj;
            inputView.setText(data.stage.name);
            if (data.stage.prob != 0) {
                loseReasonContainer.setVisibility(GONE);
            } else {
                loseReasonContainer.setVisibility(VISIBLE);
                // 显示输单原因
                if (data.loseReasons != null) {
                    StringBuffer buffer = new StringBuffer();
                    for (CommonTag reason : data.loseReasons) {
                        buffer.append(reason.getName());
                        break;
                    }
                    loseReasonView.setText(buffer.toString());
                }
            }

            // Both handled response types mark the cell as edited before notifying.
            hasInput = true;
            notifyDataChange(hasInput);
        } else if (responseType == ResponseType.Lose_Reason) {
            // A null list clears data.loseReasons but leaves the previous text in loseReasonView.
            data.loseReasons = (ArrayList<CommonTag>) obj;
            // 显示输单原因
            if (data.loseReasons != null) {
                StringBuffer buffer = new StringBuffer();
                for (CommonTag reason : data.loseReasons) {
                    buffer.append(reason.getName());
                    break;
                }
                loseReasonView.setText(buffer.toString());
            }

            hasInput = true;
            notifyDataChange(hasInput);
        }
    }

    @Override
    public void receiveMessage(MessageType sender, HashMap<String, String> messageKey, Object obj) {
    }

    @Override
    public void setReadOnly(Boolean readOnly) {
        // Read-only mode hides the arrow and disables both fields. The lose-reason hint set in
        // setup is kept.
        arrow.setVisibility(readOnly ? GONE : VISIBLE);
        inputView.setEnabled(!readOnly);
        loseReasonView.setEnabled(!readOnly);
        inputView.setHint(readOnly ? "" : (metaProperty.required ? "必填" : ""));
    }
}
