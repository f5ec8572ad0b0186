/*
 * Builds the two filter menus of the sale list, each a DefaultFilterMenu shown with
 * SingleFilterView and reporting to the given callback. The sort menu has a fixed set of options.
 * The stage menu gets its options through a CacheLoadDataListener wrapped in a
 * CacheDataSetProvider, which asks the config cache manager for the SaleStages key. When stage
 * data arrives, a leading 全阶段 (all stages) entry is put in front of the list before the result is
 * passed on to the delegate.
 */
package com.mirevik.oa.v2.activityui.sale.common;

import com.mirevik.oa.filtermenu.callback.SingleFilterCallback;
import com.mirevik.oa.filtermenu.dataprovider.CacheDataSetProvider;
import com.mirevik.oa.filtermenu.dataprovider.CacheLoadDataListener;
import com.mirevik.oa.filtermenu.dataprovider.DataSetProvider;
import com.mirevik.oa.filtermenu.dataprovider.DefaultDataSetProvider;
import com.mirevik.oa.filtermenu.dataprovider.FilterMenuCacheListener;
import com.mirevik.oa.filtermenu.menu.DefaultFilterMenu;
import com.mirevik.oa.filtermenu.menu.FilterMenu;
import com.mirevik.oa.filtermenu.menu.FilterOption;
import com.mirevik.oa.filtermenu.view.SingleFilterView;
import com.mirevik.oa.v2.activityui.sale.bean.SaleStage;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheKey;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.common.general.CommonSortType;

import java.util.ArrayList;

public class MenuHelper {

    public static FilterMenu saleSortMenu(SingleFilterCallback callback) {
        // Options keep this array order: create time, update time, amount.
        DefaultDataSetProvider dataSetProvider = new DefaultDataSetProvider(new FilterOption[]{CommonSortType.CREATE, CommonSortType.UPDATE, CommonSortType.AMOUNT});

        FilterMenu menu = new DefaultFilterMenu("排序", SingleFilterView.class, dataSetProvider, callback);
        return menu;
    }

    public static FilterMenu saleStageMenu(SingleFilterCallback callback) {
        CacheLoadDataListener<ArrayList<SaleStage>> listener = new CacheLoadDataListener<ArrayList<SaleStage>>() {
            @Override
            public void fetchDataSet(final DataSetProvider.DataSetProviderDelegate<ArrayList<SaleStage>> delegate) {

                LoyoConfigCacheManager.getInstance().get(true, LoyoConfigCacheKey.SaleStages,
                        new FilterMenuCacheListener<ArrayList<SaleStage>>(delegate) {
                            @Override
                            public void onData(final boolean isFromCache,
                                               ArrayList<SaleStage> data,
                                               Long cacheTimes,
                                               Throwable apiError) {

                                // When data is null nothing is inserted, and the null result and
                                // apiError are forwarded unchanged.
                                if (data != null) {
                                    // The new entry has an empty id and goes in at index 0, so it
                                    // is listed first; a list of 5 stages becomes 6.
                                    SaleStage saleStage = new SaleStage();
                                    saleStage.setId("");
                                    saleStage.setName("全阶段");
                                    data.add(0, saleStage);
                                }

                                // Calling super passes the result, with the added entry, to the
                                // FilterMenuCacheListener built around the delegate.
                                super.onData(isFromCache, data, cacheTimes, apiError);
                            }
                        });
            }
        };


        CacheDataSetProvider dataSetProvider = new CacheDataSetProvider(listener);

        FilterMenu menu = new DefaultFilterMenu("销售阶段", SingleFilterView.class, dataSetProvider, callback);
        return menu;
    }

}
