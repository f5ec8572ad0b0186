/*
 * Fills one follow-up feed row from a FollowUp model and wires its clicks. The single static
 * method sets visibility and text on the views passed in, building fresh adapters for the audio,
 * file, image and comment sub-lists. Playback, commenting and comment deletion go back out through
 * the AudioPlayCallBack and BaseFollowUpView passed in. The expand/collapse state lives on the
 * model (isOpen), so it survives when a recycled row is bound again. The padding and bottom-bar
 * steps at the end read visibilities set earlier by the model's own setters, so they must stay
 * after those calls.
 */
package com.mirevik.oa.v2.customermanagement.holder;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.library.util.LogUtil;
import com.mirevik.library.view.nestgridview.FakerGridView;
import com.mirevik.library.view.nestgridview.VGUtil;
import com.mirevik.library.view.nestlistview.NestListView;
import com.mirevik.library.view.nestlistview.NestListViewAdapter;
import com.mirevik.library.view.nestlistview.NestViewHolder;
import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.common.utils.DensityUtil;
import com.mirevik.oa.common.utils.MtaPoints;
import com.mirevik.oa.common.utils.MtaTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.attachment.bean.Attachment;
import com.mirevik.oa.v2.activityui.commonview.MapSingleView;
import com.mirevik.oa.v2.activityui.followup.common.FollowupAttachmentsAdapter;
import com.mirevik.oa.v2.activityui.followup.common.FollowupAudioAdapter;
import com.mirevik.oa.v2.activityui.followup.common.FollowupImgAttachmentsAdapter;
import com.mirevik.oa.v2.activityui.followup.model.FollowUp;
import com.mirevik.oa.v2.activityui.followup.model.LocationModule;
import com.mirevik.oa.v2.activityui.followup.viewcontrol.AudioPlayCallBack;
import com.mirevik.oa.v2.activityui.followup.viewcontrol.BaseFollowUpView;
import com.mirevik.oa.v2.activityui.other.PreviewFileScanUtil;
import com.mirevik.oa.v2.activityui.signin.bean.AudioModel;
import com.mirevik.oa.v2.activityui.signin.bean.CommentModel;
import com.mirevik.oa.v2.common.Global;
import com.mirevik.oa.v2.customview.CircleImageView;
import com.mirevik.oa.v2.permission.PermissionManager;
import com.mirevik.oa.v2.tool.AnimationUtil;

import java.util.ArrayList;

/**
 * Holds no state; everything it needs arrives as parameters on each call.
 */
public class FollowupUtil {

    /**
     * Meant to be called on every bind; each call replaces the listeners on the passed views, and
     * those listeners capture this model. holder.itemView must contain a TextView with id
     * iv_phone_call, which is looked up there rather than passed in.
     */
    public static void setCommonContent(boolean showKind, final RecyclerView.ViewHolder holder, final FollowUp model, final Activity mActivity,
                                        final AudioPlayCallBack audioCallBack, final BaseFollowUpView followUpView, ViewGroup container,
                                        TextView tvCreator, CircleImageView ivAvatar, TextView tvCreateTime, TextView tvType, TextView tvPhoneRecord, TextView tvPhoneRecordExtra,
                                        TextView tvContent, TextView tvAtPerson, LinearLayout layoutAddress, LinearLayout layoutPhoneRecord, NestListView lvAudio,
                                        NestListView lvAttachments, NestListView mLvComment, FakerGridView gvImages, LinearLayout layoutComments,
                                        TextView tvCommentCount, TextView tvAddress, final TextView mTvSwitch, LinearLayout mLlFollowupInfoMore,
                                        TextView tvRemindAt, TextView tvEndTime, TextView tvRemindOther, LinearLayout layoutExtra,
                                        LinearLayout layoutBottom, LinearLayout layoutSaleActivity) {

        // layoutSaleActivity is shown exactly when getHiddenSaleactivity() is true; the same flag
        // also hides tvType further down.
        if (model.getHiddenSaleactivity()) {
            layoutSaleActivity.setVisibility(View.VISIBLE);
        } else {
            layoutSaleActivity.setVisibility(View.GONE);
        }

        //展开或收起
        if (TextUtils.isEmpty(DateTool.getDateTimeFriendly(model.getRemindAt())) || TextUtils.isEmpty(DateTool.getDateTimeFriendly(model.getEndTime()))) {
            // INVISIBLE rather than GONE keeps the toggle's space in the layout. The toggle is
            // hidden if either the remind time or the end time formats to an empty string.
            mTvSwitch.setVisibility(View.INVISIBLE);
        } else {
            mTvSwitch.setVisibility(View.VISIBLE);
        }
        // Restores the toggle from model.isOpen so a recycled row shows the same state the user
        // left it in.
        if (model.isOpen) {
            mTvSwitch.setText("收起");
            mLlFollowupInfoMore.setVisibility(View.VISIBLE);
        } else {
            mTvSwitch.setText("展开");
            mLlFollowupInfoMore.setVisibility(View.GONE);
        }
        mTvSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click flips isOpen and updates the views directly. No adapter refresh
                // happens, and the flag on the model is what the next bind reads.
                if (!model.isOpen) {
                    model.isOpen = true;
                    mTvSwitch.setText("收起");
                    mLlFollowupInfoMore.setVisibility(View.VISIBLE);
                } else {
                    model.isOpen = false;
                    mTvSwitch.setText("展开");
                    mLlFollowupInfoMore.setVisibility(View.GONE);
                }
            }
        });

        //跟进计划信息
        model.setFollowRemindInfo(tvRemindAt, tvEndTime, tvRemindOther);

        //取消点击冲突
        container.setOnTouchListener(Global.GetTouch());
        //创建者
        model.setCreator(mActivity, tvCreator, ivAvatar);
        //创建时间
        tvCreateTime.setText(DateTool.getDateTimeFriendly(model.getCreateAt()));
        //类型或者跟踪的类型
        if (((model.mFollowFrom == FollowUp.FollowFrom.visit) && TextUtils.isEmpty(model.getTypeName()))
                || model.getHiddenSaleactivity()) {
            // Hidden for visit-origin entries that have no type name, and whenever
            // getHiddenSaleactivity() is true; otherwise shows "# " plus the name, or an empty
            // string when the name is empty.
            tvType.setVisibility(View.GONE);
        } else {
            tvType.setVisibility(View.VISIBLE);
            tvType.setText(TextUtils.isEmpty(model.getTypeName()) ? "" : "# " + model.getTypeName());
        }
        // Replaces the tvType text but not its visibility, so a label hidden above stays hidden.
        // Example: visitType 2 with an empty type name gives "#快速记录（无）". visitType 1 adds its
        // label only when showDetailKind is set, and a type matching no branch leaves just "#".
        if (showKind || model.showDetailKind) {
            String typeName = "#";
            if (model.getVisitType() == 3) {
                typeName += "商务电话";
            } else if ((model.getVisitType() == 2)) {
                typeName += "快速记录（" + (TextUtils.isEmpty(model.getTypeName()) ? "无" : model.getTypeName()) + "）";
            }
            if (model.showDetailKind && model.getVisitType() == 1)
                typeName += "拜访签到";
            if (model.getVisitType() == 5)
                typeName += model.getTypeName();
            if (model.getVisitType() == 6)
                typeName += "双向回拨";
            if (model.getVisitType() == 11)
                typeName += "双向回拨2";
            if (model.getVisitType() == 12)
                typeName += "智能话机";
            if (model.getVisitType() == 13)
                typeName += "快启通讯助手";
            if (model.getVisitType() == 7)
                typeName += "SIP外呼";
            tvType.setText(typeName);
        }

        //拜访地址
        model.setAddress(layoutAddress, tvAddress);
        //电话录音
        model.setPhoneRecord(layoutPhoneRecord, tvPhoneRecord, tvPhoneRecordExtra);
        //内容
        model.setContent(mActivity, tvContent);
        //@ 功能
        model.setAtPerson(tvAtPerson);

        //音频展示
        if (model.getAudioInfo() != null) {
            // A non-null audio list, even an empty one, makes the list visible and gets a new
            // adapter bound to audioCallBack.
            lvAudio.setVisibility(View.VISIBLE);
            FollowupAudioAdapter audioAdapter = new FollowupAudioAdapter(R.layout.item_sigfollw_audio, model.getAudioInfo(), audioCallBack);
            lvAudio.setAdapter(audioAdapter);
        } else {
            lvAudio.setVisibility(View.GONE);
        }

        //附件
        final ArrayList<Attachment> attachments = model.getAttachments();
        // Null and empty are treated alike: the file list is hidden.
        if (attachments != null && attachments.size() > 0) {
            lvAttachments.setVisibility(View.VISIBLE);
            FollowupAttachmentsAdapter adapter = new FollowupAttachmentsAdapter(R.layout.item_dynamic_listorlist, attachments, mActivity);
            lvAttachments.setAdapter(adapter);
            // position indexes the captured attachments list, so the adapter and the click handler
            // read the same list.
            lvAttachments.setOnItemClickListener(new NestListView.OnItemClickListener() {
                @Override
                public void onItemClick(NestListView parent, View item, int position) {
                    LogUtil.d(" 预览文件的URL：" + attachments.get(position).url);
                    PreviewFileScanUtil.scanNoPic(mActivity, attachments.get(position));
                }
            });

        } else {
            lvAttachments.setVisibility(View.GONE);
        }


        final ArrayList<Attachment> imgAttachments = model.getImgAttachments();
        if (imgAttachments != null && imgAttachments.size() > 0) {
            // VGUtil.bind fills the grid from the image adapter.
            gvImages.setVisibility(View.VISIBLE);
            VGUtil vgUtil = new VGUtil(gvImages, new FollowupImgAttachmentsAdapter(mActivity, imgAttachments, R.layout.item_grid_img));
            vgUtil.bind();


        } else {
            gvImages.setVisibility(View.GONE);
        }

        //评论
        final ArrayList<CommentModel> comments = model.getComments();
        // Null or empty comments hide the whole comment block and show a count of 0.
        if (comments != null && comments.size() > 0) {
            layoutComments.setVisibility(View.VISIBLE);
            mLvComment.setAdapter(new NestListViewAdapter<CommentModel>(R.layout.item_comment, comments) {
                @Override
                public void onBind(int position, CommentModel comment, NestViewHolder holder) {
                    // Each comment row is rebuilt here; the tap target on the name opens that
                    // commenter through UserOnClickListner.
                    holder.setText(R.id.tv_name, comment.creatorName + ": ");
                    Global.SetTouchView(holder.getView(R.id.ll_container));
                    ((TextView)holder.getView(R.id.tv_comment)).setText(comment.title);

                    // 音频展示
                    final TextView tvCalls = (TextView) holder.getView(R.id.iv_calls);
                    LinearLayout layout = (LinearLayout) holder.getView(R.id.layout_audio);
                    TextView tvAudioLength = (TextView) holder.getView(R.id.tv_audio_length);
                    comment.setRecordUI(layout, tvCalls, tvAudioLength);

                    // Animation follows audioInfo.isRecordRun, so a comment whose voice note is
                    // playing keeps animating after its row is rebound.
                    if (comment.audioInfo != null && comment.audioInfo.isRecordRun) {
                        AnimationUtil.startF2FAnim(tvCalls);
                    } else {
                        AnimationUtil.stopF2FAnim(tvCalls);
                    }
                    tvCalls.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the outer follow-up model together with this comment's audio,
                            // so the callback knows which feed item the playing view belongs to.
                            audioCallBack.playVoice(model, comment.audioInfo, tvCalls);
                        }
                    });

                    FollowUp.UserOnClickListner listener = new FollowUp.UserOnClickListner(mActivity, comment.creatorId);
                    holder.getView(R.id.tv_name).setOnClickListener(listener);
                }
            });
            mLvComment.setOnItemLongClickListener(new NestListView.OnItemLongClickListener() {
                @Override
                public void onItemClick(NestListView parent, View item, int position) {
                    // Long-press only acts on comments whose creatorId passes isSlef; for any
                    // other comment it returns without feedback.
                    if (!PermissionManager.getInstance().isSlef(comments.get(position).creatorId))
                        return;
                    // Deletion is handed to followUpView with the list, position and comment id.
                    followUpView.deleteCommentEmbl(mLvComment, position, comments.get(position).id);
                }
            });
            int size = comments.size();
            // Counts above 99 are capped: 150 comments show "99+", 42 show "42".
            tvCommentCount.setText(size > 99 ? "99+" : "" + size);
        } else {
            layoutComments.setVisibility(View.GONE);
            tvCommentCount.setText("0");
        }

        //评论
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quick-record entries (visitType 2) also log an analytics event before the
                // comment entry opens.
                if (model.getVisitType() == 2) {
                    MtaTool.trackCustomKVEvent(MtaPoints.Follow_up_dynamic_switch_to_quick_record_write_comment);
                }
                followUpView.commentEmbl(model);
            }
        });

        //地图
        final LocationModule location = model.getLocation();
        tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // location is read once at bind. loc[0] is sent as "la" and loc[1] as "lo"; when
                // loc is null a toast is shown instead of opening the map.
                if (location.loc != null) {
                    Intent intent = new Intent(mActivity, MapSingleView.class);
                    intent.putExtra("la", location.loc[0]);
                    intent.putExtra("lo", location.loc[1]);
                    intent.putExtra("address", location.addr);
                    mActivity.startActivity(intent);
                } else {
                    Toast.makeText(mActivity, "GPS坐标不全!", Toast.LENGTH_SHORT).show();
                }
            }
        });


        //播放录音
        final TextView iv_phone_call = (TextView) holder.itemView.findViewById(R.id.iv_phone_call);
        // isRunRecord on the model keeps the phone-record animation correct after rebinding.
        if (model.isRunRecord) {
            AnimationUtil.startF2FAnim(iv_phone_call);
        } else {
            AnimationUtil.stopF2FAnim(iv_phone_call);
        }
        iv_phone_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new AudioModel is built on each click from the follow-up's own recording URL
                // and length.
                AudioModel model1 = new AudioModel();
                model1.url = model.getAudioUrl();
                model1.length = model.getAudioLength();
                audioCallBack.playVoice(model, model1, iv_phone_call);

                // Business-phone entries (visitType 3) also log a playback event.
                if (model.getVisitType() == 3) {
                    MtaTool.trackCustomKVEvent(MtaPoints.Follow_up_dynamic_switch_to_business_phone_click_to_play_the_recording);
                }
            }
        });

        //处理"拜访信息"的间隙
        if (layoutAddress.getVisibility() == View.GONE) {
            if (tvAtPerson.getVisibility() == View.VISIBLE) {
                tvAtPerson.setPadding(DensityUtil.dp2px(12), DensityUtil.dp2px(4), DensityUtil.dp2px(12), DensityUtil.dp2px(4));
                layoutExtra.setPadding(DensityUtil.dp2px(12), 0, DensityUtil.dp2px(12), 0);
            } else if (layoutExtra.getVisibility() == View.VISIBLE) {
                tvAtPerson.setPadding(DensityUtil.dp2px(12), 0, DensityUtil.dp2px(12), DensityUtil.dp2px(4));
                layoutExtra.setPadding(DensityUtil.dp2px(12), DensityUtil.dp2px(4), DensityUtil.dp2px(12), 0);
            } else {
                tvAtPerson.setPadding(DensityUtil.dp2px(12), 0, DensityUtil.dp2px(12), DensityUtil.dp2px(4));
                layoutExtra.setPadding(DensityUtil.dp2px(12), 0, DensityUtil.dp2px(12), 0);
            }
        } else {
            // With an address present, neither block gets top padding; the @ line keeps only its
            // 4dp bottom padding.
            tvAtPerson.setPadding(DensityUtil.dp2px(12), 0, DensityUtil.dp2px(12), DensityUtil.dp2px(4));
            layoutExtra.setPadding(DensityUtil.dp2px(12), 0, DensityUtil.dp2px(12), 0);
        }

        //处理"拜访信息"不存在的情况
        if (layoutAddress.getVisibility() == View.GONE
                && layoutExtra.getVisibility() == View.GONE
                && tvAtPerson.getVisibility() == View.GONE) {
            // The bottom bar is hidden only when the address, the extra info and the @ line are
            // all GONE.
            layoutBottom.setVisibility(View.GONE);
        } else {
            layoutBottom.setVisibility(View.VISIBLE);
        }
    }
}
