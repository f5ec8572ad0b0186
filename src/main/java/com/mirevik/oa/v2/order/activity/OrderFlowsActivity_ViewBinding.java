/*
 * Binds the flows screen's list and add-flow control into fields of its activity and routes
 * add-flow clicks through a debounced listener to addFlow. unbind clears both fields and the
 * listener, and it fails if called twice.
 */
package com.mirevik.oa.v2.order.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.pulltorefresh.PullToRefreshRecycleView;
import com.mirevik.oa.v2.R;

public class OrderFlowsActivity_ViewBinding implements Unbinder {
    private OrderFlowsActivity target;

    private View llAddFlowView;

    public OrderFlowsActivity_ViewBinding(OrderFlowsActivity target) {
        // The decor view is the lookup root, so the layout must be inflated before this runs or
        // the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public OrderFlowsActivity_ViewBinding(final OrderFlowsActivity target, View source) {
        this.target = target;

        target.pullToRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'pullToRefreshRecycleView'", PullToRefreshRecycleView.class);
        View view = Utils.findRequiredView(source, R.id.ll_add_flow, "field 'llAddFlow' and method 'addFlow'");
        target.llAddFlow = Utils.castView(view, R.id.ll_add_flow, "field 'llAddFlow'", LinearLayout.class);
        // Kept only so unbind can detach the listener, which captures the activity.
        llAddFlowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addFlow();
            }
        });
    }

    @Override
    public void unbind() {
        OrderFlowsActivity target = this.target;
        // A cleared target means unbind already ran, so a repeat call throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pullToRefreshRecycleView = null;
        target.llAddFlow = null;

        // Removing the listener stops the view from keeping the activity reachable.
        llAddFlowView.setOnClickListener(null);
        llAddFlowView = null;
    }
}
