package com.mirevik.oa.v2.activityui.followup.adapter.ViewHolder;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.mirevik.library.view.nestlistview.NestListView;
import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.followup.common.FollowupAudioAdapter;
import com.mirevik.oa.v2.activityui.followup.model.FollowUp;
import com.mirevik.oa.v2.activityui.followup.viewcontrol.AudioPlayCallBack;
import com.mirevik.oa.v2.activityui.followup.viewcontrol.BaseFollowUpView;
import com.mirevik.oa.v2.activityui.signin.bean.AudioModel;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.customview.CircleImageView;
import com.mirevik.oa.v2.tool.AnimationUtil;

/**
 * 公海分享（visitType 4）的跟进行：创建人、时间、内容、录音，没有评论与拜访信息
 */
public class ShareSaleViewHolder extends RecyclerView.ViewHolder {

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

    TextView mTvSwitch;

    LinearLayout llShowNoLookFollowinfoPermission;

    /**
     * ButterKnife.bind fills the view fields here, so bindData must only run on a holder built
     * through this constructor.
     */
    public ShareSaleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(final FollowUp model, boolean isCustomerView, BaseActivity activity, final AudioPlayCallBack audioPlayCallBack, BaseFollowUpView followUpView) {
        // 没有查看跟进详情的权限时只显示提示
        llShowNoLookFollowinfoPermission.setVisibility(model.getHiddenSaleactivity() ? View.VISIBLE : View.GONE);

        model.setCreator(activity, mTvName, mIvHeading);
        mTvDate.setText(DateTool.getDateTimeFriendly(model.getCreateAt()));

        // The kind tag shows on customer pages, or when the model sets showDetailKind. An empty
        // type name falls back to the share label.
        if (isCustomerView || model.showDetailKind) {
            mTvKind.setVisibility(View.VISIBLE);
            mTvKind.setText(TextUtils.isEmpty(model.getTypeName()) ? "#公海分享" : "# " + model.getTypeName());
        } else {
            mTvKind.setVisibility(View.GONE);
        }

        model.setContent(activity, mTvMemo);
        model.setCustomerContent(mLlCustomContent, model, model.getExtFields());
        // 分享没有下次跟进计划
        mTvSwitch.setVisibility(View.INVISIBLE);

        // Both branches set visibility because the holder is reused across rows. A null or empty
        // audio list has to hide a list left visible by an earlier item.
        if (model.getAudioInfo() != null && !model.getAudioInfo().isEmpty()) {
            mLvAudio.setVisibility(View.VISIBLE);
            mLvAudio.setAdapter(new FollowupAudioAdapter(R.layout.item_sigfollw_audio, model.getAudioInfo(), audioPlayCallBack));
        } else {
            mLvAudio.setVisibility(View.GONE);
        }

        model.setPhoneRecord(mLayoutPhonely, mIvPhoneCall, mTvAudioLength);
        // The animation is started or stopped on every bind, so a recycled row cannot keep another
        // item's running animation.
        if (model.isRunRecord) {
            AnimationUtil.startF2FAnim(mIvPhoneCall);
        } else {
            AnimationUtil.stopF2FAnim(mIvPhoneCall);
        }
        // The listener is replaced on each bind, so a click always plays the audio of the model
        // bound last.
        mIvPhoneCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioModel audio = new AudioModel();
                audio.url = model.getAudioUrl();
                audio.length = model.getAudioLength();
                audioPlayCallBack.playVoice(model, audio, mIvPhoneCall);
            }
        });
    }
}
