/*
 * Presenter contract for the catalog screen: load a node's child nodes within a project, and
 * delete a node.
 */
package com.mirevik.oa.v2.project.presenter;

import com.mirevik.oa.v2.base.mvp.MvpPresenter;
import com.mirevik.oa.v2.project.view.ProCatalogView;

public interface ProCatalogPresenter extends MvpPresenter<ProCatalogView> {
    void getSubNodes(String projectId, String nodeId);

    void deleteNode(String nodeId);
}
