/*
 * Shows the paged list of flows the user executes, with a saved default sort, a sort menu, a
 * filter dialog and a search entry. The constructor reads the saved sort from the settings list
 * into the sort fields. initQueryParams copies the sort and page into the inherited query map, and
 * getData fetches with whatever that map holds, passing the result to success or fail. A sort
 * choice or a confirmed filter resets to the first page, rebuilds the parameters, shows loading
 * and fetches again. EventBus handlers change loaded records in place when an event's session
 * matches the current click session, then refresh.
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
import com.mirevik.oa.v2.kuaidian.event.FlowChangeEvent;
import com.mirevik.oa.v2.kuaidian.event.VisitOrFollowupFinishEvent;
import com.mirevik.oa.v2.kuaidian.model.KDFlowDetailModel;
import com.mirevik.oa.v2.kuaidian.model.KDFlowListModel;
import com.mirevik.oa.v2.kuaidian.viewholder.KDListItemVIewHolder;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 快点--个人执行流程列表fragment
 */
public class KDMyExeFlowListFragment extends KDBaseListFragment<KDFlowListModel> {
    /**
     * orderBy and filed are sent as "orderBy" and "field"; they start as descending on the first
     * option and are replaced by the saved default or by a menu choice.
     */
    private String orderBy = "desc";
    private String filed = "startAt";
    private String flowId = "";
    private String status = FlowStatus.DOING.getFilterValue();
    private long startAt = -1;
    private long endAt = -1;
    private int qType = 0;
    /**
     * Created on the first filter tap and then reused, so its confirm callback is set only once.
     */
    private KDFlowFilterDialog mFilterDialog;
    /**
     * Saved default sort: defaultSortIndex indexes orderOptions and defaultSortOptionIndex is 0
     * for descending, 1 for ascending; they seed the sort menu and change only after the server
     * accepts a new default.
     */
    private int defaultSortIndex = 0;
    private int defaultSortOptionIndex = 0;
    private List<QueryDefaultSetting> settings;


    /**
     * The array order fixes the group positions that the menu callbacks and setDefaultSort index
     * into; each option's filter value is what gets sent as "field" and stored in the saved
     * default.
     */
    private OrderOption[] orderOptions = {
            new DefaultOrderOption("开始时间", "startAt", "从近到远", "从远到近"),
            new DefaultOrderOption("完成时间", "finishedAt", "从近到远", "从远到近"),
    };

    /**
     * Applies the saved default before any view exists, so the first query and the sort menu both
     * start from it.
     */
    public KDMyExeFlowListFragment(List<QueryDefaultSetting> settings) {
        this.settings = settings;
        getDefaultSortIndex(settings);
    }

    /**
     * Used when the system recreates the fragment; the field defaults for the sort are kept.
     */
    public KDMyExeFlowListFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        moduleName = "个我执行的流程";
        // keyType 3 is later handed to KDFlowFilterDialog.newInstance.
        keyType = 3;
    }
    /**
     * Takes the first setting whose key is "003001002" and parses its value as "field|direction",
     * then returns, so later entries with the same key are ignored; a null or empty list, or an
     * empty value, keeps the defaults. Example: "finishedAt|asc" splits into ["finishedAt","asc"],
     * matches option 1, sets defaultSortIndex 1 and filed "finishedAt", then
     * defaultSortOptionIndex 1 and orderBy "asc".
     */
    public void getDefaultSortIndex(List<QueryDefaultSetting> settings){
        if( settings != null && !settings.isEmpty()){
            for(QueryDefaultSetting setting : settings){
                if(TextUtils.equals(setting.getKey(),"003001002")){
                    String value = setting.getValue();
                    if(!TextUtils.isEmpty(value)){
                        // split takes a regex, so the pipe must be escaped; a first part that
                        // matches no option leaves the field and index unchanged.
                        String[] s = value.split("\\|");
                        for (int i = 0; i < orderOptions.length; i++) {
                            OrderOption option = orderOptions[i];
                            if (TextUtils.equals(option.getFilterValue(),s[0])) {
                                defaultSortIndex = i;
                                filed = orderOptions[i].getFilterValue();
                                break;
                            }
                        }
                        // A value with no "|" sets only the field; any second part other than
                        // exactly "desc" counts as ascending.
                        if (s.length > 1) {
                            defaultSortOptionIndex = TextUtils.equals(s[1], "desc") ? 0 : 1;
                            orderBy = defaultSortOptionIndex == 0 ? "desc" : "asc";
                        }
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void initQueryParams() {
        // Overwrites only the sort and page keys, so filter keys already in the map survive;
        // callers call setFirstPage first so pageIndex reflects the reset.
        map.put("field", filed);
        map.put("orderBy", orderBy);
        map.put("pageIndex", paginationX.getShouldLoadPageIndex());
        map.put("pageSize", paginationX.getPageSize());

    }

    @Override
    public RecyclerView.Adapter onSetAdapter() {
        return new RecyclerView.Adapter<KDListItemVIewHolder>() {
            @Override
            public KDListItemVIewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.kd_list_item, parent, false);
                KDListItemVIewHolder vh = new KDListItemVIewHolder(view);
                return vh;
            }

            @Override
            public void onBindViewHolder(final KDListItemVIewHolder holder, int position) {
                // Positions index straight into the paginated records, and the count below comes
                // from getLoadedTotalRecords.
                final KDFlowListModel item = paginationX.getRecords().get(position);
                Global.SetTouchView(holder.itemView);
                holder.bindMyExeFlowData(item, position);
                // The holder reports its item actions back to this fragment.
                holder.actionListener = KDMyExeFlowListFragment.this;
                // Passes the fragment view and the node-click tracking point for this list.
                holder.itemView.setOnClickListener(ListItemClickAction.getInstanceForFlow(getActivity(), view, item, MtaPoints.Quick_I_execute_click_node));
            }

            @Override
            public int getItemCount() {
                return paginationX.getLoadedTotalRecords();
            }
        };
    }

    @Override
    public void getData() {
        // Sends the map as it stands at call time; results go to the inherited success and errors
        // to fail.
        KDService.getMyExeFlowList(map).subscribe(new DefaultLoyoSubscriber<PaginationX<KDFlowListModel>>() {
            @Override
            public void onNext(PaginationX<KDFlowListModel> model) {
                success(model);
            }

            @Override
            public void onError(Throwable e) {
                fail(e);
            }
        });

    }

    @Override
    public void initFilter() {
        //filter过滤菜单
        if (mFilterMap == null) {
            // Created only when absent; the status entry below is written into it either way.
            mFilterMap = new HashMap<>(1);
        }
        //默认筛选状态实在进行中的
        mFilterMap.put("kd_status", new LableFilterViewStatusModel(false, new ArrayList<Integer>() {{
            add(1);
        }}, new ArrayList<FilterOption>(1) {{
            add(FlowStatus.DOING);
        }}));
        FilterUtil.setLableMap(mFilterMap, map, "kd_status", "status");
        // The menus are added in this order: search, sort, filter.
        List<DropMenu> menuList = new ArrayList<>();
        //增加搜索框模式
        TitleModel searchTitleModel = new TitleModel(TitleModel.Type.search, "搜索");
        DefaultDropMenu searchMenu = new DefaultDropMenu(searchTitleModel, null, null, null);
        menuList.add(searchMenu);
        TitleModel orderTitleModel = new TitleModel(TitleModel.Type.common, "排序");
        // The provider receives the saved default indices, so the sort menu opens on the saved
        // choice.
        DefaultDropMenu orderMenu = new DefaultDropMenu(orderTitleModel, SingleOrderView.class, new OrderDataSetProvider(orderOptions, defaultSortIndex, defaultSortOptionIndex),
                new SingleOrderCallback() {
                    @Override
                    public void onSelectOption(int groupPosition, int childPosition, OrderOption item) {
                        filed = item.getFilterValue();
                        // childPosition 0 means descending and any other means ascending, the same
                        // convention setDefaultSort uses.
                        orderBy = (childPosition == 0 ? "desc" : "asc");
                        paginationX.setFirstPage();
                        initQueryParams();
                        ll_loading.setStatus(4);
                        getData();
                    }
                }, new OnSettingClickListener() {
            @Override
            public void setOnSettingClickListener(SingleOrderView view) {
                // Opening the settings view preselects the saved default.
                view.setDefaultOrder(defaultSortIndex, defaultSortOptionIndex);
            }

            @Override
            public void setOnSettingFinishClickListener(int groupPosition, int childPosition) {
                // Saves the choice as the new default without changing the sort now in use.
                setDefaultSort(groupPosition, childPosition);
            }
        });
        menuList.add(orderMenu);
        TitleModel filrateTitleModel = new TitleModel(TitleModel.Type.filtrate, "筛选");
        DefaultDropMenu searchMenu1 = new DefaultDropMenu(filrateTitleModel, null, null, null);
        menuList.add(searchMenu1);
        menuAdapter = new DefaultMenuAdapter(getContext(), menuList);
        dropDownMenu.setMenuAdapter(menuAdapter);
        dropDownMenu.addOnSearchClickListener(new DropDownMenu.OnSearchClickListener() {
            @Override
            public void onClick() {
                //跳转搜索页面进行,不用display
                Intent intent = new Intent(getContext(), KDFlowListSearchActivity.class);
                intent.putExtra("formPageDecideGetDataMethod", 2);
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
                        public void onSureFilter(Map<String, Object> filterMap) {
                            // Kept so the next open shows this selection through setData.
                            mFilterMap = filterMap;
                            dealFilterData(filterMap);
                            if (filterMap != null && !filterMap.isEmpty()) {//根据有无筛选条件改变筛选按钮的颜色
                                dropDownMenu.setFilterColor(true);
                            } else {
                                dropDownMenu.setFilterColor(false);
                            }
                        }
                    });
                }
                // The dialog gets the latest selection on every tap; a tap while it is already
                // added closes it.
                mFilterDialog.setData(mFilterMap);
                if (mFilterDialog.isAdded()) {
                    mFilterDialog.dismiss();
                } else {
                    mFilterDialog.show(getChildFragmentManager(), "KDFlowFilterDialog");
                }
            }
        });
        // The filter button starts highlighted because the DOING status is preselected.
        dropDownMenu.setFilterColor(true);
    }

    /**
     * Writes the value in the "field|direction" form that getDefaultSortIndex parses, e.g. type 1
     * and order 1 give the second option's filter value followed by "|asc". The local filed and
     * orderBy shadow the fields, so the current sort is untouched.
     */
    private void setDefaultSort(int type, int order) {
        String filed = orderOptions[type].getFilterValue();
        String orderBy = order == 0 ? "desc" : "asc";
        QueryDefaultSetting setting = new QueryDefaultSetting("003001002", filed + "|" + orderBy);
        showCommitLoading();
        ConfigCacheService.setDefault(setting).subscribe(new DefaultLoyoSubscriber<Object>(hud, "设置成功") {
            @Override
            public void onNext(Object res) {
                // The indices are updated only on success, so a failed request keeps the old
                // default; the config cache entry is then cleared so the next read does not return
                // the old value.
                defaultSortIndex = type;
                defaultSortOptionIndex = order;
                LoyoConfigCacheManager.getInstance().clear(LoyoConfigCacheKey.SetDefaultFragmentAndOrder);
            }
        });
    }

    /**
     * Copies the dialog's time, flow name and status selections into the query map under the given
     * keys, with setMyExeLableMap handling flow name, then reloads from the first page the same
     * way a sort choice does.
     */
    private void dealFilterData(Map<String, Object> filterMap) {
        FilterUtil.setTimeMap(filterMap, this.map, "startAt", "endAt", "qType");
        FilterUtil.setMyExeLableMap(filterMap, this.map, "kd_flow_name", "flowId");
        FilterUtil.setLableMap(filterMap, this.map, "kd_status", "status");
        paginationX.setFirstPage();
        initQueryParams();
        ll_loading.setStatus(4);
        getData();
    }

    @Subscribe
    public void onFlowChange(FlowChangeEvent event) {
        //如果是点击列表的请求才刷新
        if (event.session != null && event.session.equals(ListItemClickAction.getClickSessionId())) {
            KDFlowDetailModel model = event.data;
            if (model != null) {
                // Every loaded record with the same id is updated in place, and nothing is fetched
                // again.
                for (KDFlowListModel item : this.paginationX.getRecords()) {
                    if (item.id.equals(model.id)) {
                        item.updateBy(model);
                    }
                }
                refresh();
            }
        }

    }

    @Subscribe
    public void onVisitOrFollowup(VisitOrFollowupFinishEvent finishEvent) {
        //如果是点击列表的请求才刷新
        if (finishEvent.session != null && finishEvent.session.equals(ListItemClickAction.getClickSessionId())) {
            // An empty customer id ends the handler without a refresh.
            String customerId = finishEvent.data;
            if (TextUtils.isEmpty(customerId)) {
                return;
            }
            // "flowup" finishes records of operate type 1 for this customer and "visit" finishes
            // type 2, storing the event's followOrSignId; any other request changes nothing but
            // still refreshes.
            if ("flowup".equals(finishEvent.request)) {
                //跟进完成
                for (KDFlowListModel item : this.paginationX.getRecords()) {
                    if (1 == item.saleManageOperateType && customerId.equals(item.customerId)) {
                        item.status = FlowStatus.FINISH;
                        item.saleManageOperateId = finishEvent.followOrSignId;
                    }
                }

            } else if ("visit".equals(finishEvent.request)) {
                //拜访完成
                for (KDFlowListModel item : this.paginationX.getRecords()) {
                    if (2 == item.saleManageOperateType && customerId.equals(item.customerId)) {
                        item.status = FlowStatus.FINISH;
                        item.saleManageOperateId = finishEvent.followOrSignId;
                    }
                }
            }
            refresh();
        }
    }
}
