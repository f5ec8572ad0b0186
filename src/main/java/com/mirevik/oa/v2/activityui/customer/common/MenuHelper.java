/*
 * Builds the customer-list filter menus: three single-choice sort menus that differ only in their
 * option lists, and a two-level multi-select status-and-tag menu whose data comes from the config
 * cache. It also has helpers that turn the selected tag options into request parameters and that
 * put an "all" entry at the front of each group's items.
 */
package com.mirevik.oa.v2.activityui.customer.common;

import android.text.TextUtils;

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
import com.mirevik.oa.v2.activityui.customer.model.CustomerStatusItemModel;
import com.mirevik.oa.v2.activityui.customer.model.CustomerStatusModel;
import com.mirevik.oa.v2.activityui.customer.model.TagItem;
import com.mirevik.oa.v2.activityui.other.model.Tag;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheKey;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.cache.config.transfer.CustomerStatusOrTagsTransfer;
import com.mirevik.oa.v2.cache.listener.OnCacheDataListener;
import com.mirevik.oa.v2.common.filter.FilterByTime;
import com.mirevik.oa.v2.common.filter.SortOrder;
import com.mirevik.oa.v2.common.filter.TimeFilterModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 构建菜单帮助类
 */
public class MenuHelper {

    /**
     * 排序
     */
    public static FilterMenu timeMenu(SingleFilterCallback callback) {
        Class<SingleFilterView> viewClass = SingleFilterView.class;

        // The options appear in array order. Each one pairs a time field with a sort order, and
        // the same field may appear once per direction.
        DefaultDataSetProvider dataSetProvider = new DefaultDataSetProvider(new FilterOption[]{
                new TimeFilterModel(FilterByTime.FOLLOW, SortOrder.ASC),
                new TimeFilterModel(FilterByTime.FOLLOW, SortOrder.DESC),
                new TimeFilterModel(FilterByTime.NEXT_FOLLOW, SortOrder.DESC),
                new TimeFilterModel(FilterByTime.CREATE, SortOrder.DESCWITHOUTTITLE),
                new TimeFilterModel(FilterByTime.FOLLOW_RECYCLE, SortOrder.ASCWITHOUTTITLE),
                new TimeFilterModel(FilterByTime.ORDER_RECYCLE, SortOrder.ASCWITHOUTTITLE)
        });
        // The menu gets the caller's callback, which receives the user's single choice.
        return new DefaultFilterMenu("排序", viewClass, dataSetProvider, callback);

    }

    /**
     * 排序 - 签约用户的菜单
     */
    public static FilterMenu timeMenuForSignedCustomer(SingleFilterCallback callback) {
        Class<SingleFilterView> viewClass = SingleFilterView.class;

        // Has the same first four options as timeMenu, but ends with deal money and payment rate
        // instead of the two recycle-time options.
        DefaultDataSetProvider dataSetProvider = new DefaultDataSetProvider(new FilterOption[]{
                new TimeFilterModel(FilterByTime.FOLLOW, SortOrder.ASC),
                new TimeFilterModel(FilterByTime.FOLLOW, SortOrder.DESC),
                new TimeFilterModel(FilterByTime.NEXT_FOLLOW, SortOrder.DESC),
                new TimeFilterModel(FilterByTime.CREATE, SortOrder.DESCWITHOUTTITLE),
                new TimeFilterModel(FilterByTime.DEAL_MONEY, SortOrder.DESCWITHOUTTITLE),
                new TimeFilterModel(FilterByTime.RATE_PAYMENT, SortOrder.ASCWITHOUTTITLE)
        });
        return new DefaultFilterMenu("排序", viewClass, dataSetProvider, callback);
    }

    /**
     * 排序 - 丢入公海的客户的菜单
     */
    public static FilterMenu timeMenuForDumpedCustomer(SingleFilterCallback callback) {
        Class<SingleFilterView> viewClass = SingleFilterView.class;

        // Starts with recycle time in both directions, then follow-up time in both, then creation
        // time, and has no next-follow option.
        DefaultDataSetProvider dataSetProvider = new DefaultDataSetProvider(new FilterOption[]{
                new TimeFilterModel(FilterByTime.RECYCLED_AT, SortOrder.DESC),
                new TimeFilterModel(FilterByTime.RECYCLED_AT, SortOrder.ASC),
                new TimeFilterModel(FilterByTime.FOLLOW, SortOrder.DESC),
                new TimeFilterModel(FilterByTime.FOLLOW, SortOrder.ASC),
                new TimeFilterModel(FilterByTime.CREATE, SortOrder.DESCWITHOUTTITLE),
        });
        return new DefaultFilterMenu("排序", viewClass, dataSetProvider, callback);
    }


    /**
     * 客户状态和标签
     */
    public static FilterMenu customerStatusOrTagsMenu(final Integer filterType, final Integer tagsType, TwoLevelFilterCallback callback) {
        // Uses a multi-select two-level view, so each status or tag group can have several items
        // selected.
        Class<TwoLevelMultiFilterView> viewClass = TwoLevelMultiFilterView.class;

        // The provider gets its data through this listener. The listener reads the
        // CustomerStatusOrTags entry from the config cache, converted by a transfer built from
        // filterType and tagsType.
        CacheTwoLevelDataSetProvider dataSetProvider = new CacheTwoLevelDataSetProvider(new CacheLoadDataListener() {
            @Override
            public void fetchDataSet(final DataSetProvider.DataSetProviderDelegate delegate) {
                LoyoConfigCacheManager.getInstance()
                        .get(true, LoyoConfigCacheKey.CustomerStatusOrTags, new CustomerStatusOrTagsTransfer(filterType, tagsType), new OnCacheDataListener<ArrayList<CustomerStatusModel>>() {
                            @Override
                            public void onData(boolean isFromMemory, ArrayList<CustomerStatusModel> tags, Long lastTime, Throwable error) {
                                if (tags != null) {
                                    //把状态及标签都添加一个"全部"按项
                                    for (CustomerStatusModel statusModel : tags) {
                                        // Inserting at index 0 puts the "all" entry first in each
                                        // group's list, ahead of the cached items.
                                        statusModel.items.add(0, CustomerStatusItemModel.ALL);
                                    }

                                    delegate.didFetchDataSet(tags);
                                } else {
                                    // When no list arrives, the cache's throwable is handed to the
                                    // delegate as the fetch error.
                                    delegate.fetchError((Exception) error);
                                }
                            }
                        });
            }
        });
        return new TwoLevelFilterMenu("筛选", viewClass, dataSetProvider, callback);
    }

    /**
     * 获取所选标签
     */
    public static ArrayList<TagsParam> tagParamsFormatString(List<ParentFilterOption> tagsOptions) {
        // Turns the chosen options into one TagsParam per category that has at least one usable
        // item. For example, parent t1 with children "", "a", "b" gives {tId=t1, itemId=[a,b]},
        // and a parent with only empty-valued children is left out.
        ArrayList<TagsParam> tagsParams = new ArrayList<>();
        for (ParentFilterOption parentOption : tagsOptions) {
            MenuHelper.TagsParam tagsParam = new MenuHelper.TagsParam();
            tagsParam.tId = parentOption.getFilterValue();
            // The cast assumes getSubOptions returns an ArrayList. Children whose filter value is
            // null or empty are skipped.
            for (FilterOption filterOption : (ArrayList<FilterOption>) parentOption.getSubOptions()) {
                if (!TextUtils.isEmpty(filterOption.getFilterValue())) {
                    tagsParam.itemId.add(filterOption.getFilterValue());
                }
            }
            if (tagsParam.itemId.size() > 0) {
                tagsParams.add(tagsParam);
            }
        }
        return tagsParams;
    }

    /**
     * Holds one category id and the ids of the items chosen in it. itemId starts out as an empty
     * list, so callers can add to it without a null check.
     */
    public static class TagsParam {
        public String tId;
        public ArrayList<String> itemId = new ArrayList<>();
    }

    /**
     * Changes the given list in place and returns that same list. Null item lists are replaced
     * with empty ones before the "all" entry goes in. data must not be null, and calling this
     * twice on the same tags inserts two "all" entries.
     */
    public static List<Tag> addTagItemALLToItems(List<Tag> data) {
        for (Tag tag : data) {
            if (tag.getItems() == null) {
                tag.setItems(new ArrayList<TagItem>());
            }
            tag.getItems().add(0, TagItem.ALL);
        }
        return data;
    }

    /**
     * Returns null unchanged. Otherwise it prepends the "all" entry to each model's items,
     * replacing null lists first, and sorts the list in place. The sort is by ascending code, and
     * by descending type when codes are equal: (1,1), (1,2), (0,5) become (0,5), (1,2), (1,1).
     */
    public static List<CustomerStatusModel> addALLToItemsAndSort(List<CustomerStatusModel> data) {
        if (data == null) {
            return data;
        }
        for (CustomerStatusModel statusModel : data) {
            if (statusModel.items == null) {
                statusModel.items = new ArrayList<>();
            }
            statusModel.items.add(0, CustomerStatusItemModel.ALL);
        }
        Collections.sort(data, new Comparator<CustomerStatusModel>() {
            @Override
            public int compare(CustomerStatusModel o1, CustomerStatusModel o2) {
                if (o1.code == o2.code) {
                    if (o1.type == o2.type) {
                        return 0;
                    } else {
                        return o1.type < o2.type ? 1 : -1;
                    }
                } else {
                    return o1.code > o2.code ? 1 : -1;
                }
            }
        });
        return data;
    }
}
