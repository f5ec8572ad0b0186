/*
 * Fills the view fields of a ShareSaleViewHolder from a row view by resource id, and on unbind
 * releases them again. The constructor looks up twelve views under source and assigns each one to
 * its field. unbind nulls the same twelve fields and may run only once per instance.
 */
package com.mirevik.oa.v2.activityui.followup.adapter.ViewHolder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.library.view.nestlistview.NestListView;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.customview.CircleImageView;

public class ShareSaleViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind sets it to null, which marks the bindings as cleared.
   */
  private ShareSaleViewHolder target;

  public ShareSaleViewHolder_ViewBinding(ShareSaleViewHolder target, View source) {
    this.target = target;

    // Each Utils.findRequiredViewAsType call throws if the id is absent from source or the view is
    // not of the given class. The row layout must therefore contain all twelve ids with these
    // types, and the quoted field name appears in that error.
    target.mIvHeading = Utils.findRequiredViewAsType(source, R.id.iv_heading, "field 'mIvHeading'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvKind = Utils.findRequiredViewAsType(source, R.id.tv_kind, "field 'mTvKind'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvMemo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'mTvMemo'", AppCompatTextView.class);
    target.mLlCustomContent = Utils.findRequiredViewAsType(source, R.id.ll_custom_content, "field 'mLlCustomContent'", LinearLayout.class);
    target.mLvAudio = Utils.findRequiredViewAsType(source, R.id.lv_audio, "field 'mLvAudio'", NestListView.class);
    target.mIvPhoneCall = Utils.findRequiredViewAsType(source, R.id.iv_phone_call, "field 'mIvPhoneCall'", TextView.class);
    target.mTvAudioLength = Utils.findRequiredViewAsType(source, R.id.tv_audio_length, "field 'mTvAudioLength'", TextView.class);
    target.mLayoutPhonely = Utils.findRequiredViewAsType(source, R.id.layout_phonely, "field 'mLayoutPhonely'", LinearLayout.class);
    target.mTvSwitch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'mTvSwitch'", TextView.class);
    target.llShowNoLookFollowinfoPermission = Utils.findRequiredViewAsType(source, R.id.ll_show_no_look_followinfo_permission, "field 'llShowNoLookFollowinfoPermission'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShareSaleViewHolder target = this.target;
    // A second unbind call throws here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder is released first, then each field is cleared so the holder no longer keeps the
    // row's views.
    this.target = null;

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
    target.mTvSwitch = null;
    target.llShowNoLookFollowinfoPermission = null;
  }
}
