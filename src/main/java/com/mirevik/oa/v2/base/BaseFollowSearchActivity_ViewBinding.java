/*
 * ButterKnife binding that fills the activity's mFlContainer from a view tree and clears it again
 * on unbind.
 */
package com.mirevik.oa.v2.base;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class BaseFollowSearchActivity_ViewBinding implements Unbinder {
    private BaseFollowSearchActivity target;

    public BaseFollowSearchActivity_ViewBinding(BaseFollowSearchActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set. onCreate
        // calls setContentView before binding for this reason.
        this(target, target.getWindow().getDecorView());
    }

    public BaseFollowSearchActivity_ViewBinding(BaseFollowSearchActivity target, View source) {
        this.target = target;

        target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        BaseFollowSearchActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlContainer = null;
    }
}
