/*
 * Binds KDFlowDetailForEventActivity's title, status, number, organizer and launcher text views,
 * its nested list and loading layout from a root view. It also binds five clickable views and
 * routes their debounced clicks to showMenu, submitFinish, massDistribute, flowDetail and back.
 * Each clicked view is kept in a private field only so that unbind can remove its listener. unbind
 * may run only once; it nulls the target's fields and then detaches those listeners.
 */
package com.mirevik.oa.v2.kuaidian;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.nestlistview.NestListView;
import com.mirevik.oa.v2.R;

public class KDFlowDetailForEventActivity_ViewBinding implements Unbinder {
  private KDFlowDetailForEventActivity target;

  private View view2131297008;

  private View view2131296851;

  private View view2131296868;

  private View view2131296857;

  private View view2131296965;

  public KDFlowDetailForEventActivity_ViewBinding(KDFlowDetailForEventActivity target) {
    // The decor view is the lookup root, so the content view must already be set, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public KDFlowDetailForEventActivity_ViewBinding(final KDFlowDetailForEventActivity target,
      View source) {
    this.target = target;

    View view;
    // castView throws unless the view under img_title_right is a ViewGroup, because that is the
    // declared type of optionBtn.
    view = Utils.findRequiredView(source, R.id.img_title_right, "field 'optionBtn' and method 'showMenu'");
    target.optionBtn = Utils.castView(view, R.id.img_title_right, "field 'optionBtn'", ViewGroup.class);
    view2131297008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMenu();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.kd_flow_for_event_title, "field 'tvTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.kd_flow_for_event_status, "field 'tvStatus'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.kd_flow_for_event_num, "field 'tvNum'", TextView.class);
    target.tvOrganizer = Utils.findRequiredViewAsType(source, R.id.kd_flow_for_event_organizer, "field 'tvOrganizer'", TextView.class);
    target.tvLauncher = Utils.findRequiredViewAsType(source, R.id.kd_flow_for_event_launcher, "field 'tvLauncher'", TextView.class);
    target.nestListView = Utils.findRequiredViewAsType(source, R.id.kd_flow_for_event_list, "field 'nestListView'", NestListView.class);
    target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.kd_flow_for_event_finish, "field 'btnFinish' and method 'submitFinish'");
    target.btnFinish = Utils.castView(view, R.id.kd_flow_for_event_finish, "field 'btnFinish'", Button.class);
    view2131296868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitFinish();
      }
    });
    view = Utils.findRequiredView(source, R.id.kd_flow_for_mass_distribute, "field 'kdFlowForMassDistribute' and method 'massDistribute'");
    target.kdFlowForMassDistribute = Utils.castView(view, R.id.kd_flow_for_mass_distribute, "field 'kdFlowForMassDistribute'", TextView.class);
    view2131296857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.massDistribute();
      }
    });
    // kd_flow_for_event_detail is bound for clicks only; no target field is set for it.
    view = Utils.findRequiredView(source, R.id.kd_flow_for_event_detail, "method 'flowDetail'");
    view2131296851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.flowDetail();
      }
    });
    // This is the same literal id and back binding as in KDEventListSearchActivity_ViewBinding, so
    // this layout must also contain a view with that id.
    view = Utils.findRequiredView(source, 2131296965, "method 'back'");
    view2131296965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    KDFlowDetailForEventActivity target = this.target;
    // A second unbind throws, because the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optionBtn = null;
    target.tvTitle = null;
    target.tvStatus = null;
    target.tvNum = null;
    target.tvOrganizer = null;
    target.tvLauncher = null;
    target.nestListView = null;
    target.ll_loading = null;
    target.btnFinish = null;
    target.kdFlowForMassDistribute = null;

    // Removing each listener drops the view's link to the anonymous listener, which holds the
    // activity.
    view2131297008.setOnClickListener(null);
    view2131297008 = null;
    view2131296868.setOnClickListener(null);
    view2131296868 = null;
    view2131296857.setOnClickListener(null);
    view2131296857 = null;
    view2131296851.setOnClickListener(null);
    view2131296851 = null;
    view2131296965.setOnClickListener(null);
    view2131296965 = null;
  }
}
