/*
 * Looks up the fragment's views in a source view and stores them in its fields, wiring the back
 * bar to onBack and the title's right button to onCommit. The constructor does all binding at
 * once; unbind later clears the fields and click listeners and may run only once, since a second
 * call finds target already null and throws.
 */
package com.mirevik.oa.v2.order.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

/**
 * 新建资金回笼
 */
public class AddCapitalReturnFragment_ViewBinding implements Unbinder {
    private AddCapitalReturnFragment target;
    /**
     * Each clickable view is kept here so that unbind can remove its listener after the fragment's
     * fields are nulled.
     */
    private View view2131296965;
    private View view2131296967;

    public AddCapitalReturnFragment_ViewBinding(final AddCapitalReturnFragment target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if the id is missing, and the quoted text names the field and
        // method in that error, so a layout without view_bar_back fails here rather than later.
        view = Utils.findRequiredView(source, R.id.view_bar_back, "field 'backButton' and method 'onBack'");
        target.backButton = Utils.castView(view, R.id.view_bar_back, "field 'backButton'", ViewGroup.class);
        view2131296965 = view;
        // The debouncing listener ignores a click that arrives while an earlier one is still being
        // handled, so a double tap calls onBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_title_right, "field 'rightButton' and method 'onCommit'");
        target.rightButton = Utils.castView(view, R.id.img_title_right, "field 'rightButton'", ViewGroup.class);
        view2131296967 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCommit();
            }
        });
        // These views only get fields and no listeners, so unbind just nulls them.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
        target.tv_rate_payment = Utils.findRequiredViewAsType(source, R.id.tv_rate_payment, "field 'tv_rate_payment'", TextView.class);
        target.tv_dealprice = Utils.findRequiredViewAsType(source, R.id.tv_dealprice, "field 'tv_dealprice'", TextView.class);
        target.tv_totalprice = Utils.findRequiredViewAsType(source, R.id.tv_totalprice, "field 'tv_totalprice'", TextView.class);
        target.tv_aleryprice = Utils.findRequiredViewAsType(source, R.id.tv_aleryprice, "field 'tv_aleryprice'", TextView.class);
        target.tv_faileprice = Utils.findRequiredViewAsType(source, R.id.tv_faileprice, "field 'tv_faileprice'", TextView.class);
    }

    @Override
    public void unbind() {
        AddCapitalReturnFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call hit the check above.
        this.target = null;

        target.backButton = null;
        target.rightButton = null;
        target.titleView = null;
        target.recyclerView = null;
        target.tv_rate_payment = null;
        target.tv_dealprice = null;
        target.tv_totalprice = null;
        target.tv_aleryprice = null;
        target.tv_faileprice = null;

        // Detaching the listener stops the anonymous class, which holds the fragment, from keeping
        // it alive through the view.
        view2131296965.setOnClickListener(null);
        view2131296965 = null;
        view2131296967.setOnClickListener(null);
        view2131296967 = null;
    }
}
