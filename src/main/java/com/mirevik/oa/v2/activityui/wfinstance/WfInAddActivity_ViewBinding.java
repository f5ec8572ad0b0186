/*
 * Binds three views from the layout of a WfInAddActivity to its fields by resource id, and clears
 * those fields on unbind. After unbind the stored target is null, so a second call throws.
 */
package com.mirevik.oa.v2.activityui.wfinstance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class WfInAddActivity_ViewBinding implements Unbinder {
    private WfInAddActivity target;

    public WfInAddActivity_ViewBinding(WfInAddActivity wfInAddActivity) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(wfInAddActivity, wfInAddActivity.getWindow().getDecorView());
    }

    public WfInAddActivity_ViewBinding(WfInAddActivity wfInAddActivity, View view) {
        this.target = wfInAddActivity;
        // The lookup throws if the id is missing or the view has another type. The string names
        // the field in that error.
        wfInAddActivity.mLayoutBack = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.layout_back, "field 'mLayoutBack'", LinearLayout.class);
        wfInAddActivity.mTvTitle = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        wfInAddActivity.mTvEdit = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    }

    @Override
    public void unbind() {
        WfInAddActivity wfInAddActivity = this.target;
        if (wfInAddActivity == null) {
            // Target is null only after an earlier unbind.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        wfInAddActivity.mLayoutBack = null;
        wfInAddActivity.mTvTitle = null;
        wfInAddActivity.mTvEdit = null;
    }
}
