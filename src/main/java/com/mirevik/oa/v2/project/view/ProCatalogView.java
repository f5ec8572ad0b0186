package com.mirevik.oa.v2.project.view;

import com.mirevik.oa.v2.base.mvp.MvpView;
import com.mirevik.oa.v2.project.model.NodeModel;

import java.util.List;

/**
 * 目录内容页：子节点列表和删除本目录
 */
public interface ProCatalogView extends MvpView {
    void getDataSuccess(List<NodeModel> data);

    void getDataErr(String msg);

    void deleteNodeSuccess();

    /**
     * Carries no message, unlike getDataErr.
     */
    void deleteNodeError();
}
