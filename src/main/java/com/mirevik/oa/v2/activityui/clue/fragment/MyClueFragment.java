/*
 * Shows the user's own sales clues as a paged list, under a drop-down bar with search, sort and
 * filter entries. onCreateView reads the stored default sort from the arguments before it builds
 * the view, so both the first request and the sort menu start from that default. Sort choices,
 * confirmed filters and reloads each restart paging at the first page and call getData. getData
 * sends the shared request map, and XPaginationLoyoSubscriber feeds the response into xPagination.
 * Clue events delivered on the event bus change the loaded records in place rather than reloading
 * the list.
 */
package com.mirevik.oa.v2.activityui.clue.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.xrecyclerview.LoyoLoadingListener;
import com.mirevik.library.view.xrecyclerview.LoyoRecyclerView;
import com.mirevik.library.view.xrecyclerview.XPagination;
import com.mirevik.oa.common.utils.MtaPoints;
import com.mirevik.oa.common.utils.MtaTool;
import com.mirevik.oa.filtermenu3.FilterUtil;
import com.mirevik.oa.filtermenu3.filter.ClueFilterDialog;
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
import com.mirevik.oa.v2.activityui.clue.ClueSearchOrPickerActivity;
import com.mirevik.oa.v2.activityui.clue.adapter.MyClueAdapter;
import com.mirevik.oa.v2.activityui.clue.api.ClueService;
import com.mirevik.oa.v2.activityui.clue.common.ClueType;
import com.mirevik.oa.v2.activityui.clue.event.ClueRushEvent;
import com.mirevik.oa.v2.activityui.clue.model.ClueListItem;
import com.mirevik.oa.v2.activityui.clue.model.ClueSales;
import com.mirevik.oa.v2.base.BaseFragment;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheKey;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.cache.config.api.ConfigCacheService;
import com.mirevik.oa.v2.cache.config.model.QueryDefaultSetting;
import com.mirevik.oa.v2.clue.activity.ClueDetailActivity;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.network.XPaginationLoyoSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的线索页
 */
public class MyClueFragment extends BaseFragment implements LoyoLoadingListener{

    /**
     * 列表加载管理器
     */
    private XPagination<ClueListItem> xPagination = new XPagination<>();

    /**
     * 我的线索Adapter
     */
    private MyClueAdapter adapter;

    /**
     * Sort field and direction sent with every list request. They start as createdAt descending
     * and can be replaced by the stored default or by a choice in the sort menu.
     */
    private String field = "createdAt";
    private String order = "desc";

    // 默认排序项下标与排序方向下标
    private int defaultSortIndex = 1, defaultSortOptionIndex = 0;

    // 排序选项
    private OrderOption[] orderOptions = new OrderOption[]{
            new DefaultOrderOption("跟进时间", "lastActAt", "从近到远", "从远到近"),
            new DefaultOrderOption("创建时间", "createdAt", "从近到远", "从远到近"),
    };

    /**
     * Inflated once and kept, so later onCreateView calls return the same view without rebuilding
     * the list or the menus.
     */
    private View mView;

    /**
     * 筛选数据
     */
    public Map<String, Object> mFilterMap;
    /**
     * 筛选框
     */
    ClueFilterDialog mFilterDialog;

    private LoadingLayout ll_loading;

    private LoyoRecyclerView mRecyclerView;
    private Intent mIntent;

    private DefaultMenuAdapter menuAdapter;
    private DropDownMenu filterMenu;
    /**
     * Default query settings passed in the arguments under "settings". Only the entry with the
     * clue sort key is used.
     */
    private List<QueryDefaultSetting> settings;
    /**
     * The default sort is parsed before initView and loadFilterOptions. This ordering is what
     * makes the first getData call and the sort menu's initial selection use the stored default.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (getArguments() != null) {
            settings = (List<QueryDefaultSetting>) getArguments().getSerializable("settings");
            getDefaultSortIndex(settings);
        }
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_my_clue, null);
            initView(mView);
            loadFilterOptions();
        } else {
            // When the view is reused, only the list reference is looked up again, because
            // onDestroy clears it.
            mRecyclerView = (LoyoRecyclerView) mView.findViewById(R.id.lv_list);
        }
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check lets onDestroy run when the list was never set up, or run a second time,
        // without failing.
        if(mRecyclerView != null){
            mRecyclerView.destroy();
            mRecyclerView = null;
        }
    }

    /**
     * Uses the first setting whose key is "002001001" and reads its value as field|direction.
     * Example: "lastActAt|asc" splits into lastActAt and asc. The first option matches, so
     * defaultSortIndex becomes 0 and field becomes lastActAt; asc then gives direction index 1 and
     * order asc. A field that matches no option leaves the index and field unchanged, and a value
     * without a pipe leaves the direction unchanged.
     */
    public void getDefaultSortIndex(List<QueryDefaultSetting> queryDefaultSettings) {
        int orderType;
        if (queryDefaultSettings != null && !queryDefaultSettings.isEmpty()) {
            for (QueryDefaultSetting setting : queryDefaultSettings) {
                //包含线索排序的key就设置自定义默认排序
                if (TextUtils.equals(setting.getKey(), "002001001")) {
                    // This local variable shadows the order field, which is why the assignment
                    // further down writes this.order.
                    String order = setting.getValue();
                    if (!TextUtils.isEmpty(order)) {
                        // The pipe is escaped because split takes a regular expression.
                        String[] res = order.split("\\|");
                        //找到key
                        for (int i = 0; i < orderOptions.length; i++) {
                            if (TextUtils.equals(orderOptions[i].getFilterValue(), res[0])) {
                                defaultSortIndex = i;
                                this.field  =orderOptions[i].getFilterValue();
                                break;
                            }
                        }
                        // The direction part is optional. Only the exact text desc selects
                        // descending; any other text counts as ascending.
                        if(res.length>1){
                            //降序
                            if(TextUtils.equals(res[1], "desc")){
                                orderType = 0;
                            }else{
                                //升序
                                orderType = 1;
                            }
                            //1升序，0降序
                            defaultSortOptionIndex = orderType;
                            this.order = defaultSortOptionIndex == 0 ? "desc" : "asc";
                        }

                    }
                    // Returns after the first setting with the sort key, so later entries with the
                    // same key are ignored, even when this entry's value is empty.
                    return;
                }
            }
        }
    }
    /**
     * 加载搜索、排序和筛选菜单
     */
    private void loadFilterOptions() {
        // The menu order is search, sort, filter. The search and filter entries have no view,
        // provider or callback; the listeners registered on filterMenu below handle them.
        List<DropMenu> menuList = new ArrayList<>();
        menuList.add(new DefaultDropMenu(new TitleModel(TitleModel.Type.search, "搜索"), null, null, null));
        // The sort provider starts on the stored default option and direction, so onCreateView
        // must parse the settings before this runs.
        menuList.add(new DefaultDropMenu(
                new TitleModel(TitleModel.Type.common, "排序"),
                SingleOrderView.class,
                new OrderDataSetProvider(orderOptions, defaultSortIndex, defaultSortOptionIndex),
                new SingleOrderCallback() {
                    // Direction index 0 is the first label of each option ("从近到远") and maps to
                    // desc; any other index maps to asc. Paging then restarts at the first page so
                    // the list reloads under the new sort.
                    @Override
                    public void onSelectOption(int menuIndex, int selectIndex, OrderOption option) {
                        //降序
                        if(selectIndex==0){
                            order = "desc";
                        }
                        //升序
                        else
                            order = "asc";
                        field = option.getFilterValue();
                        xPagination.setFirstPage();
                        ll_loading.setStatus(4);
                        getData();
                    }
                },new OnSettingClickListener() {
                    @Override
                    public void setOnSettingClickListener(SingleOrderView singleOrderView) {
                        // Opening the settings view preselects the saved default, not the sort
                        // currently applied.
                        singleOrderView.setDefaultOrder(defaultSortIndex, defaultSortOptionIndex);
                    }
                    @Override
                    public void setOnSettingFinishClickListener(int selectIndex, int selectOptionIndex) {
                        // Confirming in the settings view stores a new default on the server. It
                        // does not change the sort of the current list.
                        setDefaultSort(selectIndex,selectOptionIndex);
                    }
                }));
        menuList.add(new DefaultDropMenu(new TitleModel(TitleModel.Type.filtrate, "筛选"), null, null, null));
        menuAdapter = new DefaultMenuAdapter(mActivity, menuList);
        filterMenu.setMenuAdapter(menuAdapter);

        filterMenu.addOnSearchClickListener(new DropDownMenu.OnSearchClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(mActivity,ClueSearchOrPickerActivity.class);
                ClueType clueType = ClueType.MY_CLUE;
                MtaTool.trackCustomKVEvent(MtaPoints.Sales_leads_search_click);
                intent.putExtra("type",clueType);
                intent.putExtra("jumpNewPage", true);
                intent.putExtra("class", ClueDetailActivity.class);
                startActivity(intent);
            }
        });
        filterMenu.setOnFilterClickListener(new DropDownMenu.OnFilterClickListener(){
            @Override
            public void onClick() {
                //点击筛选
                MtaTool.trackCustomKVEvent(MtaPoints.Sales_leads_click_the_filter_button);
                // The dialog is created once and reused, so the confirm callback is registered
                // only on the first click.
                if (mFilterDialog == null) {
                    mFilterDialog = new ClueFilterDialog();
                    mFilterDialog.setOnFilterSureCallBack(new onFilterSureCallBack() {
                        @Override
                        public void onSureFilter(Map<String, Object> result) {
                            // Keeps the result so the dialog can reopen with it, and applies it to
                            // the request map before reloading.
                            mFilterMap = result;
                            dealFilterData(result);
                            //筛选有值的切换颜色
                            if(!result.isEmpty()){
                                // The filter title is highlighted only while the confirmed result
                                // holds at least one value.
                                filterMenu.setFilterColor(true);
                            }else{
                                filterMenu.setFilterColor(false);
                            }
                        }
                    });
                }
                // The last confirmed result is passed in each time the dialog opens. mFilterMap
                // stays null until the first confirm.
                mFilterDialog.setData(mFilterMap);
                // A click while the dialog is already added closes it instead of showing it a
                // second time.
                if(mFilterDialog.isAdded()){
                  mFilterDialog.dismiss();
                }else{
                  mFilterDialog.show(getChildFragmentManager(), "ClueFilterDialog");
                }

            }
        });
    }

    /*
     * 获取页面下拉菜单
     */
    @Override
    public DropDownMenu getFilterMenu() {
        return filterMenu;
    }
    /**
     * 设置默认排序
     */
    private void setDefaultSort(final int selectIndex, final int selectOptionIndex) {
        // Builds the same field|direction string that getDefaultSortIndex parses. For example,
        // selectIndex 1 with option 0 gives "createdAt|desc".
        String value = orderOptions[selectIndex].getFilterValue() + "|" + (selectOptionIndex == 0 ? "desc" : "asc");
        final QueryDefaultSetting setting = new QueryDefaultSetting("002001001", value);
        showCommitLoading();
        ConfigCacheService.setDefault(setting).subscribe(new DefaultLoyoSubscriber<Object>(hud, "设置成功") {
            @Override
            public void onNext(Object response) {
                // The local defaults change only after the server accepts the setting, so a failed
                // request leaves the menu's default as it was. After that, the cached
                // default-settings entry is cleared.
                defaultSortIndex = selectIndex;
                defaultSortOptionIndex = selectOptionIndex;
                //清除缓存
                LoyoConfigCacheManager.getInstance().clear(LoyoConfigCacheKey.SetDefaultFragmentAndOrder);
            }
        });
    }


    /**
     * Request parameters shared by all list requests. Filter values written here stay in place
     * across page loads, and getData adds the paging and sort keys to this same map.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * FilterUtil writes each filter group from the dialog result into map under the key names
     * given. The list then restarts from the first page.
     */
    private void dealFilterData(Map<String, Object> result) {
        FilterUtil.setTimeMap(result,map,"startAt", "endAt","qType");
        FilterUtil.setRegionMap(result,map);
        FilterUtil.setLableMap(result,map,"clue_labels","statusList");
        FilterUtil.setGetTagsMap(result,map,"custom_tag_data","tagsParams");
        xPagination.setFirstPage();
        ll_loading.setStatus(4);
        getData();
    }
    private void initView(View view) {
        ll_loading = (LoadingLayout) view.findViewById(R.id.progress_layout);
        ll_loading.setStatus(4);
        ll_loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // A reload from the loading layout restarts paging at the first page.
                xPagination.setFirstPage();
                ll_loading.setStatus(4);
                getData();
            }
        });
        mRecyclerView = view.findViewById(R.id.lv_list);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addHeaderView(getListNumView());
        // xPagination is bound to the list, the loading layout and the count header so it can
        // update them from responses. The header text is the given format with the total filled
        // in.
        xPagination.setupLoyoRecyclerView(mRecyclerView);
        xPagination.setupWithLoadingLayout(ll_loading);
        xPagination.setTvListNum(getListNumTextView(), "共%s条销售线索");

        mRecyclerView.setEmptyView(ll_loading);

        adapter = new MyClueAdapter(requireActivity());
        adapter.setData(xPagination.getRecords());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MtaTool.trackCustomKVEvent(MtaPoints.Sales_leads_click_on_any_clue_node);
                //进入详情界面
                mIntent = new Intent();
                // Passes the clicked record's id as extra_id, with is_team false for this personal
                // list.
                mIntent.putExtra("is_team", false);
                //传递线索id
                mIntent.putExtra("extra_id", xPagination.getRecords().get(position).id);
                mIntent.setClass(mActivity, ClueDetailActivity.class);
                startActivity(mIntent);
            }
        });
        ll_loading.setStatus(4);
        getData();
        // filterMenu is assigned only here, at the end, so loadFilterOptions must run after
        // initView. The getData call above does not use the menu.
        filterMenu=view.findViewById(R.id.drop_down_menu);
    }

    /**
     * 获取列表数据
     */
    private void getData() {
        // pageIndex is the page xPagination expects next. It is the first page after setFirstPage,
        // which is why every reload calls setFirstPage before getData.
        map.put("pageIndex", xPagination.getShouldLoadPageIndex());
        map.put("pageSize", xPagination.getPageSize());
        map.put("field", field);
        map.put("order", order);
        ClueService.getMyClueListNew(map)
                .subscribe(new XPaginationLoyoSubscriber(xPagination));
    }
    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts at the first page. Load-more keeps the paging position, so the
        // next page is requested.
        xPagination.setFirstPage();
        getData();
    }

    @Override
    public void onLoadMore() {
        getData();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ClueRushEvent(ClueRushEvent event) {
        ClueSales clueSales = event.data;
        switch (event.eventCode) {
            case ClueRushEvent.EVENT_CODE_ADD_CLUE:
                //添加线索
                if (clueSales != null) {
                    // Adding needs a payload. The new clue is copied into a list item, placed at
                    // the top, the total and count label go up by one, and the list scrolls to the
                    // top.
                    ll_loading.setStatus(0);
                    ClueListItem item=new ClueListItem();
                    item.id=clueSales.id;
                    item.name=clueSales.name;
                    item.companyName=clueSales.companyName;
                    item.lastActAt=clueSales.lastActAt;
                    item.responsorName=clueSales.responsorName;
                    item.cellphone=clueSales.cellphone;
                    item.tel=clueSales.tel;
                    xPagination.getRecords().add(0, item);
                    xPagination.totalRecords++;
                    setListNum("条销售线索", xPagination.totalRecords);
                    adapter.notifyDataSetChanged();
                    mRecyclerView.smoothScrollToPosition(0);
                }
                break;
            case ClueRushEvent.EVENT_CODE_EDIT_CLUE:
            case ClueRushEvent.EVENT_CODE_FLOW_RECORDS:
                //编辑
                for (ClueListItem tempClueSale : xPagination.getRecords()) {
                    // Matches on event.session rather than the payload id, copies the payload
                    // fields into the first loaded item with that id, and stops there. No match
                    // leaves the list unchanged.
                    if (TextUtils.equals(tempClueSale.id, event.session)) {
                        tempClueSale.id=clueSales.id;
                        tempClueSale.name=clueSales.name;
                        tempClueSale.companyName=clueSales.companyName;
                        tempClueSale.lastActAt=clueSales.lastActAt;
                        tempClueSale.responsorName=clueSales.responsorName;
                        tempClueSale.cellphone=clueSales.cellphone;
                        tempClueSale.tel=clueSales.tel;
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
                break;
            case ClueRushEvent.EVENT_CODE_DELETE_CLUE:
            case ClueRushEvent.EVENT_CODE_CLUE_TO_CUSTOMER:
                //销售线索删除和转为客户
                for (ClueListItem tempClueSale : xPagination.getRecords()) {
                    // Removes the first item whose id equals event.session. The return right after
                    // the removal means the for-each iterator is never advanced over the changed
                    // list.
                    if (TextUtils.equals(tempClueSale.id, event.session)) {
                        xPagination.getRecords().remove(tempClueSale);
                        xPagination.totalRecords--;
                        setListNum("条销售线索", xPagination.totalRecords);
                        adapter.notifyDataSetChanged();
                        // The loading layout's status is chosen by whether any record remains
                        // after the removal.
                        if (xPagination.isEmpty()) {
                            ll_loading.setStatus(1);
                        } else {
                            ll_loading.setStatus(0);
                        }
                        return;
                    }
                }
                break;
        }
    }

}
