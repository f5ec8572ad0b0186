/*
 * Shows a paged list of smart-phone call follow-up records, with a drop-down menu for search,
 * organisation or staff scope, sort order and filters. onCreateView builds everything once: it
 * reads the saved default sort, wires the views and presenter, builds the menu, applies any
 * dashboard arguments and then loads the first page. Filter and sort choices are written into the
 * shared query map, which getData completes with scope, paging and sort values before handing it
 * to the presenter. Results come back through getListDataSuccesseEmbl. Each filter or sort change
 * stops audio playback and resets paging to the first page before the list is fetched again.
 */
package com.mirevik.oa.v2.activityui.followup.fragment;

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
 * 智能电话
 */
public class SmartPhoneFollowUpFragment extends BaseFollowUpFragment<CustomerFollowUpmodel> implements CustomerFollowUpView, AudioPlayCallBack {

    /**
     * Created on the first tap of the filter tab and then reused, so its sure-callback and its
     * state persist across openings.
     */
    private CallFollowFilterDialog mFilterDialog;

    /**
     * Passes a null customer, request type 0, a null listener and a null record id to the base
     * class.
     */
    public SmartPhoneFollowUpFragment() {
        super(null, 0, null, null);
    }

    /**
     * Lint flags fragments with argument constructors because the system recreates fragments
     * through the no-argument constructor, and these values would be lost on recreation.
     */
    @SuppressLint("ValidFragment")
    public SmartPhoneFollowUpFragment(Customer customer, int mLoyoRequestType, CustomerChildFragment.OnTotalCountChangeListener listener, String recordId) {
        super(customer,mLoyoRequestType,listener,recordId);
    }

    private int length = 0;

    /**
     * LoadingLayout
     */
    @Override
    public LoadingLayout getLoadingLayout() {
        return ll_loading;
    }

    /**
     * Request parameters shared by every fetch; FilterUtil helpers write filter values into it,
     * and getData adds scope, paging and sort before passing it to the presenter.
     */
    HashMap<String, Object> map = new HashMap<>();

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so a later call returns it without repeating setup and only
        // rebinds mRecyclerView. Order matters: the default sort must be read before
        // loadFilterOptions builds the sort provider from it, and initIntentData must run after
        // loadFilterOptions so its time filter replaces the 30-day default.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_followup_team, null);
            getDefaultSortIndex(settings);
            initView(mView);
            loadFilterOptions();
            initIntentData();
            initPageData();
        }else {
            mRecyclerView = (LoyoRecyclerView) mView.findViewById(R.id.lv_list);
        }

        return mView;
    }

    /**
     * Finds the setting with key "002008008", whose value is "field|direction". For example,
     * "x|asc" sets defaultSortIndex to the option whose filter value is "x", sets field to "x",
     * sets defaultSortOptionIndex to 1 and sets orderBy to "asc". A field matching no option
     * leaves index and field unchanged, and any direction other than "desc" counts as ascending.
     */
    public void getDefaultSortIndex(List<QueryDefaultSetting> listData) {
        if (listData == null || listData.isEmpty()) {
            return;
        }
        for (final QueryDefaultSetting model : listData) {
            if (TextUtils.equals(model.getKey(), "002008008")) {
                String str = model.getValue();
                if (!TextUtils.isEmpty(str)) {
                    // The pipe is escaped because split takes a regular expression, in which a
                    // bare "|" means alternation.
                    String[] strings = str.split("\\|");
                    for (int i = 0; i < orderOptions.length; i++) {
                        if (TextUtils.equals(orderOptions[i].getFilterValue(), strings[0])) {
                            defaultSortIndex = i;
                            field = orderOptions[i].getFilterValue();
                            break;
                        }
                    }
                    // A value with no pipe keeps the existing direction defaults.
                    if (strings.length > 1) {
                        defaultSortOptionIndex = TextUtils.equals(strings[1], "desc") ? 0 : 1;
                        orderBy = defaultSortOptionIndex == 0 ? "desc" : "asc";
                    }
                }
                // Only the first setting with the key is used.
                break;
            }
        }
    }

    @Override
    public void initView(View view) {

        ll_loading = (LoadingLayout) view.findViewById(R.id.ll_loading);
        ll_loading.setStatus(4);
        ll_loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload from the error or empty state simply reruns the page load.
                initPageData();
            }
        });
        // The presenter reports back to this fragment as its view, for example through
        // getListDataSuccesseEmbl.
        mPresenter = new FollowUpFragPresenterImpl(this, getActivity());

        //筛选
        filterMenu = (DropDownMenu) view.findViewById(R.id.drop_down_menu);
        // 录音底部
        layout_bottom_voice = (LinearLayout) view.findViewById(R.id.layout_bottom_voice);

        // 列表
        mRecyclerView = (LoyoRecyclerView) view.findViewById(R.id.lv_list);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.addHeaderView(getListNumView());
        mPagination.setTvListNum(getListNumTextView(),"共%s个智能话机");
        // The loading layout doubles as the empty view, so its status decides what an empty list
        // shows.
        mRecyclerView.setEmptyView(ll_loading);
        mRecyclerView.setLoadingListener(this);

        // 展示CommentRecordView
        mCommentRecordView = (CommentRecordView) view.findViewById(R.id.commentRecordView);
        // 设置需要录音播放
        mCommentRecordView.setRecordUUID(uuid);
        // This fragment receives the recorder's comment callbacks.
        mCommentRecordView.setOnCommentCallBackListener(this);
        Utils.btnSpcHideForRecyCus(getActivity(), mRecyclerView, mCommentRecordView, null);

    }

    protected void initIntentData() {
        // Only a launch from the dashboard, which carries a DashboardType argument, preselects
        // filters and scope here.
        DashboardType dashboardType = (DashboardType) getArguments().getSerializable("DashboardType");

        if(dashboardType != null) {

            LableFilterViewStatusModel lableFilterViewStatusModel = null;
            // All seven sale dashboard types set method to "2" and preselect label index 0 with
            // SALES_LEAD. Otherwise customerType 1 selects index 1 with DEV_CUSTOMER and 2 selects
            // index 2 with SIGNIN_CUSTOMER. Any other value leaves the model null, and null is
            // still stored under "obj_labels".
            if (dashboardType == DashboardType.SALE_FOLLOWUP||dashboardType == DashboardType.SALE_CELL_RECORD
                    ||dashboardType == DashboardType.SALE_SMART_CALL||dashboardType == DashboardType.SALE_SMART_PHONE||
                    dashboardType == DashboardType.SALE_RETURN_CALL||dashboardType == DashboardType.SALE_RETURN_CALL2
                    ||dashboardType == DashboardType.SALE_SIP_CALL) {
                //销售回访 or 智能SIP话机
                method = "2";
                // Double-brace initialisation builds a one-element anonymous ArrayList subclass.
                lableFilterViewStatusModel = new LableFilterViewStatusModel(false, new ArrayList<Integer>() {
                    {
                        add(0);
                    }
                }, new ArrayList<FilterOption>() {
                    {
                        add(CallCustomerType.SALES_LEAD);
                    }
                });
            } else {
                int objLabel = getArguments().getInt("customerType", 0);

                if (objLabel == 1) {
                    lableFilterViewStatusModel = new LableFilterViewStatusModel(false, new ArrayList<Integer>() {
                        {
                            add(1);
                        }
                    }, new ArrayList<FilterOption>() {
                        {
                            add(CallCustomerType.DEV_CUSTOMER);
                        }
                    });
                } else if (objLabel == 2) {
                    lableFilterViewStatusModel = new LableFilterViewStatusModel(false, new ArrayList<Integer>() {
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

            // Missing arguments fall back to time type "1" and empty xpath and userId.
            timeType = getArguments().getString("qType", "1");
            xPath = getArguments().getString("xpath", "");
            userId = getArguments().getString("userId", "");

            // Storing these in mFilterMap lets the filter dialog, which is handed this map, show
            // the same preselection. dealFilterData copies them into the request map and resets
            // paging but does not fetch; the initPageData call in onCreateView follows.
            mFilterMap.put("obj_labels", lableFilterViewStatusModel);
            mFilterMap.put("Time_selected", getIntentTimeType());
            dealFilterData(mFilterMap);
        }
    }

    /**
     * 加载筛选项数据列表
     */
    @Override
    public void loadFilterOptions() {
        if (mFilterMap == null) {
            mFilterMap = new HashMap<>(1);
        }
        // Every fresh menu build starts from the last 30 days, converted at once into the request
        // map's time keys.
        mFilterMap.put("Time_selected", TimeFilterModel.LAST_30_DAY);

        FilterUtil.setTimeMap(mFilterMap, map, "startAt", "endAt", "timeType");

        // Tabs are added in this order: search, optional scope, sort, filter. The sort and filter
        // positions therefore shift when no scope tab is added.
        final List<DropMenu> dropList = new ArrayList<>();

        TitleModel searchModel = new TitleModel(TitleModel.Type.search, "搜索");
        dropList.add(new DefaultDropMenu(searchModel, null, null, null));
        // 筛选栏  权限，组织架构
        int permission = PermissionManager.getInstance().dataRange("0229");//权限code
        switch (permission){
            case 1:
                TitleModel companyModel = new TitleModel(TitleModel.Type.company, "全公司");
                dropList.add(new DefaultDropMenu(companyModel, null, null, null));
                break;

            case 2:
                companyModel = new TitleModel(TitleModel.Type.company, "本部门");
                dropList.add(new DefaultDropMenu(companyModel, null, null, null));
                break;
        }



        //排序
        TitleModel commonModel = new TitleModel(TitleModel.Type.common, "排序");
        Class viewClass = SingleOrderView.class;
        // The provider takes the default indices now, which is why getDefaultSortIndex must run
        // before this method.
        OrderDataSetProvider provider = new OrderDataSetProvider(orderOptions, defaultSortIndex,defaultSortOptionIndex);
        SingleOrderCallback callback = new SingleOrderCallback() {
            @Override
            public void onSelectOption(int titleIndex, int optionIndex, OrderOption orderOption) {
                // Option 0 means descending and any other means ascending. The change applies to
                // the current list only and refetches from page one with the existing filters.
                field = orderOption.getFilterValue();
                //排序排列规则,0为往下，1往上
                orderBy = (optionIndex == 0 ? "desc" : "asc");
                stopRecords();
                mPagination.setFirstPage();
                ll_loading.setStatus(4);
                getData();
            }
        };
        OnSettingClickListener clickListener = new OnSettingClickListener() {
            @Override
            public void setOnSettingClickListener(SingleOrderView view) {
                // The settings view opens with the stored default preselected.
                view.setDefaultOrder(defaultSortIndex,defaultSortOptionIndex);
            }

            @Override
            public void setOnSettingFinishClickListener(int selectId, int selectOption) {
                // Persists the chosen option as the default without changing the current sort.
                setDefaultSort(selectId, selectOption);
            }
        };
        DefaultDropMenu commonMenu = new DefaultDropMenu(commonModel, viewClass, provider, callback, clickListener);
        dropList.add(commonMenu);

        //筛选
        TitleModel filterModel = new TitleModel(TitleModel.Type.filtrate, "筛选");
        dropList.add(new DefaultDropMenu(filterModel, null, null, null));


        menuAdapter = new DefaultMenuAdapter(mActivity,dropList);
        filterMenu.setMenuAdapter(menuAdapter);

        filterMenu.addOnSearchClickListener(new DropDownMenu.OnSearchClickListener() {
            @Override
            public void onClick() {
                BaseFollowSearchActivity.start(9,mActivity);
            }
        });
        filterMenu.setOnFilterClickListener(new DropDownMenu.OnFilterClickListener() {
            @Override
            public void onClick() {
                // The callback replaces mFilterMap with the dialog's map, rebuilds the request
                // parameters, refetches, and highlights the tab only while some filter remains.
                if (mFilterDialog == null) {
                    mFilterDialog = new CallFollowFilterDialog();
                    mFilterDialog.setIsSmartCall(true);
                    mFilterDialog.setOnFilterSureCallBack(new onFilterSureCallBack() {
                        @Override
                        public void onSureFilter(Map<String, Object> filterMap) {
                            mFilterMap = filterMap;//把筛选数据存下来
                            dealFilterData(filterMap);
                            getData();

                            if (!filterMap.isEmpty()){
                                filterMenu.setFilterColor(true);
                            }else{
                                filterMenu.setFilterColor(false);
                            }
                        }
                    });
                }
                // The dialog is refreshed with the current map on every opening, so it reflects
                // dashboard preselections and earlier choices.
                mFilterDialog.setData(mFilterMap);

                // Tapping while the dialog is added closes it, so the tab works as a toggle.
                if (mFilterDialog.isAdded()) {
                    mFilterDialog.dismiss();
                } else {
                    mFilterDialog.show(getChildFragmentManager(),
                            SiginFilterDialog.class.getSimpleName());
                }
            }
        });

        filterMenu.setOrgStaffClickListener(new DropDownMenu.OnOrgStaffClickListener() {
            @Override
            public void onClick() {
                // The picker reports back through onContactPicked with
                // requestPickFilterMemberCode. The data range is passed so the picker can offer a
                // matching scope.
                ContactPickManager.startFilterMemberSelect(requestPickFilterMemberCode,permission,mActivity,pickedFilterMember);

            }
        });
        //设置view背景
        filterMenu.setFilterColor(true);

    }

    /**
     * Builds the same "field|direction" format that getDefaultSortIndex parses; for example,
     * option 2 with selectOption 1 gives option 2's filter value followed by "|asc". The local
     * defaults change only in onNext, after the server accepts the value. The cached config entry
     * is then cleared so that a later read does not return the old default.
     */
    private void setDefaultSort(int selectIndex, int selectOption) {
        String value;
        if (selectOption == 0){
            value = orderOptions[selectIndex].getFilterValue() + "|" + "desc";
        }else {
            value = orderOptions[selectIndex].getFilterValue() + "|" + "asc";
        }
        QueryDefaultSetting queryDefaultSetting = new QueryDefaultSetting("002008008",value);
        showCommitLoading();
        ConfigCacheService.setDefault(queryDefaultSetting).subscribe(new DefaultLoyoSubscriber<Object>(hud,"设置成功") {
            @Override
            public void onNext(Object o) {
                defaultSortIndex = selectIndex;
                defaultSortOptionIndex = selectOption;
                LoyoConfigCacheManager.getInstance().clear(LoyoConfigCacheKey.SetDefaultFragmentAndOrder);
            }
        });
    }

    /**
     * Converts the dialog's selections into request parameters through FilterUtil, covering the
     * time range, object labels, a call duration range and a minimum call time. It does not fetch;
     * callers run getData or a page load afterwards.
     */
    private void dealFilterData(Map<String, Object> filterMap) {

        FilterUtil.setTimeMap(filterMap, map, "startAt", "endAt", "filterTimeType");
        FilterUtil.setLableMap(filterMap, map, "obj_labels", "method");
        FilterUtil.setTwoInputMap(filterMap, map, "callMin", "callMax");
        //最低时长
        FilterUtil.setOneInputMap(filterMap, map, "call_time", "length");

        // Playback stops and paging returns to the first page, so the next getData requests page
        // 1.
        stopRecords();
        mPagination.setFirstPage();
        ll_loading.setStatus(4);
    }

    /**
     * Subscribed with greenrobot's default posting mode, so it runs on the thread that posted the
     * event. Only the event with the member-filter request code is handled. A department scopes by
     * its xpath and clears userId; a user scopes by id and clears xpath, so only one scope is ever
     * sent.
     */
    @Subscribe
    public void onContactPicked(ContactSureChooseEvent<ContactSingleChooseModel> event) {//选人组件返回事件
        if (event.requestCode == requestPickFilterMemberCode) {//选择成员
            pickedFilterMember = event.data;
            filterMenu.setOrgStaff(pickedFilterMember.getDepartment() == null ? pickedFilterMember.getUserName() : pickedFilterMember.getDeptsName());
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
        // The adapter is created once over followUpList; later calls only notify it of changes.
        if (mAdapter == null) {
            mAdapter = new FollowUpAdapter(false, (BaseActivity) getActivity(), this,this, followUpList);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取列表数据
     */
    @Override
    public void getData() {
        // Completes the request map with scope, paging, visitType 12 and the current sort. Earlier
        // filter keys stay in the map.
        map.put("userId", userId);
        map.put("xpath", xPath);
        map.put("split", true);
        int pageIndex = mPagination.getShouldLoadPageIndex();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", mPagination.getPageSize());
        map.put("visitType", 12);
        map.put("field", field);
        map.put("orderBy", orderBy);
        mPresenter.getListData(map);
        // SmartCallService starts only when page 1 is requested, that is on first loads and
        // refreshes, not on load-more pages.
        if (pageIndex == 1) {
            SmartCallService.start(getContext());
        }
    }

    //编辑跟进记录回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addFollowSuccess(FollowUpAdditionalEvent event) {
        // Replaces the first record whose id equals event.session at the same position, so the
        // list order holds. With no match the list is unchanged, but it is still rebound.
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
     * 语音跟进
     */
    @Override
    public void commentEmbl(FollowUp followUp) {
        // indexOf relies on equals and gives -1 when the item is not in followUpList. Showing the
        // recorder stops any playback and the last view's animation.
        commentPosition = followUpList.indexOf(followUp);
        mCommentRecordView.setVisibility(View.VISIBLE);
        stopRecords();
        if (MainApp.lastView != null) {
            AnimationUtil.stopF2FAnim(MainApp.lastView);
        }
    }

    /**
     * 获取列表成功
     */
    @Override
    public void getListDataSuccesseEmbl(XPagination<CustomerFollowUpmodel> result) {
        // Ends the pull or load indicator, then merges the page into the pagination. It reports
        // the new total to the listener and rebinds. The loading status is set to 0 and then to 1
        // when no records were loaded.
        mRecyclerView.refreshComplete();
        mPagination.loadRecords(result);
        totalCount = mPagination.totalRecords;
        notifyTotalCountChange();
        bindData();

        ll_loading.setStatus(0);
        if (mPagination.isEmpty()) {
            ll_loading.setStatus(1);
        }
    }
}
