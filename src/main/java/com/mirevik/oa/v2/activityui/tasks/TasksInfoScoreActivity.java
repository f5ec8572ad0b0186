package com.mirevik.oa.v2.activityui.tasks;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.commonview.SwitchView;
import com.mirevik.oa.v2.activityui.tasks.api.TaskService;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.beans.TaskModel;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

import java.util.HashMap;

import butterknife.ButterKnife;

/**
 * 创建人审核已提交完成的任务：通过（评分 0-100）或不通过（任务回到未完成），可写审核意见。
 * extras：task。成功后 RESULT_OK。
 */
public class TasksInfoScoreActivity extends BaseActivity {

    ImageView imgBack;
    TextView tvBack;
    LinearLayout imgTitleLeft;
    TextView tvTitle1;
    SwitchView taskInfoSwitch;
    EditText etScore;
    LinearLayout tasksInfoSorceview;
    EditText edtContent;
    LinearLayout layoutContent;
    Button btnTaskAgree;
    LinearLayout layoutBtn;

    private TaskModel mTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_score);
        ButterKnife.bind(this);
        mTask = (TaskModel) getIntent().getSerializableExtra("task");
        tvTitle1.setText("审核任务");
        tvBack.setText("返回");
        // The review starts as "pass", so the score field is shown and required unless the switch
        // is turned off.
        taskInfoSwitch.setOpened(true);
        taskInfoSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch is toggled by hand here. The score area is hidden while "fail" is
                // selected, because no score is sent then.
                taskInfoSwitch.setOpened(!taskInfoSwitch.isOpened());
                tasksInfoSorceview.setVisibility(taskInfoSwitch.isOpened() ? View.VISIBLE : View.GONE);
            }
        });
    }

    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_title_left) {
            onBackPressed();
        } else if (id == R.id.btn_task_agree) {
            submit();
        }
    }

    private void submit() {
        // Switch on means pass: a score of 0 to 100 is required and status 3 is sent. Switch off
        // means fail: a comment is required and status 1 is sent, which returns the task to
        // unfinished.
        boolean pass = taskInfoSwitch.isOpened();
        HashMap<String, Object> map = new HashMap<>();
        if (pass) {
            String text = etScore.getText().toString().trim();
            int score;
            try {
                // A blank or non-numeric entry throws here, so it is reported as a missing score.
                score = Integer.parseInt(text);
            } catch (NumberFormatException e) {
                Toast("请输入评分");
                return;
            }
            if (score < 0 || score > 100) {
                Toast("评分为0到100分");
                return;
            }
            map.put("score", score);
        }
        // The comment is sent in both cases. On pass it may be empty.
        String comment = edtContent.getText().toString().trim();
        if (!pass && TextUtils.isEmpty(comment)) {
            Toast("请填写不通过的原因");
            return;
        }
        map.put("status", pass ? 3 : 1);
        map.put("comment", comment);
        // The time is in seconds, not milliseconds.
        map.put("reviewedAt", System.currentTimeMillis() / 1000);
        // Disabled so a second tap cannot send another review while this one runs. It is enabled
        // again only on error.
        btnTaskAgree.setEnabled(false);
        showCommitLoading();
        TaskService.reviewTask(mTask.getId(), map)
                .compose(this.<TaskModel>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<TaskModel>(hud, "审核成功") {
                    @Override
                    public void onNext(TaskModel taskModel) {
                        setResult(RESULT_OK);
                        finishWithDelay();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        btnTaskAgree.setEnabled(true);
                    }
                });
    }
}
