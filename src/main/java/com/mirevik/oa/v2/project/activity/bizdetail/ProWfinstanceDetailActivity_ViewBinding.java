/*
 * Binds the approval screen's option area and eleven clickable views. Each view forwards itself to
 * the activity's onClick, so a single id switch decides every action. The constructor lets the
 * parent bind first, then sets the option field and attaches one debouncing listener per view.
 * unbind throws if already cleared, removes each listener, nulls the references and finally
 * releases the parent.
 */
package com.mirevik.oa.v2.project.activity.bizdetail;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.wfinstance.WfinstanceInfoActivity_ViewBinding;

public class ProWfinstanceDetailActivity_ViewBinding extends WfinstanceInfoActivity_ViewBinding {
  /**
   * Non-null only between construction and unbind. A null value marks the bindings as cleared.
   */
  private ProWfinstanceDetailActivity target;

  /**
   * These references are kept so unbind can detach each listener. Without them the views would
   * keep listeners that hold the activity.
   */
  private View viewClickFirst;
  private View viewImgTitleRight;
  private View viewNopass;
  private View viewPass;
  private View viewLastwork;
  private View viewAttachFile;
  private View viewSale;
  private View viewProduct;
  private View viewPlanReturnMoney;
  private View viewPlan;
  private View viewCustomer;

  public ProWfinstanceDetailActivity_ViewBinding(ProWfinstanceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProWfinstanceDetailActivity_ViewBinding(final ProWfinstanceDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // The option view must be a ViewGroup. A missing or differently typed view throws here, before
    // any listener is attached.
    target.option = Utils.findRequiredViewAsType(source, R.id.layout_option, "field 'option'", ViewGroup.class);
    // This view is found by a literal numeric id rather than an R constant. Its clicks still go
    // through the same onClick switch.
    viewClickFirst = Utils.findRequiredView(source, 2131296965, "method 'onClick'");
    viewClickFirst.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view. onClick reads its id, which is why all eleven listeners can
        // share one target method.
        target.onClick(p0);
      }
    });
    viewImgTitleRight = Utils.findRequiredView(source, R.id.img_title_right, "method 'onClick'");
    viewImgTitleRight.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Pass, no-pass and last-work clicks still reach onClick, which this subclass turns into
    // no-ops.
    viewNopass = Utils.findRequiredView(source, R.id.layout_nopass, "method 'onClick'");
    viewNopass.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewPass = Utils.findRequiredView(source, R.id.layout_pass, "method 'onClick'");
    viewPass.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewLastwork = Utils.findRequiredView(source, R.id.layout_lastwork, "method 'onClick'");
    viewLastwork.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the one row the subclass's onClick acts on itself, opening the view-only attachment
    // list.
    viewAttachFile = Utils.findRequiredView(source, R.id.layout_AttachFile, "method 'onClick'");
    viewAttachFile.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewSale = Utils.findRequiredView(source, R.id.ll_sale, "method 'onClick'");
    viewSale.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Product and plan rows are not named in the subclass's switch, so their clicks fall through
    // to the parent's onClick.
    viewProduct = Utils.findRequiredView(source, R.id.ll_product, "method 'onClick'");
    viewProduct.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewPlanReturnMoney = Utils.findRequiredView(source, R.id.ll_plan_return_money, "method 'onClick'");
    viewPlanReturnMoney.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewPlan = Utils.findRequiredView(source, R.id.ll_plan, "method 'onClick'");
    viewPlan.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewCustomer = Utils.findRequiredView(source, R.id.ll_customer, "method 'onClick'");
    viewCustomer.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProWfinstanceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind call sees null and throws.
    this.target = null;

    target.option = null;

    // Every listener is removed before its view reference is dropped.
    viewClickFirst.setOnClickListener(null);
    viewClickFirst = null;
    viewImgTitleRight.setOnClickListener(null);
    viewImgTitleRight = null;
    viewNopass.setOnClickListener(null);
    viewNopass = null;
    viewPass.setOnClickListener(null);
    viewPass = null;
    viewLastwork.setOnClickListener(null);
    viewLastwork = null;
    viewAttachFile.setOnClickListener(null);
    viewAttachFile = null;
    viewSale.setOnClickListener(null);
    viewSale = null;
    viewProduct.setOnClickListener(null);
    viewProduct = null;
    viewPlanReturnMoney.setOnClickListener(null);
    viewPlanReturnMoney = null;
    viewPlan.setOnClickListener(null);
    viewPlan = null;
    viewCustomer.setOnClickListener(null);
    viewCustomer = null;

    // The parent bindings are released last, after this class's own.
    super.unbind();
  }
}
