/*
 * Pairs a presenter that loads paged StatisticRecord data from request params, a DashboardType and
 * a load-more flag with a view that receives the result through loadSuccess or loadMoreSuccess.
 */
package com.mirevik.oa.v2.home.dashboard.contract;

import com.mirevik.oa.v2.base.mvp2.IBaseView;
import com.mirevik.oa.v2.base.mvp2.IPresenter;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.home.dashboard.common.DashboardType;
import com.mirevik.oa.v2.home.dashboard.model.StatisticRecord;

import java.util.Map;

public interface DashboardSmartCallDetailContract {

    interface Presenter extends IPresenter {

        void loadData(Map<String, Object> params, DashboardType type, boolean isLoadingMore);
    }

    interface View extends IBaseView {

        /**
         * First-page result; loadMoreSuccess takes the appended pages.
         */
        void loadSuccess(PaginationX<StatisticRecord> data);

        void loadMoreSuccess(PaginationX<StatisticRecord> data);

    }
}
