/*
 * Builds the order screen's filter menus: a single-level status menu, a single-level sort menu and
 * a two-level filter menu. Each factory wraps fixed option arrays in a data set provider. It then
 * passes that provider to a menu together with a title, a view class and the caller's callback.
 * The two-level menu's parent groups are wrapper classes, and each group's getFilterValue returns
 * a different FilterValue key.
 */
package com.mirevik.oa.v2.activityui.order.common;

import com.mirevik.oa.filtermenu.callback.SingleFilterCallback;
import com.mirevik.oa.filtermenu.callback.TwoLevelFilterCallback;
import com.mirevik.oa.filtermenu.dataprovider.DefaultDataSetProvider;
import com.mirevik.oa.filtermenu.dataprovider.TwoLevelDataSetProvider;
import com.mirevik.oa.filtermenu.menu.DefaultFilterMenu;
import com.mirevik.oa.filtermenu.menu.FilterMenu;
import com.mirevik.oa.filtermenu.menu.FilterOption;
import com.mirevik.oa.filtermenu.menu.ParentFilterOption;
import com.mirevik.oa.filtermenu.menu.TwoLevelFilterMenu;
import com.mirevik.oa.filtermenu.view.SingleFilterView;
import com.mirevik.oa.filtermenu.view.TwoLevelSingleFilterView;
import com.mirevik.oa.v2.common.general.CommonSortType;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * desc：订单菜单
 */
public class MenuHelper {


    /**
     * Seven status options in a fixed order, starting with ALL. OrderStatusWrapper repeats the
     * same list, so a change here has to be made there as well.
     */
    public static FilterMenu orderStatusMenu(SingleFilterCallback callback) {
        DefaultDataSetProvider dataProvider = new DefaultDataSetProvider(new FilterOption[]{OrderStatus.ALL,

                OrderStatus.WAIT_APPROVE, OrderStatus.APPROVE_PROCESSING,

                OrderStatus.NOT_APPROVED, OrderStatus.PROCESSING,

                OrderStatus.FINISHED, OrderStatus.TERMINATED});
        return new DefaultFilterMenu("全部状态", SingleFilterView.class, dataProvider, callback);
    }


    /**
     * Two sort options taken from the shared CommonSortType set: newest created and largest
     * amount.
     */
    public static FilterMenu orderSortMenu(SingleFilterCallback callback) {
        DefaultDataSetProvider dataProvider = new DefaultDataSetProvider(new FilterOption[]{
                CommonSortType.NEW_CREATE,
                CommonSortType.MOST_AMOUNT});
        return new DefaultFilterMenu("排序", SingleFilterView.class, dataProvider, callback);
    }


    /**
     * String keys returned by the wrappers' getFilterValue, one for each parent group in
     * filterMenu.
     */
    public static class FilterValue {

        //订单状态	String
        public static final String ORDER_STATUS_TYPE = "order_status_type";
        //订单开始时间	String
        public static final String ORDER_START_TIME_TYPE = "order_start_time_type";
        //订单结束时间 String
        public static final String ORDER_END_TIME_TYPE = "order_end_time_type";

    }


    /**
     * desc:二级筛选菜单
     */
    public static FilterMenu filterMenu(TwoLevelFilterCallback callback) {
        // Groups go into the list in the order status, start time, end time, and the provider
        // receives them in that order.
        OrderStatusWrapper orderStatusWrapper = new OrderStatusWrapper();
        OrderStartTimeWrapper orderStartTimeWrapper = new OrderStartTimeWrapper();
        OrderEndTimeWrapper orderEndTimeWrapper = new OrderEndTimeWrapper();
        ArrayList<ParentFilterOption> lst = new ArrayList<>();
        lst.add(orderStatusWrapper);
        lst.add(orderStartTimeWrapper);
        lst.add(orderEndTimeWrapper);
        TwoLevelDataSetProvider dataProvider = new TwoLevelDataSetProvider(lst);
        return new TwoLevelFilterMenu("筛选", TwoLevelSingleFilterView.class,
                dataProvider, callback);
    }


    /**
     * Parent group for order status. Its sub-options start as the same seven statuses used by
     * orderStatusMenu.
     */
    public static class OrderStatusWrapper implements ParentFilterOption<OrderStatus> {
        public ArrayList<OrderStatus> items;

        @Override
        public ArrayList<OrderStatus> getSubOptions() {
            return items;
        }

        /**
         * Returns a fresh wrapper with the default options rather than a copy of items, so a list
         * set through setSubOptions is not carried over.
         */
        @Override
        public ParentFilterOption clone() {
            return new OrderStatusWrapper();
        }

        @Override
        public void setSubOptions(ArrayList<OrderStatus> subOptions) {
            this.items = subOptions;

        }

        @Override
        public String getFilterValue() {
            // Returns the ORDER_STATUS_TYPE key, not the display name.
            return id;
        }

        @Override
        public String getFilterName() {
            return name;
        }

        public String name = "订单状态";
        public String id = FilterValue.ORDER_STATUS_TYPE;

        OrderStatusWrapper() {
            OrderStatus[] os = new OrderStatus[]{OrderStatus.ALL,
                    OrderStatus.WAIT_APPROVE,
                    OrderStatus.APPROVE_PROCESSING,
                    OrderStatus.NOT_APPROVED,
                    OrderStatus.PROCESSING,
                    OrderStatus.FINISHED,
                    OrderStatus.TERMINATED};
            // The array is copied into a new ArrayList because Arrays.asList gives a fixed-size
            // list, and the copy can be changed.
            items = new ArrayList<>(Arrays.asList(os));
        }

    }


    /**
     * Start-time group: unlimited, then today and this week and this month, plus backward ranges
     * for yesterday, last week and last month.
     */
    public static class OrderStartTimeWrapper implements ParentFilterOption<OrderTime> {

        public ArrayList<OrderTime> items;

        OrderStartTimeWrapper() {
            OrderTime[] os = new OrderTime[]{OrderTime.UNLIMITED,
                    OrderTime.TODAY,//今天
                    OrderTime.YESTERDAY,//昨天
                    OrderTime.THIS_WEEK,//本周
                    OrderTime.LAST_WEEK,//上周
                    OrderTime.THIS_MONTH, //本月
                    OrderTime.LAST_MONTH //上月
            };
            this.items = new ArrayList<>(Arrays.asList(os));

        }

        @Override
        public String getFilterValue() {
            return this.id;
        }

        @Override
        public String getFilterName() {
            return this.name;
        }

        @Override
        public ArrayList<OrderTime> getSubOptions() {
            return items;
        }

        @Override
        public ParentFilterOption clone() {
            return new OrderStartTimeWrapper();
        }

        @Override
        public void setSubOptions(ArrayList<OrderTime> subOptions) {
            // Replaces the list reference only, so passing null makes getSubOptions return null.
            this.items = subOptions;
        }

        public String name = "订单开始时间";
        public String id = FilterValue.ORDER_START_TIME_TYPE;
    }


    /**
     * End-time group with the same layout as the start-time group, but its ranges run forward:
     * tomorrow, next week and next month.
     */
    public static class OrderEndTimeWrapper implements ParentFilterOption<OrderTime> {

        public ArrayList<OrderTime> items;

        OrderEndTimeWrapper() {
            OrderTime[] os = new OrderTime[]{OrderTime.UNLIMITED,
                    OrderTime.TODAY,//今天
                    OrderTime.TOMORROW,//明天
                    OrderTime.THIS_WEEK,//本周
                    OrderTime.NEXT_WEEK,//下周
                    OrderTime.THIS_MONTH, //本月
                    OrderTime.NEXT_MONTH//下月
            };
            this.items = new ArrayList<>(Arrays.asList(os));

        }

        @Override
        public String getFilterValue() {
            return this.id;
        }

        @Override
        public String getFilterName() {
            return this.name;
        }

        @Override
        public ArrayList<OrderTime> getSubOptions() {
            return items;
        }

        @Override
        public ParentFilterOption clone() {
            // Like the other wrappers, this rebuilds the default options instead of copying the
            // current items.
            return new OrderEndTimeWrapper();
        }

        @Override
        public void setSubOptions(ArrayList<OrderTime> subOptions) {
            this.items = subOptions;
        }

        public String name = "订单结束时间";
        public String id = FilterValue.ORDER_END_TIME_TYPE;
    }


}
