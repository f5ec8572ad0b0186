/*
 * Shows an attachment row whose label carries the attachment count and whose hint shows only for a
 * required property with no attachments. setup inflates the row and binds its views, and it
 * registers the cell as a response listener when the host Context implements
 * DynamicPropertyRequestInterface. Tapping the action area asks that host for an attachment
 * request with the current uuid. A later response of type Attachment replaces data, redraws the
 * label and reports the change through notifyDataChange.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty2.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty2.common.DynamicPropertyResponseInterface;
import com.mirevik.oa.v2.common.dynamicproperty2.common.MessageType;
import com.mirevik.oa.v2.common.dynamicproperty2.common.RequestType;
import com.mirevik.oa.v2.common.dynamicproperty2.common.ResponseType;
import com.mirevik.oa.v2.common.dynamicproperty2.model.AttachmentModel;
import com.mirevik.oa.v2.common.dynamicproperty2.model.NewPropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.DynamicPropertyCell;

import java.util.HashMap;

/**
 * 附件
 */
public class DPAttachmentCell extends DynamicPropertyCell<AttachmentModel> implements DynamicPropertyResponseInterface {

    @BindView(R.id.label)
    TextView labelView;

    @BindView(R.id.img_title_right_status)
    View arrow;


    @BindView(R.id.txt_hint)
    TextView mTxtHint;

    public DPAttachmentCell(Context context) {
        super(context);
    }

    public DPAttachmentCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DPAttachmentCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setup() {
        // Inflation must come before binding, because ButterKnife looks up the label, arrow, hint
        // and action views among the inflated children.
        inflateView(R.layout.widget_attachment_cell);
        ButterKnife.bind(this, this);
        if (context instanceof DynamicPropertyRequestInterface) {
            ((DynamicPropertyRequestInterface) context).addResponseListener(this);
        }
    }


    @Override
    public void loadData(NewPropertyModel metaProperty, AttachmentModel data) {
        this.metaProperty = metaProperty;
        this.data = data;
        // Only the parameter is replaced with an empty model; the data field stays null, which
        // onAction checks before reading the uuid.
        if (null == data) {
            data = new AttachmentModel();
        }
        String label;
        // Example: a label Files with attachmentSize 3 shows Files(3) and hides the hint; size 0
        // shows the bare label, and the hint only when the property is required.
        if (data.attachmentSize > 0) {
            label = metaProperty.label + "(" + data.attachmentSize + ")";
            labelView.setText(label);
            mTxtHint.setVisibility(View.GONE);
        } else {
            labelView.setText(metaProperty.label);
            mTxtHint.setVisibility(metaProperty.required ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick(R.id.ll_action)
    void onAction() {
        if (context instanceof DynamicPropertyRequestInterface) {
            ((DynamicPropertyRequestInterface) context).request(
                    RequestType.ATTACHMENT,
                    null,
                    data == null ? null : data.attachmentUuid);
        }
    }

    /**
     * Messages are ignored; this cell updates only through response.
     */
    @Override
    public void receiveMessage(MessageType type, HashMap<String, String> dic, Object data) {
    }

    @Override
    public void response(ResponseType type, HashMap<String, Object> dic, Object result) {
        // Other response types, and results that are not an AttachmentModel, leave the cell
        // unchanged; metaProperty must already be set by loadData, since both branches read its
        // label.
        if (type == ResponseType.Attachment) {
            if (result instanceof AttachmentModel) {
                this.data = (AttachmentModel) result;
                String label;
                if (null != this.data && this.data.attachmentSize > 0) {
                    label = metaProperty.label + "(" + this.data.attachmentSize + ")";
                    labelView.setText(label);
                    mTxtHint.setVisibility(View.GONE);
                } else {
                    labelView.setText(metaProperty.label);
                    mTxtHint.setVisibility(metaProperty.required ? View.VISIBLE : View.GONE);
                }
                // hasInput is set even when the new count is 0, so any attachment response counts
                // as input.
                hasInput = true;
                notifyDataChange(hasInput);
            }

        }
    }


    @Override
    public void setReadOnly(Boolean isReadOnly) {
        // Read-only mode only hides the arrow; the action area stays bound to onAction.
        arrow.setVisibility(isReadOnly ? View.GONE : View.VISIBLE);
    }
}
