package com.mirevik.oa.v2.customermanagement.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class CustomerTabSettingActivity_ViewBinding implements Unbinder {
    private CustomerTabSettingActivity target;

    /**
     * Kept only so unbind() can detach the click listener.
     */
    private View view2131755300;

    public CustomerTabSettingActivity_ViewBinding(CustomerTabSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CustomerTabSettingActivity_ViewBinding(final CustomerTabSettingActivity target, View source) {
        this.target = target;

        View view;
        target.right = Utils.findRequiredViewAsType(source, R.id.img_title_right, "field 'right'", ViewGroup.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.img_title_left, "method 'complete'");
        view2131755300 = view;
        // The debouncing listener drops rapid repeat taps, so complete() is not run twice by a
        // double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.complete();
            }
        });
    }

    @Override
    public void unbind() {
        CustomerTabSettingActivity target = this.target;
        // A second unbind is treated as an error rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.right = null;
        target.recyclerView = null;

        view2131755300.setOnClickListener(null);
        view2131755300 = null;
    }
}
