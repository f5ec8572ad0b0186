/*
 * Wires MsgBulletinListActivity's five annotated view fields and its two click handlers to the
 * layout, and clears them in unbind. The one-argument constructor searches the activity's decor
 * view, so it only works once the content view is set.
 */
package com.mirevik.oa.v2.message.bulletin;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.pulltorefresh.PullToRefreshRecyclerView2;
import com.mirevik.oa.v2.R;

public class MsgBulletinListActivity_ViewBinding implements Unbinder {
  private MsgBulletinListActivity target;

  private View view2131297234;

  private View view2131297096;

  @UiThread
  public MsgBulletinListActivity_ViewBinding(MsgBulletinListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgBulletinListActivity_ViewBinding(final MsgBulletinListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", PullToRefreshRecyclerView2.class);
    target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", LoadingLayout.class);
    // The back container is both a field and a click target, so it is found once as a plain View
    // and then cast, giving one reference for the field, the stored view and the listener.
    view = Utils.findRequiredView(source, R.id.layout_top_left, "field 'mLayoutBack' and method 'onLeftButton'");
    target.mLayoutBack = Utils.castView(view, R.id.layout_top_left, "field 'mLayoutBack'", LinearLayout.class);
    view2131297234 = view;
    // Debouncing ignores taps that follow too closely, so a quick double tap fires the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftButton();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The add icon takes the same find-then-cast route; castView throws if the layout gives it a
    // type other than ImageView.
    view = Utils.findRequiredView(source, R.id.iv_submit, "field 'mIvSubmit' and method 'onAddBulletin'");
    target.mIvSubmit = Utils.castView(view, R.id.iv_submit, "field 'mIvSubmit'", ImageView.class);
    view2131297096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddBulletin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgBulletinListActivity target = this.target;
    // Calling unbind twice throws; target is cleared before the fields so the binding counts as
    // spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ll_loading = null;
    target.mLayoutBack = null;
    target.mTvTitle = null;
    target.mIvSubmit = null;

    // Both stored views capture the activity through their listeners, so the listeners are removed
    // before the references are dropped.
    view2131297234.setOnClickListener(null);
    view2131297234 = null;
    view2131297096.setOnClickListener(null);
    view2131297096 = null;
  }
}
