package com.mirevik.oa.v2.project.view;

import com.mirevik.oa.v2.base.mvp.MvpView;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.project.model.HttpProject;

/**
 * 项目列表页（我的、团队）
 */
public interface ProListProjectView extends MvpView {
    void loadSuccess(PaginationX<HttpProject> pagination);

    /**
     * Gets the Throwable itself rather than a message string.
     */
    void loadError(Throwable error);
}
