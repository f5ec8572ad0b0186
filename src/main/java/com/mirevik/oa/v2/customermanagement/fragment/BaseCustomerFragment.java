package com.mirevik.oa.v2.customermanagement.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.xrecyclerview.LoyoLoadingListener;
import com.mirevik.library.view.xrecyclerview.LoyoRecyclerView;
import com.mirevik.oa.filtermenu3.FilterUtil;
import com.mirevik.oa.filtermenu3.filter.CustomerFilterDialog;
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
import com.mirevik.oa.v2.activityui.customer.CustomerSearchOrPickerActivity;
import com.mirevik.oa.v2.activityui.customer.adapter.CommCustomerAdapter;
import com.mirevik.oa.v2.activityui.customer.event.MyCustomerRushEvent;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.base.BaseFragment;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheKey;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.cache.config.api.ConfigCacheService;
import com.mirevik.oa.v2.cache.config.model.QueryDefaultSetting;
import com.mirevik.oa.v2.customermanagement.activity.CustomerDetailActivity;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.network.LoyoErrorChecker;

import io.reactivex.Observable;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客户列表页（开发客户、签约客户、公海客户各 tab）的基类：搜索 / 排序 / 筛选菜单、分页列表、列表数量。
 * 宿主在创建后设置 listType（1 开发 2 签约 3 公海）、type、fragmentCode（默认排序的 key）和 moduleName。
 * 子类在 getData 里用 params 请求一页，结果交给 success / fail。
 */
public abstract class BaseCustomerFragment extends BaseFragment implements LoyoLoadingListener {

    public int listType;
    public int type;
    public String fragmentCode;
    public String moduleName;

    /**
     * 请求参数：筛选条件、分页和排序都放在这里
     */
    protected HashMap<String, Object> params = new HashMap<>();
    /**
     * Default sort is lastActAt desc. A saved default for fragmentCode overrides it in
     * getDefaultSortIndex.
     */
    protected String field = "lastActAt";
    protected String order = "desc";

    /**
     * Page size 20.
     */
    protected PaginationX<Customer> mPagination = new PaginationX<>(20);
    protected RecyclerView.Adapter adapter;
    protected LoyoRecyclerView mLoyoRecyclerView;
    protected LoadingLayout ll_loading;
    protected DropDownMenu filterMenu;

    private View mView;
    private List<QueryDefaultSetting> settings;
    private OrderOption[] orderOptions;
    /**
     * defaultSortIndex indexes orderOptions. defaultSortOptionIndex is 0 for desc and 1 for asc.
     */
    private int defaultSortIndex = 0, defaultSortOptionIndex = 0;
    private CustomerFilterDialog mFilterDialog;
    private Map<String, Object> mFilterMap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without a "settings" argument there is no saved default, and the sort comes from
            // field alone.
            settings = (List<QueryDefaultSetting>) getArguments().getSerializable("settings");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept for the fragment's life, so setup runs only once. initView must come
        // first, because the others use filterMenu and mLoyoRecyclerView. loadFilterOptions must
        // set field and order before initDate requests the first page.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_customer_list, container, false);
            initView(mView);
            loadFilterOptions();
            initFilterParams();
            initDate();
        }
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Torn down in onDestroy, not onDestroyView, because the view is reused. Setting it to
        // null makes late results and events return early.
        if (mLoyoRecyclerView != null) {
            mLoyoRecyclerView.destroy();
            mLoyoRecyclerView = null;
        }
    }

    @Override
    public DropDownMenu getFilterMenu() {
        return filterMenu;
    }

    public void initView(View view) {
        filterMenu = (DropDownMenu) view.findViewById(R.id.drop_down_menu);
        ll_loading = (LoadingLayout) view.findViewById(R.id.ll_loading);
        ll_loading.setStatus(LoadingLayout.Loading);
        ll_loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                refresh();
            }
        });
        mLoyoRecyclerView = (LoyoRecyclerView) view.findViewById(R.id.lv_list);
        mLoyoRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mLoyoRecyclerView.setLoadingListener(this);
        mLoyoRecyclerView.addHeaderView(getListNumView());
        mLoyoRecyclerView.setEmptyView(ll_loading);
        mPagination.setTvListNum(getListNumTextView());
        // moduleName is read here, so the host must set it before the view is created. Null falls
        // back to 个客户.
        mPagination.setSearchBeforeFormat("共%d" + (moduleName == null ? "个客户" : moduleName));
    }

    /**
     * 子类预置的筛选参数
     */
    protected void initFilterParams() {
    }

    /**
     * 建立适配器并加载第一页
     */
    protected void initDate() {
        adapter = new CommCustomerAdapter((BaseActivity) getActivity(), mPagination.getRecords(),
                new CommCustomerAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        itemClick(position);
                    }
                });
        ((CommCustomerAdapter) adapter).setListType(listType);
        mLoyoRecyclerView.setAdapter(adapter);
        mPagination.setFirstPage();
        getData();
    }

    /**
     * 用 params 请求 mPagination 下一页（页码、每页条数、field、order 由子类放入）
     */
    protected abstract void getData();

    /**
     * Subclasses call this in getData. Because field and order are read at each call, a changed
     * sort takes effect on the next request.
     */
    protected void putPageParams() {
        params.put("pageIndex", mPagination.getShouldLoadPageIndex());
        params.put("pageSize", mPagination.getPageSize());
        params.put("field", field);
        params.put("order", order);
    }

    /**
     * 发出一页的请求，结果交给 success / fail
     */
    protected void load(Observable<PaginationX<Customer>> request) {
        request.compose(this.<PaginationX<Customer>>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<PaginationX<Customer>>() {
                    @Override
                    public void onError(Throwable e) {
                        fail(e);
                    }

                    @Override
                    public void onNext(PaginationX<Customer> pagination) {
                        success(pagination);
                    }
                });
    }

    /**
     * 一页数据返回
     */
    public void success(PaginationX<Customer> page) {
        if (mLoyoRecyclerView == null) {
            return;
        }
        // A page index of 0 or 1 counts as the first page.
        boolean firstPage = page.getPageIndex() <= 1;
        mPagination.loadRecords(page);
        if (firstPage) {
            mLoyoRecyclerView.refreshComplete();
        } else {
            mLoyoRecyclerView.loadMoreComplete();
        }
        mLoyoRecyclerView.setNoMore(page.hasMoreData());
        ll_loading.setStatus(mPagination.isEmpty() ? LoadingLayout.Empty : LoadingLayout.Success);
        adapter.notifyDataSetChanged();
        if (firstPage) {
            // Only a first-page load jumps back to the top. Load-more keeps the scroll position.
            mLoyoRecyclerView.scrollToPosition(0);
        }
    }

    public void fail(Throwable e) {
        if (mLoyoRecyclerView == null) {
            return;
        }
        // fail cannot tell a refresh from a load-more, so both are completed.
        mLoyoRecyclerView.refreshComplete();
        mLoyoRecyclerView.loadMoreComplete();
        // With nothing shown, the error goes into the loading layout. Otherwise a toast is shown
        // and the records already on screen stay.
        LoyoErrorChecker.checkLoyoError(e, mPagination.isEmpty() ? LoyoErrorChecker.LOADING_LAYOUT : LoyoErrorChecker.TOAST, ll_loading);
    }

    /**
     * 打开客户详情
     */
    protected void itemClick(int position) {
        Customer customer = mPagination.getRecords().get(position);
        Intent intent = new Intent(mActivity, CustomerDetailActivity.class);
        intent.putExtra(CustomerDetailActivity.KEY_ID, customer.getId());
        startActivity(intent);
    }

    /**
     * 回到第一页重新加载
     */
    public void refresh() {
        // Used by reload, sort and filter, which show the full loading state. Pull-to-refresh
        // (onRefresh) leaves ll_loading as it is.
        ll_loading.setStatus(LoadingLayout.Loading);
        mPagination.setFirstPage();
        getData();
    }

    @Override
    public void onRefresh() {
        mPagination.setFirstPage();
        getData();
    }

    @Override
    public void onLoadMore() {
        // No setFirstPage here, so the pagination supplies the next page index.
        getData();
    }

    /**
     * 排序项：开发客户可按丢公海时间，公海客户按丢公海时间
     */
    protected OrderOption[] getOrderOptions() {
        if (listType == 3) {
            return new OrderOption[]{
                    new DefaultOrderOption("丢公海时间", "recycledAt", "从近到远", "从远到近"),
                    new DefaultOrderOption("跟进时间", "lastActAt", "从近到远", "从远到近"),
                    new DefaultOrderOption("创建时间", "createdAt", "从近到远", "从远到近")
            };
        } else if (listType == 2) {
            return new OrderOption[]{
                    new DefaultOrderOption("跟进时间", "lastActAt", "从近到远", "从远到近"),
                    new DefaultOrderOption("下次跟进提醒时间", "remindAt", "从近到远", "从远到近"),
                    new DefaultOrderOption("创建时间", "createdAt", "从近到远", "从远到近")
            };
        }
        return new OrderOption[]{
                new DefaultOrderOption("跟进时间", "lastActAt", "从近到远", "从远到近"),
                new DefaultOrderOption("下次跟进提醒时间", "remindAt", "从近到远", "从远到近"),
                new DefaultOrderOption("创建时间", "createdAt", "从近到远", "从远到近"),
                new DefaultOrderOption("无跟进丢公海时间", "activityRecycleAt", "从近到远", "从远到近"),
                new DefaultOrderOption("无订单丢公海时间", "orderRecycleAt", "从近到远", "从远到近")
        };
    }

    /**
     * 额外的菜单项（团队客户的人员筛选），插在搜索之后
     */
    protected void addExtraMenus(List<DropMenu> menus) {
    }

    /**
     * 读取 fragmentCode 对应的默认排序 "field|asc/desc"
     */
    private void getDefaultSortIndex() {
        // Before any saved default: the field a subclass set in onCreate picks the option.
        for (int i = 0; i < orderOptions.length; i++) {
            if (TextUtils.equals(orderOptions[i].getFilterValue(), field)) {
                defaultSortIndex = i;
                break;
            }
        }
        // Without settings or a fragmentCode, the index chosen from field stays.
        if (settings == null || fragmentCode == null) {
            return;
        }
        for (QueryDefaultSetting setting : settings) {
            if (TextUtils.equals(setting.getKey(), fragmentCode)) {
                String val = setting.getValue();
                if (TextUtils.isEmpty(val)) {
                    return;
                }
                // For example, "remindAt|asc" sets field remindAt, order asc and
                // defaultSortOptionIndex 1. An unknown field keeps the previous field and index.
                // With no "|", order is unchanged. Only the first setting with a matching key is
                // used.
                String[] temp = val.split("\\|");
                for (int i = 0; i < orderOptions.length; i++) {
                    if (TextUtils.equals(orderOptions[i].getFilterValue(), temp[0])) {
                        defaultSortIndex = i;
                        field = orderOptions[i].getFilterValue();
                        break;
                    }
                }
                if (temp.length > 1) {
                    // Anything other than "desc" is treated as asc.
                    order = TextUtils.equals(temp[1], "desc") ? "desc" : "asc";
                    defaultSortOptionIndex = TextUtils.equals(order, "desc") ? 0 : 1;
                }
                return;
            }
        }
    }

    private void loadFilterOptions() {
        // orderOptions must exist before getDefaultSortIndex searches it.
        orderOptions = getOrderOptions();
        getDefaultSortIndex();
        List<DropMenu> menus = new ArrayList<>();
        menus.add(new DefaultDropMenu(new TitleModel(TitleModel.Type.search, "搜索"), null, null, null));
        // Menu order is search, extra menus, sort, then filter.
        addExtraMenus(menus);
        menus.add(new DefaultDropMenu(new TitleModel(TitleModel.Type.common, "排序"), SingleOrderView.class,
                new OrderDataSetProvider(orderOptions, defaultSortIndex, defaultSortOptionIndex), new SingleOrderCallback() {
            @Override
            public void onSelectOption(int menuIndex, int selectIndex, OrderOption option) {
                field = option.getFilterValue();
                // Option 0 means desc and 1 means asc, the same as defaultSortOptionIndex.
                order = selectIndex == 0 ? "desc" : "asc";
                refresh();
            }
        }, new OnSettingClickListener() {
            @Override
            public void setOnSettingClickListener(SingleOrderView view) {
                // The settings view opens on the saved default, not on the sort in use now.
                view.setDefaultOrder(defaultSortIndex, defaultSortOptionIndex);
            }

            @Override
            public void setOnSettingFinishClickListener(int selectIndex, int selectOptionIndex) {
                setDefaultSort(selectIndex, selectOptionIndex);
            }
        }));
        menus.add(new DefaultDropMenu(new TitleModel(TitleModel.Type.filtrate, "筛选"), null, null, null));
        filterMenu.setMenuAdapter(new DefaultMenuAdapter(mActivity, menus));

        filterMenu.addOnSearchClickListener(new DropDownMenu.OnSearchClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(mActivity, CustomerSearchOrPickerActivity.class);
                intent.putExtra("jumpNewPage", true);
                intent.putExtra("class", CustomerDetailActivity.class);
                startActivity(intent);
            }
        });
        filterMenu.setOnFilterClickListener(new DropDownMenu.OnFilterClickListener() {
            @Override
            public void onClick() {
                // The dialog is created once and reused, so its callback and tagsType are fixed by
                // the first open.
                if (mFilterDialog == null) {
                    // 状态和标签：开发客户取 type 1，签约客户取 type 2，公海客户两类都要
                    int tagsType = listType == 1 ? 1 : listType == 2 ? 2 : 0;
                    mFilterDialog = CustomerFilterDialog.newInstance(0, tagsType, listType);
                    mFilterDialog.setOnFilterSureCallBack(new onFilterSureCallBack() {
                        @Override
                        public void onSureFilter(Map<String, Object> result) {
                            mFilterMap = result;
                            dealFilterData(result);
                            // The filter title is highlighted only while some filter is set.
                            filterMenu.setFilterColor(!result.isEmpty());
                        }
                    });
                }
                // Each opening starts from the last confirmed result.
                mFilterDialog.setData(mFilterMap);
                // Clicking while the dialog is shown closes it.
                if (mFilterDialog.isAdded()) {
                    mFilterDialog.dismiss();
                } else {
                    mFilterDialog.show(getChildFragmentManager(), CustomerFilterDialog.class.getSimpleName());
                }
            }
        });
    }

    /**
     * 保存默认排序 "field|desc"
     */
    private void setDefaultSort(final int selectIndex, final int selectOptionIndex) {
        // For example, the third option with selectOptionIndex 0 on the default list saves
        // "createdAt|desc". The local indices change only after the server accepts the value. The
        // current list's sort is not changed.
        String value = orderOptions[selectIndex].getFilterValue() + "|" + (selectOptionIndex == 0 ? "desc" : "asc");
        QueryDefaultSetting setting = new QueryDefaultSetting(fragmentCode, value);
        showCommitLoading();
        ConfigCacheService.setDefault(setting).compose(bindToLifecycle()).subscribe(new DefaultLoyoSubscriber<Object>(hud, "设置成功") {
            @Override
            public void onNext(Object o) {
                defaultSortIndex = selectIndex;
                defaultSortOptionIndex = selectOptionIndex;
                // Cleared so the next read of the default settings fetches them again.
                LoyoConfigCacheManager.getInstance().clear(LoyoConfigCacheKey.SetDefaultFragmentAndOrder);
            }
        });
    }

    /**
     * 筛选弹窗的结果转为请求参数，然后从第一页重新加载
     */
    private void dealFilterData(Map<String, Object> result) {
        // FilterUtil writes the result into params. refresh then reloads from the first page with
        // the new values.
        FilterUtil.setTimeMap(result, params, "startAt", "endAt", "timeType");
        FilterUtil.setLableMap(result, params, "customer_status", "statusId");
        FilterUtil.setGetTagsMap(result, params, "custom_tag_data", "tagsParams");
        FilterUtil.setRegionMap(result, params);
        FilterUtil.setCustomerFromMap(result, params, "customer_from", "firstCustomerSource");
        if (listType == 2) {
            FilterUtil.setTwoMoneyInputMap(result, params, "dealMoneyMin", "dealMoneyMax");
            FilterUtil.setProductMap(result, params, "productId");
        }
        if (listType == 3) {
            FilterUtil.setLableIntMap(result, params, "customer_drop_to_sea_type", "recycleType");
            // 未选丢公海类型时恢复子类的预置值
            if (!params.containsKey("recycleType")) {
                initFilterParams();
            }
        }
        refresh();
    }

    /**
     * 客户新增、编辑、移出后刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyCustomerRushEvent(MyCustomerRushEvent event) {
        // Ignored after onDestroy.
        if (mLoyoRecyclerView == null) {
            return;
        }
        // 1 reloads, 2 removes the customer from the list, 3 replaces it. Other codes are ignored.
        switch (event.eventCode) {
            case 1:
                refresh();
                break;
            case 2: {
                // 公海列表：客户投入公海后重新加载
                if (listType == 3) {
                    refresh();
                    break;
                }
                // Other lists remove only the first matching customer locally and decrease the
                // total by one, without a new request.
                ArrayList<Customer> records = mPagination.getRecords();
                for (int i = 0; i < records.size(); i++) {
                    if (TextUtils.equals(records.get(i).getId(), event.session)) {
                        records.remove(i);
                        mPagination.setTotalRecords(mPagination.getTotalRecords() - 1);
                        mPagination.notifyNumTextRefrsh();
                        adapter.notifyDataSetChanged();
                        ll_loading.setStatus(mPagination.isEmpty() ? LoadingLayout.Empty : LoadingLayout.Success);
                        break;
                    }
                }
                break;
            }
            case 3: {
                ArrayList<Customer> records = mPagination.getRecords();
                for (int i = 0; i < records.size(); i++) {
                    if (TextUtils.equals(records.get(i).getId(), event.session)) {
                        // With null data, the row is redrawn unchanged.
                        if (event.data != null) {
                            records.set(i, event.data);
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
            }
        }
    }
}
