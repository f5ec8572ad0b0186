/*
 * Binds the widgets of a workflow-instance detail screen to the fields of a WfinstanceInfoActivity
 * and routes eleven clickable views to that activity's single onClick method, using Butter Knife's
 * lookup helpers. A constructor does all lookups and listener setup in one pass over a root view.
 * The eleven view fields keep the clickable views so unbind can detach their listeners later. The
 * target field is the shared state between the two phases: construction sets it, unbind clears it,
 * and a second unbind throws.
 */
package com.mirevik.oa.v2.activityui.wfinstance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyTable;
import com.mirevik.oa.v2.customview.ListView_inScrollView;

/**
 * Holds one activity's bindings from construction until unbind; each instance is meant to be
 * unbound at most once.
 */
public class WfinstanceInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null exactly while bindings are live; unbind uses a null value here to detect that it was
   * already called.
   */
  private WfinstanceInfoActivity target;

  /**
   * This field and the ten like it below each keep one view that got a click listener, so unbind
   * can reach it after the activity's own fields have been nulled.
   */
  private View view2131296965;

  private View view2131296967;

  private View view2131297593;

  private View view2131297577;

  private View view2131297573;

  private View view2131297572;

  private View view2131297216;

  private View view2131297482;

  private View view2131297314;

  private View view2131297311;

  private View view2131297296;

  /**
   * Uses the window's decor view as the root, so the search covers the whole activity content; the
   * content view must already be set, otherwise the required lookups fail.
   */
  public WfinstanceInfoActivity_ViewBinding(WfinstanceInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so one id missing from the layout under source aborts the whole
   * binding with an exception; the quoted strings only name the field or method in that error.
   */
  public WfinstanceInfoActivity_ViewBinding(final WfinstanceInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view so the same instance serves the field, the stored reference
    // and the listener.
    View view;
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tvTitle1'", TextView.class);
    // Found once as a plain View, then castView checks it is a LinearLayout; the field text
    // mentions both the field and onClick because this one view feeds both.
    view = Utils.findRequiredView(source, R.id.img_title_left, "field 'imgTitleLeft' and method 'onClick'");
    target.imgTitleLeft = Utils.castView(view, R.id.img_title_left, "field 'imgTitleLeft'", LinearLayout.class);
    view2131296965 = view;
    // The debouncing base calls doClick only when it lets a click through, so rapid repeat taps
    // are not all forwarded to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eleven listeners call this same method, so the activity has to tell the source apart
        // by the passed view, for example by its id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_title_right, "field 'imgTitleRight' and method 'onClick'");
    // Cast to RelativeLayout, unlike the other clickable views; the layout's view with this id
    // must really be of that type or the cast check throws.
    target.imgTitleRight = Utils.castView(view, R.id.img_title_right, "field 'imgTitleRight'", RelativeLayout.class);
    view2131296967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no listener are looked up and cast in one call and are not stored here, since
    // unbind only needs to clear the target's field.
    target.tvTitleCreator = Utils.findRequiredViewAsType(source, R.id.tv_title_creator, "field 'tvTitleCreator'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.layoutCreator = Utils.findRequiredViewAsType(source, R.id.layout_creator, "field 'layoutCreator'", LinearLayout.class);
    target.tvTimeCreator = Utils.findRequiredViewAsType(source, R.id.tv_time_creator, "field 'tvTimeCreator'", TextView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sale, "field 'llSale' and method 'onClick'");
    target.llSale = Utils.castView(view, R.id.ll_sale, "field 'llSale'", LinearLayout.class);
    view2131297593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutWfinstanceContent = Utils.findRequiredViewAsType(source, R.id.layout_wfinstance_content, "field 'layoutWfinstanceContent'", LinearLayout.class);
    target.llOrderContent = Utils.findRequiredViewAsType(source, R.id.ll_order_content, "field 'llOrderContent'", LinearLayout.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_product, "field 'llProduct' and method 'onClick'");
    target.llProduct = Utils.castView(view, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
    view2131297577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPlanReturnMoney = Utils.findRequiredViewAsType(source, R.id.tv_plan_return_money, "field 'tvPlanReturnMoney'", TextView.class);
    target.tvPlanValueReturnMoney = Utils.findRequiredViewAsType(source, R.id.tv_plan_value_return_money, "field 'tvPlanValueReturnMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_plan_return_money, "field 'llPlanReturnMoney' and method 'onClick'");
    target.llPlanReturnMoney = Utils.castView(view, R.id.ll_plan_return_money, "field 'llPlanReturnMoney'", LinearLayout.class);
    view2131297573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPlan = Utils.findRequiredViewAsType(source, R.id.tv_plan, "field 'tvPlan'", TextView.class);
    target.tvPlanValue = Utils.findRequiredViewAsType(source, R.id.tv_plan_value, "field 'tvPlanValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_plan, "field 'llPlan' and method 'onClick'");
    target.llPlan = Utils.castView(view, R.id.ll_plan, "field 'llPlan'", LinearLayout.class);
    view2131297572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llOrderLayout = Utils.findRequiredViewAsType(source, R.id.ll_order_layout, "field 'llOrderLayout'", LinearLayout.class);
    target.llPaymentContent = Utils.findRequiredViewAsType(source, R.id.ll_payment_content, "field 'llPaymentContent'", LinearLayout.class);
    target.llPaymentLayout = Utils.findRequiredViewAsType(source, R.id.ll_payment_layout, "field 'llPaymentLayout'", LinearLayout.class);
    target.tvMemo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'tvMemo'", TextView.class);
    target.layoutMemo = Utils.findRequiredViewAsType(source, R.id.layout_memo, "field 'layoutMemo'", LinearLayout.class);
    target.tvAttachmentCount = Utils.findRequiredViewAsType(source, R.id.tv_attachment_count, "field 'tvAttachmentCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_AttachFile, "field 'layoutAttachFile' and method 'onClick'");
    target.layoutAttachFile = Utils.castView(view, R.id.layout_AttachFile, "field 'layoutAttachFile'", LinearLayout.class);
    view2131297216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_projectName, "field 'tvProjectName'", TextView.class);
    target.llProject = Utils.findRequiredViewAsType(source, R.id.ll_project, "field 'llProject'", LinearLayout.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customerName, "field 'tvCustomerName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_customer, "field 'llCustomer' and method 'onClick'");
    target.llCustomer = Utils.castView(view, R.id.ll_customer, "field 'llCustomer'", LinearLayout.class);
    view2131297482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvWfnodesTitle = Utils.findRequiredViewAsType(source, R.id.tv_wfnodes_title, "field 'tvWfnodesTitle'", TextView.class);
    // The declared type is the custom ListView_inScrollView, so the layout must use that class for
    // this id, not a plain ListView.
    target.listViewWorkflowNodes = Utils.findRequiredViewAsType(source, R.id.listView_workflowNodes, "field 'listViewWorkflowNodes'", ListView_inScrollView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // The cast requires a LoadingLayout at this id; a different class there makes binding fail at
    // startup rather than later.
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LoadingLayout.class);
    // Like every other listener, this one is set as soon as the view is found, so these two views
    // are clickable once construction returns.
    view = Utils.findRequiredView(source, R.id.layout_pass, "field 'layoutPass' and method 'onClick'");
    target.layoutPass = Utils.castView(view, R.id.layout_pass, "field 'layoutPass'", LinearLayout.class);
    view2131297314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_nopass, "field 'layoutNopass' and method 'onClick'");
    target.layoutNopass = Utils.castView(view, R.id.layout_nopass, "field 'layoutNopass'", LinearLayout.class);
    view2131297311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    target.tvLastowrk = Utils.findRequiredViewAsType(source, R.id.tv_lastowrk, "field 'tvLastowrk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_lastwork, "field 'layoutLastwork' and method 'onClick'");
    target.layoutLastwork = Utils.castView(view, R.id.layout_lastwork, "field 'layoutLastwork'", LinearLayout.class);
    view2131297296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both cellsContainer and cellsSaleContainer below must be DynamicPropertyTable views, so
    // changing either in the layout requires changing the field type too.
    target.cellsContainer = Utils.findRequiredViewAsType(source, R.id.cells_container, "field 'cellsContainer'", DynamicPropertyTable.class);
    target.layoutOption = Utils.findRequiredViewAsType(source, R.id.layout_option, "field 'layoutOption'", LinearLayout.class);
    target.llOrderRemark = Utils.findRequiredViewAsType(source, R.id.ll_order_remark, "field 'llOrderRemark'", LinearLayout.class);
    target.cellsSaleContainer = Utils.findRequiredViewAsType(source, R.id.cells_sale_container, "field 'cellsSaleContainer'", DynamicPropertyTable.class);
  }

  /**
   * Reverses the constructor: clears the activity's fields, then removes listeners and drops the
   * stored views.
   */
  @Override
  public void unbind() {
    // The local copy is needed because this.target is cleared before the fields are written
    // through it.
    WfinstanceInfoActivity target = this.target;
    // A second call finds target already null and throws here before touching any view field,
    // which would otherwise be null and fail on setOnClickListener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step throws, this binding still counts as unbound.
    this.target = null;

    // Nulling every bound field leaves the activity holding no view references; code that reads
    // these fields after unbind gets null.
    target.tvTitle1 = null;
    target.imgTitleLeft = null;
    target.imgTitleRight = null;
    target.tvTitleCreator = null;
    target.tvStatus = null;
    target.layoutCreator = null;
    target.tvTimeCreator = null;
    target.tvSale = null;
    target.llSale = null;
    target.layoutWfinstanceContent = null;
    target.llOrderContent = null;
    target.tvProduct = null;
    target.llProduct = null;
    target.tvPlanReturnMoney = null;
    target.tvPlanValueReturnMoney = null;
    target.llPlanReturnMoney = null;
    target.tvPlan = null;
    target.tvPlanValue = null;
    target.llPlan = null;
    target.llOrderLayout = null;
    target.llPaymentContent = null;
    target.llPaymentLayout = null;
    target.tvMemo = null;
    target.layoutMemo = null;
    target.tvAttachmentCount = null;
    target.layoutAttachFile = null;
    target.tvProjectName = null;
    target.llProject = null;
    target.tvCustomerName = null;
    target.llCustomer = null;
    target.tvWfnodesTitle = null;
    target.listViewWorkflowNodes = null;
    target.scrollView = null;
    target.llLoading = null;
    target.layoutPass = null;
    target.layoutNopass = null;
    target.layoutBottom = null;
    target.tvLastowrk = null;
    target.layoutLastwork = null;
    target.cellsContainer = null;
    target.layoutOption = null;
    target.llOrderRemark = null;
    target.cellsSaleContainer = null;

    // Each anonymous listener captured target, so removing it breaks the link from the view back
    // to the activity; the stored reference is then dropped as well.
    view2131296965.setOnClickListener(null);
    view2131296965 = null;
    view2131296967.setOnClickListener(null);
    view2131296967 = null;
    view2131297593.setOnClickListener(null);
    view2131297593 = null;
    view2131297577.setOnClickListener(null);
    view2131297577 = null;
    view2131297573.setOnClickListener(null);
    view2131297573 = null;
    view2131297572.setOnClickListener(null);
    view2131297572 = null;
    view2131297216.setOnClickListener(null);
    view2131297216 = null;
    view2131297482.setOnClickListener(null);
    view2131297482 = null;
    view2131297314.setOnClickListener(null);
    view2131297314 = null;
    view2131297311.setOnClickListener(null);
    view2131297311 = null;
    view2131297296.setOnClickListener(null);
    view2131297296 = null;
  }
}
