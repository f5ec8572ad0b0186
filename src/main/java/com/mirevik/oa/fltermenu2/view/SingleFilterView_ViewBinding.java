/*
 * Looks up the three views SingleFilterView uses, stores them in its fields, and clears them again
 * on unbind. Each lookup throws when no view with that id exists or it has another type, and the
 * message names the field.
 */
package com.mirevik.oa.fltermenu2.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.mirevik.oa.v2.R;

public class SingleFilterView_ViewBinding implements Unbinder {
  private SingleFilterView target;

  public SingleFilterView_ViewBinding(SingleFilterView target) {
    // With one argument, the view is both the target and the tree that is searched.
    this(target, target);
  }

  public SingleFilterView_ViewBinding(SingleFilterView target, View source) {
    this.target = target;

    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", CircularProgressView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mTvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'mTvSetting'", TextView.class);
  }

  @Override
  public void unbind() {
    SingleFilterView target = this.target;
    // unbind may run only once; the first call sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressView = null;
    target.recyclerView = null;
    target.mTvSetting = null;
  }
}
