/*
 * Shows a paged list of follow-up records with search, sort and filter menus above it. Fragment
 * arguments seed one shared request map with time range, method, user, xpath and module code.
 * getData adds paging and sort keys to that map and passes it to FollowUpFragPresenterImpl, and
 * results return through getListDataSuccesseEmbl. Both the sort menu and the filter dialog change
 * the request, reset paging to the first page and reload. The default sort is stored remotely
 * under setting key "005002009001" and read back when the view is created.
 */
package com.mirevik.oa.v2.home.dashboard.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.xrecyclerview.LoyoRecyclerView;
import com.mirevik.library.view.xrecyclerview.XPagination;
import com.mirevik.oa.filtermenu.menu.FilterOption;
import com.mirevik.oa.filtermenu3.FilterUtil;
import com.mirevik.oa.filtermenu3.filter.DashBoardCallFollowFilterDialog;
import com.mirevik.oa.filtermenu3.filter.SiginFilterDialog;
import com.mirevik.oa.filtermenu3.filter.callback.onFilterSureCallBack;
import com.mirevik.oa.filtermenu3.filter.model.LableFilterViewStatusModel;
import com.mirevik.oa.filtermenu3.menu.DropDownMenu;
import com.mirevik.oa.filtermenu3.menu.adpter.DefaultMenuAdapter;
import com.mirevik.oa.filtermenu3.menu.callback.SingleOrderCallback;
import com.mirevik.oa.filtermenu3.menu.dataprovider.OrderDataSetProvider;
import com.mirevik.oa.filtermenu3.menu.model.DefaultDropMenu;
import com.mirevik.oa.filtermenu3.menu.model.DropMenu;
import com.mirevik.oa.filtermenu3.menu.model.OrderOption;
import com.mirevik.oa.filtermenu3.menu.model.TitleModel;
import com.mirevik.oa.filtermenu3.menu.utils.OnSettingClickListener;
import com.mirevik.oa.filtermenu3.menu.view.SingleOrderView;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.callrecorder.service.SmartCallService;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.activityui.customer.model.CustomerFollowUpmodel;
import com.mirevik.oa.v2.activityui.followup.adapter.FollowUpAdapter;
import com.mirevik.oa.v2.activityui.followup.common.CallCustomerType;
import com.mirevik.oa.v2.activityui.followup.event.FollowUpAdditionalEvent;
import com.mirevik.oa.v2.activityui.followup.fragment.BaseFollowUpFragment;
import com.mirevik.oa.v2.activityui.followup.model.FollowUp;
import com.mirevik.oa.v2.activityui.followup.persenter.impl.FollowUpFragPresenterImpl;
import com.mirevik.oa.v2.activityui.followup.viewcontrol.AudioPlayCallBack;
import com.mirevik.oa.v2.activityui.followup.viewcontrol.CustomerFollowUpView;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.base.BaseFollowSearchActivity;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheKey;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.cache.config.api.ConfigCacheService;
import com.mirevik.oa.v2.cache.config.model.QueryDefaultSetting;
import com.mirevik.oa.v2.customermanagement.fragment.CustomerChildFragment;
import com.mirevik.oa.v2.customview.CommentRecordView;
import com.mirevik.oa.v2.home.dashboard.common.DashboardType;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.tool.AnimationUtil;
import com.mirevik.oa.v2.tool.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DashBoardCallAssistantFragment extends BaseFollowUpFragment<CustomerFollowUpmodel> implements CustomerFollowUpView, AudioPlayCallBack {

    /**
     * Android recreates fragments through a public no-argument constructor; this one passes a null
     * customer, id 0 and no listener or sort field.
     */
    public DashBoardCallAssistantFragment() {
        super(null, 0, null, null);
    }

    public DashBoardCallAssistantFragment(Customer customer, int customerId, CustomerChildFragment.OnTotalCountChangeListener onTotalCountChangeListener, String followSortField) {
        super(customer, customerId, onTotalCountChangeListener, followSortField);
    }

    private int length = 0;
    /**
     * Read from the "followCustomerType" argument; its filter value becomes the request's "method"
     * key.
     */
    private CallCustomerType mCustomerType;
    /**
     * Request parameters shared by getData, the search screen and filter handling; keys set in
     * initIntentData persist, while getData overwrites its own keys on each call.
     */
    HashMap<String, Object> map = new HashMap<>();
    /**
     * Created on the first filter click and reused afterwards, so its callback is registered only
     * once.
     */
    private DashBoardCallFollowFilterDialog mFilterDialog;
    /**
     * Text appended in parentheses to the record-count label after each load.
     */
    private String headStr;

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        // The view is inflated only once, and later calls return the cached view. The order
        // matters: sort defaults must be parsed before loadFilterOptions builds the sort provider
        // from them, initView must assign filterMenu before loadFilterOptions uses it, and
        // initIntentData must fill the request map before initPageData.
        if (this.mView == null) {
            this.mView = paramLayoutInflater.inflate(R.layout.fragment_followup_team, null);
            getDefaultSortIndex(settings);
            initView(mView);
            loadFilterOptions();
            initIntentData();
            initPageData();
        }
        return mView;
    }

    /**
     * Looks for setting "005002009001", whose value has the form "field|desc" or "field|asc". The
     * field part sets defaultSortIndex and field only if it equals an orderOptions filter value;
     * otherwise both keep their old values. The direction part, when present, maps "desc" to
     * option index 0 and anything else to 1. Example: "x|asc" with orderOptions[2] valued "x"
     * gives defaultSortIndex 2, defaultSortOptionIndex 1 and orderBy "asc". Null or empty settings
     * change nothing.
     */
    public void getDefaultSortIndex(List<QueryDefaultSetting> settings) {
        if (settings == null || settings.isEmpty())
            return;

        for (QueryDefaultSetting setting : settings) {
            if (TextUtils.equals(setting.getKey(), "005002009001")) {
                if (!TextUtils.isEmpty(setting.getValue())) {
                    // stored as "field|desc" or "field|asc"
                    String sortString = setting.getValue();
                    // The pipe is escaped because split takes a regular expression; a value with
                    // no pipe yields one element, and the direction keeps its default.
                    String sortInfos[] = sortString.split("\\|");
                    for (int i = 0; i < orderOptions.length; i++) {
                        if (TextUtils.equals(orderOptions[i].getFilterValue(), sortInfos[0])) {
                            defaultSortIndex = i;
                            field = orderOptions[i].getFilterValue();
                            break;
                        }
                    }
                    if (sortInfos.length > 1) {
                        defaultSortOptionIndex = TextUtils.equals(sortInfos[1], "desc") ? 0 : 1;
                        orderBy = defaultSortOptionIndex == 0 ? "desc" : "asc";
                    }
                }
                // Stops at the first entry with the key, even when its value is empty.
                break;
            }
        }
    }

    @Override
    public void initView(View paramView) {
        ll_loading = ((LoadingLayout) paramView.findViewById(R.id.ll_loading));
        ll_loading.setStatus(4);
        ll_loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {

            @Override
            public void onReload(View v) {
                initPageData();
            }
        });
        mPresenter = new FollowUpFragPresenterImpl(this, getActivity());
        filterMenu = (DropDownMenu) paramView.findViewById(R.id.drop_down_menu);
        layout_bottom_voice = (LinearLayout) paramView.findViewById(R.id.layout_bottom_voice);
        mRecyclerView = (LoyoRecyclerView) paramView.findViewById(R.id.lv_list);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.addHeaderView(getListNumView());
        // The format's %s is filled in by the pagination; getListDataSuccesseEmbl later appends
        // headStr to this text.
        mPagination.setTvListNum(getListNumTextView(), "共%s个快启通讯助手");
        // The loading layout also serves as the empty view, so its status decides what shows when
        // the list has no rows.
        mRecyclerView.setEmptyView(ll_loading);
        mRecyclerView.setLoadingListener(this);
        mCommentRecordView = (CommentRecordView) paramView.findViewById(R.id.commentRecordView);
        mCommentRecordView.setRecordUUID(uuid);
        mCommentRecordView.setOnCommentCallBackListener(this);
        Utils.btnSpcHideForRecyCus(getActivity(), this.mRecyclerView, mCommentRecordView, null);
    }

    protected void initIntentData() {
        if (getArguments() != null) {
            DashboardType dashboardType = (DashboardType) getArguments().getSerializable("DashboardType");
            if (dashboardType != null) {
                // Each sales dashboard type listed here sets method to "2", and any other type
                // reads a "customerType" argument instead; xpath and userId are read here only
                // when a DashboardType argument exists.
                if (dashboardType == DashboardType.SALE_FOLLOWUP || dashboardType == DashboardType.SALE_CELL_RECORD || dashboardType == DashboardType.SALE_SMART_CALL || dashboardType == DashboardType.SALE_SMART_PHONE
                        || dashboardType == DashboardType.SALE_RETURN_CALL || dashboardType == DashboardType.SALE_RETURN_CALL2 || dashboardType == DashboardType.SALE_SIP_CALL || dashboardType == DashboardType.SALE_CALL_ASSISTANT) {
                    method = "2";
                    new LableFilterViewStatusModel(false, new ArrayList<Integer>() {
                        {
                            add(0);
                        }
                    }, new ArrayList<FilterOption>() {
                        {
                            add(CallCustomerType.SALES_LEAD);
                        }
                    });
                } else {
                    int typeCustomer = 0;
                    if (getArguments() != null) {
                        typeCustomer = getArguments().getInt("customerType", 0);
                    }
                    if (typeCustomer == 1) {
                        new LableFilterViewStatusModel(false, new ArrayList<Integer>() {
                            {
                                add(1);
                            }
                        }, new ArrayList<FilterOption>() {
                            {
                                add(CallCustomerType.DEV_CUSTOMER);
                            }
                        });

                    } else if (typeCustomer == 2) {
                        new LableFilterViewStatusModel(false, new ArrayList<Integer>() {
                            {
                                add(2);
                            }
                        }, new ArrayList<FilterOption>() {
                            {
                                add(CallCustomerType.SIGNIN_CUSTOMER);
                            }
                        });
                    }
                }
                if (getArguments() != null) {
                    xPath = getArguments().getString("xpath", "");
                    userId = getArguments().getString("userId", "");
                }
            }
        }
        // These arguments are read whatever the DashboardType is; userId is read again here
        // without a default and replaces the value set above.
        mCustomerType = (CallCustomerType) getArguments().getSerializable("followCustomerType");
        // Bundle.getLong returns 0 for a missing key, so only an explicit -1 keeps startAt or
        // endAt out of the request map.
        startAt = getArguments().getLong("startAt");
        endAt = getArguments().getLong("endAt");
        headStr = getArguments().getString("headerStr");
        userId = getArguments().getString("userId");
        if (startAt != -1) {
            map.put("startAt", startAt);
        }
        if (endAt != -1) {
            map.put("endAt", endAt);
        }
        // The request's "method" key comes only from followCustomerType, not from the method field
        // set above.
        if (mCustomerType != null) {
            map.put("method", mCustomerType.getFilterValue());
        }
        // The search screen is opened with this same module code "0208".
        map.put("moduleCode", "0208");
    }

    @Override
    public void loadFilterOptions() {
        if (mFilterMap == null) {
            mFilterMap = new HashMap<>(1);
        }
        // Menus appear in list order: search, sort, filter. Search and filter get no inner view or
        // provider because the listeners registered below handle their clicks.
        List<DropMenu> menuList = new ArrayList<DropMenu>();
        /** search menu. */
        TitleModel filterTitleModel = new TitleModel(TitleModel.Type.search, "搜索");
        menuList.add(new DefaultDropMenu(filterTitleModel, null, null, null));

        /** sort menus. */
        TitleModel sortTitle = new TitleModel(TitleModel.Type.common, "排序");
        Class<SingleOrderView> innerViewSort = SingleOrderView.class;
        // Built from the defaults parsed in getDefaultSortIndex, so the sort menu opens on the
        // stored choice.
        OrderDataSetProvider dataProvider = new OrderDataSetProvider(orderOptions, defaultSortIndex, defaultSortOptionIndex);
        menuList.add(new DefaultDropMenu(sortTitle, innerViewSort, dataProvider, new SingleOrderCallback() {
            @Override
            public void onSelectOption(int dataSetIndex, int selectedIndex, OrderOption option) {
                // Option index 0 means descending and 1 ascending, matching the stored setting
                // format; the pagination is reset to its first page before getData reads the page
                // index.
                field = option.getFilterValue();
                orderBy = selectedIndex == 0 ? "desc" : "asc";
                stopRecords();
                mPagination.setFirstPage();
                ll_loading.setStatus(4);
                getData();
            }
        }, new OnSettingClickListener() {
            @Override
            public void setOnSettingClickListener(SingleOrderView singleOrderView) {
                // Opening the settings panel shows the saved default, and finishing it stores the
                // new one through setDefaultSort.
                singleOrderView.setDefaultOrder(defaultSortIndex, defaultSortOptionIndex);
            }

            @Override
            public void setOnSettingFinishClickListener(int dataIndex, int optionIndex) {
                setDefaultSort(dataIndex, optionIndex);
            }
        }));

        /**filter menu.**/
        TitleModel filterModel = new TitleModel(TitleModel.Type.filtrate, "筛选");
        menuList.add(new DefaultDropMenu(filterModel, null, null, null));

        menuAdapter = new DefaultMenuAdapter(mActivity, menuList);
        filterMenu.setMenuAdapter(menuAdapter);
        filterMenu.addOnSearchClickListener(new DropDownMenu.OnSearchClickListener() {
            @Override
            public void onClick() {
                // Hands the search screen the request map as built so far, together with module
                // code "0208".
                BaseFollowSearchActivity.start(10, mActivity, "0208", map);
            }
        });
        filterMenu.setOnFilterClickListener(new DropDownMenu.OnFilterClickListener() {
            @Override
            public void onClick() {

                // The dialog is kept across clicks, and each click loads it with the last accepted
                // filter map; a click while it is added closes it instead of showing it again.
                if (mFilterDialog == null) {
                    mFilterDialog = new DashBoardCallFollowFilterDialog();
                    mFilterDialog.setOnFilterSureCallBack(new onFilterSureCallBack() {
                        @Override
                        public void onSureFilter(Map<String, Object> filterMap) {
                            // The accepted map is kept so the next opening restores it, and the
                            // filter tab is coloured only when at least one filter is set.
                            mFilterMap = filterMap;
                            dealFilterData(filterMap);
                            getData();
                            if (!filterMap.isEmpty()) {
                                filterMenu.setFilterColor(true);
                            } else {
                                filterMenu.setFilterColor(false);
                            }
                        }
                    });
                }
                mFilterDialog.setData(mFilterMap);
                if (mFilterDialog.isAdded()) {
                    mFilterDialog.dismiss();
                } else {
                    mFilterDialog.show(getChildFragmentManager(), SiginFilterDialog.class.getSimpleName());
                }
            }
        });
    }

    /**
     * Writes the same "field|desc" or "field|asc" format that getDefaultSortIndex parses, for
     * example "x|desc" for option 0. The local default indices change only in onNext, after the
     * server accepts the setting, and the cached entry for default settings is cleared so that a
     * later read fetches fresh values.
     */
    private void setDefaultSort(int dataIndex, int optionIndex) {
        String sort = orderOptions[dataIndex].getFilterValue() + "|" + (optionIndex == 0 ? "desc" : "asc");
        QueryDefaultSetting setting = new QueryDefaultSetting("005002009001", sort);
        showCommitLoading();
        ConfigCacheService.setDefault(setting).subscribe(new DefaultLoyoSubscriber<Object>(hud, "设置成功") {
            @Override
            public void onNext(Object o) {
                defaultSortIndex = dataIndex;
                defaultSortOptionIndex = optionIndex;
                LoyoConfigCacheManager.getInstance().clear(LoyoConfigCacheKey.SetDefaultFragmentAndOrder);
            }
        });
    }


    /**
     * Passes the dialog's map and the request map to FilterUtil with the callMin/callMax key pair,
     * then resets paging just as a sort change does; the caller runs getData afterwards.
     */
    private void dealFilterData(Map<String, Object> map) {
        FilterUtil.setTwoInputMap(map, this.map, "callMin", "callMax");
        stopRecords();
        mPagination.setFirstPage();
        ll_loading.setStatus(4);
    }

    @Override
    protected void initAdapter() {
        // The adapter is created once over followUpList, and later calls only signal that the list
        // changed.
        if (mAdapter == null) {
            mAdapter = new FollowUpAdapter(false, (BaseActivity) getActivity(), this, this, followUpList);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getData() {
        // Paging, sort and identity keys are rewritten on every call so that each request carries
        // the current page and sort; visitType stays fixed at 13.
        map.put("userId", userId);
        map.put("xpath", xPath);
        map.put("split", true);
        int pageIndex = mPagination.getShouldLoadPageIndex();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", mPagination.getPageSize());
        map.put("visitType", 13);
        map.put("field", field);
        map.put("orderBy", orderBy);
        mPresenter.getListData(map);
        // SmartCallService is started only when the page to load is 1, not for later pages.
        if (pageIndex == 1) {
            SmartCallService.start(getContext());
        }
    }

    /**
     * Runs on the main thread through EventBus. The record whose id equals event.session is
     * replaced by event.data at the same position, which keeps the list order; only the first
     * match is replaced, and the list is rebound even when nothing matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addFollowSuccess(FollowUpAdditionalEvent event) {
        ArrayList localList = mPagination.getRecords();
        for (int i = 0; i < localList.size(); i++) {
            CustomerFollowUpmodel followUp = (CustomerFollowUpmodel) localList.get(i);
            if (TextUtils.equals(event.session, followUp.getId())) {
                localList.remove(i);
                localList.add(i, event.data);
                break;
            }
        }
        bindData();
    }

    @Override
    public void commentEmbl(FollowUp followUp) {
        // indexOf returns -1 when the item is not in followUpList, so commentPosition is -1 in
        // that case.
        commentPosition = followUpList.indexOf(followUp);
        mCommentRecordView.setVisibility(View.VISIBLE);
        stopRecords();
        if (MainApp.lastView != null) {
            AnimationUtil.stopF2FAnim(MainApp.lastView);
        }
    }

    @Override
    public void getListDataSuccesseEmbl(XPagination<CustomerFollowUpmodel> paramCustomerset) {
        // Ends the pull-refresh indicator, merges the page into the pagination and updates
        // totalCount before notifyTotalCountChange is called.
        mRecyclerView.refreshComplete();
        mPagination.loadRecords(paramCustomerset);
        totalCount = mPagination.totalRecords;
        notifyTotalCountChange();
        bindData();
        // Status 0 is set first and replaced by 1 when the pagination holds no records.
        ll_loading.setStatus(0);
        if (mPagination.isEmpty()) {
            ll_loading.setStatus(1);
        }

        // Appends headStr in parentheses to whatever text the count label holds at this point; a
        // null headStr shows up as "null".
        getListNumTextView().setText(getListNumTextView().getText().toString() + "(" + headStr + ")");
    }

    @Override
    public LoadingLayout getLoadingLayout() {
        return ll_loading;
    }
}
