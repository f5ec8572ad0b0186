/*
 * Binds the views of ContactSingleChooseActivity into its fields and sends clicks on the left and
 * right title views to its click method. unbind undoes this. The constructor looks up every view
 * under the source view, so it must run after the layout is inflated. unbind can run only once,
 * because a second call finds target null and throws. The two clickable views are kept in their
 * own fields so unbind can still detach their listeners after the activity's fields are cleared.
 */
package com.mirevik.oa.v2.activityui.contact2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.mirevik.oa.v2.R;

/**
 * Contact 单选容器
 */
public class ContactSingleChooseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it as the "already unbound" flag.
   */
  private ContactSingleChooseActivity target;

  /**
   * Held only so unbind can remove the listener; the activity's own field is nulled first.
   */
  private View imgTitleLeftView;
  private View imgTitleRightView;

  public ContactSingleChooseActivity_ViewBinding(ContactSingleChooseActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ContactSingleChooseActivity_ViewBinding(final ContactSingleChooseActivity target,
                                                 View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the description text only names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.img_title_left, "field 'imgTitleLeft' and method 'click'");
    target.imgTitleLeft = Utils.castView(view, R.id.img_title_left, "field 'imgTitleLeft'", LinearLayout.class);
    imgTitleLeftView = view;
    // The debouncing listener ignores repeat clicks until the current one is dispatched, so a fast
    // double tap runs click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tvTitle1'", TextView.class);
    // Both title views call the same click method and pass in the clicked view, so the activity
    // tells them apart by that view.
    view = Utils.findRequiredView(source, R.id.img_title_right, "field 'imgTitleRight' and method 'click'");
    target.imgTitleRight = Utils.castView(view, R.id.img_title_right, "field 'imgTitleRight'", RelativeLayout.class);
    imgTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.table_layout, "field 'tableLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ContactSingleChooseActivity target = this.target;
    // target is cleared before anything else, so a second unbind call reaches this check with null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTitleLeft = null;
    target.tvTitle1 = null;
    target.imgTitleRight = null;
    target.tableLayout = null;
    target.viewpager = null;
    target.container = null;

    // Detaching the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the activity through them.
    imgTitleLeftView.setOnClickListener(null);
    imgTitleLeftView = null;
    imgTitleRightView.setOnClickListener(null);
    imgTitleRightView = null;
  }
}
