/*
 * Sends catalog-node requests from the add/edit screen through ProjectService and hands each
 * result back to the attached view. Every method casts the attached view to
 * ProAddOrEditCatalogActivity to bind the request to that activity's lifecycle, so the attached
 * view must be that activity or the cast throws. Creating and editing a node both report through
 * commitSuccess and commitError. Loading node details reports through loadDataSuccess and
 * loadDataError.
 */
package com.mirevik.oa.v2.project.presenter.impl;

import com.mirevik.oa.v2.base.mvp.MvpBasePresenter;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.project.activity.ProAddOrEditCatalogActivity;
import com.mirevik.oa.v2.project.api.ProjectService;
import com.mirevik.oa.v2.project.model.NodeDetailModel;
import com.mirevik.oa.v2.project.model.NodeModel;
import com.mirevik.oa.v2.project.presenter.ProAddOrEditCatalogPresenter;
import com.mirevik.oa.v2.project.view.ProAddOrEditCatalogView;

public class ProAddOrEditCatalogPresenterImpl extends MvpBasePresenter<ProAddOrEditCatalogView> implements ProAddOrEditCatalogPresenter {

    @Override
    public void addCatalog(String projectId, Object map) {
        ProAddOrEditCatalogActivity activity = (ProAddOrEditCatalogActivity) getView();
        final ProAddOrEditCatalogView view = getView();
        // The view is captured once at call time, and the callbacks use this captured reference
        // instead of calling getView() again when the response arrives.
        ProjectService.addCatalog(projectId, map)
                .compose(activity.bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<NodeModel>(1) {
                    @Override
                    public void onNext(NodeModel data) {
                        if (view != null) {
                            view.commitSuccess(data);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // The base subscriber's error handling runs first; only then is the error
                        // message passed to the view.
                        super.onError(error);
                        if (view != null) {
                            view.commitError(error.getMessage());
                        }
                    }
                });

    }

    @Override
    public void editCatalog(String nodeId, Object map) {
        ProAddOrEditCatalogActivity activity = (ProAddOrEditCatalogActivity) getView();
        final ProAddOrEditCatalogView view = getView();
        // Uses the same subscriber setup and view callbacks as addCatalog, but sends the change
        // for an existing node id instead of creating a node under a project.
        ProjectService.editNode(nodeId, map).compose(activity.bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<NodeModel>(1) {
                    @Override
                    public void onNext(NodeModel data) {
                        view.commitSuccess(data);
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        view.commitError(error.getMessage());
                    }
                });
    }


    @Override
    public void getNodeDetail(String nodeId) {
        // Here the cast activity is itself the view that receives loadDataSuccess or
        // loadDataError.
        ProAddOrEditCatalogActivity view = (ProAddOrEditCatalogActivity) getView();
        ProjectService.getNodeDetail(nodeId).compose(view.bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<NodeDetailModel>() {
                    @Override
                    public void onNext(NodeDetailModel data) {
                        view.loadDataSuccess(data);
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        view.loadDataError(error.getMessage());
                    }
                });
    }
}
