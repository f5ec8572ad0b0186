/*
 * Binds the label, edit and arrow fields of DPOrderCustomerCell from a source view and sends
 * clicks on the edit view to onAction through a debouncing listener. unbind nulls the fields,
 * removes the listener, and throws if it is called a second time.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPOrderCustomerCell_ViewBinding implements Unbinder {
    private DPOrderCustomerCell target;

    private View inputViewClickTarget;

    public DPOrderCustomerCell_ViewBinding(DPOrderCustomerCell target) {
        this(target, target);
    }

    public DPOrderCustomerCell_ViewBinding(final DPOrderCustomerCell target, View source) {
        this.target = target;

        target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
        View view;
        // A single lookup serves both the inputView field and the onAction click; castView then
        // checks that the view is an EditText.
        view = Utils.findRequiredView(source, R.id.edit, "field 'inputView' and method 'onAction'");
        target.inputView = Utils.castView(view, R.id.edit, "field 'inputView'", EditText.class);
        inputViewClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onAction();
            }
        });
        // arrow is bound as a plain View, so its type is not checked.
        target.arrow = Utils.findRequiredView(source, R.id.img_title_right_status, "field 'arrow'");
    }

    @Override
    public void unbind() {
        DPOrderCustomerCell target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.labelView = null;
        target.inputView = null;
        target.arrow = null;

        // Removing the listener drops the anonymous class that holds a reference to the cell.
        inputViewClickTarget.setOnClickListener(null);
        inputViewClickTarget = null;
    }
}
