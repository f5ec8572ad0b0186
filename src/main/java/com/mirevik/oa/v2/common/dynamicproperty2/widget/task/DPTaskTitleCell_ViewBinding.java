/*
 * Binds a DPTaskTitleCell's mEtTitle, mContainer and mLabel to the views with ids et_title,
 * container and label found under a source view, and nulls them again on unbind.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.task;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPTaskTitleCell_ViewBinding implements Unbinder {
  private DPTaskTitleCell target;

  public DPTaskTitleCell_ViewBinding(DPTaskTitleCell target) {
    // With no separate source, the cell itself is searched for its child views.
    this(target, target);
  }

  public DPTaskTitleCell_ViewBinding(DPTaskTitleCell target, View source) {
    this.target = target;

    // Fails with an error naming mEtTitle if et_title is absent or is not an EditText.
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
    target.mLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'mLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    DPTaskTitleCell target = this.target;
    // unbind is one-shot: clearing target first makes a repeat call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtTitle = null;
    target.mContainer = null;
    target.mLabel = null;
  }
}
