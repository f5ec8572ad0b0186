/*
 * Attaches the back button, title, confirm button and list of an OrderWorkflowFragment layout to
 * the fragment's fields. Clicks on the back and confirm views are sent to onBack and onConfirm.
 * Lookups throw if a required view is absent or has the wrong type. The clickable views are kept
 * here so unbind can remove their listeners and null every field it filled.
 */
package com.mirevik.oa.v2.order.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class OrderWorkflowFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind nulls it, so calling unbind a second time throws.
   */
  private OrderWorkflowFragment target;

  private View view2131297438;

  private View view2131296453;

  public OrderWorkflowFragment_ViewBinding(final OrderWorkflowFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131297438, "field 'backButton' and method 'onBack'");
    target.backButton = Utils.castView(view, 2131297438, "field 'backButton'", ViewGroup.class);
    view2131297438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, 2131298760, "field 'titleView'", TextView.class);
    // The view found here must be a Button; castView throws if the layout puts any other type
    // under this id.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'confirmButton' and method 'onConfirm'");
    target.confirmButton = Utils.castView(view, R.id.btn_confirm, "field 'confirmButton'", Button.class);
    view2131296453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderWorkflowFragment target = this.target;
    // The check and the nulling of target that follows make unbind usable only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.titleView = null;
    target.confirmButton = null;
    target.recycleView = null;

    // The listeners are detached before the references are dropped so the views no longer point at
    // the fragment.
    view2131297438.setOnClickListener(null);
    view2131297438 = null;
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
  }
}
