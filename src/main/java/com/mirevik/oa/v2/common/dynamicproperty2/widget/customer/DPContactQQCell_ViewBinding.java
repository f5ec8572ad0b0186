/*
 * Connects DPContactQQCell's labelView and inputView to the label and edit views of the source,
 * and fails if either id is missing from the layout. unbind nulls both fields again.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPContactQQCell_ViewBinding implements Unbinder {
    private DPContactQQCell target;

    public DPContactQQCell_ViewBinding(DPContactQQCell target) {
        this(target, target);
    }

    public DPContactQQCell_ViewBinding(DPContactQQCell target, View source) {
        this.target = target;

        target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
        target.inputView = Utils.findRequiredViewAsType(source, R.id.edit, "field 'inputView'", EditText.class);
    }

    @Override
    public void unbind() {
        DPContactQQCell target = this.target;
        // target is cleared before the fields are nulled, so calling unbind a second time throws
        // rather than silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.labelView = null;
        target.inputView = null;
    }

}
