/*
 * Presenter for the project detail content screen, implementing the loading call of
 * ProDetailContentPresenter on top of MvpBasePresenter.
 */
package com.mirevik.oa.v2.project.presenter.impl;

import com.mirevik.oa.v2.base.mvp.MvpBasePresenter;
import com.mirevik.oa.v2.project.presenter.ProDetailContentPresenter;
import com.mirevik.oa.v2.project.view.ProDetailContentView;

import java.util.Map;

public class ProDetailContentPresenterImpl extends MvpBasePresenter<ProDetailContentView> implements ProDetailContentPresenter {

    @Override
    public void loadDate(Map<String, Object> search) {

    }
}
