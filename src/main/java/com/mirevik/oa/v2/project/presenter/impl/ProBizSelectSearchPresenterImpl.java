/*
 * Presenter for the business select-search screen; it adds nothing to what MvpBasePresenter
 * already provides.
 */
package com.mirevik.oa.v2.project.presenter.impl;

import com.mirevik.oa.v2.base.mvp.MvpBasePresenter;
import com.mirevik.oa.v2.project.presenter.ProBizSelectSearchPresenter;
import com.mirevik.oa.v2.project.view.ProBizSelectSearchView;

public class ProBizSelectSearchPresenterImpl extends MvpBasePresenter<ProBizSelectSearchView> implements ProBizSelectSearchPresenter {


}
