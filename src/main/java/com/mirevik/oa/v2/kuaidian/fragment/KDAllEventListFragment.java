/*
 * Shows every quick-flow event in a paged RecyclerView, keeping query parameters in the inherited
 * map and fetching pages through KDService.getEventList. A drop-down offers search, sort and a
 * filter dialog. Sort and filter changes rewrite the map, reset paging to the first page and call
 * getData, which passes the result to the base class's success or fail. The default sort comes
 * from the QueryDefaultSetting keyed 003004002, stored as field|direction, and the sort settings
 * panel saves it back in that same form.
 */
package com.mirevik.oa.v2.kuaidian.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.oa.common.utils.MtaPoints;
import com.mirevik.oa.filtermenu3.FilterUtil;
import com.mirevik.oa.filtermenu3.filter.KDEventFilterDialog;
import com.mirevik.oa.filtermenu3.filter.callback.onFilterSureCallBack;
import com.mirevik.oa.filtermenu3.menu.DropDownMenu;
import com.mirevik.oa.filtermenu3.menu.adpter.DefaultMenuAdapter;
import com.mirevik.oa.filtermenu3.menu.callback.SingleOrderCallback;
import com.mirevik.oa.filtermenu3.menu.dataprovider.OrderDataSetProvider;
import com.mirevik.oa.filtermenu3.menu.model.DefaultDropMenu;
import com.mirevik.oa.filtermenu3.menu.model.DefaultOrderOption;
import com.mirevik.oa.filtermenu3.menu.model.DropMenu;
import com.mirevik.oa.filtermenu3.menu.model.OrderOption;
import com.mirevik.oa.filtermenu3.menu.model.TitleModel;
import com.mirevik.oa.filtermenu3.menu.utils.OnSettingClickListener;
import com.mirevik.oa.filtermenu3.menu.view.SingleOrderView;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheKey;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.cache.config.api.ConfigCacheService;
import com.mirevik.oa.v2.cache.config.model.QueryDefaultSetting;
import com.mirevik.oa.v2.common.Global;
import com.mirevik.oa.v2.kuaidian.KDEventListSearchActivity;
import com.mirevik.oa.v2.kuaidian.api.KDService;
import com.mirevik.oa.v2.kuaidian.common.EventStatus;
import com.mirevik.oa.v2.kuaidian.common.ListItemClickAction;
import com.mirevik.oa.v2.kuaidian.event.FlowChangeEvent;
import com.mirevik.oa.v2.kuaidian.model.KDEventInFlowModel;
import com.mirevik.oa.v2.kuaidian.model.KDEventListModel;
import com.mirevik.oa.v2.kuaidian.model.KDFlowDetailModel;
import com.mirevik.oa.v2.kuaidian.viewholder.KDListItemVIewHolder;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * com.mirevik.oa.v2.kuaidian.fragment
 * 描述 全部事件列表
 */
public class KDAllEventListFragment extends KDBaseListFragment<KDEventListModel> {

    private KDEventFilterDialog mFilterDialog;
    /**
     * Sort direction and field, sent as orderBy and field. They start as start time descending and
     * are replaced by the saved default and by sort menu picks.
     */
    private String orderBy = "desc";
    private String filed = "startAt";
    private String flowId = "";
    private String status = EventStatus.DOING.getFilterValue();
    private long startAt = -1L;
    private long endAt = -1L;
    private int qType = 0;
    private String isOverTime = "0";
    /**
     * Position in orderOptions and direction index (0 descending, 1 ascending) used as the sort
     * menu's preselection and as the saved default.
     */
    private int defaultSortIndex = 0;
    private int defaultSortOptionIndex = 0;
    private List<QueryDefaultSetting> settings;
    /**
     * Each option's filter value is the field name sent to the server and matched against the
     * first half of the saved default.
     */
    private OrderOption[] orderOptions = {
            new DefaultOrderOption("开始时间", "startAt", "从近到远", "从远到近"),
            new DefaultOrderOption("完成时间", "finishedAt", "从近到远", "从远到近")
    };

    public KDAllEventListFragment(List<QueryDefaultSetting> settings) {
        this.settings = settings;
        // Field initializers run before this body, so orderOptions is already set when the saved
        // default is matched.
        getDefaultSortIndex(settings);
    }

    public KDAllEventListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        moduleName = "个事件";
    }


    /**
     * Only the first setting keyed 003004002 is applied, and an empty value leaves the defaults
     * untouched. For finishedAt|asc, the split gives finishedAt, which matches option 1, and asc,
     * which is not desc, so the result is index 1 with orderBy asc. An unmatched field keeps the
     * current index and field.
     */
    public void getDefaultSortIndex(List<QueryDefaultSetting> settings) {
        if (settings == null || settings.isEmpty()) return;
        for (QueryDefaultSetting setting : settings) {
            if (!TextUtils.equals(setting.getKey(), "003004002")) continue;
            String value = setting.getValue();
            if (TextUtils.isEmpty(value)) return;
            String[] split = value.split("\\|");
            for (int i = 0; i < orderOptions.length; i++) {
                if (TextUtils.equals(orderOptions[i].getFilterValue(), split[0])) {
                    defaultSortIndex = i;
                    filed = orderOptions[defaultSortIndex].getFilterValue();
                    break;
                }
            }
            // A value without a direction part keeps the current order; any direction other than
            // desc counts as ascending.
            if (split.length > 1) {
                defaultSortOptionIndex = TextUtils.equals(split[1], "desc") ? 0 : 1;
                orderBy = defaultSortOptionIndex == 0 ? "desc" : "asc";
            }
            break;
        }
    }

    @Override
    public RecyclerView.Adapter onSetAdapter() {
        return new RecyclerView.Adapter<KDListItemVIewHolder>() {
            @Override
            public KDListItemVIewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View rootView = LayoutInflater.from(getActivity())
                        .inflate(R.layout.kd_list_item, parent, false);
                return new KDListItemVIewHolder(rootView);
            }

            @Override
            public void onBindViewHolder(KDListItemVIewHolder holder, int position) {
                // Rows read the shared paginationX records, and the item count is its loaded
                // total, so the adapter tracks whatever paginationX has loaded.
                KDEventListModel model = paginationX.getRecords().get(position);
                holder.bindAllEventData(model, position);
                holder.actionListener = KDAllEventListFragment.this;
                Global.SetTouchView(holder.itemView);
                // A new click listener is built on each bind so that it captures this row's model.
                holder.itemView.setOnClickListener(ListItemClickAction.getInstanceForEvent(getActivity(), view, model, MtaPoints.Quick_all_quick_all_events_click_on_the_node));
            }

            @Override
            public int getItemCount() {
                return paginationX.getLoadedTotalRecords();
            }
        };
    }

    @Override
    public void initQueryParams() {

        // Only these five keys are overwritten, so filter keys written by dealFilterData stay in
        // the map across sort changes and page loads.
        map.put("field", filed);
        map.put("orderBy", orderBy);
        map.put("isAll", true);
        // The page index comes from paginationX, so callers reset it with setFirstPage before
        // calling this to start over.
        map.put("pageIndex", paginationX.getShouldLoadPageIndex());
        map.put("pageSize", paginationX.getPageSize());
    }

    @Override
    public void initFilter() {
        List<DropMenu> menus = new ArrayList<>();
        TitleModel modelS = new TitleModel(TitleModel.Type.search, "搜索");
        // The search and filter entries carry no view or provider; their taps go to the listeners
        // added below.
        menus.add(new DefaultDropMenu(modelS, null, null, null));
        TitleModel modelF = new TitleModel(TitleModel.Type.common, "排序");
        menus.add(new DefaultDropMenu(modelF, SingleOrderView.class,
                new OrderDataSetProvider(orderOptions, defaultSortIndex, defaultSortOptionIndex), new SingleOrderCallback() {
            @Override
            public void onSelectOption(int index, int orderType, OrderOption option) {
                filed = option.getFilterValue();
                // orderType 0 maps to desc and anything else to asc, matching the index convention
                // of the saved default.
                orderBy = orderType == 0 ? "desc" : "asc";
                paginationX.setFirstPage();
                initQueryParams();
                ll_loading.setStatus(4);
                getData();
            }
        }, new OnSettingClickListener() {
            @Override
            public void setOnSettingClickListener(final SingleOrderView orderView) {
                // Opening the settings panel preselects the stored default, not the sort currently
                // in use.
                orderView.setDefaultOrder(defaultSortIndex, defaultSortOptionIndex);
            }

            @Override
            public void setOnSettingFinishClickListener(int selectIndex, int selectOption) {
                // Persists the chosen pair; the stored indices change only once the server accepts
                // it.
                setDefaultSort(selectIndex, selectOption);
            }
        }));

        TitleModel modelT = new TitleModel(TitleModel.Type.filtrate, "筛选");
        menus.add(new DefaultDropMenu(modelT, null, null, null));

        menuAdapter = new DefaultMenuAdapter(getContext(), menus);
        dropDownMenu.setMenuAdapter(menuAdapter);

        dropDownMenu.addOnSearchClickListener(new DropDownMenu.OnSearchClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(getContext(), KDEventListSearchActivity.class);
                intent.putExtra("formPageDecideGetDataMethod", 2);
                startActivity(intent);
            }
        });
        dropDownMenu.setOnFilterClickListener(new DropDownMenu.OnFilterClickListener() {
            @Override
            public void onClick() {
                // The dialog is built once and reused. Its callback keeps the latest selections in
                // mFilterMap, which setData restores on every opening.
                if (mFilterDialog == null) {
                    mFilterDialog = new KDEventFilterDialog(KDAllEventListFragment.class.getSimpleName());
                    mFilterDialog.setOnFilterSureCallBack(new onFilterSureCallBack() {
                        @Override
                        public void onSureFilter(Map<String, Object> map) {
                            mFilterMap = map;
                            dealFilterData(map);
                            // The filter tab is highlighted only while some filter is set; a null
                            // or empty map clears the highlight.
                            if (map != null && !map.isEmpty()) {
                                dropDownMenu.setFilterColor(true);
                            } else {
                                dropDownMenu.setFilterColor(false);
                            }

                        }
                    });
                }
                mFilterDialog.setData(mFilterMap);
                // Tapping the tab while the dialog is showing closes it instead of adding it a
                // second time.
                if (mFilterDialog.isAdded()) {
                    mFilterDialog.dismiss();
                } else {
                    mFilterDialog.show(getChildFragmentManager(), "KDFlowFilterDialog");
                }
            }
        });

    }

    private void setDefaultSort(final int selectIndex, final int selectOption) {
        // Writes the same field|direction form that getDefaultSortIndex reads; for example,
        // selectIndex 1 with selectOption 1 gives option 1's filter value followed by |asc.
        String value = orderOptions[selectIndex].getFilterValue() + "|" + ((selectOption == 0) ? "desc" : "asc");
        QueryDefaultSetting setting = new QueryDefaultSetting("003004002", value);
        showCommitLoading();
        ConfigCacheService.setDefault(setting).subscribe(new DefaultLoyoSubscriber<Object>(hud, "设置成功") {
            @Override
            public void onNext(Object o) {
                // The indices are updated only on success, so a failed save leaves the previous
                // default in place; on success the cached SetDefaultFragmentAndOrder entry is
                // dropped.
                defaultSortIndex = selectIndex;
                defaultSortOptionIndex = selectOption;
                LoyoConfigCacheManager.getInstance().clear(LoyoConfigCacheKey.SetDefaultFragmentAndOrder);
            }
        });

    }


    private void dealFilterData(Map<String, Object> map) {
        // Copies the dialog selections into the query map: the time range with qType, the flow id,
        // the status and the overdue flag.
        FilterUtil.setTimeMap(map, this.map, "startAt", "endAt", "qType");
        FilterUtil.setMyExeLableMap(map, this.map, "kd_flow_name", "flowId");
        FilterUtil.setLableMap(map, this.map, "kd_status", "status");
        FilterUtil.setLableMap(map, this.map, "kd_flow_is_over_due", "isOverTime");

        // Reloads from the first page, rewriting the sort and paging keys before the request.
        paginationX.setFirstPage();
        initQueryParams();
        ll_loading.setStatus(4);
        getData();
    }


    /**
     * 获取数据
     */
    @Override
    public void getData() {
        // bindToLifecycle ties the request to the fragment lifecycle; results go to the base
        // class's success method and errors to fail.
        KDService.getEventList(map).compose(this.<PaginationX<KDEventListModel>>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<PaginationX<KDEventListModel>>() {
                    @Override
                    public void onNext(PaginationX<KDEventListModel> result) {
                        success(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        fail(e);
                    }
                });
    }


    @Subscribe
    public void onEventChange(FlowChangeEvent event) {
        // Ignores events whose session is missing or differs from the id ListItemClickAction
        // recorded for the last item click.
        if (event.session == null || !event.session.equals(ListItemClickAction.getClickSessionId()))
            return;
        KDFlowDetailModel body = event.data;
        if (body == null || body.eventNodes == null) return;
        // Each node updates every loaded record that shares its id, and the list is redrawn once
        // after all nodes are applied.
        for (KDEventInFlowModel node : body.eventNodes) {
            for (KDEventListModel record : paginationX.getRecords()) {
                if (record.id.equals(node.id)) {
                    record.updateBy(node);
                }
            }
        }
        refresh();
    }
}
