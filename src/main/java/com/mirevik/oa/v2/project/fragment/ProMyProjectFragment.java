/*
 * Shows the user's own projects in a pull-to-refresh expandable list, grouped by PagingGroupData,
 * under a drop-down menu with search, a creation-time sort and a filter dialog. Paging, sort and
 * filter values collect in the shared params map; loadData sends that map to the presenter's
 * loadMyProjectList, and the presenter answers through loadSuccess or loadError. loadSuccess
 * merges the page into pagination, rebuilds the groups, refreshes the adapter and expands every
 * group. The saved default sort is read from the "settings" argument in onCreate, before the menu
 * that shows it is built. ProProjectEditedEvent posts edit the loaded records in place without a
 * reload.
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

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.common.utils.DateTool;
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

public class ProMyProjectFragment extends BaseMvpFragment<ProListProjectView, ProListProjectPresenterImpl> implements ProListProjectView, PullToRefreshBase.OnRefreshListener2 {

    public static final int REQUEST_REVIEW = 5;
    //组过滤参数
    HashMap<String, Object> params = new HashMap<String, Object>();
    /**
     * Pages of 20 records; pagination holds the records loaded so far and supplies the page index
     * for the next request.
     */
    protected PaginationX<HttpProject> pagination = new PaginationX<HttpProject>(20);
    /**
     * Rebuilt from all of pagination's records after every change and handed to the adapter as a
     * whole.
     */
    protected ArrayList<PagingGroupData<HttpProject>> pagingGroupDatas = new ArrayList<>();
    private View view;
    private ProjectExpandableListAdapter adapter;
    private String typeParam = "0";
    private String statusParam = "0";
    private HttpProject localAdd = null;
    private Unbinder unbinder;

    LoadingLayout llLoading;

    FrameLayout filterContentView;
    DropDownMenu dropDownMenu;
    PullToRefreshExpandableListView lvList;
    /**
     * The last map confirmed in the filter dialog, passed back to the dialog so that it reopens
     * with those choices.
     */
    private Map<String, Object> mFilterMap;//筛选map
    private ProjectFilterDialog mFilterDialog;

    private DefaultMenuAdapter menuAdapter;
    private List<QueryDefaultSetting> settings;

    private long startAt = DateTool.getDateStamp("2014-01-01") / 1000;
    private long endAt = System.currentTimeMillis() / 1000;
    /**
     * Sent as the "sort" request value; it is only ever "desc" or "asc", set from the saved
     * default or from the sort menu.
     */
    private String sort = "desc";

    /**
     * Index into orderOptions and direction index (0 is "desc", 1 is "asc") of the saved default
     * sort, shown when the sort menu opens.
     */
    private int defaultSortIndex = 0;
    private int defaultSortOptionIndex = 0;
    /**
     * Only one sort option, on the createdAt field, so every valid sort index is 0 and the two
     * labels are the two directions.
     */
    private OrderOption[] orderOptions = new OrderOption[]{
            new DefaultOrderOption("创建时间", "createdAt", "从近到远", "从远到近")
    };

    public ProMyProjectFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Read here, before the view exists, so that loadFilterOptions later builds the sort
            // menu with the saved default.
            settings = (List<QueryDefaultSetting>) bundle.getSerializable("settings");
            getDefaultSortIndex(settings);
        }
    }

    @Override
    public DropDownMenu getFilterMenu() {
        return dropDownMenu;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_project, container, false);
        unbinder = ButterKnife.bind(this, view);
        adapter = null;
        return view;
    }

    /**
     * Looks for the setting keyed "004002001", whose value has the form "field|direction". For
     * example, "createdAt|asc" matches option 0, so defaultSortIndex is 0, defaultSortOptionIndex
     * is 1 and sort is "asc". A field that matches no option leaves the index unchanged, a value
     * without "|" sets only the index, and any direction other than "desc" counts as ascending.
     */
    public void getDefaultSortIndex(List<QueryDefaultSetting> settings) {
        if (settings != null && !settings.isEmpty()) {
            for (QueryDefaultSetting item : settings) {
                if (TextUtils.equals(item.getKey(), "004002001")) {
                    String order = item.getValue();
                    if (!TextUtils.isEmpty(order)) {
                        String[] orderArr = order.split("\\|");
                        for (int i = 0; i < orderOptions.length; i++) {
                            OrderOption orderOption = orderOptions[i];
                            if (TextUtils.equals(orderOption.getFilterValue(), orderArr[0])) {
                                defaultSortIndex = i;
                                break;
                            }
                        }
                        if (orderArr.length > 1) {
                            defaultSortOptionIndex = TextUtils.equals(orderArr[1], "desc") ? 0 : 1;
                            sort = defaultSortOptionIndex == 0 ? "desc" : "asc";
                        }
                    }
                    // Only the first setting with this key is used.
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ButterKnife clears the bound view fields here, and a second unbind on the same binding
        // throws.
        unbinder.unbind();
        adapter = null;
    }

    @Override
    public ProListProjectPresenterImpl createPresenter() {
        return new ProListProjectPresenterImpl();
    }

    /**
     * Builds three menus in a fixed order: search, sort, filter. The search and filter entries
     * have no view or data provider; their clicks go to the listeners set at the end of this
     * method.
     */
    private void loadFilterOptions() {
        List<DropMenu> dropMenus = new ArrayList<>();
        TitleModel title = new TitleModel(TitleModel.Type.search, "搜索");
        dropMenus.add(new DefaultDropMenu(title, null, null, null));

        TitleModel title1 = new TitleModel(TitleModel.Type.common, "排序");
        OrderDataSetProvider provider = new OrderDataSetProvider(orderOptions, defaultSortIndex, defaultSortOptionIndex);
        Class<SingleOrderView> sortViewClass = SingleOrderView.class;
        dropMenus.add(new DefaultDropMenu(title1, sortViewClass, provider, new SingleOrderCallback() {
            @Override
            public void onSelectOption(int index, int optionIndex, OrderOption option) {
                // The option index is not used because there is only one option; only the
                // direction is applied, and loading restarts from the first page.
                sort = optionIndex == 0 ? "desc" : "asc";
                pagination.setFirstPage();
                llLoading.setStatus(4);
                loadData();
            }
        }, new OnSettingClickListener() {
            @Override
            public void setOnSettingClickListener(SingleOrderView baseView) {
                baseView.setDefaultOrder(defaultSortIndex, defaultSortOptionIndex);
            }

            @Override
            public void setOnSettingFinishClickListener(int index, int optionIndex) {
                setDefaultSort(index, optionIndex);
            }
        }));

        TitleModel title2 = new TitleModel(TitleModel.Type.filtrate, "筛选");
        dropMenus.add(new DefaultDropMenu(title2, null, null, null));

        menuAdapter = new DefaultMenuAdapter(getContext(), dropMenus);
        dropDownMenu.setMenuAdapter(menuAdapter);
        dropDownMenu.addOnSearchClickListener(new DropDownMenu.OnSearchClickListener() {
            @Override
            public void onClick() {
                openSearch();
            }
        });
        dropDownMenu.setOnFilterClickListener(new DropDownMenu.OnFilterClickListener() {
            @Override
            public void onClick() {
                // The dialog is created once and reused, with its confirm callback registered just
                // once.
                if (mFilterDialog == null) {
                    mFilterDialog = new ProjectFilterDialog(0);
                    mFilterDialog.setOnFilterSureCallBack(new onFilterSureCallBack() {
                        @Override
                        public void onSureFilter(Map<String, Object> map) {
                            mFilterMap = map;
                            dealFilterData(map);
                            // The filter title is highlighted only while the confirmed map has
                            // entries; a null or empty map clears it.
                            if(map != null && !map.isEmpty()){
                                dropDownMenu.setFilterColor(true);
                            }else{
                                dropDownMenu.setFilterColor(false);
                            }
                        }
                    });
                }
                mFilterDialog.setData(mFilterMap);
                // A click while the dialog is attached closes it, so the filter title works as a
                // toggle.
                if(mFilterDialog.isAdded()) {
                    mFilterDialog.dismiss();
                }else{
                    mFilterDialog.show(getChildFragmentManager(), "ProjectFilterDialog");
                }
            }
        });
    }

    /**
     * Stores the default on the server as "field|direction"; index 0 with optionIndex 1 gives
     * "createdAt|asc". The local default indices change only in onNext, after the request
     * succeeds, and the cached default-setting entry is then cleared so that the next read fetches
     * the new value.
     */
    private void setDefaultSort(final int index, final int optionIndex) {
        String defaultValue = orderOptions[index].getFilterValue() + "|" + (optionIndex == 0 ? "desc" : "asc");
        QueryDefaultSetting defaultSetting = new QueryDefaultSetting("004002001", defaultValue);
        showCommitLoading();
        ConfigCacheService.setDefault(defaultSetting).subscribe(new DefaultLoyoSubscriber<Object>(hud, "设置成功") {
            @Override
            public void onNext(Object data) {
                defaultSortIndex = index;
                defaultSortOptionIndex = optionIndex;
                LoyoConfigCacheManager.getInstance().clear(LoyoConfigCacheKey.SetDefaultFragmentAndOrder);
            }
        });
    }

    /**
     * FilterUtil writes the time range as "startAt"/"endAt" and the type and status labels as
     * "type"/"status" into params. params is kept between loads, so the filter also applies to
     * later pages and refreshes. Loading then restarts at the first page.
     */
    private void dealFilterData(Map<String, Object> data) {
        FilterUtil.setTimeMap(data, params, "startAt", "endAt", null);
        FilterUtil.setLableMap(data, params, "project_type", "type");
        FilterUtil.setLableMap(data, params, "project_status", "status");
        pagination.setFirstPage();
        llLoading.setStatus(4);
        loadData();
    }

    /**
     * 显示项目搜索界面
     * */
    private void openSearch() {
        Intent intent = new Intent(getContext(), ProjectSearchOrPickerActivity.class);
        intent.putExtra("type", "my_project");
        intent.putExtra("jumpNewPage", true);
        intent.putExtra("class", ProjectInfoActivity.class);
        startActivity(intent);
    }

    /**
     * 显示项目信息页面
     */
    public void openItem(int groupPosition, int childPosition) {
        HttpProject project = (HttpProject) adapter.getChild(groupPosition, childPosition);
        Intent intent = new Intent();
        intent.setClass(mActivity, ProjectInfoActivity.class);
        intent.putExtra("projectId", project.id);
        intent.putExtra("projectName", project.title);
        if (!project.viewed) {
            project.viewed = true;
            intent.putExtra("is_update", true);
            adapter.notifyDataSetChanged();
        }
        startActivity(intent);
    }


    /**
     * projectList支持翻页,所以这块稍有些麻烦
     */
    @Override
    public void loadSuccess(PaginationX<HttpProject> pagin) {
        lvList.onRefreshComplete();
        // A locally added project is removed from the incoming page so that it doesn't appear
        // twice, and the marker is cleared after its first use.
        if (localAdd != null && !pagin.isEmpty()) {
            ArrayList<HttpProject> projectList = pagin.getRecords();
            projectList.remove(localAdd);
            localAdd = null;
        }
        pagination.loadRecords(pagin);
        if (pagination.isEmpty()) {
            llLoading.setStatus(1);
        } else {
            llLoading.setStatus(0);
        }

        // The groups are always rebuilt from every loaded record, not just the new page.
        pagingGroupDatas = PagingGroupData.convertGroupData(pagination.getRecords());
        setListNum("个项目", pagination.getTotalRecords());
        changeAdapter();
        expand();
        if (pagination.isNeedToBackTop())
            lvList.getRefreshableView().setSelection(0);
    }

    @Override
    public void loadError(Throwable error) {
        lvList.onRefreshComplete();
        // Uses error status 4 when nothing has been loaded yet and status 2 when earlier records
        // are still shown; LoyoErrorChecker applies it to the loading layout.
        int status = pagination.isEmpty() ? 4 : 2;
        LoyoErrorChecker.checkLoyoError(error, status, llLoading);
    }

    /**
     * Opens every group without animation; it runs after each rebuild, and group clicks are
     * consumed in initView, so groups stay open.
     */
    protected void expand() {
        for (int i = 0; i < pagingGroupDatas.size(); i++) {
            lvList.getRefreshableView().expandGroup(i, false);
        }
    }

    //加载列表
    private void loadData() {
        // The same params map is reused on every request, so the filter keys from dealFilterData
        // travel with each page.
        params.put("pageIndex", pagination.getShouldLoadPageIndex());
        params.put("pageSize", pagination.getPageSize());
        params.put("sort", sort);

        presenter.loadMyProjectList(params, llLoading);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // A pull-down restarts at the first page; a pull-up keeps pagination's next index and so
        // loads the following page.
        pagination.setFirstPage();
        loadData();
    }
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadData();
    }

    public void initAdapter() {
        // The adapter is created only once; after that, changeAdapter swaps its data instead of
        // replacing it.
        if (adapter == null) {
            adapter = new ProjectExpandableListAdapter<HttpProject>(mActivity, pagingGroupDatas, this);
            lvList.getRefreshableView().setAdapter(adapter);
        }
    }

    public void changeAdapter() {
        if (adapter == null) {
            initAdapter();
        } else {
            adapter.setData(pagingGroupDatas);
            adapter.notifyDataSetChanged();
        }
    }


    public void refreshData() {
        llLoading.setStatus(4);
        pagination.setFirstPage();
        loadData();
    }

    @Override
    public void initView() {
        loadFilterOptions();
        final ExpandableListView exView = lvList.getRefreshableView();
        initAdapter();
        exView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                        long id) {
                // Returning true consumes group clicks, so the user cannot collapse a group.
                return true;
            }
        });
        exView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                try {
                    openItem(groupPosition, childPosition);
                } catch (Exception e) {
                    Global.ProcException(e);
                }
                return false;
            }
        });
        // BOTH enables pulling in both directions, which calls the two refresh callbacks below.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(this);
        // The header shows the project count that setListNum updates after each load and edit.
        lvList.getRefreshableView().addHeaderView(getListNumView());

        llLoading.setStatus(4);
        llLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                llLoading.setStatus(4);
                loadData();
            }
        });
    }

    @Override
    public void initData() {
        pagination.setFirstPage();
        loadData();
    }

    @Subscribe
    public void onProjectChanged(ProProjectEditedEvent event) {
        switch (event.eventCode) {
            case 2://添加
                pagination.getRecords().add(0, (HttpProject) event.data);
                pagination.totalRecords++;
                setListNum("个项目", pagination.totalRecords);
                // Insertion and removal can change group membership, so the groups are rebuilt,
                // not just redrawn.
                pagingGroupDatas = PagingGroupData.convertGroupData(pagination.getRecords());
                adapter.setData(pagingGroupDatas);
                adapter.notifyDataSetChanged();
                expand();
                break;
            case 3://删除
                boolean had = false;
                HttpProject target = null;
                for (final HttpProject item : pagination.getRecords()) {
                    if (TextUtils.equals(item.id, event.session)) {
                        had = true;
                        target = item;
                        break;
                    }
                }
                // The total is lowered only when a matching record was found, so an unknown id
                // leaves the count unchanged.
                if (had && target != null) {
                    pagination.getRecords().remove(target);
                    pagination.totalRecords--;
                    setListNum("个项目", pagination.totalRecords);
                    pagingGroupDatas = PagingGroupData.convertGroupData(pagination.getRecords());
                    adapter.setData(pagingGroupDatas);
                    adapter.notifyDataSetChanged();
                }
                break;
            case 1://更新
                for (final HttpProject item : pagination.getRecords()) {
                    //判断是否有该值，有则更新
                    if (TextUtils.equals(item.id, event.session)) {
                        item.title = ((HttpProject) event.data).title;
                        item.content = ((HttpProject) event.data).content;
                        item.managers = ((HttpProject) event.data).managers;
                        item.members = ((HttpProject) event.data).members;
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
                break;
            case 4://更新成员
                for (final HttpProject item : pagination.getRecords()) {
                    //判断是否有该值，有则更新
                    if (TextUtils.equals(item.id, event.session)) {
                        item.members = ((HttpProject) event.data).members;
                        break;
                    }
                }
                break;
            default:
                break;
        }
    }
}
