/*
 * Fills ProjectFragment's three view fields from the inflated layout by resource id, and clears
 * them again on unbind.
 */
package com.mirevik.oa.v2.customermanagement.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.pulltorefresh.PullToRefreshExpandableListView;
import com.mirevik.oa.v2.R;

public class ProjectFragment_ViewBinding implements Unbinder {
    private ProjectFragment target;

    public ProjectFragment_ViewBinding(ProjectFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the given class.
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
        target.llAddProject = Utils.findRequiredViewAsType(source, R.id.ll_add_project, "field 'llAddProject'", LinearLayout.class);
        target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", PullToRefreshExpandableListView.class);
    }

    @Override
    public void unbind() {
        ProjectFragment target = this.target;
        // target is cleared on the first unbind, so a second call throws here and does not null
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loading = null;
        target.llAddProject = null;
        target.lvList = null;
    }
}
