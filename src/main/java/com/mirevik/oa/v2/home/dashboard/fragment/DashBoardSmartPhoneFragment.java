/*
 * Shows a paged dashboard list of smart-phone call follow-ups, with a drop-down bar for search,
 * sort and filter. onCreateView runs the setup once per view in a fixed order: the saved default
 * sort is parsed before the menu is built so the sort provider starts on it, and the arguments are
 * copied into the shared request map before the first page is asked for. Every query goes through
 * getData, which adds paging and sort keys to that one map and hands it to the presenter. The
 * presenter answers through getListDataSuccesseEmbl, which fills the pagination and rebinds the
 * list. Sort and filter changes reset to page 1 and request again, and an event bus handler swaps
 * an edited follow-up in place.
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 工作台 - 智能话机跟进列表
 */
public class DashBoardSmartPhoneFragment extends BaseFollowUpFragment<CustomerFollowUpmodel> implements CustomerFollowUpView, AudioPlayCallBack {

    private int length = 0;
    private String headStr;
    /**
     * Request parameters shared by every list query and also handed to the search screen; keys
     * stay until overwritten, so the date range, method and filter bounds carry across pages and
     * re-sorts.
     */
    HashMap<String, Object> map = new HashMap<>();
    /**
     * Read from the followCustomerType argument; its filter value becomes the map's method key.
     */
    private CallCustomerType mCustomerType;

    /**
     * Created on the first filter click and reused afterwards, so its previous selection survives
     * between openings.
     */
    private DashBoardCallFollowFilterDialog mFilterDialog;

    public DashBoardSmartPhoneFragment() {
        // Passes no customer, a zero total and no listener or id to the base class.
        super(null, 0, null, null);
    }

    public DashBoardSmartPhoneFragment(Customer customer, int totalCount, CustomerChildFragment.OnTotalCountChangeListener totalCountChangeListener,String customerId) {
        super(customer, totalCount, totalCountChangeListener, customerId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view and the whole setup chain are built only on the first call; later calls return
        // the cached view without refetching.
        if (mView == null) {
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
     * Finds the setting keyed 005002008001, whose value has the form "filterValue|direction". The
     * first part is matched against orderOptions to choose the sort field, and the second part
     * chooses the direction. For example "x|desc", where option 3 has filter value x, gives
     * defaultSortIndex 3, field x, defaultSortOptionIndex 0 and orderBy desc.
     */
    public void getDefaultSortIndex(List<QueryDefaultSetting> settings) {
        if (settings == null || settings.isEmpty()) return;
        for (QueryDefaultSetting setting : settings) {
            if (TextUtils.equals(setting.getKey(), "005002008001")) {
                //获取到排序默认值
                String value = setting.getValue();
                // An empty value keeps the inherited defaults and stops looking at the other
                // settings.
                if (TextUtils.isEmpty(value)) return;
                String[] strings = value.split("\\|");
                // If no option matches the first part, defaultSortIndex and field keep their
                // earlier values, but the direction below is still applied.
                for (int i = 0; i < orderOptions.length; i++) {
                    if (TextUtils.equals(orderOptions[i].getFilterValue(), strings[0])) {
                        defaultSortIndex = i;
                        field = orderOptions[defaultSortIndex].getFilterValue();
                        break;
                    }
                }
                if (strings.length > 1) {
                    // Any second part other than desc gives index 1 and ascending order.
                    defaultSortOptionIndex = TextUtils.equals(strings[1], "desc") ? 0 : 1;
                    orderBy = defaultSortOptionIndex == 0 ? "desc" : "asc";
                }
                return;
            }
        }
    }

    @Override
    public void initView(View v) {
        ll_loading = (LoadingLayout) v.findViewById(R.id.ll_loading);
        ll_loading.setStatus(4);
        ll_loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reloading from the loading layout reruns initPageData, the same entry
                // onCreateView uses.
                initPageData();
            }
        });
        // The presenter gets this fragment as its view, so list results come back through
        // getListDataSuccesseEmbl.
        mPresenter = new FollowUpFragPresenterImpl(this,getActivity());
        filterMenu = (DropDownMenu) v.findViewById(R.id.drop_down_menu);
        layout_bottom_voice = (LinearLayout) v.findViewById(R.id.layout_bottom_voice);
        mRecyclerView = (LoyoRecyclerView) v.findViewById(R.id.lv_list);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.addHeaderView(getListNumView());//添加列表数量
        // The format fills the total count into the header added above; getListDataSuccesseEmbl
        // then appends headStr to that text.
        mPagination.setTvListNum(getListNumTextView(),"共%s个智能话机");
        mRecyclerView.setEmptyView(ll_loading);
        mRecyclerView.setLoadingListener(this);
        this.mCommentRecordView = (CommentRecordView) v.findViewById(R.id.commentRecordView);
        mCommentRecordView.setRecordUUID(this.uuid);
        mCommentRecordView.setOnCommentCallBackListener(this);
        Utils.btnSpcHideForRecyCus(getActivity(), mRecyclerView, mCommentRecordView,null);
    }

    /**
     * Copies the launch arguments into fields and into the request map; it must run before the
     * first page is requested.
     */
    protected void initIntentData() {
        if (getArguments() != null) {
            DashboardType dashboardType = (DashboardType) getArguments().getSerializable("DashboardType");
            if (dashboardType != null) {
                // For these sale dashboard types the inherited method field is set to "2". Any
                // non-null type also reads xpath and userId below.
                if (dashboardType == DashboardType.SALE_FOLLOWUP || dashboardType == DashboardType.SALE_CELL_RECORD ||
                        dashboardType == DashboardType.SALE_SMART_CALL || dashboardType == DashboardType.SALE_SMART_PHONE || dashboardType == DashboardType.SALE_RETURN_CALL || dashboardType == DashboardType.SALE_RETURN_CALL2||dashboardType==DashboardType.SALE_SIP_CALL){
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
                    int customerType = 0;
                    if (getArguments() != null) {
                        // A missing customerType reads as 0, which matches neither branch.
                        customerType = getArguments().getInt("customerType", 0);
                    }
                    if (customerType == 1) {
                        new LableFilterViewStatusModel(false, new ArrayList<Integer>() {
                            {
                                add(1);
                            }
                        }, new ArrayList<FilterOption>() {
                            {
                                add(CallCustomerType.DEV_CUSTOMER);
                            }
                        });
                    } else if (customerType == 2) {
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
                    // Both default to an empty string here.
                    xPath = getArguments().getString("xpath", "");
                    userId = getArguments().getString("userId", "");
                }
            }
        }
        // These reads run whether or not a DashboardType was given.
        mCustomerType = (CallCustomerType) getArguments().getSerializable("followCustomerType");
        startAt = getArguments().getLong("startAt");
        endAt = getArguments().getLong("endAt");

        headStr = getArguments().getString("headerStr");
        // userId is read again with no default, so this value replaces the one read above.
        userId = getArguments().getString("userId");
        // Only -1 leaves a bound out of the request. Bundle.getLong returns 0 for a missing key,
        // so an absent startAt is sent as 0.
        if (startAt != -1)
            map.put("startAt", startAt);
        if (endAt != -1) {
            map.put("endAt", endAt);
        }
        if (mCustomerType != null) {
            // This is the map's method key. The method field set above is a separate value.
            map.put("method", mCustomerType.getFilterValue());
        }
        // The same module code is passed to the search screen.
        map.put("moduleCode","0208");
    }

    @Override
    public void loadFilterOptions() {
        // Created here if still null, so the filter dialog always gets a map in setData.
        if (mFilterMap == null) {
            mFilterMap = new HashMap<>(1);
        }
        // The menus appear in the order search, sort, filter. Only the sort menu has a view,
        // provider and callbacks; the other two are handled by the click listeners below.
        List<DropMenu> dropMenus = new ArrayList<>();
        TitleModel titleModel;
        titleModel = new TitleModel(TitleModel.Type.search, "搜索");
        dropMenus.add(new DefaultDropMenu(titleModel, null, null, null));
        titleModel = new TitleModel(TitleModel.Type.common, "排序");
        dropMenus.add(new DefaultDropMenu(titleModel, SingleOrderView.class, new OrderDataSetProvider(orderOptions, defaultSortIndex, defaultSortOptionIndex), new SingleOrderCallback() {
            @Override
            public void onSelectOption(int index, int ascending, OrderOption option) {
                field = option.getFilterValue();
                orderBy = ascending == 0 ? "desc" : "asc";
                stopRecords();
                mPagination.setFirstPage();
                ll_loading.setStatus(4);
                getData();
            }
        }, new OnSettingClickListener() {
            @Override
            public void setOnSettingClickListener(SingleOrderView view) {
                // Preselects the stored default rather than the sort currently shown.
                view.setDefaultOrder(defaultSortIndex, defaultSortOptionIndex);
            }

            @Override
            public void setOnSettingFinishClickListener(int orderIndex, int ascending) {
                // Saving a default leaves the current field and orderBy unchanged.
                setDefaultSort(orderIndex, ascending);
            }
        }));
        titleModel = new TitleModel(TitleModel.Type.filtrate, "筛选");
        dropMenus.add(new DefaultDropMenu(titleModel, null, null, null));
        menuAdapter = new DefaultMenuAdapter(mActivity, dropMenus);
        filterMenu.setMenuAdapter(menuAdapter);
        filterMenu.addOnSearchClickListener(new DropDownMenu.OnSearchClickListener() {
            @Override
            public void onClick() {
                // Opens search with type 9 and the shared map, so the search keeps the current
                // date range, method and filter keys.
                BaseFollowSearchActivity.start(9,mActivity, "0208",map);
            }
        });
        filterMenu.setOnFilterClickListener(new DropDownMenu.OnFilterClickListener() {
            @Override
            public void onClick() {
                if (mFilterDialog == null) {
                    mFilterDialog = new DashBoardCallFollowFilterDialog();
                    mFilterDialog.setOnFilterSureCallBack(new onFilterSureCallBack() {
                        @Override
                        public void onSureFilter(Map<String, Object> value) {
                            // Stored so the next opening of the dialog shows this selection again.
                            mFilterMap = value;
                            dealFilterData(value);
                            getData();
                            // The filter title is highlighted whenever the dialog returned any
                            // value.
                            if (!value.isEmpty()) {
                                filterMenu.setFilterColor(true);
                            } else {
                                filterMenu.setFilterColor(false);
                            }
                        }
                    });
                }
                // Restores the last confirmed selection before the dialog is shown.
                mFilterDialog.setData(mFilterMap);
                // A second click while the dialog is attached closes it instead of showing it
                // again.
                if (mFilterDialog.isAdded()) {
                    mFilterDialog.dismiss();
                } else {
                    mFilterDialog.show(getChildFragmentManager(), SiginFilterDialog.class.getSimpleName());
                }
            }
        });
    }


    /**
     * Stores the chosen sort under the key and in the "filterValue|direction" form that
     * getDefaultSortIndex parses. For example, orderIndex 2 with ascending 1 sends the filter
     * value of option 2 followed by "|asc".
     */
    private void setDefaultSort(final int orderIndex, final int ascending) {
        String key = "005002008001";
        String value = orderOptions[orderIndex].getFilterValue() + "|" + (ascending == 0 ? "desc" : "asc");
        QueryDefaultSetting setting = new QueryDefaultSetting(key, value);
        showCommitLoading();
        ConfigCacheService.setDefault(setting).
                subscribe(new DefaultLoyoSubscriber<Object>(hud, "设置成功") {
                    @Override
                    public void onNext(Object o) {
                        // The local defaults change only after the server accepts them. Clearing
                        // the cached settings entry makes a later load fetch the new default
                        // instead of the cached one.
                        defaultSortIndex = orderIndex;
                        defaultSortOptionIndex = ascending;
                        LoyoConfigCacheManager.getInstance().clear(LoyoConfigCacheKey.SetDefaultFragmentAndOrder);
                    }
                });
    }
    private void dealFilterData(Map<String, Object> value) {
        // Copies the callMin and callMax bounds from the dialog result into the request map. It
        // then resets paging but does not fetch; the caller calls getData.
        FilterUtil.setTwoInputMap(value,map,"callMin","callMax");
        stopRecords();
        mPagination.setFirstPage();
        ll_loading.setStatus(4);
    }
    @Override
    protected void initAdapter() {
        // The adapter is built once over followUpList; later calls only tell it that the data
        // changed.
        if (mAdapter == null) {
            mAdapter = new FollowUpAdapter(false, (BaseActivity) getActivity(), this,DashBoardSmartPhoneFragment.this, followUpList);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void getData() {
        // Each call overwrites these keys in the shared map, so paging and sort always reflect the
        // current state while the filter and date keys persist.
        map.put("userId", userId);
        map.put("xpath", xPath);
        map.put("split", true);
        // This is 1 after setFirstPage, and higher when loading more.
        int pageIndex = mPagination.getShouldLoadPageIndex();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", mPagination.getPageSize());
        map.put("visitType", 12);
        map.put("field", field);
        map.put("orderBy", orderBy);
        mPresenter.getListData(map);
        // The smart call service is started only for first-page requests (first load, re-sort,
        // filter), not when loading more.
        if (pageIndex == 1) {
            SmartCallService.start(getContext());
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addFollowSuccess(FollowUpAdditionalEvent event) {
        ArrayList<CustomerFollowUpmodel> models = mPagination.getRecords();
        for (int i = 0; i < models.size(); i++) {
            CustomerFollowUpmodel data = models.get(i);
            if (TextUtils.equals(event.session, data.getId())) {
                //用更新后的跟进替换原位置的数据
                models.remove(i);
                models.add(i, event.data);
                break;
            }
        }
        bindData();
    }
    @Override
    public void commentEmbl(final FollowUp data) {
        // Remembers where the commented follow-up sits in the list; indexOf gives -1 if it is not
        // there.
        commentPosition = followUpList.indexOf(data);
        mCommentRecordView.setVisibility(View.VISIBLE);
        stopRecords();
        // Stops the animation on the last animated view, if there is one, so it does not keep
        // running while the comment view is open.
        if (MainApp.lastView != null) {
            AnimationUtil.stopF2FAnim(MainApp.lastView);
        }
    }
    @Override
    public void getListDataSuccesseEmbl(XPagination<CustomerFollowUpmodel> pagination) {
        mRecyclerView.refreshComplete();
        mPagination.loadRecords(pagination);
        totalCount = mPagination.totalRecords;
        notifyTotalCountChange();
        bindData();
        ll_loading.setStatus(0);
        if (mPagination.isEmpty()) {
            ll_loading.setStatus(1);
        }
        // Appends headStr in parentheses to whatever text the count header holds at this point.
        getListNumTextView().setText(getListNumTextView().getText().toString() + "(" + headStr + ")");//设置列表上显示的数字
    }
    @Override
    public LoadingLayout getLoadingLayout() {
        return ll_loading;
    }
}
