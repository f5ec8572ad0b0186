/*
 * Shows a paged list of two-way callback follow-up records (request visitType 6) with a drop-down
 * menu for search, an organisation or staff scope, sorting and a filter dialog. Every query
 * parameter goes into the shared `map`: the filter helpers copy dialog selections into it, and
 * `getData` adds the scope, paging and sort fields before handing it to the presenter. Results
 * come back through `getListDataSuccesseEmbl`, which loads them into `mPagination` and rebinds the
 * adapter. The order in `onCreateView` matters, because the sort menu reads the default sort
 * indices and the intent filters overwrite the 30-day time default.
 */
package com.mirevik.oa.v2.activityui.followup.fragment;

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
import com.mirevik.oa.filtermenu3.filter.CallFollowFilterDialog;
import com.mirevik.oa.filtermenu3.filter.SiginFilterDialog;
import com.mirevik.oa.filtermenu3.filter.callback.onFilterSureCallBack;
import com.mirevik.oa.filtermenu3.filter.model.LableFilterViewStatusModel;
import com.mirevik.oa.filtermenu3.filter.model.TimeFilterModel;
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
import com.mirevik.oa.v2.activityui.contact2.event.ContactSureChooseEvent;
import com.mirevik.oa.v2.activityui.contact2.model.ContactSingleChooseModel;
import com.mirevik.oa.v2.activityui.contact2.util.ContactPickManager;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.activityui.customer.model.CustomerFollowUpmodel;
import com.mirevik.oa.v2.activityui.followup.adapter.FollowUpAdapter;
import com.mirevik.oa.v2.activityui.followup.common.CallCustomerType;
import com.mirevik.oa.v2.activityui.followup.event.FollowUpAdditionalEvent;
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
import com.mirevik.oa.v2.permission.PermissionManager;
import com.mirevik.oa.v2.tool.AnimationUtil;
import com.mirevik.oa.v2.tool.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CallReturnFollowUpFragment extends BaseFollowUpFragment<CustomerFollowUpmodel> implements CustomerFollowUpView, AudioPlayCallBack {

    /**
     * Request parameters reused for every list request, so keys written by earlier filters stay
     * here until a later filter or `getData` overwrites them.
     */
    HashMap<String, Object> map = new HashMap<String, Object>();
    /**
     * Created lazily on the first filter click and then reused, so the dialog keeps its state
     * between openings.
     */
    private CallFollowFilterDialog mFilterDialog;

    /**
     * Android re-creates fragments through a public no-argument constructor; this one passes a
     * null customer and id 0 to the base class.
     */
    public CallReturnFollowUpFragment() {
        super(null, 0, null, null);
    }

    public CallReturnFollowUpFragment(Customer mCurrentCustomer, int customerId, CustomerChildFragment.OnTotalCountChangeListener mOnTotalCountChangeListener, String noTransferRecordTips) {
        super(mCurrentCustomer, customerId, mOnTotalCountChangeListener, noTransferRecordTips);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so the setup below runs only once per instance; when the
        // view is reused, only the recycler view reference is looked up again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_followup_team, null);
            // Must run before `loadFilterOptions`, because the sort menu's `OrderDataSetProvider`
            // is built from `defaultSortIndex` and `defaultSortOptionIndex`.
            getDefaultSortIndex(settings);
            initView(mView);
            loadFilterOptions();
            // Runs after `loadFilterOptions`, so a time type passed in the arguments replaces the
            // last-30-days default put into `mFilterMap` there.
            initIntentData();
            initPageData();
        } else {
            mRecyclerView = (LoyoRecyclerView) mView.findViewById(R.id.lv_list);
        }
        return mView;
    }


    /**
     * Reads the stored default sort, kept as "field|direction" under the same key that
     * `setDefaultSort` writes. Example: value "X|asc" with `orderOptions[2]` having filter value
     * "X" gives defaultSortIndex 2, field "X", defaultSortOptionIndex 1 and orderBy "asc". If no
     * option matches, the index and field keep their values. Any direction other than "desc"
     * counts as ascending.
     */
    public void getDefaultSortIndex(List<QueryDefaultSetting> settings) {
        if (settings == null || settings.isEmpty()) {
            return;
        }
        for (QueryDefaultSetting setting : settings) {
            if (TextUtils.equals(setting.getKey(), "002008005")) {
                String value = setting.getValue();
                if (!TextUtils.isEmpty(value)) {
                    String[] split = value.split("\\|");
                    for (int i = 0; i < orderOptions.length; i++) {
                        if (TextUtils.equals(orderOptions[i].getFilterValue(), split[0])) {
                            defaultSortIndex = i;
                            field = orderOptions[i].getFilterValue();
                            break;
                        }
                    }
                    if (split.length > 1) {
                        defaultSortOptionIndex = TextUtils.equals(split[1], "desc") ? 0 : 1;
                        orderBy = defaultSortOptionIndex == 0 ? "desc" : "asc";
                    }
                }
                // Only the first setting with this key is used.
                break;
            }
        }


    }

    @Override
    public void initView(View view) {

        ll_loading = (LoadingLayout) view.findViewById(R.id.ll_loading);
        ll_loading.setStatus(4);//默认开始加载中
        ll_loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload after an error or empty state restarts from the page-data initialisation.
                initPageData();
            }
        });

        mPresenter = new FollowUpFragPresenterImpl(this, getActivity());
        filterMenu = (DropDownMenu) view.findViewById(R.id.drop_down_menu);
        layout_bottom_voice = (LinearLayout) view.findViewById(R.id.layout_bottom_voice);
        mRecyclerView = (LoyoRecyclerView) view.findViewById(R.id.lv_list);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.addHeaderView(getListNumView());
        // The format string receives the total record count from the pagination.
        mPagination.setTvListNum(getListNumTextView(), "共%s个双向回拨记录");
        mRecyclerView.setEmptyView(ll_loading);
        mRecyclerView.setLoadingListener(this);
        mCommentRecordView = (CommentRecordView) view.findViewById(R.id.commentRecordView);
        mCommentRecordView.setRecordUUID(uuid);
        mCommentRecordView.setOnCommentCallBackListener(this);
        Utils.btnSpcHideForRecyCus(getActivity(), mRecyclerView, mCommentRecordView, null);


    }

    /**
     * 处理 新增产生或销售线索 自定义通讯日志筛选项
     */
    protected void initIntentData() {
        // Only dashboard launches carry a `DashboardType`. If there is none, the intent filters,
        // time type and scope fields are left untouched.
        DashboardType dashboardType = (DashboardType) getArguments().getSerializable("DashboardType");
        if (dashboardType != null) {
            LableFilterViewStatusModel model = null;
            if (dashboardType == DashboardType.SALE_FOLLOWUP || dashboardType == DashboardType.SALE_CELL_RECORD ||
                    dashboardType == DashboardType.SALE_SMART_CALL || dashboardType == DashboardType.SALE_SMART_PHONE || dashboardType == DashboardType.SALE_RETURN_CALL ||
                    dashboardType == DashboardType.SALE_RETURN_CALL2 || dashboardType == DashboardType.SALE_SIP_CALL) {
                // Every sales dashboard type sets `method` to "2" and preselects label index 0
                // with the sales-lead option.
                method = "2";
                model = new LableFilterViewStatusModel(false, new ArrayList<Integer>() {{
                    add(0);
                }}, new ArrayList<FilterOption>() {{
                    add(CallCustomerType.SALES_LEAD);
                }});
            } else {
                // For other dashboard types, customerType 1 or 2 preselects label index 1 or 2.
                // Any other value leaves `model` null, and that null is still stored under
                // "obj_labels".
                int customerType = getArguments().getInt("customerType", 0);
                if (customerType == 1) {
                    model = new LableFilterViewStatusModel(false, new ArrayList<Integer>() {{
                        add(1);
                    }}, new ArrayList<FilterOption>() {{
                        add(CallCustomerType.DEV_CUSTOMER);
                    }});
                } else if (customerType == 2) {
                    model = new LableFilterViewStatusModel(false, new ArrayList<Integer>() {{
                        add(2);
                    }}, new ArrayList<FilterOption>() {{
                        add(CallCustomerType.SIGNIN_CUSTOMER);
                    }});
                }
            }
            // When the arguments lack these keys, the time type falls back to "1" and the scope
            // values to empty strings.
            timeType = getArguments().getString("qType", "1");
            xPath = getArguments().getString("xpath", "");
            userId = getArguments().getString("userId", "");
            mFilterMap.put("obj_labels", model);
            mFilterMap.put("Time_selected", getIntentTimeType());
            // Copies the intent filters into `map` and resets paging. The request itself is sent
            // later by the page-data initialisation in `onCreateView`.
            dealFilterData(mFilterMap);
        }
    }

    @Override
    public void loadFilterOptions() {

        if (mFilterMap == null) {
            mFilterMap = new HashMap<>(1);
        }
        // The default filter is the last 30 days, written into `map` under the "timeType" key.
        mFilterMap.put("Time_selected", TimeFilterModel.LAST_30_DAY);//最近30天
        FilterUtil.setTimeMap(mFilterMap, map, "startAt", "endAt", "timeType");
        // init drop down menu
        List<DropMenu> dropMenuItems = new ArrayList<>();
        TitleModel searchTitle = new TitleModel(TitleModel.Type.search, "搜索");
        dropMenuItems.add(new DefaultDropMenu(searchTitle, null, null, null));
        TitleModel menuTitle = null;
        // Data-range permission 1 or 2 adds an organisation/staff tab labelled for the whole
        // company or the department. Any other value adds no scope tab. The same value is passed
        // to the member picker below.
        int permission = PermissionManager.getInstance().dataRange("0229");
        switch (permission) {
            case 1://全公司
                menuTitle = new TitleModel(TitleModel.Type.company, "全公司");
                break;
            case 2://本部门
                menuTitle = new TitleModel(TitleModel.Type.company, "本部门");
                break;
        }
        if (menuTitle != null) {
            dropMenuItems.add(new DefaultDropMenu(menuTitle, null, null, null));
        }

        TitleModel orderTitle = new TitleModel(TitleModel.Type.common, "排序");
        Class<SingleOrderView> orderViewClass = SingleOrderView.class;
        OrderDataSetProvider orderDataSourceProvider = new OrderDataSetProvider(orderOptions, defaultSortIndex, defaultSortOptionIndex);
        dropMenuItems.add(new DefaultDropMenu(orderTitle, orderViewClass, orderDataSourceProvider, new SingleOrderCallback() {
            @Override
            public void onSelectOption(int index, int value, OrderOption orderOption) {
                // A direction value of 0 means descending and anything else ascending. Paging is
                // reset so the reload starts from page one with the new sort.
                field = orderOption.getFilterValue();
                orderBy = value == 0 ? "desc" : "asc";
                stopRecords();
                mPagination.setFirstPage();
                ll_loading.setStatus(4);//默认开始加载中
                getData();
            }
        }, new OnSettingClickListener() {
            @Override
            public void setOnSettingClickListener(SingleOrderView view) {
                // Opening the sort settings marks the stored default, and finishing them saves the
                // chosen pair through `setDefaultSort`.
                view.setDefaultOrder(defaultSortIndex, defaultSortOptionIndex);
            }

            @Override
            public void setOnSettingFinishClickListener(int index, int p) {
                setDefaultSort(index, p);
            }
        }));

        TitleModel filterTitle = new TitleModel(TitleModel.Type.filtrate, "筛选");
        dropMenuItems.add(new DefaultDropMenu(filterTitle, null, null, null));
        menuAdapter = new DefaultMenuAdapter(mActivity, dropMenuItems);
        filterMenu.setMenuAdapter(menuAdapter);
        filterMenu.addOnSearchClickListener(new DropDownMenu.OnSearchClickListener() {
            @Override
            public void onClick() {
                BaseFollowSearchActivity.start(6, mActivity);
            }
        });
        filterMenu.setOnFilterClickListener(new DropDownMenu.OnFilterClickListener() {
            @Override
            public void onClick() {
                if (mFilterDialog == null) {
                    mFilterDialog = new CallFollowFilterDialog();
                    mFilterDialog.setIsSmartCall(true);// 智能电话特殊筛选角标
                    mFilterDialog.setOnFilterSureCallBack(new onFilterSureCallBack() {
                        @Override
                        public void onSureFilter(Map<String, Object> filterMap) {
                            // The dialog's map replaces `mFilterMap` entirely, so it becomes the
                            // state shown the next time the dialog opens.
                            mFilterMap = filterMap;
                            dealFilterData(filterMap);
                            getData();
                            // The filter tab is highlighted whenever any filter remains selected.
                            if (!filterMap.isEmpty()) {
                                filterMenu.setFilterColor(true);
                            } else {
                                filterMenu.setFilterColor(false);
                            }
                        }
                    });
                }
                mFilterDialog.setData(mFilterMap);
                // Clicking while the dialog is already attached closes it instead of showing it a
                // second time.
                if (mFilterDialog.isAdded()) {
                    mFilterDialog.dismiss();
                } else {
                    mFilterDialog.show(getChildFragmentManager(), SiginFilterDialog.class.getSimpleName());
                }
            }
        });
        filterMenu.setOrgStaffClickListener(new DropDownMenu.OnOrgStaffClickListener() {
            @Override
            public void onClick() {
                ContactPickManager.startFilterMemberSelect(requestPickFilterMemberCode, permission, mActivity, pickedFilterMember);
            }
        });
        // Starts highlighted because the 30-day time filter is always preset.
        filterMenu.setFilterColor(true);
    }

    /**
     * Saves "field|direction" to the server. Example: index 1 and p 0 save orderOptions[1]'s
     * filter value followed by "|desc". The local default indices change only after the save
     * succeeds, and the cached setting entry is cleared so it is not served stale.
     */
    private void setDefaultSort(int index, int p) {
        String s = orderOptions[index].getFilterValue() + "|" + (p == 0 ? "desc" : "asc");
        final QueryDefaultSetting setting = new QueryDefaultSetting("002008005", s);
        showCommitLoading();
        ConfigCacheService.setDefault(setting).subscribe(new DefaultLoyoSubscriber<Object>(hud, "设置成功") {
            @Override
            public void onNext(Object o) {
                defaultSortIndex = index;
                defaultSortOptionIndex = p;
                //清除缓存
                LoyoConfigCacheManager.getInstance().clear(LoyoConfigCacheKey.SetDefaultFragmentAndOrder);
            }
        });
    }

    /**
     * Translates filter-map entries into request keys, such as the call-length range into
     * "callMin"/"callMax". It does not fetch data itself; each caller triggers the load
     * afterwards.
     */
    private void dealFilterData(Map<String, Object> filterMap) {
        FilterUtil.setTimeMap(filterMap, map, "startAt", "endAt", "filterTimeType");
        FilterUtil.setLableMap(filterMap, map, "obj_labels", "method");
        FilterUtil.setTwoInputMap(filterMap, map, "callMin", "callMax");
        FilterUtil.setOneInputMap(filterMap, map, "call_time", "length");


        // Paging goes back to the first page so the next request does not append results from the
        // old filter to the current list.
        stopRecords();
        mPagination.setFirstPage();
        ll_loading.setStatus(4);//默认开始加载中
    }


    @Subscribe
    public void onContactPicked(ContactSureChooseEvent<ContactSingleChooseModel> event) {
        // Only picks made for this fragment's filter request code are handled.
        if (event.requestCode == requestPickFilterMemberCode) {
            pickedFilterMember = event.data;
            filterMenu.setOrgStaff(pickedFilterMember.getDepartment() == null ? pickedFilterMember.getUserName() : pickedFilterMember.getDeptsName());
            // A department pick sets `xPath` and clears `userId`, while a user pick does the
            // reverse, so only one scope is sent.
            if (pickedFilterMember.getDepartment() != null) {
                xPath = pickedFilterMember.getDepartment().xpath;
                userId = "";
            } else {
                xPath = "";
                userId = pickedFilterMember.getUser().id;
            }
            initPageData();
        }
    }

    @Override
    protected void initAdapter() {
        // The adapter is created once on the shared `followUpList`; later calls only refresh it.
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
        map.put("userId", userId);
        map.put("xpath", xPath);
        map.put("split", true);
        // The page index comes from the pagination: 1 after any reset, higher when loading more.
        final int pageIndex = mPagination.getShouldLoadPageIndex();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", mPagination.getPageSize());
        map.put("visitType", 6);
        map.put("field", field);
        map.put("orderBy", orderBy);
        mPresenter.getListData(map);
        // Smart-call data is synced only on first-page loads, so refreshes and filter changes
        // trigger a sync but loading more pages does not.
        if (pageIndex == 1)
            SmartCallService.start(getContext());// 查询一次 同步一次智能电话数据
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addFollowSuccess(FollowUpAdditionalEvent event) {
        // Replaces, at the same position, the record whose id equals the event's session. The list
        // is rebound even if no record matches.
        ArrayList<CustomerFollowUpmodel> mList = mPagination.getRecords();
        for (int i = 0; i < mList.size(); i++) {
            CustomerFollowUpmodel followUpmodel = mList.get(i);
            if (TextUtils.equals(event.session, followUpmodel.getId())) {
                mList.remove(i);
                mList.add(i, event.data);
                break;
            }
        }
        bindData();
    }

    @Override
    public void commentEmbl(FollowUp followUp) {
        // `indexOf` gives -1 when the follow-up is not in the list.
        commentPosition = followUpList.indexOf(followUp);
        mCommentRecordView.setVisibility(View.VISIBLE);
        stopRecords();
        // Stops the animation on the view held in `MainApp.lastView`, if any, when the comment
        // panel opens.
        if (MainApp.lastView != null) {
            AnimationUtil.stopF2FAnim(MainApp.lastView);
        }
    }

    @Override
    public void getListDataSuccesseEmbl(XPagination<CustomerFollowUpmodel> datas) {

        // Ends the pull-refresh indicator before loading the page, so it stops even when the page
        // is empty.
        mRecyclerView.refreshComplete();
        mPagination.loadRecords(datas);
        // The total count comes from the server's total, not from the number of rows loaded so
        // far.
        totalCount = mPagination.totalRecords;
        notifyTotalCountChange();
        bindData();
        ll_loading.setStatus(0);//默认成功状态
        // An empty result switches the loading layout from the success state to the empty state.
        if (mPagination.isEmpty()) {
            ll_loading.setStatus(1);//流程列表数据不存在
        }
    }

    @Override
    public LoadingLayout getLoadingLayout() {
        return ll_loading;
    }
}
