/*
 * Connects MainBannerView's annotated fields to views found under a source view and routes clicks
 * on the close icon and the banner to onViewClicked. unbind reverses all of this and may run only
 * once.
 */
package com.mirevik.oa.v2.home.weidget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.customview.MarqueeTextView;

public class MainBannerView_ViewBinding implements Unbinder {
    private MainBannerView target;

    private View ivCloseView;
    private View llBannerView;

    public MainBannerView_ViewBinding(MainBannerView target) {
        // Uses the banner itself as the view to search.
        this(target, target);
    }

    public MainBannerView_ViewBinding(final MainBannerView target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing from source or the
        // view has a different type.
        target.mIvType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'mIvType'", ImageView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", MarqueeTextView.class);
        target.mTvArrow = Utils.findRequiredViewAsType(source, R.id.tv_arrow, "field 'mTvArrow'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
        target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        ivCloseView = view;
        // Debouncing drops a click that comes too soon after another, so a double tap doesn't mark
        // the message read or open a page twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_banner, "field 'mLlBanner' and method 'onViewClicked'");
        target.mLlBanner = Utils.castView(view, R.id.ll_banner, "field 'mLlBanner'", LinearLayout.class);
        llBannerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MainBannerView target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvType = null;
        target.mTvContent = null;
        target.mTvArrow = null;
        target.mIvClose = null;
        target.mLlBanner = null;

        // The listeners are removed so the views no longer keep a reference to the banner.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        llBannerView.setOnClickListener(null);
        llBannerView = null;
    }
}
