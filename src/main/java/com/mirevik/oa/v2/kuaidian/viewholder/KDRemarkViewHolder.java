/*
 * Shows one remark as a timeline entry: creator name, a coloured action label, the comment text, a
 * friendly timestamp and a type icon. Below these come one child view per attachment and an
 * optional location view. Those child views come from two static ReusePools shared by every
 * instance of this class. setRemark adds children to itemContainer, and onReuse hands them back to
 * the pools and empties the container, so onReuse has to run before a holder is bound again or the
 * children pile up. The view fields are filled by ButterKnife through
 * KDRemarkViewHolder_ViewBinding.
 */
package com.mirevik.oa.v2.kuaidian.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.common.utils.ReusePool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.attachment.bean.Attachment;
import com.mirevik.oa.v2.kuaidian.model.KDRemark;
import com.mirevik.oa.v2.kuaidian.widget.AttachmentItemView;
import com.mirevik.oa.v2.kuaidian.widget.FlowLayout;
import com.mirevik.oa.v2.kuaidian.widget.LocationItemView;

public class KDRemarkViewHolder extends ReusableCell {

    /**
     * Static, so pooled location views are shared by every holder of this class and outlive any
     * single list until clearReusePool is called.
     */
    static ReusePool<LocationItemView> locationItemViewReusePool = new ReusePool<>(new ReusePool.ReusableCreator<LocationItemView>() {
                @Override
                public LocationItemView getInstance(Context context) {
                    return LocationItemView.instance(context);
                }
            }
    );

    /**
     * Pool of attachment views, shared and cleared the same way as the location pool.
     */
    static ReusePool<AttachmentItemView> attachmentItemViewReusePool = new ReusePool<>(new ReusePool.ReusableCreator<AttachmentItemView>() {
                @Override
                public AttachmentItemView getInstance(Context context) {
                    return AttachmentItemView.instance(context);
                }
            }
    );


    FlowLayout container;
    TextView contentView;
    TextView timeView;
    ViewGroup itemContainer;
    ImageView kd_left_point;

    private boolean isFirst;
    private boolean isLast;

    private KDRemark remark;


    /**
     * Inflates with attachToRoot false, because RecyclerView attaches the row itself.
     */
    public static KDRemarkViewHolder instance(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.kd_finish_node_vh, parent, false);
        return new KDRemarkViewHolder(view);
    }

    public KDRemarkViewHolder(View itemView) {
        super(itemView);
        // Without this call the view fields stay null and setRemark would throw.
        ButterKnife.bind(this, itemView);
    }

    public void setIsFirst(boolean isFirst) {
        this.isFirst = isFirst;
        container.setIsFirst(isFirst);
    }

    public void setIsLast(boolean isLast) {
        this.isLast = isLast;
        container.setIsLast(isLast);
    }

    public void setRemark(KDRemark remark) {
        this.remark = remark;
        // remark must be stored first because the three setters read it; setAttachments and
        // setLocation do not check for null, so a null remark throws there.
        this.setContent();
        this.setAttachments();
        this.setLocation();
    }

    private void setContent() {
        // The text is built as name, coloured action, then comment; for example, name "A", type
        // name "Note" and content "ok" give "A    Note : ok".
        this.contentView.setText(getName());
        SpannableString s = new SpannableString(getAction());
        // Color.parseColor throws IllegalArgumentException if the type's colour string is not a
        // valid colour such as "#RRGGBB".
        s.setSpan(new ForegroundColorSpan(Color.parseColor(this.getColor())), 0, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        this.contentView.append(s);
        this.contentView.append(getComment());
        this.timeView.setText(DateTool.getDateTimeFriendly(this.remark.createdAt));
        // The remark's type is dereferenced without a check, so it has to be set.
        this.kd_left_point.setImageResource(this.remark.type.getResource());
    }

    private String getName() {
        if (remark == null) {
            return "";
        }
        return remark.creatorName;
    }

    private String getColor() {
        if (remark == null) {
            return "#000000";
        }
        return remark.type.getColor();
    }

    private String getAction() {
        if (remark == null) {
            return "";
        }
        // Four leading spaces separate the action label from the creator name.
        return "    " + remark.type.getName() + " : ";
    }

    private String getComment() {
        if (remark == null) {
            return "";
        }
        return remark.content;
    }

    public void setAttachments() {
        // A null or empty list adds no attachment views.
        if (remark.attachments == null || remark.attachments.size() <= 0) {
            return;
        }
        for (Attachment attachment: remark.attachments) {
            AttachmentItemView itemView = attachmentItemViewReusePool.getReusableInstance(this.itemView.getContext());
            itemView.setAttachment(attachment);
            // Each attachment view also receives the whole list.
            itemView.setAttachments(remark.attachments);
            itemView.setParentView(itemContainer);
            itemContainer.addView(itemView);
        }
    }

    public void setLocation() {
        // A location view is added only when both the GPS info and the address are non-empty.
        if (TextUtils.isEmpty(remark.gpsInfo) || TextUtils.isEmpty(remark.address)) {
            return;
        }

        LocationItemView itemView = locationItemViewReusePool.getReusableInstance(this.itemView.getContext());
        itemView.setAddress(remark);
        itemContainer.addView(itemView);
    }

    public static void clearReusePool() {
        if (locationItemViewReusePool != null) {
            locationItemViewReusePool.clearPool();
        }
        if (attachmentItemViewReusePool != null) {
            attachmentItemViewReusePool.clearPool();
        }
    }


    @Override
    public void onReuse() {
        // Children are returned to their pools before removeAllViews, so the indices stay valid
        // while iterating.
        for (int i = 0; i < itemContainer.getChildCount(); i++) {
            View itemView = itemContainer.getChildAt(i);
            if (itemView instanceof LocationItemView) {
                locationItemViewReusePool.recycleInstance((LocationItemView) itemView);
            }
            if (itemView instanceof AttachmentItemView) {
                attachmentItemViewReusePool.recycleInstance((AttachmentItemView) itemView);
            }
        }
        itemContainer.removeAllViews();
    }
}
