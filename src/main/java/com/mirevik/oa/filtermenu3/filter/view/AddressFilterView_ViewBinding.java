/*
 * Connects AddressFilterView's fields to views in the inflated layout by id, wires two click
 * handlers, and undoes both in unbind. ButterKnife.bind in the view's initView creates this
 * binding.
 */
package com.mirevik.oa.filtermenu3.filter.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class AddressFilterView_ViewBinding implements Unbinder {
    private AddressFilterView target;

    /**
     * Kept so unbind can detach the listeners from the clicked views.
     */
    private View view7f090990;
    private View view7f0902a0;

    public AddressFilterView_ViewBinding(AddressFilterView target) {
        // Uses the view itself as the root to search.
        this(target, target);
    }

    public AddressFilterView_ViewBinding(final AddressFilterView target, View source) {
        this.target = target;

        View view;
        // Required lookups fail when the id is absent from the layout.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_select_one_name, "field 'tvSelectOneName' and method 'selectOneClick'");
        target.tvSelectOneName = Utils.castView(view, R.id.tv_select_one_name, "field 'tvSelectOneName'", TextView.class);
        view7f090990 = view;
        // The debouncing listener collapses rapid repeat taps, so one tap leads to one
        // selectOneClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectOneClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onViewClicked'");
        target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
        view7f0902a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // llSelectOne has no click handler, so it is bound by a plain typed lookup.
        target.llSelectOne = Utils.findRequiredViewAsType(source, R.id.ll_select_one, "field 'llSelectOne'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AddressFilterView target = this.target;
        // A second unbind throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvSelectOneName = null;
        target.imgClear = null;
        target.llSelectOne = null;

        // Listeners are removed before the references are dropped, so later taps reach no handler.
        view7f090990.setOnClickListener(null);
        view7f090990 = null;
        view7f0902a0.setOnClickListener(null);
        view7f0902a0 = null;
    }
}
