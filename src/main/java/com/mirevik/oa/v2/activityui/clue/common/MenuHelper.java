/*
 * Builds the two filter menus for the clue list: a single-choice sort menu over a fixed set of
 * time options, and a two-level multi-select filter menu whose options come from the config cache.
 * Both are static factories. The caller passes in the callback that receives the user's choice,
 * and each call creates a new menu and a new data provider.
 */
package com.mirevik.oa.v2.activityui.clue.common;

import com.mirevik.oa.filtermenu.callback.SingleFilterCallback;
import com.mirevik.oa.filtermenu.callback.TwoLevelFilterCallback;
import com.mirevik.oa.filtermenu.dataprovider.CacheLoadDataListener;
import com.mirevik.oa.filtermenu.dataprovider.CacheTwoLevelDataSetProvider;
import com.mirevik.oa.filtermenu.dataprovider.DataSetProvider;
import com.mirevik.oa.filtermenu.dataprovider.DefaultDataSetProvider;
import com.mirevik.oa.filtermenu.menu.DefaultFilterMenu;
import com.mirevik.oa.filtermenu.menu.FilterMenu;
import com.mirevik.oa.filtermenu.menu.FilterOption;
import com.mirevik.oa.filtermenu.menu.ParentFilterOption;
import com.mirevik.oa.filtermenu.menu.TwoLevelFilterMenu;
import com.mirevik.oa.filtermenu.view.SingleFilterView;
import com.mirevik.oa.filtermenu.view.TwoLevelMultiFilterView;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheKey;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.cache.config.transfer.ClueTagsFilterTransfer;
import com.mirevik.oa.v2.cache.listener.OnCacheDataListener;
import com.mirevik.oa.v2.common.filter.FilterByTime;
import com.mirevik.oa.v2.common.filter.SortOrder;
import com.mirevik.oa.v2.common.filter.TimeFilterModel;

import java.util.ArrayList;

public class MenuHelper {

    public static FilterMenu timeMenu(SingleFilterCallback callback) {
        // Options are listed in this order: follow time descending, follow time ascending, create
        // time descending, create time ascending.
        DefaultDataSetProvider dataSetProvider = new DefaultDataSetProvider(new FilterOption[]{
                new TimeFilterModel(FilterByTime.FOLLOW, SortOrder.DESC),
                new TimeFilterModel(FilterByTime.FOLLOW, SortOrder.ASC),
                new TimeFilterModel(FilterByTime.CREATE, SortOrder.DESC),
                new TimeFilterModel(FilterByTime.CREATE, SortOrder.ASC)});
        return new DefaultFilterMenu("排序", SingleFilterView.class, dataSetProvider, callback);
    }

    public static FilterMenu clueFilter(TwoLevelFilterCallback callback) {
        // The provider holds no option list of its own. It loads the options through the listener
        // below, which reports its result to the provider's delegate.
        CacheTwoLevelDataSetProvider dataSetProvider = new CacheTwoLevelDataSetProvider(new CacheLoadDataListener() {
            /**
             * 获取缓存中的配置数据
             */
            @Override
            public void fetchDataSet(final DataSetProvider.DataSetProviderDelegate delegate) {
                // Reads the clue status/source config entry, which ClueTagsFilterTransfer converts
                // into a list of parent options for the two-level view.
                LoyoConfigCacheManager.getInstance().get(
                        true,
                        LoyoConfigCacheKey.ClueStatusOrSource,
                        new ClueTagsFilterTransfer(),
                        new OnCacheDataListener<ArrayList<ParentFilterOption>>() {
                            @Override
                            public void onData(boolean success, ArrayList<ParentFilterOption> data, Long cacheGenerateTime, Throwable throwable) {
                                // Any non-null list is handed to the delegate whatever the success
                                // flag says. Only a null list is reported as a fetch error, and
                                // the throwable is passed on as the exception.
                                if (data != null) {
                                    delegate.didFetchDataSet(data);
                                } else {
                                    delegate.fetchError((Exception) throwable);
                                }
                            }
                        });

            }
        });
        return new TwoLevelFilterMenu("筛选", TwoLevelMultiFilterView.class, dataSetProvider, callback);
    }
}
