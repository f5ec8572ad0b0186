package com.mirevik.oa.v2.activityui.sale.presenter;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.activityui.sale.api.SaleService;
import com.mirevik.oa.v2.activityui.sale.bean.SaleRecord;
import com.mirevik.oa.v2.activityui.sale.contract.MySaleFrgmentContract;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.network.LoyoErrorChecker;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的销售机会：分页加载，查询条件由页面传入（排序、筛选）
 */
public class MySaleFrgmentPresenterImpl implements MySaleFrgmentContract.Presenter {

    private MySaleFrgmentContract.View view;
    /**
     * Pages of 20 records.
     */
    private PaginationX<SaleRecord> paginationX = new PaginationX<>(20);
    private Map<String, Object> params = new HashMap<>();

    public MySaleFrgmentPresenterImpl(MySaleFrgmentContract.View view) {
        this.view = view;
    }

    @Override
    public void getScreenData(Map<String, Object> map) {
        // Keeps the caller's map itself, so later changes to it apply to the next pulls.
        params = map;
        // Only a new query shows the full loading state; pulling down keeps the list visible.
        view.getLoadingUI().setStatus(LoadingLayout.Loading);
        paginationX.setFirstPage();
        getData();
    }

    @Override
    public void pullDown() {
        paginationX.setFirstPage();
        getData();
    }

    @Override
    public void pullUp() {
        getData();
    }

    private void getData() {
        // A copy, so pageIndex and pageSize never end up in params.
        HashMap<String, Object> map = new HashMap<>(params);
        map.put("pageIndex", paginationX.getShouldLoadPageIndex());
        map.put("pageSize", paginationX.getPageSize());
        SaleService.getMySaleList(map).subscribe(new DefaultLoyoSubscriber<PaginationX<SaleRecord>>() {
            @Override
            public void onNext(PaginationX<SaleRecord> result) {
                view.refreshComplete();
                paginationX.loadRecords(result);
                if (paginationX.isEmpty()) {
                    view.getLoadingUI().setStatus(LoadingLayout.Empty);
                } else {
                    view.getLoadingUI().setStatus(LoadingLayout.Success);
                }
                view.bindData(paginationX);
                if (paginationX.isNeedToBackTop()) {
                    view.backToTop();
                }
            }

            @Override
            public void onError(Throwable e) {
                view.refreshComplete();
                // With nothing loaded the error goes to the loading layout; otherwise it appears
                // as a toast and the list stays on screen.
                LoyoErrorChecker.checkLoyoError(e, paginationX.isEmpty() ? LoyoErrorChecker.LOADING_LAYOUT : LoyoErrorChecker.TOAST, view.getLoadingUI());
            }
        });
    }
}
