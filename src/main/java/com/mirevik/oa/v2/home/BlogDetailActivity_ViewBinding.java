/*
 * Wires BlogDetailActivity's views for ButterKnife. The constructor fills mTvTitle1 and attaches a
 * debounced click listener on mTextLeft that calls onViewClicked, and unbind reverses both.
 * Utils.findRequired* throws if a view id is missing from the layout.
 */
package com.mirevik.oa.v2.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class BlogDetailActivity_ViewBinding implements Unbinder {
    private BlogDetailActivity target;

    private View viewOnClicked;

    public BlogDetailActivity_ViewBinding(BlogDetailActivity target) {
        // The decor view is the root searched, so views anywhere in the window's layout are found.
        this(target, target.getWindow().getDecorView());
    }

    public BlogDetailActivity_ViewBinding(final BlogDetailActivity target, View source) {
        this.target = target;

        target.mTvTitle1 = Utils.findRequiredViewAsType(source, R.id.mTvTitle1, "field 'mTvTitle1'", TextView.class);
        viewOnClicked =
                Utils.findRequiredView(source, R.id.mTextLeft, "method 'onViewClicked'");
        viewOnClicked.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        }
        );
    }

    @Override
    public void unbind() {
        BlogDetailActivity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle1 = null;

        viewOnClicked.setOnClickListener(null);
        viewOnClicked = null;
    }
}
