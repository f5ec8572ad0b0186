/*
 * Binds a DPCustomerStatusCell. The constructor looks up the label, edit and arrow views in the
 * source, failing if any id is absent, and makes taps on the edit view call onAdd1. unbind
 * releases those references.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.follow;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPCustomerStatusCell_ViewBinding implements Unbinder {

    private DPCustomerStatusCell target;

    private View editView;

    public DPCustomerStatusCell_ViewBinding(DPCustomerStatusCell target) {
        // The cell is itself the view hierarchy, so it is passed as both target and source.
        this(target, target);
    }

    public DPCustomerStatusCell_ViewBinding(final DPCustomerStatusCell target, View source) {
        this.target = target;

        target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.edit, "field 'etInput' and method 'onAdd1'");
        target.etInput = Utils.castView(view, R.id.edit, "field 'etInput'", EditText.class);
        editView = view;
        // The debouncing listener drops taps that follow too closely on one another, so a quick
        // double tap sends one picker request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAdd1();
            }
        });
        target.arrow = Utils.findRequiredView(source, R.id.img_title_right_status, "field 'arrow'");
    }

    @Override
    public void unbind() {
        DPCustomerStatusCell target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.labelView = null;
        target.etInput = null;
        target.arrow = null;

        // The listener is removed through editView because the cell's own field was already set to
        // null.
        editView.setOnClickListener(null);
        editView = null;
    }
}
