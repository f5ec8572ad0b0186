/*
 * Binds the label, edit and arrow fields of DPOrderDateCell from a source view. No listeners are
 * added here, because the cell sets up its own click handler in setup. unbind nulls the fields and
 * throws if it is called a second time.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPOrderDateCell_ViewBinding implements Unbinder {
    private DPOrderDateCell target;

    public DPOrderDateCell_ViewBinding(DPOrderDateCell target) {
        this(target, target);
    }

    public DPOrderDateCell_ViewBinding(DPOrderDateCell target, View source) {
        this.target = target;

        target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
        target.inputView = Utils.findRequiredViewAsType(source, R.id.edit, "field 'inputView'", EditText.class);
        // arrow is looked up as a plain View with no type check; all three ids must be present in
        // the inflated layout, or binding throws.
        target.arrow = Utils.findRequiredView(source, R.id.img_title_right_status, "field 'arrow'");
    }

    @Override
    public void unbind() {
        DPOrderDateCell target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.labelView = null;
        target.inputView = null;
        target.arrow = null;
    }
}
