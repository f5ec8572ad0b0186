/*
 * Connects DPRoleChoiceCell's label, input and arrow fields to views found by id, and routes
 * clicks on the input to the cell's onClick. The input view is also kept in its own field so that
 * unbind can detach the click listener after the cell's fields are cleared.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPRoleChoiceCell_ViewBinding implements Unbinder {
    private DPRoleChoiceCell target;

    private View editClickView;

    @UiThread
    public DPRoleChoiceCell_ViewBinding(DPRoleChoiceCell target) {
        this(target, target);
    }

    @UiThread
    public DPRoleChoiceCell_ViewBinding(final DPRoleChoiceCell target, View source) {
        this.target = target;

        View view;
        target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.edit, "field 'inputView' and method 'onClick'");
        target.inputView = Utils.castView(view, R.id.edit, "field 'inputView'", EditText.class);
        editClickView = view;
        // A debouncing listener drops extra clicks that arrive before the first one has been
        // handled, so a double tap sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.arrow = Utils.findRequiredView(source, R.id.img_title_right_status, "field 'arrow'");
    }

    @Override
    @CallSuper
    public void unbind() {
        DPRoleChoiceCell target = this.target;
        // A second unbind throws; target is cleared before the fields so the check holds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.labelView = null;
        target.inputView = null;
        target.arrow = null;

        // Detaching the listener drops its reference to the cell.
        editClickView.setOnClickListener(null);
        editClickView = null;
    }
}
