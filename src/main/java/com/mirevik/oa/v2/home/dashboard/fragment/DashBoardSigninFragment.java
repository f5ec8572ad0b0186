/*
 * Shows a dashboard's paged list of visit sign-ins, with a search entry and one sort menu, and
 * handles comments and pushed sign-ins on that list. onCreateView builds everything once: it reads
 * the saved default sort, builds the views and menu, copies fragment arguments into the shared
 * params map, then starts the first load. getData writes filter, sort and paging keys into params
 * and passes them to the presenter, which answers through getListDataSuccesseEmbl. Sort changes,
 * contact-pick events and sign-in push events all reset paging or change mPagination before
 * rebinding. A chosen default sort is saved through ConfigCacheService.
 */
package com.mirevik.oa.v2.home.dashboard.fragment;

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
import com.mirevik.oa.filtermenu3.filter.SiginFilterDialog;
import com.mirevik.oa.filtermenu3.filter.model.LableFilterViewStatusModel;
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
import com.mirevik.oa.v2.tool.AnimationUtil;
import com.mirevik.oa.v2.tool.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

// 我的仪表盘拜访签到列表
public class DashBoardSigninFragment extends BaseFollowUpFragment<SigninNewListModel> implements SigninListView, CommentRecordView.OnCommentCallBackListener, AudioPlayCallBack, XRecyclerView.LoadingListener {

    /**
     * Read from the "followCustomerType" argument; when it is non-null its filter value is sent as
     * the customerType request parameter.
     */
    private CallCustomerType mCustomerType;
    /**
     * Cached root view; onCreateView inflates and initializes only while this is null and returns
     * the same view on later calls.
     */
    private View mView;
    private SiginFilterDialog mFilterDialog;
    private String headStr;
    private String filterType = "0";
    /**
     * One request map shared by every load. initIntentData adds date bounds, customer type and
     * module code once, getData overwrites the filter, sort and paging keys on each call, and the
     * search screen receives this same map.
     */
    HashMap<String, Object> params = new HashMap<>();
    private String customerType = "0";

    /**
     * Passes the customer, customer id, count listener and person type straight to the base
     * fragment.
     */
    public DashBoardSigninFragment(Customer customer, int customerId, CustomerChildFragment.OnTotalCountChangeListener mOnTotalCountChangeListener, String personTypeId) {
        super(customer, customerId, mOnTotalCountChangeListener, personTypeId);
    }

    /**
     * The only sort option is on the createdAt field. Sort indexes stored elsewhere point into
     * this array, and content position 0 means descending ("near to far") while 1 means ascending.
     */
    private OrderOption[] orderOptions = new OrderOption[]{
            new DefaultOrderOption("跟进时间", "createdAt", "从近到远", "从远到近")
    };

    /**
     * Android recreates fragments through a public no-arg constructor, so this one passes nulls
     * and 0 and leaves the data to come from the arguments bundle.
     */
    public DashBoardSigninFragment() {
        super(null, 0, null, null);
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        if (mView == null) {
            mView = paramLayoutInflater.inflate(R.layout.fragment_newsignin_team, null);
            // Must run before loadFilterOptions, because the sort menu's data provider captures
            // defaultSortIndex and defaultSortOptionIndex at the moment it is built.
            getDefaultSortIndex(settings);
            initView(mView);
            loadFilterOptions();
            // Runs before initPageData so the first request already carries the date range,
            // customer type and module code.
            initIntentData();
            initPageData();
        }
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The list view is destroyed and then cleared, so a second onDestroy call does not touch
        // it again.
        if (mRecyclerView != null) {
            mRecyclerView.destroy();
            mRecyclerView = null;
        }
    }

    /**
     * 初始化组件
     */
    @Override
    public void initView(View paramView) {
        // The presenter receives this fragment as its view, and list results come back through
        // getListDataSuccesseEmbl.
        mPresenter = new TeamSigninListFragPresenterImpl(this);
        ll_loading = (LoadingLayout) paramView.findViewById(R.id.ll_loading);
        ll_loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View paramView) {
                // Retrying from the loading layout repeats the initial page load.
                initPageData();
            }
        });
        filterMenu = (DropDownMenu) paramView.findViewById(R.id.drop_down_menu);
        layout_bottom_voice = (LinearLayout) paramView.findViewById(R.id.layout_bottom_voice);
        mRecyclerView = (LoyoRecyclerView) paramView.findViewById(R.id.lv_list);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(this);
        // The header view holds the count text. setTvListNum fills "共%s个拜访签到" with the total, for
        // example 12 becomes "共12个拜访签到".
        mRecyclerView.addHeaderView(getListNumView());
        mPagination.setTvListNum(getListNumTextView(), "共%s个拜访签到");
        mRecyclerView.setEmptyView(ll_loading);
        mCommentRecordView = (CommentRecordView) paramView.findViewById(R.id.commentRecordView);
        mCommentRecordView.setRecordUUID(uuid);
        mCommentRecordView.setOnCommentCallBackListener(this);
        Utils.btnSpcHideForRecyCus(getActivity(), mRecyclerView, mCommentRecordView, null);
    }

    /**
     * 初始化传递进来的数据
     */
    protected void initIntentData() {
        // The dashboard type picks the branch. For the listed sales and call types, method is set
        // to "2". For any other type, a customerType index of 1 selects the developing-customer
        // option and 2 selects the signed-in-customer option.
        DashboardType type = (DashboardType) this.getArguments().getSerializable("DashboardType");
        if (type != null) {
            if (type == DashboardType.SALE_FOLLOWUP || type == DashboardType.SALE_CELL_RECORD || type == DashboardType.SALE_SMART_CALL ||
                    type == DashboardType.SALE_SMART_PHONE || type == DashboardType.SALE_RETURN_CALL || type == DashboardType.SALE_RETURN_CALL2 ||
                    type == DashboardType.SALE_SIP_CALL) {
                method = "2";
                new LableFilterViewStatusModel(false, new ArrayList<Integer>() {{
                    add(0);
                }}, new ArrayList<FilterOption>() {{
                    add(CallCustomerType.SALES_LEAD);
                }});
            } else {
                int customerTypeIndex = this.getArguments().getInt("customerType", 0);
                if (customerTypeIndex == 1) {
                    new LableFilterViewStatusModel(false, new ArrayList<Integer>() {{
                        add(0);
                    }}, new ArrayList<FilterOption>() {{
                        add(SigninCustomerType.DEV_CUSTOMER);
                    }});
                } else if (customerTypeIndex == 2) {
                    new LableFilterViewStatusModel(false, new ArrayList<Integer>() {{
                        add(1);
                    }}, new ArrayList<FilterOption>() {{
                        add(SigninCustomerType.SIGNIN_CUSTOMER);
                    }});
                }
            }
            // Missing keys default to an empty string here, meaning no department or user filter.
            xPath = this.getArguments().getString("xpath", "");
            userId = this.getArguments().getString("userId", "");
        }
        if ((this.getArguments() != null)) {
            mCustomerType = (CallCustomerType) this.getArguments().getSerializable("followCustomerType");
            startAt = this.getArguments().getLong("startAt");
            endAt = this.getArguments().getLong("endAt");
            headStr = this.getArguments().getString("headerStr");
            // userId is read again here without a default, so this value replaces the one read
            // above.
            userId = this.getArguments().getString("userId");
        }
        // A value of -1 means no bound, and that key is left out of the request. A missing key
        // makes Bundle.getLong return 0, which is not -1, so 0 is still sent.
        if (startAt != -1) {
            params.put("startAt", startAt);
        }
        if (endAt != -1) {
            params.put("endAt", endAt);
        }
        if (mCustomerType != null) {
            params.put("customerType", mCustomerType.getFilterValue());
        }
        params.put("moduleCode", "0208");

    }

    //从配置中读取默认排序
    public void getDefaultSortIndex(List<QueryDefaultSetting> l) {
        // Takes the first setting whose key is "005002002001" and whose value has the form
        // "field|direction". For example, "createdAt|asc" splits into ["createdAt", "asc"]; index
        // 0 matches, so field becomes createdAt, and "asc" is not "desc", so option 1 is chosen
        // and orderBy becomes asc. An empty value returns without any change.
        if (l == null || l.isEmpty())
            return;
        for (QueryDefaultSetting value : l) {
            if (!TextUtils.equals(value.getKey(), "005002002001"))
                continue;
            String mValue = value.getValue();
            if (TextUtils.isEmpty(mValue))
                return;
            // The pipe is escaped because String.split takes a regular expression.
            String[] sQuery = mValue.split("\\|");
            for (int index = 0; index < orderOptions.length; index++) {
                if (TextUtils.equals(orderOptions[index].getFilterValue(), sQuery[0])) {
                    defaultSortIndex = index;
                    field = orderOptions[index].getFilterValue();
                    break;
                }
            }
            // The direction part is optional. If the field matches no option, the sort index is
            // left alone but the direction is still applied.
            if (sQuery.length > 1) {
                defaultSortOptionIndex = TextUtils.equals(sQuery[1], "desc") ? 0 : 1;
                orderBy = defaultSortOptionIndex == 0 ? "desc" : "asc";
            }
            return;
        }
    }

    /**
     * 顶部菜单
     */
    @Override
    public void loadFilterOptions() {
        // Builds two menu entries: a search title with no content view, which opens a separate
        // screen, and a sort entry backed by orderOptions.
        List<DropMenu> dropMenuModels = new ArrayList<>();
        TitleModel followUpStatusTitle = new TitleModel(TitleModel.Type.search, "搜索");
        dropMenuModels.add(new DefaultDropMenu(followUpStatusTitle, null, null, null));
        TitleModel orderByTitle = new TitleModel(TitleModel.Type.common, "排序");
        dropMenuModels.add(new DefaultDropMenu(orderByTitle, SingleOrderView.class, new OrderDataSetProvider(orderOptions, defaultSortIndex, defaultSortOptionIndex), new SingleOrderCallback() {
            @Override
            public void onSelectOption(int titlePosition, int contentPosition, OrderOption model) {
                // A new sort choice updates field and orderBy, stops any recording playback
                // through stopRecords, and reloads from the first page.
                field = model.getFilterValue();
                orderBy = contentPosition == 0 ? "desc" : "asc";
                stopRecords();
                mPagination.setFirstPage();
                ll_loading.setStatus(LoadingLayout.Loading);
                getData();
            }
        }, new OnSettingClickListener() {
            @Override
            public void setOnSettingClickListener(SingleOrderView singleOrderView) {
                // Opening the settings view marks the current default sort as selected.
                singleOrderView.setDefaultOrder(defaultSortIndex, defaultSortOptionIndex);
            }

            @Override
            public void setOnSettingFinishClickListener(int titlePosition, int optionPosition) {
                setDefaultSort(titlePosition, optionPosition);
            }
        }));
        menuAdapter = new DefaultMenuAdapter(mActivity, dropMenuModels);
        filterMenu.setMenuAdapter(menuAdapter);
        //添加搜索点击回调
        filterMenu.addOnSearchClickListener(new DropDownMenu.OnSearchClickListener() {
            @Override
            public void onClick() {
                // Opens search with the same params map, so the current date range and filters
                // come along.
                BaseFollowSearchActivity.start(1, mActivity, "0208", params);
            }
        });
    }

    private void setDefaultSort(final int first, final int second) {
        // Builds the same "field|direction" string that getDefaultSortIndex parses. For example,
        // first 0 and second 1 give "createdAt|asc".
        String value = orderOptions[first].getFilterValue() + "|" + (second == 0 ? "desc" : "asc");
        QueryDefaultSetting setDefaultSetting = new QueryDefaultSetting("005002002001", value);
        showCommitLoading();
        ConfigCacheService.setDefault(setDefaultSetting).subscribe(new DefaultLoyoSubscriber<Object>(hud, "设置成功") {
            @Override
            public void onNext(Object result) {
                // The local default indexes change only after the server accepts the setting. The
                // config cache is then cleared so the next read does not return the old default.
                defaultSortIndex = first;
                defaultSortOptionIndex = second;
                //清除缓存
                LoyoConfigCacheManager.getInstance().clear(LoyoConfigCacheKey.SetDefaultFragmentAndOrder);
            }
        });
    }

    /**
     * 取负责人回调
     */
    @Subscribe
    public void onContactPicked(ContactSureChooseEvent<ContactSingleChooseModel> event) {
        // Only events carrying this fragment's pick request code are handled. A department choice
        // filters by its xpath and clears userId; a user choice sets userId and clears xPath, so
        // only one of the two filters is active.
        if (event.requestCode == requestPickFilterMemberCode) {
            pickedFilterMember = event.data;
            // The menu label shows the department name when a department was picked, otherwise the
            // user's name.
            filterMenu.setOrgStaff((pickedFilterMember.getDepartment() == null) ? pickedFilterMember.getUserName() : pickedFilterMember.getDeptsName());
            if (pickedFilterMember.getDepartment() != null) {
                xPath = pickedFilterMember.getDepartment().xpath;
                userId = "";
            } else {
                xPath = "";
                userId = pickedFilterMember.getUser().id;
            }
            ll_loading.setStatus(LoadingLayout.Loading);
            stopRecords();
            mPagination.setFirstPage();
            initPageData();
        }
    }

    @Override
    protected void initAdapter() {
        // The adapter is created once over followUpList. Later calls only notify it, since the
        // list object itself is updated in place.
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
        params.put("xpath", xPath);
        params.put("userId", userId);
        params.put("split", true);
        params.put("field", field);
        params.put("orderBy", orderBy);
        // The page index comes from mPagination, so a call made right after setFirstPage requests
        // the first page again.
        params.put("pageIndex", mPagination.getShouldLoadPageIndex());
        params.put("pageSize", mPagination.getPageSize());
        mPresenter.getListData(params);
    }

    @Override
    public void commentEmbl(FollowUp paramGroup) {
        // Stores the comment target's position in followUpList. indexOf returns -1 when the item
        // is not in the list.
        commentPosition = followUpList.indexOf(paramGroup);
        mCommentRecordView.setVisibility(View.VISIBLE);
        stopRecords();
        if (MainApp.lastView != null)
            AnimationUtil.stopF2FAnim(MainApp.lastView);
    }

    @Override
    public void getListDataSuccesseEmbl(XPagination<SigninNewListModel> paramXPagination) {
        // Ends any pull refresh, merges the returned page into mPagination, copies its total into
        // totalCount, and rebinds.
        mRecyclerView.refreshComplete();
        mPagination.loadRecords(paramXPagination);
        totalCount = mPagination.totalRecords;
        bindData();
        ll_loading.setStatus(LoadingLayout.Success);
        // Empty replaces the Success status when the pagination holds no records.
        if (mPagination.isEmpty())
            ll_loading.setStatus(LoadingLayout.Empty);
        // Appends the header string in parentheses to the count text already shown, for example
        // "共5个拜访签到" followed by "(" + headStr + ")".
        getListNumTextView().setText(getListNumTextView().getText().toString() + "(" + headStr + ")");
    }

    @Override
    public LoadingLayout getLoadingView() {
        return ll_loading;
    }

    /**
     * 收到签到推送信息
     */
    @Subscribe
    public void onSigninNewRushEvent(SigninRushEvent event) {
        LogUtil.d("onFollowUpRushEvent");
        // Hides the comment box and scrolls to the top before handling the pushed sign-in.
        mCommentRecordView.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(0, 0);
        SigninNewListModel followUp = event.data;
        // When the list is still empty, or the event lacks data or a customerId, the whole list is
        // reloaded from page one instead of inserting the item.
        if (mPagination.totalRecords == 0 || followUp == null || TextUtils.isEmpty(followUp.customerId)) {
            stopRecords();
            mPagination.setFirstPage();
            getData();
            return;
        }

        // Otherwise the new sign-in is put first and the count label is raised by one, with no
        // network request. For example, a total of 7 becomes 8.
        mPagination.totalRecords++;
        mPagination.records.add(0, followUp);
        setListNum("个拜访签到", mPagination.totalRecords);
        totalCount = mPagination.totalRecords;
        bindData();
        ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
    }

    @Override
    public void onSendMsg(String msg) {
        // Text comments and voice recordings (onRecord below) are both sent through
        // requestComment.
        requestComment(msg);
    }

    @Override
    public void onRecord(Record record) {
        requestComment(record);
    }
}
