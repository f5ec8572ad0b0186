/*
 * Links a TwoLevelSingleFilterView's three fields to views by id, and unbind clears them again.
 * The one-argument constructor searches for the views inside the target itself.
 * findRequiredViewAsType fails if an id is missing or points to a view of another type.
 */
package com.mirevik.oa.filtermenu.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.mirevik.oa.v2.R;

public class TwoLevelSingleFilterView_ViewBinding implements Unbinder {
  private TwoLevelSingleFilterView target;

  public TwoLevelSingleFilterView_ViewBinding(TwoLevelSingleFilterView target) {
    this(target, target);
  }

  public TwoLevelSingleFilterView_ViewBinding(TwoLevelSingleFilterView target, View source) {
    this.target = target;

    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", CircularProgressView.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentView'", RecyclerView.class);
    target.subView = Utils.findRequiredViewAsType(source, R.id.sub_view, "field 'subView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TwoLevelSingleFilterView target = this.target;
    // Unbinding can happen once: target is cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressView = null;
    target.parentView = null;
    target.subView = null;
  }
}
