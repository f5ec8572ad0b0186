/*
 * Binds the views of a NearByCustomersActivity layout into the activity's fields and connects two
 * click handlers, then undoes all of it on unbind. The constructor looks up each required view by
 * id under a source view, casts it and stores it on the target. Two of those views also get
 * debounced click listeners that call the target's back and previewOnMap. They are kept in fields
 * so unbind can detach those listeners; unbind works once, and a second call throws.
 */
package com.mirevik.oa.v2.activityui.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.customview.NoScrollViewpager;
import com.mirevik.oa.v2.customview.PagerSlidingTabStrip;

public class NearByCustomersActivity_ViewBinding implements Unbinder {
  private NearByCustomersActivity target;

  private View view2131297234;

  private View view2131297096;

  public NearByCustomersActivity_ViewBinding(NearByCustomersActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public NearByCustomersActivity_ViewBinding(final NearByCustomersActivity target, View source) {
    this.target = target;

    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    // Throws if the id is not found; the description string names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'layout_back' and method 'back'");
    target.layout_back = Utils.castView(view, R.id.layout_back, "field 'layout_back'", LinearLayout.class);
    // Kept so unbind can remove the listener, which holds a reference to the target.
    view2131297234 = view;
    // DebouncingOnClickListener turns rapid repeated taps into a single doClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_submit, "field 'iv_submit' and method 'previewOnMap'");
    target.iv_submit = Utils.castView(view, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
    view2131297096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.previewOnMap();
      }
    });
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", NoScrollViewpager.class);
  }

  @Override
  public void unbind() {
    NearByCustomersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind fails at the check above instead of nulling
    // fields twice.
    this.target = null;

    target.imgBack = null;
    target.layout_back = null;
    target.tv_title = null;
    target.tvEdit = null;
    target.iv_submit = null;
    target.tabs = null;
    target.pager = null;

    view2131297234.setOnClickListener(null);
    view2131297234 = null;
    view2131297096.setOnClickListener(null);
    view2131297096 = null;
  }
}
