/*
 * Shows a paged list of SIP call follow-up records, with a drop-down menu for search, data range,
 * sort and filter, and sends each query through a presenter. On first creation onCreateView reads
 * the saved default sort, builds the views and the menu, applies any launch arguments and then
 * loads the first page. The shared map holds the request parameters: the filter steps write time,
 * label and duration keys into it, and getData adds paging, sort and user or department scope
 * before handing it to the presenter. Event-bus handlers react to a picked member or an edited
 * record, and the presenter's success callback fills the pagination and the loading layout.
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

/**
 * desc: SIP外呼记录 fragment
 */
public class SIPFollowUpFragment extends BaseFollowUpFragment<CustomerFollowUpmodel> implements CustomerFollowUpView, AudioPlayCallBack {
    /**
     * Created on the first filter tap and then reused, so its callback and dialog state carry over
     * between openings.
     */
    private CallFollowFilterDialog mFilterDialog;
    private int length = 0;
    /**
     * Request parameters shared by loadFilterOptions, dealFilterData and getData; getData
     * overwrites its own keys on every request, while the filter keys are written by the
     * FilterUtil helpers.
     */
    HashMap<String, Object> map = new HashMap<>();

    /**
     * Android re-creates fragments through the no-argument constructor, so a fragment made this
     * way has a null customer, listener and uuid and a zero count.
     */
    public SIPFollowUpFragment() {
        super(null, 0, null, null);
    }

    public SIPFollowUpFragment(Customer mCustomerDetail, int totalCount, CustomerChildFragment.OnTotalCountChangeListener listener, String uuid) {
        super(mCustomerDetail, totalCount, listener, uuid);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // mView is kept after the first inflate, so the layout and its data are reused. The order
        // matters: the default sort must be read before loadFilterOptions builds the sort provider
        // from it, and initIntentData must run after loadFilterOptions so that its time choice
        // replaces the 30-day default.
        if (null == mView) {
            mView = inflater.inflate(R.layout.fragment_followup_team, null);
            getDefaultSortIndex(settings);
            initView(mView);
            loadFilterOptions();
            initIntentData();
            initPageData();
        } else {
            // On reuse only the list view reference is refreshed; no data is reloaded here.
            mRecyclerView = mView.findViewById(R.id.lv_list);
        }
        return mView;
    }

    /**
     * Looks for the stored "field|direction" value. For example, if the value is "createdAt|asc"
     * and orderOptions[1] has the filter value "createdAt", then defaultSortIndex becomes 1, field
     * becomes "createdAt", defaultSortOptionIndex becomes 1 and orderBy becomes "asc". A null or
     * empty list, or a field that matches no option, leaves the current defaults unchanged.
     */
    public void getDefaultSortIndex(List<QueryDefaultSetting> settings) {
        if (null == settings || settings.isEmpty()) {
            return;
        }

        for (QueryDefaultSetting setting : settings) {
            if (TextUtils.equals(setting.getKey(), "002008006")) {
                String value = setting.getValue();
                if (!TextUtils.isEmpty(value)) {
                    String[] values = value.split("\\|");

                    for (int i = 0; i < orderOptions.length; i++) {
                        if (TextUtils.equals(orderOptions[i].getFilterValue(), values[0])) {
                            defaultSortIndex = i;
                            field = orderOptions[i].getFilterValue();
                            break;
                        }
                    }

                    if (values.length > 1) {
                        // Only the exact text "desc" gives option 0; any other direction, such as
                        // "ASC", maps to option 1, so orderBy is normalised to "asc".
                        defaultSortOptionIndex = !TextUtils.equals(values[1], "desc") ? 1 : 0;
                        orderBy = defaultSortOptionIndex == 0 ? "desc" : "asc";
                    }
                }
                // The scan stops at the first setting with this key, even when its value is empty.
                break;
            }
        }
    }

    @Override
    public void initView(View view) {
        ll_loading = view.findViewById(R.id.ll_loading);
        ll_loading.setStatus(4);
        ll_loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // A reload retries the whole first-page load.
                initPageData();
            }
        });
        // The presenter reports back to this fragment; list results arrive in
        // getListDataSuccesseEmbl.
        mPresenter = new FollowUpFragPresenterImpl(this, getActivity());
        filterMenu = view.findViewById(R.id.drop_down_menu);
        layout_bottom_voice = view.findViewById(R.id.layout_bottom_voice);
        mRecyclerView = view.findViewById(R.id.lv_list);

        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        // The count header is added before setTvListNum binds its text view to the format string;
        // the number is filled in when records load.
        mRecyclerView.addHeaderView(getListNumView());
        mPagination.setTvListNum(getListNumTextView(), "共%s个SIP外呼记录");
        // The loading layout doubles as the empty view, so its status is what shows when the list
        // has no rows.
        mRecyclerView.setEmptyView(ll_loading);
        mRecyclerView.setLoadingListener(this);

        mCommentRecordView = view.findViewById(R.id.commentRecordView);
        mCommentRecordView.setRecordUUID(uuid);
        mCommentRecordView.setOnCommentCallBackListener(this);

        Utils.btnSpcHideForRecyCus(getActivity(), mRecyclerView, mCommentRecordView, null);

    }

    protected void initIntentData() {
        // Arguments change the filter only when a DashboardType is passed; otherwise the defaults
        // from loadFilterOptions stay in place.
        DashboardType dashboardType = (DashboardType) getArguments().getSerializable("DashboardType");
        if (dashboardType != null) {
            LableFilterViewStatusModel obj_labels = null;
            // Each of these sales dashboard types sets method to "2" and preselects label index 0
            // with the sales-lead option.
            if (dashboardType == DashboardType.SALE_FOLLOWUP || dashboardType == DashboardType.SALE_CELL_RECORD
                    || dashboardType == DashboardType.SALE_SMART_CALL || dashboardType == DashboardType.SALE_SMART_PHONE
                    || dashboardType == DashboardType.SALE_RETURN_CALL || dashboardType == DashboardType.SALE_RETURN_CALL2
                    || dashboardType == DashboardType.SALE_SIP_CALL) {
                method = "2";
                // 商机
                obj_labels = new LableFilterViewStatusModel(false, new ArrayList<Integer>() {
                    {
                        add(0);
                    }
                }, new ArrayList<FilterOption>() {
                    {
                        add(CallCustomerType.SALES_LEAD);
                    }
                });
            } else {//客户
                // customerType 1 preselects label 1 and customerType 2 preselects label 2; any
                // other value leaves obj_labels null, and that null is still put into the filter
                // map.
                int customerType = getArguments().getInt("customerType", 0);
                if (customerType == 1) {
                    obj_labels = new LableFilterViewStatusModel(false, new ArrayList<Integer>() {
                        {
                            add(1);
                        }
                    }, new ArrayList<FilterOption>() {
                        {
                            add(CallCustomerType.DEV_CUSTOMER);
                        }
                    });
                } else if (customerType == 2) {
                    obj_labels = new LableFilterViewStatusModel(false, new ArrayList<Integer>() {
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
            // When an argument is missing, timeType defaults to "1" and xpath and userId default
            // to empty strings.
            timeType = getArguments().getString("qType", "1");
            xPath = getArguments().getString("xpath", "");
            userId = getArguments().getString("userId", "");

            mFilterMap.put("obj_labels", obj_labels);
            // This replaces the LAST_30_DAY default written by loadFilterOptions.
            mFilterMap.put("Time_selected", getIntentTimeType());
            // Only converts the filter and resets paging; the fetch itself is started later by
            // initPageData in onCreateView.
            dealFilterData(mFilterMap);
        }
    }

    @Override
    public void loadFilterOptions() {
        if (null == mFilterMap) {
            mFilterMap = new HashMap<>(1);
        }
        // The default time filter is the last 30 days. It is written here under "timeType", while
        // dealFilterData writes the type under "filterTimeType".
        mFilterMap.put("Time_selected", TimeFilterModel.LAST_30_DAY);
        FilterUtil.setTimeMap(mFilterMap, map, "startAt", "endAt", "timeType");

        // The menu entries are search, an optional data-range entry, sort and filter, in that
        // order; the range entry appears only when the permission value is 1 or 2.
        List<DropMenu> dropMenuList = new ArrayList<>();
        TitleModel titleModelSearch = new TitleModel(TitleModel.Type.search, "搜索");
        dropMenuList.add(new DefaultDropMenu(titleModelSearch, null, null, null));
        final int permission = PermissionManager.getInstance().dataRange("0229");
        TitleModel titleModel;
        switch (permission) {
            case 1:
                titleModel = new TitleModel(TitleModel.Type.company, "全公司");
                break;
            case 2:
                titleModel = new TitleModel(TitleModel.Type.company, "本部门");
                break;
            default:
                titleModel = null;

        }

        if (null != titleModel)
            dropMenuList.add(new DefaultDropMenu(titleModel, null, null, null));

        TitleModel titleModelOrder = new TitleModel(TitleModel.Type.common, "排序");

        Class viewClass = SingleOrderView.class;
        // Built from defaultSortIndex and defaultSortOptionIndex, so getDefaultSortIndex must
        // already have run.
        OrderDataSetProvider item2provider = new OrderDataSetProvider(orderOptions, defaultSortIndex, defaultSortOptionIndex);


        dropMenuList.add(new DefaultDropMenu(titleModelOrder, viewClass, item2provider, new SingleOrderCallback() {
            @Override
            public void onSelectOption(int index, int option, OrderOption result) {
                // Option 0 means descending and any other option means ascending, the same mapping
                // used when reading and saving the default.
                field = result.getFilterValue();
                orderBy = option == 0 ? "desc" : "asc";

                // A new sort restarts from the first page before fetching, so old pages are not
                // mixed with the new order.
                stopRecords();
                mPagination.setFirstPage();
                ll_loading.setStatus(4);
                getData();

            }
        }, new OnSettingClickListener() {
            @Override
            public void setOnSettingClickListener(SingleOrderView view) {
                // The settings view opens on the currently saved default.
                view.setDefaultOrder(defaultSortIndex, defaultSortOptionIndex);
            }

            @Override
            public void setOnSettingFinishClickListener(int filterIndex, int orderIndex) {
                // Saves the chosen field and direction as the new default.
                setDefaultSort(filterIndex, orderIndex);
            }
        }));

        TitleModel titleModelfiltrate = new TitleModel(TitleModel.Type.filtrate, "筛选");
        dropMenuList.add(new DefaultDropMenu(titleModelfiltrate, null, null, null));

        menuAdapter = new DefaultMenuAdapter(mActivity, dropMenuList);
        filterMenu.setMenuAdapter(menuAdapter);
        filterMenu.addOnSearchClickListener(new DropDownMenu.OnSearchClickListener() {
            @Override
            public void onClick() {
                BaseFollowSearchActivity.start(7, mActivity);
            }
        });
        filterMenu.setOnFilterClickListener(new DropDownMenu.OnFilterClickListener() {
            @Override
            public void onClick() {
                if (null == mFilterDialog) {
                    mFilterDialog = new CallFollowFilterDialog();
                    mFilterDialog.setIsSmartCall(true);
                    mFilterDialog.setOnFilterSureCallBack(new onFilterSureCallBack() {
                        @Override
                        public void onSureFilter(Map<String, Object> mFilterMap) {
                            // The dialog's map replaces the fragment's own map, so later openings
                            // and getData use the last confirmed filter.
                            SIPFollowUpFragment.this.mFilterMap = mFilterMap;
                            dealFilterData(mFilterMap);
                            getData();
                            // The filter title is tinted whenever the confirmed map has any entry.
                            if (!mFilterMap.isEmpty()) {
                                filterMenu.setFilterColor(true);
                            } else {
                                filterMenu.setFilterColor(false);
                            }
                        }
                    });
                }

                // The dialog is given the current map on each tap; tapping while it is already
                // shown closes it instead.
                mFilterDialog.setData(mFilterMap);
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
                // The current pick is passed along so the picker can show it; the result comes
                // back through onContactPicked under requestPickFilterMemberCode.
                ContactPickManager.startFilterMemberSelect(requestPickFilterMemberCode, permission, mActivity, pickedFilterMember);
            }
        });

        // Starts tinted because the 30-day time filter is already active.
        filterMenu.setFilterColor(true);

    }

    private void setDefaultSort(int filterIndex, int orderIndex) {
        // For example, filterIndex 2 and orderIndex 0 give "<value of option 2>|desc", the same
        // format getDefaultSortIndex parses.
        String defaultSort = orderOptions[filterIndex].getFilterValue() + "|" + (orderIndex == 0 ? "desc" : "asc");
        QueryDefaultSetting setting = new QueryDefaultSetting("002008006", defaultSort);
        showCommitLoading();
        // The local defaults change only in onNext, after the save succeeds, and the cached
        // default-settings entry is then cleared so the old value is not read back.
        ConfigCacheService.setDefault(setting).subscribe(new DefaultLoyoSubscriber<Object>(hud, "设置成功") {
            @Override
            public void onNext(Object o) {
                defaultSortIndex = filterIndex;
                defaultSortOptionIndex = orderIndex;
                LoyoConfigCacheManager.getInstance().clear(LoyoConfigCacheKey.SetDefaultFragmentAndOrder);
            }
        });
    }

    /**
     * Turns the filter map into request keys: the time range, the labels as "method", the call
     * duration range as callMin and callMax, and call_time as "length". It then resets paging, and
     * the caller must call getData itself.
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
        // Events with other request codes are ignored, since other pickers may post the same event
        // type.
        if (event.requestCode == requestPickFilterMemberCode) {
            pickedFilterMember = event.data;
            // Shows the user name when a single user was picked, and the department name
            // otherwise.
            filterMenu.setOrgStaff(pickedFilterMember.getDepartment() == null ? pickedFilterMember.getUserName() : pickedFilterMember.getDeptsName());

            // Department and user scope exclude each other: one is cleared so getData scopes by
            // only one of them.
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
        // The adapter is created once around followUpList; later calls only notify it, so that
        // list object must stay the same instance.
        if (mAdapter == null) {
            mAdapter = new FollowUpAdapter(false, (BaseActivity) getActivity(), this, this, followUpList);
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
        map.put("userId", userId);
        map.put("xpath", xPath);
        map.put("split", true);
        // The page index comes from the pagination, so refresh and load-more share this method.
        int shouldLoadPageIndex = mPagination.getShouldLoadPageIndex();
        map.put("pageIndex", shouldLoadPageIndex);
        map.put("pageSize", mPagination.getPageSize());
        map.put("visitType", 7);//跟进记录类型 SIP外呼记录=7
        map.put("field", field);
        map.put("orderBy", orderBy);

        mPresenter.getListData(map);

        // SmartCallService is started only when the first page is requested, not on load-more.
        if (shouldLoadPageIndex == 1) {
            SmartCallService.start(getContext());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addFollowSuccess(FollowUpAdditionalEvent event) {
        ArrayList<CustomerFollowUpmodel> temp = (ArrayList<CustomerFollowUpmodel>) mPagination.getRecords();

        for (int i = 0; i < temp.size(); i++) {
            CustomerFollowUpmodel item = temp.get(i);
            if (TextUtils.equals(event.session, item.getId())) {
                temp.remove(i);
                temp.add(i, (CustomerFollowUpmodel) event.data);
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
        stopRecords();
        // Stops the animation on the last playing view, if there is one.
        if (MainApp.lastView != null) {
            AnimationUtil.stopF2FAnim(MainApp.lastView);
        }
    }

    @Override
    public void getListDataSuccesseEmbl(XPagination<CustomerFollowUpmodel> model) {
        // Ends the pull-refresh, merges the page, pushes the new total to the listener and
        // rebinds; an empty result then overrides the loading status set just before.
        mRecyclerView.refreshComplete();
        mPagination.loadRecords(model);
        totalCount = mPagination.totalRecords;
        notifyTotalCountChange();
        bindData();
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
