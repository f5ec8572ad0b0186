/*
 * Shows the team's projects as a paged, grouped, pull-to-refresh expandable list with a drop-down
 * menu for search, organisation scope, a single sort order and a filter dialog. The query state
 * lives in fields (userId, xpath, keyword, sort) and in the shared params map. loadData copies
 * that state into params and asks the presenter for a page, and the result comes back through
 * loadSuccess or loadError. onCreate reads a saved default sort from the arguments, and
 * onActivityCreated then sets up the list and loads page one. Menu callbacks, the contact picker
 * event and project edit events either restart the query at page one or patch the loaded records
 * and regroup them for the adapter.
 */
package com.mirevik.oa.v2.project.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.filtermenu3.FilterUtil;
import com.mirevik.oa.filtermenu3.filter.ProjectFilterDialog;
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
import com.mirevik.oa.pulltorefresh.PullToRefreshBase;
import com.mirevik.oa.pulltorefresh.PullToRefreshExpandableListView;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.contact2.event.ContactSureChooseEvent;
import com.mirevik.oa.v2.activityui.contact2.model.ContactSingleChooseModel;
import com.mirevik.oa.v2.activityui.contact2.util.ContactPickManager;
import com.mirevik.oa.v2.base.BaseMvpFragment;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.beans.PagingGroupData;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheKey;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.cache.config.api.ConfigCacheService;
import com.mirevik.oa.v2.cache.config.model.QueryDefaultSetting;
import com.mirevik.oa.v2.common.Global;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.network.LoyoErrorChecker;
import com.mirevik.oa.v2.permission.PermissionManager;
import com.mirevik.oa.v2.project.activity.ProjectInfoActivity;
import com.mirevik.oa.v2.project.activity.ProjectSearchOrPickerActivity;
import com.mirevik.oa.v2.project.adapter.ProjectExpandableListAdapter;
import com.mirevik.oa.v2.project.event.ProProjectEditedEvent;
import com.mirevik.oa.v2.project.model.HttpProject;
import com.mirevik.oa.v2.project.presenter.impl.ProListProjectPresenterImpl;
import com.mirevik.oa.v2.project.view.ProListProjectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 团队项目管理
 */
public class ProTeamProjectFragment extends BaseMvpFragment<ProListProjectView, ProListProjectPresenterImpl> implements ProListProjectView, PullToRefreshBase.OnRefreshListener2 {

    /**
     * Request code passed with startActivityForResult when openItem opens a project's details.
     */
    public static final int REQUEST_REVIEW = 5;

    @BindView(R.id.lv_list)
    PullToRefreshExpandableListView lvList;
    @BindView(R.id.ll_loading)
    LoadingLayout llLoading;
    @BindView(R.id.filter_content_view)
    FrameLayout filterContentView;
    @BindView(R.id.drop_down_menu)
    DropDownMenu dropDownMenu;
    Unbinder unbinder;

    private ProjectExpandableListAdapter adapter;


    /**
     * Holds every record loaded so far together with the paging position; loadData reads the page
     * index and size from it.
     */
    protected PaginationX<HttpProject> pagination = new PaginationX<>(20);
    //data
    protected ArrayList<PagingGroupData<HttpProject>> pagingGroupDatas = new ArrayList<>();
    private String statusParam = "0";

    /**
     * onContactPicked sets at most one of userId and xpath. A picked department fills xpath and
     * clears userId, and a picked user does the reverse; both start empty.
     */
    private String userId = "";
    private String xpath = "";
    private String keyword = "";

    /**
     * Last confirmed filter-dialog selection, handed back to the dialog each time it opens so it
     * shows the previous choices.
     */
    private Map<String, Object> mFilterMap;//筛选条件
    /**
     * When non-null, loadSuccess removes this project from the next non-empty page before merging
     * it, then clears the field.
     */
    private HttpProject localAdd = null;

    private long startAt = -1;
    private long endAt = -1;

    private ProjectFilterDialog mFilterDialog;

    //排序
    private DefaultMenuAdapter menuAdapter;

    /**
     * Sent as the "sort" param; only "desc" or "asc" are ever assigned, with "desc" matching
     * option index 0.
     */
    private String sort = "desc";
    /**
     * Index into orderOptions and index of the direction within that option; set from the saved
     * settings and again after a new default is saved.
     */
    private int defaultSortIndex = 0;
    private int defaultSortOptionIndex = 0;
    /**
     * Only one sort field is offered, so the lookup in getDefaultSortIndex can only yield 0. The
     * two labels are the directions for option index 0 (desc) and 1 (asc).
     */
    private OrderOption[] orderOptions = new OrderOption[]{
            new DefaultOrderOption("创建时间", "createdAt", "从近到远", "从远到近")
    };

    @Override
    public DropDownMenu getFilterMenu() {
        return dropDownMenu;
    }

    /**
     * Saved query defaults taken from the "settings" argument; stays null when the fragment has no
     * arguments.
     */
    private List<QueryDefaultSetting> settings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key gives null here, which getDefaultSortIndex accepts, as it does an
            // empty list.
            settings = (List<QueryDefaultSetting>) getArguments().getSerializable("settings");
            getDefaultSortIndex(settings);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_team_project, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    /**
     * Finds the setting with key "004002002", whose value has the form "field|direction", the same
     * form setDefaultSort writes. The field part selects defaultSortIndex among orderOptions, and
     * the direction part, when present, sets defaultSortOptionIndex and sort. Example:
     * "createdAt|asc" gives index 0, option 1 and sort "asc". An unknown field leaves the index
     * unchanged, and any direction other than "desc" counts as ascending.
     */
    public void getDefaultSortIndex(List<QueryDefaultSetting> settings) {
        if (settings != null && !settings.isEmpty()) {
            for (QueryDefaultSetting queryDefaultSetting : settings) {
                if (TextUtils.equals(queryDefaultSetting.getKey(), "004002002")) {
                    String value = queryDefaultSetting.getValue();
                    if (!TextUtils.isEmpty(value)) {
                        // split takes a regex, so the pipe is escaped. A value without a pipe
                        // yields one element, and only the field part is applied.
                        String[] split = value.split("\\|");
                        for (int i = 0; i < orderOptions.length; i++) {
                            if (TextUtils.equals(orderOptions[i].getFilterValue(), split[0])) {
                                defaultSortIndex = i;
                                break;
                            }
                        }
                        if (split.length > 1) {
                            defaultSortOptionIndex = TextUtils.equals(split[1], "desc") ? 0 : 1;
                            sort = defaultSortOptionIndex == 0 ? "desc" : "asc";
                        }
                    }
                    // Stops at the first matching key even when its value is empty.
                    break;
                }
            }
        }
    }

    @Override
    public ProListProjectPresenterImpl createPresenter() {
        return new ProListProjectPresenterImpl();
    }

    @Override
    public void initData() {

    }

    /**
     * Runs after onCreateView, so the bound views exist when init sets up the list; the first page
     * is requested right after.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
        pagination.setFirstPage();
        loadData();
    }

    /**
     * Builds the menu entries in display order: search, an organisation entry only when the data
     * range allows it, sort, then filter. It then wires each entry's click handler.
     */
    private void loadFilterOptions() {
        List<DropMenu> dropMenuList = new ArrayList<>();
        //搜索
        TitleModel searchTitleModel = new TitleModel(TitleModel.Type.search, "搜索");
        dropMenuList.add(new DefaultDropMenu(searchTitleModel, null, null, null));
        //组织范围
        final int scop = PermissionManager.getInstance().dataRange("0201");
        TitleModel orgTitleModel = null;
        switch (scop) {
            case 0:
                break;
            case 1:
                orgTitleModel = new TitleModel(TitleModel.Type.company, "全公司");
                break;
            case 2:
                orgTitleModel = new TitleModel(TitleModel.Type.company, "本部门");
                break;
        }
        if (orgTitleModel != null) {
            dropMenuList.add(new DefaultDropMenu(orgTitleModel, null, null, null));
        }

        //单选排序
        TitleModel orderTitleModel = new TitleModel(TitleModel.Type.common, "排序");
        Class viewClass = SingleOrderView.class;

        OrderDataSetProvider dataSetProvider = new OrderDataSetProvider(orderOptions, defaultSortIndex, defaultSortOptionIndex);

        // Choosing a sort option changes only the direction; selectIndex is not used, since there
        // is one field. The list restarts at page one with the loading status shown.
        SingleOrderCallback callback = new SingleOrderCallback() {

            @Override
            public void onSelectOption(int selectIndex, int optionIndex, OrderOption data) {
                sort = optionIndex == 0 ? "desc" : "asc";
                pagination.setFirstPage();
                llLoading.setStatus(4);
                loadData();
            }
        };
        // For the set-as-default action, opening pre-selects the current default and finishing
        // saves the chosen pair through setDefaultSort.
        OnSettingClickListener onSettingClickListener = new OnSettingClickListener() {
            @Override
            public void setOnSettingClickListener(SingleOrderView singleOrderView) {
                singleOrderView.setDefaultOrder(defaultSortIndex, defaultSortOptionIndex);
            }

            @Override
            public void setOnSettingFinishClickListener(int postion1, int postion2) {
                setDefaultSort(postion1, postion2);
            }
        };
        DropMenu orderDropMenu = new DefaultDropMenu(orderTitleModel, viewClass, dataSetProvider,
                callback, onSettingClickListener);
        dropMenuList.add(orderDropMenu);

        //筛选
        TitleModel filterTitleModel = new TitleModel(TitleModel.Type.filtrate, "筛选");
        dropMenuList.add(new DefaultDropMenu(filterTitleModel, null, null, null));

        menuAdapter = new DefaultMenuAdapter(getContext(), dropMenuList);
        dropDownMenu.setMenuAdapter(menuAdapter);
        dropDownMenu.addOnSearchClickListener(new DropDownMenu.OnSearchClickListener() {
            @Override
            public void onClick() {
                openSearch();
            }
        });
        //展示筛选弹窗
        dropDownMenu.setOnFilterClickListener(new DropDownMenu.OnFilterClickListener() {
            @Override
            public void onClick() {
                // The dialog and its confirm callback are created once and reused on later clicks.
                if (mFilterDialog == null) {
                    mFilterDialog = new ProjectFilterDialog(1);
                    mFilterDialog.setOnFilterSureCallBack(new onFilterSureCallBack() {
                        @Override
                        public void onSureFilter(Map<String, Object> filterMap) {
                            // Keeps the raw map for reopening the dialog, and tints the filter
                            // title only when at least one condition is set.
                            mFilterMap = filterMap;
                            dealFilterData(filterMap);
                            if (filterMap == null || filterMap.isEmpty()) {
                                dropDownMenu.setFilterColor(false);
                            } else {
                                dropDownMenu.setFilterColor(true);
                            }
                        }
                    });
                }
                mFilterDialog.setData(mFilterMap);
                // A click while the dialog is already added closes it instead of showing it again.
                if (mFilterDialog.isAdded()) {
                    mFilterDialog.dismiss();
                } else {
                    mFilterDialog.show(getChildFragmentManager(), "ProjectFilterDialog");
                }
            }
        });

        //展示组织人员选择
        dropDownMenu.setOrgStaffClickListener(new DropDownMenu.OnOrgStaffClickListener() {
            @Override
            public void onClick() {
                // Opens the member picker; its result arrives later as a ContactSureChooseEvent
                // handled by onContactPicked.
                ContactPickManager.startFilterMemberSelect(ProTeamProjectFragment.this.requestPickFilterMemberCode, scop, mActivity, pickedFilterMember);
            }
        });
    }

    /**
     * Saves the chosen sort as a server-side default in the same "field|direction" form that
     * getDefaultSortIndex parses; for example, positions 0 and 1 give "createdAt|asc". The local
     * default indices change only on success, and then the cached config entry under
     * SetDefaultFragmentAndOrder is cleared.
     */
    private void setDefaultSort(final int postion1, final int postion2) {
        String value = orderOptions[postion1].getFilterValue() + "|" + (postion2 == 0 ? "desc" : "asc");
        QueryDefaultSetting setting = new QueryDefaultSetting("004002002", value);
        showCommitLoading();
        ConfigCacheService.setDefault(setting).subscribe(new DefaultLoyoSubscriber<Object>(hud, "设置成功") {
            @Override
            public void onNext(Object o) {
                defaultSortIndex = postion1;
                defaultSortOptionIndex = postion2;
                LoyoConfigCacheManager.getInstance().clear(LoyoConfigCacheKey.SetDefaultFragmentAndOrder);
            }
        });
    }

    /**
     * Shared request parameters. dealFilterData writes filter conditions here, and loadData
     * overwrites paging, scope, keyword and sort on every call, so filter keys persist across
     * pages and refreshes.
     */
    HashMap<String, Object> params = new HashMap<>();

    /**
     * Turns the dialog's selections into request params (the time range into startAt/endAt, the
     * project_status label into status) and reloads from page one.
     */
    private void dealFilterData(Map<String, Object> map) {
        FilterUtil.setTimeMap(map, params, "startAt", "endAt", null);
        FilterUtil.setLableMap(map, params, "project_status", "status");

        pagination.setFirstPage();
        llLoading.setStatus(4);
        loadData();
    }

    @Subscribe
    public void onContactPicked(ContactSureChooseEvent<ContactSingleChooseModel> event) {
        // Only handles results whose request code matches the one given to the picker.
        if (event.requestCode == requestPickFilterMemberCode) {
            pickedFilterMember = event.data;
            // The menu shows the department name when a department was picked, otherwise the
            // user's name.
            dropDownMenu.setOrgStaff(pickedFilterMember.getDepartment() == null ? pickedFilterMember.getUserName() : pickedFilterMember.getDeptsName());
            if (pickedFilterMember.getDepartment() != null) {
                xpath = pickedFilterMember.getDepartment().xpath;
                userId = "";
            } else {
                xpath = "";
                userId = pickedFilterMember.getUser().id;
            }
            refreshData();
        }
    }


    /**
     * 打开搜索页
     */
    private void openSearch() {
        // Search runs on a separate screen. The extras pass the "team_project" type and the detail
        // activity class to open for a result.
        Intent intent = new Intent(getContext(), ProjectSearchOrPickerActivity.class);
        intent.putExtra("type", "team_project");
        intent.putExtra("jumpNewPage", true);
        intent.putExtra("class", ProjectInfoActivity.class);
        startActivity(intent);
    }

    /**
     * Sets up the list: adapter, expanded groups, click handling, refresh in both directions and a
     * count header. The loading layout starts in the loading status and gets a reload handler that
     * refreshes from page one.
     */
    private void init() {
        ExpandableListView elv = lvList.getRefreshableView();

        initAdapter();
        expand();

        elv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes group clicks, so groups never collapse and stay as
                // expand() left them.
                return true;
            }
        });
        elv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Any exception from opening an item goes to Global.ProcException instead of
                // propagating out of the click handler.
                try {
                    openItem(groupPosition, childPosition);
                } catch (Exception e) {
                    Global.ProcException(e);
                }
                return false;
            }
        });
        // BOTH lets a pull-down reload page one and a pull-up request more through the
        // OnRefreshListener2 callbacks below.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(this);
        lvList.getRefreshableView().addHeaderView(getListNumView());

        // The same status is set before each reload elsewhere in this class; loadSuccess later
        // moves it to 0 or 1.
        llLoading.setStatus(4);
        llLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                llLoading.setStatus(4);
                onPullDownToRefresh(lvList);
            }
        });

        llLoading.setEmptyText(getString(R.string.no_project));
    }

    @Override
    public void initView() {
        loadFilterOptions();
    }


    /**
     * Reloads from page one with the loading status shown; onContactPicked also uses it after a
     * pick.
     */
    public void refreshData() {
        llLoading.setStatus(4);
        onPullDownToRefresh(lvList);
    }

    /**
     * Creates the adapter at most once per view. onDestroyView nulls it, so a recreated view gets
     * a fresh adapter bound to the new list.
     */
    public void initAdapter() {
        if (adapter == null) {
            adapter = new ProjectExpandableListAdapter<HttpProject>(mActivity, pagingGroupDatas, this);
            lvList.getRefreshableView().setAdapter(adapter);
        }
    }

    /**
     * Hands the adapter the current pagingGroupDatas, which loadSuccess and onProjectChanged
     * replace with a new list each time.
     */
    public void changeAdapter() {
        if (adapter == null) {
            initAdapter();
            return;
        }
        adapter.setData(pagingGroupDatas);
        adapter.notifyDataSetChanged();
    }

    /**
     * 打开项目详情
     */
    public void openItem(int groupPos, int childPos) {
        // Group and child positions refer to the adapter's grouping, so the project is looked up
        // there rather than in pagination.
        HttpProject project = (HttpProject) adapter.getChild(groupPos, childPos);
        Intent intent = new Intent();
        intent.setClass(mActivity, ProjectInfoActivity.class);
        intent.putExtra("projectId", project.id);
        intent.putExtra("projectName", project.title);
        // The first open marks the project viewed locally, sends is_update=true and redraws the
        // list. Later opens of the same project send no such extra.
        if (!project.viewed) {
            project.viewed = true;
            intent.putExtra("is_update", true);
            adapter.notifyDataSetChanged();
        }
        startActivityForResult(intent, REQUEST_REVIEW);
        getActivity().overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
    }

    /**
     * ExpandableListView collapses groups by default, so each group is expanded after every data
     * change.
     */
    protected void expand() {
        for (int i = 0; i < pagingGroupDatas.size(); i++) {
            lvList.getRefreshableView().expandGroup(i, false);
        }
    }

    /**
     * Disables the list, copies the current paging, scope, keyword and sort into params, and lets
     * the presenter fetch. Results come back through loadSuccess or loadError.
     */
    private void loadData() {
        lvList.setEnabled(false);
        params.put("pageIndex", pagination.getShouldLoadPageIndex());
        params.put("pageSize", pagination.getPageSize());
        params.put("userId", userId);
        params.put("xpath", xpath);
        params.put("keyword", keyword);
        params.put("sort", sort);
        presenter.loadTeamProjectList(params, llLoading, lvList);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Dropping the adapter makes initAdapter build a new one for the next view.
        adapter = null;
    }

    /**
     * Merges the page into pagination and sets the loading layout to status 1 when nothing is
     * loaded, 0 otherwise. It then regroups all records, updates the count header and redraws with
     * every group expanded.
     */
    @Override
    public void loadSuccess(PaginationX<HttpProject> paginationX) {
        lvList.onRefreshComplete();
        // The removal happens before merging, so the pending local project does not appear twice.
        if (null != localAdd && !paginationX.isEmpty()) {
            paginationX.getRecords().remove(localAdd);
            localAdd = null;
        }
        pagination.loadRecords(paginationX);
        if (pagination.isEmpty()) {
            llLoading.setStatus(1);
        } else {
            llLoading.setStatus(0);
        }

        pagingGroupDatas = PagingGroupData.convertGroupData(pagination.getRecords());
        setListNum("个项目", pagination.getTotalRecords());
        changeAdapter();
        expand();
        // Scrolls back to the top when pagination reports that it should.
        if (pagination.isNeedToBackTop()) {
            lvList.getRefreshableView().setSelection(0);
        }
    }

    /**
     * Chooses the error display from whether records exist: 4 when none are loaded, 2 when some
     * are. LoyoErrorChecker applies the choice to llLoading.
     */
    @Override
    public void loadError(Throwable throwable) {
        lvList.onRefreshComplete();
        LoyoErrorChecker.checkLoyoError(throwable,
                pagination.isEmpty() ? 4 : 2,
                llLoading);
    }

    /**
     * A pull-down resets to the first page, so the next merge starts the list over.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pagination.setFirstPage();
        loadData();
    }

    /**
     * A pull-up keeps the current paging position, so loadData asks for the page that follows.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadData();
    }


    /**
     * Keeps the loaded list in step with edits made elsewhere, without reloading; event.session
     * carries the project id. Code 1 updates a project's title, content, managers and members in
     * place. Code 2 inserts the new project first and raises the total, 3 removes the matching
     * project and lowers the total, and 4 replaces only members.
     */
    @Subscribe
    public void onProjectChanged(ProProjectEditedEvent event) {
        switch (event.eventCode) {
            // 项目被修改
            case 1:
                for (HttpProject httpProject : pagination.getRecords()) {
                    if (TextUtils.equals(httpProject.id, event.session)) {
                        httpProject.title = event.data.title;
                        httpProject.content = event.data.content;
                        httpProject.managers = event.data.managers;
                        httpProject.members = event.data.members;
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
            // 新增项目
            case 2:
                // Inserting at index 0 puts the new project ahead of all loaded ones before the
                // records are regrouped.
                pagination.getRecords().add(0, event.data);
                pagination.setTotalRecords(pagination.getTotalRecords() + 1);
                setListNum("个项目", pagination.getTotalRecords());
                pagingGroupDatas = PagingGroupData.convertGroupData(pagination.getRecords());
                adapter.setData(pagingGroupDatas);
                adapter.notifyDataSetChanged();
                break;
            // 删除项目
            case 3:
                ArrayList<HttpProject> projects1 = pagination.getRecords();
                HttpProject sessionProject = null;
                for (HttpProject httpProject : projects1) {
                    if (TextUtils.equals(httpProject.id, event.session)) {
                        sessionProject = httpProject;
                        break;
                    }
                }
                // When the deleted project isn't among the loaded records, nothing changes, not
                // even the total.
                if (null != sessionProject) {
                    projects1.remove(sessionProject);
                    pagination.setTotalRecords(pagination.getTotalRecords() - 1);
                    setListNum("个项目", pagination.getTotalRecords());
                    pagingGroupDatas = PagingGroupData.convertGroupData(pagination.getRecords());
                    adapter.setData(pagingGroupDatas);
                    adapter.notifyDataSetChanged();
                }
                break;
            // 项目成员变更
            case 4:
                for (HttpProject httpProject : pagination.getRecords()) {
                    if (TextUtils.equals(httpProject.id, event.session)) {
                        httpProject.members = event.data.members;
                        break;
                    }
                }
                break;
        }
    }
}
