/*
 * Connects ProTeamProjectFragment's four view fields to views found by id in the inflated layout,
 * and sets them back to null on unbind.
 */
package com.mirevik.oa.v2.project.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.filtermenu3.menu.DropDownMenu;
import com.mirevik.oa.pulltorefresh.PullToRefreshExpandableListView;
import com.mirevik.oa.v2.R;

public class ProTeamProjectFragment_ViewBinding implements Unbinder {
    private ProTeamProjectFragment target;

    /**
     * Each lookup throws an exception naming the field when the id is missing or the view has a
     * different type.
     */
    public ProTeamProjectFragment_ViewBinding(ProTeamProjectFragment target, View source) {
        this.target = target;

        target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", PullToRefreshExpandableListView.class);
        target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LoadingLayout.class);
        target.filterContentView = Utils.findRequiredViewAsType(source, R.id.filter_content_view, "field 'filterContentView'", FrameLayout.class);
        target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.drop_down_menu, "field 'dropDownMenu'", DropDownMenu.class);
    }

    @Override
    public void unbind() {
        ProTeamProjectFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvList = null;
        target.llLoading = null;
        target.filterContentView = null;
        target.dropDownMenu = null;
    }
}
