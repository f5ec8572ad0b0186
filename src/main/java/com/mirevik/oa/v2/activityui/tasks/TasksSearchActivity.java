package com.mirevik.oa.v2.activityui.tasks;

import android.content.Intent;
import android.os.Bundle;

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.searchrecord.SearchRecordFragment;
import com.mirevik.oa.searchrecord.SearchRecordModel;
import com.mirevik.oa.v2.base.BaseSearchActivity;
import com.mirevik.oa.v2.beans.TaskRecord;
import com.mirevik.oa.v2.activityui.tasks.api.TaskService;

import java.util.HashMap;

/**
 * 搜索任务（标题/内容），点结果打开任务详情并记入搜索历史
 */
public class TasksSearchActivity extends BaseSearchActivity<TaskRecord> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both are set before super.onCreate. initSearchRecordFragment builds the history list
        // from searchType.
        searchType = SearchRecordModel.Type.TASK;
        // %d takes the result count, e.g. 12 gives "共12个任务".
        paginationX.setSearchBeforeFormat("共%d个任务");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initSearchRecordFragment() {
        mRecordFragment = SearchRecordFragment.newInstance(searchType);
    }

    @Override
    public void onSearchRecordClick(SearchRecordModel record) {
        // A history entry keeps the task id, so tapping it opens the task directly without
        // searching again.
        openTask(record.getSearchId());
    }

    @Override
    public void getData() {
        HashMap<String, Object> map = pageParams("keyword");
        load(TaskService.getTasksData(map));
    }

    @Override
    public void onBindData(CommonSearchAdapter.SearchViewHolder holder, TaskRecord item, int position) {
        holder.title.setText(item.title);
        // A null creator shows as an empty name rather than "null".
        holder.content.setText("分派人: " + (item.creatorName == null ? "" : item.creatorName) + "  " + item.getOrderStr());
        holder.time.setText("任务截止时间: " + DateTool.getDateTimeFriendly(item.planendAt));
        // The ack marker is shown only for tasks not yet viewed.
        holder.ack.setVisibility(item.viewed ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    @Override
    public void onListItemClick(int position) {
        TaskRecord task = paginationX.getRecords().get(position);
        // Saved to history before opening, keyed by task id with the title as its label.
        insert(new SearchRecordModel(task.getId(), task.title, SearchRecordModel.Type.TASK));
        openTask(task.getId());
    }

    private void openTask(String id) {
        Intent intent = new Intent(this, TasksInfoActivity.class);
        intent.putExtra("extra_id", id);
        startActivity(intent);
    }
}
