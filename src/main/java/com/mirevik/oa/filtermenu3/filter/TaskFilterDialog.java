/*
 * Builds the task filter panel: a time filter with one creation-time choice, a task-type list and
 * a task-status list. loadData fetches nothing and calls setUpView, which fills all three views
 * and calls buildViewData. Unlike the label views in the other dialogs, these two get their
 * single-choice mode and label type in setUpView, so those settings apply only once setUpView has
 * run.
 */
package com.mirevik.oa.filtermenu3.filter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.donkingliang.labels.LabelsView;
import com.mirevik.oa.filtermenu.menu.FilterOption;
import com.mirevik.oa.filtermenu3.filter.view.LabelFilterView;
import com.mirevik.oa.filtermenu3.filter.view.TimeFilterView;
import com.mirevik.oa.popup.MenuItem;
import com.mirevik.oa.v2.activityui.tasks.common.TaskStatus;
import com.mirevik.oa.v2.activityui.tasks.common.TaskType;

import java.util.ArrayList;
import java.util.List;

public class TaskFilterDialog extends BaseFilterDialog {

    private TimeFilterView timeFilterView;
    private LabelFilterView labelFilterViewTaskType;
    private LabelFilterView labelFilterViewTaskStatus;

    public TaskFilterDialog() {
    }

    @Override
    protected void loadData() {
        // There is no data to fetch, so the views are filled at once.
        setUpView();
    }

    @Override
    protected void setUpView() {
        List<MenuItem> menuItemList = new ArrayList<>();
        menuItemList.add(new MenuItem("创建时间", true));

        timeFilterView.setData(menuItemList);

        // Three type options, in this order: ASSIGN_BY_ME, IN_CHARGE, PARTICIPATE_IN.
        List<FilterOption> categoryOptins = new ArrayList<>();
        categoryOptins.add(TaskType.ASSIGN_BY_ME);
        categoryOptins.add(TaskType.IN_CHARGE);
        categoryOptins.add(TaskType.PARTICIPATE_IN);
        labelFilterViewTaskType.setData("任务类型", categoryOptins);
        // Applied after setData, and applied again on each setUpView call.
        labelFilterViewTaskType.setSelectType(LabelsView.SelectType.SINGLE);
        labelFilterViewTaskType.setLableType("task_type");

        // Three status options, from NOT_FINISHED to FINISHED.
        List<FilterOption> list = new ArrayList<>();
        list.add(TaskStatus.NOT_FINISHED);
        list.add(TaskStatus.WAIT_APPROVE);
        list.add(TaskStatus.FINISHED);
        labelFilterViewTaskStatus.setData("任务状态", list);
        labelFilterViewTaskStatus.setSelectType(LabelsView.SelectType.SINGLE);
        labelFilterViewTaskStatus.setLableType("task_status");

        buildViewData();
    }

    @Override
    protected void addFilterChildView() {
        //初始化时间查询组件，并添加到
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        timeFilterView = new TimeFilterView(getContext());
        timeFilterView.setLayoutParams(layoutParams);
        llFilter.addView(timeFilterView);

        // Created without a select type or label type; setUpView sets both.
        labelFilterViewTaskType = new LabelFilterView(getContext());
        labelFilterViewTaskType.setLayoutParams(layoutParams);
        llFilter.addView(labelFilterViewTaskType);

        labelFilterViewTaskStatus = new LabelFilterView(getContext());
        labelFilterViewTaskStatus.setLayoutParams(layoutParams);
        llFilter.addView(labelFilterViewTaskStatus);
    }

}
