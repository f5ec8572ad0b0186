/*
 * Presenter contract for the project detail content screen, with one loading call that takes a
 * parameter map.
 */
package com.mirevik.oa.v2.project.presenter;

import com.mirevik.oa.v2.base.mvp.MvpPresenter;
import com.mirevik.oa.v2.project.view.ProDetailContentView;

import java.util.Map;

public interface ProDetailContentPresenter extends MvpPresenter<ProDetailContentView> {
    void loadDate(Map<String, Object> map);
}
