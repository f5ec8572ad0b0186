/*
 * Shows a dashboard-launched list of quick follow-up records, with a search entry and a sort menu
 * whose default can be saved on the server. onCreateView builds the view once: it applies the
 * saved default sort, wires the widgets and menus, copies the launch arguments into the shared
 * request map, then starts the first load. getData adds paging and sort values to that same map
 * and hands it to the presenter, which reports back through getListDataSuccesseEmbl. Sort changes,
 * comment sends and FollowUpRushEvent posts all feed back into this cycle.
 */
package com.mirevik.oa.v2.home.dashboard.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.xrecyclerview.LoyoRecyclerView;
import com.mirevik.library.view.xrecyclerview.XPagination;
import com.mirevik.oa.filtermenu.menu.FilterOption;
import com.mirevik.oa.filtermenu3.filter.FastRecordFilterDialog;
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
import com.mirevik.oa.v2.activityui.commonview.MsgAudiomMenu;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.activityui.customer.model.CustomerFollowUpmodel;
import com.mirevik.oa.v2.activityui.followup.adapter.FollowUpAdapter;
import com.mirevik.oa.v2.activityui.followup.common.CallCustomerType;
import com.mirevik.oa.v2.activityui.followup.event.FollowUpRushEvent;
import com.mirevik.oa.v2.activityui.followup.fragment.BaseFollowUpFragment;
import com.mirevik.oa.v2.activityui.followup.model.FollowUp;
import com.mirevik.oa.v2.activityui.followup.persenter.impl.FollowUpFragPresenterImpl;
import com.mirevik.oa.v2.activityui.followup.viewcontrol.AudioPlayCallBack;
import com.mirevik.oa.v2.activityui.followup.viewcontrol.CustomerFollowUpView;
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

/**
 * 仪表盘 我的跟进
 */
public class DashBoardFollowUpFragment extends BaseFollowUpFragment<CustomerFollowUpmodel> implements CustomerFollowUpView, MsgAudiomMenu.MsgAudioMenuCallBack, AudioPlayCallBack {

    private String headStr;//点击仪表盘传过来的  标题：共14条快速记录
    private CallCustomerType mCustomerType;
    private FastRecordFilterDialog mFilterDialog;
    /**
     * Request parameters shared by every list request and passed as-is to the search screen. Keys
     * are overwritten rather than cleared, so values set once in initIntentData stay for every
     * later page.
     */
    private HashMap<String, Object> map = new HashMap<>();

    /**
     * No-argument form passes no customer, type 0, no listener and no uuid to the base fragment,
     * so the dashboard relies on arguments instead.
     */
    public DashBoardFollowUpFragment() {
        super(null, 0, null, null);
    }

    public DashBoardFollowUpFragment(Customer customer, int customerType, CustomerChildFragment.OnTotalCountChangeListener onTotalCountChangeListener, String uuid) {
        super(customer, customerType, onTotalCountChangeListener, uuid);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in mView, so a re-created view reuses it and setup runs only
        // on the first call.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_followup_team, null);
            // Must run before loadFilterOptions, because the sort provider is built from
            // defaultSortIndex and defaultSortOptionIndex.
            getDefaultSortIndex(settings);
            initView(mView);
            loadFilterOptions();
            // Runs before initPageData so the map already holds the date bounds, method and
            // moduleCode when loading starts.
            initIntentData();
            initPageData();
        }
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the list and drops the reference; the null check covers a destroy that happens
        // without a prior onCreateView.
        if (mRecyclerView != null) {
            mRecyclerView.destroy();
            mRecyclerView = null;
        }
    }

    /**
     * Parses the saved default sort, stored as "filterValue|direction". For example, "X|desc",
     * where orderOptions[2] has filter value "X", sets defaultSortIndex 2, field "X",
     * defaultSortOptionIndex 0 and orderBy "desc". Any direction other than "desc" maps to index 1
     * and "asc".
     */
    public void getDefaultSortIndex(List<QueryDefaultSetting> settings) {
        if (settings == null || settings.isEmpty()) return;
        for (QueryDefaultSetting setting : settings) {
            if (TextUtils.equals(setting.getKey(), "005002001001")) {
                String value = setting.getValue();
                if (!TextUtils.isEmpty(value)) {
                    String[] kv = value.split("\\|");
                    // If kv[0] matches no option, the index and field keep their previous values,
                    // but the direction part is still applied.
                    for (int i = 0; i < orderOptions.length; i++) {
                        if (TextUtils.equals(orderOptions[i].getFilterValue(), kv[0])) {
                            defaultSortIndex = i;
                            field = orderOptions[i].getFilterValue();
                            break;
                        }
                    }
                    if (kv.length > 1) {
                        defaultSortOptionIndex = TextUtils.equals(kv[1], "desc") ? 0 : 1;
                        orderBy = defaultSortOptionIndex == 0 ? "desc" : "asc";
                    }
                    // The method returns at the first setting with this key, whether or not its
                    // value is empty, so later duplicates are ignored.
                    return;
                }
                // only the first matching setting is considered
                return;
            }
        }
    }

    @Override
    public void initView(View view) {
        this.ll_loading = (LoadingLayout) view.findViewById(R.id.ll_loading);
        ll_loading.setStatus(4);
        ll_loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // A reload re-enters the same entry point as the first load.
                initPageData();
            }
        });
        mPresenter = new FollowUpFragPresenterImpl(this, getActivity());
        filterMenu = (DropDownMenu) view.findViewById(R.id.drop_down_menu);
        layout_bottom_voice = (LinearLayout) view.findViewById(R.id.layout_bottom_voice);
        mRecyclerView = (LoyoRecyclerView) view.findViewById(R.id.lv_list);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.addHeaderView(getListNumView());
        // The header count view uses this format, with the record total filled into %s.
        mPagination.setTvListNum(getListNumTextView(), "共%s条快速记录");
        mRecyclerView.setEmptyView(ll_loading);
        mCommentRecordView = (CommentRecordView) view.findViewById(R.id.commentRecordView);
        // The comment box is bound to the uuid passed in through the constructor.
        mCommentRecordView.setRecordUUID(uuid);
        mCommentRecordView.setOnCommentCallBackListener(this);
        Utils.btnSpcHideForRecyCus(getActivity(), mRecyclerView, mCommentRecordView, null);
    }

    /**
     * 读取传入参数并初始化请求参数
     */
    protected void initIntentData() {

        if (getArguments() != null) {
            //获取data数据
            DashboardType type = (DashboardType) getArguments().getSerializable("DashboardType");
            if (type != null) {


                LableFilterViewStatusModel model;
                if (type == DashboardType.SALE_FOLLOWUP
                        || type == DashboardType.SALE_CELL_RECORD
                        || type == DashboardType.SALE_SMART_CALL
                        || type == DashboardType.SALE_SMART_PHONE
                        || type == DashboardType.SALE_RETURN_CALL
                        || type == DashboardType.SALE_RETURN_CALL2
                        || type == DashboardType.SALE_SIP_CALL) {//统计销售机会
                    // Sales-type dashboards send method "2". The model built in these branches is
                    // not stored anywhere later in this method.
                    method = "2";
                    model = new LableFilterViewStatusModel(false, new ArrayList<Integer>() {{
                        add(0);
                    }}, new ArrayList<FilterOption>() {{
                        add(CallCustomerType.SALES_LEAD);
                    }});
                } else {
                    int leadValue = getArguments().getInt("customerType", 0);
                    if (leadValue == 1) {
                        model = new LableFilterViewStatusModel(false, new ArrayList<Integer>() {{
                            add(1);
                        }}, new ArrayList<FilterOption>() {{
                            add(CallCustomerType.DEV_CUSTOMER);
                        }});
                    } else if (leadValue == 2) {
                        model = new LableFilterViewStatusModel(false, new ArrayList<Integer>() {{
                            add(2);
                        }}, new ArrayList<FilterOption>() {{
                            add(CallCustomerType.SIGNIN_CUSTOMER);
                        }});
                    }
                }

                // xpath and userId default to empty only when a DashboardType is present.
                xPath = getArguments().getString("xpath", "");
                userId = getArguments().getString("userId", "");
            }
            mCustomerType = (CallCustomerType) getArguments().getSerializable("followCustomerType");
            startAt = getArguments().getLong("startAt");
            endAt = getArguments().getLong("endAt");
            headStr = getArguments().getString("headerStr");
            // userId is read again here, outside the type check, and this later value is the one
            // getData sends.
            userId = getArguments().getString("userId");

        }

        // -1 marks an absent bound. Any other value, including 0, is sent as a filter.
        if (startAt != -1) {
            map.put("startAt", startAt);
        }
        if (endAt != -1) {
            map.put("endAt", endAt);
        }
        // When a follow-up customer type was passed, its filter value becomes "method" and
        // replaces the "2" chosen above.
        if (mCustomerType != null)
            map.put("method", mCustomerType.getFilterValue());

        //跟进
        map.put("moduleCode", "0208");
    }

    @Override
    public void loadFilterOptions() {
        List<DropMenu> dropMenus = new ArrayList<>();
        // 搜索
        TitleModel searchTitle = new TitleModel(TitleModel.Type.search, "搜索");
        // The search entry has no dropdown view or provider; it only reacts to the click
        // registered below.
        DefaultDropMenu menu0 = new DefaultDropMenu(searchTitle, null, null, null);
        dropMenus.add(menu0);
        // 排序
        TitleModel sortTitle = new TitleModel(TitleModel.Type.common, "排序");
        Class<SingleOrderView> singleOrderDrop = SingleOrderView.class;
        OrderDataSetProvider orderProvider = new OrderDataSetProvider(orderOptions, defaultSortIndex, defaultSortOptionIndex);
        // Choosing a sort option changes only the current query: option index 0 means "desc" and
        // any other means "asc". Playback stops and the list restarts from page one.
        DefaultDropMenu menu = new DefaultDropMenu(sortTitle, singleOrderDrop, orderProvider, new SingleOrderCallback() {
            @Override
            public void onSelectOption(int position, int optionIndex, OrderOption option) {
                field = option.getFilterValue();
                orderBy = optionIndex == 0 ? "desc" : "asc";
                stopRecords();
                mPagination.setFirstPage();
                ll_loading.setStatus(4);
                getData();
            }
        }, new OnSettingClickListener<SingleOrderView>() {
            @Override
            public void setOnSettingClickListener(SingleOrderView view) {
                // Opening the settings view highlights the stored default, not the sort currently
                // in use.
                view.setDefaultOrder(defaultSortIndex, defaultSortOptionIndex);
            }

            @Override
            public void setOnSettingFinishClickListener(int index, int chooseOption) {
                setDefaultSort(index, chooseOption);
            }
        });
        dropMenus.add(menu);
        menuAdapter = new DefaultMenuAdapter(mActivity, dropMenus);
        filterMenu.setMenuAdapter(menuAdapter);
        filterMenu.addOnSearchClickListener(new DropDownMenu.OnSearchClickListener() {
            @Override
            public void onClick() {
                // The search screen gets the same map object, so it inherits the current date,
                // method, user and sort parameters.
                BaseFollowSearchActivity.start(2, mActivity, "0208", map);
            }
        });
    }


    /**
     * Saves the default in the same "filterValue|desc/asc" format that getDefaultSortIndex reads.
     * The local defaults change only after the server call succeeds, and the active field and
     * orderBy stay as they are.
     */
    private void setDefaultSort(int index, int chooseOption) {
        String value = orderOptions[index].getFilterValue() + "|" + (chooseOption == 0 ? "desc" : "asc");
        QueryDefaultSetting setting = new QueryDefaultSetting("005002001001", value);
        showCommitLoading();
        ConfigCacheService.setDefault(setting).subscribe(new DefaultLoyoSubscriber<Object>(hud, "设置成功") {
            @Override
            public void onNext(Object o) {
                defaultSortIndex = index;
                defaultSortOptionIndex = chooseOption;
                // Clears the cached defaults so that the next read picks up the new value instead
                // of the stale one.
                LoyoConfigCacheManager.getInstance().clear(LoyoConfigCacheKey.SetDefaultFragmentAndOrder);
            }
        });
    }

    /**
     * 实例化适配器
     */
    @Override
    protected void initAdapter() {
        // The first call creates the adapter over followUpList and attaches the layout manager.
        // Later calls only refresh, since the adapter shares that list.
        if (mAdapter == null) {
            mAdapter = new FollowUpAdapter(false, (BaseActivity) getActivity(), this, this, followUpList);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 获取列表
     */
    @Override
    public void getData() {
        // Each request rewrites these keys in the shared map, so paging and sort always reflect
        // the latest pagination and menu state.
        map.put("userId", userId);
        map.put("xpath", xPath);
        map.put("split", true);
        // The page index comes from the pagination, so the refresh and load-more paths select the
        // page through mPagination before calling this.
        map.put("pageIndex", mPagination.getShouldLoadPageIndex());
        map.put("pageSize", mPagination.getPageSize());
        map.put("visitType", 2);
        map.put("field", field);
        map.put("orderBy", orderBy);

        mPresenter.getListData(map);
    }

    /**
     * 评论
     */
    @Override
    public void commentEmbl(FollowUp item) {
        // Stores the item's index for the comment reply. indexOf gives -1 if the item is no longer
        // in the list.
        commentPosition = followUpList.indexOf(item);
        mCommentRecordView.setVisibility(View.VISIBLE);
        // Audio playback and any running animation on the last played view stop while the comment
        // box is open.
        stopRecords();
        if (MainApp.lastView != null) {
            AnimationUtil.stopF2FAnim(MainApp.lastView);
        }
    }

    /**
     * 获取列表结果
     */
    @Override
    public void getListDataSuccesseEmbl(XPagination<CustomerFollowUpmodel> result) {
        mRecyclerView.refreshComplete();
        // The pagination merges the result; totalCount mirrors its total for the base class.
        mPagination.loadRecords(result);
        totalCount = mPagination.totalRecords;
        bindData();
        ll_loading.setStatus(0);
        // An empty page overrides the status set just above.
        if (mPagination.isEmpty()) {
            ll_loading.setStatus(1);
        }
        // Appends the dashboard heading in parentheses to whatever text the count view holds after
        // loadRecords.
        getListNumTextView().setText(getListNumTextView().getText().toString() + "(" + headStr + ")");
    }

    /**
     * 获取加载布局
     *
     * @return ll_loading
     */
    @Override
    public LoadingLayout getLoadingLayout() {
        return ll_loading;
    }

    /**
     * 点击评论界面发送按钮
     */
    @Override
    public void sendMsg(EditText editText) {
        // Blank or whitespace-only input is rejected, but non-blank input is sent untrimmed.
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            Toast("请输入评论内容!");
        } else {
            requestComment(editText.getText().toString());
        }
    }

    /**
     * 文本语音发送
     */
    @Override
    public void sebdRecordInfo(Record mediaItem) {
        requestComment(mediaItem);
    }


    /**
     * 快速记录 添加成功之后 刷新本地数据
     */
    @Subscribe
    public void onFollowUpRushEvent(FollowUpRushEvent rushEvent) {
        // The comment box is hidden on every event, even when the event carries no model.
        mCommentRecordView.setVisibility(View.GONE);

        // With zero records the empty view is showing, so the page is reloaded from page one
        // rather than patched locally.
        if (mPagination.totalRecords == 0) { //为0页面显示的是空数据，走一下请求，由在页面展示
            stopRecords();
            mPagination.setFirstPage();
            getData();
        } else {
            final CustomerFollowUpmodel item = rushEvent.model;
            if (item != null) {
                // Otherwise the new record is put at the top and the total raised by one. For
                // example, 14 becomes 15, the header is updated, and the list scrolls to the top.
                mPagination.totalRecords++;
                mPagination.records.add(0, item);
                totalCount = mPagination.totalRecords;
                setListNum("条快速记录", totalCount);
                bindData();
                ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            }
        }
    }
}
