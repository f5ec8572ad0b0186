/*
 * Connects a CustomerTagFragment to its inflated layout. The constructor finds each required view
 * in the source view and stores it in the fragment's fields. It also wires the back, clear and
 * confirm buttons to fragment methods through debouncing click listeners. The three clickable
 * views are also kept in this object's own fields so that unbind can detach their listeners.
 * unbind may run once; it nulls the fragment's view fields so the fragment stops referencing the
 * layout.
 */
package com.mirevik.oa.filtermenu3.filter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.library.view.nestlistview.NestListView;
import com.mirevik.oa.v2.R;

public class CustomerTagFragment_ViewBinding implements Unbinder {
  private CustomerTagFragment target;

  /**
   * Held only so unbind can remove the click listener set on it; the same goes for the two view
   * fields below.
   */
  private View view7f09030a;

  private View view7f0900c2;

  private View view7f0900d2;

  public CustomerTagFragment_ViewBinding(final CustomerTagFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException built from the description string when the
    // id is absent from source, so a layout missing any of these ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'back'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view7f09030a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mNestListView = Utils.findRequiredViewAsType(source, R.id.nestListView, "field 'mNestListView'", NestListView.class);
    view = Utils.findRequiredView(source, R.id.btn_clear_tag, "field 'mBtnClearTag' and method 'onViewClicked'");
    target.mBtnClearTag = Utils.castView(view, R.id.btn_clear_tag, "field 'mBtnClearTag'", Button.class);
    view7f0900c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Clear and confirm both call onViewClicked with the clicked view, so the fragment has to
        // tell the two buttons apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure' and method 'onViewClicked'");
    target.mBtnSure = Utils.castView(view, R.id.btn_sure, "field 'mBtnSure'", Button.class);
    view7f0900d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'mLayoutTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CustomerTagFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any second call hit the check above and throw instead of
    // running on already-nulled fields.
    this.target = null;

    target.mIvBack = null;
    target.mTvName = null;
    target.mNestListView = null;
    target.mBtnClearTag = null;
    target.mBtnSure = null;
    target.mLayoutTitle = null;

    view7f09030a.setOnClickListener(null);
    view7f09030a = null;
    view7f0900c2.setOnClickListener(null);
    view7f0900c2 = null;
    view7f0900d2.setOnClickListener(null);
    view7f0900d2 = null;
  }
}
