/*
 * Shows a paged, sortable and filterable list of flows in one of three modes (organizing, all,
 * launched), chosen by the FlowType passed into newInstance. onCreate reads that type and the
 * saved default-sort settings, then sets keyType, isAll, fragmentCode and the preset status.
 * getDefaultSortIndex turns a stored "field|direction" value into positions in orderOptions. Sort
 * and filter changes all follow the same path: reset paginationX to the first page, rebuild the
 * shared request map in initQueryParams, then call getData, which picks one of two KDService
 * endpoints by type. EventBus handlers either patch loaded records in place or reload page one.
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
import com.mirevik.oa.filtermenu.menu.FilterOption;
import com.mirevik.oa.filtermenu3.FilterUtil;
import com.mirevik.oa.filtermenu3.filter.KDFlowFilterDialog;
import com.mirevik.oa.filtermenu3.filter.callback.onFilterSureCallBack;
import com.mirevik.oa.filtermenu3.filter.model.LableFilterViewStatusModel;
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
import com.mirevik.oa.v2.kuaidian.KDFlowListSearchActivity;
import com.mirevik.oa.v2.kuaidian.api.KDService;
import com.mirevik.oa.v2.kuaidian.common.FlowStatus;
import com.mirevik.oa.v2.kuaidian.common.ListItemClickAction;
import com.mirevik.oa.v2.kuaidian.event.AddFlowSuccessfulEvent;
import com.mirevik.oa.v2.kuaidian.event.DeleteFlowSuccessfulEvent;
import com.mirevik.oa.v2.kuaidian.event.FlowChangeEvent;
import com.mirevik.oa.v2.kuaidian.event.FlowTitleEditedEvent;
import com.mirevik.oa.v2.kuaidian.model.KDFlowDetailModel;
import com.mirevik.oa.v2.kuaidian.model.KDFlowListModel;
import com.mirevik.oa.v2.kuaidian.viewholder.KDListItemVIewHolder;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc   : 我组织、全部或我发起的流程列表
 */
public class KDMyOrganizeOrAllFlowOrLaunchListFragment extends KDBaseListFragment<KDFlowListModel> {

    /**
     * 参数key：流程列表类型
     */
    private static String EXTRA_TYPE = "KDMyOrganizeOrAllFlowListFragment.type";

    /**
     * The settings list is cast to Serializable, so the caller must pass a serializable List
     * implementation such as ArrayList; a null list passes the cast, and getDefaultSortIndex then
     * returns early.
     */
    public static KDMyOrganizeOrAllFlowOrLaunchListFragment newInstance(FlowType type, List<QueryDefaultSetting> settings) {
        KDMyOrganizeOrAllFlowOrLaunchListFragment fragment = new KDMyOrganizeOrAllFlowOrLaunchListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_TYPE, type);
        bundle.putSerializable("settings", (Serializable) settings);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Read only from the arguments in onCreate, and it drives the endpoint, filter keys, search
     * mode and statistics point throughout.
     */
    protected FlowType type;
    /**
     * Built lazily on the first filter tap and reused afterwards, so it keeps the keyType it was
     * created with.
     */
    private KDFlowFilterDialog mFilterDialog;

    /**
     * Puts the new flow at the top of the loaded records and redraws the whole adapter instead of
     * one inserted position.
     */
    public void insert(KDFlowListModel kdFlowListModel) {
        paginationX.getRecords().add(0, kdFlowListModel);
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = (FlowType) getArguments().getSerializable(EXTRA_TYPE);
            settings = (List<QueryDefaultSetting>) getArguments().getSerializable("settings");
            // The order matters here: fragmentCode must be set by this switch before
            // getDefaultSortIndex runs, because that method matches saved settings by this code.
            switch (type) {
                case MyOrganize:
                    moduleName = "个我组织的流程";
                    keyType = 0;
                    // Organizing mode starts with the assignment status preselected, and
                    // initFilter mirrors this in the filter map and the filter icon colour.
                    status = FlowStatus.ASSIGNMENT.getFilterValue();
                    isAll = false;
                    fragmentCode = "003002001";
                    break;
                case AllFlow:
                    keyType = 4;
                    moduleName = "个售后流程";
                    isAll = true;
                    fragmentCode = "003004001";
                    break;
                case MyLaunch:
                default:
                    keyType = 1;
                    moduleName = "个我发起的流程";
                    fragmentCode = "003003001";
                    break;
            }
            // orderOptions is a field initializer, so it already exists when this runs during
            // onCreate.
            getDefaultSortIndex(settings);
        }
    }

    /**
     * Uses only the first setting whose key equals fragmentCode. For example, "finishedAt|asc"
     * splits into ["finishedAt","asc"]; this matches orderOptions[1], so defaultSortIndex = 1 and
     * sortFeild = "finishedAt"; "asc" is not "desc", so defaultSortOptionIndex = 1 and sort =
     * "asc".
     */
    public void getDefaultSortIndex(List<QueryDefaultSetting> settings) {
        if (settings == null || settings.isEmpty())
            return;
        for (QueryDefaultSetting setting : settings) {
            if (TextUtils.equals(setting.getKey(), fragmentCode)) {
                String value = setting.getValue();
                if (!TextUtils.isEmpty(value)) {
                    String[] sorts = value.split("\\|");
                    // If the saved field matches no option, the index and field keep their
                    // defaults of 0 and "startAt", but a direction after the bar still applies.
                    for (int i = 0; i < orderOptions.length; i++) {
                        if (TextUtils.equals(orderOptions[i].getFilterValue(), sorts[0])) {
                            defaultSortIndex = i;
                            sortFeild = orderOptions[i].getFilterValue();
                            break;
                        }
                    }
                    // A value with no bar leaves the direction at its default of descending.
                    if (sorts.length > 1) {
                        defaultSortOptionIndex = TextUtils.equals(sorts[1], "desc") ? 0 : 1;
                        sort = defaultSortOptionIndex == 0 ? "desc" : "asc";
                    }
                }
                return;
            }
        }
    }

    private int qType = 0;//时间类型
    private long startAt = -1;
    private long endAt = -1;
    private String flowId;
    private String status = FlowStatus.ALL.getFilterValue();
    private String startType;

    //fragmentCode 用来记录默认排序界面
    private String fragmentCode;
    private List<QueryDefaultSetting> settings;
    /**
     * Position in orderOptions of the default sort field; it is passed to the sort menu and
     * updated only after the server accepts a new default.
     */
    private int defaultSortIndex = 0;
    /**
     * Sort direction index: 0 means "desc" and 1 means "asc", the same mapping used wherever sort
     * is derived.
     */
    private int defaultSortOptionIndex = 0;

    /**
     * The stored default and the menu both refer to entries by array position, so reordering these
     * entries changes which field a saved index points to. The filter value of each entry is what
     * is sent as "field".
     */
    private OrderOption[] orderOptions = new OrderOption[]{
            new DefaultOrderOption("开始时间", "startAt", "从近到远", "从远到近"),
            new DefaultOrderOption("完成时间", "finishedAt", "从近到远", "从远到近"),
    };

    /**
     * Sent as the "field" and "orderBy" request parameters by initQueryParams.
     */
    private String sortFeild = "startAt";
    private String sort = "desc";


    /**
     * True only in AllFlow mode, and sent only for the organizing and all modes.
     */
    private boolean isAll;

    @Override
    public void initFilter() {
        // In organizing mode, seeds the dialog's "kd_status" entry (selected index 0 with the
        // assignment option) and copies it into the request map as "status". The first request and
        // the filter dialog then both start with that status applied.
        if (keyType == 0) {
            if (mFilterMap == null) {
                mFilterMap = new HashMap<>(1);
            }
            List<Integer> status = new ArrayList<Integer>() {{
                add(0);
            }};
            List<FilterOption> options = new ArrayList<FilterOption>(1) {{
                add(FlowStatus.ASSIGNMENT);
            }};
            mFilterMap.put("kd_status", new LableFilterViewStatusModel(false, status, options));
            FilterUtil.setLableMap(mFilterMap, map, "kd_status", "status");
            dropDownMenu.setFilterColor(true);
        }
        List<DropMenu> menus = new ArrayList<>();
        DefaultDropMenu menuSearch = new DefaultDropMenu(new TitleModel(TitleModel.Type.search, "搜索"), null, null, null);
        menus.add(menuSearch);
        // Choosing a sort option reloads from page one. setFirstPage has to come before
        // initQueryParams, because pageIndex is read from paginationX.
        DefaultDropMenu menuOrder = new DefaultDropMenu(new TitleModel(TitleModel.Type.common, "排序"), SingleOrderView.class, new OrderDataSetProvider(orderOptions, defaultSortIndex, defaultSortOptionIndex), new SingleOrderCallback() {
            @Override
            public void onSelectOption(int orderIndex, int optionIndex, OrderOption orderOption) {
                sortFeild = orderOption.getFilterValue();
                sort = optionIndex == 0 ? "desc" : "asc";
                paginationX.setFirstPage();
                initQueryParams();
                // Status 4 is the value also set before a filter reload; the add and delete event
                // reloads do not set it.
                ll_loading.setStatus(4);
                getData();
            }
        }, new OnSettingClickListener() {
            @Override
            public void setOnSettingClickListener(SingleOrderView singleOrderView) {
                // The settings view opens showing the stored default, not the sort currently in
                // use.
                singleOrderView.setDefaultOrder(defaultSortIndex, defaultSortOptionIndex);
            }

            @Override
            public void setOnSettingFinishClickListener(int defaultSelectIndex, int defaultSelectOptionIndex) {
                setDefaultSort(defaultSelectIndex, defaultSelectOptionIndex);
            }
        });
        menus.add(menuOrder);
        DefaultDropMenu menuFilter = new DefaultDropMenu(new TitleModel(TitleModel.Type.filtrate, "筛选"), null, null, null);
        menus.add(menuFilter);
        menuAdapter = new DefaultMenuAdapter(getContext(), menus);
        dropDownMenu.setMenuAdapter(menuAdapter);
        dropDownMenu.addOnSearchClickListener(new DropDownMenu.OnSearchClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(getContext(), KDFlowListSearchActivity.class);
                // The search screen uses its own mode codes (3 for all, 4 for launched, 1 for
                // organizing), which differ from keyType.
                switch (type) {
                    case AllFlow:
                        intent.putExtra("formPageDecideGetDataMethod", 3); //全部流程
                        break;
                    case MyLaunch:
                        intent.putExtra("formPageDecideGetDataMethod", 4); //个人发起流程
                        break;
                    case MyOrganize:
                        intent.putExtra("formPageDecideGetDataMethod", 1); //个人组织流程
                        break;
                }
                startActivity(intent);
            }
        });
        dropDownMenu.setOnFilterClickListener(new DropDownMenu.OnFilterClickListener() {
            @Override
            public void onClick() {
                if (mFilterDialog == null) {
                    mFilterDialog = KDFlowFilterDialog.newInstance(keyType);
                    mFilterDialog.setOnFilterSureCallBack(new onFilterSureCallBack() {
                        @Override
                        public void onSureFilter(Map<String, Object> map) {
                            mFilterMap = map;
                            dealFilterData(map);
                            if (map == null || map.isEmpty()) {
                                dropDownMenu.setFilterColor(false);
                            } else {
                                dropDownMenu.setFilterColor(true);
                            }
                        }
                    });
                }
                mFilterDialog.setData(mFilterMap);
                // Tapping the filter title while the dialog is attached closes it instead of
                // showing it a second time.
                if (mFilterDialog.isAdded()) {
                    mFilterDialog.dismiss();
                } else {
                    mFilterDialog.show(getChildFragmentManager(), "KDFlowFilterDialog");
                }
            }
        });
        if (keyType == 0)// 个人组织默认按状态筛选
            dropDownMenu.setFilterColor(true);
    }

    private void setDefaultSort(int defaultSelectIndex, int defaultSelectOptionIndex) {
        // Builds the same "field|direction" format that getDefaultSortIndex parses; for example,
        // index 1 with option 0 gives "finishedAt|desc".
        String value = orderOptions[defaultSelectIndex].getFilterValue() + "|" + (defaultSelectOptionIndex == 0 ? "desc" : "asc");
        QueryDefaultSetting subDefaultSort = new QueryDefaultSetting(fragmentCode, value);
        showCommitLoading();
        ConfigCacheService.setDefault(subDefaultSort).subscribe(new DefaultLoyoSubscriber<Object>(hud, "设置成功") {
            @Override
            public void onNext(Object data) {
                // The local defaults change only in onNext, after the save succeeds. Clearing the
                // cached config entry makes the next read pick up the new default.
                defaultSortIndex = defaultSelectIndex;
                defaultSortOptionIndex = defaultSelectOptionIndex;
                LoyoConfigCacheManager.getInstance().clear(LoyoConfigCacheKey.SetDefaultFragmentAndOrder);
            }
        });
    }

    private void dealFilterData(Map<String, Object> map) {
        // Copies the dialog's time range, flow name and status selections into the request map
        // under the request parameter names.
        FilterUtil.setTimeMap(map, this.map, "startAt", "endAt", "qType");
        FilterUtil.setLableMap(map, this.map, "kd_flow_name", "flowId");
        FilterUtil.setLableMap(map, this.map, "kd_status", "status");
        // The trigger-mode filter is read only in organizing and all modes, then page one is
        // reloaded with the new parameters.
        switch (type) {
            /**个人发起流程没有 流程类型 筛选字段*/
            case MyLaunch:
                break;
            case MyOrganize:
                FilterUtil.setLableMap(map, this.map, "kd_flow_trig_mode", "startType");
                break;
            case AllFlow:
                FilterUtil.setLableMap(map, this.map, "kd_flow_trig_mode", "startType");
                break;
        }
        paginationX.setFirstPage();
        initQueryParams();
        ll_loading.setStatus(4);
        getData();
    }

    @Override
    public RecyclerView.Adapter onSetAdapter() {
        return new RecyclerView.Adapter<KDListItemVIewHolder>() {
            @Override
            public KDListItemVIewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflates with the parent but without attaching, so the RecyclerView stays in
                // control of adding the row.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.kd_list_item, parent, false);
                return new KDListItemVIewHolder(view);
            }

            @Override
            public void onBindViewHolder(KDListItemVIewHolder holder, int position) {
                // Rows are read straight from paginationX each time, so any change to its records
                // needs an adapter notification to show.
                final KDFlowListModel kdFlowListModel = paginationX.getRecords().get(position);
                Global.SetTouchView(holder.itemView);
                holder.bindAllOrMyOrganizeOrLaunchFLowData(kdFlowListModel, position);
                // Gives the row holder this fragment as the listener for status changes made from
                // the row.
                holder.actionListener = KDMyOrganizeOrAllFlowOrLaunchListFragment.this;//提供状态改变响应类
                String mta = null;
                // Picks the statistics point for the current mode; it stays null only if type is
                // none of the three modes.
                if (type == FlowType.MyOrganize)//MTA 统计
                    mta = MtaPoints.Quick_I_organize_click_the_node;
                else if (type == FlowType.AllFlow)
                    mta = MtaPoints.Quick_all_quick_process_click_on_the_node;
                else if (type == FlowType.MyLaunch)
                    mta = MtaPoints.Quick_I_started_click_node;

                holder.itemView.setOnClickListener(ListItemClickAction
                        .getInstanceForFlow(getActivity(), view, kdFlowListModel, mta));
            }


            @Override
            public int getItemCount() {
                // The row count comes from the records loaded so far, not from a server total.
                return paginationX.getLoadedTotalRecords();
            }
        };
    }


    @Override
    public void initQueryParams() {
        // The map is reused across requests, so isAll is removed in launched mode to keep a value
        // from being sent there.
        if (type == FlowType.MyOrganize || type == FlowType.AllFlow) {
            map.put("isAll", isAll);
        } else {
            map.remove("isAll");
        }
        map.put("source", 2);
        // Must run after any setFirstPage call so that a reload asks for the first page.
        map.put("pageIndex", paginationX.getShouldLoadPageIndex());
        map.put("pageSize", paginationX.getPageSize());
        map.put("field", sortFeild);
        map.put("orderBy", sort);
    }

    /**
     * Runs on the main thread because it changes the adapter. Only the first record with the
     * matching id gets the new title and is marked as edited by the user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFlowTitleEdited(FlowTitleEditedEvent flowTitleEditedEvent) {
        ArrayList<KDFlowListModel> data = paginationX.getRecords();
        if (data == null || data.size() <= 0) return;
        for (KDFlowListModel model : data) {
            if (TextUtils.equals(flowTitleEditedEvent.id, model.id)) {
                model.titleUserEdited = true;
                model.flowTitle = flowTitleEditedEvent.title;
                mRecyclerView.getAdapter().notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void getData() {
        DefaultLoyoSubscriber<PaginationX<KDFlowListModel>> subscriber = new DefaultLoyoSubscriber<PaginationX<KDFlowListModel>>() {
            @Override
            public void onNext(PaginationX<KDFlowListModel> pagination) {
                success(pagination);
            }

            @Override
            public void onError(Throwable e) {
                fail(e);
            }
        };
        // The launched mode has its own endpoint; both requests are bound to the fragment
        // lifecycle, so no result is delivered after that binding ends. Results go to success and
        // errors go to fail.
        if (type == FlowType.MyLaunch) {
            KDService.getMyLaunchFlowList(map)
                    .compose(this.<PaginationX<KDFlowListModel>>bindToLifecycle())
                    .subscribe(subscriber);
        } else {
            KDService.getMyOrganizeOrAllFlowList(map)
                    .compose(this.<PaginationX<KDFlowListModel>>bindToLifecycle())
                    .subscribe(subscriber);
        }

    }

    @Subscribe
    public void onFlowChange(FlowChangeEvent flowChangeEvent) {
        // Only reacts to changes whose session equals the one recorded by ListItemClickAction when
        // a row was clicked, so changes from detail screens opened elsewhere are ignored.
        if (flowChangeEvent.session == null || !flowChangeEvent.session.equals(ListItemClickAction.getClickSessionId()))
            return;
        KDFlowDetailModel model = flowChangeEvent.data;
        if (model != null) {
            List<KDFlowListModel> data = paginationX.getRecords();
            // Updates every loaded record with the same id (there is no break), then refreshes the
            // list.
            for (KDFlowListModel item : data) {
                if (item.id.equals(model.id)) {
                    item.updateBy(model);
                }
            }
            refresh();
        }
    }

    /**
     * Deleting a flow reloads from page one with the current sort and filters, but without setting
     * the loading status.
     */
    @Subscribe
    public void DeleteFlowSuccessfulEvent(DeleteFlowSuccessfulEvent event) {
        paginationX.setFirstPage();
        initQueryParams();
        getData();
    }

    /**
     * Adding a flow triggers the same page-one reload as a delete.
     */
    @Subscribe
    public void AddFlowSuccessfulEvent(AddFlowSuccessfulEvent event) {
        paginationX.setFirstPage();
        initQueryParams();
        getData();
    }

    public FlowType getType() {
        return type;
    }

    //各种模块 决定 各个列表的 查询方式
    public enum FlowType {
        MyOrganize,   //根据  是组织成员 查询 流程列表 0
        AllFlow,      //根据  个人售后模块 查询 流程列表 4
        MyLaunch;     //根据  是发起流程 查询 流程列表 1
    }


}
