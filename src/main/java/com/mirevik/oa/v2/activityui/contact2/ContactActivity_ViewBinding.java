/*
 * Connects ContactActivity's layout to its fields and its click handler. The constructor looks up
 * the left and right title-bar views and the title text, stores them in the activity, and routes
 * clicks on both title-bar views to onViewClicked through debouncing listeners. unbind reverses
 * this, clearing the fields and the listeners so the views no longer hold the activity.
 */
package com.mirevik.oa.v2.activityui.contact2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

/**
 * CRM-通讯录
 */
public class ContactActivity_ViewBinding implements Unbinder {
    private ContactActivity target;

    /**
     * Kept only so unbind can remove the click listeners set on these views.
     */
    private View view2131296965;
    private View view2131755490;

    @UiThread
    public ContactActivity_ViewBinding(ContactActivity target) {
        // Searches from the window's decor view, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContactActivity_ViewBinding(final ContactActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and castView throws if the view is not the
        // stated type; the description string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.img_title_left, "field 'mImgTitleLeft' and method 'onViewClicked'");
        target.mImgTitleLeft = Utils.castView(view, R.id.img_title_left, "field 'mImgTitleLeft'", LinearLayout.class);
        view2131296965 = view;
        // DebouncingOnClickListener ignores a click that comes too soon after one it has just
        // handled, so rapid taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'mTvTitle1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_title_right, "field 'mImgTitleRight' and method 'onViewClicked'");
        target.mImgTitleRight = Utils.castView(view, R.id.img_title_right, "field 'mImgTitleRight'", RelativeLayout.class);
        view2131755490 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactActivity target = this.target;
        // target doubles as the bound flag, so a second unbind fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgTitleLeft = null;
        target.mTvTitle1 = null;
        target.mImgTitleRight = null;

        // Removing the listeners drops the anonymous listeners' reference to the activity.
        view2131296965.setOnClickListener(null);
        view2131296965 = null;
        view2131755490.setOnClickListener(null);
        view2131755490 = null;
    }
}
