/*
 * Connects views of the customer detail layout to fields of CustomerDetailActivity. Four of them
 * are wired to activity methods: back, action sheet, tab settings and customer picking. Each
 * clickable view is also kept in a private field, because unbind nulls the activity fields first
 * and removes the listeners afterwards. The constructor binds once; unbind reverses the binding
 * and throws if it is called again.
 */
package com.mirevik.oa.v2.customermanagement.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.R;

public class CustomerDetailActivity_ViewBinding implements Unbinder {
  private CustomerDetailActivity target;

  /**
   * Hold the clickable views independently of the activity fields, so their listeners can still be
   * removed after those fields are nulled.
   */
  private View imgTitleLeftClickView;
  private View imgTitleRightClickView;
  private View tabMaskClickView;
  private View customerPickClickView;

  public CustomerDetailActivity_ViewBinding(CustomerDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerDetailActivity_ViewBinding(final CustomerDetailActivity target, View source) {
    this.target = target;

    // Reused for each view that is both stored in a field and given a click handler.
    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    // The description names both the field and the method, so a failed lookup reports which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.img_title_left, "field 'img_title_left' and method 'onBackActivty'");
    target.img_title_left = view;
    imgTitleLeftClickView = view;
    // DebouncingOnClickListener ignores clicks that repeat in quick succession, so a fast double
    // tap calls onBackActivty once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackActivty();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_title_right, "field 'img_title_right' and method 'onActionsheet'");
    target.img_title_right = view;
    imgTitleRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionsheet();
      }
    });
    target.tv_title_1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tv_title_1'", TextView.class);
    target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", LoadingLayout.class);
    target.basicInfoContainer = Utils.findRequiredViewAsType(source, R.id.basic_info_container, "field 'basicInfoContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.tab_mask, "field 'tabMask' and method 'tabSetting'");
    // castView checks that the view already found is an ImageView; tabMaskClickView keeps the same
    // object typed as a plain View.
    target.tabMask = Utils.castView(view, R.id.tab_mask, "field 'tabMask'", ImageView.class);
    tabMaskClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabSetting();
      }
    });
    target.tabMaskLeft = Utils.findRequiredViewAsType(source, R.id.tab_mask_left, "field 'tabMaskLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.customer_pick, "field 'customerPick' and method 'onPickCustomer'");
    // customerPick is typed as a ViewGroup, so R.id.customer_pick must refer to a container view
    // or the cast throws.
    target.customerPick = Utils.castView(view, R.id.customer_pick, "field 'customerPick'", ViewGroup.class);
    customerPickClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPickCustomer();
      }
    });
    target.imgCall = Utils.findRequiredViewAsType(source, R.id.img_call, "field 'imgCall'", ImageView.class);
  }

  @Override
  public void unbind() {
    CustomerDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.img_title_left = null;
    target.img_title_right = null;
    target.tv_title_1 = null;
    target.ll_loading = null;
    target.basicInfoContainer = null;
    target.tabMask = null;
    target.tabMaskLeft = null;
    target.customerPick = null;
    target.imgCall = null;

    // Removing the listeners stops the views from calling into the released activity; each stored
    // view is then dropped.
    imgTitleLeftClickView.setOnClickListener(null);
    imgTitleLeftClickView = null;
    imgTitleRightClickView.setOnClickListener(null);
    imgTitleRightClickView = null;
    tabMaskClickView.setOnClickListener(null);
    tabMaskClickView = null;
    customerPickClickView.setOnClickListener(null);
    customerPickClickView = null;
  }
}
