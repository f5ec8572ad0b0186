/*
 * Connects a MultiChoicesFragment to its inflated layout. It finds the recycler view, the title
 * text and the back and right buttons, stores each on the fragment, and routes clicks on the two
 * buttons to onBack and onSelect. unbind clears those fields and removes both listeners, and it
 * may be called only once.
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

public class MultiChoicesFragment_ViewBinding implements Unbinder {
  private MultiChoicesFragment target;

  /**
   * Kept so unbind can still remove the back button's listener after the fragment's field has been
   * cleared.
   */
  private View view7f0902c5;

  private View view7f0902c7;

  public MultiChoicesFragment_ViewBinding(final MultiChoicesFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onBack'");
    target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", ViewGroup.class);
    view7f0902c5 = view;
    // Uses the library's debouncing listener, so a quick double tap runs onBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, 2131298761, "field 'titleView'", TextView.class);
    // The view is found once, then both cast and given a listener, so the field and the confirm
    // action share the same view.
    view = Utils.findRequiredView(source, R.id.img_title_right, "field 'rightButton' and method 'onSelect'");
    target.rightButton = Utils.castView(view, R.id.img_title_right, "field 'rightButton'", ViewGroup.class);
    view7f0902c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelect();
      }
    });
  }

  @Override
  public void unbind() {
    MultiChoicesFragment target = this.target;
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
    view7f0902c7.setOnClickListener(null);
    view7f0902c7 = null;
  }
}
