package com.mirevik.oa.v2.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.home.weidget.MainBannerView;

/**
 * Binds MainActivity fields and routes six views' clicks to target.click.
 * DebouncingOnClickListener drops a second tap that lands before the first one has been handled.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * View references are held only so unbind can detach their click listeners.
   */
  private View viewMainHead;

  private View viewMainTabbarMore;

  private View viewMainTabbarHome;

  private View viewMainTabbarMsg;

  private View viewMainTabbarApp;

  private View viewMainTabbarSta;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // main_head is both a field and a click source. It is found once and then cast, so the field
    // and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.main_head, "field 'ivHead' and method 'click'");
    target.ivHead = Utils.castView(view, R.id.main_head, "field 'ivHead'", ImageView.class);
    viewMainHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.llNetwork = Utils.findRequiredViewAsType(source, R.id.ll_network, "field 'llNetwork'", LinearLayout.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.main_tabbar_more_icon, "field 'ivMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.main_tabbar_more, "field 'ivMoreCon' and method 'click'");
    // Stored as a plain View, with no cast.
    target.ivMoreCon = view;
    viewMainTabbarMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.vSpaceLine = Utils.findRequiredView(source, R.id.v_space_line, "field 'vSpaceLine'");
    target.llLoad = Utils.findRequiredViewAsType(source, R.id.ll_load, "field 'llLoad'", LinearLayout.class);
    target.mFlMsg = Utils.findRequiredViewAsType(source, R.id.fl_msg, "field 'mFlMsg'", MainBannerView.class);
    // The tab views have no field in MainActivity. Only the private references here keep them, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.main_tabbar_home, "method 'click'");
    viewMainTabbarHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tabbar_msg, "method 'click'");
    viewMainTabbarMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tabbar_app, "method 'click'");
    viewMainTabbarApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tabbar_sta, "method 'click'");
    viewMainTabbarSta = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Unbinding works only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.llNetwork = null;
    target.ivMore = null;
    target.ivMoreCon = null;
    target.container = null;
    target.vSpaceLine = null;
    target.llLoad = null;
    target.mFlMsg = null;

    // Removing the listeners drops the anonymous listeners that hold a reference to the target
    // activity.
    viewMainHead.setOnClickListener(null);
    viewMainHead = null;
    viewMainTabbarMore.setOnClickListener(null);
    viewMainTabbarMore = null;
    viewMainTabbarHome.setOnClickListener(null);
    viewMainTabbarHome = null;
    viewMainTabbarMsg.setOnClickListener(null);
    viewMainTabbarMsg = null;
    viewMainTabbarApp.setOnClickListener(null);
    viewMainTabbarApp = null;
    viewMainTabbarSta.setOnClickListener(null);
    viewMainTabbarSta = null;
  }
}
