/*
 * Presenter contract for the project list screens: one call loads the user's own projects and one
 * loads the team's, each given request parameters and a loading layout, and the team call also
 * takes the pull-to-refresh list.
 */
package com.mirevik.oa.v2.project.presenter;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.pulltorefresh.PullToRefreshExpandableListView;
import com.mirevik.oa.v2.base.mvp.MvpPresenter;
import com.mirevik.oa.v2.project.view.ProListProjectView;

import java.util.HashMap;

public interface ProListProjectPresenter extends MvpPresenter<ProListProjectView> {
    void loadMyProjectList(HashMap<String, Object> params, LoadingLayout loadingLayout);

    void loadTeamProjectList(HashMap<String, Object> params, LoadingLayout loadingLayout, PullToRefreshExpandableListView lvList);
}
