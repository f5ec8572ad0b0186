/*
 * Builds the work-report filter panel from fixed options only, with no server request. It has a
 * submission-time row and three single-choice label rows for report type, review status and report
 * category. addFilterChildView appends the four child views to llFilter in that order. loadData
 * goes straight to setUpView, which fills the views and ends with buildViewData, so the views must
 * exist before loadData runs.
 */
package com.mirevik.oa.filtermenu3.filter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.donkingliang.labels.LabelsView;
import com.mirevik.oa.filtermenu.menu.FilterOption;
import com.mirevik.oa.filtermenu3.filter.view.LabelFilterView;
import com.mirevik.oa.filtermenu3.filter.view.TimeFilterView;
import com.mirevik.oa.popup.MenuItem;
import com.mirevik.oa.v2.activityui.work.common.WorkReportCategory;
import com.mirevik.oa.v2.activityui.work.common.WorkReportStatus;
import com.mirevik.oa.v2.activityui.work.common.WorkReportType;

import java.util.ArrayList;
import java.util.List;

public class WorkReportFilterDialog extends BaseFilterDialog {
    private TimeFilterView timeFilterView;
    private LabelFilterView labelFilterViewReportType;
    private LabelFilterView labelFilterViewReportStatus;
    private LabelFilterView labelFilterViewReportCategory;

    /**
     * No loading status is set because nothing is fetched, and setUpView runs synchronously here.
     */
    @Override
    protected void loadData() {
        setUpView();
    }

    @Override
    protected void setUpView() {
        List<MenuItem> mTimeItems = new ArrayList<>();
        mTimeItems.add(new MenuItem("提交时间", true));
        timeFilterView.setData(mTimeItems);

        // Each row gets its own list of fixed enum-like options, built anew on every call so
        // nothing accumulates across calls.
        List<FilterOption> mReportType = new ArrayList<>();
        mReportType.add(WorkReportType.SUBMIT_TO_ME);
        mReportType.add(WorkReportType.SUBMIT_BY_ME);
        mReportType.add(WorkReportType.CC_TO_ME);

        // The title strings are the visible row headings, and SINGLE selection allows at most one
        // label per row.
        labelFilterViewReportType.setData("报告类型", mReportType);
        labelFilterViewReportType.setLableType("report_type");
        labelFilterViewReportType.setSelectType(LabelsView.SelectType.SINGLE);

        List<FilterOption> mReportStatus = new ArrayList<>();
        mReportStatus.add(WorkReportStatus.UNREVIEW);
        mReportStatus.add(WorkReportStatus.REVIEWED);

        labelFilterViewReportStatus.setData("报告状态", mReportStatus);
        labelFilterViewReportStatus.setLableType("report_status");
        labelFilterViewReportStatus.setSelectType(LabelsView.SelectType.SINGLE);

        List<FilterOption> mReportCategory = new ArrayList<>();
        mReportCategory.add(WorkReportCategory.DAY_REPORT);
        mReportCategory.add(WorkReportCategory.WEEK_REPORT);
        mReportCategory.add(WorkReportCategory.MONTH_REPORT);

        labelFilterViewReportCategory.setData("报告类别", mReportCategory);
        labelFilterViewReportCategory.setLableType("report_category");
        labelFilterViewReportCategory.setSelectType(LabelsView.SelectType.SINGLE);

        buildViewData();
    }

    @Override
    protected void addFilterChildView() {
        // One LayoutParams instance, full width with wrapped height, is shared by all four
        // children.
        LinearLayout.LayoutParams mWrap = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        timeFilterView = new TimeFilterView(getContext());
        timeFilterView.setLayoutParams(mWrap);
        llFilter.addView(timeFilterView);

        labelFilterViewReportType = new LabelFilterView(getContext());
        labelFilterViewReportType.setLayoutParams(mWrap);
        llFilter.addView(labelFilterViewReportType);

        labelFilterViewReportStatus = new LabelFilterView(getContext());
        labelFilterViewReportStatus.setLayoutParams(mWrap);
        llFilter.addView(labelFilterViewReportStatus);

        labelFilterViewReportCategory = new LabelFilterView(getContext());
        labelFilterViewReportCategory.setLayoutParams(mWrap);
        llFilter.addView(labelFilterViewReportCategory);
    }
}
