/*
 * Binds the planned capital return cell to its layout through ButterKnife. The constructor fills
 * each of the cell's view fields by id and hooks the delete row and the date, remaining-type and
 * payment containers to onDelete, onDate, onRemainType and onPayment. Those four clickable views
 * are also kept here so unbind can detach their listeners. ButterKnife.bind in the cell's
 * constructor creates this object. unbind reverses it, may run only once, and leaves each view
 * field it set on the cell null.
 */
package com.mirevik.oa.v2.order.cell;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class PlanCapitalReturnAddCell_ViewBinding implements Unbinder {
  private PlanCapitalReturnAddCell target;

  /**
   * Held only for unbind, which must clear the listener on the same view instance that received it
   * here.
   */
  private View view7f0904df;

  private View view7f090139;

  private View view7f090146;

  private View view7f090142;

  public PlanCapitalReturnAddCell_ViewBinding(final PlanCapitalReturnAddCell target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in its message, if ll_delete is absent,
    // and castView throws if the view is not a LinearLayout. A mismatched layout therefore fails
    // when the cell is built, not on first tap.
    view = Utils.findRequiredView(source, R.id.ll_delete, "field 'llDelete' and method 'onDelete'");
    target.llDelete = Utils.castView(view, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    view7f0904df = view;
    // Debounced so rapid repeat taps on the delete row are dropped rather than each calling
    // onDelete.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
    target.labelDate = Utils.findRequiredViewAsType(source, R.id.label_date, "field 'labelDate'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.iconDate = Utils.findRequiredViewAsType(source, R.id.icon_date, "field 'iconDate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.container_date, "field 'containerDate' and method 'onDate'");
    target.containerDate = Utils.castView(view, R.id.container_date, "field 'containerDate'", RelativeLayout.class);
    view7f090139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDate();
      }
    });
    target.labelMoney = Utils.findRequiredViewAsType(source, R.id.label_money, "field 'labelMoney'", TextView.class);
    // etMoney and etRemake must be set here, because the cell's constructor adds its watchers and
    // filters to them right after binding returns.
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.containerMoney = Utils.findRequiredViewAsType(source, R.id.container_money, "field 'containerMoney'", RelativeLayout.class);
    target.labelRemain = Utils.findRequiredViewAsType(source, R.id.label_remain, "field 'labelRemain'", TextView.class);
    target.tvRemain = Utils.findRequiredViewAsType(source, R.id.tv_remain, "field 'tvRemain'", TextView.class);
    target.iconRemain = Utils.findRequiredViewAsType(source, R.id.icon_remain, "field 'iconRemain'", ImageView.class);
    // The remaining-type container drives onRemainType; the text it displays is tvRemain, bound
    // just above and filled by loadModel.
    view = Utils.findRequiredView(source, R.id.container_remain, "field 'containerRemain' and method 'onRemainType'");
    target.containerRemain = Utils.castView(view, R.id.container_remain, "field 'containerRemain'", RelativeLayout.class);
    view7f090146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemainType();
      }
    });
    target.labelPay = Utils.findRequiredViewAsType(source, R.id.label_pay, "field 'labelPay'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.iconPay = Utils.findRequiredViewAsType(source, R.id.icon_pay, "field 'iconPay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.container_pay, "field 'containerPay' and method 'onPayment'");
    target.containerPay = Utils.castView(view, R.id.container_pay, "field 'containerPay'", RelativeLayout.class);
    view7f090142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayment();
      }
    });
    target.etRemake = Utils.findRequiredViewAsType(source, R.id.et_remake, "field 'etRemake'", EditText.class);
    target.containerRemark = Utils.findRequiredViewAsType(source, R.id.container_remark, "field 'containerRemark'", RelativeLayout.class);
    // tvTitleIndex is bound last but is still required; a missing id throws like every other
    // lookup here.
    target.tvTitleIndex = Utils.findRequiredViewAsType(source, R.id.tv_title_index, "field 'tvTitleIndex'", TextView.class);
  }

  @Override
  public void unbind() {
    PlanCapitalReturnAddCell target = this.target;
    // Calling unbind twice throws, since target and the view fields were cleared by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDelete = null;
    target.labelDate = null;
    target.tvDate = null;
    target.iconDate = null;
    target.containerDate = null;
    target.labelMoney = null;
    target.etMoney = null;
    target.containerMoney = null;
    target.labelRemain = null;
    target.tvRemain = null;
    target.iconRemain = null;
    target.containerRemain = null;
    target.labelPay = null;
    target.tvPay = null;
    target.iconPay = null;
    target.containerPay = null;
    target.etRemake = null;
    target.containerRemark = null;
    target.tvTitleIndex = null;

    // Removing the listeners drops the anonymous listeners' hold on target, so views that outlive
    // the cell do not keep it reachable.
    view7f0904df.setOnClickListener(null);
    view7f0904df = null;
    view7f090139.setOnClickListener(null);
    view7f090139 = null;
    view7f090146.setOnClickListener(null);
    view7f090146 = null;
    view7f090142.setOnClickListener(null);
    view7f090142 = null;
  }
}
