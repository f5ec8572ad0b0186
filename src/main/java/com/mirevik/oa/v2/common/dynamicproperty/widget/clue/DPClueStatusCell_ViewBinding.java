/*
 * Binds DPClueStatusCell's label, input field and arrow to views in its layout, and makes taps on
 * the input field call the cell's onClick. Missing views or views of the wrong type make the
 * constructor throw. unbind clears those fields and the listener once, and a second call throws
 * IllegalStateException.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.clue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPClueStatusCell_ViewBinding implements Unbinder {
    private DPClueStatusCell target;
    /**
     * This view is kept only so unbind can remove its click listener.
     */
    private View inputClickView;

    public DPClueStatusCell_ViewBinding(DPClueStatusCell target) {
        this(target, target);
    }

    public DPClueStatusCell_ViewBinding(final DPClueStatusCell target, View source) {
        this.target = target;

        View view;
        target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
        // The input view is both a bound field and the click target that asks for a status.
        view = Utils.findRequiredView(source, R.id.edit, "field 'inputView' and method 'onClick'");
        target.inputView = Utils.castView(view, R.id.edit, "field 'inputView'", EditText.class);
        inputClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        // arrow is bound as a plain View, so any view type with this id is accepted.
        target.arrow = Utils.findRequiredView(source, R.id.img_title_right_status, "field 'arrow'");
    }

    @Override
    public void unbind() {
        DPClueStatusCell target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.labelView = null;
        target.inputView = null;
        target.arrow = null;

        // Detaching the listener drops its reference to the old target.
        inputClickView.setOnClickListener(null);
        inputClickView = null;
    }
}
