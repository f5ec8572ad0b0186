/*
 * Shows a paged, sortable and filterable list of follow-up call records for a dashboard screen,
 * loaded through a presenter from one shared request map. onCreateView builds the screen once, in
 * this order: read a saved default sort from the inherited settings, wire up the views, build the
 * search/sort/filter drop-down menu, copy fragment arguments into the map, then start the first
 * load. Sort choices, filter-dialog results and the search button all read or write the same
 * `map`, and getData adds paging and sort keys to it before each request. Results come back
 * through getListDataSuccesseEmbl, which merges the page and updates the loading state and count
 * header, while event-bus events swap an edited record in place.
 */
package com.mirevik.oa.v2.home.dashboard.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mirevik.library.view.loading.LoadingLayout;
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

/**
 * Passes itself to the presenter as the CustomerFollowUpView that receives list results, and
 * passes itself twice to FollowUpAdapter.
 */
public class DashBoardReturnCall2Fragment extends BaseFollowUpFragment<CustomerFollowUpmodel> implements CustomerFollowUpView, AudioPlayCallBack {

    /**
     * Read from the "followCustomerType" argument; when present, its filter value is sent as the
     * "method" request key.
     */
    private CallCustomerType mCustomerType;
    private String headStr;
    private DashBoardCallFollowFilterDialog mFilterDialog;
    private int length = 0;
    /**
     * Request parameters shared by getData, the filter callback and the search activity; keys are
     * never removed here, so every value set once (dates, method, moduleCode, call range) rides
     * along on every later request.
     */
    HashMap<String, Object> map = new HashMap();

    /**
     * Passes a null customer, state 0, no count listener and a null xPath; xPath and userId are
     * filled from the arguments in initIntentData.
     */
    public DashBoardReturnCall2Fragment() {
        super(null, 0, null, null);
    }

    public DashBoardReturnCall2Fragment(Customer customer, int customerState, CustomerChildFragment.OnTotalCountChangeListener onTotalCountChangeListener, String xPath) {
        super(customer, customerState, onTotalCountChangeListener, xPath);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is kept and reused, so setup runs once per instance.
        // getDefaultSortIndex must run before loadFilterOptions, which seeds the sort menu with
        // the default indexes, and initView must run first because it finds the filterMenu that
        // loadFilterOptions configures.
        if (null == mView) {
            mView = inflater.inflate(R.layout.fragment_followup_team, null);
            getDefaultSortIndex(settings);
            initView(mView);
            loadFilterOptions();
            initIntentData();
            initPageData();
        }
        return mView;
    }

    /**
     * Looks only at the first setting whose key matches and returns after it. Its value has the
     * form "field|direction", for example "callTime|asc": if orderOptions[2] has filter value
     * "callTime", the index becomes 2 and field becomes "callTime", and the option index becomes 1
     * with orderBy "asc". If no option matches the field part, the index and field keep their
     * earlier values, but the direction is still applied.
     */
    public void getDefaultSortIndex(List<QueryDefaultSetting> settings) {
        if (settings == null || settings.isEmpty()) return;
        for (QueryDefaultSetting setting : settings) {
            if (TextUtils.equals(setting.getKey(), "005002007001")) {
                String value = setting.getValue();
                if (TextUtils.isEmpty(value)) return;
                // stored as "field|desc" or "field|asc"
                String[] values = value.split("\\|");
                for (int i = 0; i < orderOptions.length; i++) {
                    if (TextUtils.equals(orderOptions[i].getFilterValue(), values[0])) {
                        defaultSortIndex = i;
                        field = orderOptions[i].getFilterValue();
                        break;
                    }
                }
                if (values.length > 1) {
                    // Option index 0 stands for "desc"; any other direction text maps to index 1
                    // and "asc".
                    defaultSortOptionIndex = TextUtils.equals(values[1], "desc") ? 0 : 1;
                    orderBy = (defaultSortOptionIndex == 0) ? "desc" : "asc";
                }
                return;
            }
        }
    }

    @Override
    public void initView(View view) {
        ll_loading = view.findViewById(R.id.ll_loading);
        ll_loading.setStatus(4);
        // A reload tap re-runs initPageData rather than getData directly.
        ll_loading.setOnReloadListener(v -> initPageData());
        mPresenter = new FollowUpFragPresenterImpl(this, getActivity());
        filterMenu = view.findViewById(R.id.drop_down_menu);
        layout_bottom_voice = view.findViewById(R.id.layout_bottom_voice);
        mRecyclerView = view.findViewById(R.id.lv_list);

        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);

        mRecyclerView.addHeaderView(getListNumView());
        // The header's count text uses this format with %s filled from the pagination; each
        // successful load then appends headStr to it.
        mPagination.setTvListNum(getListNumTextView(), "共%s个双向回拨2");
        mRecyclerView.setEmptyView(ll_loading);
        mRecyclerView.setLoadingListener(this);

        mCommentRecordView = view.findViewById(R.id.commentRecordView);
        mCommentRecordView.setRecordUUID(uuid);
        mCommentRecordView.setOnCommentCallBackListener(this);
        Utils.btnSpcHideForRecyCus(getActivity(), mRecyclerView, mCommentRecordView, null);
    }

    protected void initIntentData() {

        // Only when a DashboardType argument is present are the sales-type branch, customerType,
        // "xpath" and "userId" read; "xpath" and "userId" default to "" here.
        if (null != getArguments()) {
            DashboardType type = (DashboardType) getArguments().getSerializable("DashboardType");
            if (null != type) {
                int customerType;
                if (type == DashboardType.SALE_FOLLOWUP
                        || type == DashboardType.SALE_CELL_RECORD
                        || type == DashboardType.SALE_SMART_CALL
                        || type == DashboardType.SALE_SMART_PHONE
                        || type == DashboardType.SALE_RETURN_CALL
                        || type == DashboardType.SALE_RETURN_CALL2
                        || type == DashboardType.SALE_SIP_CALL) {
                    // Every sales dashboard type listed above sets the inherited method field to
                    // this fixed value; other types instead read "customerType", which defaults to
                    // 0.
                    method = "2";
                    LableFilterViewStatusModel LableFilterViewStatusModel = new LableFilterViewStatusModel(false,
                            new ArrayList<Integer>() {{
                                add(0);
                            }}, new ArrayList<FilterOption>() {{
                        add(CallCustomerType.SALES_LEAD);
                    }});
                } else {
                    if (getArguments() != null) {
                        customerType = getArguments().getInt("customerType", 0);
                    } else {
                        customerType = 0;
                    }
                    if (customerType == 1) {
                        LableFilterViewStatusModel LableFilterViewStatusModel = new LableFilterViewStatusModel(false,
                                new ArrayList<Integer>() {{
                                    add(1);
                                }}, new ArrayList<FilterOption>() {{
                            add(CallCustomerType.DEV_CUSTOMER);
                        }});
                    } else if (customerType == 2) {
                        LableFilterViewStatusModel LableFilterViewStatusModel = new LableFilterViewStatusModel(false,
                                new ArrayList<Integer>() {{
                                    add(2);
                                }}, new ArrayList<FilterOption>() {{
                            add(CallCustomerType.SIGNIN_CUSTOMER);
                        }});
                    }
                }
                if (null != getArguments()) {
                    xPath = getArguments().getString("xpath", "");
                    userId = getArguments().getString("userId", "");
                }
            }
        }
        // These keys are read whatever the DashboardType; userId is read again without a default,
        // replacing the value taken above.
        mCustomerType = (CallCustomerType) getArguments().getSerializable("followCustomerType");
        startAt = getArguments().getLong("startAt");
        endAt = getArguments().getLong("endAt");
        headStr = getArguments().getString("headerStr");
        userId = getArguments().getString("userId");
        // Bundle.getLong returns 0 for a missing key, so only an explicit -1 leaves a date out of
        // the request; a missing date is sent as 0.
        if (startAt != -1) {
            map.put("startAt", startAt);
        }
        if (endAt != -1) {
            map.put("endAt", endAt);
        }
        if (mCustomerType != null)
            map.put("method", mCustomerType.getFilterValue());

        // The same module code is passed to the search activity.
        map.put("moduleCode", "0208");
    }

    @Override
    public void loadFilterOptions() {
        // Created lazily so the filter dialog's setData receives a non-null map the first time it
        // opens.
        if (mFilterMap == null) {
            mFilterMap = new HashMap<>(1);
        }

        // The menus are added in the order search, sort, filter, which sets their positions in the
        // drop-down.
        List<DropMenu> list = new ArrayList<>();

        TitleModel searchModel = new TitleModel(TitleModel.Type.search, "搜索");
        DropMenu searchMenu = new DefaultDropMenu(searchModel, null, null, null);
        list.add(searchMenu);

        //排序
        TitleModel sortModel = new TitleModel(TitleModel.Type.common, "排序");
        // The provider starts on the default indexes worked out by getDefaultSortIndex.
        DropMenu sortDropMenu = new DefaultDropMenu(sortModel, SingleOrderView.class, new OrderDataSetProvider(orderOptions, defaultSortIndex, defaultSortOptionIndex)
                , new SingleOrderCallback() {
            @Override
            public void onSelectOption(int i, int option, OrderOption model) {
                // A new choice replaces field and direction (option 1 gives "asc") and resets
                // pagination to the first page before reloading, so the list never mixes two sort
                // orders.
                field = model.getFilterValue();
                orderBy = (option == 0) ? "desc" : "asc";
                stopRecords();
                mPagination.setFirstPage();
                ll_loading.setStatus(4);
                getData();
            }
        }, new OnSettingClickListener() {
            @Override
            public void setOnSettingClickListener(SingleOrderView view) {
                // The settings view is marked with the saved default, not with the current choice.
                view.setDefaultOrder(defaultSortIndex, defaultSortOptionIndex);
            }

            @Override
            public void setOnSettingFinishClickListener(int filterIndex, int optionIndex) {
                setDefaultSort(filterIndex, optionIndex);
            }
        });
        list.add(sortDropMenu);

        TitleModel filterModel = new TitleModel(TitleModel.Type.filtrate, "筛选");
        DropMenu filterMenu = new DefaultDropMenu(filterModel, null, null, null);
        list.add(filterMenu);
        menuAdapter = new DefaultMenuAdapter(mActivity, list);
        this.filterMenu.setMenuAdapter(menuAdapter);
        this.filterMenu.addOnSearchClickListener(new DropDownMenu.OnSearchClickListener() {
            @Override
            public void onClick() {
                // Opens the search screen with the live request map, so current dates, filters and
                // sort carry over.
                BaseFollowSearchActivity.start(8, mActivity, "0208", map);
            }
        });
        this.filterMenu.setOnFilterClickListener(new DropDownMenu.OnFilterClickListener() {
            @Override
            public void onClick() {
                // The dialog and its callback are created once and reused, so a filter set earlier
                // is shown again on later opens.
                if (mFilterDialog == null) {
                    mFilterDialog = new DashBoardCallFollowFilterDialog();
                    mFilterDialog.setOnFilterSureCallBack(new onFilterSureCallBack() {
                        @Override
                        public void onSureFilter(Map<String, Object> filterMap) {
                            // The result is kept for the next open. dealFilterData runs before
                            // getData so that the first page is requested, and the filter title is
                            // highlighted only while the map is non-empty.
                            mFilterMap = filterMap;
                            dealFilterData(filterMap);
                            getData();
                            if (!filterMap.isEmpty()) {
                                DashBoardReturnCall2Fragment.this.filterMenu.setFilterColor(true);
                            } else {
                                DashBoardReturnCall2Fragment.this.filterMenu.setFilterColor(false);
                            }
                        }
                    });
                }
                mFilterDialog.setData(mFilterMap);
                // Tapping filter while the dialog is already added closes it instead of showing it
                // again.
                if (mFilterDialog.isAdded()) {
                    mFilterDialog.dismiss();
                } else {
                    mFilterDialog.show(getChildFragmentManager(), SiginFilterDialog.class.getSimpleName());
                }
            }
        });
    }


    private void setDefaultSort(final int filterIndex, final int optionIndex) {
        // Builds the value in the same "field|direction" form that getDefaultSortIndex parses, for
        // example "callTime|desc" for option 0.
        String value = orderOptions[filterIndex].getFilterValue() + "|" + ((optionIndex == 0) ? "desc" : "asc");
        QueryDefaultSetting setting = new QueryDefaultSetting("005002007001", value);
        showCommitLoading();
        ConfigCacheService.setDefault(setting)
                .subscribe(new DefaultLoyoSubscriber<Object>(hud, "设置成功") {
                    @Override
                    public void onNext(Object o) {
                        // The local defaults change only after the server accepts the setting, and
                        // the cached config entry is then cleared so the next read fetches the new
                        // default.
                        defaultSortIndex = filterIndex;
                        defaultSortOptionIndex = optionIndex;
                        LoyoConfigCacheManager.getInstance().clear(LoyoConfigCacheKey.SetDefaultFragmentAndOrder);
                    }
                });
    }

    private void dealFilterData(Map<String, Object> filterMap) {
        // FilterUtil.setTwoInputMap is given the dialog map, the request map and the two
        // call-range keys, then paging is reset so the filtered load starts at page one.
        FilterUtil.setTwoInputMap(filterMap, map, "callMin", "callMax");
        stopRecords();
        mPagination.setFirstPage();
        ll_loading.setStatus(4);
    }

    @Override
    protected void initAdapter() {
        // The adapter is built once around followUpList; later calls only notify it, so changes to
        // that list show after notify.
        if (null == mAdapter) {
            mAdapter = new FollowUpAdapter(false, ((BaseActivity) getActivity()), this, this, followUpList);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void getData() {

        // Paging and sort keys are rewritten on every call, while keys set elsewhere stay;
        // pageIndex is the page the pagination expects next, so a reset pagination gives 1.
        map.put("userId", userId);
        map.put("xpath", xPath);
        map.put("split", true);
        int pageIndex = mPagination.getShouldLoadPageIndex();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", mPagination.getPageSize());
        map.put("visitType", 11);
        map.put("field", field);
        map.put("orderBy", orderBy);
        mPresenter.getListData(map);

        // SmartCallService is started only when the first page is requested, which covers the
        // initial load, refreshes and sort or filter changes.
        if (pageIndex == 1) {
            SmartCallService.start(getContext());
        }
    }

    /**
     * Runs on the main thread; the record whose id equals the event's session is replaced at the
     * same index, so list order is kept. Only the first match is replaced, and bindData runs even
     * when nothing matched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addFollowSuccess(FollowUpAdditionalEvent eventBus) {

        ArrayList<CustomerFollowUpmodel> items = mPagination.getRecords();
        for (int i = 0; i < items.size(); i++) {
            CustomerFollowUpmodel model = items.get(i);
            if (TextUtils.equals(eventBus.session, model.getId())) {
                items.remove(i);
                items.add(i, eventBus.data);
                break;
            }
        }
        bindData();
    }


    @Override
    public void commentEmbl(FollowUp up) {
        // indexOf gives -1 when the item is not in followUpList. The comment input is then shown,
        // playback is stopped through stopRecords, and any animation on MainApp.lastView is
        // stopped.
        commentPosition = followUpList.indexOf(up);
        mCommentRecordView.setVisibility(View.VISIBLE);
        stopRecords();
        if (null != MainApp.lastView) {
            AnimationUtil.stopF2FAnim(MainApp.lastView);
        }
    }

    @Override
    public void getListDataSuccesseEmbl(XPagination<CustomerFollowUpmodel> fPagination) {
        // Ends the pull-refresh indicator before merging the page, then sets totalCount from the
        // pagination total and reports it through notifyTotalCountChange.
        mRecyclerView.refreshComplete();
        mPagination.loadRecords(fPagination);
        totalCount = mPagination.totalRecords;
        notifyTotalCountChange();
        bindData();
        ll_loading.setStatus(0);
        // The loading status set just above is replaced with a different one when the pagination
        // holds no records.
        if (mPagination.isEmpty()) {
            ll_loading.setStatus(1);
        }
        // Appends headStr in parentheses to the current count text, so "X" with headStr "Y"
        // becomes "X(Y)".
        getListNumTextView().setText(getListNumTextView().getText().toString() + "(" + headStr + ")");
    }

    @Override
    public LoadingLayout getLoadingLayout() {
        return ll_loading;
    }
}
