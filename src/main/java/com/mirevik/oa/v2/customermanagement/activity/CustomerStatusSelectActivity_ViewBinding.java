/*
 * Connects CustomerStatusSelectActivity's right, loading and recyclerView fields to their layout
 * views and routes back-button clicks to back(), then clears them in unbind. The back view is kept
 * only in backClickView so its listener can be removed later.
 */
package com.mirevik.oa.v2.customermanagement.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.R;

public class CustomerStatusSelectActivity_ViewBinding implements Unbinder
{
    private CustomerStatusSelectActivity target;
    private View        backClickView;

    public CustomerStatusSelectActivity_ViewBinding(CustomerStatusSelectActivity target)
    {
        // The window's decor view is the lookup root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CustomerStatusSelectActivity_ViewBinding(final CustomerStatusSelectActivity target, View source)
    {
        this.target = target;

        View view;
        target.right = Utils.findRequiredViewAsType(source, R.id.img_title_right, "field 'right'", ViewGroup.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'loading'", LoadingLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.customer_status, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.img_title_left, "method 'back'");
        backClickView = view;
        // Debounced click forwarding to back(), which calls onBackPressed.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.back();
            }
        });
    }

    @Override
    public void unbind()
    {
        CustomerStatusSelectActivity target = this.target;
        // Unbinding twice throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.right = null;
        target.loading = null;
        target.recyclerView = null;

        // Removes the click handler so it no longer holds the activity.
        backClickView.setOnClickListener(null);
        backClickView = null;
    }
}
