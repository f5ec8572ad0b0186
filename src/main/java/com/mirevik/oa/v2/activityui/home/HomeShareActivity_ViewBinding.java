/*
 * Wires HomeShareActivity's views for ButterKnife. The constructor finds the right image view and
 * attaches debouncing click listeners that call back() and share() on the target. unbind reverses
 * each of these steps. The two clicked views are kept in fields so unbind can remove their
 * listeners.
 */
package com.mirevik.oa.v2.activityui.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class HomeShareActivity_ViewBinding implements Unbinder {
    private HomeShareActivity target;

    private View backView;
    private View shareView;

    public HomeShareActivity_ViewBinding(HomeShareActivity target) {
        // The decor view is used as the root, so the three ids are looked up across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public HomeShareActivity_ViewBinding(final HomeShareActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired lookups throw when an id is missing, and the quoted text names the
        // field or method in that error.
        target.right = Utils.findRequiredViewAsType(source, R.id.imgview_title_right, "field 'right'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.backBtn, "method 'back'");
        backView = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a double
        // tap runs back() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_title_right, "method 'share'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.share();
            }
        });
    }

    @Override
    public void unbind() {
        HomeShareActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.right = null;

        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
