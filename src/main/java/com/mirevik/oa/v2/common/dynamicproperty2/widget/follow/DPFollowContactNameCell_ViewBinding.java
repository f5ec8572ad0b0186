/*
 * Links a DPFollowContactNameCell to its layout, storing the label, the edit view as inputView and
 * the arrow on the cell, and sends taps on the edit view to onAdd1. unbind clears these fields and
 * removes the listener, and may run only once.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.follow;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPFollowContactNameCell_ViewBinding implements Unbinder {

    private DPFollowContactNameCell target;

    private View editView;

    public DPFollowContactNameCell_ViewBinding(DPFollowContactNameCell target) {
        this(target, target);
    }

    public DPFollowContactNameCell_ViewBinding(final DPFollowContactNameCell target, View source) {
        this.target = target;

        target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.edit, "field 'inputView' and method 'onAdd1'");
        target.inputView = Utils.castView(view, R.id.edit, "field 'inputView'", EditText.class);
        editView = view;
        // target is final so the anonymous listener can call onAdd1 on it; taps that arrive in
        // quick succession are filtered by the debouncing base class.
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
        DPFollowContactNameCell target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.labelView = null;
        target.inputView = null;
        target.arrow = null;

        // editView keeps its own reference because target.inputView was set to null just above.
        editView.setOnClickListener(null);
        editView = null;
    }
}
