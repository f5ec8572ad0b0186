/*
 * Attaches the views of an AddProductsFragment layout to the fragment's fields and sends two
 * clicks to its onBack and onCommit methods, following ButterKnife's Unbinder contract. The
 * constructor looks up each required view inside the source view and assigns it to the fragment. A
 * view that is missing or of the wrong type makes the lookup throw. The two clickable views are
 * also kept in this object's own fields, so unbind can detach their listeners later. unbind clears
 * everything the constructor set and works only once.
 */
package com.mirevik.oa.v2.order.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class AddProductsFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null, and that is how a second unbind call is detected.
   */
  private AddProductsFragment target;

  private View view2131296965;

  private View view2131296967;

  public AddProductsFragment_ViewBinding(final AddProductsFragment target, View source) {
    this.target = target;

    View view;
    target.llProduct = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
    view = Utils.findRequiredView(source, 2131296965, "field 'backButton' and method 'onBack'");
    target.backButton = Utils.castView(view, 2131296965, "field 'backButton'", ViewGroup.class);
    view2131296965 = view;
    // The debouncing listener drops a quick repeat click, so a double tap calls onBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_title_right, "field 'rightButton' and method 'onCommit'");
    target.rightButton = Utils.castView(view, R.id.img_title_right, "field 'rightButton'", ViewGroup.class);
    view2131296967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommit();
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, 2131298761, "field 'titleView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.totalText = Utils.findRequiredViewAsType(source, R.id.tv_saleToal, "field 'totalText'", TextView.class);
    target.discountText = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'discountText'", TextView.class);
  }

  @Override
  public void unbind() {
    AddProductsFragment target = this.target;
    // A repeated unbind finds target already null and fails loudly rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llProduct = null;
    target.backButton = null;
    target.rightButton = null;
    target.titleView = null;
    target.recyclerView = null;
    target.totalText = null;
    target.discountText = null;

    // Removing the listeners ends the views' reference to the anonymous listeners, which capture
    // the fragment.
    view2131296965.setOnClickListener(null);
    view2131296965 = null;
    view2131296967.setOnClickListener(null);
    view2131296967 = null;
  }
}
