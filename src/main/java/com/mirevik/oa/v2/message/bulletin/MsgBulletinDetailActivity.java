/*
 * Shows one bulletin in full. The id arrives as an intent extra, getData fetches the bulletin from
 * AnnouncementService, and loadData fills in the title, content, poster line and an attachment
 * grid. Views are bound in setup before getData runs, because the fetch callback writes straight
 * into them. Callers open the screen through the nested Builder, which packs the id into the
 * intent that setup reads back.
 */
package com.mirevik.oa.v2.message.bulletin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.common.utils.DensityUtil;
import com.mirevik.oa.common.view.LYGridLayout;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.attachment.bean.Attachment;
import com.mirevik.oa.v2.activityui.other.PreviewFileScanUtil;
import com.mirevik.oa.v2.announcement.api.AnnouncementService;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.beans.Bulletin;
import com.mirevik.oa.v2.common.Global;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

import java.util.ArrayList;

public class MsgBulletinDetailActivity extends BaseActivity {

    /**
     * Extra key shared by Builder.start, which writes the id, and setup, which reads it back.
     */
    public final static String KEY_BULLETIN_ID = "MsgBulletinDetailActivity.KEY_BULLETIN_ID";

    @BindView(R.id.activityTitleView)
    TextView activityTitleView;

    @BindView(R.id.title_view)
    TextView titleView;

    @BindView(R.id.post_info_view)
    TextView postInfoView;

    @BindView(R.id.content_view)
    TextView contentView;

    @BindView(R.id.image_grid)
    LYGridLayout imageGrid;

    private String bulletinId;
    /**
     * Set only in the fetch callback; loadData and the attachment click listeners read this field,
     * not a parameter.
     */
    private Bulletin bulletin;

    public static Builder builder() {
        return new Builder();
    }

    @OnClick(2131296965)
    void onLeftButton() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_bulletin_detail_activity);
        setup();
    }

    private void setup() {
        ButterKnife.bind(this);
        activityTitleView.setText("详情");
        imageGrid.setColumns(4);

        // Builder.start leaves the extra out when the id is null or empty, so bulletinId is then
        // null here.
        bulletinId = (String) getIntent().getSerializableExtra(KEY_BULLETIN_ID);

        getData();
    }

    void getData() {
        showLoading2("");
        // The subscriber is given hud, and onNext stores the result on the activity before
        // rendering, since loadData works from that field.
        AnnouncementService.getNotice(bulletinId).subscribe(new DefaultLoyoSubscriber<Bulletin>(hud) {
            @Override
            public void onNext(Bulletin bulletin) {
                MsgBulletinDetailActivity.this.bulletin = bulletin;
                loadData();
            }
        });
    }

    void loadData() {
        titleView.setText(bulletin.title);
        contentView.setText(bulletin.content);
        // The department part is added only when non-empty: user A in department B gives "A | B  "
        // followed by the friendly date and the publish suffix, while an empty department gives "A
        // " followed by the same date and suffix.
        postInfoView.setText(bulletin.getUserName() + (!TextUtils.isEmpty(bulletin.getDeptName()) ? " | " + bulletin.getDeptName() : "") + "  " + DateTool.getDateTimeFriendly(bulletin.createdAt) + "发布");
        // attachments
        ArrayList<Attachment> attachments = bulletin.attachments;
        // A null or empty attachment list adds no children to the grid.
        if (attachments != null && !attachments.isEmpty()) {
            for (int i = 0; i < attachments.size(); i++) {
                ImageView imageView = new ImageView(this);
                // Padding is converted from 5dp to pixels so the gap keeps the same physical size
                // on any screen density.
                int padding = DensityUtil.dp2px(this, 5);
                imageView.setPadding(padding, padding, padding, padding);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Declared final so the anonymous click listener below can capture it.
                final Attachment attachment = attachments.get(i);
                boolean isImage = attachment.getAttachmentType() == Attachment.AttachmentType.IMAGE;
                if (isImage) {
                    // Image attachments load their own URL behind a placeholder, decoded at 200 by
                    // 200 pixels; Glide is given the application context, so the request follows
                    // the app's lifecycle rather than this activity's.
                    Glide.with(MainApp.getMainApp())
                            .load(attachment.getUrl())
                            .placeholder(R.drawable.default_image)
            .override(200, 200)
                            .into(imageView);
                } else {
                    // Other attachment types show an icon that Global picks from the original file
                    // name, not the file itself.
                    Glide.with(MainApp.getMainApp())
                            .load(Global.getAttachmentIcon(attachment.originalName))
                            .into(imageView);
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped attachment is passed together with the bulletin's full
                        // attachment list, so the preview knows both the item and the whole set.
                        PreviewFileScanUtil.scanAll((Activity) mContext,
                                null,
                                attachment,
                                bulletin.attachments,
                                false);

                    }
                });

                imageGrid.addView(imageView);
            }
        }
    }

    public static class Builder {
        private String bulletinId;

        public Builder setBulletinId(String bulletinId) {
            this.bulletinId = bulletinId;
            return this;
        }

        /**
         * Starts the detail screen with an explicit intent; without setBulletinId no id is sent.
         */
        public void start(BaseActivity activity) {
            Intent intent = new Intent();
            if (!TextUtils.isEmpty(bulletinId)) {
                intent.putExtra(KEY_BULLETIN_ID,bulletinId);
            }
            intent.setClass(activity, MsgBulletinDetailActivity.class);
            activity.startActivity(intent);
        }
    }
}
