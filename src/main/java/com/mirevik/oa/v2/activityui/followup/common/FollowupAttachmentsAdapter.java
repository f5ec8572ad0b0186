/*
 * Binds each attachment of a follow-up entry to a nested list row, showing its original name, a
 * formatted size and an icon picked from the file name.
 */
package com.mirevik.oa.v2.activityui.followup.common;

import android.content.Context;

import com.mirevik.library.view.nestlistview.NestListViewAdapter;
import com.mirevik.library.view.nestlistview.NestViewHolder;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.attachment.bean.Attachment;
import com.mirevik.oa.v2.common.Global;
import com.mirevik.oa.v2.tool.Utils;

import java.util.List;

/**
 * 跟进动态的附件的Adapter
 */

public class FollowupAttachmentsAdapter extends NestListViewAdapter<Attachment> {

    private Context mContext;


    public FollowupAttachmentsAdapter(int layoutRes, List<Attachment> data, Context context) {
        super(layoutRes, data);
        this.mContext = context;

    }

    @Override
    public void onBind(int pos, Attachment item, NestViewHolder holder) {

        holder.setText(R.id.tv_image_name, item.getOriginalName());
        // The size is turned into a Long, formatted by Utils.FormetFileSize, then shown after the
        // size label.
        holder.setText(R.id.tv_image_size, "大小:" + Utils.FormetFileSize(Long.valueOf(item.getSize())));
        holder.setImageResource(R.id.iv_image, Global.getAttachmentIcon(item.originalName));

    }
}
