/*
 * Shows a paged list of call-assistant follow-up records with a drop-down menu for search,
 * organisation or staff scope, sorting and filtering. onCreateView builds everything once: it
 * reads the saved default sort, sets up the views and the presenter, builds the menu, applies the
 * fragment arguments and starts the first load. Filter, sort and member choices all write into the
 * shared query map `map` and the fields `field`, `orderBy`, `xPath` and `userId`, then reset
 * pagination. getData sends the assembled map through the presenter, and the result returns in
 * getListDataSuccesseEmbl.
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

public class CallAssistantFollowUpFragment extends BaseFollowUpFragment<CustomerFollowUpmodel> implements CustomerFollowUpView, AudioPlayCallBack {
    private int length = 0;
    /**
     * Created on the first filter click and reused after that, so the dialog instance persists
     * between openings.
     */
    private CallFollowFilterDialog mFilterDialog;
    /**
     * Request parameters built up by the time, label, input and sort steps and sent whole by
     * getData. This class never clears it, so a key stays until something overwrites it.
     */
    HashMap<String, Object> map = new HashMap<>();


    /**
     * Public no-argument constructor, as Android needs to recreate the fragment; it passes a null
     * customer and type 0 to the base class.
     */
    public CallAssistantFollowUpFragment() {
        super(null, 0, null, null);
    }

    public CallAssistantFollowUpFragment(Customer customer, int customerType, CustomerChildFragment.OnTotalCountChangeListener onTotalCountChangeListener, String contactSource) {
        super(customer, customerType, onTotalCountChangeListener, contactSource);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in mView. On a later onCreateView only the list reference is
        // looked up again, so setup and the first load run once per fragment instance.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_followup_team, null);
            // Must run before loadFilterOptions, because the sort provider there is built from
            // defaultSortIndex and defaultSortOptionIndex.
            getDefaultSortIndex(settings);
            initView(mView);
            loadFilterOptions();
            initIntentData();
            initPageData();//获取数据
        } else {
            mRecyclerView = (LoyoRecyclerView) mView.findViewById(R.id.lv_list);
        }
        return mView;
    }

    /**
     * Looks for the saved setting with key "002008009", whose value has the form
     * "filterValue|direction". For "X|asc", defaultSortIndex and field become the index and value
     * of the order option whose filter value is X, defaultSortOptionIndex becomes 1 and orderBy
     * becomes "asc". If no option matches X, the sort index and field keep their previous values.
     */
    public void getDefaultSortIndex(List<QueryDefaultSetting> list) {
        if (list == null || list.isEmpty()) return;
        for (QueryDefaultSetting queryDefaultSetting : list) {
            if (TextUtils.equals(queryDefaultSetting.getKey(), "002008009")) {
                String s = queryDefaultSetting.getValue();
                if (!TextUtils.isEmpty(s)) {
                    // String.split takes a regex, so the pipe must be escaped.
                    String[] orders = s.split("\\|");
                    for (int i = 0; i < orderOptions.length; i++) {
                        if (TextUtils.equals(orderOptions[i].getFilterValue(), orders[0])) {
                            defaultSortIndex = i;
                            field = orderOptions[i].getFilterValue();
                            break;
                        }
                    }

                    if (orders.length > 1) {
                        // Only "desc" maps to option 0; any other direction text falls to option
                        // 1, which is ascending.
                        defaultSortOptionIndex = TextUtils.equals(orders[1], "desc") ? 0 : 1;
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
        ll_loading = (LoadingLayout) view.findViewById(R.id.loadingLayout);
        ll_loading.setStatus(LoadingLayout.Loading);
        ll_loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retrying from the error or empty state reruns the page load.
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
        // Format string for the count header; %s receives the record total.
        mPagination.setTvListNum(getListNumTextView(), "共%s个快启通讯助手");
        // The loading layout doubles as the list's empty view, so the same view shows loading,
        // empty and error states.
        mRecyclerView.setEmptyView(ll_loading);
        mRecyclerView.setLoadingListener(this);
        mCommentRecordView = (CommentRecordView) view.findViewById(R.id.commentRecordView);
        mCommentRecordView.setRecordUUID(uuid);
        mCommentRecordView.setOnCommentCallBackListener(this);
        Utils.btnSpcHideForRecyCus(getActivity(), mRecyclerView, mCommentRecordView, null);
    }

    /**
     * Reads getArguments() without a null check, so the fragment must be given arguments. Without
     * a "DashboardType" argument nothing here runs, and the defaults from loadFilterOptions stay
     * in force.
     */
    protected void initIntentData() {
        DashboardType dashboardType = (DashboardType) getArguments().getSerializable("DashboardType");
        LableFilterViewStatusModel lableFilterViewStatusModel = null;
        if (dashboardType != null) {
            // The listed dashboard types set method to "2" and preselect label index 0
            // (SALES_LEAD). Otherwise customerType 1 selects DEV_CUSTOMER and 2 selects
            // SIGNIN_CUSTOMER; any other value stores a null label model.
            switch (dashboardType) {
                case SALE_FOLLOWUP:
                case SALE_CELL_RECORD:
                case SALE_SMART_CALL:
                case SALE_SMART_PHONE:
                case SALE_RETURN_CALL:
                case SALE_RETURN_CALL2:
                case SALE_SIP_CALL:
                case SALE_CALL_ASSISTANT:
                    method = "2";
                    // Double-brace initialisation: an anonymous ArrayList subclass holding a
                    // single entry.
                    lableFilterViewStatusModel = new LableFilterViewStatusModel(false, new ArrayList<Integer>() {{
                        add(0);
                    }}, new ArrayList<FilterOption>() {{
                        add(CallCustomerType.SALES_LEAD);
                    }});
                    break;
                default:
                    int customerType = getArguments().getInt("customerType", 0);
                    if (customerType == 1) {
                        lableFilterViewStatusModel = new LableFilterViewStatusModel(false, new ArrayList<Integer>() {{
                            add(1);
                        }}, new ArrayList<FilterOption>() {{
                            add(CallCustomerType.DEV_CUSTOMER);
                        }});
                    } else if (customerType == 2) {
                        lableFilterViewStatusModel = new LableFilterViewStatusModel(false, new ArrayList<Integer>() {{
                            add(2);
                        }}, new ArrayList<FilterOption>() {{
                            add(CallCustomerType.SIGNIN_CUSTOMER);
                        }});

                    }
                    break;
            }
            // Defaults when arguments are missing: time type "1", with empty xpath and userId.
            timeType = getArguments().getString("qType", "1");
            xPath = getArguments().getString("xpath", "");
            userId = getArguments().getString("userId", "");
            // Written into mFilterMap so the filter dialog later opens with the same selection
            // (see setData below). Because this runs after loadFilterOptions, it replaces the
            // 30-day default time.
            mFilterMap.put("obj_labels", lableFilterViewStatusModel);
            mFilterMap.put("Time_selected", getIntentTimeType());
            dealFilterData(mFilterMap);
        }
    }

    /**
     * Builds the menu in order: search, an optional company or department scope, sort, then
     * filter. Before that it seeds a last-30-days time filter into both mFilterMap and the query
     * map.
     */
    @Override
    public void loadFilterOptions() {
        if (mFilterMap == null) {
            mFilterMap = new HashMap<>(1);
        }
        //这里做  默认
        mFilterMap.put("Time_selected", TimeFilterModel.LAST_30_DAY);
        // Time keys here are startAt, endAt and timeType. dealFilterData writes the type under
        // filterTimeType instead.
        com.mirevik.oa.filtermenu3.FilterUtil.setTimeMap(mFilterMap, map, "startAt", "endAt", "timeType");
        List<DropMenu> dropMenus = new ArrayList<>();
        TitleModel titleModel = new TitleModel(TitleModel.Type.search, "搜索");
        dropMenus.add(new DefaultDropMenu(titleModel, null, null, null));

        // Data range for permission "0229": 1 titles the scope entry as the whole company and 2 as
        // the department. Any other value adds no scope entry. The value is final because the
        // staff-picker listener below captures it.
        final int permission = PermissionManager.getInstance().dataRange("0229");
        TitleModel nameModel = null;
        switch (permission) {
            case 1:
                nameModel = new TitleModel(TitleModel.Type.company, "全公司");
                break;
            case 2:
                nameModel = new TitleModel(TitleModel.Type.company, "本部门");
                break;
        }

        if (nameModel != null) {
            dropMenus.add(new DefaultDropMenu(nameModel, null, null, null));
        }


        TitleModel typeModel = new TitleModel(TitleModel.Type.common, "排序");
        Class<SingleOrderView> viewClass = SingleOrderView.class;
        OrderDataSetProvider provider = new OrderDataSetProvider(orderOptions, defaultSortIndex, defaultSortOptionIndex);
        // Picking a sort option sets the field, maps status 0 to desc and anything else to asc,
        // then stops playback, returns to page one and reloads.
        dropMenus.add(new DefaultDropMenu(typeModel, viewClass, provider, new SingleOrderCallback() {

            @Override
            public void onSelectOption(int type, int status, OrderOption option) {
                field = option.getFilterValue();
                orderBy = status == 0 ? "desc" : "asc";
                stopRecords();
                mPagination.setFirstPage();
                ll_loading.setStatus(LoadingLayout.Loading);
                getData();
            }

        }, new OnSettingClickListener() {
            @Override
            public void setOnSettingClickListener(SingleOrderView singleOrderView) {
                // Opening the sort settings shows the currently saved defaults.
                singleOrderView.setDefaultOrder(defaultSortIndex, defaultSortOptionIndex);

            }

            @Override
            public void setOnSettingFinishClickListener(int type, int status) {
                // Finishing the sort settings saves the chosen pair on the server.
                setDefaultSort(type, status);
            }
        }));

        TitleModel lastTypeModel = new TitleModel(TitleModel.Type.filtrate, "筛选");
        dropMenus.add(new DefaultDropMenu(lastTypeModel, null, null, null));
        menuAdapter = new DefaultMenuAdapter(mActivity, dropMenus);
        filterMenu.setMenuAdapter(menuAdapter);
        filterMenu.addOnSearchClickListener(new DropDownMenu.OnSearchClickListener() {
            @Override
            public void onClick() {
                BaseFollowSearchActivity.start(10, mActivity);
            }
        });

        filterMenu.setOnFilterClickListener(new DropDownMenu.OnFilterClickListener() {
            @Override
            public void onClick() {
                if (mFilterDialog == null) {
                    mFilterDialog = new CallFollowFilterDialog();
                    mFilterDialog.setIsSmartCall(true);
                    mFilterDialog.setOnFilterSureCallBack(new onFilterSureCallBack() {
                        @Override
                        public void onSureFilter(Map<String, Object> map) {
                            // Confirming replaces mFilterMap with the dialog's map and translates
                            // it into query keys before fetching. The filter title is highlighted
                            // only while the map has entries.
                            mFilterMap = map;
                            dealFilterData(map);
                            getData();
                            if (!map.isEmpty()) {
                                filterMenu.setFilterColor(true);
                            } else {
                                filterMenu.setFilterColor(false);
                            }

                        }
                    });
                }
                // Given the current selection on every click, so the dialog reflects changes made
                // elsewhere, such as the intent arguments.
                mFilterDialog.setData(mFilterMap);
                // A click while the dialog is already added closes it instead of showing it again.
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
                // Opens the member picker. The result arrives in onContactPicked, matched by
                // requestPickFilterMemberCode.
                ContactPickManager.startFilterMemberSelect(requestPickFilterMemberCode, permission, mActivity, pickedFilterMember);
            }
        });
        // Highlighted from the start, since a time filter is always seeded above.
        filterMenu.setFilterColor(true);
    }


    /**
     * Stores the sort in the same "filterValue|direction" form that getDefaultSortIndex parses,
     * e.g. type 2 with status 0 gives "<option 2 value>|desc". The local default indices change
     * only after the server call succeeds, and then the cached default-settings entry is cleared.
     */
    private void setDefaultSort(final int type, final int status) {
        String order = orderOptions[type].getFilterValue() + "|" + (status == 0 ? "desc" : "asc");
        QueryDefaultSetting queryDefaultSetting = new QueryDefaultSetting("002008009", order);
        showCommitLoading();
        ConfigCacheService.setDefault(queryDefaultSetting).subscribe(new DefaultLoyoSubscriber<Object>(hud, "设置成功") {
            @Override
            public void onNext(Object o) {
                defaultSortIndex = type;
                defaultSortOptionIndex = status;
                LoyoConfigCacheManager.getInstance().clear(LoyoConfigCacheKey.SetDefaultFragmentAndOrder);
            }
        });
    }


    /**
     * Copies the dialog's selections into the query map under the request key names: time range,
     * labels as method, call duration bounds and call time as length. It then resets to the first
     * page and shows loading but does not fetch, so callers must call getData or initPageData
     * afterwards.
     */
    private void dealFilterData(Map<String, Object> map1) {
        com.mirevik.oa.filtermenu3.FilterUtil.setTimeMap(map1, this.map, "startAt", "endAt", "filterTimeType");
        com.mirevik.oa.filtermenu3.FilterUtil.setLableMap(map1, map, "obj_labels", "method");
        com.mirevik.oa.filtermenu3.FilterUtil.setTwoInputMap(map1, map, "callMin", "callMax");
        com.mirevik.oa.filtermenu3.FilterUtil.setOneInputMap(map1, map, "call_time", "length");
        stopRecords();
        mPagination.setFirstPage();
        ll_loading.setStatus(LoadingLayout.Loading);
    }


    @Subscribe
    public void onContactPicked(ContactSureChooseEvent<ContactSingleChooseModel> event) {
        // Events for other request codes are ignored.
        if (event.requestCode == requestPickFilterMemberCode) {
            pickedFilterMember = event.data;
            // The scope title shows the user's name for a person, or the department names when a
            // department was chosen.
            filterMenu.setOrgStaff(pickedFilterMember.getDepartment() == null ? pickedFilterMember.getUserName() : pickedFilterMember.getDeptsName());
            // Department and user scopes exclude each other: one of xPath and userId is always
            // cleared, so the request carries a single scope.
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
     * The adapter wraps followUpList once; later calls only notify it of changes, so that list
     * must be updated in place rather than replaced.
     */
    @Override
    protected void initAdapter() {
        if (mAdapter == null) {
            mAdapter = new FollowUpAdapter(false, (BaseActivity) getActivity(), this, this, followUpList);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取数据
     */
    @Override
    public void getData() {
        map.put("userId", userId);
        map.put("xpath", xPath);
        map.put("split", true);
        int pageIndex = mPagination.getShouldLoadPageIndex();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", mPagination.getPageSize());
        map.put("visitType", 13);
        map.put("field", field);
        map.put("orderBy", orderBy);
        mPresenter.getListData(map);
        // The service starts only when page one is requested, that is on first load, refresh or
        // filter change, not on load-more.
        if (pageIndex == 1) {
            SmartCallService.start(getContext());
        }
    }


    /**
     * Swaps the record whose id equals event.session for event.data at the same position, keeping
     * list order. If no record matches, the list is unchanged but is still rebound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addFollowSuccess(FollowUpAdditionalEvent event) {
        ArrayList<CustomerFollowUpmodel> mList = mPagination.getRecords();
        for (int i = 0; i < mList.size(); i++) {
            CustomerFollowUpmodel model = mList.get(i);
            if (TextUtils.equals(event.session, model.getId())) {
                mList.remove(i);
                mList.add(i, event.data);
                break;
            }
        }
        bindData();
    }

    @Override
    public void commentEmbl(FollowUp fp) {
        // indexOf gives -1 when fp is not in followUpList.
        commentPosition = followUpList.indexOf(fp);
        mCommentRecordView.setVisibility(View.VISIBLE);

        // Playback and the last view's animation are stopped while the comment input is open.
        stopRecords();
        if (MainApp.lastView != null) {
            AnimationUtil.stopF2FAnim(MainApp.lastView);
        }
    }

    /**
     * Ends the pull-refresh spinner and merges the page into the pagination. It reports the new
     * total, then shows Success, switching to Empty when no records are held.
     */
    @Override
    public void getListDataSuccesseEmbl(XPagination<CustomerFollowUpmodel> data) {
        mRecyclerView.refreshComplete();
        mPagination.loadRecords(data);
        totalCount = mPagination.totalRecords;
        notifyTotalCountChange();
        bindData();
        ll_loading.setStatus(LoadingLayout.Success);
        if (mPagination.isEmpty()) {
            ll_loading.setStatus(LoadingLayout.Empty);
        }
    }

    @Override
    public LoadingLayout getLoadingLayout() {
        return ll_loading;
    }
}
