/*
 * Connects CustomerInfoActivity's view fields to views in its layout and routes back-button clicks
 * to onBackAction, then clears all of it in unbind. The constructor must run after the activity's
 * content view is set, because every lookup is required and fails when the id is missing.
 */
package com.mirevik.oa.v2.customermanagement.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.R;

public class CustomerInfoActivity_ViewBinding implements Unbinder
{
    private CustomerInfoActivity target;
    private View backClickView;

    public CustomerInfoActivity_ViewBinding(CustomerInfoActivity target)
    {
        // Uses the window's decor view as the root, so lookups cover the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public CustomerInfoActivity_ViewBinding(final CustomerInfoActivity target, View source)
    {
        this.target = target;

        target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", ViewGroup.class);
        View view;
        view = Utils.findRequiredView(source, R.id.img_title_left, "field 'backView' and method 'onBackAction'");
        target.backView = view;
        backClickView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks before forwarding to onBackAction.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onBackAction();
            }
        });
        target.actionView = Utils.findRequiredView(source, R.id.img_title_right, "field 'actionView'");
        target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'titleView'", TextView.class);
        target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", LoadingLayout.class);
    }

    @Override
    public void unbind()
    {
        CustomerInfoActivity target = this.target;
        // A second unbind throws, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fragmentContainer = null;
        target.backView = null;
        target.actionView = null;
        target.titleView = null;
        target.ll_loading = null;

        // Removing the listener drops the click handler's reference to the activity.
        backClickView.setOnClickListener(null);
        backClickView = null;
    }
}
