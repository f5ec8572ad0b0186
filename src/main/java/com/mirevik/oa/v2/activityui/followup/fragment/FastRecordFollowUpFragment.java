/*
 * Shows a paged list of quick-record follow-ups with a drop-down menu for search, data scope,
 * sorting and filtering, plus an inline comment box. On the first onCreateView it reads the saved
 * default sort, builds the views and menu (which applies a last-30-days time filter), applies any
 * dashboard arguments, then starts loading. Filter choices pass through dealFilterData into the
 * shared request map. getData adds scope, paging and sort fields to that map and hands it to the
 * presenter, which answers through getListDataSuccesseEmbl. Event-bus handlers react to a picked
 * staff member or department and to a newly added follow-up.
 */
package com.mirevik.oa.v2.activityui.followup.fragment;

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
import com.mirevik.oa.common.utils.MtaPoints;
import com.mirevik.oa.common.utils.MtaTool;
import com.mirevik.oa.filtermenu.menu.FilterOption;
import com.mirevik.oa.filtermenu3.FilterUtil;
import com.mirevik.oa.filtermenu3.filter.FastRecordFilterDialog;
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
import com.mirevik.oa.v2.activityui.commonview.MsgAudiomMenu;
import com.mirevik.oa.v2.activityui.contact2.event.ContactSureChooseEvent;
import com.mirevik.oa.v2.activityui.contact2.model.ContactSingleChooseModel;
import com.mirevik.oa.v2.activityui.contact2.util.ContactPickManager;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.activityui.customer.model.CustomerFollowUpmodel;
import com.mirevik.oa.v2.activityui.followup.adapter.FollowUpAdapter;
import com.mirevik.oa.v2.activityui.followup.common.CallCustomerType;
import com.mirevik.oa.v2.activityui.followup.event.FollowUpRushEvent;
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
import com.mirevik.oa.v2.permission.PermissionManager;
import com.mirevik.oa.v2.tool.AnimationUtil;
import com.mirevik.oa.v2.tool.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view for FollowUpFragPresenterImpl and as the callback target for the comment box
 * and audio playback; most state (pagination, sort indices, filter map, scope) is inherited from
 * BaseFollowUpFragment.
 */
public class FastRecordFollowUpFragment extends BaseFollowUpFragment<CustomerFollowUpmodel> implements CustomerFollowUpView, MsgAudiomMenu.MsgAudioMenuCallBack, AudioPlayCallBack {

    /**
     * Created lazily on the first filter click and then reused, so the dialog keeps its own state
     * between openings.
     */
    private FastRecordFilterDialog mFilterDialog;

    /**
     * Request parameters shared by dealFilterData, which writes the filter keys, and getData,
     * which writes scope, paging and sort keys; this class never clears it, so keys from earlier
     * filters stay until overwritten.
     */
    private HashMap<String, Object> map = new HashMap<>();

    /**
     * Public no-arg constructor so Android can recreate the fragment; it passes no customer, type
     * 0 and no listener or uuid to the base class.
     */
    public FastRecordFollowUpFragment() {
        super(null, 0, null, null);
    }

    public FastRecordFollowUpFragment(Customer customer, int type, CustomerChildFragment.OnTotalCountChangeListener listener, String uuid) {
        super(customer, type, listener, uuid);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only once per instance; when it already exists, only the list
        // reference is looked up again, because onDestroy sets mRecyclerView to null.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_followup_team, null);
            // Must run before loadFilterOptions, because the sort menu's OrderDataSetProvider is
            // seeded with defaultSortIndex and defaultSortOptionIndex.
            getDefaultSortIndex(settings);
            initView(mView);
            // loadFilterOptions applies the default last-30-days time filter first, so
            // initIntentData, which runs after it, can overwrite Time_selected with a time type
            // taken from the arguments.
            loadFilterOptions();
            initIntentData();
            initPageData();
        } else {
            mRecyclerView = (LoyoRecyclerView) mView.findViewById(R.id.lv_list);
        }

        return mView;
    }

    /**
     * Reads the saved default sort stored under key "002008002" as "field|direction", the same
     * format setDefaultSort writes. For example, a value "F|asc" selects the order option whose
     * filter value is F, then sets defaultSortOptionIndex 1 and orderBy "asc". A field that
     * matches no option leaves the index and field unchanged, and any direction other than "desc"
     * counts as ascending.
     */
    public void getDefaultSortIndex(List<QueryDefaultSetting> settings) {
        if (settings == null || settings.isEmpty())
            return;
        for (QueryDefaultSetting setting : settings) {
            if (TextUtils.equals(setting.getKey(), "002008002")) {
                String value = setting.getValue();
                if (!TextUtils.isEmpty(value)) {
                    String[] values = value.split("\\|");
                    for (int i = 0; i < orderOptions.length; i++) {
                        if (TextUtils.equals(orderOptions[i].getFilterValue(), values[0])) {
                            defaultSortIndex = i;
                            field = orderOptions[defaultSortIndex].getFilterValue();
                            break;
                        }
                    }
                    if (values.length > 1) {
                        defaultSortOptionIndex = TextUtils.equals(values[1], "desc") ? 0 : 1;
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
        ll_loading = (LoadingLayout) view.findViewById(R.id.ll_loading);
        ll_loading.setStatus(4);
        ll_loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retrying from the empty or error layout reloads the page from scratch.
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
        // The header view carries the record count; the pagination gets that text view and a
        // format string to fill with the total.
        mRecyclerView.addHeaderView(getListNumView());
        mPagination.setTvListNum(getListNumTextView(), "共%s条快速记录");
        mRecyclerView.setEmptyView(ll_loading);
        mCommentRecordView = (CommentRecordView) view.findViewById(R.id.commentRecordView);
        mCommentRecordView.setRecordUUID(uuid);
        mCommentRecordView.setOnCommentCallBackListener(this);
        Utils.btnSpcHideForRecyCus(getActivity(), mRecyclerView, mCommentRecordView, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The list is destroyed and released here, which is why onCreateView looks it up again
        // when it reuses mView.
        if (mRecyclerView != null) {
            mRecyclerView.destroy();
            mRecyclerView = null;
        }
    }

    /**
     * Applies a preset filter only when a DashboardType argument is present. Sales-related
     * dashboard types set method "2" and preselect label index 0 (sales leads). Otherwise
     * customerType 1 or 2 preselects developing or signed customers. Any other customerType leaves
     * the model null, and that null is still stored under obj_labels.
     */
    protected void initIntentData() {
        DashboardType dashboardType = (DashboardType) getArguments().getSerializable("DashboardType");
        LableFilterViewStatusModel model = null;
        if (dashboardType != null) {
            if (dashboardType == DashboardType.SALE_FOLLOWUP || dashboardType == DashboardType.SALE_CELL_RECORD || dashboardType == DashboardType.SALE_SMART_CALL || dashboardType == DashboardType.SALE_SMART_PHONE || dashboardType == DashboardType.SALE_RETURN_CALL || dashboardType == DashboardType.SALE_RETURN_CALL2 || dashboardType == DashboardType.SALE_SIP_CALL) {
                method = "2";
                model = new LableFilterViewStatusModel(false, new ArrayList<Integer>() {{
                    add(0);
                }}, new ArrayList<FilterOption>() {{
                    add(CallCustomerType.SALES_LEAD);
                }});
            } else {
                int customerType = getArguments().getInt("customerType", 0);
                if (customerType == 1) {
                    model = new LableFilterViewStatusModel(false, new ArrayList<Integer>() {{
                        add(1);
                    }}, new ArrayList<FilterOption>() {{
                        add(CallCustomerType.DEV_CUSTOMER);
                    }});
                } else if (customerType == 2) {
                    model = new LableFilterViewStatusModel(false, new ArrayList<Integer>() {{
                        add(2);
                    }}, new ArrayList<FilterOption>() {{
                        add(CallCustomerType.SIGNIN_CUSTOMER);
                    }});

                }
            }

            // Scope and time come from the arguments, with defaults "1" for qType and empty
            // strings for xpath and userId.
            timeType = getArguments().getString("qType", "1");
            xPath = getArguments().getString("xpath", "");
            userId = getArguments().getString("userId", "");
            mFilterMap.put("obj_labels", model);
            mFilterMap.put("Time_selected", getIntentTimeType());
            // Turns the preset filter map into request parameters; the actual load is started
            // later by initPageData in onCreateView.
            dealFilterData(mFilterMap);
        }

    }

    @Override
    public void loadFilterOptions() {
        if (mFilterMap == null)
            mFilterMap = new HashMap<>(1);
        // Starts every fresh view with a last-30-days time filter already written into the request
        // map.
        mFilterMap.put("Time_selected", TimeFilterModel.LAST_30_DAY);
        dealFilterData(mFilterMap);
        List<DropMenu> datas = new ArrayList<>();
        TitleModel titleModel1 = new TitleModel(TitleModel.Type.search, "搜索");
        datas.add(new DefaultDropMenu(titleModel1, null, null, null));
        TitleModel titleModel = null;
        // Data range for permission code "0229": 1 adds a whole-company entry, 2 adds a department
        // entry, and any other value adds no scope entry. The value is also passed to the staff
        // picker below.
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
            datas.add(new DefaultDropMenu(titleModel, null, null, null));
        }
        TitleModel titleModel2 = new TitleModel(TitleModel.Type.common, "排序");
        OrderDataSetProvider provider = new OrderDataSetProvider(orderOptions, defaultSortIndex, defaultSortOptionIndex);
        datas.add(new DefaultDropMenu(titleModel2, SingleOrderView.class, provider, new SingleOrderCallback() {

            @Override
            public void onSelectOption(int position, int positionValue, OrderOption option) {
                // Changing the sort changes only the current query; positionValue 0 means "desc"
                // and anything else "asc". The list then restarts from the first page and reloads
                // at once.
                field = option.getFilterValue();
                orderBy = positionValue == 0 ? "desc" : "asc";

                stopRecords();
                mPagination.setFirstPage();
                ll_loading.setStatus(4);
                getData();
            }
        }, new OnSettingClickListener() {
            @Override
            public void setOnSettingClickListener(SingleOrderView view) {
                // Opening the sort settings marks the currently saved default in the view.
                view.setDefaultOrder(defaultSortIndex, defaultSortOptionIndex);
            }

            @Override
            public void setOnSettingFinishClickListener(int defaultIndex, int defaultOptionIndex) {
                // Saving a new default persists it to the server through setDefaultSort.
                setDefaultSort(defaultIndex, defaultOptionIndex);
            }
        }));

        TitleModel titleModel3 = new TitleModel(TitleModel.Type.filtrate, "筛选");
        datas.add(new DefaultDropMenu(titleModel3, null, null, null));
        menuAdapter = new DefaultMenuAdapter(mActivity, datas);

        filterMenu.setMenuAdapter(menuAdapter);
        filterMenu.addOnSearchClickListener(new DropDownMenu.OnSearchClickListener() {

            @Override
            public void onClick() {
                BaseFollowSearchActivity.start(2, mActivity);
            }
        });
        filterMenu.setOnFilterClickListener(new DropDownMenu.OnFilterClickListener() {

            @Override
            public void onClick() {
                MtaTool.trackCustomKVEvent(MtaPoints.Follow_up_dynamic_switch_to_quick_record_filter_follow_up);
                // The confirm callback replaces the whole filter map with the dialog's content,
                // rebuilds the request parameters and reloads.
                if (mFilterDialog == null) {
                    mFilterDialog = new FastRecordFilterDialog();
                    mFilterDialog.setOnFilterSureCallBack(new onFilterSureCallBack() {
                        @Override
                        public void onSureFilter(Map<String, Object> contentData) {
                            mFilterMap = contentData;
                            dealFilterData(contentData);
                            getData();
                            // The filter title is highlighted whenever the confirmed map has any
                            // entry, and reset when the dialog returns an empty map.
                            if (!contentData.isEmpty()) {
                                filterMenu.setFilterColor(true);
                            } else {
                                filterMenu.setFilterColor(false);
                            }

                        }
                    });

                }
                // The current map is passed in on every click, so the dialog reopens with the
                // active selection.
                mFilterDialog.setData(mFilterMap);
                // A second click while the dialog is shown closes it instead of showing it again.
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
        // Highlighted from the start because the default time filter is already active.
        filterMenu.setFilterColor(true);
    }

    /**
     * Saves the chosen default sort in "field|direction" form under the same key
     * getDefaultSortIndex reads. For example, index 2 with option 1 stores orderOptions[2]'s
     * filter value followed by "|asc". The local default indices change only after the server call
     * succeeds, and the current field and orderBy stay as they are.
     */
    private void setDefaultSort(final int defaultIndex, final int defaultOptionIndex) {
        String value = orderOptions[defaultIndex].getFilterValue() + "|" + (defaultOptionIndex == 0 ? "desc" : "asc");
        QueryDefaultSetting setting = new QueryDefaultSetting("002008002", value);
        showCommitLoading();
        ConfigCacheService.setDefault(setting).subscribe(new DefaultLoyoSubscriber<Object>(hud, "设置成功") {
            @Override
            public void onNext(Object o) {
                defaultSortIndex = defaultIndex;
                defaultSortOptionIndex = defaultOptionIndex;
                // Drops the cached default-setting entry so the stored settings are not served
                // stale after this change.
                LoyoConfigCacheManager.getInstance().clear(LoyoConfigCacheKey.SetDefaultFragmentAndOrder);
            }
        });
    }

    /**
     * Converts the filter map into request keys: the time selection becomes startAt, endAt and
     * filterTimeType, object labels become method, and distance labels become typeId. It then
     * stops playback and rewinds to the first page without loading; callers start the load
     * themselves.
     */
    private void dealFilterData(Map<String, Object> contentData) {
        FilterUtil.setTimeMap(contentData, map, "startAt", "endAt", "filterTimeType");
        FilterUtil.setLableMap(contentData, map, "obj_labels", "method");
        FilterUtil.setLableMap(contentData, map, "distance_labels", "typeId");
        stopRecords();
        mPagination.setFirstPage();
        ll_loading.setStatus(4);
    }

    @Subscribe
    public void onContactPicked(ContactSureChooseEvent<ContactSingleChooseModel> event) {
        // Ignores picker results meant for other requests.
        if (event.requestCode == requestPickFilterMemberCode) {
            pickedFilterMember = event.data;
            filterMenu.setOrgStaff(pickedFilterMember.getDepartment() == null ? pickedFilterMember.getUserName() : pickedFilterMember.getDeptsName());
            // A department choice filters by its xpath and clears userId; a single user choice
            // clears xpath and filters by the user's id, so only one scope applies at a time.
            if (pickedFilterMember.getDepartment() != null) {
                xPath = pickedFilterMember.getDepartment().xpath;
                userId = "";
            } else {
                xPath = "";
                userId = pickedFilterMember.getUser().id;
            }
            initPageData();
            MtaTool.trackCustomKVEvent(MtaPoints.Follow_the_dynamic_switch_to_fast_record_personnel_filter);
        }
    }

    @Override
    protected void initAdapter() {
        // The adapter wraps followUpList and is created once; later loads only notify it of
        // changes.
        if (mAdapter == null) {
            mAdapter = new FollowUpAdapter(false, (BaseActivity) getActivity(), this, FastRecordFollowUpFragment.this, followUpList);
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
        // Every request asks for a split result and visitType 2, and takes the page index the
        // pagination expects to load next.
        map.put("split", true);
        map.put("pageIndex", mPagination.getShouldLoadPageIndex());
        map.put("pageSize", mPagination.getPageSize());
        map.put("visitType", 2);
        map.put("field", field);
        map.put("orderBy", orderBy);
        mPresenter.getListData(map);
    }


    /**
     * 显示评论输入框并停止正在播放的录音
     */
    @Override
    public void commentEmbl(FollowUp response) {
        // indexOf returns -1 when the item is not in followUpList, so commentPosition can be -1.
        commentPosition = followUpList.indexOf(response);
        mCommentRecordView.setVisibility(View.VISIBLE);
        stopRecords();
        // Also stops the animation on the last view that was playing, so no playback indicator
        // stays active while the user types.
        if (MainApp.lastView != null) {
            AnimationUtil.stopF2FAnim(MainApp.lastView);
        }
    }

    @Override
    public void getListDataSuccesseEmbl(XPagination<CustomerFollowUpmodel> data) {
        mRecyclerView.refreshComplete();
        // Merges the page into the pagination records and keeps totalCount in step before
        // rebinding the list.
        mPagination.loadRecords(data);
        totalCount = mPagination.totalRecords;
        bindData();
        ll_loading.setStatus(0);
        // After a successful load the layout gets status 0, or status 1 when the pagination holds
        // no records.
        if (mPagination.isEmpty()) {
            ll_loading.setStatus(1);
        }
    }

    @Override
    public LoadingLayout getLoadingLayout() {
        return ll_loading;
    }

    @Override
    public void sendMsg(EditText edtContent) {
        // Blank or whitespace-only text is rejected with a toast; otherwise the text is sent
        // untrimmed.
        if (TextUtils.isEmpty(edtContent.getText().toString().trim())) {
            Toast("请输入评论内容!");
            return;
        }

        requestComment(edtContent.getText().toString());
    }

    @Override
    public void sebdRecordInfo(Record info) {
        // Voice comments skip the text check and go straight to the comment request.
        requestComment(info);
    }

    @Subscribe
    public void onFollowUpRushEvent(FollowUpRushEvent followUpAddRushEvent) {
        // A new follow-up closes the comment box whether or not the event carries a model.
        mCommentRecordView.setVisibility(View.GONE);
        // When the list was empty, a full reload from the first page runs instead of inserting
        // locally, so the empty layout is replaced by server data.
        if (mPagination.totalRecords == 0) {
            stopRecords();
            mPagination.setFirstPage();
            getData();
        } else {
            CustomerFollowUpmodel followUp = followUpAddRushEvent.model;
            if (null != followUp) {
                mPagination.totalRecords++;
                // Otherwise the new record goes to the top of the existing records and the count
                // and header are raised by one, with no server request. The list then scrolls to
                // the top so the new record is visible. An event without a model changes nothing
                // else.
                mPagination.records.add(0, followUp);
                totalCount = mPagination.totalRecords;
                setListNum("条快速记录", totalCount);
                bindData();
                ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            }
        }
    }
}
