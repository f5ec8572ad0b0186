package com.mirevik.oa.v2.kuaidian.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.attachment.bean.Attachment;
import com.mirevik.oa.v2.activityui.other.PreviewFileScanUtil;
import com.mirevik.oa.v2.common.Global;

import java.util.List;

/**
 * 备注里的一个附件：图标、文件名、大小，点击预览（图片在全部附件里翻看）
 */
public class AttachmentItemView extends LinearLayout implements View.OnClickListener {

    private ImageView iconView;
    private TextView nameView;
    private TextView sizeView;
    private Attachment attachment;
    private List<Attachment> attachments;

    public static AttachmentItemView instance(Context context) {
        return new AttachmentItemView(context);
    }

    public AttachmentItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.kd_attachment_item_view, this, true);
        iconView = (ImageView) findViewById(R.id.kd_attachment_icon);
        nameView = (TextView) findViewById(R.id.kd_attachment_name);
        sizeView = (TextView) findViewById(R.id.kd_attachment_size);
        setOnClickListener(this);
    }

    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
        nameView.setText(attachment.getOriginalName());
        sizeView.setText(attachment.getSizeFormat());
        if (attachment.getAttachmentType() == Attachment.AttachmentType.IMAGE) {
            Glide.with(getContext().getApplicationContext())
                    .load(attachment.getUrl())
                    .placeholder(R.drawable.default_image)
                    .into(iconView);
        } else if (attachment.getAttachmentType() == Attachment.AttachmentType.OFFICE) {
            iconView.setImageResource(Global.getAttachmentIcon(attachment.getUrl()));
        } else {
            iconView.setImageResource(R.drawable.annex_icon_unknown);
        }
    }

    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }

    /**
     * 复用的视图可能还挂在上一个容器上，加入新容器前先从旧容器移除
     */
    public void setParentView(ViewGroup parentView) {
        if (getParent() instanceof ViewGroup && getParent() != parentView) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (attachment != null && getContext() instanceof Activity) {
            PreviewFileScanUtil.scanAll((Activity) getContext(), null, attachment, attachments, false);
        }
    }
}
