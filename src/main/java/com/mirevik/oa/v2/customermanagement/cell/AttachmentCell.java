package com.mirevik.oa.v2.customermanagement.cell;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.attachment.bean.Attachment;
import com.mirevik.oa.v2.common.Global;
import com.mirevik.oa.v2.tool.ImageLoadUtil;

import java.io.File;

/**
 * 客户附件 tab 的一行：图片显示缩略图（加载时转圈），其它文件按类型显示图标；点击预览。
 */
public class AttachmentCell extends RecyclerView.ViewHolder {

    ViewGroup container;
    ImageView img_attachment;
    TextView tv_creator;
    TextView tv_title;
    TextView tv_time;
    ProgressBar pb_progress;

    private Attachment attachment;
    private OnSelectListener onSelectListener;

    public interface OnSelectListener {
        void onSelect(Attachment attachment);
    }

    public static AttachmentCell instance(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_customer_attachment, parent, false);
        return new AttachmentCell(itemView);
    }

    private AttachmentCell(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void loadAttachment(Attachment attachment) {
        this.attachment = attachment;
        // Holders are recycled, so the spinner is reset on every bind. Only the image branch turns
        // it back on.
        pb_progress.setVisibility(View.INVISIBLE);
        File localFile = attachment.getFile();
        if (attachment.getAttachmentType() == Attachment.AttachmentType.IMAGE) {
            pb_progress.setVisibility(View.VISIBLE);
            // Both callbacks hide the spinner. Returning false leaves it to Glide to put the image
            // or the failure drawable on the view.
            ImageLoadUtil.load(itemView.getContext(), attachment.getUrl(), img_attachment, R.drawable.annex_icon_unknown,
                    new RequestListener() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            pb_progress.setVisibility(View.INVISIBLE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            pb_progress.setVisibility(View.INVISIBLE);
                            return false;
                        }
                    });
        } else if (localFile != null) {
            // A file without a URL that is already on the device is shown from its local file URI.
            ImageLoadUtil.load(Uri.fromFile(localFile).toString(), img_attachment);
        } else {
            // No image and no local file: the icon is picked from the URL.
            img_attachment.setImageResource(Global.getAttachmentIcon(attachment.getUrl()));
        }
        tv_title.setText(attachment.getOriginalName());
        // A missing creator still shows the suffix, with an empty name.
        tv_creator.setText(String.format("%s 上传", attachment.getCreator() == null ? "" : attachment.getCreator().getRealname()));
        // A createdAt that is null or not numeric becomes 0, and 0 shows an empty time instead of
        // an epoch date.
        long createdAt = 0;
        try {
            createdAt = Long.parseLong(attachment.getCreatedAt());
        } catch (NumberFormatException e) {
            createdAt = 0;
        }
        tv_time.setText(createdAt == 0 ? "" : DateTool.getDateTimeFriendly(createdAt));
    }

    void onSelect() {
        // Does nothing before the first bind or when no listener is set.
        if (onSelectListener != null && attachment != null) {
            onSelectListener.onSelect(attachment);
        }
    }
}
