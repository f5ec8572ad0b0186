package com.mirevik.oa.v2.customermanagement.fragment;

import android.content.Intent;

import com.mirevik.library.view.xrecyclerview.XPagination;
import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.activityui.tasks.TasksAddOrEditActivity;
import com.mirevik.oa.v2.activityui.tasks.TasksInfoActivity;
import com.mirevik.oa.v2.activityui.tasks.api.TaskService;
import com.mirevik.oa.v2.beans.TaskRecord;
import com.mirevik.oa.v2.permission.PermissionManager;

import java.util.HashMap;

import io.reactivex.Observable;

/**
 * 客户详情--任务
 */
public class TasksFragment extends CustomerRecordListFragment<TaskRecord> {

    public TasksFragment(Customer customer, Integer index, OnTotalCountChangeListener listener, String title) {
        super(customer, index, listener, title);
    }

    @Override
    protected Observable<XPagination<TaskRecord>> request(HashMap<String, Object> params) {
        // The params map is passed on unchanged, and the task list is converted to an XPagination.
        return toXPagination(TaskService.getTasksData(params));
    }

    @Override
    protected int countOf(Customer customer) {
        // The total count comes from the customer's counter and is 0 when there is no counter.
        return customer.counter == null ? 0 : customer.counter.getTaskNum();
    }

    @Override
    protected void bind(RecordHolder holder, TaskRecord item) {
        holder.title.setText(item.title);
        holder.status.setText(item.getOrderStr());
        // A null creator name shows an empty name after the label.
        holder.content.setText("分派人：" + (item.creatorName == null ? "" : item.creatorName));
        holder.time.setText("截止时间：" + DateTool.getDateTimeFriendly(item.planendAt));
    }

    @Override
    protected void onItemClick(TaskRecord item) {
        Intent intent = new Intent(getActivity(), TasksInfoActivity.class);
        intent.putExtra("extra_id", item.getId());
        // A task not yet viewed opens with is_update set to true. A task already viewed opens
        // without that extra.
        if (!item.viewed) {
            intent.putExtra("is_update", true);
        }
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
    }

    @Override
    protected boolean canAdd() {
        // Adding is allowed only with permission "0202".
        return PermissionManager.getInstance().hasPermission("0202");
    }

    @Override
    protected String addText() {
        return "新建任务";
    }

    @Override
    protected void onAdd() {
        createNewTask();
    }

    /**
     * 新建任务，关联本客户
     */
    void createNewTask() {
        Intent intent = new Intent(getActivity(), TasksAddOrEditActivity.class);
        // The add_from_customer type, together with this customer's id and name, ties the new task
        // to this customer.
        intent.putExtra("type", TasksAddOrEditActivity.TYPE.add_from_customer);
        intent.putExtra("extra_id", customer.getId());
        intent.putExtra("extra_name", customer.name);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
    }
}
