/*
 * Shows a dashboard list of phone-call follow-up records, loaded one page at a time, with a
 * drop-down menu that offers search and sort. onCreateView builds everything once, in this order:
 * read the saved default sort, wire the views, build the menu, copy the arguments into the shared
 * request map, then load the first page. The map is shared state. initIntentData fills in the time
 * range, method and module code. getData adds paging and sort entries before each presenter
 * request, and search opens with the same map. Pages come back through getListDataSuccesseEmbl,
 * and event-bus updates replace single records in place.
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
import com.mirevik.oa.filtermenu3.filter.CallFollowFilterDialog;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商务电话跟进记录页
 */
public class DashBoardCallFollowFragment extends BaseFollowUpFragment<CustomerFollowUpmodel> implements CustomerFollowUpView, AudioPlayCallBack {

    private int length = 0;
    private CallCustomerType mCustomerType;
    /**
     * Appended in parentheses to the record-count text after every successful load.
     */
    private String headStr;
    /**
     * Request parameters used by initIntentData, getData and the search screen; entries are
     * overwritten on each call and never removed.
     */
    HashMap<String, Object> map = new HashMap<>();
    private CallFollowFilterDialog mFilterDialog;

    public DashBoardCallFollowFragment(Customer customer, int tabCode, CustomerChildFragment.OnTotalCountChangeListener listener, String dataFrom) {
        super(customer, tabCode, listener, dataFrom);
    }

    /**
     * Passes null and 0 to the base class, so all list parameters must come from the arguments
     * Bundle read in initIntentData.
     */
    public DashBoardCallFollowFragment() {
        super(null, 0, null, null);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only on the first call; later calls return the cached view, so list
        // and paging state survive.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_followup_team, null);
            // Must run before loadFilterOptions, because OrderDataSetProvider reads
            // defaultSortIndex and defaultSortOptionIndex when it is constructed.
            getDefaultSortIndex(settings);
            initView(mView);
            loadFilterOptions();
            // Runs before initPageData so the time range and method are already in the map for the
            // first request.
            initIntentData();
            initPageData();
        }

        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRecyclerView != null) {
            mRecyclerView.destroy();
            mRecyclerView = null;
        }
    }

    /**
     * Finds the first setting with this key and parses its value as "field|direction". For
     * example, "x|asc" sets defaultSortIndex and field to the order option whose filter value is
     * x, sets defaultSortOptionIndex to 1 and orderBy to "asc". If no option matches the first
     * part, the index is left unchanged but the direction still applies. A value with no pipe
     * leaves the direction unchanged.
     */
    public void getDefaultSortIndex(List<QueryDefaultSetting> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        for (QueryDefaultSetting setting : data) {
            if (TextUtils.equals(setting.getKey(), "005002003001")) {
                String value = setting.getValue();
                if (!TextUtils.isEmpty(value)) {
                    // The pipe is escaped because split takes a regular expression.
                    String[] splits = value.split("\\|");
                    for (int i = 0; i < orderOptions.length; i++) {
                        if (TextUtils.equals(orderOptions[i].getFilterValue(), splits[0])) {
                            defaultSortIndex = i;
                            field = orderOptions[i].getFilterValue();
                            break;
                        }
                    }
                    if (splits.length > 1) {
                        // Any second part other than "desc" counts as ascending (option index 1).
                        defaultSortOptionIndex = TextUtils.equals(splits[1], "desc") ? 0 : 1;
                        orderBy = defaultSortOptionIndex == 0 ? "desc" : "asc";
                    }
                }
                // only the first matching setting is considered
                return;
            }
        }


    }

    @Override
    public void initView(View mView) {
        ll_loading = mView.findViewById(R.id.ll_loading);
        // Status 4 is also set before a re-sorted fetch; after data arrives it becomes 0, or 1
        // when the list is empty.
        ll_loading.setStatus(4);
        ll_loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                initPageData();
            }
        });

        // The presenter calls back into this fragment through CustomerFollowUpView, ending in
        // getListDataSuccesseEmbl.
        mPresenter = new FollowUpFragPresenterImpl(this, getActivity());
        filterMenu = mView.findViewById(R.id.drop_down_menu);
        layout_bottom_voice = (LinearLayout) mView.findViewById(R.id.layout_bottom_voice);
        mRecyclerView = (LoyoRecyclerView) mView.findViewById(R.id.lv_list);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.addHeaderView(getListNumView());
        // The count text view lives in the header added above; the pagination fills %s with the
        // total.
        mPagination.setTvListNum(getListNumTextView(), "共%s个商务电话");
        mRecyclerView.setEmptyView(ll_loading);
        mRecyclerView.setLoadingListener(this);

        mCommentRecordView = (CommentRecordView) mView.findViewById(R.id.commentRecordView);
        mCommentRecordView.setRecordUUID(uuid);
        mCommentRecordView.setOnCommentCallBackListener(this);
        Utils.btnSpcHideForRecyCus(getActivity(), mRecyclerView, mCommentRecordView, null);

    }

    /**
     * 初始化传过来的数据
     */
    protected void initIntentData() {
        DashboardType dashboardType = (DashboardType) getArguments().getSerializable("DashboardType");
        if (dashboardType != null) {
            if (dashboardType == DashboardType.SALE_FOLLOWUP
                    || dashboardType == DashboardType.SALE_CELL_RECORD
                    || dashboardType == DashboardType.SALE_SMART_CALL
                    || dashboardType == DashboardType.SALE_SMART_PHONE
                    || dashboardType == DashboardType.SALE_RETURN_CALL
                    || dashboardType == DashboardType.SALE_RETURN_CALL2
                    || dashboardType == DashboardType.SALE_SIP_CALL
            ) {

                // The listed sale dashboard types set the inherited method field to "2". Other
                // types fall through to the customerType argument, where only 1 and 2 are handled.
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
                int type = getArguments().getInt("customerType", 0);
                if (type == 1) {
                    new LableFilterViewStatusModel(false, new ArrayList<Integer>() {
                        {
                            add(1);
                        }
                    }, new ArrayList<FilterOption>() {
                        {
                            add(CallCustomerType.DEV_CUSTOMER);
                        }
                    });
                } else if (type == 2) {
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
                // A missing xpath becomes an empty string, not null.
                xPath = getArguments().getString("xpath", "");
            }

        }
        if (getArguments() != null) {
            mCustomerType = (CallCustomerType) getArguments().getSerializable("followCustomerType");
            // Bundle.getLong returns 0 for a missing key, so the -1 checks below leave out only an
            // explicit -1; a missing key puts 0 into the map.
            startAt = getArguments().getLong("startAt");
            endAt = getArguments().getLong("endAt");
            headStr = getArguments().getString("headerStr");
            userId = getArguments().getString("userId");
        }

        if (startAt != -1) {
            map.put("startAt", startAt);
        }
        if (endAt != -1) {
            map.put("endAt", endAt);
        }

        if (mCustomerType != null) {
            // The "method" entry comes from followCustomerType, separately from the inherited
            // method field set above.
            map.put("method", mCustomerType.getFilterValue());
        }
        map.put("moduleCode", "0208");
    }

    @Override
    public void loadFilterOptions() {
        // The search entry is added first, then the sort entry, and the menu shows them in that
        // order.
        List<DropMenu> dropMenuList = new ArrayList<>();
        TitleModel searchTitle = new TitleModel(TitleModel.Type.search, "搜索");
        DropMenu searchMenu = new DefaultDropMenu(searchTitle, null, null, null);
        dropMenuList.add(searchMenu);

        TitleModel sortTitle = new TitleModel(TitleModel.Type.common, "排序");
        OrderDataSetProvider dataSetProvider = new OrderDataSetProvider(orderOptions, defaultSortIndex, defaultSortOptionIndex);
        final DropMenu orderMenu = new DefaultDropMenu(sortTitle, SingleOrderView.class, dataSetProvider, new SingleOrderCallback() {
            @Override
            public void onSelectOption(int index, int optionIndex, OrderOption orderOption) {
                // Choosing a sort stops any playing recording, resets to the first page and shows
                // the loading state before refetching, so the new order replaces the old pages
                // instead of being appended to them.
                field = orderOption.getFilterValue();
                orderBy = optionIndex == 0 ? "desc" : "asc";
                stopRecords();
                mPagination.setFirstPage();
                ll_loading.setStatus(4);
                getData();
            }
        }, new OnSettingClickListener<SingleOrderView>() {
            @Override
            public void setOnSettingClickListener(SingleOrderView view) {
                // Preselects the saved default in the settings view, not the currently active
                // sort.
                view.setDefaultOrder(defaultSortIndex, defaultSortOptionIndex);

            }

            @Override
            public void setOnSettingFinishClickListener(int selectIndex, int selectOptionIndex) {
                // Saves the chosen pair as the default sort on the server.
                setDefaultSort(selectIndex, selectOptionIndex);

            }
        });
        dropMenuList.add(orderMenu);
        menuAdapter = new DefaultMenuAdapter(mActivity, dropMenuList);

        filterMenu.setMenuAdapter(menuAdapter);
        filterMenu.addOnSearchClickListener(new DropDownMenu.OnSearchClickListener() {
            @Override
            public void onClick() {
                // Passes the shared map, so search keeps the dashboard's time range, method and
                // user filters.
                BaseFollowSearchActivity.start(3, mActivity, "0208", map);
            }
        });


    }

    private void setDefaultSort(int selectIndex, int optionIndex) {
        // Builds the same "field|direction" form that getDefaultSortIndex parses; for example,
        // selectIndex 2 with optionIndex 0 gives the filter value of option 2 followed by "|desc".
        String value = orderOptions[selectIndex].getFilterValue() + "|" + (optionIndex == 0 ? "desc" : "asc");
        QueryDefaultSetting setting = new QueryDefaultSetting("005002003001", value);

        showCommitLoading();
        ConfigCacheService.setDefault(setting)
                .subscribe(new DefaultLoyoSubscriber(hud, "设置成功") {
                    @Override
                    public void onNext(Object o) {
                        // The local defaults change only after the server accepts the setting.
                        // Clearing the cached entry makes the next read fetch fresh settings. The
                        // list currently shown is not re-sorted.
                        defaultSortIndex = selectIndex;
                        defaultSortOptionIndex = optionIndex;
                        //清除缓存
                        LoyoConfigCacheManager.getInstance().clear(LoyoConfigCacheKey.SetDefaultFragmentAndOrder);
                    }
                });
    }

    @Override
    protected void initAdapter() {
        // The adapter is created once with followUpList; later calls only notify it of changes.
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
        // Called for every page. The paging entries come from mPagination's next page index, and
        // field and orderBy carry the current sort; split and visitType are fixed at true and 3.
        map.put("userId", userId);
        map.put("xpath", xPath);
        map.put("split", true); //拆分
        map.put("pageIndex", mPagination.getShouldLoadPageIndex());
        map.put("pageSize", mPagination.getPageSize());
        map.put("visitType", 3);
        map.put("field", field);
        map.put("orderBy", orderBy);
        mPresenter.getListData(map);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addFollowSuccess(FollowUpAdditionalEvent event) {
        // Replaces the first record whose id equals event.session with event.data, keeping its
        // position. If no record matches, the list stays the same but bindData still rebinds it.
        ArrayList<CustomerFollowUpmodel> records = mPagination.getRecords();
        for (int i = 0; i < records.size(); i++) {
            CustomerFollowUpmodel data = records.get(i);
            if (TextUtils.equals(event.session, data.getId())) {
                records.remove(i);

                records.add(i, event.data);
                break;
            }

        }
        bindData();

    }

    @Override
    public void commentEmbl(FollowUp followUp) {
        // indexOf gives -1 when the item is not in followUpList.
        commentPosition = followUpList.indexOf(followUp);
        mCommentRecordView.setVisibility(View.VISIBLE);
        // Stops recording playback and the last voice animation before the comment input is shown.
        stopRecords();
        if (MainApp.lastView != null) {
            AnimationUtil.stopF2FAnim(MainApp.lastView);
        }
    }

    @Override
    public void getListDataSuccesseEmbl(XPagination<CustomerFollowUpmodel> pagination) {
        // Ends the pull-to-refresh indicator before the new page is merged.
        mRecyclerView.refreshComplete();

        mPagination.loadRecords(pagination);
        // The total comes from the merged pagination and is then passed on to the count listener.
        totalCount = mPagination.totalRecords;
        notifyTotalCountChange();
        bindData();
        // Starts with status 0, then switches to 1 (empty) when nothing was loaded.
        ll_loading.setStatus(0);
        if (mPagination.isEmpty()) {
            ll_loading.setStatus(1);
        }
        // Reads the count text as it is now and appends the header string in parentheses.
        getListNumTextView().setText(getListNumTextView().getText().toString() + "(" + headStr + ")");

    }

    @Override
    public LoadingLayout getLoadingLayout() {
        // Gives the base class the same loading layout that serves as the list's empty view.
        return ll_loading;
    }

}
