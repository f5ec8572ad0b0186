package com.mirevik.oa.v2.activityui.sale.contract;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.activityui.sale.bean.SaleRecord;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.common.BaseView;

import java.util.Map;

/**
 * 我的销售机会列表
 */
public interface MySaleFrgmentContract {

    interface View extends BaseView {
        void bindData(PaginationX<SaleRecord> data);

        void backToTop();

        LoadingLayout getLoadingUI();

        /**
         * Called after every load, success or failure, to end the pull-to-refresh state.
         */
        void refreshComplete();
    }

    interface Presenter {
        /**
         * 按查询条件从第一页重新加载
         */
        void getScreenData(Map<String, Object> map);

        /**
         * Reloads page one with the current conditions.
         */
        void pullDown();

        /**
         * Loads the next page with the current conditions.
         */
        void pullUp();
    }
}
