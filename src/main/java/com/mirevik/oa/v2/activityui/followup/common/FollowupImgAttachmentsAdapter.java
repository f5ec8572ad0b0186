/*
 * Grid adapter for a follow-up entry's image attachments. Each cell loads the attachment URL into
 * an ImageView with a placeholder and an error image. A tap opens PhotoPreview over the whole list
 * at that cell's position, with the delete button hidden.
 */
package com.mirevik.oa.v2.activityui.followup.common;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mirevik.library.view.nestgridview.ViewHolder;
import com.mirevik.library.view.nestgridview.adapter.SingleAdapter;
import com.mirevik.oa.photo.PhotoPreview;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.attachment.bean.Attachment;
import com.mirevik.oa.v2.tool.ImageLoadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 跟进动态详情中，图片附件的gridView
 */

public class FollowupImgAttachmentsAdapter extends SingleAdapter<Attachment> {
    /**
     * Own copy of the attachments made at construction and used as the preview's photo list;
     * adding to or removing from the caller's list later does not change it.
     */
    ArrayList<Attachment> datas;
    public FollowupImgAttachmentsAdapter(Context mContext, List<Attachment> datas, int res) {
        super(mContext, datas, res);
        this.datas =new ArrayList<>();
        this.datas.addAll(datas);
    }

    @Override
    public void onBindViewHolder(ViewGroup parent, ViewHolder holder, Attachment attachment, final int pos) {
        ImageView imageView =(ImageView) holder.getView(R.id.imageView);
        ImageLoadUtil.load(mContext,attachment.getUrl(),imageView,R.drawable.default_image,R.drawable.default_error);
        // pos is final so the click handler opens the preview at the tapped image, e.g. tapping
        // the third cell passes 2.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoPreview.builder()
                        .setPhotosWithAttachment(datas)
                        .setCurrentItem(pos)
                        .setShowDeleteButton(false)
                        .start((Activity) mContext );
            }
        });
    }
}
