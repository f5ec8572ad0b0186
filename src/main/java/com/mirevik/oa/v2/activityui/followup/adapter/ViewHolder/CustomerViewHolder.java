package com.mirevik.oa.v2.activityui.followup.adapter.ViewHolder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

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

/**
 * 客户或线索的跟进记录行（快速记录、商务电话等），布局 item_new_followup
 */
public class CustomerViewHolder extends RecyclerView.ViewHolder {

    CircleImageView mIvHeading;
    TextView mTvName;
    TextView mTvKind;
    TextView mTvDate;
    AppCompatTextView mTvMemo;
    LinearLayout mLlCustomContent;
    NestListView mLvAudio;
    TextView mIvPhoneCall;
    TextView mTvAudioLength;
    LinearLayout mLayoutPhonely;
    LinearLayout mLlCallStatusType;
    FakerGridView mLayoutGridview;
    NestListView mLvOptions;
    TextView mTvAddress;
    LinearLayout mLayoutAddress;
    TextView mTvToast;
    TextView mTvFollowObject;
    TextView mTvCompanyName;
    TextView mTvContact;
    TextView mTvContactTag;
    TextView mTvLastRemindTime;
    TextView mTvNextFollowEndTime;
    TextView mTvRemindPerson;
    TextView mTvCreatorName;
    LinearLayout mLlFollowupInfoMore;
    TextView mTvSwitch;
    LinearLayout mLlSupplement;
    View mLine;
    TextView mTvCommentCount;
    LinearLayout mLlCount;
    NestListView mLvComment;
    LinearLayout mLayoutComment;
    LinearLayout mLlSection;
    LinearLayout llShowNoLookFollowinfoPermission;

    /**
     * Every id must exist in the inflated layout, because these fields are used later without null
     * checks.
     */
    public CustomerViewHolder(View itemView) {
        super(itemView);
        mIvHeading = itemView.findViewById(R.id.iv_heading);
        mTvName = itemView.findViewById(R.id.tv_name);
        mTvKind = itemView.findViewById(R.id.tv_kind);
        mTvDate = itemView.findViewById(R.id.tv_date);
        mTvMemo = itemView.findViewById(R.id.tv_memo);
        mLlCustomContent = itemView.findViewById(R.id.ll_custom_content);
        mLvAudio = itemView.findViewById(R.id.lv_audio);
        mIvPhoneCall = itemView.findViewById(R.id.iv_phone_call);
        mTvAudioLength = itemView.findViewById(R.id.tv_audio_length);
        mLayoutPhonely = itemView.findViewById(R.id.layout_phonely);
        mLlCallStatusType = itemView.findViewById(R.id.ll_call_status_type);
        mLayoutGridview = itemView.findViewById(R.id.layout_gridview);
        mLvOptions = itemView.findViewById(R.id.lv_options);
        mTvAddress = itemView.findViewById(R.id.tv_address);
        mLayoutAddress = itemView.findViewById(R.id.layout_address);
        mTvToast = itemView.findViewById(R.id.tv_toast);
        mTvFollowObject = itemView.findViewById(R.id.tv_follow_object);
        mTvCompanyName = itemView.findViewById(R.id.tv_company_name);
        mTvContact = itemView.findViewById(R.id.tv_contact);
        mTvContactTag = itemView.findViewById(R.id.tv_contact_tag);
        mTvLastRemindTime = itemView.findViewById(R.id.tv_last_remind_time);
        mTvNextFollowEndTime = itemView.findViewById(R.id.tv_next_follow_end_time);
        mTvRemindPerson = itemView.findViewById(R.id.tv_remind_person);
        mTvCreatorName = itemView.findViewById(R.id.tv_creator_name);
        mLlFollowupInfoMore = itemView.findViewById(R.id.ll_followup_info_more);
        mTvSwitch = itemView.findViewById(R.id.tv_switch);
        mLlSupplement = itemView.findViewById(R.id.ll_supplement);
        mLine = itemView.findViewById(R.id.line);
        mTvCommentCount = itemView.findViewById(R.id.tv_comment_count);
        mLlCount = itemView.findViewById(R.id.ll_count);
        mLvComment = itemView.findViewById(R.id.lv_comment);
        mLayoutComment = itemView.findViewById(R.id.layout_comment);
        mLlSection = itemView.findViewById(R.id.ll_section);
        llShowNoLookFollowinfoPermission = itemView.findViewById(R.id.ll_show_no_look_followinfo_permission);
    }

    /**
     * isCustomerView describes the hosting screen. followUp.isCustomer chooses between the
     * customer and clue layouts, and both values are passed on to the helpers.
     */
    public void bindData(FollowUp followUp, boolean isCustomerView, BaseActivity activity, AudioPlayCallBack audioPlayCallBack, final BaseFollowUpView followUpView) {
        if (followUp.isCustomer()) {
            // Holders are recycled, so each branch hides the views that only the other kind of
            // follow-up uses, since a previous row may have shown them.
            CallFollowUtil.cutomerFollow(isCustomerView, mTvAddress, mLlCustomContent, mTvKind, mTvFollowObject, mTvContact, mTvContactTag, mTvLastRemindTime, mLlSupplement, mLine, followUp, activity);
            mTvCompanyName.setVisibility(View.GONE);
        } else {//跟进线索
            CallFollowUtil.clueFollow(isCustomerView, mTvAddress, mLlCustomContent, mTvKind, mTvFollowObject, mTvCompanyName, mTvLastRemindTime, mLlSupplement, mLine, followUp, activity);
            mTvContact.setVisibility(View.GONE);
            mTvContactTag.setVisibility(View.GONE);
        }
        // 非通话记录，没有通话状态
        mLlCallStatusType.setVisibility(View.GONE);

        // Runs after the branch-specific setup. Because it also touches mTvKind, mTvAddress and
        // mLlCustomContent, its settings on those views take effect last.
        FollowupUtil.setCommonContent(isCustomerView, this, followUp, activity, audioPlayCallBack, followUpView, mLlCount, mTvName, mIvHeading, mTvDate, mTvKind, mTvAudioLength, mIvPhoneCall, mTvMemo, mTvToast, mLayoutAddress, mLayoutPhonely, mLvAudio, mLvOptions, mLvComment, mLayoutGridview, mLayoutComment, mTvCommentCount, mTvAddress, mTvSwitch, mLlFollowupInfoMore, mTvNextFollowEndTime, mTvRemindPerson, mTvCreatorName, mLlCustomContent, mLlSection,
                llShowNoLookFollowinfoPermission);
    }
}
