/*
 * Runs a project search screen that either opens the chosen project or returns it to the caller as
 * a result. onCreate reads status, list type and module from the intent before the base search
 * activity sets itself up. The list type picks the search-record category, team or my projects,
 * used for the history fragment and for recorded clicks. getData chooses one of three
 * ProjectService queries from module and type and feeds the page to the base class's success and
 * fail handlers. onBindData fills each row, and onListItemClick either records the project and
 * navigates to it or finishes with it as the result.
 */
package com.mirevik.oa.v2.project.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.searchrecord.SearchRecordFragment;
import com.mirevik.oa.searchrecord.SearchRecordModel;
import com.mirevik.oa.v2.base.BaseSearchActivity;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.project.api.ProjectService;
import com.mirevik.oa.v2.project.model.HttpProject;

import java.util.HashMap;

/**
 * Desc  搜索项目
 */

public class ProjectSearchOrPickerActivity extends BaseSearchActivity<HttpProject> {

    /**
     * 选择项目后的项目id
     */
    public static final String EXTRA_PICKER_ID = "projectId";

    /**
     * 项目状态 过滤
     */
    public static final String EXTRA_STATUS = "extra_status";

    /**
     * 模块 过滤
     */
    public static final String EXTRA_MODULE = "extra_module";

    /**
     * status stays 0 unless the intent supplies EXTRA_STATUS, and only the my-projects query sends
     * it; the team query always sends 0.
     */
    private int status = 0;
    private String module;
    public String searchProjectType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            status = intent.getIntExtra(EXTRA_STATUS, 0);
            searchProjectType = intent.getStringExtra("type");
            // Any type other than "team_project", null included, selects the my-projects record
            // category.
            searchType = TextUtils.equals(searchProjectType, "team_project") ? SearchRecordModel.Type.PROJECT_TEAM : SearchRecordModel.Type.PROJECT_MY;
            module = intent.getStringExtra(EXTRA_MODULE);
        }
        // The format is set before super.onCreate so the base class already has it during its own
        // setup; %d receives the project count.
        paginationX.setSearchBeforeFormat("共%d个项目");
        super.onCreate(savedInstanceState);
        ll_loading.setStatus(0);
    }

    @Override
    protected  void initSearchRecordFragment(){
        mRecordFragment= SearchRecordFragment.newInstance(searchType);
    }

    @Override
    public void onSearchRecordClick(SearchRecordModel searchRecordModel) {
        // cls is the target activity class held by the base class; the record's search id goes
        // under EXTRA_PICKER_ID together with dynamic_add_action 112, the same extras a list click
        // sends.
        Intent intent = new Intent(this, cls);
        intent.putExtra("dynamic_add_action", 112);
        intent.putExtra(ProjectSearchOrPickerActivity.EXTRA_PICKER_ID, searchRecordModel.getSearchId());
        startActivity(intent);
    }

    @Override
    public void getData() {
        // One subscriber serves all three queries, so every branch ends in the same success or
        // fail handling tied to the loading layout.
        DefaultLoyoSubscriber<PaginationX<HttpProject>> mDefaultLoyoSubscriber = new DefaultLoyoSubscriber<PaginationX<HttpProject>>(ll_loading) {
            @Override
            public void onNext(PaginationX<HttpProject> httpProjectPaginationX) {
                success(httpProjectPaginationX);
            }

            @Override
            public void onError(Throwable e) {
                fail(e);
            }
        };
        // With no module the query depends on the list type; with any non-empty module the
        // permission-filtered search runs and the type is ignored.
        if (TextUtils.isEmpty(module) && !TextUtils.equals(module, "project")) {
            // A null or empty type lands here too. The window runs from a fixed start date to now,
            // and both ends are divided by 1000 to turn milliseconds into seconds; for example
            // 1,700,000,000,000 ms becomes an endAt of 1,700,000,000.
            if (TextUtils.equals(searchProjectType, "my_project") || TextUtils.isEmpty(searchProjectType)) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("keyword", strSearch);
                params.put("status", status);
                params.put("type", 0);
                long l2 = System.currentTimeMillis() / 1000;
                params.put("endAt", l2);
                long l = DateTool.getDateStamp("2014-01-01") / 1000;
                params.put("startAt", l);
                params.put("pageIndex", paginationX.getShouldLoadPageIndex());
                params.put("pageSize", paginationX.getPageSize());
                ProjectService.getProjects(params)
                        .compose(bindToLifecycle())
                        .subscribe(mDefaultLoyoSubscriber);
            } else if (TextUtils.equals(searchProjectType, "team_project")) {
                // The team query sends status 0 and empty userId and xpath whatever the intent
                // held; a non-empty type that is neither my nor team project sends no request at
                // all.
                HashMap<String, Object> params = new HashMap<>();
                params.put("pageIndex", paginationX.getShouldLoadPageIndex());
                params.put("pageSize", paginationX.getPageSize());
                params.put("status", 0);
                params.put("userId", "");
                params.put("xpath", "");
                params.put("keyword", strSearch);
                ProjectService.getTeamProjects(params)
                        .compose(bindToLifecycle())
                        .subscribe(mDefaultLoyoSubscriber);
            }
        } else {
            // This query sends the search text under "keyWords", where the other two use
            // "keyword".
            HashMap<String, Object> params = new HashMap<>();
            params.put("module", module);
            params.put("keyWords", strSearch);
            params.put("pageIndex", paginationX.getShouldLoadPageIndex());
            params.put("pageSize", paginationX.getPageSize());
            ProjectService.getPermissionProjects(params)
                    .compose(this.bindToLifecycle())
                    .subscribe(mDefaultLoyoSubscriber);
        }
    }

    @Override
    public void onListItemClick(int position) {
        // position indexes the base class's loaded records directly, so it must match the
        // adapter's row order.
        HttpProject project = paginationX.getRecords().get(position);
        if (jumpNewPage) {
            // The click is saved to search history under the same team or my category chosen in
            // onCreate, so onSearchRecordClick can later reopen the project by its id.
            insert(new SearchRecordModel(project.getId(), project.title, TextUtils.equals(searchProjectType, "team_project") ? SearchRecordModel.Type.PROJECT_TEAM : SearchRecordModel.Type.PROJECT_MY));
            Intent intent = new Intent(this, cls);
            intent.putExtra("dynamic_add_action", 112);
            intent.putExtra(HttpProject.class.getName(), project);
            intent.putExtra(EXTRA_PICKER_ID, project.getId());
            startActivity(intent);
        } else {
            // In picker mode the project goes back as the "data" extra with RESULT_OK, and the
            // screen closes.
            Intent intent = new Intent();
            intent.putExtra("data", project);
            setResult(RESULT_OK, intent);
            finish();
        }

    }


    @Override
    public void onBindData(CommonSearchAdapter.SearchViewHolder holder, HttpProject model, int position) {
        // Null or empty content shows the placeholder text instead.
        holder.content.setText(TextUtils.isEmpty(model.content) ? "无简介" : model.content);
        holder.ack.setVisibility(View.GONE);
        // Only team rows use the time view, to show the managers; in every other case it is
        // hidden.
        if (TextUtils.equals(searchProjectType, "team_project")) {
            holder.time.setText("负责人: " + model.getManagersString());
        } else {
            holder.time.setVisibility(View.GONE);
        }
        holder.title.setText(model.title);
    }

}
