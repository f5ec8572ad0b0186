/*
 * Builds the filter panel for approvals the user submitted, with the same three rows as the
 * approve dialog but with the four SubmitStatus values as states. addFilterChildView appends the
 * time, type and status views to llFilter. loadData fetches the form list and calls setUpView only
 * when at least one form comes back. setUpView then fills the views and finishes with
 * buildViewData, reading mBizForms and the views created earlier.
 */
package com.mirevik.oa.filtermenu3.filter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.donkingliang.labels.LabelsView;
import com.mirevik.oa.filtermenu.menu.FilterOption;
import com.mirevik.oa.filtermenu3.filter.view.LabelFilterView;
import com.mirevik.oa.filtermenu3.filter.view.TimeFilterView;
import com.mirevik.oa.popup.MenuItem;
import com.mirevik.oa.v2.activityui.wfinstance.api.WfinstanceService;
import com.mirevik.oa.v2.activityui.wfinstance.bean.BizForm;
import com.mirevik.oa.v2.activityui.wfinstance.common.SubmitStatus;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WfinstanceSubmitFilterDialog extends BaseFilterDialog {
    private TimeFilterView timeFilterView;
    private LabelFilterView labelFilterViewWfType;
    private LabelFilterView labelFilterViewWfStatus;

    /**
     * Holds the records from the latest response. setUpView runs only after this is confirmed
     * non-null and non-empty.
     */
    private List<BizForm> mBizForms;
    private List<FilterOption> mWfStatus;

    @Override
    protected void loadData() {
        HashMap<String, Object> vParams = new HashMap<>();
        // Only the first page is requested, which caps the type row at 500 forms.
        vParams.put("pageIndex", 1);
        vParams.put("pageSize", 500);

        // 4: loading
        llLoading.setStatus(4);

        WfinstanceService.getWfBizForms(vParams).subscribe(new DefaultLoyoSubscriber<PaginationX<BizForm>>() {
            @Override
            public void onNext(PaginationX<BizForm> result) {
                // If llLoading is null when the response arrives, the callback returns without
                // changing status or views.
                if (WfinstanceSubmitFilterDialog.this.llLoading == null) {
                    return;
                }

                // A null response and a null or empty records list all end in status 2, so
                // setUpView never runs without at least one form. This differs from the approve
                // dialog, which treats an empty list as success.
                if (result != null) {
                    mBizForms = result.getRecords();

                    if (mBizForms != null && !mBizForms.isEmpty()) {
                        // 0: success, 2: no data
                        WfinstanceSubmitFilterDialog.this.llLoading.setStatus(0);
                        setUpView();
                    } else {
                        WfinstanceSubmitFilterDialog.this.llLoading.setStatus(2);
                    }
                } else {
                    WfinstanceSubmitFilterDialog.this.llLoading.setStatus(2);
                }
            }
        });
    }

    @Override
    protected void setUpView() {
        List<MenuItem> mTimeItems = new ArrayList<>();
        mTimeItems.add(new MenuItem("提交时间", true));
        timeFilterView.setData(mTimeItems);

        // The forms are copied element by element because a List<BizForm> is not assignable to
        // List<FilterOption>, though each BizForm is a FilterOption.
        List<FilterOption> mWfType = new ArrayList<>(mBizForms.size());
        for (BizForm b : mBizForms) {
            mWfType.add(b);
        }

        labelFilterViewWfType.setData("审批类别", mWfType);
        labelFilterViewWfType.setLableType("wf_type");
        labelFilterViewWfType.setSelectType(LabelsView.SelectType.SINGLE);

        // A fresh list on each call keeps repeated setUpView runs from accumulating duplicate
        // states.
        mWfStatus = new ArrayList<>();
        mWfStatus.add(SubmitStatus.WAIT_APPROVE);
        mWfStatus.add(SubmitStatus.APPROVING);
        mWfStatus.add(SubmitStatus.UNAPPROVED);
        mWfStatus.add(SubmitStatus.APPROVED);

        labelFilterViewWfStatus.setData("审批状态", mWfStatus);
        labelFilterViewWfStatus.setLableType("wf_status");
        labelFilterViewWfStatus.setSelectType(LabelsView.SelectType.SINGLE);

        buildViewData();
    }

    @Override
    protected void addFilterChildView() {
        // A single LayoutParams object, full width with wrapped height, is reused for every child
        // view.
        LinearLayout.LayoutParams mWrap = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        timeFilterView = new TimeFilterView(getContext());
        timeFilterView.setLayoutParams(mWrap);
        llFilter.addView(timeFilterView);

        labelFilterViewWfType = new LabelFilterView(getContext());
        labelFilterViewWfType.setLayoutParams(mWrap);
        llFilter.addView(labelFilterViewWfType);

        labelFilterViewWfStatus = new LabelFilterView(getContext());
        labelFilterViewWfStatus.setLayoutParams(mWrap);
        llFilter.addView(labelFilterViewWfStatus);
    }
}
