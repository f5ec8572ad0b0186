/*
 * Binds the views of a ProjectInfoActivity layout into the activity's fields and sends clicks on
 * three of them to the activity's onClick. The constructor looks up each required view by id under
 * the source view and casts it to the field's declared type. For each of the three clickable views
 * it also keeps the view in a field and installs a debouncing listener. unbind reverses this: it
 * clears the target reference first, nulls every bound field, then detaches the three listeners,
 * so it can run only once per binding.
 */
package com.mirevik.oa.v2.project.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.customview.NoScrollViewpager;

public class ProjectInfoActivity_ViewBinding implements Unbinder {
  private ProjectInfoActivity target;

  private View view2131296965;

  private View view2131296967;

  private View view2131297328;

  /**
   * The one-argument form binds against the activity's window decor view, so the activity's
   * content view must already be set before this binding is constructed.
   */
  public ProjectInfoActivity_ViewBinding(ProjectInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the field (and method) if the id is missing or the view
   * has another type, so a layout lacking any of these ids cannot be bound.
   */
  public ProjectInfoActivity_ViewBinding(final ProjectInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tvTitle1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_title_left, "field 'imgTitleLeft' and method 'onClick'");
    target.imgTitleLeft = Utils.castView(view, R.id.img_title_left, "field 'imgTitleLeft'", LinearLayout.class);
    // view2131296965 keeps the title-left view so unbind can remove its listener; view2131296967
    // and view2131297328 play the same role for the title-right view and the description layout.
    view2131296965 = view;
    // The debouncing listener passes the tapped view to target.onClick, so onClick has to tell the
    // three views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_title_right, "field 'imgTitleRight' and method 'onClick'");
    target.imgTitleRight = Utils.castView(view, R.id.img_title_right, "field 'imgTitleRight'", RelativeLayout.class);
    view2131296967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvProjectTitle = Utils.findRequiredViewAsType(source, R.id.tv_project_title, "field 'tvProjectTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvProjectExtra = Utils.findRequiredViewAsType(source, R.id.tv_project_extra, "field 'tvProjectExtra'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_project_des, "field 'layoutProjectDes' and method 'onClick'");
    target.layoutProjectDes = Utils.castView(view, R.id.layout_project_des, "field 'layoutProjectDes'", LinearLayout.class);
    view2131297328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", NoScrollViewpager.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LoadingLayout.class);
    target.mTvStructureNumber = Utils.findRequiredViewAsType(source, R.id.tv_structure_number, "field 'mTvStructureNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    ProjectInfoActivity target = this.target;
    // A second call throws, because the first call nulls target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle1 = null;
    target.imgTitleLeft = null;
    target.imgTitleRight = null;
    target.tvProjectTitle = null;
    target.tvStatus = null;
    target.tvProjectExtra = null;
    target.layoutProjectDes = null;
    target.tabs = null;
    target.pager = null;
    target.llLoading = null;
    target.mTvStructureNumber = null;

    // Removing the listeners means these views no longer hold the anonymous listeners, which
    // reference the activity.
    view2131296965.setOnClickListener(null);
    view2131296965 = null;
    view2131296967.setOnClickListener(null);
    view2131296967 = null;
    view2131297328.setOnClickListener(null);
    view2131297328 = null;
  }
}
