/*
 * Shows one smart-call follow-up entry in a RecyclerView row. The constructor binds the row's
 * views to the fields through ButterKnife. bindData then fills them from a FollowUp in three
 * steps: a customer or clue branch through CallFollowUtil, the call-status views from the FollowUp
 * itself, and last the shared follow-up content through FollowupUtil.setCommonContent.
 */
package com.mirevik.oa.v2.activityui.followup.adapter.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.mirevik.library.view.nestgridview.FakerGridView;
import com.mirevik.library.view.nestlistview.NestListView;
import com.mirevik.oa.v2.activityui.followup.model.FollowUp;
import com.mirevik.oa.v2.activityui.followup.viewcontrol.AudioPlayCallBack;
import com.mirevik.oa.v2.activityui.followup.viewcontrol.BaseFollowUpView;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.customermanagement.holder.CallFollowUtil;
import com.mirevik.oa.v2.customermanagement.holder.FollowupUtil;
import com.mirevik.oa.v2.customview.CircleImageView;

public class SmartCallViewHolder extends RecyclerView.ViewHolder {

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

    ImageView mIvCallStatus;

    TextView mTvCallStatus;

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
     * ButterKnife.bind fills every field from itemView here. A layout that lacks any of the
     * looked-up ids fails at construction, not later in bindData.
     */
    public SmartCallViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(FollowUp followUp, boolean isCustomerView, BaseActivity activity, AudioPlayCallBack audioPlayCallBack, final BaseFollowUpView followUpView) {
        // Customer entries also pass the contact and contact-tag views, while clue entries pass
        // the company-name view instead.
        if (followUp.isCustomer()) {
            CallFollowUtil.cutomerFollow(isCustomerView, mTvAddress, mLlCustomContent, mTvKind, mTvFollowObject, mTvContact, mTvContactTag, mTvLastRemindTime, mLlSupplement, mLine, followUp, activity);
        } else {//跟进线索
            CallFollowUtil.clueFollow(isCustomerView, mTvAddress, mLlCustomContent, mTvKind, mTvFollowObject, mTvCompanyName, mTvLastRemindTime, mLlSupplement, mLine, followUp, activity);
            // clueFollow is not given the contact views, and a recycled holder may still show them
            // from an earlier customer entry, so they are hidden explicitly.
            mTvContact.setVisibility(View.GONE);
            mTvContactTag.setVisibility(View.GONE);
        }

        // The call-status row is set on every bind, whichever branch ran above.
        followUp.setSmartCallType(mLlCallStatusType, mIvCallStatus, mTvCallStatus);

        // This runs after the branch above and receives some of the same views, such as mTvKind
        // and mLlCustomContent. Any value it sets on them replaces what the branch wrote.
        FollowupUtil.setCommonContent(isCustomerView, this, followUp, activity, audioPlayCallBack, followUpView, mLlCount, mTvName, mIvHeading, mTvDate, mTvKind, mTvAudioLength, mIvPhoneCall, mTvMemo, mTvToast, mLayoutAddress, mLayoutPhonely, mLvAudio, mLvOptions, mLvComment, mLayoutGridview, mLayoutComment, mTvCommentCount, mTvAddress, mTvSwitch, mLlFollowupInfoMore, mTvNextFollowEndTime, mTvRemindPerson, mTvCreatorName, mLlCustomContent, mLlSection,
                llShowNoLookFollowinfoPermission);
    }
}
