package com.mirevik.oa.v2.activityui.tasks;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirevik.oa.pulltorefresh.PullToRefreshBase;
import com.mirevik.oa.pulltorefresh.PullToRefreshListView;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.tasks.api.TaskService;
import com.mirevik.oa.v2.activityui.tasks.bean.ChildTask;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.beans.TaskModel;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

import java.util.ArrayList;
import java.util.HashMap;

import butterknife.ButterKnife;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * 子任务管理：列出任务的全部子任务，勾选完成，点开编辑，长按删除，右上角新建。
 * extras：task 所属任务。有改动时 RESULT_OK。
 */
public class ChildTaskMnageActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {

    RelativeLayout imgTitleLeft;
    TextView tvChildTaskTitle;
    ImageView ivChildTaskAdd;
    PullToRefreshListView lvChildTask;

    private TaskModel mTask;
    /**
     * True only while the parent task is unfinished (status 3 means finished) and the current user
     * created it or is responsible for it. It decides adding, deleting and editing of every child.
     */
    private boolean canManage;
    private final ArrayList<ChildTask> childTasks = new ArrayList<>();
    private final ChildAdapter adapter = new ChildAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_task_manage);
        ButterKnife.bind(this);
        // The "task" extra is required, because the status check below reads it directly.
        mTask = (TaskModel) getIntent().getSerializableExtra("task");
        canManage = mTask.status != 3
                && ((mTask.creator != null && mTask.creator.isCurrentUser())
                || (mTask.getResponsiblePerson() != null && mTask.getResponsiblePerson().isCurrentUser()));
        tvChildTaskTitle.setText("子任务");
        ivChildTaskAdd.setVisibility(canManage ? View.VISIBLE : View.GONE);
        lvChildTask.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        lvChildTask.setOnRefreshListener(this);
        lvChildTask.setAdapter(adapter);
        getData();
    }

    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("taskId", mTask.getId());
        map.put("pageIndex", 1);
        // Only the first page of 100 is fetched, so the list and the count in the title cover at
        // most 100 children.
        map.put("pageSize", 100);
        TaskService.getChildTasks(map)
                .compose(this.<PaginationX<ChildTask>>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<PaginationX<ChildTask>>() {
                    @Override
                    public void onNext(PaginationX<ChildTask> data) {
                        lvChildTask.onRefreshComplete();
                        // Each load replaces the whole list. A null record list leaves it empty,
                        // and the title then reads "子任务 (0)".
                        childTasks.clear();
                        if (data.getRecords() != null) {
                            childTasks.addAll(data.getRecords());
                        }
                        tvChildTaskTitle.setText("子任务 (" + childTasks.size() + ")");
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The pull indicator is also ended on failure, otherwise the list would
                        // stay in the refreshing state.
                        lvChildTask.onRefreshComplete();
                    }
                });
    }

    private boolean canEdit(ChildTask child) {
        // Besides managers, the person responsible for a single child may tick or edit that child,
        // but only while the parent task is unfinished.
        return canManage || (mTask.status != 3 && child.responsiblePerson != null && child.responsiblePerson.isCurrentUser());
    }

    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.imgTitleLeft) {
            onBackPressed();
        } else if (id == R.id.iv_child_task_add) {
            Intent intent = new Intent(this, ChildTaskAddActivity.class);
            intent.putExtra("task", mTask);
            // This is always editable, because the add button is shown only when canManage is
            // true.
            intent.putExtra("editable", true);
            startActivityForResult(intent, TasksInfoActivity.REQUEST_CHILD_ADD);
        }
    }

    private void setStatus(ChildTask child, boolean finished) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("status", finished ? 1 : 0);
        showCommitLoading();
        TaskService.updateChildTask(child.id, map)
                .compose(this.<ChildTask>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<ChildTask>(hud) {
                    @Override
                    public void onNext(ChildTask childTask) {
                        // Setting the result makes the detail screen reload its child list when
                        // this screen closes.
                        setResult(RESULT_OK);
                        getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The model still holds the old state, so rebinding puts the checkbox back
                        // where it was.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void confirmDelete(final ChildTask child) {
        sweetAlertDialogView.confirm("提示", "确认删除子任务\"" + child.content + "\"吗？", () -> {
            showCommitLoading();
            TaskService.deleteChildTask(child.id)
                    .compose(ChildTaskMnageActivity.this.<Object>bindToLifecycle())
                    .subscribe(new DefaultLoyoSubscriber<Object>(hud) {
                        @Override
                        public void onNext(Object o) {
                            setResult(RESULT_OK);
                            getData();
                        }
                    });
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The list only allows pull-down, so a pull-up just clears the indicator.
        lvChildTask.onRefreshComplete();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A change saved in the child editor is passed up as RESULT_OK before the list reloads.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            getData();
        }
    }

    private class ChildAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return childTasks.size();
        }

        @Override
        public Object getItem(int position) {
            return childTasks.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(ChildTaskMnageActivity.this).inflate(R.layout.item_task_child, parent, false);
            }
            final ChildTask child = childTasks.get(position);
            CheckBox cb = (CheckBox) convertView.findViewById(R.id.cb);
            ((TextView) convertView.findViewById(R.id.tv_child_content)).setText(child.content);
            ((TextView) convertView.findViewById(R.id.tv_child_responsible)).setText(
                    child.responsiblePerson == null ? "" : child.responsiblePerson.getRealname());
            // Rows are recycled. Without clearing the listener, setChecked below would fire the
            // previous row's listener and send a status update for the wrong child.
            cb.setOnCheckedChangeListener(null);
            cb.setChecked(child.isFinished());
            cb.setEnabled(canEdit(child));
            cb.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
                    setStatus(child, isChecked);
                }
            });
            View info = convertView.findViewById(R.id.item_childtask_info);
            info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ChildTaskMnageActivity.this, ChildTaskAddActivity.class);
                    intent.putExtra("task", mTask);
                    intent.putExtra("childTask", child);
                    intent.putExtra("editable", canEdit(child));
                    startActivityForResult(intent, TasksInfoActivity.REQUEST_CHILD_ADD);
                }
            });
            // Without manage rights a long press does nothing. Returning true consumes the press,
            // so the click handler does not also open the editor.
            info.setOnLongClickListener(canManage ? new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    confirmDelete(child);
                    return true;
                }
            } : null);
            return convertView;
        }
    }
}
