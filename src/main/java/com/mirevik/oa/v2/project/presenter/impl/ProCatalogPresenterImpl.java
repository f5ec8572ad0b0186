/*
 * Loads and deletes catalog nodes for the sub-node activity through ProjectService and reports
 * each result to the attached ProCatalogView. Both methods cast the attached view to
 * ProSubNodeActivity, which supplies the lifecycle binding and, in deleteNode, the hud, so the
 * attached view must be that activity or the cast throws.
 */
package com.mirevik.oa.v2.project.presenter.impl;

import com.mirevik.oa.v2.base.mvp.MvpBasePresenter;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.project.activity.ProSubNodeActivity;
import com.mirevik.oa.v2.project.api.ProjectService;
import com.mirevik.oa.v2.project.model.NodeModel;
import com.mirevik.oa.v2.project.presenter.ProCatalogPresenter;
import com.mirevik.oa.v2.project.view.ProCatalogView;

import java.util.List;

public class ProCatalogPresenterImpl extends MvpBasePresenter<ProCatalogView> implements ProCatalogPresenter {
    @Override
    public void getSubNodes(String projectId, String nodeId) {
        ProSubNodeActivity activity = (ProSubNodeActivity) getView();
        // Captured at call time; each callback checks this reference for null before calling the
        // view.
        final ProCatalogView view = getView();
        ProjectService.getSubNodes(projectId, nodeId).compose(activity.bindToLifecycle())

                .subscribe(new DefaultLoyoSubscriber<List<NodeModel>>() {
                    @Override
                    public void onNext(List<NodeModel> data) {
                        if (view != null) {
                            view.getDataSuccess(data);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        if (view != null) {
                            view.getDataErr(error.getMessage());
                        }
                    }
                });
    }

    @Override
    public void deleteNode(String nodeId) {
        ProSubNodeActivity activity = (ProSubNodeActivity) getView();
        ProjectService.deleteNode(nodeId).compose(activity.bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<Object>(activity.hud, "删除节点成功") {
                    @Override
                    public void onNext(Object data) {
                        ProCatalogPresenterImpl.this.getView().deleteNodeSuccess();
                    }

                    @Override
                    public void onError(Throwable error) {
                        ProCatalogPresenterImpl.this.getView().deleteNodeError();
                    }
                });
    }


}
