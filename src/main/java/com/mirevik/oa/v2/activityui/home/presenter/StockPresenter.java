/*
 * Declares the single stock-and-increment data request that a presenter bound to a StockView must
 * offer.
 */
package com.mirevik.oa.v2.activityui.home.presenter;

import com.mirevik.oa.v2.activityui.home.view.StockView;
import com.mirevik.oa.v2.base.mvp.MvpPresenter;

public interface StockPresenter extends MvpPresenter<StockView> {

    /**
     * 存量与增量数据
     * @param qType 1：当天，2：当月
     */
    void getStockData(int qType);

}
