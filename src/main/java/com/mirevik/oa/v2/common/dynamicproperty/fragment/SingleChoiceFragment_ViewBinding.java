/*
 * Connects a SingleChoiceFragment to its inflated layout. It finds the recycler view, the back
 * button, the title text and the right button, stores each on the fragment, and sends back-button
 * clicks to onBack through a debounced listener. unbind clears the fields and removes that
 * listener, and it may be called only once.
 */
package com.mirevik.oa.v2.common.dynamicproperty.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class SingleChoiceFragment_ViewBinding implements Unbinder {
  private SingleChoiceFragment target;

  /**
   * Kept so unbind can remove the back button's listener after the fragment's field has been
   * cleared.
   */
  private View view7f0902c5;

  public SingleChoiceFragment_ViewBinding(final SingleChoiceFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onBack'");
    target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", ViewGroup.class);
    view7f0902c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, 2131298761, "field 'titleView'", TextView.class);
    // Only looked up and given no click listener; the fragment hides it in onCreateView.
    target.rightButton = Utils.findRequiredViewAsType(source, R.id.img_title_right, "field 'rightButton'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    SingleChoiceFragment target = this.target;
    // Target is nulled first, so a second call throws here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.backButton = null;
    target.titleView = null;
    target.rightButton = null;

    view7f0902c5.setOnClickListener(null);
    view7f0902c5 = null;
  }
}
