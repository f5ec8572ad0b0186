/*
 * Binds the header's views and click handlers onto a CustomerBasicInfoHeader through ButterKnife,
 * and undoes that on unbind. The constructor looks up each required view in source and writes it
 * into the target's fields. For four of those views it also installs debounced click listeners
 * that call the target's showInfo, editState, editTag and onDropDeadline. The clickable views are
 * kept in this object's own fields, so unbind can still remove their listeners after it has
 * cleared the target's fields. unbind may run only once per binding.
 */
package com.mirevik.oa.v2.customermanagement.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class CustomerBasicInfoHeader_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * released.
   */
  private CustomerBasicInfoHeader target;

  /**
   * Holds the clickable view so that unbind can detach its listener even after the matching target
   * field has been cleared.
   */
  private View basicInfoClick;
  private View customerStateClick;
  private View customerTagClick;
  private View warnClick;

  public CustomerBasicInfoHeader_ViewBinding(final CustomerBasicInfoHeader target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this description string when the id is absent
    // from source, so the layout must contain every id bound here.
    view = Utils.findRequiredView(source, R.id.customer_basic_info, "field 'basicInfoView' and method 'showInfo'");
    target.basicInfoView = Utils.castView(view, R.id.customer_basic_info, "field 'basicInfoView'", ViewGroup.class);
    basicInfoClick = view;
    // The debouncing listener drops a second click that arrives while one is still being handled,
    // so a quick double tap calls showInfo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_state, "field 'customerStateView' and method 'editState'");
    target.customerStateView = Utils.castView(view, R.id.customer_state, "field 'customerStateView'", ViewGroup.class);
    customerStateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editState();
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_tag, "field 'customerTagView' and method 'editTag'");
    target.customerTagView = Utils.castView(view, R.id.customer_tag, "field 'customerTagView'", ViewGroup.class);
    customerTagClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editTag();
      }
    });
    // These text and image fields are bound without listeners, so they need no entry among the
    // click views.
    target.customerNameText = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'customerNameText'", TextView.class);
    target.customerStateText = Utils.findRequiredViewAsType(source, R.id.tv_customer_state, "field 'customerStateText'", TextView.class);
    target.customerTagText = Utils.findRequiredViewAsType(source, R.id.tv_customer_tag, "field 'customerTagText'", TextView.class);
    target.dealMoneyText = Utils.findRequiredViewAsType(source, R.id.tv_deal_money, "field 'dealMoneyText'", TextView.class);
    target.dropReasonText = Utils.findRequiredViewAsType(source, R.id.tv_drop_reason, "field 'dropReasonText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_warn, "field 'warnView' and method 'onDropDeadline'");
    target.warnView = Utils.castView(view, R.id.ll_warn, "field 'warnView'", ViewGroup.class);
    warnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDropDeadline();
      }
    });
    target.stateEditableVew = Utils.findRequiredViewAsType(source, R.id.state_editable, "field 'stateEditableVew'", ImageView.class);
    target.tagEditableVew = Utils.findRequiredViewAsType(source, R.id.tag_editable, "field 'tagEditableVew'", ImageView.class);
    target.recycleRemindText = Utils.findRequiredViewAsType(source, R.id.tv_recycleRemind, "field 'recycleRemindText'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomerBasicInfoHeader target = this.target;
    // A second unbind call reaches here with target already null and throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.basicInfoView = null;
    target.customerStateView = null;
    target.customerTagView = null;
    target.customerNameText = null;
    target.customerStateText = null;
    target.customerTagText = null;
    target.dealMoneyText = null;
    target.dropReasonText = null;
    target.warnView = null;
    target.stateEditableVew = null;
    target.tagEditableVew = null;
    target.recycleRemindText = null;

    // Removing the listeners means a click after unbind no longer calls into the released target.
    basicInfoClick.setOnClickListener(null);
    basicInfoClick = null;
    customerStateClick.setOnClickListener(null);
    customerStateClick = null;
    customerTagClick.setOnClickListener(null);
    customerTagClick = null;
    warnClick.setOnClickListener(null);
    warnClick = null;
  }
}
