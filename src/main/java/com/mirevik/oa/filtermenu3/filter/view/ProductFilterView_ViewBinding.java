/*
 * Binds ProductFilterView's title, name text, clear icon and row layout, and routes name clicks to
 * selectProduct and clear-icon clicks to clear. Each lookup throws if its id is missing or has the
 * wrong type. unbind nulls the fields, removes both click listeners and throws if called a second
 * time.
 */
package com.mirevik.oa.filtermenu3.filter.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class ProductFilterView_ViewBinding implements Unbinder {
  private ProductFilterView target;

  private View tvSelectOneNameView;
  private View imgClearView;

  public ProductFilterView_ViewBinding(ProductFilterView target) {
    this(target, target);
  }

  public ProductFilterView_ViewBinding(final ProductFilterView target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The name text is both a bound field and the click target that opens the product picker, so
    // one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_select_one_name, "field 'tvSelectOneName' and method 'selectProduct'");
    target.tvSelectOneName = Utils.castView(view, R.id.tv_select_one_name, "field 'tvSelectOneName'", TextView.class);
    tvSelectOneNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectProduct();
      }
    });
    // The clear icon calls clear with no arguments, so it does not need the clicked view.
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'clear'");
    target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
    imgClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    target.llSelectOne = Utils.findRequiredViewAsType(source, R.id.ll_select_one, "field 'llSelectOne'", LinearLayout.class);
  }

  /**
   * Listeners are removed from the saved raw views, because the target's fields are already nulled
   * by then.
   */
  @Override
  public void unbind() {
    ProductFilterView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSelectOneName = null;
    target.imgClear = null;
    target.llSelectOne = null;

    tvSelectOneNameView.setOnClickListener(null);
    tvSelectOneNameView = null;
    imgClearView.setOnClickListener(null);
    imgClearView = null;
  }
}
