/*
 * Static factories that build the filter menus for these lists. Each factory collects option
 * groups into a data-set provider and passes it, with a title, a view class and the caller's
 * callback, to a menu object. The nested wrapper classes each stand for one parent group:
 * getFilterValue returns a fixed key such as "length", and getSubOptions returns the child
 * options. fastRecordFilter defers building its groups until the provider calls fetchDataSet, then
 * reads record-action tags from the config cache and hands the groups back through the delegate.
 * Each wrapper's clone builds a fresh instance with its default list rather than copying the
 * current one.
 */
package com.mirevik.oa.v2.activityui.signin.common;

import com.mirevik.oa.filtermenu.callback.SingleFilterCallback;
import com.mirevik.oa.filtermenu.callback.TwoLevelFilterCallback;
import com.mirevik.oa.filtermenu.dataprovider.CacheLoadDataListener;
import com.mirevik.oa.filtermenu.dataprovider.CacheTwoLevelDataSetProvider;
import com.mirevik.oa.filtermenu.dataprovider.DataSetProvider;
import com.mirevik.oa.filtermenu.dataprovider.DefaultDataSetProvider;
import com.mirevik.oa.filtermenu.dataprovider.TwoLevelDataSetProvider;
import com.mirevik.oa.filtermenu.menu.DefaultFilterMenu;
import com.mirevik.oa.filtermenu.menu.FilterMenu;
import com.mirevik.oa.filtermenu.menu.FilterOption;
import com.mirevik.oa.filtermenu.menu.ParentFilterOption;
import com.mirevik.oa.filtermenu.menu.TwoLevelFilterMenu;
import com.mirevik.oa.filtermenu.view.SingleFilterView;
import com.mirevik.oa.filtermenu.view.TwoLevelSingleFilterView;
import com.mirevik.oa.v2.activityui.followup.common.CallCustomerType;
import com.mirevik.oa.v2.activityui.followup.common.CallDuration;
import com.mirevik.oa.v2.activityui.sale.bean.CommonTag;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheKey;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.cache.listener.OnCacheDataListener;

import java.util.ArrayList;
import java.util.Arrays;

public class MenuHelper {

    /**
     * 时间筛选项
     */
    public static FilterMenu signintimeMenu(SingleFilterCallback filterCallback) {
        // The time options are passed in display order, with ALL first so that the unrestricted
        // choice heads the list.
        DefaultDataSetProvider dataSetProvider = new DefaultDataSetProvider(
                new FilterOption[]{
                        DynamicFilterByTime.ALL,
                        DynamicFilterByTime.TODAY,
                        DynamicFilterByTime.YESTERDAY,
                        DynamicFilterByTime.LAST7DAYS,
                        DynamicFilterByTime.LAST30DAYS,
                        DynamicFilterByTime.TOWEEK,
                        DynamicFilterByTime.LASTWEEK,
                        DynamicFilterByTime.TOMONTH,
                        DynamicFilterByTime.LASTMONTH},
                4
        );
        // A single-level menu titled "时间" (time), drawn with SingleFilterView; the choice is
        // reported through the SingleFilterCallback.
        return new DefaultFilterMenu("时间", SingleFilterView.class, dataSetProvider, filterCallback);
    }

    /**
     * 电销跟进筛选项
     */
    public static FilterMenu BPCallFilter(TwoLevelFilterCallback filterCallback) {
        // Two groups are used: the follow-up target group is added first and then call duration,
        // and this list order is the order in which the provider receives them.
        CallCustomerTypeWrapper customerTypeWrapper = new CallCustomerTypeWrapper();
        CallDurationTypeWrapper durationTypeWrapper = new CallDurationTypeWrapper();
        ArrayList<ParentFilterOption> filterOptions = new ArrayList<>();
        filterOptions.add(customerTypeWrapper);
        filterOptions.add(durationTypeWrapper);
        TwoLevelDataSetProvider dataSetProvider = new TwoLevelDataSetProvider(filterOptions);
        return new TwoLevelFilterMenu("筛选", TwoLevelSingleFilterView.class, dataSetProvider, filterCallback);
    }

    /**
     * 快捷记录的日志筛选项
     */
    public static FilterMenu fastRecordFilter(TwoLevelFilterCallback filterCallback) {
        // Unlike BPCallFilter, no group list exists yet. The cache provider calls fetchDataSet,
        // and the groups reach it only when onData runs and calls delegate.didFetchDataSet.
        CacheTwoLevelDataSetProvider dataSetProvider = new CacheTwoLevelDataSetProvider(
                new CacheLoadDataListener() {
                    @Override
                    public void fetchDataSet(final DataSetProvider.DataSetProviderDelegate delegate) {
                        // onData ignores isSafe, timestamp and throwable, so a failed read still
                        // produces a menu as long as the callback fires.
                        LoyoConfigCacheManager.getInstance().get(true, LoyoConfigCacheKey.RecordAction, new OnCacheDataListener<ArrayList<CommonTag>>() {
                            @Override
                            public void onData(boolean isSafe, ArrayList<CommonTag> tags, Long timestamp, Throwable throwable) {
                                ArrayList<ParentFilterOption> filterOptions = new ArrayList<>();
                                filterOptions.add(new CallCustomerTypeWrapper());
                                // Null tags become an empty list, so the wrapper and the add(0,
                                // ...) below do not throw. The group then holds only the "不限"
                                // option.
                                if (tags == null) {
                                    tags = new ArrayList<>();
                                }
                                // The wrapper keeps the same list object it is given, so the
                                // insert below changes the tags list received from onData.
                                RecordActionWrapper authorWrapper = new RecordActionWrapper(tags);
                                // A synthetic "不限" (unrestricted) tag with an empty id is placed
                                // at index 0. For example, three cached tags become four options,
                                // with the unrestricted one first.
                                CommonTag unlimitTag = new CommonTag();
                                unlimitTag.setId("");
                                unlimitTag.setName("不限");
                                authorWrapper.getSubOptions().add(0, unlimitTag);
                                filterOptions.add(authorWrapper);         //记录方式
                                // Both groups reach the provider only here; if onData is never
                                // invoked, the menu never receives its data set.
                                delegate.didFetchDataSet(filterOptions);
                            }
                        });
                    }
                }
        );
        return new TwoLevelFilterMenu("筛选", TwoLevelSingleFilterView.class, dataSetProvider, filterCallback);
    }

    /**
     * Visit filter with two groups: customer type first, then distance deviation, both sharing the
     * title "筛选".
     */
    public static FilterMenu filterMenu2(TwoLevelFilterCallback filterCallback){
        DeviationWrapper deviationWrapper = new DeviationWrapper();
        VisitCustomerTypeWrapper customerTypeWrapper = new VisitCustomerTypeWrapper();
        ArrayList<ParentFilterOption> filterOptions = new ArrayList<>();
        filterOptions.add(customerTypeWrapper);
        filterOptions.add(deviationWrapper);
        TwoLevelDataSetProvider dataSetProvider = new TwoLevelDataSetProvider(filterOptions);
        return new TwoLevelFilterMenu("筛选", TwoLevelSingleFilterView.class, dataSetProvider, filterCallback);
    }

    public static class SigninKindWrapper implements ParentFilterOption<SigninFilterByKind> {
        public String name = "类型";
        /**
         * Returned by getFilterValue as this group's key.
         */
        public String id = "queryType";
        public ArrayList<SigninFilterByKind> items;

        SigninKindWrapper() {
            SigninFilterByKind[] signinFilterByKinds = new SigninFilterByKind[]{
                    SigninFilterByKind.ALL,
                    SigninFilterByKind.SELF,
                    SigninFilterByKind.CALLME
            };
            // Copying into a new ArrayList matters because Arrays.asList is fixed-size. Callers of
            // getSubOptions can then add or remove entries, as fastRecordFilter does with another
            // wrapper's list.
            items = new ArrayList<>(Arrays.asList(signinFilterByKinds));
        }

        @Override
        public ArrayList<SigninFilterByKind> getSubOptions() {
            return items;
        }

        @Override
        public ParentFilterOption clone() {
            // Returns a fresh wrapper with the three default kinds and the default name and id. A
            // list set through setSubOptions, or edits to the public fields, are not carried into
            // the clone.
            return new SigninKindWrapper();
        }

        @Override
        public void setSubOptions(ArrayList<SigninFilterByKind> items) {
            // Stores the caller's list reference without copying, so later changes the caller
            // makes to that list show through getSubOptions.
            this.items = items;
        }

        @Override
        public String getFilterValue() {
            return id;
        }

        @Override
        public String getFilterName() {
            return name;
        }
    }

    /**
     * 电销跟进的跟进对象筛选项
     */
    public static class CallCustomerTypeWrapper implements ParentFilterOption<CallCustomerType> {
        public String name = "跟进对象";
        /**
         * Key returned by getFilterValue for the follow-up target group.
         */
        public String id = "method";
        public ArrayList<CallCustomerType> items;

        CallCustomerTypeWrapper() {
            CallCustomerType[] callCustomerTypes = new CallCustomerType[]{
                    CallCustomerType.ALL,
                    CallCustomerType.SALES_LEAD,
                    CallCustomerType.DEV_CUSTOMER,
                    CallCustomerType.SIGNIN_CUSTOMER
            };
            // A resizable copy, for the same reason as in the other wrappers: Arrays.asList alone
            // would reject add and remove.
            items = new ArrayList<>(Arrays.asList(callCustomerTypes));
        }

        @Override
        public ArrayList<CallCustomerType> getSubOptions() {
            return items;
        }

        @Override
        public ParentFilterOption clone() {
            // Resets to the four default target types; the current items list is not copied.
            return new CallCustomerTypeWrapper();
        }

        @Override
        public void setSubOptions(ArrayList<CallCustomerType> items) {
            this.items = items;
        }

        @Override
        public String getFilterValue() {
            return id;
        }

        @Override
        public String getFilterName() {
            return name;
        }
    }

    public static class VisitCustomerTypeWrapper implements ParentFilterOption<VisitCustomerType> {
        public String name = "跟进对象";
        /**
         * Unlike CallCustomerTypeWrapper, whose key is "method", this visit group uses the key
         * "customerType", although the two share a label.
         */
        public String id = "customerType";
        public ArrayList<VisitCustomerType> items;

        VisitCustomerTypeWrapper(){
            VisitCustomerType[] visitCustomerTypes = new VisitCustomerType[]{
                    VisitCustomerType.ALL,
                    VisitCustomerType.DEV_CUSTOMER,
                    VisitCustomerType.SIGNED_CUSTOMER
            };
            // A resizable copy of the three visit types, with ALL first.
            items = new ArrayList<>(Arrays.asList(visitCustomerTypes));
        }

        @Override
        public ArrayList<VisitCustomerType> getSubOptions() {
            return items;
        }

        @Override
        public ParentFilterOption clone() {
            // The clone holds the default visit types, not the current items.
            return new VisitCustomerTypeWrapper();
        }

        @Override
        public void setSubOptions(ArrayList<VisitCustomerType> items) {
            this.items = items;
        }

        @Override
        public String getFilterValue() {
            return id;
        }

        @Override
        public String getFilterName() {
            return name;
        }
    }

    /**
     * 电销跟进的通话时长筛选项
     */
    public static class CallDurationTypeWrapper implements ParentFilterOption<CallDuration> {
        public String name = "通话时长";
        /**
         * Key returned for the call-duration group.
         */
        public String id = "length";
        public ArrayList<CallDuration> items;

        CallDurationTypeWrapper() {
            CallDuration[] callDurationTypes = new CallDuration[]{
                    CallDuration.ALL,
                    CallDuration.GREATER_THAN_1,
                    CallDuration.GREATER_THAN_2,
                    CallDuration.GREATER_THAN_5,
                    CallDuration.GREATER_THAN_10,
                    CallDuration.GREATER_THAN_30
            };
            // Six duration options, with ALL first, copied into a resizable list.
            items = new ArrayList<>(Arrays.asList(callDurationTypes));
        }

        @Override
        public ArrayList<CallDuration> getSubOptions() {
            return items;
        }

        @Override
        public ParentFilterOption clone() {
            // The clone holds the default six durations, not the current items.
            return new CallDurationTypeWrapper();
        }

        @Override
        public void setSubOptions(ArrayList<CallDuration> items) {
            this.items = items;
        }

        @Override
        public String getFilterValue() {
            return id;
        }

        @Override
        public String getFilterName() {
            return name;
        }
    }

    /**
     * 偏差距离筛选项
     */
    public static class DeviationWrapper implements ParentFilterOption<DistanceDeviation> {
        public String name = "偏差距离";
        /**
         * The group's key. The chosen child's value is the enum code as text, for example "4" for
         * the more-than-300m option.
         */
        public String id = "filterType";
        public ArrayList<DistanceDeviation> items;

        DeviationWrapper(){
            // Despite the variable name, this array holds DistanceDeviation values: all seven, in
            // enum order.
            DistanceDeviation[] visitCustomerTypes = new DistanceDeviation[]{
                    DistanceDeviation.ALL,
                    DistanceDeviation.UNKNOWN,
                    DistanceDeviation.DEVIATION_ZERO,
                    DistanceDeviation.DEVIATION_100,
                    DistanceDeviation.DEVIATION_300,
                    DistanceDeviation.DEVIATION_500,
                    DistanceDeviation.DEVIATION_1000
            };
            items = new ArrayList<>(Arrays.asList(visitCustomerTypes));
        };

        @Override
        public ArrayList<DistanceDeviation> getSubOptions() {
            return items;
        }

        @Override
        public ParentFilterOption clone() {
            // The clone holds all seven default deviations, not the current items.
            return new DeviationWrapper();
        }

        @Override
        public void setSubOptions(ArrayList<DistanceDeviation> items) {
            this.items = items;
        }

        @Override
        public String getFilterValue() {
            return id;
        }

        @Override
        public String getFilterName() {
            return name;
        }
    }
}
