/*
 * Connects a SingleFilterView to its progress view and list by id, with no click handlers, and
 * clears those fields on unbind.
 */
package com.mirevik.oa.filtermenu.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.mirevik.oa.v2.R;

public class SingleFilterView_ViewBinding implements Unbinder {
  private SingleFilterView target;

  public SingleFilterView_ViewBinding(SingleFilterView target) {
    // The target view is also the root that is searched for the ids.
    this(target, target);
  }

  public SingleFilterView_ViewBinding(SingleFilterView target, View source) {
    this.target = target;

    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", CircularProgressView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SingleFilterView target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressView = null;
    target.recyclerView = null;
  }
}
