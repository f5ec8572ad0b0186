/*
 * Connects DPContactNameCell's tvName, addButton1 and etInput to views in the source by id, and
 * fails if any of them is missing. Taps on the import button go to onAdd1 through a debouncing
 * listener, which drops rapid repeat clicks. unbind nulls the fields, detaches that listener, and
 * throws if called a second time.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPContactNameCell_ViewBinding implements Unbinder {

    private DPContactNameCell target;

    /**
     * Kept separately because target.addButton1 is nulled in unbind before the click listener is
     * removed.
     */
    private View addButton1View;

    public DPContactNameCell_ViewBinding(DPContactNameCell target) {
        this(target, target);
    }

    public DPContactNameCell_ViewBinding(final DPContactNameCell target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName'", TextView.class);
        View addButton = Utils.findRequiredView(source, R.id.icon_import_action1, "field 'addButton1' and method 'onAdd1'");
        target.addButton1 = addButton;
        addButton1View = addButton;
        addButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAdd1();
            }
        });
        target.etInput = Utils.findRequiredViewAsType(source, R.id.edt_text1, "field 'etInput'", EditText.class);
    }

    @Override
    public void unbind() {
        DPContactNameCell target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.addButton1 = null;
        target.etInput = null;

        // Detaching the listener stops a late tap from calling onAdd1 on a cell whose fields are
        // already null.
        addButton1View.setOnClickListener(null);
        addButton1View = null;
    }

}
