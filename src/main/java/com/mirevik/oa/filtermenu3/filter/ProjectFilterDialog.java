/*
 * Builds the project filter panel: a time filter with a single creation-time choice, a
 * project-type list shown only when proType is 0, and a two-option project-status list. loadData
 * fetches nothing and goes straight to setUpView, which fills the views made by addFilterChildView
 * and calls buildViewData.
 */
package com.mirevik.oa.filtermenu3.filter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.donkingliang.labels.LabelsView;
import com.mirevik.oa.filtermenu.menu.FilterOption;
import com.mirevik.oa.filtermenu3.filter.view.LabelFilterView;
import com.mirevik.oa.filtermenu3.filter.view.TimeFilterView;
import com.mirevik.oa.popup.MenuItem;
import com.mirevik.oa.v2.project.common.ProjectStatus;
import com.mirevik.oa.v2.project.common.ProjectType;

import java.util.ArrayList;
import java.util.List;

public class ProjectFilterDialog extends BaseFilterDialog {

    private TimeFilterView timeFilterView;
    private LabelFilterView labelFilterViewProjectType;
    private LabelFilterView labelFilterViewProjectStatus;

    /**
     * Set by the constructor; 0 is the only value that adds the project-type filter.
     */
    private int proType = -1;

    /**
     * proType must be given here because both addFilterChildView and setUpView test it.
     */
    public ProjectFilterDialog(int type) {
        this.proType = type;
    }

    @Override
    protected void loadData() {
        setUpView();
    }

    @Override
    protected void setUpView() {
        List<MenuItem> menuItemList = new ArrayList<>();
        menuItemList.add(new MenuItem("创建时间", true));

        timeFilterView.setData(menuItemList);

        // This test must match the one in addFilterChildView, because labelFilterViewProjectType
        // is created only when proType is 0 and stays null otherwise.
        if (proType == 0) {
            List<FilterOption> categoryOptins = new ArrayList<>();
            categoryOptins.add(ProjectType.PARTICIPATE_IN);
            categoryOptins.add(ProjectType.CREATE_BY_ME);
            categoryOptins.add(ProjectType.IN_CHARGE);
            labelFilterViewProjectType.setData("项目类型", categoryOptins);
        }

        // Status options are the same for every proType: IN_PROCESS, then TERMINATED.
        List<FilterOption> list = new ArrayList<>();
        list.add(ProjectStatus.IN_PROCESS);
        list.add(ProjectStatus.TERMINATED);
        labelFilterViewProjectStatus.setData("项目状态", list);
        buildViewData();
    }

    @Override
    protected void addFilterChildView() {
        //初始化时间查询组件，并添加到
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        timeFilterView = new TimeFilterView(getContext());
        timeFilterView.setLayoutParams(layoutParams);
        llFilter.addView(timeFilterView);

        if (proType == 0) {
            labelFilterViewProjectType = new LabelFilterView(getContext());
            labelFilterViewProjectType.setLayoutParams(layoutParams);
            labelFilterViewProjectType.setSelectType(LabelsView.SelectType.SINGLE);
            labelFilterViewProjectType.setLableType("project_type");
            llFilter.addView(labelFilterViewProjectType);
        }

        // Unlike the type view, the status view is always added, and it comes after the optional
        // type view.
        labelFilterViewProjectStatus = new LabelFilterView(getContext());
        labelFilterViewProjectStatus.setLayoutParams(layoutParams);
        labelFilterViewProjectStatus.setSelectType(LabelsView.SelectType.SINGLE);
        labelFilterViewProjectStatus.setLableType("project_status");
        llFilter.addView(labelFilterViewProjectStatus);
    }

}
