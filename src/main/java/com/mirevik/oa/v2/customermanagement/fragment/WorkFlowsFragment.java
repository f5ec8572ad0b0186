package com.mirevik.oa.v2.customermanagement.fragment;

import android.content.Intent;

import com.mirevik.library.view.xrecyclerview.XPagination;
import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.activityui.wfinstance.WfInTypeSelectActivity;
import com.mirevik.oa.v2.activityui.wfinstance.WfinstanceInfoActivity;
import com.mirevik.oa.v2.activityui.wfinstance.bean.ApprovalItemModel;
import com.mirevik.oa.v2.activityui.wfinstance.common.WfInstanceStatus;
import com.mirevik.oa.v2.customermanagement.api.CustomerService;
import com.mirevik.oa.v2.permission.PermissionManager;

import java.util.HashMap;

import io.reactivex.Observable;

/**
 * 客户详情--审批：与本客户关联的审批
 */
public class WorkFlowsFragment extends CustomerRecordListFragment<ApprovalItemModel> {

    public WorkFlowsFragment(Customer customer, Integer index, OnTotalCountChangeListener listener, String title) {
        super(customer, index, listener, title);
    }

    @Override
    protected Observable<XPagination<ApprovalItemModel>> request(HashMap<String, Object> params) {
        // remove takes customerId out of the map, so it travels only as the first argument and not
        // again among the query params. The cast requires the base list to have stored a String
        // there.
        return toXPagination(CustomerService.getRelatedApprovalList((String) params.remove("customerId"), params));
    }

    @Override
    protected int countOf(Customer customer) {
        // A customer without a counter shows zero approvals.
        return customer.counter == null ? 0 : customer.counter.getWfinstanceNum();
    }

    @Override
    protected void bind(RecordHolder holder, ApprovalItemModel item) {
        // The status name and its colour both come from the same WfInstanceStatus looked up by
        // code.
        WfInstanceStatus status = WfInstanceStatus.getByCode(item.status);
        holder.title.setText(item.title);
        holder.status.setText(status.getName());
        holder.status.setTextColor(getResources().getColor(status.getColorRes()));
        // Missing names print as empty. The whole "current approver" part is left out when
        // nextExecutorName is null.
        holder.content.setText("申请人：" + (item.creatorName == null ? "" : item.creatorName)
                + (item.nextExecutorName == null ? "" : "  当前审批人：" + item.nextExecutorName));
        holder.time.setText("提交时间：" + DateTool.getDateTimeFriendly(item.createdAt));
    }

    @Override
    protected void onItemClick(ApprovalItemModel item) {
        Intent intent = new Intent(getActivity(), WfinstanceInfoActivity.class);
        intent.putExtra("extra_id", item.id);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
    }

    @Override
    protected boolean canAdd() {
        // Adding is allowed only when the user holds permission "0204".
        return PermissionManager.getInstance().hasPermission("0204");
    }

    @Override
    protected String addText() {
        return "申请审批";
    }

    @Override
    protected void onAdd() {
        // Starts at type selection. Unlike the visit screen, no customer is passed to the new
        // approval.
        startActivity(new Intent(getActivity(), WfInTypeSelectActivity.class));
    }
}
