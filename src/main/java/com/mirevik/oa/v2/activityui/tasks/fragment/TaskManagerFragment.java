/*
 * Shows the user's tasks as a grouped expandable list, with a drop-down bar for search, sort and
 * filter. Saved settings passed in the arguments are parsed in onCreateView, before the base view
 * is built, to preset the sort field, direction and menu selection. GetData sends the shared
 * request map `map`, so filter values written into it by dealFilterData apply to every later page.
 * The sort menu can store its choice back to the server through setDefaultSort. Event-bus messages
 * either reload the list or remove one task locally.
 */
package com.mirevik.oa.v2.activityui.tasks.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.filtermenu3.FilterUtil;
import com.mirevik.oa.filtermenu3.filter.TaskFilterDialog;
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
import com.mirevik.oa.v2.activityui.tasks.EventBus.TaskRushEvent;
import com.mirevik.oa.v2.activityui.tasks.TasksAddOrEditActivity;
import com.mirevik.oa.v2.activityui.tasks.TasksInfoActivity;
import com.mirevik.oa.v2.activityui.tasks.TasksSearchActivity;
import com.mirevik.oa.v2.activityui.tasks.api.TaskService;
import com.mirevik.oa.v2.base.BaseCommonMainListFragment;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.beans.PagingGroupData;
import com.mirevik.oa.v2.beans.TaskRecord;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheKey;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.cache.config.api.ConfigCacheService;
import com.mirevik.oa.v2.cache.config.model.QueryDefaultSetting;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.tool.ClickUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskManagerFragment extends BaseCommonMainListFragment<TaskRecord> {

    private DefaultMenuAdapter menuAdapter;
    private TaskFilterDialog mFilterDialog;
    private Map<String, Object> mFilterMap;
    private CommonExpandableListAdapter mAdapter;

    private String typeParam = "0";
    private String statusParam = "0";
    private long endAt = System.currentTimeMillis() / 1000;
    private long startAt = DateTool.getDateStamp("2014-01-01") / 1000;
    private List<QueryDefaultSetting> settings;


    private String sortField = "createdAt";
    private String sort = "desc";
    private int defaultSortIndex = 0;
    private int defaultSortOptionIndex = 0;
    /**
     * Array order matters: the saved setting, defaultSortIndex and the menu's title position all
     * index into it, so 0 is createdAt and 1 is planEndAt. An option position of 0 means "desc"
     * and 1 means "asc".
     */
    private OrderOption[] orderOptions = new OrderOption[]{
            new DefaultOrderOption("分派时间", "createdAt", "从近到远", "从远到近"),
            new DefaultOrderOption("截止时间", "planEndAt", "从近到远", "从远到近")
    };

    /**
     * Finds the first setting with the list's sort key and parses its value. For example,
     * "planEndAt|asc" gives defaultSortIndex 1, sortField "planEndAt", defaultSortOptionIndex 1
     * and sort "asc". A field matching no option leaves the createdAt defaults, and null or empty
     * settings change nothing.
     */
    public void getDefaultSortIndex(List<QueryDefaultSetting> settings) {
        if (settings == null || settings.isEmpty()) {
            return;
        }
        for (QueryDefaultSetting setting : settings) {
            // saved default sort of this list, stored as "field|desc" or "field|asc"
            if (TextUtils.equals(setting.getKey(), "004003001")) {
                String value = setting.getValue();
                // An empty stored value ends the search, so any later entry with the same key is
                // never read.
                if (TextUtils.isEmpty(value)) {
                    break;
                }


                // String.split takes a regex, so the pipe must be escaped; a bare "|" would match
                // the empty string and split the value into single characters.
                String[] sort_filed_params = value.split("\\|");
                for (int i = 0; i < orderOptions.length; i++) {
                    if (TextUtils.equals(orderOptions[i].getFilterValue(), sort_filed_params[0])) {
                        defaultSortIndex = i;
                        sortField = orderOptions[i].getFilterValue();
                        break;
                    }
                }

                // A value without a direction part keeps the current direction ("desc" unless
                // already changed).
                if (sort_filed_params.length > 1) {
                    defaultSortOptionIndex = TextUtils.equals(sort_filed_params[1], "desc") ? 0 : 1;
                    sort = defaultSortOptionIndex == 0 ? "desc" : "asc";
                }
                break;
            }
        }
    }

    /**
     * Request parameters reused by every GetData call. Paging and sort keys are overwritten each
     * time, while filter keys written by dealFilterData stay until a later filter overwrites them.
     */
    private HashMap<String, Object> map = new HashMap<>();

    /**
     * Settings travel in the argument Bundle as a Serializable and are read back in onCreateView.
     */
    public static TaskManagerFragment newInstance(ArrayList<QueryDefaultSetting> settings) {
        Bundle args = new Bundle();
        args.putSerializable("settings", settings);
        TaskManagerFragment fragment = new TaskManagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        settings = (List<QueryDefaultSetting>) getArguments().getSerializable("settings");
        // Runs before the base view is created, so sortField, sort and the default indices are
        // already set when menus and requests use them.
        getDefaultSortIndex(settings);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void GetData() {
        // The page index comes from the base pagination, so the same method serves first loads,
        // refreshes and next-page loads.
        map.put("pageIndex", pagination.getShouldLoadPageIndex());
        map.put("pageSize", pagination.getPageSize());
        map.put("filed", sortField);
        map.put("sort", sort);
        // The subscriber is given the loading view, and results and errors are passed on to the
        // base success and fail handlers.
        TaskService.getTasksData(map).subscribe(new DefaultLoyoSubscriber<PaginationX<TaskRecord>>(ll_loading) {
            @Override
            public void onError(Throwable e) {
                TaskManagerFragment.this.fail(e);
            }

            @Override
            public void onNext(PaginationX<TaskRecord> taskRecordPaginationX) {
                TaskManagerFragment.this.success(taskRecordPaginationX);
            }
        });
    }


    @Override
    public void initAdapter() {
        mAdapter = new CommonExpandableListAdapter<>(mActivity, pagingGroupDatas);
        mExpandableListView.getRefreshableView().setAdapter(mAdapter);
    }

    @Override
    public void changeAdapter() {
        mAdapter.setData(pagingGroupDatas);
        mAdapter.notifyDataSetChanged();
        // The count shown is the server's total record count, not the number of rows loaded so
        // far.
        setListNum("个任务计划", pagination.getTotalRecords());
    }

    @Override
    public void addNewItem() {
        TasksAddOrEditActivity.startADD(mActivity);
    }

    @Override
    public void openSearch() {
        // Ignores a second tap in quick succession so the search screen is not opened twice.
        if (ClickUtil.isFastDoubleClick())
            return;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("from", 5);
        intent.setClass(mActivity, TasksSearchActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 5);
        getActivity().overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
    }

    @Override
    public void openItem(int i, int j) {
        if (ClickUtil.isFastDoubleClick())
            return;
        // i is the group position and j the child position within it.
        TaskRecord task = (TaskRecord) mAdapter.getChild(i, j);
        Intent intent = new Intent();
        intent.putExtra("extra_id", task.getId());
        // Tasks not yet viewed are opened with "is_update" set.
        if (!task.viewed) {
            intent.putExtra("is_update", true);
        }
        intent.setClass(mActivity, TasksInfoActivity.class);
        startActivityForResult(intent, 5);
        getActivity().overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
    }

    @Override
    public void initTab() {
        loadFilterOptions();
    }

    private void loadFilterOptions() {
        List<DropMenu> items = new ArrayList<>();
        // Menu order is search, sort, filter. Search and filter have no dropdown view class; their
        // taps are handled by the listeners set below.
        TitleModel models1 = new TitleModel(TitleModel.Type.search, "搜索");
        items.add(new DefaultDropMenu(models1, null, null, null));

        TitleModel models = new TitleModel(TitleModel.Type.common, "排序");
        // The provider preselects the saved default. Picking an option updates sortField and sort,
        // then refreshes from the first page.
        items.add(new DefaultDropMenu(models, SingleOrderView.class, new OrderDataSetProvider(orderOptions, defaultSortIndex, defaultSortOptionIndex), new SingleOrderCallback() {
            @Override
            public void onSelectOption(int titlePosition, int optionPosition, OrderOption option) {
                sortField = option.getFilterValue();
                sort = optionPosition == 0 ? "desc" : "asc";
                refreshData();
            }
        }, new OnSettingClickListener() {
            @Override
            public void setOnSettingClickListener(SingleOrderView view) {
                // Opening the settings view marks the currently saved default, not the sort
                // currently shown.
                view.setDefaultOrder(defaultSortIndex, defaultSortOptionIndex);
            }

            @Override
            public void setOnSettingFinishClickListener(int titlePosition, int optionPosition) {
                setDefaultSort(titlePosition, optionPosition);
            }
        }));


        TitleModel model = new TitleModel(TitleModel.Type.filtrate, "筛选");
        items.add(new DefaultDropMenu(model, null, null, null));
        menuAdapter = new DefaultMenuAdapter(getContext(), items);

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
                // The dialog is created once and reused. Its callback keeps the last result in
                // mFilterMap, and setData hands that back so the previous choices reappear when it
                // is reopened.
                if (mFilterDialog == null) {
                    mFilterDialog = new TaskFilterDialog();
                    mFilterDialog.setOnFilterSureCallBack(new onFilterSureCallBack() {
                        @Override
                        public void onSureFilter(Map<String, Object> map1) {
                            mFilterMap = map1;
                            dealFilterData(map1);
                            // The filter title is highlighted whenever at least one filter value
                            // was chosen.
                            if (!map1.isEmpty()) {
                                filterMenu.setFilterColor(true);
                            } else {
                                filterMenu.setFilterColor(false);
                            }
                        }
                    });
                }
                mFilterDialog.setData(mFilterMap);
                // The click toggles the dialog: a second tap while it is added dismisses it.
                if (mFilterDialog.isAdded()) {
                    mFilterDialog.dismiss();
                } else {
                    mFilterDialog.show(getChildFragmentManager(), "TaskFilterDialog");
                }
            }
        });

    }

    private void setDefaultSort(int titlePosition, int optionPosition) {
        // Builds the same "field|direction" format that getDefaultSortIndex parses. For example,
        // titlePosition 1 with optionPosition 0 gives "planEndAt|desc".
        String value = orderOptions[titlePosition].getFilterValue() + "|" + (optionPosition == 0 ? "desc" : "asc");
        QueryDefaultSetting defaultSetting = new QueryDefaultSetting("004003001", value);
        showCommitLoading();
        ConfigCacheService.setDefault(defaultSetting).subscribe(new DefaultLoyoSubscriber<Object>(hud, "设置成功") {
            @Override
            public void onNext(Object o) {
                // The local default indices change only after the server accepts the setting. The
                // cached default-settings entry is then cleared so it is fetched again.
                defaultSortIndex = titlePosition;
                defaultSortOptionIndex = optionPosition;
                LoyoConfigCacheManager.getInstance().clear(LoyoConfigCacheKey.SetDefaultFragmentAndOrder);
            }
        });
    }

    private void dealFilterData(Map<String, Object> map) {

        // Hands the dialog's time and label selections to FilterUtil together with the request map
        // and the target keys "startAt"/"endAt", "joinType" and "status". refreshData then reloads
        // with those keys applied.
        FilterUtil.setTimeMap(map, this.map, "startAt", "endAt", null);
        FilterUtil.setLableMap(map, this.map, "task_type", "joinType");
        FilterUtil.setLableMap(map, this.map, "task_status", "status");

        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void taskRushEvent(TaskRushEvent taskRushEvent) {
        // Codes 1 to 3 reload from the first page. Code 4 removes the task whose id equals the
        // event's session field without a network request.
        switch (taskRushEvent.eventCode) {
            case 1:
            case 2:
            case 3:
                pagination.setFirstPage();
                GetData();
                break;
            case 4:
                List<TaskRecord> lTaskRecordList = pagination.getRecords();
                for (TaskRecord task : lTaskRecordList) {
                    if (TextUtils.equals(task.id, taskRushEvent.session)) {
                        // The loop breaks straight after removing, so the for-each iterator is
                        // never advanced over the modified list.
                        lTaskRecordList.remove(task);
                        pagination.totalRecords--;
                        setListNum("个任务计划", pagination.totalRecords);
                        // Groups are rebuilt from the remaining records, and changeAdapter pushes
                        // them to the list.
                        pagingGroupDatas = PagingGroupData.convertGroupData(pagination.getRecords());
                        changeAdapter();
                        // Once the last loaded record is removed, the loading view is switched to
                        // status 1.
                        if (lTaskRecordList.size() == 0) {
                            ll_loading.setStatus(1);
                        }
                        break;
                    }
                }
                break;
        }
    }

    @Override
    public String GetTitle() {
        return "我的任务";
    }

}
