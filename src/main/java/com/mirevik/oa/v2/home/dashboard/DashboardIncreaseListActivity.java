/*
 * Shows a paged list of new-customer records for one user and tag, with a sort menu and a way into
 * a search screen. A caller fills a Builder, which packs the launch parameters into an Intent;
 * initView reads them back, then asks the config cache for saved default settings. Only when those
 * settings arrive does it pick the default sort, build the filter menu, fill the fixed request
 * parameters and request the first page. The shared map carries the query: initData sets the fixed
 * keys once, and getData adds page and sort keys on every request before handing the map to the
 * presenter. loadSuccess and loadError receive the outcome, and picking a sort in the menu
 * restarts loading from page one.
 */
package com.mirevik.oa.v2.home.dashboard;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mirevik.library.util.ToastUtil;
import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.xrecyclerview.LoyoRecyclerView;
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
import com.mirevik.oa.v2.base.BaseMvpActiviy;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheKey;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.cache.config.api.ConfigCacheService;
import com.mirevik.oa.v2.cache.config.model.QueryDefaultSetting;
import com.mirevik.oa.v2.cache.listener.OnCacheDataListener;
import com.mirevik.oa.v2.home.dashboard.adapter.DashboardInCreaseListAdapter;
import com.mirevik.oa.v2.home.dashboard.common.DashboardType;
import com.mirevik.oa.v2.home.dashboard.model.PersonNewCustomerRecord;
import com.mirevik.oa.v2.home.dashboard.model.StockStatistic;
import com.mirevik.oa.v2.home.dashboard.presenter.DashboardIncreaseListPersenter;
import com.mirevik.oa.v2.home.dashboard.presenter.impl.DashboardIncreaseListPersenterImpl;
import com.mirevik.oa.v2.home.dashboard.view.DashboardIncreaseListView;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 仪表盘中新增客户列表页
 */
public class DashboardIncreaseListActivity extends BaseMvpActiviy<DashboardIncreaseListView, DashboardIncreaseListPersenter> implements XRecyclerView.LoadingListener, DashboardIncreaseListView {

    /**
     * Extra keys shared by Builder.getIntent and getIntentData, so both sides stay in step;
     * startAt, endAt and headerStr use the same string literals on both sides instead of
     * constants.
     */
    private final static String EXTRA_TIME = "time";
    private final static String EXTRA_TIME_NAME = "time_name";
    private final static String EXTRA_USER_ID = "userId";
    private final static String EXTRA_USER_NAME = "userName";
    private final static String EXTRA_TYPE = "type";
    private final static String EXTRA_TAG_ITEM_ID = "tagItemId";
    private final static String EXTRA_TAG_DATA = "tagData";

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.lv_list)
    LoyoRecyclerView mRecyclerView;

    @BindView(R.id.ll_loading)
    LoadingLayout llLoading;
    @BindView(R.id.drop_down_menu)
    DropDownMenu dropDownMenu;
    private String timeName;
    private DashboardInCreaseListAdapter adapter;
    private ArrayList<StockStatistic> stockListModel = new ArrayList<>();

    /**
     * Holds every page loaded so far and the next page index; the adapter is built on its record
     * list, and loadSuccess merges each new page into it.
     */
    private PaginationX<PersonNewCustomerRecord> xPagination = new PaginationX<>();

    private String userId;
    private String userName;
    private DashboardType type;
    private String tagItemId;
    /**
     * Request parameters kept for the life of the screen: keys set by initData survive every later
     * getData call, and the whole map is handed to the search screen as well.
     */
    HashMap<String, Object> map = new HashMap<>();
    /**
     * Index into orderOptions of the saved default sort; defaultSortOptionIndex is the saved
     * direction, where 0 means desc and 1 means asc.
     */
    public int defaultSortIndex = 0;
    public int defaultSortOptionIndex = 0;
    /**
     * One sort choice; its filter value is what goes into the request's field key, and its two
     * labels line up with direction indices 0 (desc) and 1 (asc).
     */
    public OrderOption[] orderOptions = new OrderOption[]{
            new DefaultOrderOption("增加时间", "createdAt", "从近到远", "从远到近"),
    };
    private DefaultMenuAdapter menuAdapter;
    /**
     * Start as createdAt and desc, then get replaced by the saved default in getDefaultSortIndex
     * and by the user's pick in the sort menu.
     */
    private String field = "createdAt";
    public String orderBy = "desc";

    /**
     * Collects the launch parameters. If setStartAt or setEndAt is never called, the long stays 0
     * and is still written to the Intent, so getIntentData reads 0 rather than its -1 default and
     * initData then sends startAt=0.
     */
    public static class Builder {
        private String time;
        private String timeName;
        private String userId;
        private String userName;
        private DashboardType type;
        private String tagItemId;
        private ArrayList<StockStatistic> stockListModel;
        private long start;
        private long end;
        private String headerStr;

        public Builder setTime(String time) {
            this.time = time;
            return this;
        }

        public Builder setTimeName(String timeName) {
            this.timeName = timeName;
            return this;
        }

        public Builder setTagItemId(String tagItemId) {
            this.tagItemId = tagItemId;
            return this;
        }

        public Builder setTagData(ArrayList<StockStatistic> stockListModel) {
            this.stockListModel = stockListModel;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setUserName(String userName) {
            this.userName = userName;
            return this;
        }

        public Builder setType(DashboardType type) {
            this.type = type;
            return this;
        }

        public Builder setStartAt(long start) {
            this.start = start;
            return this;
        }

        public Builder setEndAt(long end) {
            this.end = end;
            return this;
        }

        public Builder setHeaderStr(String header) {
            this.headerStr = header;
            return this;
        }

        public void start(Activity activity) {
            activity.startActivity(getIntent(activity));
        }

        /**
         * type and the tag list are read back with getSerializableExtra, so their values must be
         * serializable.
         */
        private Intent getIntent(Activity activity) {
            Intent intent = new Intent(activity, DashboardIncreaseListActivity.class);
            intent.putExtra(EXTRA_TIME, time);
            intent.putExtra(EXTRA_TIME_NAME, timeName);
            intent.putExtra(EXTRA_USER_ID, userId);
            intent.putExtra(EXTRA_USER_NAME, userName);
            intent.putExtra(EXTRA_TYPE, type);
            intent.putExtra(EXTRA_TAG_ITEM_ID, tagItemId);
            intent.putExtra(EXTRA_TAG_DATA, stockListModel);
            intent.putExtra("startAt", start);
            intent.putExtra("endAt", end);
            intent.putExtra("headerStr", headerStr);
            return intent;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public int setLayoutView() {
        return R.layout.activity_dashboard_increase_list;
    }

    @Override
    public DashboardIncreaseListPersenter createPresenter() {
        return new DashboardIncreaseListPersenterImpl();
    }

    @OnClick(R.id.img_back)
    void back() {
        finish();
    }

    private String headerStr;
    private long startAt;
    private long endAt;

    /**
     * Views are bound and the extras read before anything else, because initData and getData
     * depend on userId, tagItemId and the time range. Inside the cache callback the order matters:
     * the sort defaults must be set before loadFilterOptions hands them to the menu, and initData
     * must fill the map before getData sends it. If the settings come back null, only a toast is
     * shown and no menu or data is loaded.
     */
    @Override
    public void initView() {
        ButterKnife.bind(this);
        getIntentData();
        LoyoConfigCacheManager.getInstance().get(true, LoyoConfigCacheKey.SetDefaultFragmentAndOrder, new OnCacheDataListener<ArrayList<QueryDefaultSetting>>() {
            @Override
            public void onData(boolean b, ArrayList<QueryDefaultSetting> settings, Long aLong, Throwable throwable) {
                if (settings != null) {
                    DashboardIncreaseListActivity.this.settings = settings;
                    getDefaultSortIndex(DashboardIncreaseListActivity.this.settings);
                    loadFilterOptions();
                    xPagination.setFirstPage();
                    initData();
                    getData();
                } else {
                    ToastUtil.toast("获取默认页面失败");
                }
            }
        });
        tvTitle.setText(R.string.increase_number);


        // The count text view is handed to xPagination together with a format, so its "%s" is
        // filled with the record total.
        mRecyclerView.addHeaderView(getListNumView());
        xPagination.setTvListNum(getListNumTextView());
        xPagination.setSearchBeforeFormat("共%s家客户");
        // Reload always starts again from the first page with the current sort.
        llLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                llLoading.setStatus(4);
                xPagination.setFirstPage();
                getData();
            }
        });
        mRecyclerView.setEmptyView(llLoading);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new DashboardInCreaseListAdapter(this, xPagination.getRecords());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadingListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRecyclerView != null) {
            mRecyclerView.destroy();
            mRecyclerView = null;
        }
    }

    /**
     * Sets the fixed query keys once. startAt and endAt are added only when an extra was present:
     * launched without startAt, getLongExtra returns -1 and the key is left out.
     */
    @Override
    public void initData() {
        llLoading.setStatus(4);
        map.put("userId", userId);
        map.put("pageSize", xPagination.getPageSize());
        map.put("tagItemId", tagItemId);
        if (startAt != -1) {
            map.put("startAt", startAt);
        }
        if (endAt != -1) {
            map.put("endAt", endAt);
        }
    }

    /**
     * pageIndex is the first page after setFirstPage, and the next page otherwise, which is what
     * onLoadMore relies on. field and orderBy are written on every call, so a new sort pick takes
     * effect at once.
     */
    private void getData() {
        map.put("pageIndex", xPagination.getShouldLoadPageIndex());
        map.put("field", field);
        map.put("orderBy", orderBy);
        presenter.loadDate(map);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        timeName = intent.getStringExtra(EXTRA_TIME_NAME);
        userId = intent.getStringExtra(EXTRA_USER_ID);
        userName = intent.getStringExtra(EXTRA_USER_NAME);
        type = (DashboardType) intent.getSerializableExtra(EXTRA_TYPE);
        tagItemId = intent.getStringExtra(EXTRA_TAG_ITEM_ID);
        // Raw cast: the element type of the list is not checked here.
        stockListModel = (ArrayList) intent.getSerializableExtra(EXTRA_TAG_DATA);
        startAt = intent.getLongExtra("startAt", -1L);
        endAt = intent.getLongExtra("endAt", -1L);
        headerStr = intent.getStringExtra("headerStr");
    }

    @Override
    public void onRefresh() {
        xPagination.setFirstPage();
        getData();
    }

    @Override
    public void onLoadMore() {
        getData();
    }

    /**
     * The refresh indicator is stopped first, then the page is merged and the adapter gets the
     * whole merged list. After that, headerStr is appended in parentheses to whatever the count
     * text holds at that moment. For example, with a format result of "共12家客户" and headerStr "A",
     * the text becomes "共12家客户(A)".
     */
    @Override
    public void loadSuccess(PaginationX<PersonNewCustomerRecord> xPagination) {
        mRecyclerView.refreshComplete();
        llLoading.setStatus(0);
        this.xPagination.loadRecords(xPagination);
        adapter.setData(this.xPagination.getRecords());
        getListNumTextView().setText(getListNumTextView().getText().toString() + "(" + headerStr + ")");
    }

    @Override
    public void loadError() {
        mRecyclerView.refreshComplete();
        llLoading.setStatus(2);
    }

    public List<QueryDefaultSetting> settings;

    /**
     * Looks for the first setting under key "005001001", whose value is "field|direction"; the
     * pipe is escaped because split takes a regex. For example, "createdAt|asc" matches option 0,
     * so field becomes createdAt. Because "asc" is not "desc", the direction becomes 1 and orderBy
     * becomes asc, and any second part other than "desc" also gives asc. If the first part matches
     * no option, the current field and index are kept. An empty value changes nothing, but the
     * loop still stops at the first matching key.
     */
    public void getDefaultSortIndex(List<QueryDefaultSetting> settings) {
        if (settings != null && !settings.isEmpty()) {
            for (QueryDefaultSetting setting : settings) {
                if (TextUtils.equals(setting.getKey(), "005001001")) {
                    String strSettings = setting.getValue();
                    if (!TextUtils.isEmpty(strSettings)) {
                        String[] array = strSettings.split("\\|");
                        for (int i = 0; i < orderOptions.length; i++) {
                            if (TextUtils.equals(orderOptions[i].getFilterValue(), array[0])) {
                                defaultSortIndex = i;
                                field = orderOptions[i].getFilterValue();
                                break;
                            }
                        }
                        if (array.length > 1) {
                            defaultSortOptionIndex = TextUtils.equals(array[1], "desc") ? 0 : 1;
                            orderBy = defaultSortOptionIndex == 0 ? "desc" : "asc";
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Builds two menus, a search title with no content view and a sort menu backed by
     * orderOptions, preselected with the current default.
     */
    public void loadFilterOptions() {
        List<DropMenu> menus = new ArrayList<>();
        TitleModel titleModelSearch = new TitleModel(TitleModel.Type.search, "搜索");
        DefaultDropMenu defaultDropMenuSearch = new DefaultDropMenu(titleModelSearch, null, null, null);
        menus.add(defaultDropMenuSearch);

        TitleModel titleModelSorft = new TitleModel(TitleModel.Type.common, "排序");
        DefaultDropMenu defaultDropMenuSorft = new DefaultDropMenu(titleModelSorft, SingleOrderView.class,
                new OrderDataSetProvider(orderOptions, defaultSortIndex, defaultSortOptionIndex), new SingleOrderCallback() {
            @Override
            public void onSelectOption(int i, int o, OrderOption data) {
                field = data.getFilterValue();
                orderBy = o == 0 ? "desc" : "asc";
                xPagination.setFirstPage();
                llLoading.setStatus(4);
                getData();
            }
        }, new OnSettingClickListener() {
            @Override
            public void setOnSettingClickListener(SingleOrderView defaultOrder) {
                defaultOrder.setDefaultOrder(defaultSortIndex, defaultSortOptionIndex);
            }

            @Override
            public void setOnSettingFinishClickListener(int i, int o) {
                setDefaultSort(i, o);
            }
        });
        menus.add(defaultDropMenuSorft);
        menuAdapter = new DefaultMenuAdapter(this, menus);
        dropDownMenu.setMenuAdapter(menuAdapter);
        dropDownMenu.addOnSearchClickListener(new DropDownMenu.OnSearchClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(DashboardIncreaseListActivity.this, DashboardIncreaseSearchActivity.class);
                intent.putExtra("is_need_search_record", false);
                intent.putExtra("IS_set_Search_hint", false);
                intent.putExtra("map", map);
                startActivityForResult(intent, 312);
            }
        });
    }

    /**
     * Writes the default in the same "field|direction" form that getDefaultSortIndex parses; for
     * example, pos 0 and order 1 give "createdAt|asc".
     */
    private void setDefaultSort(int pos, int order) {
        String value = orderOptions[pos].getFilterValue() + "|" + (order == 0 ? "desc" : "asc");
        QueryDefaultSetting setting = new QueryDefaultSetting("005001001", value);
        showCommitLoading();
        ConfigCacheService.setDefault(setting)
                .subscribe(new DefaultLoyoSubscriber<Object>(hud, "设置成功") {
                    @Override
                    public void onNext(Object o) {
                        // The local defaults change only after the server call succeeds. The
                        // cached settings entry is then cleared so the next read picks up the new
                        // value; the sort currently in use is left as it is.
                        defaultSortIndex = pos;
                        defaultSortOptionIndex = order;
                        LoyoConfigCacheManager.getInstance()
                                .clear(LoyoConfigCacheKey.SetDefaultFragmentAndOrder);
                    }
                });
    }
}
