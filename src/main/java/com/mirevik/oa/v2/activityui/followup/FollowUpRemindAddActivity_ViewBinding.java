/*
 * Looks up the activity's views by id from a source view, stores them in its fields, and routes
 * clicks on four of them to its click method through debouncing listeners. It keeps those four
 * clickable views so that unbind can detach their listeners and null every field it set.
 */
package com.mirevik.oa.v2.activityui.followup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.widget.LinearLayoutWithSeparateLine;

public class FollowUpRemindAddActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A second unbind call then throws.
   */
  private FollowUpRemindAddActivity target;

  private View view7f090512;

  private View view7f090532;

  private View view7f0903d2;

  private View view7f0908b9;

  public FollowUpRemindAddActivity_ViewBinding(FollowUpRemindAddActivity target) {
    // Without an explicit source view, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FollowUpRemindAddActivity_ViewBinding(final FollowUpRemindAddActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_next_followup_remind, "field 'mLlNextFollowupRemind' and method 'click'");
    target.mLlNextFollowupRemind = Utils.castView(view, R.id.ll_next_followup_remind, "field 'mLlNextFollowupRemind'", LinearLayoutWithSeparateLine.class);
    view7f090512 = view;
    // DebouncingOnClickListener drops clicks that come too soon after one it has just handled. All
    // four listeners call the same click method, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTextRemindPerson = Utils.findRequiredViewAsType(source, R.id.text_remind_person, "field 'mTextRemindPerson'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_remind_person, "field 'mLlRemindPerson' and method 'click'");
    target.mLlRemindPerson = Utils.castView(view, R.id.ll_remind_person, "field 'mLlRemindPerson'", LinearLayoutWithSeparateLine.class);
    view7f090532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTextFollowupNextRemindTime = Utils.findRequiredViewAsType(source, R.id.text_followup_next_remind_time, "field 'mTextFollowupNextRemindTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'mLayoutBack' and method 'click'");
    target.mLayoutBack = Utils.castView(view, R.id.layout_back, "field 'mLayoutBack'", LinearLayout.class);
    view7f0903d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'click'");
    target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    view7f0908b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FollowUpRemindAddActivity target = this.target;
    // Clearing target first means a repeated call fails here, before any field is touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlNextFollowupRemind = null;
    target.mTextRemindPerson = null;
    target.mLlRemindPerson = null;
    target.mTextFollowupNextRemindTime = null;
    target.mLayoutBack = null;
    target.mTvTitle = null;
    target.mTvEdit = null;

    // Listeners are detached so the views no longer reference the activity.
    view7f090512.setOnClickListener(null);
    view7f090512 = null;
    view7f090532.setOnClickListener(null);
    view7f090532 = null;
    view7f0903d2.setOnClickListener(null);
    view7f0903d2 = null;
    view7f0908b9.setOnClickListener(null);
    view7f0908b9 = null;
  }
}
