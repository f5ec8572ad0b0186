/*
 * Presenter contract for the catalog add/edit screen: create a node in a project, edit a node, and
 * load one node's details.
 */
package com.mirevik.oa.v2.project.presenter;

import com.mirevik.oa.v2.base.mvp.MvpPresenter;
import com.mirevik.oa.v2.project.view.ProAddOrEditCatalogView;

public interface ProAddOrEditCatalogPresenter extends MvpPresenter<ProAddOrEditCatalogView> {
    void addCatalog(String projectId, Object target);

    void editCatalog(String nodeId, Object target);

    void getNodeDetail(String nodeId);
}
