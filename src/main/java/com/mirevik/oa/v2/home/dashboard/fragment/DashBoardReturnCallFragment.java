/*
 * Shows a paged dashboard list of call follow-up records inside a fragment built on
 * BaseFollowUpFragment. onCreateView runs its setup once per view: it reads any saved default
 * sort, wires the loading layout, recycler view and comment bar, builds the search/sort/filter
 * drop-down menu, copies fragment arguments into a shared query map, then loads the first page.
 * The HashMap `map` is the shared state: arguments, filter ranges, sort field and paging values
 * are all written into it, and getData hands it to the presenter, whose success callback fills
 * mPagination and rebinds the list. Choosing a sort option or confirming a filter resets paging to
 * the first page before getData runs.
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

/**
 * 功能：仪表盘回访记录
 * Desc: 回访记录   这里面所有字段默认都是按照进入该界面的参数来显示的
 */
public class DashBoardReturnCallFragment extends BaseFollowUpFragment<CustomerFollowUpmodel> implements CustomerFollowUpView, AudioPlayCallBack {
    /**
     * Created lazily on the first filter click and then reused, so its confirm callback is
     * registered only once.
     */
    private DashBoardCallFollowFilterDialog mFilterDialog;

    /**
     * Read from the "followCustomerType" argument; when present, its filter value is sent as the
     * "method" query parameter.
     */
    private CallCustomerType mCustomerType;
    /**
     * Filled from the "headerStr" argument and appended in parentheses to the list count text
     * after each successful load.
     */
    private String headStr;
    private int length = 0;
    /**
     * Query parameters shared by getData, the search screen and the filter result; entries stay
     * between requests until a later put overwrites them.
     */
    HashMap<String, Object> map = new HashMap<>();


    /**
     * Android needs a public no-argument constructor to recreate fragments; it passes a null
     * customer, index 0, no listener and no header to the base class.
     */
    public DashBoardReturnCallFragment() {
        super(null, 0, null, null);
    }

    /**
     * Forwards the values to BaseFollowUpFragment only; this class's own headStr field is set
     * later by initIntentData.
     */
    public DashBoardReturnCallFragment(Customer c, int index, CustomerChildFragment.OnTotalCountChangeListener listener, String headStr) {
        super(c, index, listener, headStr);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //设置Content视图
        if (mView == null) {
            // The view is inflated only once, and later calls return the cached mView. Order
            // matters: the default sort is read before loadFilterOptions seeds the sort menu with
            // it, initView assigns filterMenu before loadFilterOptions uses it, and initIntentData
            // fills the query map before the first page loads.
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
     * Finds the setting keyed "005002005001", whose value has the "field|direction" form written
     * by setDefaultSort. For example, "X|asc" with orderOptions[2] matching "X" gives
     * defaultSortIndex 2, field "X", defaultSortOptionIndex 1 and orderBy "asc". If no option
     * matches, the index and field keep their previous values.
     */
    public  void getDefaultSortIndex(List<QueryDefaultSetting> settings) {
        if (settings != null && !settings.isEmpty()) {
            for (QueryDefaultSetting setting : settings) {
                if (TextUtils.equals(setting.getKey(), "005002005001")) {
                    String value = setting.getValue();
                    if (!TextUtils.isEmpty(value)){
                        // The pipe is escaped because split takes a regular expression; a value
                        // without a pipe yields one element, so the direction is left unchanged.
                        String[] split = value.split("\\|");
                        for (int i = 0; i < orderOptions.length; i++) {
                            if (TextUtils.equals(orderOptions[i].getFilterValue(), split[0])) {
                                defaultSortIndex = i;
                                field = orderOptions[i].getFilterValue();
                                break;
                            }
                        }

                        if (split.length > 1) {
                            // Only the exact text "desc" selects descending (index 0); any other
                            // direction maps to ascending (index 1).
                            defaultSortOptionIndex = TextUtils.equals(split[1], "desc") ? 0 : 1;
                            orderBy = (defaultSortOptionIndex == 0) ? "desc" : "asc";
                        }
                    }
                    // Stops at the first setting with the key, even when its value is empty.
                    break;
                }
            }
        }
    }

    @Override
    public void initView(View v) {
        ll_loading = (LoadingLayout) v.findViewById(R.id.ll_loading);
        // Starts in status 4, the same status set before every first-page reload in this class.
        ll_loading.setStatus(4);
        ll_loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                initPageData();
            }
        });

        // The presenter reports results back through the CustomerFollowUpView callbacks, such as
        // getListDataSuccesseEmbl.
        mPresenter = new FollowUpFragPresenterImpl(this, getActivity());
        filterMenu = (DropDownMenu) v.findViewById(R.id.drop_down_menu);

        layout_bottom_voice = (LinearLayout) v.findViewById(R.id.layout_bottom_voice);

        mRecyclerView = (LoyoRecyclerView) v.findViewById(R.id.lv_list);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);

        // The header holds the count text view that the pagination formats and
        // getListDataSuccesseEmbl extends.
        mRecyclerView.addHeaderView(getListNumView());

        // Gives the pagination the count text view and a format string with a single %s
        // placeholder.
        mPagination.setTvListNum(getListNumTextView(), "共%s个双向回拨");

        // The loading layout replaces the list when the list has no rows, so its status text shows
        // there.
        mRecyclerView.setEmptyView(ll_loading);
        mRecyclerView.setLoadingListener(this);

        mCommentRecordView = (CommentRecordView) v.findViewById(R.id.commentRecordView);
        mCommentRecordView.setRecordUUID(uuid);
        mCommentRecordView.setOnCommentCallBackListener(this);

        Utils.btnSpcHideForRecyCus(getActivity(), mRecyclerView, mCommentRecordView, null);

    }

    /**
     * 初始化别的地方传入的数据，然后根据数据来判断运行
     */
    protected void initIntentData() {
        if (getArguments() != null) {
            //根据不同的值设置默认筛选条件
            DashboardType customerType = (DashboardType) getArguments().getSerializable("DashboardType");
            if (customerType != null) {
                if (customerType == DashboardType.SALE_FOLLOWUP || customerType == DashboardType.SALE_CELL_RECORD
                        || customerType == DashboardType.SALE_SMART_CALL
                        || customerType == DashboardType.SALE_SMART_PHONE || customerType == DashboardType.SALE_RETURN_CALL
                        || customerType == DashboardType.SALE_RETURN_CALL2 || customerType == DashboardType.SALE_SIP_CALL) {
                    // Sale dashboard types set the method field to "2". The else branch reads
                    // "customerType" into a local variable, so there the field keeps its earlier
                    // value.
                    method = "2";
                    LableFilterViewStatusModel model = new LableFilterViewStatusModel(false, new ArrayList<Integer>() {{
                        add(0);
                    }}, new ArrayList<FilterOption>() {{
                        add(CallCustomerType.SALES_LEAD);
                    }});
                } else {
                    int method = 0;
                    if (getArguments() != null) {
                        method = getArguments().getInt("customerType", 0);
                    }
                    if (method == 1) {
                        LableFilterViewStatusModel model = new LableFilterViewStatusModel(false, new ArrayList<Integer>() {{
                            add(1);
                        }}, new ArrayList<FilterOption>() {{
                            add(CallCustomerType.DEV_CUSTOMER);

                        }});

                    } else if (method == 2) {
                        LableFilterViewStatusModel model = new LableFilterViewStatusModel(false, new ArrayList<Integer>() {{
                            add(2);
                        }}, new ArrayList<FilterOption>() {{
                            add(CallCustomerType.SIGNIN_CUSTOMER);
                        }});
                    }
                }
                // These reads give "" defaults, but only run when a DashboardType argument is
                // present.
                if (getArguments() != null) {
                    xPath = getArguments().getString("xpath", "");
                    userId = getArguments().getString("userId", "");
                }
            }
        }
        // Bundle.getString without a default returns null, so userId becomes null here when the
        // "userId" argument is absent.
        mCustomerType = (CallCustomerType) getArguments().getSerializable("followCustomerType");
        startAt = getArguments().getLong("startAt");
        endAt = getArguments().getLong("endAt");
        headStr = getArguments().getString("headerStr");
        userId = getArguments().getString("userId");
        // Only -1 keeps a bound out of the map; Bundle.getLong returns 0 for a missing key, so an
        // absent bound is sent as 0.
        if (startAt != -1) {
            map.put("startAt", startAt);
        }
        if (endAt != -1) {
            map.put("endAt", endAt);
        }
        if (mCustomerType != null)
            map.put("method", mCustomerType.getFilterValue());
        map.put("moduleCode", "0208");//模块编码：回拨
    }

    @Override
    public void loadFilterOptions() {

        // Created so that the filter dialog's setData receives a non-null map on its first
        // opening.
        if (mFilterMap == null) {
            mFilterMap = new HashMap<>(1);
        }

        // The menus appear as search, sort and filter; only the sort menu has a view and a data
        // provider, while the other two are handled by the click listeners below.
        List<DropMenu> menuList = new ArrayList<>();
        TitleModel tintModel = new TitleModel(TitleModel.Type.search, "搜索");
        DefaultDropMenu defaultDropMenu = new DefaultDropMenu(tintModel, null, null, null);
        menuList.add(defaultDropMenu);

        TitleModel orderModel = new TitleModel(TitleModel.Type.common, "排序");
        // The provider is seeded with the indices from getDefaultSortIndex, so the saved default
        // appears as the initial selection.
        defaultDropMenu = new DefaultDropMenu(orderModel, SingleOrderView.class, new OrderDataSetProvider(orderOptions, defaultSortIndex, defaultSortOptionIndex), new SingleOrderCallback() {
            @Override
            public void onSelectOption(int pos, int order, OrderOption mOrderOption) {
                // Order 0 maps to "desc" and any other value to "asc"; stopRecords runs and paging
                // returns to page one before the new request.
                field = mOrderOption.getFilterValue();
                orderBy = (order == 0) ? "desc" : "asc";
                stopRecords();
                mPagination.setFirstPage();
                ll_loading.setStatus(4);
                getData();
            }
        }, new OnSettingClickListener() {
            @Override
            public void setOnSettingClickListener(SingleOrderView mCustomOrderView) {
                // Shows the saved default, which may differ from the sort currently applied.
                mCustomOrderView.setDefaultOrder(defaultSortIndex, defaultSortOptionIndex);
            }

            @Override
            public void setOnSettingFinishClickListener(int position, int order) {
                setDefaultSort(position, order);
            }
        });
        menuList.add(defaultDropMenu);

        TitleModel titleModel = new TitleModel(TitleModel.Type.filtrate, "筛选");
        defaultDropMenu = new DefaultDropMenu(titleModel, null, null, null);
        menuList.add(defaultDropMenu);

        menuAdapter = new DefaultMenuAdapter(mActivity, menuList);
        filterMenu.setMenuAdapter(menuAdapter);

        filterMenu.addOnSearchClickListener(new DropDownMenu.OnSearchClickListener() {
            @Override
            public void onClick() {
                // The search screen receives the same map instance, carrying the current dates,
                // method, range filters and paging values.
                BaseFollowSearchActivity.start(6, mActivity, "0208", map);
            }
        });


        filterMenu.setOnFilterClickListener(new DropDownMenu.OnFilterClickListener() {
            @Override
            public void onClick() {
                if (mFilterDialog == null) {
                    mFilterDialog = new DashBoardCallFollowFilterDialog();
                    mFilterDialog.setOnFilterSureCallBack(new onFilterSureCallBack() {
                        @Override
                        public void onSureFilter(Map<String, Object> filterMap) {
                            // Kept so the dialog's selections are restored through setData the
                            // next time it opens.
                            mFilterMap = filterMap;
                            dealFilterData(filterMap);
                            getData();
                            // The filter title is highlighted whenever the confirmed map has any
                            // entry.
                            if (!filterMap.isEmpty()) {
                                filterMenu.setFilterColor(true);
                            } else {
                                filterMenu.setFilterColor(false);
                            }
                        }
                    });
                }
                mFilterDialog.setData(mFilterMap);
                // A click while the dialog is already added closes it instead of showing it again.
                if (mFilterDialog.isAdded()) {
                    mFilterDialog.dismiss();
                } else {
                    mFilterDialog.show(getChildFragmentManager(), SiginFilterDialog.class.getSimpleName());
                }
            }
        });
    }

    /**
     * Builds the same "field|direction" string that getDefaultSortIndex parses; position 1 with
     * order 0 gives orderOptions[1]'s filter value plus "|desc". The sort currently applied is not
     * changed.
     */
    private void setDefaultSort(final int position, final int order) {
        String setDefaultValue = orderOptions[position].getFilterValue() + "|" + ((order == 0) ? "desc" : "asc");
        QueryDefaultSetting value = new QueryDefaultSetting("005002005001", setDefaultValue);
        showCommitLoading();
        ConfigCacheService.setDefault(value).subscribe(new DefaultLoyoSubscriber<Object>(hud, "设置成功") {
            @Override
            public void onNext(Object response) {
                // The local defaults change only after the server accepts them, and the cached
                // SetDefaultFragmentAndOrder entry is cleared.
                defaultSortIndex = position;
                defaultSortOptionIndex = order;
                LoyoConfigCacheManager.getInstance().clear(LoyoConfigCacheKey.SetDefaultFragmentAndOrder);
            }
        });
    }

    private void dealFilterData(Map<String, Object> filterMap) {
        // Passes the dialog's "callMin" and "callMax" range inputs into the shared query map, then
        // resets paging so the next request starts from page one.
        FilterUtil.setTwoInputMap(filterMap, map, "callMin", "callMax");
        stopRecords();
        mPagination.setFirstPage();
        ll_loading.setStatus(4);
    }

    @Override
    protected void initAdapter() {
        // The adapter is built once around followUpList; later calls only notify it, because it
        // reads that same list.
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
        // Every request writes all of these keys again, so each carries the latest user, paging
        // and sort values; "split" and "visitType" are always true and 6.
        map.put("userId", userId);
        map.put("xpath", xPath);
        map.put("split", true);
        int currentPageIndex = mPagination.getShouldLoadPageIndex();
        map.put("pageIndex", currentPageIndex);
        map.put("pageSize", mPagination.getPageSize());
        map.put("visitType", 6);

        map.put("field", field);
        map.put("orderBy", orderBy);
        mPresenter.getListData(map);
        // SmartCallService starts only for first-page requests (new queries and pull-refresh), not
        // for load-more.
        if (currentPageIndex == 1) {
            SmartCallService.start(getContext());
        }
    }

    /**
     * 接收跟进跟进新建的通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addFollowSuccess(FollowUpAdditionalEvent data) {
        // Replaces the record whose id equals the event session with the event data at the same
        // position, so the order is kept. If nothing matches, the list is unchanged, but it is
        // rebound anyway.
        ArrayList<CustomerFollowUpmodel> models = mPagination.getRecords();
        for (int i = 0; i < models.size(); i++) {
            CustomerFollowUpmodel m = models.get(i);
            if (TextUtils.equals(data.session, m.getId())) {
                models.remove(i);
                models.add(i, data.data);
                break;
            }
        }
        bindData();
    }


    @Override
    public void commentEmbl(FollowUp follow) {
        // indexOf returns -1 when the item is not in followUpList. The comment bar appears, and
        // playback and the last view's animation are stopped.
        commentPosition = followUpList.indexOf(follow);
        mCommentRecordView.setVisibility(View.VISIBLE);
        stopRecords();
        if (MainApp.lastView != null) {
            AnimationUtil.stopF2FAnim(MainApp.lastView);
        }
    }

    @Override
    public void getListDataSuccesseEmbl(XPagination<CustomerFollowUpmodel> data) {
        // Ends any pull-refresh, merges the page into mPagination, reports the new total to the
        // listener and rebinds. The status is set to 0, then to 1 when no records exist.
        mRecyclerView.refreshComplete();
        mPagination.loadRecords(data);
        this.totalCount = mPagination.totalRecords;
        notifyTotalCountChange();
        bindData();
        ll_loading.setStatus(0);
        if (mPagination.isEmpty()) {
            ll_loading.setStatus(1);
        }
        // Appends the header in parentheses to whatever count text is showing: text "T" with
        // header "H" becomes "T(H)", and a null header adds "(null)".
        getListNumTextView().setText(getListNumTextView().getText().toString() + "(" + headStr + ")");
    }


    @Override
    public LoadingLayout getLoadingLayout() {
        return ll_loading;
    }
}
