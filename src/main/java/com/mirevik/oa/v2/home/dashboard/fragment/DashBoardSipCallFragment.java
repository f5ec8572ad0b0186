/*
 * Shows a paged, sortable and filterable list of SIP outbound call follow-up records for one
 * dashboard entry. Setup runs once per cached view. It reads the saved default sort, builds the
 * views and presenter, wires the drop-down menu, and seeds the shared query map from the fragment
 * arguments. Every request goes through getData, which adds paging, sort and user keys to that
 * same map and hands it to the presenter. Results come back through getListDataSuccesseEmbl. Sort
 * changes and filter confirmations reset mPagination to the first page before calling getData
 * again.
 */
package com.mirevik.oa.v2.home.dashboard.fragment;

import android.annotation.SuppressLint;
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
 * Implements CustomerFollowUpView so the presenter can deliver list results back here. The
 * fragment is also passed twice to FollowUpAdapter as its callbacks.
 */
public class DashBoardSipCallFragment extends BaseFollowUpFragment<CustomerFollowUpmodel> implements
        CustomerFollowUpView, AudioPlayCallBack {


    /**
     * Query parameters shared by every list request and by the search screen. This class only puts
     * into it, so a key set once (date bounds, method, call length, paging) stays until a later
     * put overwrites it.
     */
    HashMap<String, Object> map = new HashMap<>();
    /**
     * Created on the first filter click and reused afterwards.
     */
    private DashBoardCallFollowFilterDialog mFilterDialog;
    private int length = 0;
    private CallCustomerType mCustomerType;
    /**
     * Label from the headerStr argument, appended in parentheses to the count text after each
     * load.
     */
    private String headStr;


    /**
     * No-argument form, which passes a null customer, listener and source and position 0 to the
     * base class.
     */
    public DashBoardSipCallFragment() {
        super(null,0,null,null);
    }

    /**
     * A non-default fragment constructor, hence the lint suppression. If the system recreates the
     * fragment it uses the no-argument constructor, so these values are not kept.
     */
    @SuppressLint("ValidFragment")
    public DashBoardSipCallFragment(Customer customer, int position, CustomerChildFragment.OnTotalCountChangeListener listener, String from) {
        super(customer,position,listener,from);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in mView, so a repeated onCreateView returns it without
        // running setup or loading again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_followup_team, null);
            //默认排序
            getDefaultSortIndex(settings);
            initView(mView);
            // Must come after getDefaultSortIndex, because the sort menu's OrderDataSetProvider
            // takes defaultSortIndex and defaultSortOptionIndex at this point.
            loadFilterOptions();
            initIntentData();
            initPageData();
        }
        return mView;
    }

    /**
     * 处理默认排序
     *
     * @param settings 默认设置
     */
    public void getDefaultSortIndex(List<QueryDefaultSetting> settings) {
        // Null or empty settings leave the sort fields as they are.
        if (settings == null || settings.isEmpty()) {
            return;
        }
        for (QueryDefaultSetting setting : settings) {
            // The stored value is a filter value, a bar, then a direction. If sort[0] equals
            // orderOptions[2]'s filter value and sort[1] is asc, defaultSortIndex becomes 2, field
            // takes that value, defaultSortOptionIndex becomes 1 and orderBy becomes asc.
            if (TextUtils.equals(setting.getKey(), "005002006001")) {
                String defaultSortStr = setting.getValue();
                if (TextUtils.isEmpty(defaultSortStr)) {
                    break;
                }
                String[] sort = defaultSortStr.split("\\|");
                // When no option matches, defaultSortIndex and field keep their previous values.
                for (int i = 0; i < orderOptions.length; i++) {
                    if (TextUtils.equals(orderOptions[i].getFilterValue(), sort[0])) {
                        defaultSortIndex = i;
                        field = orderOptions[i].getFilterValue();
                        break;
                    }
                }
                // Without a second part the direction is unchanged. Any second part other than
                // desc counts as ascending.
                if (sort.length > 1) {
                    defaultSortOptionIndex = TextUtils.equals(sort[1], "desc") ? 0 : 1;
                    orderBy = (defaultSortOptionIndex != 0) ? "asc" : "desc";
                }

                // Only the first setting with this key is used.
                break;
            }
        }
    }



    @Override
    public void initView(View mView) {
        //loading
        ll_loading = (LoadingLayout) mView.findViewById(R.id.ll_loading);
        // Status 4 is the value this class sets before every load.
        ll_loading.setStatus(4);
        ll_loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                initPageData();
            }
        });
        // The presenter gets this fragment as its view, and getListDataSuccesseEmbl receives what
        // getListData returns.
        mPresenter = new FollowUpFragPresenterImpl(this, getActivity());

        filterMenu = (DropDownMenu) mView.findViewById(R.id.drop_down_menu);
        layout_bottom_voice = (LinearLayout) mView.findViewById(R.id.layout_bottom_voice);
        mRecyclerView = (LoyoRecyclerView) mView.findViewById(R.id.lv_list);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.addHeaderView(getListNumView());
        // mPagination is given the header's text view and a format whose %s takes a count.
        mPagination.setTvListNum(getListNumTextView(), "共%s个SIP外呼");
        // The loading layout also serves as the list's empty view.
        mRecyclerView.setEmptyView(ll_loading);
        mRecyclerView.setLoadingListener(this);

        mCommentRecordView = (CommentRecordView) mView.findViewById(R.id.commentRecordView);

        mCommentRecordView.setRecordUUID(uuid);
        mCommentRecordView.setOnCommentCallBackListener(this);
        Utils.btnSpcHideForRecyCus(getActivity(), mRecyclerView, mCommentRecordView, null);
    }


    /***
     * 接收Intent内容
     */
    protected void initIntentData() {
        if (getArguments() != null) {
            DashboardType type = (DashboardType) getArguments().getSerializable("DashboardType");
            if (type != null) {
                // Sales dashboard types, SIP call included, set method to 2. Other types read
                // customerType instead.
                if (type == DashboardType.SALE_FOLLOWUP || type == DashboardType.SALE_CELL_RECORD || type == DashboardType.SALE_SMART_CALL || type == DashboardType.SALE_SMART_PHONE || type == DashboardType.SALE_RETURN_CALL || type == DashboardType.SALE_RETURN_CALL2 || type == DashboardType.SALE_SIP_CALL) {
                    method = "2";
                    new LableFilterViewStatusModel(false,
                            new ArrayList<Integer>() {{
                                add(0);
                            }},
                            new ArrayList<FilterOption>() {{
                                add(CallCustomerType.SALES_LEAD);
                            }});
                } else {
                    int customerType;
                    if (getArguments() != null) {
                        customerType = getArguments().getInt("customerType", 0);
                    } else customerType = 0;
                    if (customerType == 1) {
                        new LableFilterViewStatusModel(false,
                                new ArrayList<Integer>() {{
                                    add(1);
                                }},
                                new ArrayList<FilterOption>() {{
                                    add(CallCustomerType.DEV_CUSTOMER);
                                }});
                    } else if (customerType == 2) {
                        new LableFilterViewStatusModel(false,
                                new ArrayList<Integer>() {{
                                    add(2);
                                }},
                                new ArrayList<FilterOption>() {{
                                    add(CallCustomerType.SIGNIN_CUSTOMER);
                                }});
                    }
                }

                if (getArguments() != null) {
                    // These fall back to an empty string, but only when a DashboardType argument
                    // is present.
                    xPath = getArguments().getString("xpath", "");
                    userId = getArguments().getString("userId", "");

                }
            }
        }

        mCustomerType = (CallCustomerType) getArguments().getSerializable("followCustomerType");
        startAt = getArguments().getLong("startAt");
        endAt = getArguments().getLong("endAt");
        headStr = getArguments().getString("headerStr");
        // userId is read again here without a default, replacing the value set in the block above.
        userId=getArguments().getString("userId");
        // A bound of -1 is left out of the query. getLong returns 0 for a missing key, and 0 is
        // sent as is.
        if (startAt != -1)
            map.put("startAt", startAt);
        if (endAt != -1)
            map.put("endAt", endAt);
        if (mCustomerType != null) {
            // method is set from the follow customer type only when that argument is present.
            map.put("method", mCustomerType.getFilterValue());
        }
        // The same module code is passed to the search screen.
        map.put("moduleCode", "0208");
    }

    @Override
    public void loadFilterOptions() {


        // The filter dialog's callback later replaces this map with its confirmed one.
        if (mFilterMap == null)
            mFilterMap = new HashMap<>(1);

        // Three menus in order: search, sort and filter. Only sort carries a view, a data provider
        // and callbacks; the other two act through the click listeners below.
        List<DropMenu> menus = new ArrayList<>();
        TitleModel titleModel = new TitleModel(TitleModel.Type.search, "搜索");
        menus.add(new DefaultDropMenu(titleModel, null, null, null));
        TitleModel titleModel1 = new TitleModel(TitleModel.Type.common, "排序");
        menus.add(new DefaultDropMenu(titleModel1, SingleOrderView.class, new OrderDataSetProvider(orderOptions, defaultSortIndex, defaultSortOptionIndex), new SingleOrderCallback() {

            //排序切换
            @Override
            public void onSelectOption(int position, int optionType, OrderOption option) {
                // A new sort restarts from the first page: field and orderBy change, stopRecords
                // runs, paging resets and getData reloads.
                field = option.getFilterValue();
                orderBy = optionType == 0 ? "desc" : "asc";
                stopRecords();
                mPagination.setFirstPage();
                ll_loading.setStatus(4);
                getData();
            }
        }, new OnSettingClickListener() {

            //设置默认排序
            @Override
            public void setOnSettingClickListener(SingleOrderView singleOrderView) {
                // Preselects the saved default, not the sort currently in use.
                singleOrderView.setDefaultOrder(defaultSortIndex, defaultSortOptionIndex);
            }

            //设置默认排序回调
            @Override
            public void setOnSettingFinishClickListener(int position, int optionType) {
                // Persists the chosen pair as the new default without changing the current list.
                setDefaultSort(position, optionType);
            }
        }));
        TitleModel titleModel2 = new TitleModel(TitleModel.Type.filtrate, "筛选");
        menus.add(new DefaultDropMenu(titleModel2, null, null, null));

        menuAdapter = new DefaultMenuAdapter(mActivity, menus);
        filterMenu.setMenuAdapter(menuAdapter);
        filterMenu.addOnSearchClickListener(new DropDownMenu.OnSearchClickListener() {
            @Override
            public void onClick() {
                // The search screen receives the shared query map, so it gets the current date
                // bounds, method and filter keys.
                BaseFollowSearchActivity.start(7, mActivity, "0208",map);
            }
        });
        filterMenu.setOnFilterClickListener(new DropDownMenu.OnFilterClickListener() {
            @Override
            public void onClick() {
                // The dialog and its callback are made once. The callback stores the confirmed
                // map, merges it into the query and reloads.
                if (mFilterDialog == null) {
                    mFilterDialog = new DashBoardCallFollowFilterDialog();
                    mFilterDialog.setOnFilterSureCallBack(new onFilterSureCallBack() {
                        @Override
                        public void onSureFilter(Map<String, Object> filterMap) {
                            mFilterMap = filterMap;
                            dealFilterData(filterMap);
                            getData();

                            // The filter title is highlighted only while the confirmed map holds
                            // at least one entry.
                            if (!filterMap.isEmpty()){
                                filterMenu.setFilterColor(true);
                            }else {
                                filterMenu.setFilterColor(false);
                            }

                        }
                    });

                }
                // Passes the last confirmed selections back before each showing.
                mFilterDialog.setData(mFilterMap);
                // A click while the dialog is already added closes it instead.
                if (mFilterDialog.isAdded()) {
                    mFilterDialog.dismiss();
                } else {
                    mFilterDialog.show(getChildFragmentManager(), SiginFilterDialog.class.getSimpleName());
                }


            }
        });

    }

    /**
     * 设置默认排序
     *
     * @param position   选中的名字index
     * @param optionType 选中的升序还是降序
     */
    private void setDefaultSort(final int position, final int optionType) {
        // Builds the format getDefaultSortIndex parses. For example, position 1 with optionType 0
        // gives orderOptions[1]'s filter value, a bar, then desc.
        String optionTypeStr = (optionType == 0) ? "desc" : "asc";
        String defaultSortText = orderOptions[position].getFilterValue() + "|" + optionTypeStr;
        QueryDefaultSetting setting = new QueryDefaultSetting("005002006001", defaultSortText);
        showCommitLoading();
        // The local defaults change only in onNext, so a failed save leaves them as they were.
        ConfigCacheService.setDefault(setting).subscribe(new DefaultLoyoSubscriber<Object>(hud, "设置成功") {
            @Override
            public void onNext(Object o) {
                defaultSortIndex = position;
                defaultSortOptionIndex = optionType;
                // Clears the cached entry under this key so it no longer holds the old sort.
                LoyoConfigCacheManager.getInstance().clear(LoyoConfigCacheKey.SetDefaultFragmentAndOrder);
            }
        });
    }

    private void dealFilterData(Map<String, Object> filterMap) {
        // Only the entries named callMin and callMax are handed to FilterUtil here for the shared
        // query map.
        FilterUtil.setTwoInputMap(filterMap, map, "callMin", "callMax");
        // Paging resets so the filtered result replaces the old list. The caller runs getData
        // afterwards.
        stopRecords();
        mPagination.setFirstPage();
        ll_loading.setStatus(4);
    }

    @Override
    protected void initAdapter() {
        /**
         * 判断是否第一次加载PageAdapter
         */
        if (mAdapter == null) {
            // The adapter is built once over followUpList; later calls only notify it.
            mAdapter = new FollowUpAdapter(false, (BaseActivity) getActivity(), this, this, followUpList);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void getData() {
        // The per-request keys are refreshed on the shared map before each call. field and orderBy
        // come from the saved default, a sort change or the base class.
        map.put("userId",userId);
        map.put("xpath", xPath);
        map.put("split", true);
        // mPagination decides which page comes next. Page 1 means a first load or a reset.
        int pageIndex = mPagination.getShouldLoadPageIndex();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", mPagination.getPageSize());
        map.put("visitType", 7);
        map.put("field", field);
        map.put("orderBy", orderBy);
        mPresenter.getListData(map);

        // SmartCallService starts only when the first page is requested, not on load-more.
        if (pageIndex == 1)
            SmartCallService.start(getContext());
    }

    /**
     * 用事件中的数据替换对应的跟进记录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addFollowSuccess(FollowUpAdditionalEvent event) {
        // Replaces the first record whose id equals event.session with event.data at the same
        // position. With no match nothing is replaced, but the list is still rebound.
        ArrayList<CustomerFollowUpmodel> data = mPagination.getRecords();
        for (int i = 0; i < data.size(); i++) {
            CustomerFollowUpmodel model = data.get(i);
            if (TextUtils.equals(event.session, model.getId())) {
                data.remove(i);
                data.add(i, event.data);
                break;
            }
        }
        bindData();
    }

    @Override
    public void commentEmbl(FollowUp follow) {
        // commentPosition is -1 when follow is not in followUpList.
        commentPosition = followUpList.indexOf(follow);
        mCommentRecordView.setVisibility(View.VISIBLE);
        // stopRecords runs, and any animation still playing on MainApp.lastView is stopped.
        stopRecords();
        //如果还在播动画，就立即停止动画
        if (MainApp.lastView != null) {
            AnimationUtil.stopF2FAnim(MainApp.lastView);
        }
    }

    @Override
    public void getListDataSuccesseEmbl(XPagination<CustomerFollowUpmodel> pagination) {
         // Ends the pull-refresh state before the records are merged.
         mRecyclerView.refreshComplete();

        // mPagination takes in the returned page. totalCount then takes its total for
        // notifyTotalCountChange.
        mPagination.loadRecords(pagination);
        totalCount =     mPagination.totalRecords;
        notifyTotalCountChange();
        bindData();
        // Status 0 after any success, then 1 when mPagination holds no records.
        ll_loading.setStatus(0);
        if (mPagination.isEmpty()) {
            ll_loading.setStatus(1);
        }

        // Appends the header label in parentheses to whatever text the count view holds at this
        // point.
        getListNumTextView().setText(getListNumTextView().getText().toString() + "(" + headStr + ")");
    }

    @Override
    public LoadingLayout getLoadingLayout() {
        // Returns the same layout that serves as the list's empty view.
        return ll_loading;
    }
}
