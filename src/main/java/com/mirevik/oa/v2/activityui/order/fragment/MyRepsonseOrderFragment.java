/*
 * Shows a paged, pull-to-refresh list of the orders returned by OrderService.getOrderMyList, with
 * a drop-down filter menu built from cached order properties and a header line giving the order
 * count and the total deal amount. After initView, onCreateView requests the properties and the
 * first page. Each list request reads the inherited map and paginationX, and every response with
 * pageIndex 1 triggers getOrderTotalAmount, a second request that writes the header text.
 * Pull-down, reload and OrderRushEvent codes 1 to 3 restart from the first page, and pull-up goes
 * on from the current position. Tapping a row opens OrderDetailActivity with that order's id.
 */
package com.mirevik.oa.v2.activityui.order.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.common.utils.NumberFormatTool;
import com.mirevik.oa.filtermenu3.menu.DropDownMenu;
import com.mirevik.oa.pulltorefresh.PullToRefreshBase;
import com.mirevik.oa.pulltorefresh.PullToRefreshListView;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.order.OrderDetailActivity;
import com.mirevik.oa.v2.activityui.order.adapter.MyOrderAdapter;
import com.mirevik.oa.v2.activityui.order.bean.OrderListItem;
import com.mirevik.oa.v2.activityui.order.event.OrderRushEvent;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheKey;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.cache.listener.OnCacheDataListener;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.network.LoyoErrorChecker;
import com.mirevik.oa.v2.order.api.OrderService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyRepsonseOrderFragment extends BaseOderFragment implements PullToRefreshBase.OnRefreshListener2 {

    private Bundle mBundle;
    private PullToRefreshListView lv_list;
    private LoadingLayout ll_loading;
    /**
     * Shared by getPageData, both refresh callbacks and the event handler; getData reads the page
     * index and size from it, and getOrderTotalAmount reads its total record count.
     */
    private PaginationX<OrderListItem> paginationX = new PaginationX<>(20);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already set while the base class's
        // onCreate runs.
        fragmentCode = "002006001";
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_order, null);
        // initView has to run first, because getProperty and getPageData both write to ll_loading,
        // which it looks up.
        initView(view);
        getProperty();
        getPageData();
        return view;
    }

    private void getProperty() {
        // getPageData sets the same status right after this, so the status shown comes from
        // whichever callback arrives last.
        ll_loading.setStatus(4);
        LoyoConfigCacheManager.getInstance().get(true, LoyoConfigCacheKey.DynamicPropertyOfOrder, new OnCacheDataListener<ArrayList<PropertyModel>>() {
            @Override
            public void onData(boolean isFromCache, ArrayList<PropertyModel> propertyModels, Long cacheTime, Throwable e) {
                // With no property list the filter menu stays empty and status 2 is shown; e is
                // not inspected.
                if (propertyModels != null) {
                    ll_loading.setStatus(0);
                    loadFilterOptions(propertyModels);
                } else {
                    ll_loading.setStatus(2);
                }
            }
        });
    }

    private void initView(View view) {
        lv_list = (PullToRefreshListView) view.findViewById(R.id.lv_list);
        lv_list.setMode(PullToRefreshBase.Mode.BOTH);
        lv_list.getRefreshableView().addHeaderView(getListNumView());
        lv_list.setOnRefreshListener(this);
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 and 1 are header rows, one of them the count view, so adapter items
                // start at position 2: a tap at position 4 opens item 2.
                if (position < 2) //因为有ListNumView
                    return;
                Intent intent = new Intent();
                intent.putExtra("extra_id", adapter.getItemData(position - 2).id);
                intent.setClass(getActivity(), OrderDetailActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
            }
        });
        ll_loading = (LoadingLayout) view.findViewById(R.id.ll_loading);
        ll_loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload refetches only the orders; a failed property load is not retried here.
                getPageData();
            }
        });
        adapter = new MyOrderAdapter(app);
        lv_list.setAdapter(adapter);
        filterMenu = (DropDownMenu) view.findViewById(R.id.drop_down_menu);
    }

    //   以下方法是刷新获取数据使用的方法

    @Override
    void getPageData() {
        ll_loading.setStatus(4);
        // Rewinding makes getData request the first page, and that response also refreshes the
        // total amount.
        paginationX.setFirstPage();
        getData();
    }

    @Override
    void loadFilterOptions(List<PropertyModel> propertyModels) {
        super.loadFilterOptions(propertyModels);
        // menuAdapter is built by the base call, so it can be attached only afterwards.
        filterMenu.setMenuAdapter(menuAdapter);
    }

    /**
     * Sends the same shared map, so whatever filter and sort keys it holds go with this request
     * too. Because it is called only after loadRecords has run on a first-page response,
     * getTotalRecords already holds that response's total when the text is written.
     */
    void getOrderTotalAmount() {
        map.put("filed", field);
        map.put("orderBy", orderBy);
        map.put("refreshPro", false);
        OrderService.getOderMyTotal(map).compose(this.<Map>bindToLifecycle()).subscribe(new DefaultLoyoSubscriber<Map>() {
            @Override
            public void onNext(Map map) {
                double dealMoney = (Double) map.get("dealMoney");
                // The text reads "N orders in total, deal amount ¥X"; with 42 records it begins
                // 共42个订单, followed by the formatted amount.
                getListNumTextView().setText(String.format("共%d个订单，成交金额：¥%s", paginationX.getTotalRecords(), NumberFormatTool.format(dealMoney, 2, true)));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // After the default subscriber's own error handling, the count is still shown,
                // with -- in place of the amount.
                getListNumTextView().setText(String.format("共%d个订单，成交金额：¥%s", paginationX.getTotalRecords(), "--"));
            }
        });
    }

    @Override
    void getData() {
        // The inherited map is reused, so these keys are overwritten on each call and any other
        // keys in it are sent as well.
        map.put("pageIndex", paginationX.getShouldLoadPageIndex());
        map.put("pageSize", paginationX.getPageSize());
        map.put("filed", field);
        map.put("orderBy", orderBy);
        map.put("refreshPro", false);
        OrderService.getOrderMyList(map).compose(this.<PaginationX<OrderListItem>>bindToLifecycle()).subscribe(new DefaultLoyoSubscriber<PaginationX<OrderListItem>>() {

            @Override
            public void onError(Throwable e) {
                // Status 4 when nothing is loaded yet, 2 when earlier records are still shown; the
                // refresh indicator stops either way.
                LoyoErrorChecker.checkLoyoError(e, paginationX.isEmpty() ? 4 : 2, ll_loading);
                lv_list.onRefreshComplete();
            }

            @Override
            public void onNext(PaginationX<OrderListItem> result) {
                lv_list.onRefreshComplete();
                ll_loading.setStatus(0);
                paginationX.loadRecords(result);
                // Checked after loadRecords, so it reflects paginationX as a whole; an empty
                // result shows status 1 and leaves the adapter as it was.
                if (paginationX.isEmpty()) {
                    ll_loading.setStatus(1);
                } else {
                    // The count header is not set here; getOrderTotalAmount writes it after
                    // first-page loads.
                    adapter.setData(paginationX.getRecords());
                    if (paginationX.isNeedToBackTop())
                        ((ListView) lv_list.getRefreshableView()).setSelection(0);
                }
                // This uses the server's pageIndex and runs even for an empty result: the total is
                // fetched on page 1 and not again when pull-up loads page 2.
                if (result.pageIndex == 1) {
                    getOrderTotalAmount();
                }
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Same rewind as getPageData without the status change, so the list stays on screen during
        // the pull.
        paginationX.setFirstPage();
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // No rewind, so the next page index comes from the state the last response left in
        // paginationX.
        getData();
    }

    /**
     * 订单变更事件，刷新订单列表
     *
     * @param event event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderRushEvent(OrderRushEvent event) {
        // Only codes 1, 2 and 3 trigger a first-page reload, which also refreshes the total
        // amount; any other code is ignored.
        if (event.eventCode == 1 ||
                event.eventCode == 2 ||
                event.eventCode == 3) {
            paginationX.setFirstPage();
            getData();
        }
    }
}
