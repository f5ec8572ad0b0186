package com.mirevik.oa.v2.activityui.work;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.searchrecord.SearchRecordFragment;
import com.mirevik.oa.searchrecord.SearchRecordModel;
import com.mirevik.oa.v2.activityui.work.api.WorkReportService;
import com.mirevik.oa.v2.base.BaseSearchActivity;
import com.mirevik.oa.v2.beans.WorkReportRecord;

import java.util.HashMap;

/**
 * 搜索工作报告（标题/内容），点结果打开报告详情并记入搜索历史
 */
public class WorkReportsSearchActivity extends BaseSearchActivity<WorkReportRecord> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set ahead of super.onCreate, so they are in place for anything the base set-up reads.
        searchType = SearchRecordModel.Type.REPORT;
        // %d takes a count, e.g. 12 gives "共12个报告".
        paginationX.setSearchBeforeFormat("共%d个报告");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initSearchRecordFragment() {
        mRecordFragment = SearchRecordFragment.newInstance(searchType);
    }

    @Override
    public void onSearchRecordClick(SearchRecordModel record) {
        openReport(record.getSearchId());
    }

    @Override
    public void getData() {
        // The search text goes under keyword, one of the list query parameters in
        // IWorkReport.getWorkReports.
        HashMap<String, Object> map = pageParams("keyword");
        load(WorkReportService.getWorkReportsData(map));
    }

    @Override
    public void onBindData(CommonSearchAdapter.SearchViewHolder holder, WorkReportRecord item, int position) {
        // A null creatorName shows as an empty string rather than "null".
        holder.title.setText(item.title + (item.isDelayed ? " (补签)" : ""));
        holder.content.setText("提交人: " + (item.creatorName == null ? "" : item.creatorName) + "  " + item.getOrderStr());
        holder.time.setText("提交时间: " + DateTool.getDateTimeFriendly(item.createdAt));
        // The unread mark shows only while viewed is false.
        holder.ack.setVisibility(item.viewed ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onListItemClick(int position) {
        WorkReportRecord report = paginationX.getRecords().get(position);
        // Saved to history before opening, so onSearchRecordClick can reopen the report by its id.
        insert(new SearchRecordModel(report.getId(), report.title, SearchRecordModel.Type.REPORT));
        openReport(report.getId());
    }

    private void openReport(String id) {
        Intent intent = new Intent(this, WorkReportsInfoActivity.class);
        intent.putExtra("extra_id", id);
        startActivity(intent);
    }
}
