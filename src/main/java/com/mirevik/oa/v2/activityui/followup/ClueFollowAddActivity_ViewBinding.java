/*
 * Connects a follow-up add screen to its layout in Butter Knife style. The constructor looks up
 * each required view in the source by id, casts it and stores it in the activity's fields. It also
 * wires debounced click listeners to click, pickerPeople and pickerLocation. unbind must be called
 * at most once after construction; it clears the activity's fields and removes the four listeners.
 */
package com.mirevik.oa.v2.activityui.followup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.R;

public class ClueFollowAddActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null as its "already cleared" flag.
   */
  private ClueFollowAddActivity target;

  /**
   * Views that carry listeners are kept here so unbind can detach them after the activity's own
   * fields are nulled.
   */
  private View viewLlAddNextRemind;

  private View viewLlSetRemindPerson;

  private View viewFlAt;

  private View viewFlLocation;

  /**
   * Uses the window's decor view as the search root, so it must run after the content view is set,
   * or the required lookups fail.
   */
  public ClueFollowAddActivity_ViewBinding(ClueFollowAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClueFollowAddActivity_ViewBinding(final ClueFollowAddActivity target, View source) {
    this.target = target;

    View view;
    // Finds the view and casts it to the given type; a missing id or wrong type throws, and the
    // quoted text names the field in the error message.
    target.tvTags = Utils.findRequiredViewAsType(source, R.id.tv_tags, "field 'tvTags'", TextView.class);
    target.imgRightArrowTag = Utils.findRequiredViewAsType(source, R.id.img_right_arrow_tag, "field 'imgRightArrowTag'", ImageView.class);
    target.llTags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'llTags'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.imgRightArrowStatus = Utils.findRequiredViewAsType(source, R.id.img_right_arrow_status, "field 'imgRightArrowStatus'", ImageView.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    target.mLayoutBack = Utils.findRequiredViewAsType(source, R.id.layout_back, "field 'mLayoutBack'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    target.mImgNextRemind = Utils.findRequiredViewAsType(source, R.id.img_next_remind, "field 'mImgNextRemind'", ImageView.class);
    // Views that are both a field and a click target are found as a plain View and then cast, so
    // the uncast View can be kept for the listener.
    view = Utils.findRequiredView(source, R.id.ll_add_next_remind, "field 'mLlAddNextRemind' and method 'click'");
    target.mLlAddNextRemind = Utils.castView(view, R.id.ll_add_next_remind, "field 'mLlAddNextRemind'", LinearLayout.class);
    viewLlAddNextRemind = view;
    // The debouncing listener ignores a second click that arrives before the first one's reset is
    // posted, so a quick double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTvNextRemindTime = Utils.findRequiredViewAsType(source, R.id.tv_next_remind_time, "field 'mTvNextRemindTime'", TextView.class);
    target.mTvNextEndTime = Utils.findRequiredViewAsType(source, R.id.tv_next_end_time, "field 'mTvNextEndTime'", TextView.class);
    target.mLlNextRemindInfo = Utils.findRequiredViewAsType(source, R.id.ll_next_remind_info, "field 'mLlNextRemindInfo'", LinearLayout.class);
    target.mLlLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'mLlLayout'", LoadingLayout.class);
    target.mLlRemind = Utils.findRequiredViewAsType(source, R.id.ll_remind, "field 'mLlRemind'", LinearLayout.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    // Stored as a plain View with no cast, so any view type at that id is accepted.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mTvRemindPerson = Utils.findRequiredViewAsType(source, R.id.tv_remind_person, "field 'mTvRemindPerson'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_set_remind_person, "field 'mLlSetRemindPerson' and method 'click'");
    target.mLlSetRemindPerson = Utils.castView(view, R.id.ll_set_remind_person, "field 'mLlSetRemindPerson'", LinearLayout.class);
    viewLlSetRemindPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Only a click target, not a field, so this binding holds the sole reference used to remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.fl_at, "method 'pickerPeople'");
    viewFlAt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickerPeople();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_location, "method 'pickerLocation'");
    viewFlLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickerLocation();
      }
    });
  }

  @Override
  public void unbind() {
    ClueFollowAddActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding already counts as cleared while the rest of unbind
    // runs.
    this.target = null;

    target.tvTags = null;
    target.imgRightArrowTag = null;
    target.llTags = null;
    target.tvStatus = null;
    target.imgRightArrowStatus = null;
    target.llStatus = null;
    target.mLayoutBack = null;
    target.mTvTitle = null;
    target.mTvEdit = null;
    target.mImgNextRemind = null;
    target.mLlAddNextRemind = null;
    target.mTvNextRemindTime = null;
    target.mTvNextEndTime = null;
    target.mLlNextRemindInfo = null;
    target.mLlLayout = null;
    target.mLlRemind = null;
    target.mTvHint = null;
    target.mLine = null;
    target.mTvRemindPerson = null;
    target.mLlSetRemindPerson = null;

    // Listeners are removed through the kept references, because the activity's fields were nulled
    // just above.
    viewLlAddNextRemind.setOnClickListener(null);
    viewLlAddNextRemind = null;
    viewLlSetRemindPerson.setOnClickListener(null);
    viewLlSetRemindPerson = null;
    viewFlAt.setOnClickListener(null);
    viewFlAt = null;
    viewFlLocation.setOnClickListener(null);
    viewFlLocation = null;
  }
}
