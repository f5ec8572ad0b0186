/*
 * Groups the view, presenter and model interfaces for the new-opportunity screen: the presenter's
 * closePage pairs with the view's closePageView, and the model declares getStageData.
 */
package com.mirevik.oa.v2.activityui.sale.contract;

import com.mirevik.oa.v2.common.BaseView;
import com.mirevik.oa.v2.common.base.BasePersenter;

/**
 * 新建商机
 */

public interface SaleOpportunitiesContract {
    interface View extends BaseView {
        void closePageView();
    }

    interface Presenter extends BasePersenter {
        void closePage();
    }

    interface Model {
        void getStageData();
    }
}
