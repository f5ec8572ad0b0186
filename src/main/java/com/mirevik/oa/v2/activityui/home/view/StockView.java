/*
 * Callbacks for the stock-and-increment screen: one delivers the statistics list, and two
 * overloads report failure, with or without an error message.
 */
package com.mirevik.oa.v2.activityui.home.view;

import com.mirevik.oa.v2.base.mvp.MvpView;
import com.mirevik.oa.v2.home.dashboard.model.StockStatistic;

import java.util.ArrayList;

public interface StockView extends MvpView {

    /**
     * 存量与增量接口请求成功
     *
     * @param list
     */
    void stockSuccessEmbl(ArrayList<StockStatistic> list);

    /**
     * 存量与增量接口请求失败
     */
    void stockErrorEmbl();

    void stockErrorEmbl(String message);

}
