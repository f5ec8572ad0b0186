/*
 * Binds each view field of ClueViewAdapter.ViewHolder to its child in an inflated
 * item_new_followup row, and clears those fields again. The constructor looks up every field by
 * resource id inside the given source view and casts it to the field's declared type. unbind nulls
 * the same fields and drops the target, so a binding can be released only once. These two lists
 * must stay in step with the @BindView fields in ClueViewAdapter.ViewHolder: a field added there
 * but not here stays null, and an id or type change must be made in both places.
 */
package com.mirevik.oa.v2.activityui.followup.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.library.view.nestgridview.FakerGridView;
import com.mirevik.library.view.nestlistview.NestListView;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.customview.CircleImageView;

public class ClueViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It is set by the constructor and cleared by unbind, which uses
   * its null value to tell that the bindings were already released.
   */
  private ClueViewAdapter.ViewHolder target;

  /**
   * Must run on the UI thread. Utils.findRequiredViewAsType throws if the id is absent from source
   * or the found view is not of the requested class, and the quoted field name goes into that
   * error message. A layout that lacks any of these ids therefore fails here at bind time rather
   * than later in onBindViewHolder.
   */
  @UiThread
  public ClueViewAdapter$ViewHolder_ViewBinding(ClueViewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mIvCallStatus = Utils.findRequiredViewAsType(source, R.id.iv_call_status, "field 'mIvCallStatus'", ImageView.class);
    target.mTvCallStatus = Utils.findRequiredViewAsType(source, R.id.tv_call_status, "field 'mTvCallStatus'", TextView.class);
    target.mLlCallStatusType = Utils.findRequiredViewAsType(source, R.id.ll_call_status_type, "field 'mLlCallStatusType'", LinearLayout.class);
    target.mIvHeading = Utils.findRequiredViewAsType(source, R.id.iv_heading, "field 'mIvHeading'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvKind = Utils.findRequiredViewAsType(source, R.id.tv_kind, "field 'mTvKind'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvMemo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'mTvMemo'", TextView.class);
    target.mLlCustomContent = Utils.findRequiredViewAsType(source, R.id.ll_custom_content, "field 'mLlCustomContent'", LinearLayout.class);
    target.mLvAudio = Utils.findRequiredViewAsType(source, R.id.lv_audio, "field 'mLvAudio'", NestListView.class);
    // mIvPhoneCall is looked up as a TextView despite its prefix, matching its declared type in
    // the holder. Making the layout widget an ImageView would make this cast fail.
    target.mIvPhoneCall = Utils.findRequiredViewAsType(source, R.id.iv_phone_call, "field 'mIvPhoneCall'", TextView.class);
    target.mTvAudioLength = Utils.findRequiredViewAsType(source, R.id.tv_audio_length, "field 'mTvAudioLength'", TextView.class);
    target.mLayoutPhonely = Utils.findRequiredViewAsType(source, R.id.layout_phonely, "field 'mLayoutPhonely'", LinearLayout.class);
    target.mLayoutGridview = Utils.findRequiredViewAsType(source, R.id.layout_gridview, "field 'mLayoutGridview'", FakerGridView.class);
    target.mLvOptions = Utils.findRequiredViewAsType(source, R.id.lv_options, "field 'mLvOptions'", NestListView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mLayoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'mLayoutAddress'", LinearLayout.class);
    target.mTvToast = Utils.findRequiredViewAsType(source, R.id.tv_toast, "field 'mTvToast'", TextView.class);
    target.mLlSupplement = Utils.findRequiredViewAsType(source, R.id.ll_supplement, "field 'mLlSupplement'", LinearLayout.class);
    // mLine is only needed as a plain View, so findRequiredView is used and no type check is made.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
    target.mLlCount = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'mLlCount'", LinearLayout.class);
    target.mLvComment = Utils.findRequiredViewAsType(source, R.id.lv_comment, "field 'mLvComment'", NestListView.class);
    target.mLayoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'mLayoutComment'", LinearLayout.class);
    target.mTvFollowObject = Utils.findRequiredViewAsType(source, R.id.tv_follow_object, "field 'mTvFollowObject'", TextView.class);
    target.mTvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'mTvContact'", TextView.class);
    target.mTvContactTag = Utils.findRequiredViewAsType(source, R.id.tv_contact_tag, "field 'mTvContactTag'", TextView.class);
    target.mTvLastRemindTime = Utils.findRequiredViewAsType(source, R.id.tv_last_remind_time, "field 'mTvLastRemindTime'", TextView.class);
    target.mTvNextFollowEndTime = Utils.findRequiredViewAsType(source, R.id.tv_next_follow_end_time, "field 'mTvNextFollowEndTime'", TextView.class);
    target.mTvRemindPerson = Utils.findRequiredViewAsType(source, R.id.tv_remind_person, "field 'mTvRemindPerson'", TextView.class);
    target.mTvCreatorName = Utils.findRequiredViewAsType(source, R.id.tv_creator_name, "field 'mTvCreatorName'", TextView.class);
    target.mLlFollowupInfoMore = Utils.findRequiredViewAsType(source, R.id.ll_followup_info_more, "field 'mLlFollowupInfoMore'", LinearLayout.class);
    target.mTvSwitch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'mTvSwitch'", TextView.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mLlSection = Utils.findRequiredViewAsType(source, R.id.ll_section, "field 'mLlSection'", LinearLayout.class);
    // Every field read in ClueViewAdapter.onBindViewHolder is filled by this list. Removing an
    // entry leaves that field null, and the helper calls would then receive null for it.
    target.llShowNoLookFollowinfoPermission = Utils.findRequiredViewAsType(source, R.id.ll_show_no_look_followinfo_permission, "field 'llShowNoLookFollowinfoPermission'", LinearLayout.class);
  }

  /**
   * Drops the holder's references to the row views once the owner is done with them.
   */
  @Override
  @CallSuper
  public void unbind() {
    ClueViewAdapter.ViewHolder target = this.target;
    // A second call finds target null and throws IllegalStateException, so unbind may run only
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call hits the check above.
    this.target = null;

    // Nulls the same fields, in the same order, as the constructor bound them.
    target.mIvCallStatus = null;
    target.mTvCallStatus = null;
    target.mLlCallStatusType = null;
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
    target.mLayoutGridview = null;
    target.mLvOptions = null;
    target.mTvAddress = null;
    target.mLayoutAddress = null;
    target.mTvToast = null;
    target.mLlSupplement = null;
    target.mLine = null;
    target.mTvCommentCount = null;
    target.mLlCount = null;
    target.mLvComment = null;
    target.mLayoutComment = null;
    target.mTvFollowObject = null;
    target.mTvContact = null;
    target.mTvContactTag = null;
    target.mTvLastRemindTime = null;
    target.mTvNextFollowEndTime = null;
    target.mTvRemindPerson = null;
    target.mTvCreatorName = null;
    target.mLlFollowupInfoMore = null;
    target.mTvSwitch = null;
    target.mTvCompanyName = null;
    target.mLlSection = null;
    target.llShowNoLookFollowinfoPermission = null;
  }
}
