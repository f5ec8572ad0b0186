package com.mirevik.oa.v2.activityui.work;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.attachment.AttachmentActivity;
import com.mirevik.oa.v2.activityui.attachment.api.AttachmentService;
import com.mirevik.oa.v2.activityui.attachment.bean.Attachment;
import com.mirevik.oa.v2.activityui.commonview.DiscussionActivity;
import com.mirevik.oa.v2.activityui.work.api.WorkReportService;
import com.mirevik.oa.v2.activityui.work.bean.Reviewer;
import com.mirevik.oa.v2.activityui.work.bean.WorkReportDyn;
import com.mirevik.oa.v2.activityui.work.common.WorkReportCategory2;
import com.mirevik.oa.v2.activityui.work.event.WorkReportRushEvent;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.beans.OrganizationalMember;
import com.mirevik.oa.v2.beans.WorkReport;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.customview.ActionSheetDialog;
import com.mirevik.oa.v2.customview.NoScroolGridView;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.tool.ImageLoadUtil;

import java.util.ArrayList;
import java.util.HashMap;

import butterknife.ButterKnife;
import cn.pedant.SweetAlert.SweetAlertDialog;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 工作报告详情：内容、周期内的工作动态、点评人和抄送人、讨论和附件；点评人可点评（评分和意见），
 * 提交人可编辑、复制、删除。extras：extra_id 报告 id，is_update 为 true 时报告还未查看过。
 */
public class WorkReportsInfoActivity extends BaseActivity {

    public static final int REQUEST_ATTACHMENT = 200;
    public static final int REQUEST_DISCUSSION = 121;
    /**
     * Score choices run from 100 down to 0 in steps of 10; the picked index maps straight into
     * this array.
     */
    private static final String[] SCORES = {"100", "90", "80", "70", "60", "50", "40", "30", "20", "10", "0"};

    protected TextView tvTitle1;
    protected LinearLayout imgTitleLeft;
    protected RelativeLayout imgTitleRight;
    protected EditText edtWorkReportTitle;
    protected TextView tvStatus;
    protected TextView tvWorkReportTime;
    protected TextView tvCrm;
    protected LinearLayout noDysndataWorkreports;
    protected LinearLayout layoutCrm;
    protected TextView tvWorkContent;
    protected TextView tvReviewer;
    protected TextView tvToUser;
    protected TextView tvPtoject;
    protected TextView tvDiscussionCount;
    protected LinearLayout layoutDiscussion;
    protected TextView tvAttachmentCount;
    protected LinearLayout layoutAttachment;
    protected TextView tvReviewer_;
    protected TextView tvReviewTime;
    protected TextView tvWorkScore;
    protected EditText edtContent;
    protected LinearLayout layoutContent;
    protected LinearLayout layoutScore;
    protected LinearLayout layoutTouch;
    protected Button btnWorkreportReview;
    protected ScrollView scrollView;
    protected LoadingLayout llLoading;
    protected TextView tvWriteTypeCount;
    protected LinearLayout llWrite;
    protected TextView tvSigninCount;
    protected LinearLayout llSignin;
    protected TextView tvCallCount;
    protected LinearLayout llCall;
    protected LinearLayout llDny;
    protected ImageView layoutDisArrow;
    protected NoScroolGridView infoGridviewWorkreports;

    protected String mId;
    protected WorkReport mWorkReport;
    private boolean isUpdate;
    /** 点评时选的分数，-1 为未选 */
    private int pickedScore = -1;
    private final ArrayList<Attachment> imageAttachments = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_report_detail);
        ButterKnife.bind(this);
        mId = getIntent().getStringExtra("extra_id");
        isUpdate = getIntent().getBooleanExtra("is_update", false);
        tvTitle1.setText("报告详情");
        edtWorkReportTitle.setEnabled(false);
        // The menu and review button stay hidden until the loaded report shows whether the user is
        // its creator or reviewer.
        imgTitleRight.setVisibility(View.GONE);
        btnWorkreportReview.setVisibility(View.GONE);
        layoutScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickScore();
            }
        });
        // The adapter reads imageAttachments directly, so bindImages refills that same list and
        // only notifies.
        infoGridviewWorkreports.setAdapter(new ImageAdapter());
        infoGridviewWorkreports.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any image opens the full attachment list, not that single image.
                clickAttachment();
            }
        });
        llLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData();
            }
        });
        getData();
    }

    /**
     * 是否从项目打开（只读查看）
     */
    protected boolean getSource() {
        // Always false here, so the menu and review follow the creator and reviewer checks;
        // returning true makes the page read-only.
        return false;
    }

    /**
     * 只读：去掉菜单和点评
     */
    protected void readOnly() {
        imgTitleRight.setVisibility(View.GONE);
        btnWorkreportReview.setVisibility(View.GONE);
    }

    private void getData() {
        // Without an id there is nothing to load, so the page closes.
        if (TextUtils.isEmpty(mId)) {
            Toast("参数错误");
            finish();
            return;
        }
        llLoading.setStatus(LoadingLayout.Loading);
        WorkReportService.getWorkReport(mId)
                .compose(this.<WorkReport>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<WorkReport>(llLoading) {
                    @Override
                    public void onNext(WorkReport report) {
                        llLoading.setStatus(LoadingLayout.Success);
                        mWorkReport = report;
                        bindData();
                        getDynamic();
                        getAttachments();
                        if (isUpdate) {
                            // Cleared first so a reload, by retry or by event, does not mark the
                            // report viewed again.
                            isUpdate = false;
                            markViewed();
                        }
                        // Runs after bindData, which sets the same views visible, so read-only
                        // hides them last.
                        if (getSource()) {
                            readOnly();
                        }
                    }
                });
    }

    private void markViewed() {
        // Marks the report viewed on the server, then sets the local flag and posts an edit event.
        WorkReportService.setViewed(mId)
                .compose(this.<WorkReport>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<WorkReport>() {
                    @Override
                    public void onNext(WorkReport report) {
                        mWorkReport.viewed = true;
                        // The event's data is mWorkReport itself, so this page's own listener
                        // skips it.
                        postEvent(WorkReportRushEvent.EVENT_CODE_EDIT_WORK_REPORT);
                    }
                });
    }

    private void postEvent(int code) {
        WorkReportRushEvent event = new WorkReportRushEvent(mWorkReport);
        event.eventCode = code;
        event.session = mId;
        AppBus.getInstance().post(event);
    }

    private boolean isCreator() {
        return mWorkReport.creator != null && mWorkReport.creator.isCurrentUser();
    }

    private boolean isReviewer() {
        return mWorkReport.reviewer != null && mWorkReport.reviewer.user != null && mWorkReport.reviewer.user.isCurrentUser();
    }

    private String reviewerName() {
        Reviewer reviewer = mWorkReport.reviewer;
        if (reviewer == null) return "";
        if (reviewer.user != null && !TextUtils.isEmpty(reviewer.user.getRealname())) return reviewer.user.getRealname();
        return reviewer.name == null ? "" : reviewer.name;
    }

    private void bindData() {
        // Renders the whole report. It is called again after a review, so every view must be set
        // from mWorkReport each time.
        WorkReport r = mWorkReport;
        // Unmatched types keep NONE's name, and an empty name adds no suffix to the title.
        String typeName = WorkReportCategory2.NONE.getReportTypeName();
        for (WorkReportCategory2 c : WorkReportCategory2.values()) {
            if (c.code == r.type) typeName = c.getReportTypeName();
        }
        // Late reports get the 补签 suffix after the title and type name.
        edtWorkReportTitle.setText(r.title + (TextUtils.isEmpty(typeName) ? "" : " " + typeName) + (r.isDelayed ? " (补签)" : ""));
        tvStatus.setText(r.isReviewed() ? "已点评" : "待点评");
        tvStatus.setTextColor(getResources().getColor(r.isReviewed() ? R.color.isfinish : R.color.title_bg1));
        StringBuilder time = new StringBuilder();
        if (r.creator != null) time.append(r.creator.getRealname()).append("  ");
        time.append("提交时间: ").append(DateTool.getDateTimeFriendly(r.createdAt));
        tvWorkReportTime.setText(time.toString());
        tvCrm.setText(r.beginAt > 0 ? "工作动态 (" + DateTool.getDateReal(r.beginAt) + " - " + DateTool.getDateReal(r.endAt) + ")" : "工作动态");
        tvWorkContent.setText(TextUtils.isEmpty(r.content) ? "无" : r.content);
        tvReviewer.setText(reviewerName());
        tvToUser.setText(membersText());
        tvPtoject.setText(TextUtils.isEmpty(r.projectTitle) ? "无" : r.projectTitle);
        tvAttachmentCount.setText(String.valueOf(r.attachments == null ? 0 : r.attachments.size()));
        bindReview();
        if (!getSource()) {
            // Only the creator gets the edit, copy and delete menu.
            imgTitleRight.setVisibility(isCreator() ? View.VISIBLE : View.GONE);
        }
    }

    private String membersText() {
        StringBuilder sb = new StringBuilder();
        if (mWorkReport.members != null) {
            for (OrganizationalMember m : mWorkReport.members.getAllData()) {
                if (sb.length() > 0) sb.append(",");
                sb.append(m.getRealname());
            }
        }
        return sb.length() == 0 ? "无" : sb.toString();
    }

    /**
     * 已点评：显示点评人、时间、分数、意见；未点评：点评人可选分数、写意见并提交，其他人看不到点评区
     */
    private void bindReview() {
        Reviewer reviewer = mWorkReport.reviewer;
        if (mWorkReport.isReviewed()) {
            layoutTouch.setVisibility(View.VISIBLE);
            btnWorkreportReview.setVisibility(View.GONE);
            tvReviewer_.setText(reviewerName());
            tvReviewTime.setText(reviewer.reviewedAt > 0 ? DateTool.getDateTimeFriendly(reviewer.reviewedAt) : "");
            // The text score newScore wins over the numeric score, which gets the 分 unit appended;
            // for example, 80 shows as 80分.
            tvWorkScore.setText(!TextUtils.isEmpty(reviewer.newScore) ? reviewer.newScore : reviewer.score + "分");
            layoutScore.setEnabled(false);
            edtContent.setText(reviewer.comment);
            edtContent.setEnabled(false);
            layoutContent.setVisibility(TextUtils.isEmpty(reviewer.comment) ? View.GONE : View.VISIBLE);
        } else if (isReviewer() && !getSource()) {
            layoutTouch.setVisibility(View.VISIBLE);
            btnWorkreportReview.setVisibility(View.VISIBLE);
            tvReviewer_.setText(reviewerName());
            tvReviewTime.setText("");
            // Keeps a score picked earlier when the view is bound again.
            tvWorkScore.setText(pickedScore < 0 ? "请选择分数" : pickedScore + "分");
            layoutScore.setEnabled(true);
            edtContent.setEnabled(true);
            layoutContent.setVisibility(View.VISIBLE);
        } else {
            layoutTouch.setVisibility(View.GONE);
            btnWorkreportReview.setVisibility(View.GONE);
        }
    }

    private void pickScore() {
        new AlertDialog.Builder(this)
                .setTitle("评分")
                .setItems(SCORES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pickedScore = Integer.parseInt(SCORES[which]);
                        tvWorkScore.setText(pickedScore + "分");
                    }
                })
                .show();
    }

    /**
     * 报告周期内提交人的写跟进（visitType 1）、拜访签到（2）、电话（3）次数
     */
    private void getDynamic() {
        // Without a creator or a period start, no request is made and the empty state shows.
        if (mWorkReport.creator == null || mWorkReport.beginAt <= 0) {
            showDynamic(null);
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", mWorkReport.creator.getId());
        map.put("startAt", mWorkReport.beginAt);
        map.put("endAt", mWorkReport.endAt);
        WorkReportService.getDynamic(map)
                .compose(this.<ArrayList<WorkReportDyn>>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<ArrayList<WorkReportDyn>>() {
                    @Override
                    public void onNext(ArrayList<WorkReportDyn> list) {
                        showDynamic(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed load shows the empty state rather than a stale one.
                        showDynamic(null);
                    }
                });
    }

    private void showDynamic(ArrayList<WorkReportDyn> list) {
        // All rows are hidden first so rows from a previous load do not linger. Unknown visitType
        // values are skipped, and a repeated type overwrites its row.
        llWrite.setVisibility(View.GONE);
        llSignin.setVisibility(View.GONE);
        llCall.setVisibility(View.GONE);
        boolean any = false;
        if (list != null) {
            for (WorkReportDyn dyn : list) {
                switch (dyn.visitType) {
                    case 1:
                        llWrite.setVisibility(View.VISIBLE);
                        tvWriteTypeCount.setText(label(dyn, "写跟进"));
                        any = true;
                        break;
                    case 2:
                        llSignin.setVisibility(View.VISIBLE);
                        tvSigninCount.setText(label(dyn, "拜访签到"));
                        any = true;
                        break;
                    case 3:
                        llCall.setVisibility(View.VISIBLE);
                        tvCallCount.setText(label(dyn, "电话"));
                        any = true;
                        break;
                }
            }
        }
        llDny.setVisibility(any ? View.VISIBLE : View.GONE);
        noDysndataWorkreports.setVisibility(any ? View.GONE : View.VISIBLE);
    }

    private String label(WorkReportDyn dyn, String def) {
        // An empty name falls back to the default; for example, visitType 3 with num 5 reads "电话
        // 5次".
        return (TextUtils.isEmpty(dyn.name) ? def : dyn.name) + " " + dyn.num + "次";
    }

    private void getAttachments() {
        // With no attachment group, images are bound from whatever the report already carries, and
        // the grid hides when there are none.
        if (TextUtils.isEmpty(mWorkReport.attachmentUUId)) {
            bindImages();
            return;
        }
        AttachmentService.getInstance().getAttachments(mWorkReport.attachmentUUId)
                .compose(this.<ArrayList<Attachment>>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<ArrayList<Attachment>>() {
                    @Override
                    public void onNext(ArrayList<Attachment> attachments) {
                        // The fetched list replaces the report's attachments, so the attachment
                        // page receives it.
                        mWorkReport.attachments = attachments;
                        tvAttachmentCount.setText(String.valueOf(attachments.size()));
                        bindImages();
                    }
                });
    }

    private void bindImages() {
        // Keeps only image attachments for the grid and hides the grid when there are none.
        imageAttachments.clear();
        if (mWorkReport.attachments != null) {
            for (Attachment a : mWorkReport.attachments) {
                if (a.getAttachmentType() == Attachment.AttachmentType.IMAGE) imageAttachments.add(a);
            }
        }
        infoGridviewWorkreports.setVisibility(imageAttachments.isEmpty() ? View.GONE : View.VISIBLE);
        ((BaseAdapter) infoGridviewWorkreports.getAdapter()).notifyDataSetChanged();
    }

    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_title_left) {
            onBackPressed();
        } else if (id == R.id.img_title_right) {
            showMenu();
        } else if (id == R.id.btn_workreport_review) {
            review();
        }
    }

    private void review() {
        // A score is required. 0 is valid; only -1 means none. The comment may be empty.
        if (pickedScore < 0) {
            Toast("请选择分数");
            return;
        }
        Reviewer reviewer = mWorkReport.reviewer;
        HashMap<String, Object> user = new HashMap<>();
        // reviewer.user is non-null here, because the review button shows only when isReviewer
        // found it set.
        user.put("id", reviewer.user.getId());
        user.put("name", reviewer.user.getName());
        user.put("realname", reviewer.user.getRealname());
        HashMap<String, Object> r = new HashMap<>();
        r.put("user", user);
        r.put("reviewed", true);
        r.put("score", pickedScore);
        r.put("comment", edtContent.getText().toString().trim());
        // Review time is the device clock in seconds.
        r.put("reviewedAt", System.currentTimeMillis() / 1000);
        HashMap<String, Object> map = new HashMap<>();
        map.put("status", 1);
        map.put("reviewer", r);
        btnWorkreportReview.setEnabled(false);
        showCommitLoading();
        WorkReportService.reviewWorkReport(mId, map)
                .compose(this.<WorkReport>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<WorkReport>(hud, "点评成功") {
                    @Override
                    public void onNext(WorkReport report) {
                        btnWorkreportReview.setEnabled(true);
                        // The returned report replaces the local one, so bindData now renders the
                        // finished review and hides the button.
                        mWorkReport = report;
                        bindData();
                        postEvent(WorkReportRushEvent.EVENT_CODE_EDIT_WORK_REPORT);
                        // RESULT_OK tells the opener the report changed, though the page stays
                        // open.
                        setResult(RESULT_OK);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        btnWorkreportReview.setEnabled(true);
                    }
                });
    }

    private void showMenu() {
        if (mWorkReport == null) return;
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder();
        // Editing is offered only before review; copy and delete are always offered.
        if (!mWorkReport.isReviewed()) {
            dialog.addSheetItem("编辑", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    WorkReportAddActivity.start(WorkReportsInfoActivity.this, WorkReportAddActivity.TYPE_EDIT, mWorkReport);
                }
            });
        }
        dialog.addSheetItem("复制", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                WorkReportAddActivity.start(WorkReportsInfoActivity.this, WorkReportAddActivity.TYPE_COPY, mWorkReport);
            }
        });
        dialog.addSheetItem("删除", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                confirmDelete();
            }
        });
        dialog.show();
    }

    private void confirmDelete() {
        // Delete needs a confirmation. On success, the delete event goes out with this id before
        // the page closes.
        sweetAlertDialogView.confirm("提示", "确认要删除报告\"" + mWorkReport.title + "\"吗？删除后不可恢复！", () -> {
            showCommitLoading();
            WorkReportService.deleteWorkReport(mId)
                    .compose(WorkReportsInfoActivity.this.<Object>bindToLifecycle())
                    .subscribe(new DefaultLoyoSubscriber<Object>(hud) {
                        @Override
                        public void onNext(Object o) {
                            postEvent(WorkReportRushEvent.EVENT_CODE_DELETE_WORK_REPORT);
                            finish();
                        }
                    });
        });
    }

    void clickDiscussion() {
        // Needs the loaded report for its attachment group id; clicks before loading are ignored.
        if (mWorkReport == null) return;
        Intent intent = new Intent(this, DiscussionActivity.class);
        intent.putExtra("attachementUUid", mWorkReport.attachmentUUId);
        intent.putExtra("bizType", 1);
        intent.putExtra("bizId", mId);
        startActivityForResult(intent, REQUEST_DISCUSSION);
    }

    void clickAttachment() {
        if (mWorkReport == null) return;
        Intent intent = new Intent(this, AttachmentActivity.class);
        intent.putExtra("data", mWorkReport.attachments);
        intent.putExtra("uuid", mWorkReport.attachmentUUId);
        intent.putExtra("bizType", 1);
        // Attachments can be added only by the creator, and only before review.
        intent.putExtra("canAdd", isCreator() && !mWorkReport.isReviewed());
        intent.putExtra("isOver", mWorkReport.isReviewed());
        startActivityForResult(intent, REQUEST_ATTACHMENT);
    }

    /**
     * 编辑后重新加载
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWorkReportRushEvent(WorkReportRushEvent event) {
        // Reloads only for an edit of this report whose data is another object, as from the edit
        // screen. Events this page posts carry mWorkReport itself, so they cause no reload.
        if (event.eventCode == WorkReportRushEvent.EVENT_CODE_EDIT_WORK_REPORT && event.data != null
                && event.data != mWorkReport && TextUtils.equals(event.session, mId)) {
            getData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The attachment page returns the updated list, which replaces the report's list, count
        // and images.
        if (resultCode == RESULT_OK && requestCode == REQUEST_ATTACHMENT && data != null && mWorkReport != null) {
            ArrayList<Attachment> attachments = (ArrayList<Attachment>) data.getSerializableExtra("data");
            if (attachments != null) {
                mWorkReport.attachments = attachments;
                tvAttachmentCount.setText(String.valueOf(attachments.size()));
                bindImages();
            }
        }
    }

    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return imageAttachments.size();
        }

        @Override
        public Object getItem(int position) {
            return imageAttachments.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled view when one is given; only new views get their size and scale
            // set.
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(WorkReportsInfoActivity.this);
                // 72 dp in pixels, for example 144 px at density 2.
                int size = (int) (72 * getResources().getDisplayMetrics().density);
                imageView.setLayoutParams(new android.widget.AbsListView.LayoutParams(size, size));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            // Loaded on every bind, since a recycled view may still show another image.
            ImageLoadUtil.load(WorkReportsInfoActivity.this, imageAttachments.get(position).getUrl(), imageView);
            return imageView;
        }
    }
}
