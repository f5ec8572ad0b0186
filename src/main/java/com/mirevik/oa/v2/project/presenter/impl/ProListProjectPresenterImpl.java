/*
 * Fetches paginated project lists for the personal and team project fragments and passes each
 * page, or the error, to the attached ProListProjectView. Each request is bound to a fragment's
 * lifecycle by casting the attached view, so loadMyProjectList needs a ProMyProjectFragment and
 * loadTeamProjectList needs a ProTeamProjectFragment. The loading layout goes to the subscriber's
 * constructor. The callbacks look the view up again when the response arrives and return early if
 * no view is attached.
 */
package com.mirevik.oa.v2.project.presenter.impl;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.pulltorefresh.PullToRefreshExpandableListView;
import com.mirevik.oa.v2.base.mvp.MvpBasePresenter;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.project.api.ProjectService;
import com.mirevik.oa.v2.project.fragment.ProMyProjectFragment;
import com.mirevik.oa.v2.project.fragment.ProTeamProjectFragment;
import com.mirevik.oa.v2.project.model.HttpProject;
import com.mirevik.oa.v2.project.presenter.ProListProjectPresenter;
import com.mirevik.oa.v2.project.view.ProListProjectView;

import java.util.HashMap;

public class ProListProjectPresenterImpl extends MvpBasePresenter<ProListProjectView> implements ProListProjectPresenter {

    @Override
    public void loadMyProjectList(HashMap<String, Object> params, LoadingLayout loadingLayout) {
        ProjectService.getProjects(params)
                .compose(((ProMyProjectFragment) getView()).bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<PaginationX<HttpProject>>(loadingLayout) {
                    @Override
                    public void onNext(PaginationX<HttpProject> data) {
                        ProListProjectView view = ProListProjectPresenterImpl.this.getView();
                        if (view == null) {
                            return;
                        }
                        view.loadSuccess(data);
                    }

                    @Override
                    public void onError(Throwable error) {
                        // The base error handling runs even when the view is gone; only the view
                        // notification is skipped.
                        super.onError(error);
                        ProListProjectView view = ProListProjectPresenterImpl.this.getView();
                        if (view == null) {
                            return;
                        }
                        view.loadError(error);

                    }
                });
    }

    @Override
    public void loadTeamProjectList(final HashMap<String, Object> params, LoadingLayout loadingLayout, final PullToRefreshExpandableListView lvList) {
        ProjectService.getTeamProjects(params)
                .compose(((ProTeamProjectFragment) getView()).bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<PaginationX<HttpProject>>(loadingLayout) {
                    @Override
                    public void onNext(PaginationX<HttpProject> data) {
                        ProListProjectView view = ProListProjectPresenterImpl.this.getView();
                        if (view == null) {
                            return;
                        }
                        view.loadSuccess(data);
                        // The list is re-enabled only after a result reaches an attached view, on
                        // success and on error alike; if no view is attached, the list's enabled
                        // state is left unchanged.
                        lvList.setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        ProListProjectView view = ProListProjectPresenterImpl.this.getView();
                        if (view == null) {
                            return;
                        }
                        view.loadError(error);
                        lvList.setEnabled(true);
                    }
                });
    }
}
