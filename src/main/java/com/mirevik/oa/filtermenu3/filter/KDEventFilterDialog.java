/*
 * Builds an event filter with a start/finish time selector and three single-choice label groups:
 * owning flow, event status and overdue state. addFilterChildView creates the four views in that
 * order. loadData requests flow templates from KDService and calls setUpView only after a non-null
 * list arrives; setUpView fills every view and ends with buildViewData. The status and overdue
 * options are fixed, while the flow options are the server's list plus one local entry.
 */
package com.mirevik.oa.filtermenu3.filter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.donkingliang.labels.LabelsView;
import com.mirevik.oa.filtermenu.menu.FilterOption;
import com.mirevik.oa.filtermenu3.filter.view.LabelFilterView;
import com.mirevik.oa.filtermenu3.filter.view.TimeFilterView;
import com.mirevik.oa.popup.MenuItem;
import com.mirevik.oa.v2.kuaidian.api.KDService;
import com.mirevik.oa.v2.kuaidian.common.EventIsOverDue;
import com.mirevik.oa.v2.kuaidian.common.EventStatus;
import com.mirevik.oa.v2.kuaidian.model.KDFlowTemplateFilterModel;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

import java.util.ArrayList;
import java.util.List;

public class KDEventFilterDialog extends BaseFilterDialog {

    private TimeFilterView timeFilterView;
    private List<KDFlowTemplateFilterModel> flows;
    private LabelFilterView labelFilterViewInFlow;
    public static final String SALEMANAGERFLOWID = "saleManagetFlowId";
    private LabelFilterView labelFilterViewEventStatus;
    private LabelFilterView labelFilterViewIsOverDue;
    private String kdType;

    public KDEventFilterDialog(String kdType) {
        this.kdType = kdType;
    }

    @Override
    protected void loadData() {
        // Status 4 stays until the request answers: 0 after setup, 1 for a null list, 2 on error.
        llLoading.setStatus(4);

        KDService.getFlowTemplateFilter().subscribe(new DefaultLoyoSubscriber<ArrayList<KDFlowTemplateFilterModel>>() {
            @Override
            public void onNext(ArrayList<KDFlowTemplateFilterModel> flowFilters) {
                // Both callbacks check llLoading first and return when it is null, leaving the
                // views untouched.
                if (llLoading == null)
                    return;
                if (flowFilters != null) {
                    // flows is the received list itself, so the entry appended below lands in that
                    // same list.
                    flows = flowFilters;

                    // A local entry with id "1", titled as the sales management rule, is appended,
                    // so it comes last among the flow options.
                    KDFlowTemplateFilterModel model = new KDFlowTemplateFilterModel();
                    model.id = "1";
                    model.title = "销售管理规则";
                    flows.add(model);

                    // setUpView reads flows, which is why it is called only here, after the
                    // assignment.
                    setUpView();
                    llLoading.setStatus(0);
                } else {
                    llLoading.setStatus(1);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (llLoading == null) {
                    return;
                }
                llLoading.setStatus(2);
            }
        });
    }

    @Override
    protected void setUpView() {
        List<MenuItem> menuItems = new ArrayList<>();
        // Tab 1, start time, starts selected; tab 2 filters by completion time.
        menuItems.add(new MenuItem("开始时间", 1, true));
        menuItems.add(new MenuItem("完成时间", 2, false));
        timeFilterView.setData(menuItems);


        // Flow models are copied into a List<FilterOption> so setData can take them.
        List<FilterOption> data = new ArrayList<>();
        for (KDFlowTemplateFilterModel model : flows) {
            data.add(model);
        }
        labelFilterViewInFlow.setData("所属流程", data);
        labelFilterViewInFlow.setLableType("kd_flow_name");


        List<FilterOption> eventStatusData = new ArrayList<>();
        // Four fixed status options in the order doing, finished, not started, stopped.
        eventStatusData.add(EventStatus.DOING);
        eventStatusData.add(EventStatus.FINISH);
        eventStatusData.add(EventStatus.NOTSTART);
        eventStatusData.add(EventStatus.STOP);
        labelFilterViewEventStatus.setData("事件状态", eventStatusData);
        labelFilterViewEventStatus.setLableType("kd_status");


        List<FilterOption> isOverDueData = new ArrayList<>();
        // Two fixed options: overdue and not overdue.
        isOverDueData.add(EventIsOverDue.OVER_DUE);
        isOverDueData.add(EventIsOverDue.NOT_OVER_DUE);
        labelFilterViewIsOverDue.setData("是否逾期", isOverDueData);
        labelFilterViewIsOverDue.setLableType("kd_flow_is_over_due");

        buildViewData();
    }

    @Override
    protected void addFilterChildView() {
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        timeFilterView = new TimeFilterView(getContext());
        timeFilterView.setLayoutParams(llp);
        llFilter.addView(timeFilterView);


        labelFilterViewInFlow = new LabelFilterView(getContext());
        labelFilterViewInFlow.setLayoutParams(llp);
        // Each of the three label groups allows one selection at a time.
        labelFilterViewInFlow.setSelectType(LabelsView.SelectType.SINGLE);
        llFilter.addView(labelFilterViewInFlow);

        labelFilterViewEventStatus = new LabelFilterView(getContext());
        labelFilterViewEventStatus.setLayoutParams(llp);
        labelFilterViewEventStatus.setSelectType(LabelsView.SelectType.SINGLE);
        llFilter.addView(labelFilterViewEventStatus);


        labelFilterViewIsOverDue = new LabelFilterView(getContext());
        labelFilterViewIsOverDue.setLayoutParams(llp);
        labelFilterViewIsOverDue.setSelectType(LabelsView.SelectType.SINGLE);
        llFilter.addView(labelFilterViewIsOverDue);
    }
}
