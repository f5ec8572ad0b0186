/*
 * Shows a list of FollowUp records for a clue in a RecyclerView, one item_new_followup row per
 * record. onCreateViewHolder inflates the row, and the holder binds its views through ButterKnife.
 * onBindViewHolder then fills them in three passes: FollowupUtil.setCommonContent for the shared
 * follow-up content, CallFollowUtil.clueDetailFollow for the clue fields, and finally a type label
 * and the smart-call status taken from the record. The activity, audio callback, view controller
 * and isDetail flag given to the constructor are passed unchanged into those helpers for every
 * row.
 */
package com.mirevik.oa.v2.activityui.followup.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirevik.library.view.nestgridview.FakerGridView;
import com.mirevik.library.view.nestlistview.NestListView;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.followup.model.FollowUp;
import com.mirevik.oa.v2.activityui.followup.viewcontrol.AudioPlayCallBack;
import com.mirevik.oa.v2.activityui.followup.viewcontrol.BaseFollowUpView;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.customermanagement.holder.CallFollowUtil;
import com.mirevik.oa.v2.customermanagement.holder.FollowupUtil;
import com.mirevik.oa.v2.customview.CircleImageView;

import java.util.List;

public class ClueViewAdapter extends RecyclerView.Adapter<ClueViewAdapter.ViewHolder> {

    /**
     * Read by position and by size with no null check, so the list given to the constructor must
     * not be null. The adapter keeps the caller's list reference, so changes the caller makes to
     * it show once the adapter is notified.
     */
    private List<FollowUp> list;
    /**
     * Passed to FollowupUtil.setCommonContent for every row.
     */
    private       boolean            isDetail;
    private       AudioPlayCallBack  audioCallBack;
    private       BaseFollowUpView   viewCrol;
    private       BaseActivity       mActivity;


    public ClueViewAdapter(boolean isDetail, BaseActivity activity, AudioPlayCallBack audioPlayCallBack, BaseFollowUpView commentFragment, List<FollowUp> list) {
        this.mActivity = activity;
        this.audioCallBack = audioPlayCallBack;
        this.viewCrol = commentFragment;
        this.isDetail = isDetail;
        this.list = list;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the activity as context and attachToRoot false. RecyclerView adds the row
        // itself, while the parent's layout params still apply.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_new_followup, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FollowUp followUp = list.get(position);
        // Fills the common content. The holder's views are passed one by one, so this argument
        // order must match setCommonContent's parameter list.
        FollowupUtil.setCommonContent(isDetail, holder, followUp, mActivity, audioCallBack, viewCrol, holder.mLlCount, holder.mTvName, holder.mIvHeading, holder.mTvDate, holder.mTvKind,
                holder.mTvAudioLength, holder.mIvPhoneCall, holder.mTvMemo, holder.mTvToast, holder.mLayoutAddress, holder.mLayoutPhonely, holder.mLvAudio, holder.mLvOptions,
                holder.mLvComment, holder.mLayoutGridview, holder.mLayoutComment, holder.mTvCommentCount, holder.mTvAddress, holder.mTvSwitch,
                holder.mLlFollowupInfoMore,holder.mTvNextFollowEndTime,holder.mTvRemindPerson,holder.mTvCreatorName,holder.mLlCustomContent,
                holder.mLlSection,holder.llShowNoLookFollowinfoPermission);

        // Runs after the common pass, so anything it writes to views shared with that pass, such
        // as mTvAddress or mTvKind, replaces what the first pass set.
        CallFollowUtil.clueDetailFollow(holder.mTvAddress, holder.mTvFollowObject, holder.mTvCompanyName,holder.mTvLastRemindTime, holder.mLlSupplement, holder.mTvKind,holder.mLine, followUp, mActivity);

        // Builds the label from the visit type. Types 3, 6, 11, 12, 13 and 7 map to fixed names,
        // and 5 uses the record's type name. Any other value gives the quick-record label with the
        // type name in full-width brackets, or 无 when the type name is empty. For example, type 5
        // with type name 拜访 gives "#拜访", and type 1 with an empty type name gives "#快速记录（无）". For
        // type 5, a null type name is concatenated directly and yields "#null".
        String visitName = (followUp.getVisitType() == 3 ? ("#" + "商务电话") : (followUp.getVisitType() == 5 ? ("#" + followUp.getTypeName()) : (followUp.getVisitType() == 6 ? ("#" + "双向回拨") : (followUp.getVisitType() == 11 ? ("#" + "双向回拨2") : followUp.getVisitType() == 12 ? ("#" + "智能话机") : (followUp.getVisitType() == 13 ? ("#" + "快启通讯助手") : (followUp.getVisitType() == 7 ? ("#" + "SIP外呼") : (("#" + "快速记录" + "（" +
                (TextUtils.isEmpty(followUp.getTypeName()) ? "无" : followUp.getTypeName()) + "）"))))))));
        // This is the last text write to mTvKind, so it replaces whatever both helper calls put
        // there.
        holder.mTvKind.setText(visitName);

        //智能电话
        followUp.setSmartCallType(holder.mLlCallStatusType,holder.mIvCallStatus,holder.mTvCallStatus);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the row's views. ButterKnife.bind fills the fields in the constructor through the
     * companion ClueViewAdapter$ViewHolder_ViewBinding class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_call_status)
        ImageView mIvCallStatus;
        @BindView(R.id.tv_call_status)
        TextView mTvCallStatus;
        @BindView(R.id.ll_call_status_type)
        LinearLayout mLlCallStatusType;
        @BindView(R.id.iv_heading)
        CircleImageView mIvHeading;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_kind)
        TextView mTvKind;
        @BindView(R.id.tv_date)
        TextView mTvDate;
        @BindView(R.id.tv_memo)
        TextView mTvMemo;
        @BindView(R.id.ll_custom_content)
        LinearLayout mLlCustomContent;
        @BindView(R.id.lv_audio)
        NestListView mLvAudio;
        /**
         * Declared as a TextView even though it is named like an image view, and FollowupUtil
         * receives it as a TextView.
         */
        @BindView(R.id.iv_phone_call)
        TextView mIvPhoneCall;
        @BindView(R.id.tv_audio_length)
        TextView mTvAudioLength;
        @BindView(R.id.layout_phonely)
        LinearLayout mLayoutPhonely;
        @BindView(R.id.layout_gridview)
        FakerGridView mLayoutGridview;
        @BindView(R.id.lv_options)
        NestListView mLvOptions;
        @BindView(R.id.tv_address)
        TextView mTvAddress;
        @BindView(R.id.layout_address)
        LinearLayout mLayoutAddress;
        @BindView(R.id.tv_toast)
        TextView mTvToast;
        @BindView(R.id.ll_supplement)
        LinearLayout mLlSupplement;
        @BindView(R.id.line)
        View mLine;
        @BindView(R.id.tv_comment_count)
        TextView mTvCommentCount;
        @BindView(R.id.ll_count)
        LinearLayout mLlCount;
        @BindView(R.id.lv_comment)
        NestListView mLvComment;
        @BindView(R.id.layout_comment)
        LinearLayout mLayoutComment;
        @BindView(R.id.tv_follow_object)
        TextView mTvFollowObject;
        @BindView(R.id.tv_contact)
        TextView mTvContact;
        @BindView(R.id.tv_contact_tag)
        TextView mTvContactTag;
        @BindView(R.id.tv_last_remind_time)
        TextView mTvLastRemindTime;
        @BindView(R.id.tv_next_follow_end_time)
        TextView mTvNextFollowEndTime;//下次预计时间
        @BindView(R.id.tv_remind_person)
        TextView mTvRemindPerson;//提醒人
        @BindView(R.id.tv_creator_name)
        TextView mTvCreatorName;//添加人
        @BindView(R.id.ll_followup_info_more)
        LinearLayout mLlFollowupInfoMore;
        @BindView(R.id.tv_switch)
        TextView mTvSwitch;
        @BindView(R.id.tv_company_name)
        TextView mTvCompanyName;
        @BindView(R.id.ll_section)
        LinearLayout mLlSection;
        @BindView(R.id.ll_show_no_look_followinfo_permission)
        LinearLayout llShowNoLookFollowinfoPermission; //无查看跟进动态权限

        ViewHolder(View view) {
            super(view);
            // Binds every @BindView field from view. The layout must contain all those ids, or
            // this throws.
            ButterKnife.bind(this, view);
        }
    }
}
