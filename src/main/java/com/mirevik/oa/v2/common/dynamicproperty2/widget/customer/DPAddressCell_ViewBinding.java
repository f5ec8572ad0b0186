/*
 * Connects DPAddressCell.inputView to the edit_address_details EditText found in the source view,
 * and fails if the layout lacks that id. unbind nulls the field again.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.customer;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPAddressCell_ViewBinding implements Unbinder {
    private DPAddressCell target;

    public DPAddressCell_ViewBinding(DPAddressCell target) {
        this(target, target);
    }

    public DPAddressCell_ViewBinding(DPAddressCell target, View source) {
        this.target = target;

        target.inputView = Utils.findRequiredViewAsType(source, R.id.edit_address_details, "field 'inputView'", EditText.class);
    }

    @Override
    public void unbind() {
        DPAddressCell target = this.target;
        // target is cleared before the field is nulled, so a second unbind call throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputView = null;
    }
}
