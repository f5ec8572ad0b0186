/*
 * Binds the label and input views of a DPRemarkCell by id, failing if either is missing, and
 * clears them on unbind. No listeners are attached.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.basic;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPRemarkCell_ViewBinding implements Unbinder {
    private DPRemarkCell target;

    /**
     * The cell serves as both the binding target and the view root that is searched.
     */
    public DPRemarkCell_ViewBinding(DPRemarkCell target) {
        this(target, target);
    }

    public DPRemarkCell_ViewBinding(DPRemarkCell target, View source) {
        this.target = target;

        target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
        target.inputView = Utils.findRequiredViewAsType(source, R.id.edit, "field 'inputView'", EditText.class);
    }

    @Override
    public void unbind() {
        DPRemarkCell target = this.target;
        // Unbinding a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.labelView = null;
        target.inputView = null;
    }
}
