/*
 * Binds ProOptionLogAdapter.LogViewHolder's content and time text views and its two line views
 * from an item view. Each lookup throws if its id is missing from the layout. unbind nulls all
 * four fields, and a second call throws.
 */
package com.mirevik.oa.v2.project.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class ProOptionLogAdapter$LogViewHolder_ViewBinding implements Unbinder {
  private ProOptionLogAdapter.LogViewHolder target;

  @UiThread
  public ProOptionLogAdapter$LogViewHolder_ViewBinding(ProOptionLogAdapter.LogViewHolder target,
      View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.pro_option_log_item_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.pro_option_log_item_time, "field 'tvTime'", TextView.class);
    // The two line fields are plain Views, so no type cast is needed, unlike the TextViews above.
    target.viewLine = Utils.findRequiredView(source, R.id.pro_option_log_item_line, "field 'viewLine'");
    target.mTitleLine = Utils.findRequiredView(source, R.id.title_line, "field 'mTitleLine'");
  }

  @Override
  public void unbind() {
    ProOptionLogAdapter.LogViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvTime = null;
    target.viewLine = null;
    target.mTitleLine = null;
  }
}
