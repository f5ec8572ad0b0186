/*
 * Shows a pull-to-refresh list of the user's own sale opportunities, loaded through a presenter
 * that is handed one shared query map. The map carries the sort field, sort direction and filter
 * values: the sort menu, the filter dialog, the reload button and refresh events each call
 * getScreenData with it. A saved default sort arrives as serialized settings in the arguments and
 * is parsed in onCreate, before onCreateView builds the menu, so the first query and the menu both
 * start on it. The presenter reports back through the view methods, such as bindData,
 * refreshComplete and the progress and toast helpers.
 */
package com.mirevik.oa.v2.activityui.sale.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.filtermenu3.FilterUtil;
import com.mirevik.oa.filtermenu3.filter.OpportunitiesFilterDialog;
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
import com.mirevik.oa.hud.progress.LoyoProgressHUD;
import com.mirevik.oa.hud.toast.LoyoToast;
import com.mirevik.oa.pulltorefresh.PullToRefreshBase;
import com.mirevik.oa.pulltorefresh.PullToRefreshListView;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.sale.Event.SaleRushEvent;
import com.mirevik.oa.v2.activityui.sale.SaleDetailsActivity;
import com.mirevik.oa.v2.activityui.sale.SaleSearchOrPickerActivity;
import com.mirevik.oa.v2.activityui.sale.adapter.AdapterMySaleList;
import com.mirevik.oa.v2.activityui.sale.bean.SaleRecord;
import com.mirevik.oa.v2.activityui.sale.common.SaleType;
import com.mirevik.oa.v2.activityui.sale.contract.MySaleFrgmentContract;
import com.mirevik.oa.v2.activityui.sale.presenter.MySaleFrgmentPresenterImpl;
import com.mirevik.oa.v2.base.BaseFragment;
import com.mirevik.oa.v2.beans.PaginationX;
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

/**
 * 我的销售机
 */

public class MySaleFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2, MySaleFrgmentContract.View {
    /**
     * Cached root view; onCreateView inflates, builds the menu and sends the first query only when
     * this is still null, and returns the same view on later calls.
     */
    private View mView;
    private PullToRefreshListView listView;
    /**
     * Fallback sort used when no saved default matches; getDefaultSortIndex may overwrite both
     * field and orderBy before the first query.
     */
    private String field = "createdAt";
    private String orderBy = "desc";
    private DropDownMenu filterMenu;
    /**
     * Query parameters shared by every getScreenData call; entries accumulate, so a new sort keeps
     * earlier filters and a new filter keeps the current sort.
     */
    private Map<String, Object> map = new HashMap<>();
    private AdapterMySaleList adapter;
    private DefaultMenuAdapter menuAdapter;
    private OpportunitiesFilterDialog mFilterDialog;
    /**
     * Last selection confirmed in the filter dialog, handed back to the dialog so it reopens
     * showing it.
     */
    private Map<String, Object> mFilterMap;

    private MySaleFrgmentPresenterImpl mPersenter;
    private LoadingLayout ll_loading;
    /**
     * Index into orderOptions (1 is the creation-time option); the option index below is 0 for
     * descending and 1 for ascending.
     */
    private int defaultSortIndex = 1;
    private int defaultSortOptionIndex = 0;
    private List<QueryDefaultSetting> settings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle mBundle = getArguments();
            if (mBundle != null) {
                // Unchecked cast; the argument is expected to hold a serializable list of
                // settings.
                settings = (List<QueryDefaultSetting>) mBundle.getSerializable("settings");
                getDefaultSortIndex(settings);
            }
        }
    }

    /**
     * 获取默认的排序index
     */
    public void getDefaultSortIndex(List<QueryDefaultSetting> settings) {

        // Without settings the field defaults stay in effect.
        if (settings == null || settings.isEmpty())
            return;

        for (QueryDefaultSetting setting : settings) {
            // Only the first setting with this key is used; the outer loop breaks after handling
            // it, and an empty value leaves the defaults.
            if (TextUtils.equals(setting.getKey(), "002005001")) {

                String value = setting.getValue();
                if (TextUtils.isEmpty(value))
                    return;

                // The value has the form "field|direction"; for "estimatedTime|asc" the split
                // gives index 0, field "estimatedTime", option index 1 and orderBy "asc".
                String[] split = value.split("\\|");

                // orderOptions is a field initializer, so it is filled at construction even though
                // it is declared below; if no option matches split[0], the index and field keep
                // their defaults.
                for (int i = 0; i < orderOptions.length; i++) {


                    if (TextUtils.equals(orderOptions[i].getFilterValue(), split[0])) {
                        defaultSortIndex = i;
                        field = orderOptions[i].getFilterValue();
                        break;
                    }
                }

                // A value with no "|" part keeps the current direction.
                if (split.length > 1)

                {
                    // Any text other than "desc" is treated as ascending.
                    defaultSortOptionIndex = TextUtils.equals(split[1], "desc") ? 0 : 1;
                    orderBy = defaultSortOptionIndex == 0 ? "desc" : "asc";
                }
                break;
            }
        }

    }


    /**
     * 排序数据
     */
    private OrderOption[] orderOptions = new OrderOption[]{
            new DefaultOrderOption("预估成交时间", "estimatedTime", "从近到远", "从远到近"),
            new DefaultOrderOption("创建时间", "createdAt", "从近到远", "从远到近")
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_my_sale, null);
            initView(mView);
            loadFilterOptions();
            // The presenter is created after initView; the reload listener reads mPersenter only
            // when tapped, so it sees this instance.
            mPersenter = new MySaleFrgmentPresenterImpl(this);
            // Sort keys are seeded before the first request so it uses the saved or default order.
            map.put("field", field);
            map.put("orderBy", orderBy);
            mPersenter.getScreenData(map);
        }
        return mView;
    }

    @Override
    public DropDownMenu getFilterMenu() {
        return filterMenu;
    }

    private void initView(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.lv_list);
        ll_loading = (LoadingLayout) view.findViewById(R.id.ll_loading);
        ll_loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPersenter.getScreenData(map);
            }
        });
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(this);
        // The pull-to-refresh header and this count header occupy list positions 0 and 1, which is
        // why clicks are offset by two.
        listView.getRefreshableView().addHeaderView(getListNumView());

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows open nothing; position 2 maps to adapter record 0.
                if (position < 2) {
                    return;
                }
                Intent mIntent = new Intent();
                mIntent.putExtra("is_team", false);
                mIntent.putExtra("id", adapter.getData().get(position - 2).getId());
                mIntent.setClass(getActivity(), SaleDetailsActivity.class);
                startActivity(mIntent);
                mActivity.overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
            }
        });

        filterMenu = (DropDownMenu) view.findViewById(R.id.drop_down_menu);
    }

    private void loadFilterOptions() {
        List<DropMenu> items = new ArrayList<>();

        //搜索
        TitleModel searchTitle = new TitleModel(TitleModel.Type.search, "搜索");
        items.add(new DefaultDropMenu(searchTitle, null, null, null));

        //排序
        TitleModel commonTitle = new TitleModel(TitleModel.Type.common, "排序");
        // The provider gets the default indices so the menu starts highlighted on them; choosing
        // option "createdAt" with which 1 sets orderBy "asc", writes both keys into map and
        // re-queries.
        items.add(new DefaultDropMenu(commonTitle, SingleOrderView.class, new OrderDataSetProvider(orderOptions, defaultSortIndex, defaultSortOptionIndex), new SingleOrderCallback() {
            @Override
            public void onSelectOption(int position, int which, OrderOption option) {
                field = option.getFilterValue();
                orderBy = which == 0 ? "desc" : "asc";
                map.put("field", field);
                map.put("orderBy", orderBy);
                mPersenter.getScreenData(map);
            }
        }, new OnSettingClickListener() {
            @Override
            public void setOnSettingClickListener(SingleOrderView singleOrderView) {
                // Opens the settings view preselected on the currently saved default.
                singleOrderView.setDefaultOrder(defaultSortIndex, defaultSortOptionIndex);
            }

            @Override
            public void setOnSettingFinishClickListener(int index, int which) {
                // Saving a default does not change the active sort of the list, only the stored
                // setting.
                setDefaultSort(index, which);
            }
        }));


        //筛选
        TitleModel filtrateTitle = new TitleModel(TitleModel.Type.filtrate, "筛选");
        items.add(new DefaultDropMenu(filtrateTitle, null, null, null));
        menuAdapter = new DefaultMenuAdapter(mActivity, items);
        filterMenu.setMenuAdapter(menuAdapter);

        filterMenu.addOnSearchClickListener(new DropDownMenu.OnSearchClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(mActivity, SaleSearchOrPickerActivity.class);
                intent.putExtra("type", SaleType.MY_SALE_SEARCH);
                intent.putExtra("jumpNewPage", true);
                intent.putExtra("class", SaleDetailsActivity.class);
                startActivity(intent);
            }
        });
        filterMenu.setOnFilterClickListener(new DropDownMenu.OnFilterClickListener() {
            @Override
            public void onClick() {
                // The dialog and its callback are created once and reused on later taps.
                if (mFilterDialog == null) {
                    mFilterDialog = new OpportunitiesFilterDialog();
                    mFilterDialog.setOnFilterSureCallBack(new onFilterSureCallBack() {
                        @Override
                        public void onSureFilter(Map<String, Object> selectedMap) {
                            mFilterMap = selectedMap;
                            dealFilterData(mFilterMap);
                            // An empty selection clears the filter highlight on the menu.
                            if (!selectedMap.isEmpty()) {
                                filterMenu.setFilterColor(true);
                            } else {
                                filterMenu.setFilterColor(false);
                            }
                        }
                    });
                }
                mFilterDialog.setData(mFilterMap);
                // Tapping filter while the dialog is showing closes it instead of showing it
                // again.
                if (mFilterDialog.isAdded()) {
                    mFilterDialog.dismiss();
                } else {
                    mFilterDialog.show(getChildFragmentManager(), OpportunitiesFilterDialog.class.getSimpleName());
                }
            }
        });
    }

    private void setDefaultSort(final int selectIndex, final int optionIndex) {
        // Builds the same "field|direction" text that getDefaultSortIndex parses; selectIndex 0
        // with optionIndex 0 gives "estimatedTime|desc".
        String value = orderOptions[selectIndex].getFilterValue() + "|" + (optionIndex == 0 ? "desc" : "asc");
        QueryDefaultSetting setting = new QueryDefaultSetting("002005001", value);

        showCommitLoading();

        // The default indices change only in onNext, so a failed save leaves them as they were; on
        // success the cached entry under SetDefaultFragmentAndOrder is cleared.
        ConfigCacheService.setDefault(setting)
                .subscribe(new DefaultLoyoSubscriber<Object>(hud, "设置成功") {
                    @Override
                    public void onNext(Object o) {
                        defaultSortIndex = selectIndex;
                        defaultSortOptionIndex = optionIndex;
                        LoyoConfigCacheManager.getInstance().clear(LoyoConfigCacheKey.SetDefaultFragmentAndOrder);
                    }
                });
    }

    /**
     * 处理筛选候选数据
     */
    private void dealFilterData(Map<String, Object> selectedMap) {
        // FilterUtil copies the dialog selection into map under the given keys; map keeps field
        // and orderBy, so the sort survives filtering.
        FilterUtil.setTimeMap(selectedMap, map, "startAt", "endAt", "type"); // 日历
        FilterUtil.setLableMap(selectedMap, map, "sale_opportunity", "stageId");// 标签
        FilterUtil.setProductMap(selectedMap, map, "productId");// 产品
        mPersenter.getScreenData(map);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Paging is left to the presenter; the map is not passed again here.
        mPersenter.pullDown();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        mPersenter.pullUp();
    }

    @Override
    public void bindData(PaginationX<SaleRecord> data) {
        // The adapter is created on the first result and its data is replaced on every later one.
        ArrayList<SaleRecord> dataList = data.getRecords();
        if (adapter == null) {
            adapter = new AdapterMySaleList(getActivity());
            listView.setAdapter(adapter);
            adapter.setData(dataList);
        } else {
            adapter.setData(dataList);
        }
        // The header shows the server's total record count, not the number of rows loaded.
        setListNum("个销售机会", data.getTotalRecords());//设置统计文案

    }

    @Override
    public void backToTop() {
        // Guarded because the presenter can call this before the list view exists.
        if (listView != null)
            listView.getRefreshableView().setSelection(0);
    }

    @Override
    public LoadingLayout getLoadingUI() {
        return ll_loading;
    }

    @Override
    public LoyoProgressHUD showStatusProgress() {
        showCommitLoading();
        return hud;
    }

    @Override
    public LoyoProgressHUD showProgress(String message) {
        showLoading2(message);
        return hud;
    }

    @Override
    public void hideProgress() {
        cancelLoading2();
    }

    @Override
    public void showMsg(String msg) {
        LoyoToast.info(getActivity(), msg);
    }

    @Override
    public void refreshComplete() {
        // Stops the pull-to-refresh indicator after a load finishes.
        listView.onRefreshComplete();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SaleRushEvent(SaleRushEvent event) {
        int eventCode = event.eventCode;
        // Event codes 1, 2 and 3 re-query with the current sort and filters; other codes are
        // ignored.
        if (eventCode == 1 || eventCode == 2 || eventCode == 3) {
            mPersenter.getScreenData(map);
        }
    }
}
