/*
 * Edits a sale's stage and, for a stage whose prob is zero, its lose reasons, keeping both in a
 * SaleStageModel. Tapping the stage field sends SALE_STAGE with the current stage, and tapping the
 * lose-reason field sends LOSE_REASON with the current reasons. Both requests go to the hosting
 * context only when it implements DynamicPropertyRequestInterface. The host replies through
 * response with Sale_Stage or Lose_Reason, which updates the model, the visible text and the
 * lose-reason row, then marks input and calls notifyDataChange. loadData shows an existing model
 * without marking input, and setReadOnly disables both fields and hides the arrow.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.sale;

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
import com.mirevik.oa.v2.common.dynamicproperty2.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty2.common.DynamicPropertyResponseInterface;
import com.mirevik.oa.v2.common.dynamicproperty2.common.MessageType;
import com.mirevik.oa.v2.common.dynamicproperty2.common.RequestType;
import com.mirevik.oa.v2.common.dynamicproperty2.common.ResponseType;
import com.mirevik.oa.v2.common.dynamicproperty2.model.NewPropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty2.model.SaleStageModel;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.DynamicPropertyCell;

import java.util.ArrayList;
import java.util.HashMap;

public class DPSaleStageCell extends DynamicPropertyCell<SaleStageModel> implements DynamicPropertyResponseInterface {
    @BindView(R.id.label) protected TextView labelView;
    @BindView(R.id.edit) protected EditText inputView;
    @BindView(R.id.losereason) EditText loseReasonView;
    @BindView(R.id.img_title_right_status) View arrow;
    @BindView(R.id.ll_lose_reason) ViewGroup loseReasonContainer;
    public DPSaleStageCell(Context context) { super(context); }
    @Override protected void setup() {
        inflateView(R.layout.widget_sale_stage_cell);
        ButterKnife.bind(this, this);
        // The lose-reason field always carries the required hint; neither loadData nor setReadOnly
        // changes it.
        loseReasonView.setHint("必填");
        if (context instanceof DynamicPropertyRequestInterface) {
            ((DynamicPropertyRequestInterface)context).addResponseListener(this);
        }
    }
    /**
     * Sends the current stage, or null when no model is loaded yet.
     */
    @OnClick(R.id.edit) public void onClick() {
        if (context instanceof DynamicPropertyRequestInterface) {
            ((DynamicPropertyRequestInterface)context).request(RequestType.SALE_STAGE, null, data != null ? ((SaleStageModel)data).stage : null);
        }
    }
    /**
     * Sends the current lose-reason list, which may be null.
     */
    @OnClick(R.id.losereason) public void onLoseReasonClick() {
        if (context instanceof DynamicPropertyRequestInterface) {
            ((DynamicPropertyRequestInterface)context).request(RequestType.LOSE_REASON, null, data != null ? ((SaleStageModel)data).loseReasons : null);
        }
    }
    @Override public void loadData(NewPropertyModel metaProperty, SaleStageModel data) {
        this.metaProperty = metaProperty;
        this.data = data;
        labelView.setText(metaProperty.label);
        // Passing null here removes the hint, while setReadOnly uses an empty string to the same
        // effect.
        inputView.setHint(metaProperty.required ? "必填" : null);
        // A stage with no id counts as no stage, so the field is cleared and the lose-reason row
        // is hidden.
        if (data == null || data.stage == null || TextUtils.isEmpty(data.stage.id)) {
            inputView.setText(null);
            loseReasonContainer.setVisibility(View.GONE);
        } else {
            inputView.setText(data.stage.name);
            // The row shows only when prob equals zero. For example, prob 0 shows it and prob 0.5
            // hides it.
            if (!(data.stage.prob != 0f)) {
                loseReasonContainer.setVisibility(View.VISIBLE);
                // With null reasons the lose-reason field keeps whatever text it showed before.
                if (data.loseReasons != null) {
                    StringBuffer stringBuffer = new StringBuffer();
                    // The loop stops after the first element, so only the first reason's name is
                    // displayed. With reasons X and Y the field shows X, and an empty list shows
                    // an empty string.
                    for (CommonTag item : data.loseReasons) {
                        stringBuffer.append(item.getName());
                        break;
                    }
                    loseReasonView.setText(stringBuffer.toString());
                }
            } else {
                loseReasonContainer.setVisibility(View.GONE);
            }
        }
    }
    @Override public void response(ResponseType type, HashMap<String, Object> params, Object target) {
        // The model is created before the type check, so any response, even one of another type,
        // leaves data non-null for the casts below.
        if (data == null) data = new SaleStageModel();
        if (type == ResponseType.Sale_Stage) {
            ((SaleStageModel)data).stage = (SaleStage) target;
            // The stage was just replaced from target, which must be a non-null SaleStage for this
            // name lookup to succeed.
            inputView.setText(((SaleStageModel)data).stage.name);
            // Follows the same zero-prob rule as loadData. Choosing a nonzero stage hides the row
            // but keeps the stored loseReasons.
            if (!(((SaleStageModel)data).stage.prob != 0f)) {
                loseReasonContainer.setVisibility(View.VISIBLE);
                if (((SaleStageModel)data).loseReasons != null) {
                    StringBuffer stringBuffer = new StringBuffer();
                    for (CommonTag item : ((SaleStageModel)data).loseReasons) {
                        stringBuffer.append(item.getName());
                        break;
                    }
                    loseReasonView.setText(stringBuffer.toString());
                }
            } else {
                loseReasonContainer.setVisibility(View.GONE);
            }
            hasInput = true;
            notifyDataChange(hasInput);
        } else if (type == ResponseType.Lose_Reason) {
            ((SaleStageModel)data).loseReasons = (ArrayList<CommonTag>) target;
            // The list from target replaces the old one. If it is null, the model now holds null
            // but the shown text stays unchanged.
            if (((SaleStageModel)data).loseReasons != null) {
                StringBuffer stringBuffer = new StringBuffer();
                for (CommonTag item : ((SaleStageModel)data).loseReasons) {
                    stringBuffer.append(item.getName());
                    break;
                }
                loseReasonView.setText(stringBuffer.toString());
            }
            // Both handled branches mark input. Any other response type changes nothing except
            // possibly creating the model.
            hasInput = true;
            notifyDataChange(hasInput);
        }
    }
    @Override public void setReadOnly(Boolean readOnly) {
        arrow.setVisibility(readOnly ? View.GONE : View.VISIBLE);
        inputView.setEnabled(!readOnly);
        loseReasonView.setEnabled(!readOnly);
        // The lose-reason view is disabled but keeps its hint.
        inputView.setHint(readOnly ? "" : metaProperty.required ? "必填" : "");
    }
    @Override public void receiveMessage(MessageType type, HashMap<String, String> params, Object value) {}
}
