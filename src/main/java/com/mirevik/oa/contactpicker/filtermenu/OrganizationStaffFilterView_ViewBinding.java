/*
 * Connects an OrganizationStaffFilterView to its layout. It looks up each required child view by
 * id, stores it in the matching field of the view, and attaches click listeners that call
 * onCancel, onConfirm and selectDepartment. It keeps the clickable views so that unbind can detach
 * their listeners and clear every bound field.
 */
package com.mirevik.oa.contactpicker.filtermenu;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.common.view.AnimCheckBox;
import com.mirevik.oa.v2.R;

public class OrganizationStaffFilterView_ViewBinding implements Unbinder {

    private OrganizationStaffFilterView target;

    private View btnCancelView;
    private View btnConfirmView;
    private View selectAllContainerView;

    public OrganizationStaffFilterView_ViewBinding(OrganizationStaffFilterView target) {
        // The view itself serves as the root for all id lookups.
        this(target, target);
    }

    public OrganizationStaffFilterView_ViewBinding(final OrganizationStaffFilterView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
        // names the field in that error message.
        target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentView'", RecyclerView.class);
        target.subView = Utils.findRequiredViewAsType(source, R.id.sub_view, "field 'subView'", RecyclerView.class);
        target.allSelectCheckBox = Utils.findRequiredViewAsType(source, com.mirevik.cpb.R.id.checkbox, "field 'allSelectCheckBox'", AnimCheckBox.class);
        target.allSelectTextView = Utils.findRequiredViewAsType(source, R.id.value_view, "field 'allSelectTextView'", TextView.class);
        target.separateLine =  Utils.findRequiredView(source, R.id.separate_line, "field 'separateLine'");
        View view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancel'");
        btnCancelView = view;
        // A DebouncingOnClickListener ignores a click that arrives right after another handled
        // click.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onConfirm'");
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onConfirm();
            }
        });
        // The select-all container's click calls selectDepartment, which toggles the checkbox.
        view = Utils.findRequiredView(source, R.id.select_all_container, "method 'selectDepartment'");
        selectAllContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.selectDepartment();
            }
        });
    }

    @Override
    public void unbind() {
        OrganizationStaffFilterView target = this.target;
        // A second unbind call fails, because target was set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.parentView = null;
        target.subView = null;
        target.allSelectCheckBox = null;
        target.allSelectTextView = null;
        target.separateLine = null;

        // The listeners are detached because each anonymous listener holds a reference to target.
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
        selectAllContainerView.setOnClickListener(null);
        selectAllContainerView = null;
    }
}
