/*
 * Builds the three single-choice filter menus for work reports: by status, by type and by
 * category. Each method puts the matching enum constants into a fixed-order array and wraps it in
 * a DefaultDataSetProvider. It then passes that provider to DefaultFilterMenu with a title,
 * SingleFilterView as the view class and the caller's callback. The methods share no state, so
 * every call returns a new menu.
 */
package com.mirevik.oa.v2.activityui.work.common;

import com.mirevik.oa.filtermenu.callback.SingleFilterCallback;
import com.mirevik.oa.filtermenu.dataprovider.DefaultDataSetProvider;
import com.mirevik.oa.filtermenu.menu.DefaultFilterMenu;
import com.mirevik.oa.filtermenu.menu.FilterMenu;
import com.mirevik.oa.filtermenu.menu.FilterOption;
import com.mirevik.oa.filtermenu.view.SingleFilterView;

public class MenuHelper {

    public static FilterMenu reportStatusFilter(SingleFilterCallback callback){
        // ALL is placed first in each array, and the array order is the order handed to the
        // provider.
        FilterOption[] optionArrays = new FilterOption[]{WorkReportStatus.ALL,WorkReportStatus.UNREVIEW,WorkReportStatus.REVIEWED};
        DefaultDataSetProvider provider = new DefaultDataSetProvider(optionArrays);
        // The callback is passed through unchanged; the title 全部状态 reads 'all statuses'.
        FilterMenu filterMenu = new DefaultFilterMenu("全部状态", SingleFilterView.class,provider,callback);
        return filterMenu;
    }

    public static FilterMenu reportTypeFilter(SingleFilterCallback callback){
        FilterOption[] optionArrays = new FilterOption[]{WorkReportType.ALL,WorkReportType.SUBMIT_TO_ME,WorkReportType.SUBMIT_BY_ME,WorkReportType.CC_TO_ME};
        DefaultDataSetProvider provider = new DefaultDataSetProvider(optionArrays);
        FilterMenu filterMenu = new DefaultFilterMenu("全部类型", SingleFilterView.class,provider,callback);
        return filterMenu;
    }

    public static FilterMenu reportCategoryFilter(SingleFilterCallback callback){
        FilterOption[] optionArrays = new FilterOption[]{WorkReportCategory.ALL,WorkReportCategory.DAY_REPORT,WorkReportCategory.WEEK_REPORT,WorkReportCategory.MONTH_REPORT};
        DefaultDataSetProvider provider = new DefaultDataSetProvider(optionArrays);
        // This title is the same text as WorkReportCategory.ALL's value, 全部类别.
        FilterMenu filterMenu = new DefaultFilterMenu("全部类别", SingleFilterView.class,provider,callback);
        return filterMenu;
    }


}
