package com.mirevik.oa.v2.project.view;

import com.mirevik.oa.v2.base.mvp.MvpView;
import com.mirevik.oa.v2.project.model.NodeDetailModel;
import com.mirevik.oa.v2.project.model.NodeModel;

/**
 * 新建、编辑目录页
 */
public interface ProAddOrEditCatalogView extends MvpView {
    /**
     * Gets the saved node. loadDataSuccess gets the full detail with users, comments and
     * attachments.
     */
    void commitSuccess(NodeModel node);

    void commitError(String errorMsg);

    void loadDataSuccess(NodeDetailModel model);

    void loadDataError(String err);
}
