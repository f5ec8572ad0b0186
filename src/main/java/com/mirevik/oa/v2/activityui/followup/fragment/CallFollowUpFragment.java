/*
 * Shows a paged list of call follow-up records, with a drop-down menu for search, an optional
 * company or department scope, sorting and filtering. onCreateView first reads the saved default
 * sort, then builds the views and menu, applies any dashboard arguments and starts the first load.
 * Sort picks, filter dialog results and contact picks all write into the shared request map, reset
 * paging to the first page and reload. The presenter posts that map, and results come back through
 * getListDataSuccesseEmbl into mPagination before bindData redraws the list.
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

public class CallFollowUpFragment extends BaseFollowUpFragment<CustomerFollowUpmodel> implements CustomerFollowUpView, AudioPlayCallBack {
    private CallFollowFilterDialog mFilterDialog;
    private int length = 0;

    public CallFollowUpFragment() {
        super(null, 0, null, null);
    }

    public CallFollowUpFragment(Customer customer, int customerType, CustomerChildFragment.OnTotalCountChangeListener listener, String customerFilter) {
        super(customer, customerType, listener, customerFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused, so setup runs only on the first call. Later calls
        // only look up the recycler view again and keep the existing adapter and filters. The
        // order matters: getDefaultSortIndex must run before loadFilterOptions, which hands
        // defaultSortIndex to the sort menu. loadFilterOptions creates mFilterMap, which
        // initIntentData then writes into.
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
     * 用来获取设置默认排序标识
     */
    public void getDefaultSortIndex(List<QueryDefaultSetting> mList) {
        // A setting value has the form "field|order". For example, "X|desc" selects the option
        // whose filter value is X and sets defaultSortOptionIndex 0 and orderBy "desc". Any second
        // part other than "desc" gives 1 and "asc". If no option matches, the sort index and field
        // keep their earlier values, but the order part is still applied.
        if (mList == null || mList.isEmpty())
            return;
        for (QueryDefaultSetting mData : mList) {
            if (TextUtils.equals(mData.getKey(), "002008003")) {
                //取设置的默认排序
                String value = mData.getValue();
                // An empty value leaves all sort defaults unchanged. The method also stops at the
                // first setting with this key.
                if (TextUtils.isEmpty(value)) {
                    return;
                }

                String mOrderDatas[] = value.split("\\|");
                for (int i = 0; i < orderOptions.length; i++) {
                    if (TextUtils.equals(orderOptions[i].getFilterValue(), mOrderDatas[0])) {
                        defaultSortIndex = i;
                        field = orderOptions[i].getFilterValue();
                        break;
                    }
                }
                if (mOrderDatas.length > 1) {
                    defaultSortOptionIndex = TextUtils.equals(mOrderDatas[1], "desc") ? 0 : 1;
                    orderBy = defaultSortOptionIndex == 0 ? "desc" : "asc";
                }
                return;
            }
        }
    }


    @Override
    public void initView(View view) {
        ll_loading = (LoadingLayout) view.findViewById(R.id.ll_loading);
        // The loading layout starts in status 4, the same status that dealFilterData and the sort
        // callback set before each reload.
        ll_loading.setStatus(4);
        ll_loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                initPageData();
            }
        });
        // The presenter is created here, so getData must not run before initView.
        this.mPresenter = new FollowUpFragPresenterImpl(this, getActivity());
        filterMenu = (DropDownMenu) view.findViewById(R.id.drop_down_menu);
        layout_bottom_voice = (LinearLayout) view.findViewById(R.id.layout_bottom_voice);
        mRecyclerView = (LoyoRecyclerView) view.findViewById(R.id.lv_list);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.addHeaderView(getListNumView());
        // The "%s" in this format is filled with the record count; the text reads "N business
        // calls in total".
        mPagination.setTvListNum(getListNumTextView(), "共%s个商务电话");
        mRecyclerView.setEmptyView(ll_loading);
        mRecyclerView.setLoadingListener(this);
        mCommentRecordView = (CommentRecordView) view.findViewById(R.id.commentRecordView);
        mCommentRecordView.setRecordUUID(uuid);
        mCommentRecordView.setOnCommentCallBackListener(this);
        Utils.btnSpcHideForRecyCus(getActivity(), mRecyclerView, mCommentRecordView, null);
    }

    //获取过滤 传递过来的参数
    protected void initIntentData() {
        // getArguments() is dereferenced directly, so this fragment needs an arguments bundle.
        // Without a DashboardType entry, no filters are preset.
        DashboardType type = (DashboardType) getArguments().getSerializable("DashboardType");
        if (type != null) {
            LableFilterViewStatusModel model = null;
            // Each sales dashboard type fixes method to "2" and preselects label index 0 with the
            // sales-lead option.
            if (type == DashboardType.SALE_FOLLOWUP ||
                    type == DashboardType.SALE_CELL_RECORD ||
                    type == DashboardType.SALE_SMART_CALL ||
                    type == DashboardType.SALE_SMART_PHONE ||
                    type == DashboardType.SALE_RETURN_CALL ||
                    type == DashboardType.SALE_RETURN_CALL2 ||
                    type == DashboardType.SALE_SIP_CALL) {
                //销售线索
                method = "2";
                model = new LableFilterViewStatusModel(false, new ArrayList<Integer>() {
                    {
                        add(0);
                    }
                }, new ArrayList<FilterOption>() {
                    {
                        add(CallCustomerType.SALES_LEAD);
                    }
                });
            } else {
                int customerType = getArguments().getInt("customerType", 0);
                // Customer types 1 and 2 preselect the matching label index and option. Any other
                // value leaves model null, and that null is still stored under "obj_labels".
                if (customerType == 1) {
                    model = new LableFilterViewStatusModel(false, new ArrayList<Integer>() {
                        {
                            add(1);
                        }
                    }, new ArrayList<FilterOption>() {
                        {
                            add(CallCustomerType.DEV_CUSTOMER);
                        }
                    });
                } else if (customerType == 2) {//如果是签到客户
                    model = new LableFilterViewStatusModel(false, new ArrayList<Integer>() {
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
            // The time type defaults to "1" when the argument is absent.
            timeType = getArguments().getString("qType", "1");//时间type
            xPath = getArguments().getString("xpath", "");
            userId = getArguments().getString("userId", "");

            mFilterMap.put("obj_labels", model);
            // This overwrites the 30-day default that loadFilterOptions stored under
            // "Time_selected" just before this runs.
            mFilterMap.put("Time_selected", getIntentTimeType());
            dealFilterData(mFilterMap);
        }
    }

    @Override
    public void loadFilterOptions() {
        // mFilterMap may already hold values from an earlier run, so it is only created when
        // missing.
        if (mFilterMap == null) {
            mFilterMap = new HashMap<>(1);
        }
        // The list starts limited to the last 30 days. FilterUtil copies that range into the
        // request map under "startAt", "endAt" and "timeType".
        mFilterMap.put("Time_selected", TimeFilterModel.LAST_30_DAY);
        FilterUtil.setTimeMap(mFilterMap, map, "startAt", "endAt", "timeType");

        List<DropMenu> datas = new ArrayList<>();
        TitleModel titleSearch = new TitleModel(TitleModel.Type.search, "搜索");
        datas.add(new DefaultDropMenu(titleSearch, null, null, null));

        // A data range of 1 adds a whole-company scope tab and 2 adds a department tab. Any other
        // value adds no scope tab. The same value is later passed to the member picker.
        int permission = PermissionManager.getInstance().dataRange("0229");
        TitleModel titleCompany = null;
        switch (permission) {
            case 1:
                titleCompany = new TitleModel(TitleModel.Type.company, "全公司");
                break;
            case 2:
                titleCompany = new TitleModel(TitleModel.Type.company, "本部门");
                break;
        }
        if (titleCompany != null) {
            datas.add(new DefaultDropMenu(titleCompany, null, null, null));
        }

        TitleModel titleSort = new TitleModel(TitleModel.Type.common, "排序");
        datas.add(new DefaultDropMenu(titleSort, SingleOrderView.class, new OrderDataSetProvider(
                        orderOptions,
                        defaultSortIndex,
                        defaultSortOptionIndex
                ), new SingleOrderCallback() {
                    @Override
                    public void onSelectOption(int select, int order, OrderOption option) {
                        field = option.getFilterValue();
                        orderBy = order == 0 ? "desc" : "asc";
                        stopRecords();
                        mPagination.setFirstPage();
                        ll_loading.setStatus(4);
                        getData();
                    }
                }, new OnSettingClickListener() {
                    @Override
                    public void setOnSettingClickListener(SingleOrderView view) {
                        view.setDefaultOrder(defaultSortIndex, defaultSortOptionIndex);
                    }

                    @Override
                    public void setOnSettingFinishClickListener(int selectOrder, int filterOrder) {
                        // Saving the current choice as the default goes through setDefaultSort,
                        // which writes the same "field|order" format that getDefaultSortIndex
                        // parses.
                        setDefaultSort(selectOrder, filterOrder);
                    }
                }
        ));

        TitleModel titleFilter = new TitleModel(TitleModel.Type.filtrate, "筛选");
        datas.add(new DefaultDropMenu(titleFilter, null, null, null));
        menuAdapter = new DefaultMenuAdapter(mActivity, datas);
        filterMenu.setMenuAdapter(menuAdapter);

        filterMenu.addOnSearchClickListener(new DropDownMenu.OnSearchClickListener() {
            @Override
            public void onClick() {
                BaseFollowSearchActivity.start(3, mActivity);
            }
        });
        filterMenu.setOnFilterClickListener(new DropDownMenu.OnFilterClickListener() {
            @Override
            public void onClick() {
                // One dialog instance is created and reused, so its callback is registered only
                // once. It is given the current mFilterMap each time it opens.
                if (mFilterDialog == null) {
                    mFilterDialog = new CallFollowFilterDialog();
                    mFilterDialog.setIsSmartCall(true);
                    mFilterDialog.setOnFilterSureCallBack(new onFilterSureCallBack() {
                        @Override
                        public void onSureFilter(Map<String, Object> filterMap) {
                            // The confirmed map replaces mFilterMap completely. The filter tab is
                            // highlighted only while that map has entries.
                            mFilterMap = filterMap;
                            dealFilterData(filterMap);
                            getData();
                            if (!filterMap.isEmpty()) {
                                filterMenu.setFilterColor(true);
                            } else {
                                filterMenu.setFilterColor(false);
                            }
                        }

                    });

                }
                mFilterDialog.setData(mFilterMap);
                // If the dialog is already added, a click closes it instead of adding it a second
                // time.
                if (mFilterDialog.isAdded()) {
                    mFilterDialog.dismiss();//防止多次点击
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
        // The filter tab starts highlighted because the 30-day time filter is always applied.
        filterMenu.setFilterColor(true);

    }

    /**
     * The saved value joins the option's filter value and "desc" or "asc" with "|". The local
     * default indices change only when the server call succeeds. The cleared cache key makes the
     * next read of defaults skip the stale copy.
     */
    private void setDefaultSort(int selectOrder, int filterOrder) {
        String order = filterOrder == 0 ? "desc" : "asc";
        String params = orderOptions[selectOrder].getFilterValue() + "|" + order;
        QueryDefaultSetting setting = new QueryDefaultSetting("002008003", params);
        showCommitLoading();
        ConfigCacheService.setDefault(setting).subscribe(new DefaultLoyoSubscriber<Object>(hud, "设置成功") {
            @Override
            public void onNext(Object o) {
                defaultSortIndex = selectOrder;
                defaultSortOptionIndex = filterOrder;
                LoyoConfigCacheManager.getInstance().clear(LoyoConfigCacheKey.SetDefaultFragmentAndOrder);
            }
        });
    }

    /**
     * Filter entries become request parameters: the time range, the label method, and "call_time"
     * as "length". The request map keeps keys from earlier calls, so an entry stays until it is
     * written again. This resets paging but does not fetch; callers must follow it with getData or
     * initPageData.
     */
    private void dealFilterData(Map<String, Object> map) {
        FilterUtil.setTimeMap(map, this.map, "startAt", "endAt", "filterTimeType");
        FilterUtil.setLableMap(map, this.map, "obj_labels", "method");
        FilterUtil.setOneInputMap(map, this.map, "call_time", "length");
        stopRecords();
        mPagination.setFirstPage();
        ll_loading.setStatus(4);
    }

    @Subscribe
    public void onContactPicked(ContactSureChooseEvent<ContactSingleChooseModel> event) {
        // Only results for this fragment's own request code are handled, since other pickers post
        // the same event type.
        if (event.requestCode == requestPickFilterMemberCode) {
            pickedFilterMember = event.data;
            filterMenu.setOrgStaff(pickedFilterMember.getDepartment() == null ? pickedFilterMember.getUserName() : pickedFilterMember.getDeptsName());
            // Picking a department scopes by xpath and clears userId. Picking a user does the
            // opposite, so at most one of the two is non-empty.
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


    /**
     * 初始化适配器
     */
    @Override
    protected void initAdapter() {
        // The adapter wraps followUpList itself. After the first call, only a refresh notification
        // is needed.
        if (mAdapter == null) {
            mAdapter = new FollowUpAdapter(false, (BaseActivity) getActivity(), this, this, followUpList);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Request parameters shared by the filter handlers and getData. Entries build up over the
     * fragment's life rather than being rebuilt on each request.
     */
    HashMap<String, Object> map = new HashMap<>();

    @Override
    public void getData() {
        map.put("userId", userId);
        map.put("xpath", xPath);
        map.put("split", true);
        // The page index comes from mPagination, so a call after setFirstPage requests page one,
        // and a load-more call requests the next page.
        map.put("pageIndex", mPagination.getShouldLoadPageIndex());
        map.put("pageSize", mPagination.getPageSize());
        // visitType is always 3 in this list's requests.
        map.put("visitType", 3);
        map.put("field", field);
        map.put("orderBy", orderBy);
        mPresenter.getListData(map);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addFollowSuccess(FollowUpAdditionalEvent followUpAdditionalEvent) {
        // The edited record replaces the one with the same id at the same position, so the list
        // order is kept. If no id matches, the list is unchanged, but bindData still runs.
        ArrayList<CustomerFollowUpmodel> list = mPagination.getRecords();
        for (int i = 0; i < list.size(); i++) {
            CustomerFollowUpmodel customerFollowUpmodel = list.get(i);
            if (TextUtils.equals(followUpAdditionalEvent.session, customerFollowUpmodel.getId())) {
                list.remove(i);
                list.add(i, followUpAdditionalEvent.data);
                break;
            }
        }
        bindData();
    }

    @Override
    public void commentEmbl(FollowUp fu) {
        // indexOf returns -1 when the record is not in followUpList.
        commentPosition = followUpList.indexOf(fu);
        mCommentRecordView.setVisibility(View.VISIBLE);
        stopRecords();
        // Any face-to-face animation that is still running is stopped, so only the comment
        // recorder stays active.
        if (MainApp.lastView != null) {
            AnimationUtil.stopF2FAnim(MainApp.lastView);
        }
    }

    @Override
    public void getListDataSuccesseEmbl(XPagination<CustomerFollowUpmodel> data) {
        mRecyclerView.refreshComplete();
        // The loaded page is merged into mPagination before the total is read. Listeners therefore
        // get the count from this response.
        mPagination.loadRecords(data);
        totalCount = mPagination.totalRecords;
        notifyTotalCountChange();

        bindData();
        ll_loading.setStatus(0);
        // An empty result replaces the status just set with status 1.
        if (mPagination.isEmpty())
            ll_loading.setStatus(1);
    }

    @Override
    public LoadingLayout getLoadingLayout() {
        return ll_loading;
    }
}
