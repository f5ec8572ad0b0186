/*
 * Binds a DPFollowCustomerNameCell by looking up its label, edit view and arrow and storing them
 * on the cell. No click listener is attached, so taps do nothing through this binding.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.follow;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPFollowCustomerNameCell_ViewBinding implements Unbinder {

    private DPFollowCustomerNameCell target;

    public DPFollowCustomerNameCell_ViewBinding(DPFollowCustomerNameCell target) {
        this(target, target);
    }

    public DPFollowCustomerNameCell_ViewBinding(DPFollowCustomerNameCell target, View source) {
        this.target = target;

        target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
        // Each lookup throws if its id is missing from the source, and the first two also throw if
        // the view has another type.
        target.inputView = Utils.findRequiredViewAsType(source, R.id.edit, "field 'inputView'", EditText.class);
        target.arrow = Utils.findRequiredView(source, R.id.img_title_right_status, "field 'arrow'");
    }

    @Override
    public void unbind() {
        DPFollowCustomerNameCell target = this.target;
        // A second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.labelView = null;
        target.inputView = null;
        target.arrow = null;
    }
}
