/*
 * Binds NeedFollowActivity's layout views into its fields and wires two debounced click handlers,
 * then undoes all of it in unbind. The constructor finds each required view by id under the source
 * view and stores it on the target. The two clickable views are also kept in this object so that
 * unbind can detach their listeners. unbind can run only once: it clears the target reference
 * first, so a second call throws.
 */
package com.mirevik.oa.v2.activityui.needfollow;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.pulltorefresh.PullToRefreshListView;
import com.mirevik.oa.v2.R;

public class NeedFollowActivity_ViewBinding implements Unbinder {
  private NeedFollowActivity target;

  private View layoutBackView;

  private View llChooseDateView;

  /**
   * Uses the activity's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public NeedFollowActivity_ViewBinding(NeedFollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NeedFollowActivity_ViewBinding(final NeedFollowActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    View view;
    // The raw view is kept because it both fills a field and carries the click listener; the
    // description string appears in the error if the id is not found.
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'layoutBack' and method 'back'");
    target.layoutBack = Utils.castView(view, R.id.layout_back, "field 'layoutBack'", LinearLayout.class);
    layoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.ivSubmit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'ivSubmit'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_date, "field 'llChooseDate' and method 'showPopuMenu'");
    target.llChooseDate = Utils.castView(view, R.id.ll_choose_date, "field 'llChooseDate'", LinearLayout.class);
    llChooseDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPopuMenu();
      }
    });
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", PullToRefreshListView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    NeedFollowActivity target = this.target;
    // A null target marks a finished unbind, so a repeated call fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.layoutBack = null;
    target.tvTitle = null;
    target.tvEdit = null;
    target.ivSubmit = null;
    target.llChooseDate = null;
    target.lvList = null;
    target.llLoading = null;

    // Clearing the listeners drops the anonymous handlers, which hold a reference to the activity.
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
    llChooseDateView.setOnClickListener(null);
    llChooseDateView = null;
  }
}
