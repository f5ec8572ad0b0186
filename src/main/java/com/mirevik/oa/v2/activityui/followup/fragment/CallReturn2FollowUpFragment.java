/*
 * Shows a paged, sortable and filterable list of customer follow-up records fetched with a fixed
 * visit type of 11, and refreshes it from menu actions, the filter dialog, contact picks and
 * follow-up events. On first view creation the saved default sort is read, the views and presenter
 * are set up, the drop-down menu is built, filters from the fragment arguments are applied, and
 * the first page is loaded. Every query goes through the shared map field: the filter helpers,
 * sort callbacks and getData write keys into it, and the presenter reads it. Results come back
 * through getListDataSuccesseEmbl, which merges them into mPagination and rebinds the adapter.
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CallReturn2FollowUpFragment extends BaseFollowUpFragment<CustomerFollowUpmodel> implements CustomerFollowUpView, AudioPlayCallBack {

    /**
     * Request parameters sent to the presenter on every load. Filter, sort and paging code all
     * write into this one map, and none of them creates a new one, so keys set earlier are still
     * there on later requests.
     */
    HashMap<String, Object> map = new HashMap<>();
    /**
     * Built on the first filter click and reused afterwards, so its callback and state last for
     * the fragment's lifetime.
     */
    private CallFollowFilterDialog mFilterDialog;

    public CallReturn2FollowUpFragment(Customer customer, int mType, CustomerChildFragment.OnTotalCountChangeListener onTotalCountChangeListener, String uuid) {
        super(customer, mType, onTotalCountChangeListener, uuid);
    }
    /**
     * Passes a null customer, type 0, a null listener and a null uuid to the base constructor, so
     * anything that needs these must be set up another way.
     */
    public CallReturn2FollowUpFragment() {
        this(null, 0, null,null);
    }
    /**
     * The view is kept across calls, so setup runs only once. The order matters: the default sort
     * must be known before the sort menu's data provider is built, initView must assign
     * filterMenu, mPagination's views and ll_loading before the menu and filters use them, and
     * loadFilterOptions sets a 30-day time filter that initIntentData can then overwrite. On later
     * calls only mRecyclerView is looked up again from the cached view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //缓存view避免重复加载
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_followup_team, null);
            getDefaultSortIndex(settings);
            initView(mView);
            loadFilterOptions();
            initIntentData();
            initPageData();
        } else {
            mRecyclerView = (LoyoRecyclerView) mView.findViewById(R.id.lv_list);
        }
        return mView;
    }

    /**
     * Looks for the saved setting with key "002008007", whose value has the form
     * "filterValue|direction". For example, "X|asc" where orderOptions[2] has filter value "X"
     * gives defaultSortIndex 2, field "X", defaultSortOptionIndex 1 and orderBy "asc". Only the
     * first matching setting is used. An empty value, an unknown filter value or a value without
     * "|" leaves the matching fields unchanged. Any direction other than "desc" counts as
     * ascending.
     */
    public void getDefaultSortIndex(List<QueryDefaultSetting> settings) {
        if (settings != null && !settings.isEmpty()) {
            for (QueryDefaultSetting setting : settings) {
                if (TextUtils.equals(setting.getKey(), "002008007")) {
                    String value = setting.getValue();
                    if (TextUtils.isEmpty(value)) {
                        return;
                    }
                    String[] orders = value.split("\\|");
                    for (int i = 0; i < orderOptions.length; i++) {
                        if (TextUtils.equals(orderOptions[i].getFilterValue(), orders[0])) {
                            defaultSortIndex = i;
                            field = orderOptions[i].getFilterValue();
                            break;
                        }
                    }
                    if (orders.length > 1) {
                        defaultSortOptionIndex = TextUtils.equals(orders[1], "desc") ? 0 : 1;
                        orderBy = defaultSortOptionIndex == 0 ? "desc" : "asc";
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void initView(View mview) {
        // Status 4 is the same status set before each reload elsewhere in this class. The reload
        // listener restarts from initPageData rather than fetching the current page.
        ll_loading = (LoadingLayout) mview.findViewById(R.id.ll_list_loading);
        ll_loading.setStatus(4);
        ll_loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                initPageData();
            }
        });
        // The presenter gets this fragment as its view, so results return through the
        // CustomerFollowUpView callbacks below.
        mPresenter = new FollowUpFragPresenterImpl(this, getActivity());
        filterMenu = (DropDownMenu) mview.findViewById(R.id.drop_down_menu);
        layout_bottom_voice = (LinearLayout) mview.findViewById(R.id.layout_bottom_voice);
        mRecyclerView = (LoyoRecyclerView) mview.findViewById(R.id.lv_list);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.addHeaderView(getListNumView());
        // The header count text uses this format, with %s filled in from the pagination total.
        mPagination.setTvListNum(getListNumTextView(), "共%s个双向回拨2记录");
        mRecyclerView.setEmptyView(ll_loading);
        mRecyclerView.setLoadingListener(this);
        mCommentRecordView = (CommentRecordView) mview.findViewById(R.id.commentRecordView);
        mCommentRecordView.setRecordUUID(uuid);
        mCommentRecordView.setOnCommentCallBackListener(this);
        Utils.btnSpcHideForRecyCus(getActivity(), mRecyclerView, mCommentRecordView, null);
    }

    /**
     * Needs the arguments bundle to be set, since getArguments() is dereferenced directly. It acts
     * only when a DashboardType argument is present. Sales dashboard types select label index 0
     * and set method to "2". Otherwise customerType 1 or 2 selects label index 1 or 2. Any other
     * value stores a null label model under "obj_labels". This method does not fetch;
     * onCreateView's initPageData does that afterwards.
     */
    protected void initIntentData() {
        DashboardType type = (DashboardType) getArguments().getSerializable("DashboardType");
        if (type != null) {
            LableFilterViewStatusModel statusModel = null;
            if (type == DashboardType.SALE_FOLLOWUP ||
                    type == DashboardType.SALE_CELL_RECORD ||
                    type == DashboardType.SALE_SMART_CALL || type == DashboardType.SALE_SMART_PHONE ||
                    type == DashboardType.SALE_RETURN_CALL || type == DashboardType.SALE_RETURN_CALL2 ||
                    type == DashboardType.SALE_SIP_CALL) {
                method = "2";
                statusModel = new LableFilterViewStatusModel(false,
                        new ArrayList<Integer>() {{
                            add(0);
                        }}, new ArrayList<FilterOption>() {{
                    add(CallCustomerType.SALES_LEAD);
                }});
            } else {
                int customerType = getArguments().getInt("customerType", 0);
                if (customerType == 1) {
                    // 开发客户
                    statusModel = new LableFilterViewStatusModel(false,
                            new ArrayList<Integer>() {{
                                add(1);
                            }}, new ArrayList<FilterOption>() {{
                        add(CallCustomerType.DEV_CUSTOMER);
                    }});
                } else if (customerType == 2) {
                    // 签约客户
                    statusModel = new LableFilterViewStatusModel(false,
                            new ArrayList<Integer>() {{
                                add(2);
                            }}, new ArrayList<FilterOption>() {{
                        add(CallCustomerType.SIGNIN_CUSTOMER);
                    }});
                }
            }
            // 需要额外添加的参数
            timeType = getArguments().getString("qType", "1");
            xPath = getArguments().getString("xpath", "");
            userId = getArguments().getString("userId", "");
            mFilterMap.put("obj_labels", statusModel);
            // Replaces the 30-day default that loadFilterOptions put under this key.
            mFilterMap.put("Time_selected", getIntentTimeType());
            dealFilterData(mFilterMap);
        }
    }

    /**
     * Builds the menu in this order: search, an optional organisation scope, sort, then filter.
     * The scope item appears only when dataRange("0229") returns 1 or 2. Any other value adds no
     * scope item, but that value is still passed to the member picker.
     */
    @Override
    public void loadFilterOptions() {
        //筛选 时间 和 部门 数据
        if (mFilterMap == null) {
            mFilterMap = new HashMap<>(1);
        }
        mFilterMap.put("Time_selected", TimeFilterModel.LAST_30_DAY);
        // The time type is copied here under "timeType", while dealFilterData copies it under
        // "filterTimeType".
        FilterUtil.setTimeMap(mFilterMap, map, "startAt", "endAt", "timeType");
        List<DropMenu> menuList = new ArrayList<>();
        TitleModel title = new TitleModel(TitleModel.Type.search, "搜索");
        menuList.add(new DefaultDropMenu(title, null, null, null));
        TitleModel titleModel = null;
        int permission = PermissionManager.getInstance().dataRange("0229");
        switch (permission) {
            case 1:
                titleModel = new TitleModel(TitleModel.Type.company, "全公司");
                break;
            case 2:
                titleModel = new TitleModel(TitleModel.Type.company, "本部门");
                break;
        }

        if (titleModel != null) {
            menuList.add(new DefaultDropMenu(titleModel, null, null, null));
        }

        TitleModel order = new TitleModel(TitleModel.Type.common, "排序");
        menuList.add(new DefaultDropMenu(order, SingleOrderView.class,
                new OrderDataSetProvider(orderOptions, defaultSortIndex, defaultSortOptionIndex),
                new SingleOrderCallback() {
                    @Override
                    public void onSelectOption(int id, int position, OrderOption option) {
                        field = option.getFilterValue();
                        orderBy = position == 0 ? "desc" : "asc";
                        stopRecords();
                        mPagination.setFirstPage();
                        ll_loading.setStatus(4);
                        getData();
                    }
                }, new OnSettingClickListener() {
                    @Override
                    public void setOnSettingClickListener(SingleOrderView singleOrderView) {
                        singleOrderView.setDefaultOrder(defaultSortIndex, defaultSortOptionIndex);
                    }

                    @Override
                    public void setOnSettingFinishClickListener(int index, int position) {
                        setDefaultSort(index, position);
                    }
                }));
        TitleModel filter = new TitleModel(TitleModel.Type.filtrate, "筛选");
        menuList.add(new DefaultDropMenu(filter, null, null, null));
        menuAdapter = new DefaultMenuAdapter(mActivity, menuList);
        filterMenu.setMenuAdapter(menuAdapter);
        filterMenu.addOnSearchClickListener(new DropDownMenu.OnSearchClickListener() {
            @Override
            public void onClick() {
                BaseFollowSearchActivity.start(8, mActivity);
            }
        });
        filterMenu.setOnFilterClickListener(new DropDownMenu.OnFilterClickListener() {
            @Override
            public void onClick() {
                // The dialog's callback is attached only here, at creation, so later clicks reuse
                // it. Its data is still refreshed from the current mFilterMap on every click.
                if (mFilterDialog == null) {
                    mFilterDialog = new CallFollowFilterDialog();
                    mFilterDialog.setIsSmartCall(true);
                    mFilterDialog.setOnFilterSureCallBack(new onFilterSureCallBack() {

                        @Override
                        public void onSureFilter(Map<String, Object> mFilterMap) {
                            // Replaces the fragment's filter map with the dialog's map, so later
                            // clicks open the dialog with these choices. The filter highlight
                            // stays on only while that map is non-empty.
                            CallReturn2FollowUpFragment.this.mFilterMap = mFilterMap;
                            dealFilterData(mFilterMap);
                            getData();
                            if (!mFilterMap.isEmpty()) {
                                filterMenu.setFilterColor(true);
                            } else {
                                filterMenu.setFilterColor(false);
                            }
                        }
                    });
                }
                mFilterDialog.setData(mFilterMap);
                // A click while the dialog is already added closes it instead of showing a second
                // copy.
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
        // Starts highlighted because a time filter is always present after the code above.
        filterMenu.setFilterColor(true);
    }

    /**
     * Saves the sort in the same "filterValue|direction" form that getDefaultSortIndex reads. For
     * example, index 1 and position 0 save orderOptions[1]'s value plus "|desc". The local
     * defaults change only in onNext, so a failed save keeps the old ones. Clearing the cached
     * config key makes later reads fetch the new setting.
     */
    private void setDefaultSort(final int index, final int position) {
        String filter = orderOptions[index].getFilterValue() + "|" + (position == 0 ? "desc" : "asc");
        QueryDefaultSetting setting = new QueryDefaultSetting("002008007", filter);
        showCommitLoading();
        ConfigCacheService.setDefault(setting).subscribe(new DefaultLoyoSubscriber<Object>(hud, "设置成功") {
            @Override
            public void onNext(Object t) {
                defaultSortIndex = index;
                defaultSortOptionIndex = position;
                LoyoConfigCacheManager.getInstance().clear(LoyoConfigCacheKey.SetDefaultFragmentAndOrder);
            }
        });
    }

    /**
     * Copies the chosen time range, labels, call-count range and call length from the filter map
     * into the request map under the server's key names. It then resets to the first page and
     * shows the loading status but does not fetch, so each caller must load the data itself.
     */
    private void dealFilterData(Map<String, Object> mFilterMap) {
        FilterUtil.setTimeMap(mFilterMap, map, "startAt", "endAt", "filterTimeType");
        FilterUtil.setLableMap(mFilterMap, map, "obj_labels", "method");
        FilterUtil.setTwoInputMap(mFilterMap, map, "callMin", "callMax");
        FilterUtil.setOneInputMap(mFilterMap, map, "call_time", "length");
        stopRecords();
        mPagination.setFirstPage();
        ll_loading.setStatus(4);

    }

    @Subscribe
    public void onContactPicked(ContactSureChooseEvent<ContactSingleChooseModel> event) {
        // Handles only replies to this fragment's own picker request. A department pick sets xPath
        // and clears userId, and a user pick does the reverse, so at most one of them is non-empty
        // in the next request.
        if (event.requestCode == requestPickFilterMemberCode) {
            pickedFilterMember = event.data;
            filterMenu.setOrgStaff(pickedFilterMember.getDepartment() == null ? pickedFilterMember.getUserName() : pickedFilterMember.getDeptsName());
            //筛选部门、员工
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
        // The adapter is created once over followUpList. Later calls only notify it, so the list
        // object must stay the same instance.
        if (null == mAdapter) {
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
        // The page index comes from the pagination state, so a refresh or a new filter (after
        // setFirstPage) requests page 1, and loading more requests the next page.
        int page = mPagination.getShouldLoadPageIndex();
        map.put("pageIndex", page);
        map.put("pageSize", mPagination.getPageSize());
        map.put("visitType", 11);
        map.put("field", field);
        map.put("orderBy", orderBy);
        mPresenter.getListData(map);
        // The smart call service is started only on page-1 loads, for example on first load,
        // refresh or a filter change, and not when loading page 2 or later.
        if (page == 1) {
            SmartCallService.start(getContext());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addFollowSuccess(FollowUpAdditionalEvent event) {
        // Replaces, at the same index, the first loaded record whose id equals event.session, so
        // list order is kept. If no record matches, the list is unchanged but is still rebound.
        List<CustomerFollowUpmodel> followUps = (List<CustomerFollowUpmodel>) mPagination.getRecords();
        for (int i = 0; i < followUps.size(); i++) {
            CustomerFollowUpmodel customerFollowUpmodel = followUps.get(i);
            if (TextUtils.equals(event.session, customerFollowUpmodel.getId())) {
                followUps.remove(i);
                followUps.add(i, event.data);
                break;
            }
        }
        bindData();
    }

    @Override
    public void commentEmbl(FollowUp followUp) {
        // List.indexOf returns -1 when the record is not in followUpList, and that value is stored
        // as is.
        commentPosition = followUpList.indexOf(followUp);
        mCommentRecordView.setVisibility(View.VISIBLE);
        stopRecords();
        // MainApp.lastView is shared app-wide, so the animation stopped here may belong to another
        // screen's view.
        if (MainApp.lastView != null) {
            AnimationUtil.stopF2FAnim(MainApp.lastView);
        }
    }

    @Override
    public void getListDataSuccesseEmbl(XPagination<CustomerFollowUpmodel> result) {
        // Ends the pull-refresh spinner before the new page is merged. The total count listener is
        // updated from the pagination's total on every successful load.
        mRecyclerView.refreshComplete();
        mPagination.loadRecords(result);
        totalCount = mPagination.totalRecords;
        notifyTotalCountChange();
        bindData();
        // Status 0 is set first and then replaced by 1 only when the pagination holds no records.
        ll_loading.setStatus(0);
        if (mPagination.isEmpty()) {
            ll_loading.setStatus(1);
        }
    }

    /**
     * Lets code outside this class reach the same loading layout that this fragment updates.
     */
    @Override
    public LoadingLayout getLoadingLayout() {
        return ll_loading;
    }
}
