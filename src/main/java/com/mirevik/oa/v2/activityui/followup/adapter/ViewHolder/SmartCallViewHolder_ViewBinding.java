/*
 * Connects the 36 view fields of a SmartCallViewHolder to the views of its row layout and later
 * detaches them. The constructor resolves each field from source by resource id and checks its
 * type. unbind passes a one-time guard, then clears the same fields in the same order, so the
 * holder keeps no row views once unbound.
 */
package com.mirevik.oa.v2.activityui.followup.adapter.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.library.view.nestgridview.FakerGridView;
import com.mirevik.library.view.nestlistview.NestListView;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.customview.CircleImageView;

public class SmartCallViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which sets it to null to mark the bindings
   * as cleared.
   */
  private SmartCallViewHolder target;

  /**
   * Every lookup here is required. If source lacks an id or holds a view of another class, the
   * library throws an error naming the quoted field. Fields assigned before that point stay set,
   * so the holder is left partly filled.
   */
  public SmartCallViewHolder_ViewBinding(SmartCallViewHolder target, View source) {
    this.target = target;

    target.mIvHeading = Utils.findRequiredViewAsType(source, R.id.iv_heading, "field 'mIvHeading'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvKind = Utils.findRequiredViewAsType(source, R.id.tv_kind, "field 'mTvKind'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvMemo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'mTvMemo'", AppCompatTextView.class);
    target.mLlCustomContent = Utils.findRequiredViewAsType(source, R.id.ll_custom_content, "field 'mLlCustomContent'", LinearLayout.class);
    target.mLvAudio = Utils.findRequiredViewAsType(source, R.id.lv_audio, "field 'mLvAudio'", NestListView.class);
    // The id iv_phone_call is looked up as a TextView, so the layout must place a TextView or a
    // subclass there.
    target.mIvPhoneCall = Utils.findRequiredViewAsType(source, R.id.iv_phone_call, "field 'mIvPhoneCall'", TextView.class);
    target.mTvAudioLength = Utils.findRequiredViewAsType(source, R.id.tv_audio_length, "field 'mTvAudioLength'", TextView.class);
    target.mLayoutPhonely = Utils.findRequiredViewAsType(source, R.id.layout_phonely, "field 'mLayoutPhonely'", LinearLayout.class);
    // These three call-status views are the ones bindData hands to FollowUp.setSmartCallType.
    target.mIvCallStatus = Utils.findRequiredViewAsType(source, R.id.iv_call_status, "field 'mIvCallStatus'", ImageView.class);
    target.mTvCallStatus = Utils.findRequiredViewAsType(source, R.id.tv_call_status, "field 'mTvCallStatus'", TextView.class);
    target.mLlCallStatusType = Utils.findRequiredViewAsType(source, R.id.ll_call_status_type, "field 'mLlCallStatusType'", LinearLayout.class);
    // mLayoutGridview and the NestListView fields resolve to the library's nested grid and list
    // types, so those classes or their subclasses must appear in the layout.
    target.mLayoutGridview = Utils.findRequiredViewAsType(source, R.id.layout_gridview, "field 'mLayoutGridview'", FakerGridView.class);
    target.mLvOptions = Utils.findRequiredViewAsType(source, R.id.lv_options, "field 'mLvOptions'", NestListView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mLayoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'mLayoutAddress'", LinearLayout.class);
    target.mTvToast = Utils.findRequiredViewAsType(source, R.id.tv_toast, "field 'mTvToast'", TextView.class);
    target.mTvFollowObject = Utils.findRequiredViewAsType(source, R.id.tv_follow_object, "field 'mTvFollowObject'", TextView.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mTvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'mTvContact'", TextView.class);
    target.mTvContactTag = Utils.findRequiredViewAsType(source, R.id.tv_contact_tag, "field 'mTvContactTag'", TextView.class);
    target.mTvLastRemindTime = Utils.findRequiredViewAsType(source, R.id.tv_last_remind_time, "field 'mTvLastRemindTime'", TextView.class);
    target.mTvNextFollowEndTime = Utils.findRequiredViewAsType(source, R.id.tv_next_follow_end_time, "field 'mTvNextFollowEndTime'", TextView.class);
    target.mTvRemindPerson = Utils.findRequiredViewAsType(source, R.id.tv_remind_person, "field 'mTvRemindPerson'", TextView.class);
    target.mTvCreatorName = Utils.findRequiredViewAsType(source, R.id.tv_creator_name, "field 'mTvCreatorName'", TextView.class);
    target.mLlFollowupInfoMore = Utils.findRequiredViewAsType(source, R.id.ll_followup_info_more, "field 'mLlFollowupInfoMore'", LinearLayout.class);
    target.mTvSwitch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'mTvSwitch'", TextView.class);
    target.mLlSupplement = Utils.findRequiredViewAsType(source, R.id.ll_supplement, "field 'mLlSupplement'", LinearLayout.class);
    // mLine is a plain View, so only its presence is checked and no cast is made.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
    target.mLlCount = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'mLlCount'", LinearLayout.class);
    target.mLvComment = Utils.findRequiredViewAsType(source, R.id.lv_comment, "field 'mLvComment'", NestListView.class);
    target.mLayoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'mLayoutComment'", LinearLayout.class);
    target.mLlSection = Utils.findRequiredViewAsType(source, R.id.ll_section, "field 'mLlSection'", LinearLayout.class);
    // This panel is the last argument bindData passes to FollowupUtil.setCommonContent.
    target.llShowNoLookFollowinfoPermission = Utils.findRequiredViewAsType(source, R.id.ll_show_no_look_followinfo_permission, "field 'llShowNoLookFollowinfoPermission'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SmartCallViewHolder target = this.target;
    // Calling unbind twice throws IllegalStateException rather than returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first means the guard above catches any further unbind.
    this.target = null;

    // Each field set in the constructor is nulled here, so after unbind the holder's fields no
    // longer refer to the row's views.
    target.mIvHeading = null;
    target.mTvName = null;
    target.mTvKind = null;
    target.mTvDate = null;
    target.mTvMemo = null;
    target.mLlCustomContent = null;
    target.mLvAudio = null;
    target.mIvPhoneCall = null;
    target.mTvAudioLength = null;
    target.mLayoutPhonely = null;
    target.mIvCallStatus = null;
    target.mTvCallStatus = null;
    target.mLlCallStatusType = null;
    target.mLayoutGridview = null;
    target.mLvOptions = null;
    target.mTvAddress = null;
    target.mLayoutAddress = null;
    target.mTvToast = null;
    target.mTvFollowObject = null;
    target.mTvCompanyName = null;
    target.mTvContact = null;
    target.mTvContactTag = null;
    target.mTvLastRemindTime = null;
    target.mTvNextFollowEndTime = null;
    target.mTvRemindPerson = null;
    target.mTvCreatorName = null;
    target.mLlFollowupInfoMore = null;
    target.mTvSwitch = null;
    target.mLlSupplement = null;
    target.mLine = null;
    target.mTvCommentCount = null;
    target.mLlCount = null;
    target.mLvComment = null;
    target.mLayoutComment = null;
    target.mLlSection = null;
    target.llShowNoLookFollowinfoPermission = null;
  }
}
