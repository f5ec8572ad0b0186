/*
 * List of events the user executes, built on the base list fragment. Sort state lives in filed and
 * orderBy and is copied into the shared map by initQueryParams. Filter dialog choices are copied
 * into map by FilterUtil. A new sort or filter resets to page one and fetches again. The default
 * sort is read from setting "003001001" in the constructor and saved back from the sort menu.
 * EventBus handlers change loaded records in place when an event's session matches the current
 * click session id.
 */
package com.mirevik.oa.v2.kuaidian.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.oa.common.utils.MtaPoints;
import com.mirevik.oa.filtermenu.menu.FilterOption;
import com.mirevik.oa.filtermenu3.FilterUtil;
import com.mirevik.oa.filtermenu3.filter.KDEventFilterDialog;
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
import com.mirevik.oa.v2.kuaidian.KDEventListSearchActivity;
import com.mirevik.oa.v2.kuaidian.api.KDService;
import com.mirevik.oa.v2.kuaidian.common.EventStatus;
import com.mirevik.oa.v2.kuaidian.common.ListItemClickAction;
import com.mirevik.oa.v2.kuaidian.event.DeleteFlowSuccessfulEvent;
import com.mirevik.oa.v2.kuaidian.event.FlowChangeEvent;
import com.mirevik.oa.v2.kuaidian.event.VisitOrFollowupFinishEvent;
import com.mirevik.oa.v2.kuaidian.model.KDEventInFlowModel;
import com.mirevik.oa.v2.kuaidian.model.KDEventListModel;
import com.mirevik.oa.v2.kuaidian.model.KDFlowDetailModel;
import com.mirevik.oa.v2.kuaidian.viewholder.KDListItemVIewHolder;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Desc 我执行的事件列表
 */


public class KDMyExeEventListFragment extends KDBaseListFragment<KDEventListModel> {
    /**
     * Created on the first filter click and reused, so its callback and state outlive each show.
     */
    private KDEventFilterDialog mFilterDialog;
    private String orderBy = "desc";
    /**
     * Field name sent as "field"; starts as startAt and is replaced by the saved default or the
     * sort menu.
     */
    private String filed = "startAt";
    private String flowId = "";
    private String status = EventStatus.DOING.getFilterValue();
    private long startAt = -1, endAt = -1;
    private int qType = 0;
    private String isOverTime = "0";

    /**
     * Position in orderOptions of the saved default sort; direction index 0 means "desc" and 1
     * means "asc".
     */
    private int defaultSortIndex = 0;
    private int defaultSortOptionIndex = 0;

    /**
     * Each option's filter value is the field name sent to the server. Its position in this array
     * is what the sort indexes refer to.
     */
    private OrderOption[] orderOptions = new OrderOption[]{
            new DefaultOrderOption("开始时间", "startAt", "从近到远", "从远到近"),
            new DefaultOrderOption("完成时间", "finishedAt", "从近到远", "从远到近"),
    };

    private List<QueryDefaultSetting> settings;

    /**
     * Applying the saved sort here, before onCreateView, means initFilter and the first request
     * already use it. The empty constructor keeps startAt descending.
     */
    public KDMyExeEventListFragment(List<QueryDefaultSetting> settings) {
        this.settings = settings;
        getDefaultSortIndex(settings);
    }

    public KDMyExeEventListFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        moduleName = "个我执行的事件";
        keyType = 2;
    }

    /**
     * Reads a value of the form "field|direction". For example "finishedAt|asc" splits to
     * ["finishedAt", "asc"], matches option 1, and sets filed to finishedAt,
     * defaultSortOptionIndex to 1 and orderBy to asc. An unknown field leaves the index and filed
     * as they were. Any direction other than "desc" gives asc. Only the first matching key is
     * read.
     */
    public void getDefaultSortIndex(List<QueryDefaultSetting> settings) {
        if (settings == null || settings.isEmpty()) {
            return;
        }
        for (QueryDefaultSetting defaultSetting : settings) {
            if (TextUtils.equals(defaultSetting.getKey(), "003001001")) {
                String value = defaultSetting.getValue();
                if (!TextUtils.isEmpty(value)) {
                    // The pipe is escaped because split takes a regular expression, in which a
                    // bare | means alternation.
                    String[] split = value.split("\\|");
                    for (int i = 0; i < orderOptions.length; i++) {
                        if (TextUtils.equals(orderOptions[i].getFilterValue(), split[0])) {
                            defaultSortIndex = i;
                            filed = orderOptions[i].getFilterValue();
                            break;
                        }
                    }
                    if (split.length > 1) {
                        defaultSortOptionIndex = TextUtils.equals(split[1], "desc") ? 0 : 1;
                        orderBy = defaultSortOptionIndex == 0 ? "desc" : "asc";
                    }
                }
                break;
            }
        }
    }

    @Override
    public RecyclerView.Adapter onSetAdapter() {
        return new RecyclerView.Adapter<KDListItemVIewHolder>() {
            @Override
            public KDListItemVIewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.kd_list_item, parent, false);
                KDListItemVIewHolder holder = new KDListItemVIewHolder(itemView);
                return holder;
            }

            @Override
            public void onBindViewHolder(KDListItemVIewHolder holder, int position) {
                KDEventListModel event = paginationX.getRecords().get(position);
                holder.bindMyExeEventData(event, position);
                // Routes the holder's finish actions to this fragment, which handles them in the
                // base class.
                holder.actionListener = KDMyExeEventListFragment.this;
                Global.SetTouchView(holder.itemView);
                holder.itemView.setOnClickListener(ListItemClickAction.getInstanceForEvent(getActivity(), view, event, MtaPoints.Quick_I_execute_click_node));

            }

            @Override
            public int getItemCount() {
                return paginationX.getLoadedTotalRecords();
            }
        }


                ;
    }

    @Override
    public void initQueryParams() {
        map.put("field", filed);
        map.put("orderBy", orderBy);
        map.put("pageIndex", paginationX.getShouldLoadPageIndex());
        map.put("pageSize", paginationX.getPageSize());
    }

    @Override
    public void getData() {
        KDService.getEventList(map).compose(this.<PaginationX<KDEventListModel>>bindToLifecycle()).subscribe(new DefaultLoyoSubscriber<PaginationX<KDEventListModel>>() {
            @Override
            public void onNext(PaginationX<KDEventListModel> pager) {
                success(pager);
            }

            @Override
            public void onError(Throwable error) {
                fail(error);
            }
        });
    }

    @Override
    public void initFilter() {
        if (mFilterMap == null) {
            mFilterMap = new HashMap<>(1);
        }
        mFilterMap.put("kd_status", new LableFilterViewStatusModel(false, new ArrayList<Integer>() {{
            add(0);
        }}, new ArrayList<FilterOption>(1) {{
            add(EventStatus.DOING);
        }}));
        FilterUtil.setLableMap(mFilterMap, map, "kd_status", "status");
        List<DropMenu> dropMenus = new ArrayList<>();
        TitleModel searchTitle = new TitleModel(TitleModel.Type.search, "搜索");
        dropMenus.add(new DefaultDropMenu(searchTitle, null, null, null));
        TitleModel seqTitle = new TitleModel(TitleModel.Type.common, "排序");
        dropMenus.add(new DefaultDropMenu(seqTitle,
                SingleOrderView.class,
                new OrderDataSetProvider(orderOptions, defaultSortIndex, defaultSortOptionIndex), new SingleOrderCallback() {
            @Override
            public void onSelectOption(int index, int orderIndex, OrderOption orderOption) {
                filed = orderOption.getFilterValue();
                orderBy = orderIndex == 0 ? "desc" : "asc";
                // The page is reset before initQueryParams so that the pageIndex written is the
                // first page.
                paginationX.setFirstPage();
                initQueryParams();
                ll_loading.setStatus(4);
                getData();
            }
        }, new OnSettingClickListener() {
            @Override
            public void setOnSettingClickListener(SingleOrderView singleOrderView) {
                // Opening the settings shows the saved default rather than the current sort.
                singleOrderView.setDefaultOrder(defaultSortIndex, defaultSortOptionIndex);
            }

            @Override
            public void setOnSettingFinishClickListener(int preOrderIndex, int orderOptionIndex) {
                setDefaultSort(preOrderIndex, orderOptionIndex);
            }
        }));
        TitleModel filterTitle = new TitleModel(TitleModel.Type.filtrate, "筛选");

        dropMenus.add(new DefaultDropMenu(filterTitle, null, null, null));
        menuAdapter = new DefaultMenuAdapter(getContext(), dropMenus);

        dropDownMenu.setMenuAdapter(menuAdapter);
        dropDownMenu.addOnSearchClickListener(new DropDownMenu.OnSearchClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(getContext(), KDEventListSearchActivity.class);
                // Tells the search screen how to fetch its data; value 1 is sent for this list.
                intent.putExtra("formPageDecideGetDataMethod", 1);
                startActivity(intent);
            }
        });
        dropDownMenu.setOnFilterClickListener(new DropDownMenu.OnFilterClickListener() {
            @Override
            public void onClick() {
                if (mFilterDialog == null) {
                    mFilterDialog = new KDEventFilterDialog(KDMyExeEventListFragment.class.getSimpleName());
                    mFilterDialog.setOnFilterSureCallBack(new onFilterSureCallBack() {
                        @Override
                        public void onSureFilter(Map<String, Object> data) {
                            // The confirmed choices are kept so the dialog shows them again next
                            // time it opens.
                            mFilterMap = data;
                            dealFilterData(data);
                            // The filter tab is highlighted only while some filter data is set.
                            if (null != data && !data.isEmpty()) {
                                dropDownMenu.setFilterColor(true);
                            } else {
                                dropDownMenu.setFilterColor(false);
                            }
                        }
                    });
                }
                mFilterDialog.setData(mFilterMap);
                // A second click while the dialog is shown closes it instead of showing it twice.
                if (mFilterDialog.isAdded()) {
                    mFilterDialog.dismiss();
                } else {
                    mFilterDialog.show(getChildFragmentManager(), "KDFlowFilterDialog");
                }
            }
        });
        // Highlighted from the start because the status filter is preset above.
        dropDownMenu.setFilterColor(true);
    }

    /**
     * 保存默认排序
     */
    private void setDefaultSort(final int preOrderIndex, final int orderOptionIndex) {
        // Builds the same "field|direction" form that getDefaultSortIndex parses; for example (1,
        // 1) gives "finishedAt|asc". The local default indexes change only after the server
        // accepts it. Clearing the cached settings makes later reads fetch the new value. The
        // list's current sort is not changed.
        String fieldValue = orderOptions[preOrderIndex].getFilterValue();
        String orderValue = orderOptionIndex == 0 ? "desc" : "asc";
        String value = fieldValue + "|" + orderValue;
        QueryDefaultSetting setting = new QueryDefaultSetting("003001001", value);
        showCommitLoading();
        ConfigCacheService.setDefault(setting).subscribe(new DefaultLoyoSubscriber<Object>(hud, "设置成功") {
            @Override
            public void onNext(Object o) {
                defaultSortIndex = preOrderIndex;
                defaultSortOptionIndex = orderOptionIndex;
                //清除顺序和默认缓存
                LoyoConfigCacheManager.getInstance().clear(LoyoConfigCacheKey.SetDefaultFragmentAndOrder);
            }
        });

    }

    private void dealFilterData(Map<String, Object> data) {
        //处理时间，流程名称，状态，是否超时
        FilterUtil.setTimeMap(data, map, "startAt", "endAt", "qType");
        FilterUtil.setMyExeLableMap(data, map, "kd_flow_name", "flowId");
        FilterUtil.setLableMap(data, map, "kd_status", "status");
        FilterUtil.setLableMap(data, map, "kd_flow_is_over_due", "isOverTime");
        paginationX.setFirstPage();
        initQueryParams();
        ll_loading.setStatus(4);
        getData();
    }

    @Subscribe
    public void onEventChange(FlowChangeEvent event) {
        // Only changes from the item opened from this list, whose session matches, are applied.
        // Each node of the returned flow updates every loaded record with the same id.
        if (event.session != null && event.session.equals(ListItemClickAction.getClickSessionId())) {
            KDFlowDetailModel data = event.data;
            if (data == null || data.eventNodes == null) return;
            for (KDEventInFlowModel node : data.eventNodes) {
                for (KDEventListModel e : paginationX.getRecords()) {
                    if (e.id.equals(node.id)) {
                        e.updateBy(node);
                    }
                }
            }

            refresh();
        }
    }

    /**
     * 跟进或签到完成回调
     */
    @Subscribe
    public void onVisitOrFollowup(VisitOrFollowupFinishEvent event) {
        // A follow-up ("flowup") finishes records of operate type 1 and a visit ("visit") those of
        // type 2, for the same customer only. Each match stores the follow-up or sign-in id. The
        // list redraws even if nothing matched.
        if (event.session != null && event.session.equals(ListItemClickAction.getClickSessionId())) {
            String customerId = event.data;
            if (TextUtils.isEmpty(customerId)) return;
            if ("flowup".equals(event.request)) {//是跟进
                for (KDEventListModel model : paginationX.getRecords()) {
                    if (1 == model.saleManageOperateType && customerId.equals(model.customerId)) {
                        model.status = EventStatus.FINISH;
                        model.saleManageOperateId = event.followOrSignId;
                    }
                }
            } else if ("visit".equals(event.request)) {//是签到
                for (KDEventListModel model : paginationX.getRecords()) {
                    if (2 == model.saleManageOperateType && customerId.equals(model.customerId)) {
                        model.status = EventStatus.FINISH;
                        model.saleManageOperateId = event.followOrSignId;
                    }
                }
            }
            refresh();
        }
    }

    @Subscribe
    public void DeleteFlowSuccessfulEvent(DeleteFlowSuccessfulEvent event) {
        // A deleted flow can affect any page, so the list is fetched again from page one with the
        // current filters.
        paginationX.setFirstPage();
        initQueryParams();
        getData();
    }

}
