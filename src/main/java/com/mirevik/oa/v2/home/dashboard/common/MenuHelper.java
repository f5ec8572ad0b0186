/*
 * Builds the dropdown filter and sort menus for the dashboard, each through a static factory that
 * pairs a data-set provider with a view class and a caller-supplied callback. Most factories pass
 * a fixed list of time-range or DashboardSortType constants to a DefaultDataSetProvider and wrap
 * it in a DefaultFilterMenu drawn by SingleFilterView. The customer-status factory instead gives a
 * TwoLevelDataSetProvider a task that turns the caller's StockStatistic list into a one-parent
 * option tree, shown in TwoLevelSingleFilterView. No state is kept between calls, and each call
 * creates a new provider and menu.
 */
package com.mirevik.oa.v2.home.dashboard.common;

import com.mirevik.oa.filtermenu.callback.SingleFilterCallback;
import com.mirevik.oa.filtermenu.callback.TwoLevelFilterCallback;
import com.mirevik.oa.filtermenu.dataprovider.DataSetProvider;
import com.mirevik.oa.filtermenu.dataprovider.DefaultDataSetProvider;
import com.mirevik.oa.filtermenu.dataprovider.TwoLevelDataSetProvider;
import com.mirevik.oa.filtermenu.menu.DefaultFilterMenu;
import com.mirevik.oa.filtermenu.menu.FilterMenu;
import com.mirevik.oa.filtermenu.menu.ParentFilterOption;
import com.mirevik.oa.filtermenu.menu.TwoLevelFilterMenu;
import com.mirevik.oa.filtermenu.view.SingleFilterView;
import com.mirevik.oa.filtermenu.view.TwoLevelSingleFilterView;
import com.mirevik.oa.v2.activityui.dashboard.model.SatisticalFilterByTime;
import com.mirevik.oa.v2.home.dashboard.model.StockFilterModel;
import com.mirevik.oa.v2.home.dashboard.model.StockStatistic;

import java.util.ArrayList;
import java.util.List;

/**
 * 仪表盘中各个筛选、排序下拉菜单的选项
 */
public class MenuHelper {

    /**
     * Offers six period options: current and previous month, quarter and year, in that order. The
     * menu title comes from the caller, so the same option set can sit under different headings.
     */
    public static FilterMenu getFilter1(String title, SingleFilterCallback callback) {
        DefaultDataSetProvider dataSetProvider =
                new DefaultDataSetProvider(
                        SatisticalFilterByTime.TOMONTH,
                        SatisticalFilterByTime.LASTMONTH,
                        SatisticalFilterByTime.TOQUARTER,
                        SatisticalFilterByTime.LASQUARTER,
                        SatisticalFilterByTime.TOYEAR,
                        SatisticalFilterByTime.LASYEAR);
        FilterMenu filterMenu =
                new DefaultFilterMenu(title, SingleFilterView.class, dataSetProvider, callback);
        return filterMenu;
    }

    /**
     * Offers eight shorter windows, from today through last month. TOMONTH and LASTMONTH also
     * appear in getFilter1, so one callback can receive the same constant from either menu.
     */
    public static FilterMenu getFilter2(String title, SingleFilterCallback callback) {
        DefaultDataSetProvider dataSetProvider =
                new DefaultDataSetProvider(
                        SatisticalFilterByTime.TODAY,
                        SatisticalFilterByTime.YESTERDAY,
                        SatisticalFilterByTime.LAST7DAYS,
                        SatisticalFilterByTime.LAST30DAYS,
                        SatisticalFilterByTime.TOWEEK,
                        SatisticalFilterByTime.LASTWEEK,
                        SatisticalFilterByTime.TOMONTH,
                        SatisticalFilterByTime.LASTMONTH);
        FilterMenu filterMenu =
                new DefaultFilterMenu(title, SingleFilterView.class, dataSetProvider, callback);
        return filterMenu;
    }

    /**
     * 客户状态
     */
    public static FilterMenu getCustomerStatusFilter(final ArrayList<StockStatistic>stockListModel, TwoLevelFilterCallback callback) {

        // The anonymous task reads stockListModel only when fetchDataSet runs, not when this
        // method returns. The parameter is final so the inner class can capture it, and changes
        // made to the list before the fetch are seen. A null list throws a NullPointerException
        // inside the fetch.
        DataSetProvider.DataSetProviderTask<List<? extends ParentFilterOption>> task =
                new DataSetProvider.DataSetProviderTask<List<? extends ParentFilterOption>>() {
                    @Override
                    public List<? extends ParentFilterOption> fetchDataSet() {
                        List<StockFilterModel.FilterItem> resultList = new ArrayList<>();
                        ArrayList<StockFilterModel.FilterItem> items = new ArrayList<>();
                        // Each StockStatistic becomes one child option, with its tagItemId as id
                        // and its tagItemName as name. Input order is kept and duplicates are not
                        // merged. With three statistics the parent gets three children, and with
                        // an empty list it gets none.
                        for (StockStatistic model : stockListModel) {
                            StockFilterModel.FilterItem item = new StockFilterModel.FilterItem();
                            item.id = model.tagItemId;
                            item.name = model.tagItemName;
                            items.add(item);
                        }
                        // A single parent node, labelled "客户状态", holds every child, so the first
                        // level of the menu has exactly one entry.
                        StockFilterModel.FilterItem datas = new StockFilterModel.FilterItem();
                        datas.id = "";
                        datas.name = "客户状态";
                        datas.items = items;

                        // Inserting at index 0 into the empty list is the same as appending, so
                        // the returned list always has size one.
                        resultList.add(0,datas);
                        return resultList;
                    }
                };
        TwoLevelDataSetProvider dataSetProvider = new TwoLevelDataSetProvider(task);
        // Unlike the time filters, this menu's title is fixed to "筛选" rather than taken from the
        // caller.
        FilterMenu filterMenu =
                new TwoLevelFilterMenu("筛选", TwoLevelSingleFilterView.class, dataSetProvider, callback);
        return filterMenu;
    }

    /**
     * Offers the augmenter and stock sort keys, each in two directions, under the fixed title
     * "排序".
     */
    public static FilterMenu getFilterModel(SingleFilterCallback callback) {
        DefaultDataSetProvider dataSetProvider =
                new DefaultDataSetProvider(
                        DashboardSortType.AUGMENTER_BID_SMALL,
                        DashboardSortType.AUGMENTER_SMALL_BIG,
                        DashboardSortType.STOCK_BID_SMALL,
                        DashboardSortType.STOCK_SMALL_BIG
                        );
        FilterMenu filterMenu =
                new DefaultFilterMenu("排序", SingleFilterView.class, dataSetProvider, callback);
        return filterMenu;
    }

    /**
     * Offers the received-payment and due-payment sort keys, each in both directions.
     */
    public static FilterMenu getPaymentFilterModel(SingleFilterCallback callback) {
        DefaultDataSetProvider dataSetProvider =
                new DefaultDataSetProvider(
                        DashboardSortType.PAYMENT_GET_DROP,
                        DashboardSortType.PAYMENT_GET_RISE,
                        DashboardSortType.PAYMENT_SHOULD_GET_DROP,
                        DashboardSortType.PAYMENT_SHOULD_GET_RISE
                );
        FilterMenu filterMenu =
                new DefaultFilterMenu("排序", SingleFilterView.class, dataSetProvider, callback);
        return filterMenu;
    }

    /**
     * 跟进排序
     */
    public static FilterMenu getCusFolloupFilterModel(SingleFilterCallback callback) {
        // Offers the NUMBER and CUS sort pairs. getCusRecordFilterModel offers the same four
        // constants followed by a RECORD pair, so the callback must accept both sets.
        DefaultDataSetProvider dataSetProvider =
                new DefaultDataSetProvider(
                        DashboardSortType.NUMBER_DROP,
                        DashboardSortType.NUMBER_RISE,
                        DashboardSortType.CUS_DROP,
                        DashboardSortType.CUS_RISE
                );
        FilterMenu filterMenu =
                new DefaultFilterMenu("排序", SingleFilterView.class, dataSetProvider, callback);
        return filterMenu;
    }

    public static FilterMenu getCusRecordFilterModel(SingleFilterCallback callback) {
        // Offers the same four constants as getCusFolloupFilterModel, in the same order, followed
        // by the RECORD_DROP and RECORD_RISE pair.
        DefaultDataSetProvider dataSetProvider =
                new DefaultDataSetProvider(
                        DashboardSortType.NUMBER_DROP,
                        DashboardSortType.NUMBER_RISE,
                        DashboardSortType.CUS_DROP,
                        DashboardSortType.CUS_RISE,
                        DashboardSortType.RECORD_DROP,
                        DashboardSortType.RECORD_RISE

                );
        FilterMenu filterMenu =
                new DefaultFilterMenu("排序", SingleFilterView.class, dataSetProvider, callback);
        return filterMenu;
    }

    public static FilterMenu getSaleFolloupFilterModel(SingleFilterCallback callback) {
        // Offers the NUMBER pair followed by the SALE pair, mirroring the customer follow-up menu
        // with SALE in place of CUS.
        DefaultDataSetProvider dataSetProvider =
                new DefaultDataSetProvider(
                        DashboardSortType.NUMBER_DROP,
                        DashboardSortType.NUMBER_RISE,
                        DashboardSortType.SALE_DROP,
                        DashboardSortType.SALE_RISE
                );
        FilterMenu filterMenu =
                new DefaultFilterMenu("排序", SingleFilterView.class, dataSetProvider, callback);
        return filterMenu;
    }

    public static FilterMenu getSaleRecordFilterModel(SingleFilterCallback callback) {
        // Offers the four constants of getSaleFolloupFilterModel followed by the RECORD pair, as
        // getCusRecordFilterModel does for customers.
        DefaultDataSetProvider dataSetProvider =
                new DefaultDataSetProvider(
                        DashboardSortType.NUMBER_DROP,
                        DashboardSortType.NUMBER_RISE,
                        DashboardSortType.SALE_DROP,
                        DashboardSortType.SALE_RISE,
                        DashboardSortType.RECORD_DROP,
                        DashboardSortType.RECORD_RISE

                );
        FilterMenu filterMenu =
                new DefaultFilterMenu("排序", SingleFilterView.class, dataSetProvider, callback);
        return filterMenu;
    }

    public static FilterMenu getOrderNumberFilterModel(SingleFilterCallback callback) {
        // Offers the ORDER_NUMBER pair followed by the COMPILE pair. The COMPILE constants are
        // shared with getOrderMoneyFilterModel.
        DefaultDataSetProvider dataSetProvider =
                new DefaultDataSetProvider(
                        DashboardSortType.ORDER_NUMBER_DROP,
                        DashboardSortType.ORDER_NUMBER_RISE,
                        DashboardSortType.COMPILE_DROP,
                        DashboardSortType.COMPILE_RISE
                );
        FilterMenu filterMenu =
                new DefaultFilterMenu("排序", SingleFilterView.class, dataSetProvider, callback);
        return filterMenu;
    }

    public static FilterMenu getOrderMoneyFilterModel(SingleFilterCallback callback) {
        // Offers the ORDER_MONEY pair followed by the same COMPILE pair used in
        // getOrderNumberFilterModel, so the two order menus differ only in their first two
        // options.
        DefaultDataSetProvider dataSetProvider =
                new DefaultDataSetProvider(
                        DashboardSortType.ORDER_MONEY_DROP,
                        DashboardSortType.ORDER_MONEY_RISE,
                        DashboardSortType.COMPILE_DROP,
                        DashboardSortType.COMPILE_RISE
                );
        FilterMenu filterMenu =
                new DefaultFilterMenu("排序", SingleFilterView.class, dataSetProvider, callback);
        return filterMenu;
    }
}
