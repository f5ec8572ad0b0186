/*
 * Shows a form row with a property label and an attachment count, and hands the actual picking of
 * attachments to the hosting Context. setup inflates and binds the views, then registers the cell
 * as a response listener when the context implements DynamicPropertyRequestInterface. Tapping the
 * action row sends an ATTACHMENT request carrying the current attachment uuid. The host answers
 * through response(), which swaps in the new model, redraws the label and required hint, and
 * reports the change with notifyDataChange. loadData must run before any response arrives, because
 * both read metaProperty.label.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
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
import com.mirevik.oa.v2.common.dynamicproperty.model.AttachmentModel;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;

import java.util.HashMap;

/**
 * Comments: 动态附件按钮控件
 */
public class DPAttachmentCell extends DynamicPropertyCell<AttachmentModel> implements DynamicPropertyResponseInterface {

    /**
     * Carries the property label, followed by the attachment count once there is at least one
     * attachment.
     */
    @BindView(R.id.label)
    TextView labelView;

    /**
     * Indicator that is visible only while the cell is editable (see setReadOnly).
     */
    @BindView(R.id.img_title_right_status)
    View arrow;

    /**
     * Required hint, visible only when the property is required and there are no attachments.
     */
    @BindView(R.id.txt_hint)
    TextView mTxtHint;

    @OnClick(R.id.ll_action)
    void onAction() {
        // The request is sent only when the host context implements the request interface;
        // otherwise the tap does nothing. Before any model is loaded, the uuid argument is null.
        if (context instanceof DynamicPropertyRequestInterface) {
            ((DynamicPropertyRequestInterface) context).request(RequestType.ATTACHMENT, null, data != null ? data.attachmentUuid : null);
        }
    }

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
        // Inflation has to come before binding, because ButterKnife looks the ids up in the
        // inflated hierarchy and throws when a required view is missing.
        inflateView(R.layout.widget_attachment_cell);
        ButterKnife.bind(this, this);

        // Without this registration, response() is never called for this cell.
        if (context instanceof DynamicPropertyRequestInterface) {
            ((DynamicPropertyRequestInterface) context).addResponseListener(this);
        }
    }

    @Override
    public void loadData(PropertyModel meta, AttachmentModel data) {
        this.metaProperty = meta;
        this.data = data;
        // Only the local parameter is replaced, so the size check below never dereferences null;
        // the field keeps the null set just above.
        if (data == null)
            data = new AttachmentModel();
        // Example: label "Files" with attachmentSize 3 shows "Files 3" and hides the hint. A size
        // of 0 shows just "Files", with the hint visible only for a required property.
        if (data.attachmentSize > 0) {
            labelView.setText(metaProperty.label + " " + data.attachmentSize);
            mTxtHint.setVisibility(GONE);
        } else {
            labelView.setText(metaProperty.label);
            mTxtHint.setVisibility(this.metaProperty.required ? VISIBLE : GONE);
        }

    }

    @Override
    public void setReadOnly(Boolean isReadOnly) {
        // Only the arrow is toggled; the action row keeps its click listener.
        arrow.setVisibility(isReadOnly ? GONE : VISIBLE);
    }

    @Override
    public void response(ResponseType responseId, HashMap<String, Object> extra, Object obj) {
        // Responses of other types, and non-AttachmentModel or null payloads, fail this check and
        // are ignored.
        if (responseId == ResponseType.Attachment && obj instanceof AttachmentModel) {
            data = (AttachmentModel) obj;
            if (data == null || data.attachmentSize <= 0) {
                labelView.setText(metaProperty.label);
                mTxtHint.setVisibility(this.metaProperty.required ? VISIBLE : GONE);
            } else {
                // Example: label "Files" with attachmentSize 3 shows "Files(3)".
                labelView.setText(metaProperty.label + "(" + data.attachmentSize + ")");
                mTxtHint.setVisibility(GONE);
            }
            // Any accepted response counts as input, including one that reports zero attachments.
            hasInput = true;
            notifyDataChange(hasInput);
        }
    }

    /**
     * Broadcast messages are not handled by this cell.
     */
    @Override
    public void receiveMessage(MessageType messageType, HashMap<String, String> extra, Object object) {

    }
}
