/*
 * Connects a ProductAddCell to its layout. The constructor looks up each required child view by
 * resource id, stores it in the cell's fields, and wires two click handlers: the product container
 * calls onPickProduct and the delete view calls onDelete. The binder keeps the target and both
 * clickable views so that unbind can later null every field and detach both listeners. unbind may
 * run only once, after construction.
 */
package com.mirevik.oa.v2.order.cell;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class ProductAddCell_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks the bindings as already cleared.
   */
  private ProductAddCell target;

  /**
   * Held only so unbind can remove the pick-product listener; the cell's own productContainer
   * field is cleared separately.
   */
  private View productContainerView;

  /**
   * The delete view has no matching field on the cell, so this reference is the only way unbind
   * can reach it.
   */
  private View deleteView;

  public ProductAddCell_ViewBinding(final ProductAddCell target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type, and the
    // quoted text names the field in that error, so a layout change surfaces at bind time.
    target.titleIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'titleIndex'", TextView.class);
    // Looked up as a plain View first so the same reference can be cast into the field and also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.container_product, "field 'productContainer' and method 'onPickProduct'");
    target.productContainer = Utils.castView(view, R.id.container_product, "field 'productContainer'", ViewGroup.class);
    productContainerView = view;
    // A debounced listener ignores rapid repeated taps until the first one has been handled, so a
    // double tap does not fire onPickProduct twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPickProduct();
      }
    });
    target.priceContainer = Utils.findRequiredViewAsType(source, R.id.container_price, "field 'priceContainer'", ViewGroup.class);
    target.amountContainer = Utils.findRequiredViewAsType(source, R.id.container_amount, "field 'amountContainer'", ViewGroup.class);
    target.discountAndTotalContainer = Utils.findRequiredViewAsType(source, R.id.container_discount_and_total, "field 'discountAndTotalContainer'", ViewGroup.class);
    target.productText = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'productText'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceText'", TextView.class);
    target.priceEditText = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'priceEditText'", EditText.class);
    target.amountText = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'amountText'", TextView.class);
    target.amountEditText = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'amountEditText'", EditText.class);
    target.discountText = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'discountText'", TextView.class);
    target.totalText = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'totalText'", TextView.class);
    target.remarkEditText = Utils.findRequiredViewAsType(source, R.id.et_remake, "field 'remarkEditText'", EditText.class);
    // The delete view is bound only for its click handler, and no field on the cell receives it.
    view = Utils.findRequiredView(source, R.id.ll_delete, "method 'onDelete'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDelete();
      }
    });
  }

  @Override
  public void unbind() {
    ProductAddCell target = this.target;
    // A second call to unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the cell holds no view references, and later use of these fields throws a
    // NullPointerException.
    target.titleIndex = null;
    target.productContainer = null;
    target.priceContainer = null;
    target.amountContainer = null;
    target.discountAndTotalContainer = null;
    target.productText = null;
    target.priceText = null;
    target.priceEditText = null;
    target.amountText = null;
    target.amountEditText = null;
    target.discountText = null;
    target.totalText = null;
    target.remarkEditText = null;

    // Listeners are detached before the references are dropped, so a click after unbind cannot
    // reach the cell.
    productContainerView.setOnClickListener(null);
    productContainerView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
