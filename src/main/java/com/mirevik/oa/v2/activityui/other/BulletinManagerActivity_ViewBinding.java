/*
 * Binds the views of a BulletinManagerActivity to its fields and click handlers, and later
 * releases them. The constructor finds each required view under the root. It attaches debouncing
 * listeners to two views: one forwards the clicked view to onClick, and the other calls onAddNew.
 * Both views are remembered here so unbind can detach their listeners. unbind clears everything
 * and throws if it is called a second time.
 */
package com.mirevik.oa.v2.activityui.other;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.pulltorefresh.PullToRefreshRecyclerView2;
import com.mirevik.oa.v2.R;

public class BulletinManagerActivity_ViewBinding implements Unbinder {
  private BulletinManagerActivity target;

  private View view2131296965;

  private View view2131296462;

  /**
   * Uses the window's decor view as the root, so the layout must already be set on the activity.
   */
  public BulletinManagerActivity_ViewBinding(BulletinManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BulletinManagerActivity_ViewBinding(final BulletinManagerActivity target, View source) {
    this.target = target;

    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_title_left, "field 'imgTitleLeft' and method 'onClick'");
    target.imgTitleLeft = Utils.castView(view, R.id.img_title_left, "field 'imgTitleLeft'", LinearLayout.class);
    view2131296965 = view;
    // Unlike the other handler, this one passes the clicked view v to the activity, which lets a
    // single onClick method serve more than one view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This id is given as a raw int rather than an R.id constant. The lookup and its error on
    // failure work the same way.
    target.tvTitle1 = Utils.findRequiredViewAsType(source, 2131298761, "field 'tvTitle1'", TextView.class);
    target.lvNotice = Utils.findRequiredViewAsType(source, R.id.lv_notice, "field 'lvNotice'", PullToRefreshRecyclerView2.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'llLoading'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_notice_add, "field 'btnNoticeAdd' and method 'onAddNew'");
    target.btnNoticeAdd = Utils.castView(view, R.id.btn_notice_add, "field 'btnNoticeAdd'", Button.class);
    view2131296462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddNew();
      }
    });
  }

  @Override
  public void unbind() {
    BulletinManagerActivity target = this.target;
    // A second unbind finds target already null and throws, because the field is cleared before
    // any view is released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvBack = null;
    target.imgTitleLeft = null;
    target.tvTitle1 = null;
    target.lvNotice = null;
    target.llLoading = null;
    target.btnNoticeAdd = null;

    // The listeners are removed through the stored references, because the activity's fields were
    // nulled above and can no longer reach these views.
    view2131296965.setOnClickListener(null);
    view2131296965 = null;
    view2131296462.setOnClickListener(null);
    view2131296462 = null;
  }
}
