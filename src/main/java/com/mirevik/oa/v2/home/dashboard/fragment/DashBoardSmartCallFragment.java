/*
 * Shows a paged, sortable and filterable list of smart office phone follow-up records on the data
 * dashboard. onCreateView builds the view once, in a fixed order: the saved default sort is
 * applied, the views and the search, sort and filter menu are set up, the fragment arguments are
 * copied into the shared query map, and the first page is requested. Every request goes through
 * getData, which adds paging and sort keys to that same map and hands it to the presenter. Results
 * come back in getListDataSuccesseEmbl. Sort and filter changes restart from the first page, while
 * follow-up edit events replace a record in place and rebind.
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
 * 数据看板智能办公电话
 */

public class DashBoardSmartCallFragment extends BaseFollowUpFragment<CustomerFollowUpmodel> implements CustomerFollowUpView, AudioPlayCallBack {
    /**
     * Created on the first filter click and reused after that; it is given the last confirmed
     * filter map before each showing.
     */
    private DashBoardCallFollowFilterDialog mFilterDialog;
    private CallCustomerType mCustomerType;
    /**
     * Query parameters shared by every list request and by the search screen. Keys stay in the map
     * once put, so getData overwrites the paging and sort keys but leaves the time range, method
     * and filter keys in place.
     */
    HashMap<String, Object> map = new HashMap<>();
    private int length = 0;
    private String headStr;


    /**
     * Android recreates fragments through a public no-argument constructor; this one passes no
     * customer, type 0, no listener and no permission to the base class.
     */
    public DashBoardSmartCallFragment() {
        super(null,0,null, null);
    }

    public DashBoardSmartCallFragment(Customer customer, int type, CustomerChildFragment.OnTotalCountChangeListener listener, String permission){
        super(customer,type,listener, permission);
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        // Inflating only while mView is null reuses the existing view when the view is created
        // again. The order below matters: the default sort indices must be set before
        // loadFilterOptions builds the sort menu from them, initView must find filterMenu before
        // loadFilterOptions uses it, and initIntentData must fill the query map before
        // initPageData asks for data.
        if (null == mView) {
            mView = paramLayoutInflater.inflate(R.layout.fragment_followup_team, null);
            getDefaultSortIndex(settings);
            initView(mView);
            loadFilterOptions();
            initIntentData();
            initPageData();
        }
        return mView;
    }


    /**
     * 获取默认排序
     *
     * @param settings 配置信息集合
     */
    public void getDefaultSortIndex(List<QueryDefaultSetting> settings) {
        // Looks for the saved default sort, stored as "field|direction". For example, the value
        // "X|asc" with orderOptions[2] having filter value X sets defaultSortIndex to 2, field to
        // X, defaultSortOptionIndex to 1 and orderBy to asc. If no option matches the field, the
        // index and field keep their old values, but the direction is still applied.
        if (settings != null && !settings.isEmpty()) {
            for (QueryDefaultSetting setting : settings) {
                if (TextUtils.equals(setting.getKey(), "005002004001")) { //智能板块默认排序
                    String value = setting.getValue();
                    if (!TextUtils.isEmpty(value)) {
                        String[] sortInfo = value.split("\\|");
                        for (int i = 0; i < orderOptions.length; i++) {
                            if (TextUtils.equals(orderOptions[i].getFilterValue(), sortInfo[0])) {
                                defaultSortIndex = i;
                                field = orderOptions[i].getFilterValue();//设置排序字段
                                break;
                            }
                        }
                        if (sortInfo.length > 1) {
                            // Only the exact text desc maps to index 0; any other direction text
                            // becomes ascending, index 1.
                            defaultSortOptionIndex = TextUtils.equals(sortInfo[1], "desc") ? 0 : 1;
                            orderBy = defaultSortOptionIndex == 0 ? "desc" : "asc";
                        }
                    }
                    // Stops at the first setting with this key, even when its value is empty.
                    break;
                }
            }
        }
    }

    @Override
    public void initView(View paramView) {
        ll_loading = (LoadingLayout) paramView.findViewById(R.id.ll_loading);
        ll_loading.setStatus(4);//加载中
        ll_loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload from the loading layout repeats the initial page request.
                initPageData();
            }
        });

        // The presenter reports back to this fragment through the CustomerFollowUpView callbacks,
        // such as getListDataSuccesseEmbl.
        mPresenter = new FollowUpFragPresenterImpl(this, getActivity());
        filterMenu = (DropDownMenu) paramView.findViewById(R.id.drop_down_menu);
        layout_bottom_voice = (LinearLayout) paramView.findViewById(R.id.layout_bottom_voice);
        mRecyclerView = (LoyoRecyclerView) paramView.findViewById(R.id.lv_list);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.addHeaderView(getListNumView());
        // The count header shows the total through this format string; getListDataSuccesseEmbl
        // later appends the header string to it.
        mPagination.setTvListNum(getListNumTextView(), "共%s个智能办公电话");
        // ll_loading also serves as the list's empty view, so its status decides what shows when
        // there are no rows.
        mRecyclerView.setEmptyView(ll_loading);
        mRecyclerView.setLoadingListener(this);
        mCommentRecordView = (CommentRecordView) paramView.findViewById(R.id.commentRecordView);
        mCommentRecordView.setRecordUUID(uuid);
        mCommentRecordView.setOnCommentCallBackListener(this);
        Utils.btnSpcHideForRecyCus(getActivity(), mRecyclerView, mCommentRecordView, null);
    }

    /**
     * 初始化传入参数
     */
    protected void initIntentData() {
        if (getArguments() != null) {
            DashboardType type = (DashboardType) getArguments().getSerializable("DashboardType");
            if (type != null) {
                if (type == DashboardType.SALE_FOLLOWUP || type == DashboardType.SALE_CELL_RECORD
                        || type == DashboardType.SALE_SMART_CALL
                        || type == DashboardType.SALE_SMART_PHONE || type == DashboardType.SALE_RETURN_CALL
                        || type == DashboardType.SALE_RETURN_CALL2 || type == DashboardType.SALE_SIP_CALL) {
                    // For these sales dashboard types, the inherited method field is set to "2".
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
                    int type2 = 0;
                    if (getArguments() != null) {
                        type2 = getArguments().getInt("customerType", 0);
                    }
                    if (type2 == 1) {
                        new LableFilterViewStatusModel(false, new ArrayList<Integer>() {
                            {
                                add(1);
                            }
                        }, new ArrayList<FilterOption>() {
                            {
                                add(CallCustomerType.DEV_CUSTOMER);
                            }
                        });
                    } else if (type2 == 2) {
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
                    // xpath and userId fall back to empty strings here, but only when a dashboard
                    // type was passed.
                    xPath = getArguments().getString("xpath", "");
                    userId = getArguments().getString("userId", "");
                }
            }
        }
        mCustomerType = (CallCustomerType) getArguments().getSerializable("followCustomerType");
        startAt = getArguments().getLong("startAt");
        endAt = getArguments().getLong("endAt");
        headStr = getArguments().getString("headerStr");
        // userId is read again without a default, so this value replaces the one read above and is
        // null when the argument is missing.
        userId = getArguments().getString("userId");

        // -1 marks an open bound, which is left out of the query; a missing key gives 0 from
        // getLong, and 0 is still sent.
        if (startAt != -1) {
            map.put("startAt", startAt);
        }
        if (endAt != -1) {
            map.put("endAt", endAt);
        }
        // The follow customer type, when passed, supplies the method value sent with every
        // request.
        if (mCustomerType != null) {
            map.put("method", mCustomerType.getFilterValue());
        }
        // The same module code is passed to the search screen.
        map.put("moduleCode", "0208");
    }

    @Override
    public void loadFilterOptions() {
        // mFilterMap holds the last confirmed filter selection and is handed back to the dialog
        // each time it opens.
        if (mFilterMap == null) {
            mFilterMap = new HashMap<>(1);
        }
        List<DropMenu> dropMenuList = new ArrayList<>();
        TitleModel titleModel1 = new TitleModel(TitleModel.Type.search, "搜索");
        dropMenuList.add(new DefaultDropMenu(titleModel1, null, null, null));

        TitleModel titleModel2 = new TitleModel(TitleModel.Type.common, "排序");
        Class viewClass = SingleOrderView.class;
        // Built from the default indices set by getDefaultSortIndex, so the sort menu starts at
        // the saved default.
        OrderDataSetProvider dataSetProvider = new OrderDataSetProvider(orderOptions, defaultSortIndex, defaultSortOptionIndex);
        dropMenuList.add(new DefaultDropMenu(titleModel2, viewClass, dataSetProvider, new SingleOrderCallback() {
            @Override
            public void onSelectOption(int selectedIndex, int sortType, OrderOption sortOption) {
                field = sortOption.getFilterValue();
                // sortType 0 means descending and any other value means ascending, the same
                // mapping used when the default is saved.
                orderBy = sortType == 0 ? "desc" : "asc";
                // Going back to the first page makes the new sort load from the top instead of
                // appending to pages already loaded.
                stopRecords();
                mPagination.setFirstPage();
                ll_loading.setStatus(4);//加载中
                getData();
            }
        }, new OnSettingClickListener() {
            @Override
            public void setOnSettingClickListener(SingleOrderView view) {
                // Opening the settings view shows the currently saved default, not the current
                // selection.
                view.setDefaultOrder(defaultSortIndex, defaultSortOptionIndex);
            }

            @Override
            public void setOnSettingFinishClickListener(int selectedIndex, int sortType) {
                // Confirming in the settings view saves the choice as the new default.
                setDefaultSort(selectedIndex, sortType);
            }
        }));
        TitleModel titleModel3 = new TitleModel(TitleModel.Type.filtrate, "筛选");
        dropMenuList.add(new DefaultDropMenu(titleModel3, null, null, null));
        menuAdapter = new DefaultMenuAdapter(mActivity, dropMenuList);
        filterMenu.setMenuAdapter(menuAdapter);
        filterMenu.addOnSearchClickListener(new DropDownMenu.OnSearchClickListener() {
            @Override
            public void onClick() {
                // Search type 4 receives the module code and the query map, including the current
                // time range, method and filter keys.
                BaseFollowSearchActivity.start(4, mActivity, "0208", map);
            }
        });
        filterMenu.setOnFilterClickListener(new DropDownMenu.OnFilterClickListener() {
            @Override
            public void onClick() {
                if (mFilterDialog == null) {
                    mFilterDialog = new DashBoardCallFollowFilterDialog();
                    mFilterDialog.setOnFilterSureCallBack(new onFilterSureCallBack() {
                        @Override
                        public void onSureFilter(Map<String, Object> paramsMap) {
                            mFilterMap = paramsMap;
                            dealFilterData(paramsMap);
                            // dealFilterData has already reset paging to the first page before
                            // this request.
                            getData();
                            // The filter title is colored whenever any filter value was confirmed,
                            // and reset when the confirmed map is empty.
                            if (!paramsMap.isEmpty()) {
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

    private void setDefaultSort(final int selectedIndex, final int sortType) {
        // Builds the same "field|direction" text that getDefaultSortIndex parses; for example,
        // index 2 with sortType 0 gives "X|desc" when that option's filter value is X.
        String value = orderOptions[selectedIndex].getFilterValue()
                + "|" + (sortType == 0 ? "desc" : "asc");
        QueryDefaultSetting setting = new QueryDefaultSetting("005002004001", value);
        showCommitLoading();
        ConfigCacheService.setDefault(setting).subscribe(new DefaultLoyoSubscriber<Object>(hud, "设置成功") {
            @Override
            public void onNext(Object response) {
                // The local default indices change only after the request succeeds. The config
                // cache entry is cleared so a cached copy of the old defaults is not reused.
                defaultSortIndex = selectedIndex;
                defaultSortOptionIndex = sortType;
                LoyoConfigCacheManager.getInstance().clear(LoyoConfigCacheKey.SetDefaultFragmentAndOrder);
            }
        });
    }

    /**
     * 处理筛选带回来的数据
     */
    private void dealFilterData(Map<String, Object> mFilterMapdata) {
        // Copies the two-input range under keys callMin and callMax from the filter result into
        // the query map. It then only resets paging and shows loading, so the caller must call
        // getData afterwards.
        FilterUtil.setTwoInputMap(mFilterMapdata, map, "callMin", "callMax");
        stopRecords();
        mPagination.setFirstPage();
        ll_loading.setStatus(4);//加载中
    }

    @Override
    protected void initAdapter() {
        // The adapter is built once over followUpList; later calls only notify it of changes.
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
        // Paging and sort keys are rewritten on every call, while keys set elsewhere stay in the
        // map.
        map.put("userId", userId);
        map.put("xpath", xPath);
        map.put("split", true);
        // The page index comes from the pagination, which setFirstPage resets after sort or filter
        // changes.
        int shouldLoadPageIndex = mPagination.getShouldLoadPageIndex();
        map.put("pageIndex", shouldLoadPageIndex);
        map.put("pageSize", mPagination.getPageSize());
        map.put("visitType", 5);//跟进方式
        map.put("field", field); //排序字段
        map.put("orderBy", orderBy);//近远 排序
        mPresenter.getListData(map);
        // A pull refresh or any reset to the first page starts the service; loading later pages
        // does not.
        if (shouldLoadPageIndex == 1) {//首页同步离线文件
            SmartCallService.start(getContext());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addFollowSuccess(FollowUpAdditionalEvent event) {
        // Replaces the record whose id equals the event session at the same position, so list
        // order is kept. Only the first match is replaced, and the list is rebound even when
        // nothing matched.
        ArrayList<CustomerFollowUpmodel> list = mPagination.getRecords();
        for (int i = 0; i < list.size(); i++) {
            CustomerFollowUpmodel model = list.get(i);
            if (TextUtils.equals(event.session, model.getId())) {
                list.remove(i);
                list.add(i, event.data);
                break;
            }
        }
        bindData();
    }

    /**
     * 点击评论
     */
    @Override
    public void commentEmbl(FollowUp model) {
        // commentPosition is -1 when the model is not in followUpList.
        commentPosition = followUpList.indexOf(model);

        // Shows the comment input and calls stopRecords before the user starts commenting.
        mCommentRecordView.setVisibility(View.VISIBLE);
        stopRecords();
        // 停止F2F动画
        if (MainApp.lastView != null) {
            AnimationUtil.stopF2FAnim(MainApp.lastView);
        }
    }


    @Override
    public void getListDataSuccesseEmbl(XPagination<CustomerFollowUpmodel> xPagination) {
        // Ends the pull-to-refresh or load-more indicator before the new page is merged.
        mRecyclerView.refreshComplete();
        mPagination.loadRecords(xPagination);
        // The total is taken from the pagination after merging and then reported through
        // notifyTotalCountChange.
        totalCount = mPagination.totalRecords;
        notifyTotalCountChange();
        bindData();
        // Status is first set to loaded, then switched to 1 when the pagination holds no records.
        ll_loading.setStatus(0);//加载成功
        if (mPagination.isEmpty()) {//返回数据为空时显示空数据
            ll_loading.setStatus(1);
        }
        // Appends the headerStr argument in parentheses after the count text.
        getListNumTextView().setText(getListNumTextView().getText().toString() + "(" + headStr + ")");
    }

    /**
     * 获取主页面加载状态
     */
    @Override
    public LoadingLayout getLoadingLayout() {
        // Returns the same layout used as the list's empty view, so whoever changes its status
        // affects that view.
        return ll_loading;
    }
}
