/*
 * Binds the views of one inflated item layout into the fields of a VisitViewHolder and later
 * releases them. The constructor looks up each view by resource id inside the given source view
 * and assigns it straight into the holder's fields, so those fields are filled as soon as this
 * object exists. The unbind method is the counterpart: it nulls the same fields in the same order
 * and drops the held reference. The holder, the view tree and this binding share the view
 * references until unbind runs.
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

public class VisitViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose fields were filled; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private VisitViewHolder target;

  /**
   * Every lookup is required: if source has no view with one of these ids, ButterKnife's Utils
   * throws an IllegalStateException whose message carries the quoted field description, so the
   * layout passed as source must contain all of them.
   */
  public VisitViewHolder_ViewBinding(VisitViewHolder target, View source) {
    this.target = target;

    target.mIvHeading = Utils.findRequiredViewAsType(source, R.id.iv_heading, "field 'mIvHeading'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvKind = Utils.findRequiredViewAsType(source, R.id.tv_kind, "field 'mTvKind'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    // Lookups cast to the requested class, so the view at each id must be that type or a subclass;
    // here the memo view must be an AppCompatTextView, while the fields looked up as TextView
    // accept any TextView subclass.
    target.mTvMemo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'mTvMemo'", AppCompatTextView.class);
    target.mLlCustomContent = Utils.findRequiredViewAsType(source, R.id.ll_custom_content, "field 'mLlCustomContent'", LinearLayout.class);
    target.mLvAudio = Utils.findRequiredViewAsType(source, R.id.lv_audio, "field 'mLvAudio'", NestListView.class);
    // The view with id iv_phone_call is fetched as a TextView, so the layout must place a TextView
    // at that id.
    target.mIvPhoneCall = Utils.findRequiredViewAsType(source, R.id.iv_phone_call, "field 'mIvPhoneCall'", TextView.class);
    target.mTvAudioLength = Utils.findRequiredViewAsType(source, R.id.tv_audio_length, "field 'mTvAudioLength'", TextView.class);
    target.mLayoutPhonely = Utils.findRequiredViewAsType(source, R.id.layout_phonely, "field 'mLayoutPhonely'", LinearLayout.class);
    target.mIvCallStatus = Utils.findRequiredViewAsType(source, R.id.iv_call_status, "field 'mIvCallStatus'", ImageView.class);
    target.mTvCallStatus = Utils.findRequiredViewAsType(source, R.id.tv_call_status, "field 'mTvCallStatus'", TextView.class);
    target.mLlCallStatusType = Utils.findRequiredViewAsType(source, R.id.ll_call_status_type, "field 'mLlCallStatusType'", LinearLayout.class);
    // The grid and list fields receive the library's FakerGridView and NestListView types, so
    // swapping these widgets in the layout needs a matching change here and in the holder.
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
    // Uses the untyped lookup, so mLine receives a plain View and any widget type at this id is
    // accepted.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
    target.mLlCount = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'mLlCount'", LinearLayout.class);
    target.mLvComment = Utils.findRequiredViewAsType(source, R.id.lv_comment, "field 'mLvComment'", NestListView.class);
    target.mLayoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'mLayoutComment'", LinearLayout.class);
    target.mTvCustomerLocation = Utils.findRequiredViewAsType(source, R.id.tv_customer_location, "field 'mTvCustomerLocation'", TextView.class);
    target.mTvOffset = Utils.findRequiredViewAsType(source, R.id.tv_offset, "field 'mTvOffset'", TextView.class);
    target.mLlSection = Utils.findRequiredViewAsType(source, R.id.ll_section, "field 'mLlSection'", LinearLayout.class);
    // This is the last lookup; a field added to the holder is only filled if its own lookup is
    // written here and its clearing is added to unbind.
    target.llShowNoLookFollowinfoPermission = Utils.findRequiredViewAsType(source, R.id.ll_show_no_look_followinfo_permission, "field 'llShowNoLookFollowinfoPermission'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the reference to a local so the fields can still be cleared after this.target is
    // dropped.
    VisitViewHolder target = this.target;
    // A second call finds target null and throws, so callers must unbind each binding exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing means the binding no longer points at the holder,
    // whatever the state of its fields.
    this.target = null;

    // Nulling each field lets the views be released with their layout even if the holder itself is
    // still referenced; each field set in the constructor is cleared here in the same order.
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
    target.mTvCustomerLocation = null;
    target.mTvOffset = null;
    target.mLlSection = null;
    target.llShowNoLookFollowinfoPermission = null;
  }
}
