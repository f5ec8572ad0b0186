/*
 * Links SingleOrderView's progress, list and setting-label fields to views in its inflated layout
 * by id, failing if any is missing or of another type, and nulls them again on unbind.
 */
package com.mirevik.oa.filtermenu3.menu.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.mirevik.oa.v2.R;

public class SingleOrderView_ViewBinding implements Unbinder {
  private SingleOrderView target;

  public SingleOrderView_ViewBinding(SingleOrderView target) {
    // The one-argument form looks views up inside the target itself, matching
    // ButterKnife.bind(this, this) in init.
    this(target, target);
  }

  public SingleOrderView_ViewBinding(SingleOrderView target, View source) {
    this.target = target;

    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", CircularProgressView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvSetting = Utils.findRequiredViewAsType(source,R.id.tv_setting,"field 'tvSetting'", TextView.class);
  }

  @Override
  public void unbind() {
    SingleOrderView target = this.target;
    // Unbinding works once; a second call throws because target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressView = null;
    target.recyclerView = null;
    target.tvSetting = null;
  }
}
