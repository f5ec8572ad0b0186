/*
 * Binds the container, label and input of a DPSingleLineCell by id as required views and clears
 * all three on unbind. No click handling is wired here.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.basic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPSingleLineCell_ViewBinding implements Unbinder {
    private DPSingleLineCell target;

    /**
     * The cell is used as both the target and the root that is searched for views.
     */
    public DPSingleLineCell_ViewBinding(DPSingleLineCell target) {
        this(target, target);
    }

    public DPSingleLineCell_ViewBinding(DPSingleLineCell target, View source) {
        this.target = target;

        target.containerView = Utils.findRequiredViewAsType(source, R.id.container, "field 'containerView'", ViewGroup.class);
        target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
        target.inputView = Utils.findRequiredViewAsType(source, R.id.edit, "field 'inputView'", EditText.class);
    }

    @Override
    public void unbind() {
        DPSingleLineCell target = this.target;
        // A second unbind throws rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.containerView = null;
        target.labelView = null;
        target.inputView = null;
    }
}
