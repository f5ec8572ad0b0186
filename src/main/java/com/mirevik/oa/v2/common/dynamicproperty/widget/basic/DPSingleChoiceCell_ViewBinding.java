/*
 * Wires a DPSingleChoiceCell to its layout by looking up the container, label, input and arrow by
 * id as required views. The input is also hooked so that a tap calls the cell's onClick. unbind
 * clears every field and removes that listener, and a binding can be unbound once.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.basic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPSingleChoiceCell_ViewBinding implements Unbinder {
    private DPSingleChoiceCell target;

    /**
     * This field holds the view that got the click listener, so unbind can detach it.
     */
    private View inputClickView;

    /**
     * The cell is its own root, so view lookups search inside the cell.
     */
    public DPSingleChoiceCell_ViewBinding(DPSingleChoiceCell target) {
        this(target, target);
    }

    public DPSingleChoiceCell_ViewBinding(final DPSingleChoiceCell target, View source) {
        this.target = target;

        target.containerView = Utils.findRequiredViewAsType(source, R.id.container, "field 'containerView'", ViewGroup.class);
        target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.edit, "field 'inputView' and method 'onClick'");
        target.inputView = Utils.castView(view, R.id.edit, "field 'inputView'", EditText.class);
        inputClickView = view;
        // The debouncing listener ignores a tap that comes too soon after the last one, so one
        // double tap pushes only one chooser.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.arrow = Utils.findRequiredView(source, R.id.img_title_right_status, "field 'arrow'");
    }

    @Override
    public void unbind() {
        DPSingleChoiceCell target = this.target;
        // Calling unbind again after the fields were cleared throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.containerView = null;
        target.labelView = null;
        target.inputView = null;
        target.arrow = null;

        inputClickView.setOnClickListener(null);
        inputClickView = null;
    }
}
