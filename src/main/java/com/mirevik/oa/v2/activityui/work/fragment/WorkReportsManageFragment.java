/*
 * Shows the user's work reports as a paged list grouped into an expandable view, under a drop-down
 * menu with search, sort and filter entries. The saved default sort arrives in the fragment
 * arguments and is parsed in onCreateView, before the base view is built, so the sort menu can be
 * seeded with it. GetData sends the shared request map, which holds the filter keys written by
 * dealFilterData plus paging and orderBy, and passes the reply to the base success or fail
 * handlers. Changing the sort or the filter calls refreshData. EventBus events on the main thread
 * add, update or remove loaded records in place and regroup the list.
 */
package com.mirevik.oa.v2.activityui.work.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mirevik.library.util.LogUtil;
import com.mirevik.oa.filtermenu3.FilterUtil;
import com.mirevik.oa.filtermenu3.filter.WorkReportFilterDialog;
import com.mirevik.oa.filtermenu3.filter.callback.onFilterSureCallBack;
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
import com.mirevik.oa.v2.activityui.other.adapter.CommonExpandableListAdapter;
import com.mirevik.oa.v2.activityui.work.WorkReportAddActivity;
import com.mirevik.oa.v2.activityui.work.WorkReportsInfoActivity;
import com.mirevik.oa.v2.activityui.work.WorkReportsSearchActivity;
import com.mirevik.oa.v2.activityui.work.api.WorkReportService;
import com.mirevik.oa.v2.activityui.work.event.WorkReportRushEvent;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.base.BaseCommonMainListFragment;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.beans.PagingGroupData;
import com.mirevik.oa.v2.beans.WorkReport;
import com.mirevik.oa.v2.beans.WorkReportRecord;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheKey;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.cache.config.api.ConfigCacheService;
import com.mirevik.oa.v2.cache.config.model.QueryDefaultSetting;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkReportsManageFragment extends BaseCommonMainListFragment<WorkReportRecord> {


    private CommonExpandableListAdapter mAdapter;

    /**
     * Number of groups when the adapter is first built; it is set only in initAdapter.
     */
    public int reports;
    private String typeParam = "0";
    private String statusParam = "0";
    private String categoryParam = "0";
    private long startAt = -1;
    private long endAt = -1;
    /**
     * Value sent as orderBy, always "desc" or "asc". It starts from the saved default and is then
     * overwritten by each sort menu selection.
     */
    private String sort = "desc";  //默认值

    /**
     * Saved query settings taken from the arguments; null when the fragment has no arguments.
     */
    private List<QueryDefaultSetting> settings;
    private WorkReportFilterDialog mFilterDialog;

    /**
     * Last map confirmed in the filter dialog, passed back through setData so the dialog reopens
     * with the previous selections.
     */
    private Map<String, Object> mFilterMap;
    private DefaultMenuAdapter menuAdapter;
    /**
     * Index into orderOptions of the saved default sort field; defaultSortOptionIndex is 0 for
     * desc and 1 for asc. Both change only after the server accepts a new default.
     */
    private int defaultSortIndex = 0;
    private int defaultSortOptionIndex = 0;

    /**
     * Uses only the first setting with key "004004001", whose value has the form field|direction.
     * For "createdAt|asc", "createdAt" matches orderOptions[0], so defaultSortIndex becomes 0, and
     * "asc" gives option 1 and sort "asc". A field that matches no option leaves defaultSortIndex
     * unchanged. orderOptions is set by a field initializer, so it is ready before onCreateView
     * calls this.
     */
    public void getDefaultSortIndex(List<QueryDefaultSetting> list) {
        if (list == null || list.isEmpty()) return;
        for (QueryDefaultSetting queryDefaultSetting : list) {
            if (TextUtils.equals(queryDefaultSetting.getKey(), "004004001")) {
                String value = queryDefaultSetting.getValue();
                if (!TextUtils.isEmpty(value)) {
                    // The pipe must be escaped because split takes a regular expression, and a
                    // bare | would be read as alternation.
                    String[] string = value.split("\\|");

                    for (int i = 0; i < orderOptions.length; i++) {
                        if (TextUtils.equals(orderOptions[i].getFilterValue(), string[0])) {
                            defaultSortIndex = i;
                            break;
                        }
                    }

                    // A value without a direction part keeps the current sort and option index.
                    if (string.length > 1) {
                        //0 为 desc 1为 asc
                        defaultSortOptionIndex = TextUtils.equals(string[1], "desc") ? 0 : 1;
                        sort = defaultSortOptionIndex == 0 ? "desc" : "asc";
                    }
                }
                return;
            }
        }
    }

    public static WorkReportsManageFragment newInstance(ArrayList<QueryDefaultSetting> settings) {
        // Settings go into the arguments bundle, which Android keeps when it recreates the
        // fragment.
        Bundle bundle = new Bundle();
        bundle.putSerializable("settings", settings);
        WorkReportsManageFragment fragment = new WorkReportsManageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast trusts that newInstance stored an ArrayList under "settings".
        if (getArguments() != null) {
            settings = (ArrayList<QueryDefaultSetting>) getArguments().getSerializable("settings");
        }
        // Runs before super.onCreateView so the default sort is known when the base builds the
        // view and menu; a null or empty list leaves the defaults at 0 and "desc".
        getDefaultSortIndex(settings);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public String GetTitle() {
        return "我的报告";
    }

    @Override
    public void initAdapter() {
        // Builds the adapter on the current grouped data; later updates go through changeAdapter
        // instead of a new adapter.
        reports = pagingGroupDatas.size();
        mAdapter = new CommonExpandableListAdapter(mActivity, pagingGroupDatas);
        mExpandableListView.getRefreshableView().setAdapter(mAdapter);
    }

    @Override
    public void changeAdapter() {
        // Shows the regrouped data, then updates the header count from the server total rather
        // than from the loaded records.
        mAdapter.setData(pagingGroupDatas);
        mAdapter.notifyDataSetChanged();
        setListNum("个工作报告", pagination.getTotalRecords());
    }

    @Override
    public void addNewItem() {
         /*新增报告*/
         Intent it = new Intent();
       it.setClass(mActivity, WorkReportAddActivity.class);
        it.putExtra("type", 1);
        startActivity(it);
        // Slide-in animation for the opened screen, also used by openSearch and openItem.
        getActivity().overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);

    }

    @Override
    public void openSearch() {
         /*搜索*/
         Intent it = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("from", 6);
        it.putExtras(bundle);
        it.setClass(mActivity, WorkReportsSearchActivity.class);
        // Request code 5 is shared with openItem, so results from search and detail come back
        // under the same code.
        startActivityForResult(it, 5);
        getActivity().overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
    }

    @Override
    public void GetData() {
        // map is shared with dealFilterData, so filter keys stay across calls while the paging and
        // order keys are rewritten on each request. The page index comes from pagination, which
        // decides between the first and the next page.
        map.put("pageIndex", pagination.getShouldLoadPageIndex());
        map.put("pageSize", pagination.getPageSize());
        map.put("orderBy", sort);
        LogUtil.d("客户端发送数据:" + MainApp.gson.toJson(map));
        // bindToLifecycle ends the subscription with the fragment's lifecycle, so a late reply
        // does not reach a destroyed view.
        WorkReportService.getWorkReportsData(map).compose(bindToLifecycle()).subscribe(new DefaultLoyoSubscriber<PaginationX<WorkReportRecord>>() {
            @Override
            public void onError(Throwable e) {
                WorkReportsManageFragment.this.fail(e);
            }

            @Override
            public void onNext(PaginationX<WorkReportRecord> x) {
                WorkReportsManageFragment.this.success(x);
            }
        });


    }

    @Override
    public void openItem(int groupname1, int groupname2) {
        // The positions are group and child indexes in the expandable list; the adapter returns
        // the record stored at that slot.
        WorkReportRecord r = (WorkReportRecord) mAdapter.getChild(groupname1, groupname2);
        Intent intent = new Intent();
        intent.putExtra("extra_id", r.getId());
        //如果报告没查看过
        if (!r.viewed)
            intent.putExtra("is_update", true);
        intent.setClass(mActivity, WorkReportsInfoActivity.class);
        startActivityForResult(intent, 5);
        getActivity().overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
    }

    /**
     * A single sort field, creation time; its two labels map to option 0 (desc) and option 1 (asc)
     * in the sort callback.
     */
    private OrderOption[] orderOptions = {
            new DefaultOrderOption("提交时间", "createdAt", "从近到远", "从远到近"),
    };

    @Override
    public void initTab() {
        loadFilterOptions();
    }

    private void loadFilterOptions() {
        // Three menu titles follow: search, sort and filter. Search and filter carry no view or
        // provider and act only through the listeners set below.
        List<DropMenu> titleList = new ArrayList<>();
        TitleModel titleModel = new TitleModel(TitleModel.Type.search, "搜索");
        titleList.add(new DefaultDropMenu(titleModel, null, null, null));

        titleModel = new TitleModel(TitleModel.Type.common, "排序");
        // The provider is seeded with the saved default indexes, so the menu opens with the stored
        // sort selected.
        titleList.add(new DefaultDropMenu(titleModel, SingleOrderView.class, new OrderDataSetProvider(orderOptions, this.defaultSortIndex, this.defaultSortOptionIndex), new SingleOrderCallback() {
            @Override
            public void onSelectOption(int orderIndex, int optionIndex, OrderOption selectedOption) {
                // orderIndex is not needed because there is just one sort field; only the
                // direction changes the request.
                sort = optionIndex == 0 ? "desc" : "asc";
                refreshData();
            }
        }, new OnSettingClickListener() {
            @Override
            public void setOnSettingClickListener(SingleOrderView view) {
                // Opening the settings view preselects the saved default, and finishing it stores
                // the chosen pair as the new default.
                view.setDefaultOrder(defaultSortIndex, defaultSortOptionIndex);
            }

            @Override
            public void setOnSettingFinishClickListener(int orderIndex, int optionIndex) {
                setDefaultSort(orderIndex, optionIndex);
            }
        }));

        titleModel = new TitleModel(TitleModel.Type.filtrate, "筛选");
        titleList.add(new DefaultDropMenu(titleModel, null, null, null));
        menuAdapter = new DefaultMenuAdapter(getContext(), titleList);
        filterMenu.setMenuAdapter(menuAdapter);
        filterMenu.addOnSearchClickListener(new DropDownMenu.OnSearchClickListener() {
            @Override
            public void onClick() {
                openSearch();
            }
        });

        filterMenu.setOnFilterClickListener(new DropDownMenu.OnFilterClickListener() {
            @Override
            public void onClick() {
                // The dialog and its callback are created once and reused on later clicks.
                if (null == mFilterDialog) {
                    mFilterDialog = new WorkReportFilterDialog();
                    mFilterDialog.setOnFilterSureCallBack(new onFilterSureCallBack() {

                        @Override
                        public void onSureFilter(Map<String, Object> map) {
                            // Kept so setData can restore the selections when the dialog is next
                            // shown.
                            mFilterMap = map;
                            dealFilterData(map);
                            // The filter tab is highlighted while any filter entry is set.
                            if (!map.isEmpty()) {
                                filterMenu.setFilterColor(true);
                            } else {
                                filterMenu.setFilterColor(false);
                            }
                        }
                    });
                }
                mFilterDialog.setData(mFilterMap);
                // A second click while the dialog is attached closes it instead of showing it
                // again.
                if (mFilterDialog.isAdded()) {
                    mFilterDialog.dismiss();
                } else {
                    mFilterDialog.show(getChildFragmentManager(), "WorkReportFilterDialog");
                }
            }
        });
    }

    //设置默认排序
    private void setDefaultSort(final int orderIndex, final int optionIndex) {
        // Builds the same field|direction text that getDefaultSortIndex parses, for example
        // "createdAt|desc" for index 0 and option 0.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(orderOptions[orderIndex].getFilterValue())
                .append("|")
                .append(optionIndex == 0 ? "desc" : "asc");
        QueryDefaultSetting setting = new QueryDefaultSetting("004004001", stringBuffer.toString());
        showCommitLoading();
        ConfigCacheService.setDefault(setting)
                .subscribe(new DefaultLoyoSubscriber<Object>(hud, "设置成功") {
                    @Override
                    public void onNext(Object data) {
                        defaultSortIndex = orderIndex;
                        defaultSortOptionIndex = optionIndex;
                        // Clears the cached default setting so the next read fetches the new
                        // value.
                        LoyoConfigCacheManager.getInstance().clear(LoyoConfigCacheKey.SetDefaultFragmentAndOrder);
                    }
                });
    }

    /**
     * Request parameters shared by GetData and dealFilterData.
     */
    private HashMap<String, Object> map = new HashMap<>();

    private void dealFilterData(Map<String, Object> filterMap) {
        // Copies the dialog's time range and label choices into the request under the server's key
        // names, then reloads from the first page.
        FilterUtil.setTimeMap(filterMap, map, "startAt", "endAt", null);
        FilterUtil.setLableMap(filterMap, map, "report_type", "sendType");
        FilterUtil.setLableMap(filterMap, map, "report_status", "isReviewed");
        FilterUtil.setLableMap(filterMap, map, "report_category", "reportType");
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void workReportRushEvent(WorkReportRushEvent event) {
        WorkReport workReport = event.data;
        switch (event.eventCode) {
            case 1:
            case 4:
                if (workReport != null) {
                    WorkReportRecord report = new WorkReportRecord();
                    report.id = workReport.id;
                    report.attachmentUUId = workReport.attachmentUUId;
                    report.createdAt = workReport.createdAt;
                    report.isDelayed = workReport.isDelayed;
                    // The reviewer name is left empty when the reviewer has no user.
                    report.reviewerName = workReport.reviewer.user != null ? workReport.reviewer.user.getName() : "";
                    report.title = workReport.title;
                    report.type = workReport.type;
                    report.viewed = workReport.viewed;
                    // Status 1 marks a reviewed report and 0 an unreviewed one, the same in the
                    // update branch.
                    if(workReport.isReviewed()){
                        report.status = 1;
                    }else{
                        report.status = 0;
                    }
                    // Inserts the record locally without a reload and raises the total by one so
                    // the header count stays in step.
                    pagination.getRecords().add(0, report);
                    pagination.setTotalRecords(pagination.getTotalRecords()+1);
                    setListNum("个工作报告", pagination.getTotalRecords());
                    pagingGroupDatas = PagingGroupData.convertGroupData(pagination.getRecords());
                    changeAdapter();
                    // Scrolls to the top only when pagination asks for it.
                    if(pagination.isNeedToBackTop()){
                        mExpandableListView.getRefreshableView().setSelection(0);
                    }
                }
                break;
            case 2:
                if (workReport != null) {
                    for (WorkReportRecord report : pagination.getRecords()) {
                        if (android.text.TextUtils.equals(report.id, event.session)) {
                            // The id is also overwritten, so a record found by the session id
                            // takes the report's new id.
                            report.id = workReport.id;
                            report.attachmentUUId = workReport.attachmentUUId;
                            report.createdAt = workReport.createdAt;
                            report.isDelayed = workReport.isDelayed;
                            report.reviewerName = workReport.reviewer.name;
                            report.title = workReport.title;
                            report.type = workReport.type;
                            report.viewed = workReport.viewed;
                            if(workReport.isReviewed()){
                                report.status = 1;
                            }else{
                                report.status = 0;
                            }
                            pagingGroupDatas = PagingGroupData.convertGroupData(pagination.getRecords());
                            changeAdapter();
                            // Returns after the first match; at most one record is updated.
                            return;
                        }
                    }
                }
                break;
            case 3:
                List<WorkReportRecord> list = pagination.getRecords();
                for (WorkReportRecord workReportRecord : list) {
                    if(android.text.TextUtils.equals(workReportRecord.id,event.session)){
                        // Removes the record inside the for-each loop, so the break below must
                        // follow the removal.
                        list.remove(workReportRecord);
                        pagination.setTotalRecords(pagination.getTotalRecords()-1);
                        setListNum("个工作报告", pagination.getTotalRecords());
                        pagingGroupDatas = PagingGroupData.convertGroupData(pagination.getRecords());
                        changeAdapter();
                        // Once the last record is gone, the loading view is switched to status 1.
                        if(list.size()==0){
                            ll_loading.setStatus(1);
                        }
                        // stop iterating: the list was modified
                        break;
                    }
                }
                break;
        }
    }
}
