/*
 * Builds the filter panel for flow lists. It holds a time filter, a single-choice flow-name list
 * fetched from KDService, and a single-choice status list. A single-choice trigger-mode list is
 * added only when kdType is KEY_MY_ORGANIZATION or KEY_ALL_FLOW. kdType travels in the argument
 * bundle set by newInstance and is read in onCreateView. addFilterChildView creates the child
 * views; loadData fetches flow templates and, when it gets a non-null list, calls setUpView to
 * fill those views and then buildViewData. setUpView uses every child view, so it must run after
 * addFilterChildView, and both methods must use the same kdType test for the trigger-mode view.
 */
package com.mirevik.oa.filtermenu3.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.donkingliang.labels.LabelsView;
import com.mirevik.oa.filtermenu.menu.FilterOption;
import com.mirevik.oa.filtermenu3.filter.view.LabelFilterView;
import com.mirevik.oa.filtermenu3.filter.view.TimeFilterView;
import com.mirevik.oa.popup.MenuItem;
import com.mirevik.oa.v2.kuaidian.api.KDService;
import com.mirevik.oa.v2.kuaidian.common.FlowStatus;
import com.mirevik.oa.v2.kuaidian.common.FlowTrigMode;
import com.mirevik.oa.v2.kuaidian.model.KDFlowTemplateFilterModel;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc 搜索过滤器
 */
public class KDFlowFilterDialog extends BaseFilterDialog {

    //我发起的
    public static final int KEY_MY_LUANCH = 1;
    //我执行的事件
    public static final int KEY_MY_EXECUTE_EVENT = 2;
    //我执行的流程
    public static final int KEY_MY_EXECUTE_FLOW = 3;
    //全部流程
    public static final int KEY_ALL_FLOW = 4;
    //我的可见范围
    public static final int KEY_MY_ORGANIZATION = 0;

    /**
     * Id given to the extra flow entry that loadData appends for KEY_MY_EXECUTE_FLOW; the value is
     * used as it stands.
     */
    public static final String SALEMANAGERFLOWID="1";

    /**
     * Create the dialog through this factory, because onCreateView calls
     * getArguments().getInt("kdType") and so needs the bundle stored here.
     */
    public static KDFlowFilterDialog newInstance(int kdType) {
        Bundle args = new Bundle();
        args.putInt("kdType", kdType);
        KDFlowFilterDialog fragment = new KDFlowFilterDialog();
        fragment.setArguments(args);
        return fragment;
    }


    //流程名称组件
    private LabelFilterView labelFilterViewInFlow;
    //流程状态选择
    private LabelFilterView labelFilterViewFlowStatus;


    //触发方式
    private LabelFilterView labelFilterViewTrigMode;
    //时间查询
    private TimeFilterView timeFilterView;

    //流程对象集合
    private List<KDFlowTemplateFilterModel> flows;

    //快点的场景
    private int kdType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // kdType is read before delegating to the base class, so it already holds the argument
        // value if addFilterChildView or setUpView run during view creation. A bundle without the
        // key gives 0, which equals KEY_MY_ORGANIZATION.
        kdType=getArguments().getInt("kdType");
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    protected void loadData() {

        // Status 4 stays until the callback replaces it: 0 when data arrives, 1 when the list is
        // null, 2 on error.
        llLoading.setStatus(4);
        KDService.getFlowTemplateFilter().subscribe(new DefaultLoyoSubscriber<ArrayList<KDFlowTemplateFilterModel>>() {
            @Override
            public void onNext(ArrayList<KDFlowTemplateFilterModel> data) {
                if (llLoading == null) return;

                if (data != null) {
                    // The service's list is kept itself, so the entry appended below goes into
                    // that same list.
                    flows = data;
                    // Only the execute-flow scene gets the extra entry, placed after the fetched
                    // templates; for example, three fetched templates give four flow-name labels.
                    if (kdType == KEY_MY_EXECUTE_FLOW){
                        KDFlowTemplateFilterModel kdFlowTemplateCategoryModel=new KDFlowTemplateFilterModel();
                        kdFlowTemplateCategoryModel.id=SALEMANAGERFLOWID;
                        kdFlowTemplateCategoryModel.title="销售管理规则";
                        flows.add(kdFlowTemplateCategoryModel);
                    }


                    setUpView();
                    llLoading.setStatus(0);
                    return ;
                }
                llLoading.setStatus(1);
            }

            @Override
            public void onError(Throwable e) {
                if (llLoading == null) return;
                llLoading.setStatus(2);
            }
        });
    }

    @Override
    protected void setUpView() {
        List<MenuItem> menuItemList = new ArrayList<>();
        menuItemList.add(new MenuItem("开始时间", 1, true));
        menuItemList.add(new MenuItem("完成时间", 2, false));
        timeFilterView.setData(menuItemList);


        //参与流程
        List<FilterOption> flowsOptions = new ArrayList<>();
        // The copy goes element by element because a List<KDFlowTemplateFilterModel> cannot be
        // passed where a List<FilterOption> is expected, even though each model is a FilterOption.
        for (KDFlowTemplateFilterModel option : flows) {
            flowsOptions.add(option);
        }
        labelFilterViewInFlow.setData("流程名称", flowsOptions);
        labelFilterViewInFlow.setLableType("kd_flow_name");

        //流程状态
        List<FilterOption> flowStatusOptions = new ArrayList<>();
        flowStatusOptions.add(FlowStatus.ASSIGNMENT);
        flowStatusOptions.add(FlowStatus.DOING);
        flowStatusOptions.add(FlowStatus.MAKESURE);
        flowStatusOptions.add(FlowStatus.FINISH);
        flowStatusOptions.add(FlowStatus.STOP);
        labelFilterViewFlowStatus.setData("流程状态", flowStatusOptions);
        labelFilterViewFlowStatus.setLableType("kd_status");

        //触发方式
        if(kdType==KEY_MY_ORGANIZATION||kdType==KEY_ALL_FLOW){
            List<FilterOption> flowTrigModelList = new ArrayList<>();
            flowTrigModelList.add(FlowTrigMode.TRIG_BY_AUTO);
            flowTrigModelList.add(FlowTrigMode.TRIG_BY_PERSON);
            labelFilterViewTrigMode.setData("触发方式", flowTrigModelList);
            labelFilterViewTrigMode.setLableType("kd_flow_trig_mode");
        }
        buildViewData();
    }

    @Override
    protected void addFilterChildView() {
        //时间查询
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        timeFilterView = new TimeFilterView(getContext());
        timeFilterView.setLayoutParams(layoutParams);
        llFilter.addView(timeFilterView);


        //添加流程名称组件
        labelFilterViewInFlow = new LabelFilterView(getContext());
        labelFilterViewInFlow.setLayoutParams(layoutParams);
        labelFilterViewInFlow.setSelectType(LabelsView.SelectType.SINGLE);
        llFilter.addView(labelFilterViewInFlow);

        //添加流程状态
        labelFilterViewFlowStatus = new LabelFilterView(getContext());
        labelFilterViewFlowStatus.setLayoutParams(layoutParams);
        labelFilterViewFlowStatus.setSelectType(LabelsView.SelectType.SINGLE);
        llFilter.addView(labelFilterViewFlowStatus);

        //触发模式
        if(kdType==KEY_MY_ORGANIZATION||kdType==KEY_ALL_FLOW){
            labelFilterViewTrigMode = new LabelFilterView(getContext());
            labelFilterViewTrigMode.setLayoutParams(layoutParams);
            labelFilterViewTrigMode.setSelectType(LabelsView.SelectType.SINGLE);
            llFilter.addView(labelFilterViewTrigMode);
        }
    }


}
