package com.mirevik.oa.v2.activityui.work;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.upload.FormPhotos;
import com.mirevik.oa.upload.view.ImageUploadGridView;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.contact2.event.ContactSureChooseEvent;
import com.mirevik.oa.v2.activityui.contact2.model.ContactChoosedModel;
import com.mirevik.oa.v2.activityui.contact2.util.ContactPickManager;
import com.mirevik.oa.v2.activityui.work.api.WorkReportService;
import com.mirevik.oa.v2.activityui.work.bean.Reviewer;
import com.mirevik.oa.v2.activityui.work.event.WorkReportRushEvent;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.beans.Members;
import com.mirevik.oa.v2.beans.OrganizationalMember;
import com.mirevik.oa.v2.beans.WorkReport;
import com.mirevik.oa.v2.common.UserManager;
import com.mirevik.oa.v2.common.compat.Compat;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.db.bean.DBUser;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.project.activity.ProjectSearchOrPickerActivity;
import com.mirevik.oa.v2.project.model.HttpProject;
import com.mirevik.oa.v2.tool.StringUtil;

import java.util.Calendar;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

/**
 * 提交（新建）、编辑或复制工作报告：日报/周报/月报及其日期、内容、图片、点评人、抄送人、所属项目。
 * extras：type 1 新建、2 编辑、3 复制；data 编辑或复制的报告。
 */
public class WorkReportAddActivity extends BaseActivity {

    /**
     * Values of the type extra. Edit updates the given report, while add and copy both create a
     * new one.
     */
    public static final int TYPE_ADD = 1;
    public static final int TYPE_EDIT = 2;
    public static final int TYPE_COPY = 3;
    private static final int REQUEST_PROJECT = 312;

    private int mType;
    private WorkReport mReport;

    private TextView tvTitle;
    private TextView tvDate;
    private EditText edtContent;
    private TextView tvReviewer;
    private TextView tvMembers;
    private TextView tvProject;
    private RadioGroup rgType;
    private View btnSubmit;

    private FormPhotos photos;
    /**
     * Attachment group id for this form, new for each screen. Only editing replaces it with the
     * original, so a copy gets its own attachments.
     */
    private String uuid = StringUtil.getUUID();
    /** 1 日报，2 周报，3 月报 */
    private int reportType = 1;
    private final Calendar date = Calendar.getInstance();
    private OrganizationalMember reviewer;
    private ContactChoosedModel pickedMembers = new ContactChoosedModel();
    private Members members = new Members();
    private String projectId;
    private String projectTitle;
    /**
     * Request codes of the open contact picks. Picks come back as bus events, and these codes tell
     * a reviewer pick from a members pick.
     */
    private int pickReviewerRequest;
    private int pickMembersRequest;

    public static void start(Activity activity, int type, WorkReport report) {
        // The report travels as a Serializable extra and is left out when null, as for a new
        // report.
        Intent intent = new Intent(activity, WorkReportAddActivity.class);
        intent.putExtra("type", type);
        if (report != null) {
            intent.putExtra("data", report);
        }
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_report_add);
        mType = getIntent().getIntExtra("type", TYPE_ADD);
        mReport = (WorkReport) getIntent().getSerializableExtra("data");

        tvTitle = (TextView) findViewById(R.id.tv_title1);
        tvDate = (TextView) findViewById(R.id.tv_report_date);
        edtContent = (EditText) findViewById(R.id.edt_report_content);
        tvReviewer = (TextView) findViewById(R.id.tv_report_reviewer);
        tvMembers = (TextView) findViewById(R.id.tv_report_members);
        tvProject = (TextView) findViewById(R.id.tv_report_project);
        rgType = (RadioGroup) findViewById(R.id.rg_report_type);
        btnSubmit = findViewById(R.id.img_title_right);

        findViewById(R.id.img_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        findViewById(R.id.layout_report_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate();
            }
        });
        findViewById(R.id.layout_report_reviewer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickReviewerRequest = ContactPickManager.getRequestCode();
                ContactPickManager.startSingleChoose(ContactPickManager.SINGLE_TYPE_USER, WorkReportAddActivity.this,
                        pickReviewerRequest, reviewer == null ? null : reviewer.getId());
            }
        });
        findViewById(R.id.layout_report_members).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickMembersRequest = ContactPickManager.getRequestCode();
                ContactPickManager.startMultiChoose(0, WorkReportAddActivity.this, pickMembersRequest,
                        pickedMembers.getUsers(), pickedMembers.getDepartments());
            }
        });
        findViewById(R.id.layout_report_project).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WorkReportAddActivity.this, ProjectSearchOrPickerActivity.class);
                intent.putExtra(ProjectSearchOrPickerActivity.EXTRA_STATUS, 1);
                intent.putExtra(ProjectSearchOrPickerActivity.EXTRA_MODULE, "workReport");
                startActivityForResult(intent, REQUEST_PROJECT);
            }
        });
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id, including the day button, maps to a daily report; the
                // shown period is redrawn for the new type.
                reportType = checkedId == R.id.rb_report_week ? 2 : checkedId == R.id.rb_report_month ? 3 : 1;
                showDate();
            }
        });

        // fill must run before FormPhotos is built: it may swap uuid for the edited report's, and
        // FormPhotos takes uuid when it is constructed.
        if (mReport != null) {
            fill(mReport);
        }
        // The upload finishes by calling commit, so the report is saved only after its photos are
        // uploaded.
        photos = new FormPhotos(this, (ImageUploadGridView) findViewById(R.id.gv_report_photos), 9, uuid, 1,
                "个附件", btnSubmit, withPhotos -> commit());
        tvTitle.setText(mType == TYPE_EDIT ? "编辑报告" : mType == TYPE_COPY ? "复制报告" : "提交报告");
        showDate();
    }

    /**
     * 编辑、复制时带入原报告；编辑沿用原附件 uuid 和日期
     */
    private void fill(WorkReport report) {
        // Types outside 1 to 3 fall back to daily.
        reportType = report.type >= 1 && report.type <= 3 ? report.type : 1;
        rgType.check(reportType == 2 ? R.id.rb_report_week : reportType == 3 ? R.id.rb_report_month : R.id.rb_report_day);
        edtContent.setText(report.content);
        if (report.reviewer != null && report.reviewer.user != null) {
            reviewer = report.reviewer.user;
            tvReviewer.setText(reviewer.getRealname());
        }
        if (report.members != null) {
            members = report.members;
            // members is what gets sent, and pickedMembers seeds the multi-pick so earlier choices
            // stay selected. Both must change together.
            pickedMembers = Compat.convertMembersToContactChoosedModel(report.members);
            tvMembers.setText(membersText());
        }
        projectId = report.projectId;
        projectTitle = report.projectTitle;
        tvProject.setText(TextUtils.isEmpty(projectTitle) ? "无" : projectTitle);
        // Only editing keeps the old attachments and period; a copy keeps today's date and its new
        // uuid.
        if (mType == TYPE_EDIT) {
            if (!TextUtils.isEmpty(report.attachmentUUId)) {
                uuid = report.attachmentUUId;
            }
            if (report.beginAt > 0) {
                // beginAt is in seconds, while Calendar works in milliseconds.
                date.setTimeInMillis(report.beginAt * 1000);
            }
        }
    }

    private String membersText() {
        StringBuilder sb = new StringBuilder();
        for (OrganizationalMember m : members.getAllData()) {
            if (sb.length() > 0) sb.append(",");
            sb.append(m.getRealname());
        }
        return sb.length() == 0 ? "无" : sb.toString();
    }

    private void pickDate() {
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                date.set(year, month, dayOfMonth);
                showDate();
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * 报告周期的起点（秒）：日报当天 0 点，周报所在周的周一，月报所在月的 1 号
     */
    private long periodBegin() {
        // Works on a copy so the picked date survives a change of type. Bounds use the device's
        // default time zone.
        Calendar c = (Calendar) date.clone();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (reportType == 2) {
            int dow = c.get(Calendar.DAY_OF_WEEK);
            // Weeks start on Monday whatever the locale. SUNDAY is 1 and MONDAY is 2, so a
            // Wednesday (4) moves back 2 days and a Sunday moves back 6.
            c.add(Calendar.DAY_OF_MONTH, dow == Calendar.SUNDAY ? -6 : Calendar.MONDAY - dow);
        } else if (reportType == 3) {
            c.set(Calendar.DAY_OF_MONTH, 1);
        }
        return c.getTimeInMillis() / 1000;
    }

    /**
     * 周期的最后一秒
     */
    private long periodEnd() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(periodBegin() * 1000);
        if (reportType == 2) {
            c.add(Calendar.DAY_OF_MONTH, 7);
        } else if (reportType == 3) {
            c.add(Calendar.MONTH, 1);
        } else {
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        // This is the next period start minus one second. A week beginning Monday 00:00 ends
        // Sunday 23:59:59. A month adds one calendar month, so February ends on the 28th or 29th.
        return c.getTimeInMillis() / 1000 - 1;
    }

    private void showDate() {
        if (reportType == 1) {
            tvDate.setText(DateTool.getDateReal(periodBegin()));
        } else {
            tvDate.setText(DateTool.getDateReal(periodBegin()) + " - " + DateTool.getDateReal(periodEnd()));
        }
    }

    private String typeName() {
        return reportType == 2 ? "周报" : reportType == 3 ? "月报" : "日报";
    }

    @Subscribe
    public void onContactPicked(ContactSureChooseEvent event) {
        // Both checks are needed: the request code says which pick answered, and the data type
        // guards the cast.
        if (event.requestCode == pickReviewerRequest && event.data instanceof DBUser) {
            reviewer = Compat.convertStaffMemberToNewUser((DBUser) event.data);
            tvReviewer.setText(reviewer == null ? "" : reviewer.getRealname());
        } else if (event.requestCode == pickMembersRequest && event.data instanceof ContactChoosedModel) {
            pickedMembers = (ContactChoosedModel) event.data;
            members = Compat.convertStaffCollectionToMembers(pickedMembers);
            tvMembers.setText(membersText());
        }
    }

    private void submit() {
        String content = edtContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast("请输入报告内容");
            return;
        }
        if (reviewer == null) {
            Toast("请选择点评人");
            return;
        }
        // Compared by period start, so the current week or month may be reported before it ends,
        // but a later one may not.
        if (periodBegin() > System.currentTimeMillis() / 1000) {
            Toast("不能提交未来的报告");
            return;
        }
        // Re-enabled only in the save's error handler; success closes the screen.
        btnSubmit.setEnabled(false);
        showCommitLoading();
        photos.submit();
    }

    private void commit() {
        HashMap<String, Object> map = new HashMap<>();
        String name = UserManager.getInstance().getUser() == null ? "" : UserManager.getInstance().getUser().getRealname();
        // The title is the current user's name plus the type name; with no user, only the type
        // name remains.
        map.put("title", (name == null ? "" : name) + "的" + typeName());
        map.put("type", reportType);
        map.put("content", edtContent.getText().toString().trim());
        map.put("beginAt", periodBegin());
        map.put("endAt", periodEnd());
        // A period that is already over when saved, such as yesterday's daily report, is flagged
        // as late.
        map.put("isDelayed", periodEnd() < System.currentTimeMillis() / 1000);
        map.put("reviewer", new Reviewer(reviewer));
        map.put("members", members);
        map.put("attachmentUUId", uuid);
        // Project fields are sent only when a project was picked.
        if (!TextUtils.isEmpty(projectId)) {
            map.put("projectId", projectId);
            map.put("projectTitle", projectTitle);
        }
        DefaultLoyoSubscriber<WorkReport> subscriber = new DefaultLoyoSubscriber<WorkReport>(hud, "提交成功") {
            @Override
            public void onNext(WorkReport report) {
                WorkReportRushEvent event = new WorkReportRushEvent(report);
                event.eventCode = mType == TYPE_EDIT ? WorkReportRushEvent.EVENT_CODE_EDIT_WORK_REPORT
                        : mType == TYPE_COPY ? WorkReportRushEvent.EVENT_CODE_COPY_WORK_REPORT
                        : WorkReportRushEvent.EVENT_CODE_ADD_WORK_REPORT;
                if (mType == TYPE_EDIT) {
                    // session carries the edited id so the matching detail page reloads.
                    event.session = mReport.id;
                }
                AppBus.getInstance().post(event);
                Intent data = new Intent();
                data.putExtra("data", report);
                setResult(RESULT_OK, data);
                finishWithDelay();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                btnSubmit.setEnabled(true);
            }
        };
        if (mType == TYPE_EDIT) {
            WorkReportService.updateWorkReport(mReport.id, map).compose(this.<WorkReport>bindToLifecycle()).subscribe(subscriber);
        } else {
            WorkReportService.createWorkReport(map).compose(this.<WorkReport>bindToLifecycle()).subscribe(subscriber);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to photos first; only an OK project pick that carries data goes on.
        photos.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PROJECT || resultCode != RESULT_OK || data == null) return;
        HttpProject project = (HttpProject) data.getSerializableExtra("data");
        if (project != null) {
            projectId = project.id;
            projectTitle = project.title;
            tvProject.setText(project.title);
        }
    }
}
