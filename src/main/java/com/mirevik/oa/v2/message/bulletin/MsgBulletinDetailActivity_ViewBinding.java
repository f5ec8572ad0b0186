/*
 * Connects MsgBulletinDetailActivity's annotated fields and its back click handler to views in the
 * layout, and undoes that wiring in unbind. The one-argument constructor searches the activity's
 * decor view, so it must run after setContentView.
 */
package com.mirevik.oa.v2.message.bulletin;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.common.view.LYGridLayout;
import com.mirevik.oa.v2.R;

public class MsgBulletinDetailActivity_ViewBinding implements Unbinder {
  private MsgBulletinDetailActivity target;

  private View view2131296965;

  @UiThread
  public MsgBulletinDetailActivity_ViewBinding(MsgBulletinDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgBulletinDetailActivity_ViewBinding(final MsgBulletinDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // fails at bind time rather than as a later null.
    target.activityTitleView = Utils.findRequiredViewAsType(source, R.id.activityTitleView, "field 'activityTitleView'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.postInfoView = Utils.findRequiredViewAsType(source, R.id.post_info_view, "field 'postInfoView'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", TextView.class);
    target.imageGrid = Utils.findRequiredViewAsType(source, R.id.image_grid, "field 'imageGrid'", LYGridLayout.class);
    view = Utils.findRequiredView(source, 2131296965, "method 'onLeftButton'");
    view2131296965 = view;
    // The debouncing listener ignores taps that follow too closely, so a quick double tap runs
    // onLeftButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgBulletinDetailActivity target = this.target;
    // A second unbind throws; target is cleared first so the binding counts as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleView = null;
    target.titleView = null;
    target.postInfoView = null;
    target.contentView = null;
    target.imageGrid = null;

    // The listener captures the activity, so it is removed before the reference is dropped.
    view2131296965.setOnClickListener(null);
    view2131296965 = null;
  }
}
