/*
 * Builds single-choice filter menus for the project list. Each static factory wraps a fixed option
 * array in a DefaultDataSetProvider, then pairs it with a title, the SingleFilterView class and
 * the caller's callback. Every call creates a new array and provider, so no two menus share option
 * state.
 */
package com.mirevik.oa.v2.project.common;

import com.mirevik.oa.filtermenu.callback.SingleFilterCallback;
import com.mirevik.oa.filtermenu.dataprovider.DefaultDataSetProvider;
import com.mirevik.oa.filtermenu.menu.DefaultFilterMenu;
import com.mirevik.oa.filtermenu.menu.FilterMenu;
import com.mirevik.oa.filtermenu.menu.FilterOption;
import com.mirevik.oa.filtermenu.view.SingleFilterView;

public class MenuHelper {

    /**
     * 项目状态
     */
    public static FilterMenu projectStatusFilter(SingleFilterCallback callback) {
        // There are three status options, and ALL comes before the two concrete states.
        DefaultDataSetProvider dataSetProvider =
                new DefaultDataSetProvider(new FilterOption[]{
                        ProjectStatus.ALL,
                        ProjectStatus.IN_PROCESS,
                        ProjectStatus.TERMINATED
                });
        return new DefaultFilterMenu("全部状态", SingleFilterView.class, dataSetProvider, callback);
    }

    /**
     * 项目类型
     */
    public static FilterMenu projectTypeFilter(SingleFilterCallback callback) {
        // There are four type options, and ALL comes before the three kinds of involvement.
        DefaultDataSetProvider dataSetProvider =
                new DefaultDataSetProvider(new FilterOption[]{
                        ProjectType.ALL,
                        ProjectType.PARTICIPATE_IN,
                        ProjectType.CREATE_BY_ME,
                        ProjectType.IN_CHARGE
                });
        return new DefaultFilterMenu("全部类型", SingleFilterView.class, dataSetProvider, callback);
    }


    /**
     * 人员
     */
    public static FilterMenu projectPersonsFilter(SingleFilterCallback callback) {
        // This uses the same three ProjectStatus options as projectStatusFilter, so only the title
        // 人员 differs between the two menus.
        DefaultDataSetProvider dataSetProvider =
                new DefaultDataSetProvider(new FilterOption[]{
                        ProjectStatus.ALL,
                        ProjectStatus.IN_PROCESS,
                        ProjectStatus.TERMINATED
                });
        return new DefaultFilterMenu("人员", SingleFilterView.class, dataSetProvider, callback);
    }
}
