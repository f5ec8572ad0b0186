/*
 * Shows a paged list of smart-call follow-up records, with search, an organisation scope picker,
 * sort and filter menus above the list. onCreateView sets things up in a fixed order: it restores
 * the saved default sort, binds the views, builds the menus, applies dashboard arguments, then
 * loads the first page. Every filter path writes into the shared request map `map` and resets
 * paging through dealFilterData. getData then adds the user, scope, paging and sort values and
 * hands the map to the presenter. The presenter calls back into getListDataSuccesseEmbl.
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

/**
 * 智能办公电话Fragment
 */

public class SmartCallFollowUpFragment extends BaseFollowUpFragment<CustomerFollowUpmodel> implements CustomerFollowUpView, AudioPlayCallBack {


    /**
     * Created on the first tap of the filter menu and reused afterwards, so its callback and state
     * survive later opens.
     */
    private CallFollowFilterDialog mFilterDialog;
    private int length = 0;
    /**
     * Request parameters sent with every list query; the time, label and input filters and getData
     * all write into it, so old keys stay until they are overwritten.
     */
    HashMap<String, Object> map = new HashMap();


    /**
     * The no-argument form passes no customer, position 0, no count listener and no search key to
     * the base class.
     */
    public SmartCallFollowUpFragment() {
        super(null, 0, null, null);
    }

    public SmartCallFollowUpFragment(Customer customer, int pos, CustomerChildFragment.OnTotalCountChangeListener onTotalCountChangeListener, String searchKey) {
        super(customer, pos, onTotalCountChangeListener, searchKey);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is kept across view re-creation; only the list reference is looked up
        // again, so menus and filters are not rebuilt.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_followup_team, null);
            // Must run before loadFilterOptions, because the sort menu's provider is built from
            // defaultSortIndex and defaultSortOptionIndex.
            getDefaultSortIndex(settings);
            initView(mView);
            // initView must come first because it binds filterMenu. loadFilterOptions also creates
            // mFilterMap if it is missing and sets the 30-day default. initIntentData runs after
            // it so that the dashboard's time range replaces that default.
            loadFilterOptions();
            initIntentData();
            initPageData();
        } else {
            mRecyclerView = (LoyoRecyclerView) mView.findViewById(R.id.lv_list);
        }

        return mView;
    }

    /**
     * Restores the saved sort from the setting whose key matches, stored as "field|direction". For
     * "X|desc", the option whose filter value is "X" becomes defaultSortIndex and field. "desc"
     * gives option index 0 and orderBy "desc"; any other second part gives index 1 and "asc".
     */
    public void getDefaultSortIndex(List<QueryDefaultSetting> list) {

        if (list == null || list.isEmpty()) {
            return;
        }
        for (QueryDefaultSetting setting : list) {
            if (TextUtils.equals(setting.getKey(), "002008004")) {
                String value = setting.getValue();
                if (!TextUtils.isEmpty(value)) {
                    String[] sort = value.split("\\|");
                    for (int i = 0; i < orderOptions.length; i++) {
                        // If no option matches, defaultSortIndex and field keep their previous
                        // values.
                        if (TextUtils.equals(orderOptions[i].getFilterValue(), sort[0])) {
                            defaultSortIndex = i;
                            field = orderOptions[i].getFilterValue();
                            break;
                        }
                    }
                    // A value without a second part leaves the sort direction unchanged.
                    if (sort.length > 1) {
                        defaultSortOptionIndex = TextUtils.equals(sort[1], "desc") ? 0 : 1;
                        orderBy = defaultSortOptionIndex == 0 ? "desc" : "asc";
                    }

                }
                // Only the first setting with this key is used.
                break;
            }
        }

    }

    @Override
    public void initView(View mView) {

        ll_loading = (LoadingLayout) mView.findViewById(R.id.ll_loading);
        // Status 4 is set before any data arrives; the same value is set each time paging is reset
        // elsewhere in this class.
        ll_loading.setStatus(4);
        ll_loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                initPageData();
            }
        });

        mPresenter = new FollowUpFragPresenterImpl(this, getActivity());
        filterMenu = (DropDownMenu) mView.findViewById(R.id.drop_down_menu);
        layout_bottom_voice = (LinearLayout) mView.findViewById(R.id.layout_bottom_voice);
        mRecyclerView = (LoyoRecyclerView) mView.findViewById(R.id.lv_list);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        // The header shows the total count; setTvListNum fills the "共%s个智能办公电话" format with the
        // pagination's number.
        mRecyclerView.addHeaderView(getListNumView()); //设置listNum
        mPagination.setTvListNum(getListNumTextView(), "共%s个智能办公电话");
        mRecyclerView.setEmptyView(ll_loading);
        mRecyclerView.setLoadingListener(this);
        mCommentRecordView = (CommentRecordView) mView.findViewById(R.id.commentRecordView);
        mCommentRecordView.setRecordUUID(uuid);
        mCommentRecordView.setOnCommentCallBackListener(this);
        Utils.btnSpcHideForRecyCus(getActivity(), mRecyclerView, mCommentRecordView, null);

    }


    /**
     * 初始化数据
     */
    protected void initIntentData() {

        // Runs only when the fragment was opened with a DashboardType; otherwise the default
        // 30-day filter set in loadFilterOptions stays in force.
        DashboardType dashboardType = (DashboardType) getArguments().getSerializable("DashboardType");
        if (dashboardType != null) {
            LableFilterViewStatusModel statusModel = null;
            // For these dashboard types, method is set to "2" and the label filter preselects
            // index 0 with the sales-lead option.
            if (dashboardType == DashboardType.SALE_FOLLOWUP || dashboardType == DashboardType.SALE_CELL_RECORD
                    || dashboardType == DashboardType.SALE_SMART_CALL || dashboardType == DashboardType.SALE_SMART_PHONE
                    || dashboardType == DashboardType.SALE_RETURN_CALL || dashboardType == DashboardType.SALE_RETURN_CALL2
                    || dashboardType == DashboardType.SALE_SIP_CALL) {

                method = "2";

                statusModel = new LableFilterViewStatusModel(false, new ArrayList<Integer>() {{
                    add(0);
                }}, new ArrayList<FilterOption>() {{
                    add(CallCustomerType.SALES_LEAD);
                }});

            } else {
                // Otherwise customerType picks the label: 1 preselects index 1 with the
                // development customer, 2 preselects index 2 with the signed-in customer, and any
                // other value leaves statusModel null, which is stored as is.
                int customerType = getArguments().getInt("customerType", 0);
                if (customerType == 1) {//1开发客户
                    statusModel = new LableFilterViewStatusModel(false, new ArrayList<Integer>() {{
                        add(1);
                    }}, new ArrayList<FilterOption>() {{
                        add(CallCustomerType.DEV_CUSTOMER);
                    }});
                } else if (customerType == 2) {
                    statusModel = new LableFilterViewStatusModel(false, new ArrayList<Integer>() {{
                        add(2);
                    }}, new ArrayList<FilterOption>() {{
                        add(CallCustomerType.SIGNIN_CUSTOMER);
                    }});
                }

            }
            // Time type defaults to "1". The scope parts xpath and userId default to empty
            // strings, so getData sends empty values unless a member is picked later.
            timeType = getArguments().getString("qType", "1");
            xPath = getArguments().getString("xpath", "");
            userId = getArguments().getString("userId", "");

            mFilterMap.put("obj_labels", statusModel);
            mFilterMap.put("Time_selected", getIntentTimeType());
            // Converts the preset filters into request parameters and resets paging; the page
            // itself is loaded later by initPageData.
            dealFilterData(mFilterMap);
        }


    }

    @Override
    public void loadFilterOptions() {

        if (mFilterMap == null) {
            mFilterMap = new HashMap<>(1);
        }
        // The time filter always starts at the last 30 days and is copied into the request map
        // under startAt, endAt and timeType.
        mFilterMap.put("Time_selected", TimeFilterModel.LAST_30_DAY);
        FilterUtil.setTimeMap(mFilterMap, map, "startAt", "endAt", "timeType");


        List<DropMenu> menuList = new ArrayList<>();
        TitleModel searchTitle = new TitleModel(TitleModel.Type.search, "搜索");
        menuList.add(new DefaultDropMenu(searchTitle, null, null, null));


        TitleModel orgTitle = null;

        // The organisation menu is added only when the data range for this permission code is 1 or
        // 2, with the labels shown; any other value leaves it out. The same value is later passed
        // to the member picker.
        int permission = PermissionManager.getInstance().dataRange("0229");
        switch (permission) {
            case 1: {
                orgTitle = new TitleModel(TitleModel.Type.company, "全公司");
                break;
            }
            case 2: {
                orgTitle = new TitleModel(TitleModel.Type.company, "本部门");
                break;
            }
        }
        if (orgTitle != null) {
            menuList.add(new DefaultDropMenu(orgTitle, null, null, null));
        }


        TitleModel orderTitle = new TitleModel(TitleModel.Type.common, "排序");
        Class<SingleOrderView> viewClass = SingleOrderView.class;
        OrderDataSetProvider provider = new OrderDataSetProvider(orderOptions, defaultSortIndex, defaultSortOptionIndex);
        menuList.add(new DefaultDropMenu(orderTitle, viewClass, provider, new SingleOrderCallback() {


            @Override
            public void onSelectOption(int pos, int sortOptionItem, OrderOption item) {
                field = item.getFilterValue();
                orderBy = sortOptionItem == 0 ? "desc" : "asc";
                stopRecords();
                mPagination.setFirstPage();
                ll_loading.setStatus(4);
                getData();
            }
        }, new OnSettingClickListener() {
            @Override
            public void setOnSettingClickListener(SingleOrderView orderView) {
                // When the settings panel opens, it shows the currently saved default.
                orderView.setDefaultOrder(defaultSortIndex, defaultSortOptionIndex);
            }

            @Override
            public void setOnSettingFinishClickListener(int pos, int sortOptionItem) {
                setDefaultSort(pos, sortOptionItem);
            }
        }));


        TitleModel filterTitle = new TitleModel(TitleModel.Type.filtrate, "筛选");
        menuList.add(new DefaultDropMenu(filterTitle, null, null, null));

        menuAdapter = new DefaultMenuAdapter(mActivity, menuList);


        filterMenu.setMenuAdapter(menuAdapter);

        //搜索
        filterMenu.addOnSearchClickListener(new DropDownMenu.OnSearchClickListener() {
            @Override
            public void onClick() {

                BaseFollowSearchActivity.start(4, mActivity);
            }
        });
        //筛选
        filterMenu.setOnFilterClickListener(new DropDownMenu.OnFilterClickListener() {
            @Override
            public void onClick() {

                // The callback is registered once. Each time it fires, the returned map replaces
                // mFilterMap, is turned into request parameters and reloads the list.
                if (mFilterDialog == null) {
                    mFilterDialog = new CallFollowFilterDialog();
                    mFilterDialog.setIsSmartCall(true);
                    mFilterDialog.setOnFilterSureCallBack(new onFilterSureCallBack() {
                        @Override
                        public void onSureFilter(Map<String, Object> map) {
                            mFilterMap = map;
                            dealFilterData(map);
                            getData();
                            // The filter title is highlighted whenever the dialog returns any
                            // entry and cleared only when it returns none.
                            if (!map.isEmpty()) {
                                filterMenu.setFilterColor(true);

                            } else {
                                filterMenu.setFilterColor(false);
                            }
                        }
                    });
                }
                // The current filters are pushed into the dialog on every open, so it reflects
                // presets from arguments or earlier choices.
                mFilterDialog.setData(mFilterMap);
                // Tapping the menu while the dialog is already attached closes it instead of
                // showing it twice.
                if (mFilterDialog.isAdded()) {
                    mFilterDialog.dismiss();
                } else {
                    mFilterDialog.show(getChildFragmentManager(), SiginFilterDialog.class.getSimpleName());
                }


            }
        });
        //成员
        filterMenu.setOrgStaffClickListener(new DropDownMenu.OnOrgStaffClickListener() {
            @Override
            public void onClick() {
                ContactPickManager.startFilterMemberSelect(requestPickFilterMemberCode, permission, mActivity, pickedFilterMember);
            }
        });
        // Starts highlighted because the 30-day time filter is always active at this point.
        filterMenu.setFilterColor(true);

    }




    /**
     * Saves the chosen sort to the server in the same "field|direction" form that
     * getDefaultSortIndex reads. For example, position 2 with option 1 gives the filter value of
     * option 2 followed by "|asc".
     */
    private void setDefaultSort(final int pos,
                                int sortOptionItem) {
        String defaultSort = orderOptions[pos].getFilterValue() + "|" + (sortOptionItem == 0 ? "desc" : "asc");
        final QueryDefaultSetting setting = new QueryDefaultSetting("002008004", defaultSort);
        showCommitLoading();
        ConfigCacheService.setDefault(setting)
                .subscribe(new DefaultLoyoSubscriber<Object>(hud, "设置成功") {
                    @Override
                    public void onNext(Object result) {
                        // Local defaults change only after the server confirms. The cached default
                        // settings are then cleared, so the next read comes from the server and
                        // not from the old cache entry.
                        defaultSortIndex = pos;
                        defaultSortOptionIndex = sortOptionItem;

                        LoyoConfigCacheManager.getInstance().clear(LoyoConfigCacheKey.SetDefaultFragmentAndOrder);
                    }
                });
    }

    /**
     * The parameter `map` holds the chosen filters, while `this.map` is the request map they are
     * written into.
     */
    private void dealFilterData(Map<String, Object> map) {

        FilterUtil.setTimeMap(map, this.map, "startAt", "endAt", "filterTimeType");
        FilterUtil.setLableMap(map, this.map, "obj_labels", "method");
        FilterUtil.setTwoInputMap(map, this.map, "callMin", "callMax");
        FilterUtil.setOneInputMap(map, this.map, "call_time", "length");

        // Every filter change stops playback and rewinds paging, so the next getData asks for page
        // one.
        stopRecords();
        mPagination.setFirstPage();
        ll_loading.setStatus(4);
    }


    @Subscribe
    public void onContactPicked(ContactSureChooseEvent<ContactSingleChooseModel> event) {
        // Only answers the request code used by the member menu; picks made for other screens are
        // ignored.
        if (event.requestCode == requestPickFilterMemberCode) {
            pickedFilterMember = event.data;
            filterMenu.setOrgStaff(pickedFilterMember.getDepartment() == null ? pickedFilterMember.getUserName() : pickedFilterMember.getDeptsName());

            // Scope is either a department or a single user: a department sets xPath and clears
            // userId, a user sets userId and clears xPath, so exactly one of them is non-empty.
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
        // The adapter is created once over followUpList; later calls only refresh it after the
        // list has changed.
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
        // The pagination decides which page is requested next: page one after a reset, the
        // following page when loading more.
        int pageIndex = mPagination.getShouldLoadPageIndex();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", mPagination.getPageSize());
        map.put("visitType", 5);
        map.put("field", field);
        map.put("orderBy", orderBy);
        mPresenter.getListData(map);
        // The smart-call service is started only when the first page is requested, not when later
        // pages are loaded.
        if (pageIndex == 1) {
            SmartCallService.start(getContext());
        }

    }

    /**
     * 用事件中的数据替换列表里对应的记录
     */

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void addFollowSuccess(FollowUpAdditionalEvent event) {
        // Replaces the record whose id equals the event's session at the same position, so the
        // list order is kept. Only the first match is replaced, and the list is rebound even when
        // nothing matches.
        ArrayList<CustomerFollowUpmodel> records = mPagination.getRecords();
        for (int i = 0; i < records.size(); i++) {

            CustomerFollowUpmodel obj = records.get(i);
            if (TextUtils.equals(event.session, obj.getId())) {
                records.remove(i);
                records.add(i, event.data);
                break;
            }

        }
        bindData();

    }


    @Override
    public void commentEmbl(final FollowUp cfollowUp) {
        // indexOf gives -1 when the item is not in followUpList.
        commentPosition = followUpList.indexOf(cfollowUp);
        mCommentRecordView.setVisibility(View.VISIBLE);

        // Audio playback and the last row's animation stop while the comment input is open.
        stopRecords();
        if (MainApp.lastView != null) {
            AnimationUtil.stopF2FAnim(MainApp.lastView);
        }

    }

    @Override
    public void getListDataSuccesseEmbl(XPagination<CustomerFollowUpmodel> pages) {
        // Ends the pull-to-refresh indicator before the new page is merged into the pagination.
        mRecyclerView.refreshComplete();
        mPagination.loadRecords(pages);

        // The total comes from the pagination after the merge, and listeners are notified of it
        // before the rows are rebound.
        totalCount = mPagination.totalRecords;
        notifyTotalCountChange();
        bindData();
        // Status 0 is set after a successful load and is replaced by status 1 when the pagination
        // holds no records.
        ll_loading.setStatus(0);
        if (mPagination.isEmpty()) {
            ll_loading.setStatus(1);
        }
    }


    @Override
    public LoadingLayout getLoadingLayout() {
        return ll_loading;
    }


}
