/*
 * Presenter contract for the business select-search screen; it declares nothing beyond
 * MvpPresenter.
 */
package com.mirevik.oa.v2.project.presenter;

import com.mirevik.oa.v2.base.mvp.MvpPresenter;
import com.mirevik.oa.v2.project.view.ProBizSelectSearchView;

public interface ProBizSelectSearchPresenter extends MvpPresenter<ProBizSelectSearchView> {

}
