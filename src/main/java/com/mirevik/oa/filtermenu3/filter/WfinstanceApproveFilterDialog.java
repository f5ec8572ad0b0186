/*
 * Builds the filter panel for approvals waiting on the user. It has three rows: a submission-time
 * row, a single-choice row of form types fetched from the server, and a single-choice row of four
 * fixed ApproveStatus values. addFilterChildView creates the three child views and appends them to
 * llFilter. loadData shows the loading state, requests the form list and, once records arrive,
 * calls setUpView, which fills those views and ends with buildViewData. So setUpView depends on
 * addFilterChildView having run first and on mBizForms already being set.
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
import com.mirevik.oa.v2.activityui.wfinstance.common.ApproveStatus;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WfinstanceApproveFilterDialog extends BaseFilterDialog {
    private TimeFilterView timeFilterView;
    private LabelFilterView labelFilterViewWfType;
    private LabelFilterView labelFilterViewWfStatus;

    /**
     * Holds the records from the most recent form-list response. It is null until onNext runs, and
     * setUpView reads it without a null check.
     */
    private List<BizForm> mBizForms;
    private List<FilterOption> mWfStatus;

    @Override
    protected void loadData() {
        // 4: loading
        llLoading.setStatus(4);
        HashMap<String, Object> vParams = new HashMap<>();
        // Only page 1 is requested, so at most 2000 forms become type labels, and later pages are
        // never fetched.
        vParams.put("pageIndex", 1);
        vParams.put("pageSize", 2000);

        WfinstanceService.getWfBizForms(vParams).subscribe(new DefaultLoyoSubscriber<PaginationX<BizForm>>(llLoading) {
            @Override
            public void onNext(PaginationX<BizForm> result) {
                // If llLoading is null when the response arrives, neither the status nor the views
                // are touched.
                if (WfinstanceApproveFilterDialog.this.llLoading == null) {
                    return;
                }

                mBizForms = result.records;

                // A null records list shows the empty state. An empty but non-null list still
                // counts as success and yields a type row with no labels.
                if (mBizForms != null) {
                    // 0: success, 1: empty
                    WfinstanceApproveFilterDialog.this.llLoading.setStatus(0);
                    setUpView();
                } else {
                    WfinstanceApproveFilterDialog.this.llLoading.setStatus(1);
                }
            }
        });
    }

    @Override
    protected void setUpView() {
        List<MenuItem> mTimeItems = new ArrayList<>();
        mTimeItems.add(new MenuItem("提交时间", true));
        timeFilterView.setData(mTimeItems);

        // BizForm values are copied one by one because a List<BizForm> cannot be passed where a
        // List<FilterOption> is expected, even though each BizForm is a FilterOption.
        List<FilterOption> mWfType = new ArrayList<>(mBizForms.size());
        for (BizForm b : mBizForms) {
            mWfType.add(b);
        }

        labelFilterViewWfType.setData("审批类别", mWfType);
        labelFilterViewWfType.setLableType("wf_type");
        labelFilterViewWfType.setSelectType(LabelsView.SelectType.SINGLE);

        // The list is rebuilt on every call, so running setUpView again does not add duplicate
        // states.
        mWfStatus = new ArrayList<>();
        mWfStatus.add(ApproveStatus.WAIT_APPROVE);
        mWfStatus.add(ApproveStatus.BEFORE_ME);
        mWfStatus.add(ApproveStatus.APPROVED_BY_ME);
        mWfStatus.add(ApproveStatus.REJECTED_BY_ME);

        labelFilterViewWfStatus.setData("审批状态", mWfStatus);
        labelFilterViewWfStatus.setLableType("wf_status");
        labelFilterViewWfStatus.setSelectType(LabelsView.SelectType.SINGLE);

        buildViewData();
    }

    @Override
    protected void addFilterChildView() {
        // One LayoutParams instance, full width with wrapped height, is shared by all three
        // children, which are appended to llFilter in this order.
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
