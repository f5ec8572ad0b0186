/*
 * Attaches a DPTaskContentCell's inputView, mContainer and mLabel to the views with ids et_title,
 * container and label under a source view, and clears all three fields on unbind.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.task;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPTaskContentCell_ViewBinding implements Unbinder {
  private DPTaskContentCell target;

  public DPTaskContentCell_ViewBinding(DPTaskContentCell target) {
    // Uses the cell itself as the root to search for the views.
    this(target, target);
  }

  public DPTaskContentCell_ViewBinding(DPTaskContentCell target, View source) {
    this.target = target;

    // The quoted field name is only used in the error raised when the id is missing or has another
    // view type.
    target.inputView = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'inputView'", EditText.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
    target.mLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'mLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    DPTaskContentCell target = this.target;
    // Only one unbind is allowed; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputView = null;
    target.mContainer = null;
    target.mLabel = null;
  }
}
