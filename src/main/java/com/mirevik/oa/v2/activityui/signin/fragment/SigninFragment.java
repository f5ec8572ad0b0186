/*
 * A fragment that shows a paged list of visit sign-ins and lets the user search, sort, filter and
 * comment on them. onCreateView inflates the layout once and builds the view, the drop-down menu
 * and the intent-driven filters, in that order, before the first load. Sort, filter and
 * member-picker callbacks each write into the shared params map and the inherited fields (xPath,
 * userId, field, orderBy), reset paging, and then fetch again through the presenter. Results come
 * back in getListDataSuccesseEmbl, which merges them into mPagination. Event-bus handlers keep the
 * list current when a sign-in or contact choice is posted.
 */
package com.mirevik.oa.v2.activityui.signin.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mirevik.library.util.LogUtil;
import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.xrecyclerview.LoyoRecyclerView;
import com.mirevik.library.view.xrecyclerview.XPagination;
import com.mirevik.oa.filtermenu.menu.FilterOption;
import com.mirevik.oa.filtermenu3.FilterUtil;
import com.mirevik.oa.filtermenu3.filter.SiginFilterDialog;
import com.mirevik.oa.filtermenu3.filter.callback.onFilterSureCallBack;
import com.mirevik.oa.filtermenu3.filter.model.LableFilterViewStatusModel;
import com.mirevik.oa.filtermenu3.filter.model.TimeFilterModel;
import com.mirevik.oa.filtermenu3.menu.DropDownMenu;
import com.mirevik.oa.filtermenu3.menu.adpter.DefaultMenuAdapter;
import com.mirevik.oa.filtermenu3.menu.callback.SingleOrderCallback;
import com.mirevik.oa.filtermenu3.menu.dataprovider.OrderDataSetProvider;
import com.mirevik.oa.filtermenu3.menu.model.DefaultDropMenu;
import com.mirevik.oa.filtermenu3.menu.model.DefaultOrderOption;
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
import com.mirevik.oa.v2.activityui.followup.adapter.FollowUpAdapter;
import com.mirevik.oa.v2.activityui.followup.common.CallCustomerType;
import com.mirevik.oa.v2.activityui.followup.common.SigninCustomerType;
import com.mirevik.oa.v2.activityui.followup.fragment.BaseFollowUpFragment;
import com.mirevik.oa.v2.activityui.followup.model.FollowUp;
import com.mirevik.oa.v2.activityui.followup.viewcontrol.AudioPlayCallBack;
import com.mirevik.oa.v2.activityui.signin.bean.SigninNewListModel;
import com.mirevik.oa.v2.activityui.signin.event.SigninRushEvent;
import com.mirevik.oa.v2.activityui.signin.persenter.TeamSigninListFragPresenterImpl;
import com.mirevik.oa.v2.activityui.signin.viewcontrol.SigninListView;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.base.BaseFollowSearchActivity;
import com.mirevik.oa.v2.beans.Record;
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

/**
 * Visit sign-in list screen built on the shared follow-up list base. It is the view for
 * TeamSigninListFragPresenterImpl, the comment box's callback target and the list's
 * pull-to-refresh and load-more listener.
 */
public class SigninFragment extends BaseFollowUpFragment<SigninNewListModel> implements SigninListView, CommentRecordView.OnCommentCallBackListener, AudioPlayCallBack, XRecyclerView.LoadingListener {

    /**
     * Created on the first filter click and reused after that, so it keeps its own state between
     * openings.
     */
    private SiginFilterDialog mFilterDialog;
    private View mView;
    //拜访签到：筛选条件
    HashMap<String, Object> params = new HashMap<>();
    /**
     * Defaults for the filter-type and customer-type request fields. Whatever dealFilterData
     * writes into params is what actually gets sent.
     */
    private String filterType = "0";

    private String customerType = "0";


    /**
     * 排序
     */
    private OrderOption[] orderOptions = {
            new DefaultOrderOption("跟进时间", "createdAt", "从近到远", "从远到近"),
    };

    /**
     * The no-argument constructor passes null or zero for the customer, type, listener and cmsId
     * to the base class.
     */
    public SigninFragment() {
        super(null, 0, null, null);
    }

    public SigninFragment(Customer customer, int type, CustomerChildFragment.OnTotalCountChangeListener listener, String cmsId) {
        super(customer, type, listener, cmsId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        // The view is inflated and set up only once. On later calls the cached view is returned
        // and only the recycler view reference is looked up again, so listeners, menus and filters
        // are not rebuilt.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_newsignin_team, null);
            // This must run before loadFilterOptions, because the sort menu's OrderDataSetProvider
            // reads defaultSortIndex and defaultSortOptionIndex when it is built.
            getDefaultSortIndex(settings);
            initView(mView);
            // This runs before initIntentData, so a dashboard-supplied time type replaces the
            // LAST_30_DAY default that loadFilterOptions puts in mFilterMap.
            loadFilterOptions();
            initIntentData();
            initPageData();
        } else {
            mRecyclerView = (LoyoRecyclerView) mView.findViewById(R.id.lv_list);
        }
        return mView;
    }

    @Override
    public void initView(View mView) {
        mPresenter = new TeamSigninListFragPresenterImpl(this);
        ll_loading = (LoadingLayout) mView.findViewById(R.id.ll_loading);
        ll_loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                initPageData();
            }
        });
        filterMenu = (DropDownMenu) mView.findViewById(R.id.drop_down_menu);
        layout_bottom_voice = (LinearLayout) mView.findViewById(R.id.layout_bottom_voice);
        mRecyclerView = (LoyoRecyclerView) mView.findViewById(R.id.lv_list);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.addHeaderView(getListNumView());
        // The header's total text uses this format, with %s replaced by the record count.
        mPagination.setTvListNum(getListNumTextView(), "共%s个拜访签到");
        mRecyclerView.setEmptyView(ll_loading);
        mCommentRecordView = (CommentRecordView) mView.findViewById(R.id.commentRecordView);
        mCommentRecordView.setRecordUUID(uuid);
        mCommentRecordView.setOnCommentCallBackListener(this);
        // Links the recycler view with the comment box, so the two respond to each other when the
        // list is touched.
        Utils.btnSpcHideForRecyCus(getActivity(), mRecyclerView, mCommentRecordView, null);

    }

    /**
     * Applies the filters passed in by a dashboard. Nothing changes unless the arguments carry a
     * DashboardType.
     */
    protected void initIntentData() {
        if (getArguments() != null) {
            DashboardType dashboardType = (DashboardType) getArguments().getSerializable("DashboardType");
            if (dashboardType != null) {
                LableFilterViewStatusModel lableMapModel = null;
                // Every sales-call dashboard type selects the sales-lead label at index 0. Other
                // types choose their label from the customerType argument.
                if (dashboardType == DashboardType.SALE_FOLLOWUP || dashboardType == DashboardType.SALE_CELL_RECORD || dashboardType == DashboardType.SALE_SMART_CALL
                        || dashboardType == DashboardType.SALE_SMART_PHONE || dashboardType == DashboardType.SALE_RETURN_CALL || dashboardType == DashboardType.SALE_RETURN_CALL2 || dashboardType == DashboardType.SALE_SIP_CALL) {
                    method = "2";
                    lableMapModel = new LableFilterViewStatusModel(false,
                            new ArrayList<Integer>() {{
                                add(0);
                            }},
                            new ArrayList<FilterOption>() {{
                                add(CallCustomerType.SALES_LEAD);
                            }});
                } else {
                    int customerType = 0;

                    if (getArguments() != null) {
                        customerType = getArguments().getInt("customerType", 0);
                    }

                    // customerType 1 selects the label at index 0 and 2 selects the one at index
                    // 1. Any other value leaves lableMapModel null, and that null is still stored
                    // under obj_labels.
                    if (customerType == 1) {
                        lableMapModel = new LableFilterViewStatusModel(false,
                                new ArrayList<Integer>() {{
                                    add(0);
                                }},
                                new ArrayList<FilterOption>() {{
                                    add(SigninCustomerType.DEV_CUSTOMER);
                                }});
                    } else if (customerType == 2) {
                        lableMapModel = new LableFilterViewStatusModel(false,
                                new ArrayList<Integer>() {{
                                    add(1);
                                }},
                                new ArrayList<FilterOption>() {{
                                    add(SigninCustomerType.SIGNIN_CUSTOMER);
                                }});
                    }
                }

                if (getArguments() != null) {
                    timeType = getArguments().getString("qType", "1");
                    xPath = getArguments().getString("xpath", "");
                    userId = getArguments().getString("userId", "");
                }
                // dealFilterData only rebuilds params and resets paging. The fetch itself happens
                // later, in initPageData from onCreateView.
                mFilterMap.put("obj_labels", lableMapModel);
                mFilterMap.put("Time_selected", getIntentTimeType());
                dealFilterData(mFilterMap);
            }
        }
    }
    /**
     * 取得设置的默认排序项
     */
    public void getDefaultSortIndex(List<QueryDefaultSetting> queryDefaultSettings) {
        // Reads the saved default sort from a setting stored as "field|direction". For example,
        // "createdAt|asc" gives defaultSortIndex 0, field "createdAt", defaultSortOptionIndex 1
        // and orderBy "asc". If the field matches no option, the sort index stays as it was. If
        // there is no "|" part, the direction stays as it was.
        if (queryDefaultSettings == null || queryDefaultSettings.isEmpty()) {
            return;
        }
        for (QueryDefaultSetting queryDefaultSetting : queryDefaultSettings) {
            if (TextUtils.equals(queryDefaultSetting.getKey(), "002008001")) {
                String value = queryDefaultSetting.getValue();
                if (!TextUtils.isEmpty(value)) {
                    String[] defaultSorts = value.split("\\|");
                    for (int i = 0; i < orderOptions.length; i++) {
                        if (TextUtils.equals(orderOptions[i].getFilterValue(), defaultSorts[0])) {
                            defaultSortIndex = i;
                            field = orderOptions[i].getFilterValue();
                            break;
                        }
                    }
                    if (defaultSorts.length > 1) {
                        defaultSortOptionIndex = TextUtils.equals(defaultSorts[1], "desc") ? 0 : 1;
                        orderBy = defaultSortOptionIndex == 0 ? "desc" : "asc";
                    }
                }
                // Only the first setting with this key is used.
                break;
            }
        }
    }

    /**
     * 加载过滤选项
     */
    @Override
    public void loadFilterOptions() {
        if (mFilterMap == null) {
            mFilterMap = new HashMap<>(1);
        }

        //过滤条件
        mFilterMap.put("Time_selected", TimeFilterModel.LAST_30_DAY);
        FilterUtil.setTimeMap(mFilterMap, params, "startAt", "endAt", "timeType");
        List<DropMenu> menuList = new ArrayList<>();
        menuList.add(new DefaultDropMenu(new TitleModel(TitleModel.Type.search, "搜索"), null, null, null));
        TitleModel staff;
        // The data-range value sets the staff menu title: 1 is whole company and 2 is department.
        // Any other value adds no staff menu. The same value is passed to the member picker.
        int permission = PermissionManager.getInstance().dataRange("0229");

        // 1：全公司数据，2：本部门数据
        switch (permission) {
            case 1:
                staff = new TitleModel(TitleModel.Type.company, "全公司");
                break;
            case 2:
                staff = new TitleModel(TitleModel.Type.company, "本部门");
                break;
            default:
                staff = null;
        }
        if (staff != null) {
            menuList.add(new DefaultDropMenu(staff, null, null, null));
        }

        menuList.add(new DefaultDropMenu(new TitleModel(TitleModel.Type.common, "排序"),
                SingleOrderView.class, new OrderDataSetProvider(orderOptions, defaultSortIndex, defaultSortOptionIndex), new SingleOrderCallback() {
                    @Override
                    public void onSelectOption(int pos, int selectOptionIndex, OrderOption menu) { // 单选的单选框事件
                        field = menu.getFilterValue();
                        // Option index 0 means descending and any other index means ascending, the
                        // same rule used in getDefaultSortIndex and setDefaultSort.
                        orderBy = selectOptionIndex == 0 ? "desc" : "asc";
                        // Any playing recording is stopped and paging returns to the first page,
                        // so the re-sorted results replace the list instead of being added to it.
                        stopRecords();
                        mPagination.setFirstPage();
                        ll_loading.setStatus(4);
                        getData();
                    }
                }, new OnSettingClickListener() {
            @Override
            public void setOnSettingClickListener(SingleOrderView mSingleOrderView) {
                mSingleOrderView.setDefaultOrder(defaultSortIndex, defaultSortOptionIndex);
            }

            @Override
            public void setOnSettingFinishClickListener(int selectIndex, int selectOrderIndex) {
                setDefaultSort(selectIndex, selectOrderIndex);
            }

        }));

        menuList.add(new DefaultDropMenu(new TitleModel(TitleModel.Type.filtrate, "筛选"), null, null, null));
        menuAdapter = new DefaultMenuAdapter(mActivity, menuList);
        filterMenu.setMenuAdapter(menuAdapter);
        filterMenu.addOnSearchClickListener(new DropDownMenu.OnSearchClickListener() {
            @Override
            public void onClick() {
                BaseFollowSearchActivity.start(1, mActivity);
            }
        });
        filterMenu.setOnFilterClickListener(new DropDownMenu.OnFilterClickListener() {
            @Override
            public void onClick() {
                // The dialog and its callback are created once. Each later click only refreshes
                // its data and toggles whether it is shown.
                if (mFilterDialog == null) {
                    mFilterDialog = new SiginFilterDialog();
                    mFilterDialog.setOnFilterSureCallBack(new onFilterSureCallBack() {
                        @Override
                        public void onSureFilter(Map<String, Object> filterMap) {
                            // The dialog's map replaces mFilterMap, so the next time the dialog
                            // opens it starts from these choices.
                            mFilterMap = filterMap;
                            dealFilterData(filterMap);
                            //请求数据的筛选条件
                            getData();
                            // An empty result map turns off the highlight on the filter title.
                            if (!filterMap.isEmpty()) {
                                //替换筛选的标题颜色
                                filterMenu.setFilterColor(true);
                            } else {
                                filterMenu.setFilterColor(false);
                            }
                        }
                    });
                }
                // The dialog receives the current map before it is shown, so it opens with the
                // active filters.
                mFilterDialog.setData(mFilterMap);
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

        // The highlight starts on because mFilterMap always holds the default time range at this
        // point.
        filterMenu.setFilterColor(true);
    }


    /**
     * 设置选择的排序方式为默认排序方式
     */
    private void setDefaultSort(int selectIndex, int selectOrderIndex) {
        // Builds a value in the same "field|direction" format that getDefaultSortIndex parses. For
        // example, index 0 with order 1 gives "createdAt|asc".
        String value = orderOptions[selectIndex].getFilterValue() + "|" + (selectOrderIndex == 0 ? "desc" : "asc");
        final QueryDefaultSetting queryDefaultSetting = new QueryDefaultSetting("002008001", value);
        showCommitLoading();
        ConfigCacheService.setDefault(queryDefaultSetting)
                .subscribe(new DefaultLoyoSubscriber<Object>(hud, "设置成功") {
                    @Override
                    public void onNext(Object o) {
                        // The local defaults change only after the server call succeeds. The
                        // cached setting entry is then cleared so it will be read fresh.
                        defaultSortIndex = selectIndex;
                        defaultSortOptionIndex = selectOrderIndex;
                        LoyoConfigCacheManager.getInstance().clear(LoyoConfigCacheKey.SetDefaultFragmentAndOrder);
                    }
                });
    }

    /**
     * Turns the time, customer-label and distance-label choices into params keys. It then stops
     * recordings and resets to the first page, but the caller is responsible for fetching.
     */
    private void dealFilterData(Map<String, Object> filterMap) {
        FilterUtil.setTimeMap(filterMap, params, "startAt", "endAt", "timeType");
        FilterUtil.setLableMap(filterMap, params, "obj_labels", "customerType");
        FilterUtil.setLableMap(filterMap, params, "distance_labels", "filterType");
        //重置
        stopRecords();
        mPagination.setFirstPage();
        ll_loading.setStatus(4);
    }


    /**
     * 选择负责人回调
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void onContactPicked(ContactSureChooseEvent<ContactSingleChooseModel> contactSureChooseEvent) {
        // Ignores contact events that were raised for other requests.
        if (contactSureChooseEvent.requestCode == requestPickFilterMemberCode) {
            pickedFilterMember = contactSureChooseEvent.data;
            filterMenu.setOrgStaff(pickedFilterMember.getDepartment() == null ? pickedFilterMember.getUserName() : pickedFilterMember.getDeptsName());
            // A department choice filters by its xpath and clears userId. A person choice does the
            // reverse, so only one of the two is ever non-empty.
            if (pickedFilterMember.getDepartment() != null) {
                xPath = pickedFilterMember.getDepartment().xpath;
                userId = "";
            } else {
                xPath = "";
                userId = pickedFilterMember.getUser().id;
            }
            //重置
            stopRecords();
            mPagination.setFirstPage();
            // This reloads through initPageData instead of calling getData directly.
            initPageData();
        }
    }


    @Override
    protected void initAdapter() {
        // The adapter wraps followUpList and is created only once. Later calls just tell it the
        // data changed.
        if (null == mAdapter) {
            mAdapter = new FollowUpAdapter(false,(BaseActivity) getActivity(), this, this, followUpList);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getData() {
        // Each request sends the current scope, sort and page values. These are layered over the
        // filter keys already placed in params by dealFilterData and loadFilterOptions.
        params.put("xpath", xPath);
        params.put("userId", userId);
        params.put("split", true);
        params.put("field", field);
        params.put("orderBy", orderBy);
        // The page index comes from mPagination. It is the first page after setFirstPage,
        // otherwise the next page to load.
        params.put("pageIndex", mPagination.getShouldLoadPageIndex());
        params.put("pageSize", mPagination.getPageSize());
        mPresenter.getListData(params);
    }

    @Override
    public void commentEmbl(FollowUp followUp) {
        // Stores the position of the item being commented on. indexOf gives -1 if the item is not
        // in followUpList.
        this.commentPosition = followUpList.indexOf(followUp);
        mCommentRecordView.setVisibility(View.VISIBLE);
        stopRecords();
        if (MainApp.lastView != null) {
            AnimationUtil.stopF2FAnim(MainApp.lastView);
        }
    }


    /**
     * 返回列表数据
     */
    @Override
    public void getListDataSuccesseEmbl(XPagination<SigninNewListModel> pagination) {
        mRecyclerView.refreshComplete();
        // loadRecords merges the returned page into mPagination, and its totalRecords becomes the
        // count reported to the base class.
        this.mPagination.loadRecords(pagination);
        totalCount = mPagination.totalRecords;
        bindData();
        // The loading layout is reset first, then switched to status 1 only when the pagination
        // holds no records.
        ll_loading.setStatus(0);
        if (mPagination.isEmpty()) {
            ll_loading.setStatus(1);
        }

    }

    @Override
    public LoadingLayout getLoadingView() {
        return ll_loading;
    }

    /**
     * 拜访签到更新：列表为空时重新请求数据，
     * 否则把新的签到插入到列表最前面并刷新总数
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void onSigninNewRushEvent(SigninRushEvent event) {
        LogUtil.d("onFollowUpRushEvent");
        mCommentRecordView.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        // Scrolls to the top first so the new or reloaded item is visible.
        layoutManager.scrollToPositionWithOffset(0, 0);
        // With no records there is nothing to prepend to, so the whole list is fetched again from
        // the first page.
        if (mPagination.totalRecords == 0) {
            stopRecords();
            mPagination.setFirstPage();
            getData();
        } else {
            SigninNewListModel signinNewListModel = event.data;
            if (signinNewListModel!=null){
                // The total and the list grow together. For example, 20 records become 21, with
                // the new sign-in at index 0.
                mPagination.totalRecords = mPagination.totalRecords + 1;
                mPagination.records.add(0,signinNewListModel);
                setListNum("个拜访签到",mPagination.totalRecords);
                totalCount = mPagination.totalRecords;
                bindData();
                // Scrolls to the top again after binding, because the rebind can move the list.
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
        }
    }

    @Override
    public void onSendMsg(String content) {
        // Both text and voice comments go to the base class's requestComment. The target item is
        // the one recorded in commentPosition.
        requestComment(content);
    }

    @Override
    public void onRecord(Record record) {
        requestComment(record);
    }
}
