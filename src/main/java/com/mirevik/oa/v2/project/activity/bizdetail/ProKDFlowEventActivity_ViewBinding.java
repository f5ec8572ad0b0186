/*
 * Binds the two views that ProKDFlowEventActivity uses in readOnly, on top of the parent
 * flow-detail binding. The constructor runs the parent binding first, then looks up
 * img_title_right as a ViewGroup and kd_flow_for_mass_distribute as a plain view. unbind nulls
 * those two fields and then lets the parent clear its own.
 */
package com.mirevik.oa.v2.project.activity.bizdetail;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.kuaidian.KDFlowDetailForEventActivity_ViewBinding;

public class ProKDFlowEventActivity_ViewBinding extends KDFlowDetailForEventActivity_ViewBinding {
  private ProKDFlowEventActivity target;

  public ProKDFlowEventActivity_ViewBinding(ProKDFlowEventActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProKDFlowEventActivity_ViewBinding(ProKDFlowEventActivity target, View source) {
    super(target, source);

    this.target = target;

    target.img_title_right = Utils.findRequiredViewAsType(source, R.id.img_title_right, "field 'img_title_right'", ViewGroup.class);
    target.flowMass = Utils.findRequiredView(source, R.id.kd_flow_for_mass_distribute, "field 'flowMass'");
  }

  @Override
  public void unbind() {
    ProKDFlowEventActivity target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_title_right = null;
    target.flowMass = null;

    // The parent unbinds last, after this class's fields are cleared, and keeps its own single-use
    // check.
    super.unbind();
  }
}
