/*
 * Builds two single-choice filter menus for task lists, one by task status and one by task type,
 * each over a fixed array of options and passing the user's pick to the caller's callback.
 */
package com.mirevik.oa.v2.activityui.tasks.common;

import com.mirevik.oa.filtermenu.callback.SingleFilterCallback;
import com.mirevik.oa.filtermenu.dataprovider.DefaultDataSetProvider;
import com.mirevik.oa.filtermenu.menu.DefaultFilterMenu;
import com.mirevik.oa.filtermenu.menu.FilterMenu;
import com.mirevik.oa.filtermenu.menu.FilterOption;
import com.mirevik.oa.filtermenu.view.SingleFilterView;

public class MenuHelper {

    public static FilterMenu taskStatusFilter(SingleFilterCallback callback) {

        // The title means "all statuses". The options keep this array order, with ALL first.
        FilterMenu menu = new DefaultFilterMenu(
                "全部状态",
                SingleFilterView.class,
                new DefaultDataSetProvider(new FilterOption[]{TaskStatus.ALL, TaskStatus.NOT_FINISHED, TaskStatus.WAIT_APPROVE, TaskStatus.FINISHED}),
                callback);

        return menu;
    }

    public static FilterMenu taskTypeFilter(SingleFilterCallback callback) {

        // Built the same way as the status menu, with the title "all types" and options from
        // TaskType.
        FilterMenu menu = new DefaultFilterMenu(
                "全部类型",
                SingleFilterView.class,
                new DefaultDataSetProvider(new FilterOption[]{TaskType.ALL, TaskType.ASSIGN_BY_ME, TaskType.IN_CHARGE, TaskType.PARTICIPATE_IN}),
                callback);

        return menu;
    }
}
