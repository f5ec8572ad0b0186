/*
 * Connects KDFlowInfoActivity's view fields to views found by id under a source view, and makes
 * clicks on the title-right view call edit() on the activity. The one-argument constructor uses
 * the activity window's decor view as that source. Every lookup is required, so a missing id or a
 * view of the wrong class fails at once with the quoted field description. unbind reverses the
 * work by clearing every field and the click listener.
 */
package com.mirevik.oa.v2.kuaidian;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.library.view.nestlistview.NestListView;
import com.mirevik.oa.v2.R;

public class KDFlowInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; its null state tells that unbind has already
   * run.
   */
  private KDFlowInfoActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was attached to.
   */
  private View view2131296967;

  public KDFlowInfoActivity_ViewBinding(KDFlowInfoActivity target) {
    // Delegates with the decor view, so every id below must exist in the layout that is set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public KDFlowInfoActivity_ViewBinding(final KDFlowInfoActivity target, View source) {
    this.target = target;

    View view;
    // This one lookup serves both a field and the click handler, so its failure message names
    // both.
    view = Utils.findRequiredView(source, R.id.img_title_right, "field 'mImgTitleRight' and method 'edit'");
    target.mImgTitleRight = Utils.castView(view, R.id.img_title_right, "field 'mImgTitleRight'", RelativeLayout.class);
    view2131296967 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap opens one title
    // dialog instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    // These lookups only assign fields; the activity sets its own listeners on the back, order,
    // customer and add views in initView.
    target.img_title_left = Utils.findRequiredViewAsType(source, R.id.img_title_left, "field 'img_title_left'", ViewGroup.class);
    target.tv_title_1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tv_title_1'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleText'", TextView.class);
    target.status1 = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'status1'", TextView.class);
    target.organizerText = Utils.findRequiredViewAsType(source, R.id.tv_organizer, "field 'organizerText'", TextView.class);
    target.triggerTypeText = Utils.findRequiredViewAsType(source, R.id.tv_boom, "field 'triggerTypeText'", TextView.class);
    target.orderText = Utils.findRequiredViewAsType(source, R.id.tv_related_order, "field 'orderText'", TextView.class);
    target.customerText = Utils.findRequiredViewAsType(source, R.id.tv_related_customer, "field 'customerText'", TextView.class);
    target.executorText = Utils.findRequiredViewAsType(source, R.id.tv_responsible_name, "field 'executorText'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.tv_assignment_time, "field 'startTime'", TextView.class);
    target.finishedTime = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'finishedTime'", TextView.class);
    target.terminatedTime = Utils.findRequiredViewAsType(source, R.id.tv_termination_time, "field 'terminatedTime'", TextView.class);
    target.finishedTimeContainer = Utils.findRequiredViewAsType(source, R.id.ll_finish_time, "field 'finishedTimeContainer'", ViewGroup.class);
    target.terminatedTimeContainer = Utils.findRequiredViewAsType(source, R.id.ll_termination_time, "field 'terminatedTimeContainer'", ViewGroup.class);
    target.orderContainer = Utils.findRequiredViewAsType(source, R.id.tv_related_order_container, "field 'orderContainer'", ViewGroup.class);
    target.launcherContainer = Utils.findRequiredViewAsType(source, R.id.tv_launcher_container, "field 'launcherContainer'", ViewGroup.class);
    target.launcher = Utils.findRequiredViewAsType(source, R.id.tv_launcher, "field 'launcher'", TextView.class);
    target.customerName = Utils.findRequiredViewAsType(source, R.id.tv_related_customer_name, "field 'customerName'", TextView.class);
    target.customerContainer = Utils.findRequiredViewAsType(source, R.id.tv_related_customer_container, "field 'customerContainer'", ViewGroup.class);
    target.ivDesAdd = Utils.findRequiredViewAsType(source, R.id.kd_des_add, "field 'ivDesAdd'", ImageView.class);
    target.tvDesText = Utils.findRequiredViewAsType(source, R.id.kd_des_text, "field 'tvDesText'", TextView.class);
    target.tvDesNote = Utils.findRequiredViewAsType(source, R.id.kd_des_note, "field 'tvDesNote'", TextView.class);
    target.llDesContainer = Utils.findRequiredViewAsType(source, R.id.kd_des_container, "field 'llDesContainer'", LinearLayout.class);
    target.nestListView = Utils.findRequiredViewAsType(source, R.id.kd_des_imgs, "field 'nestListView'", NestListView.class);
  }

  @Override
  public void unbind() {
    KDFlowInfoActivity target = this.target;
    // A second unbind call throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the instance no longer points at the
    // activity.
    this.target = null;

    target.mImgTitleRight = null;
    target.img_title_left = null;
    target.tv_title_1 = null;
    target.titleText = null;
    target.status1 = null;
    target.organizerText = null;
    target.triggerTypeText = null;
    target.orderText = null;
    target.customerText = null;
    target.executorText = null;
    target.startTime = null;
    target.finishedTime = null;
    target.terminatedTime = null;
    target.finishedTimeContainer = null;
    target.terminatedTimeContainer = null;
    target.orderContainer = null;
    target.launcherContainer = null;
    target.launcher = null;
    target.customerName = null;
    target.customerContainer = null;
    target.ivDesAdd = null;
    target.tvDesText = null;
    target.tvDesNote = null;
    target.llDesContainer = null;
    target.nestListView = null;

    // Removing the listener drops the anonymous class's reference to the activity held by the
    // view.
    view2131296967.setOnClickListener(null);
    view2131296967 = null;
  }
}
