package com.mirevik.oa.v2.activityui.home.presenter;

import com.mirevik.oa.v2.base.mvp2.BasePresenter;
import com.mirevik.oa.v2.base.mvp2.IBaseView;

/**
 * 首页后台配置Presenter
 */

public class AfterSalePresenter extends BasePresenter<IBaseView> {

}
