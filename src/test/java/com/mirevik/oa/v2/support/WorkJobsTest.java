package com.mirevik.oa.v2.support;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mirevik.oa.v2.AppTest;
import com.mirevik.oa.v2.Screens;
import com.mirevik.oa.v2.activityui.attendance.AttendanceAddActivity;
import com.mirevik.oa.v2.activityui.attendance.AttendanceManagerActivity;
import com.mirevik.oa.v2.activityui.attendance.model.AttendanceRecord;
import com.mirevik.oa.v2.activityui.commonview.DiscussionActivity;
import com.mirevik.oa.v2.activityui.tasks.ChildTaskAddActivity;
import com.mirevik.oa.v2.activityui.tasks.TasksInfoActivity;
import com.mirevik.oa.v2.activityui.tasks.TasksInfoScoreActivity;
import com.mirevik.oa.v2.activityui.tasks.TasksManageActivity;
import com.mirevik.oa.v2.activityui.tasks.TasksSearchActivity;
import com.mirevik.oa.v2.activityui.wfinstance.WfInAddActivity;
import com.mirevik.oa.v2.activityui.wfinstance.WfInTypeSelectActivity;
import com.mirevik.oa.v2.activityui.wfinstance.WfInstanceManageActivity;
import com.mirevik.oa.v2.activityui.wfinstance.WfinstanceInfoActivity;
import com.mirevik.oa.v2.activityui.work.WorkReportAddActivity;
import com.mirevik.oa.v2.activityui.work.WorkReportsInfoActivity;
import com.mirevik.oa.v2.activityui.work.WorkReportsManageActivity;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.home.MainActivity;
import com.mirevik.stub.host.HostSupport;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tasks, work reports, approvals, attendance and discussions. */
public class WorkJobsTest extends AppTest {

    /**
     * Every test starts from a new process, so static state such as MainApp.lstDepartment, read in
     * entry, never carries over from an earlier test.
     */
    @Before
    public void freshProcess() throws Exception {
        Screens.newProcess();
    }

    /** Opens an apps-tab entry with the intent HomeApplicationAdapter.onClick builds. */
    private static Activity entry(Class<? extends Activity> cls) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        // A null list and an empty list both count as no departments; only then does the screen
        // get extra_obj 0, otherwise it gets no extra at all.
        if (cls == WfInstanceManageActivity.class && (MainApp.lstDepartment == null || MainApp.lstDepartment.size() == 0)) {
            intent.putExtra("extra_obj", 0);
        }
        Activity screen = HostSupport.start(intent);
        // Waits for the first load here, so a caller's first read of the texts sees the list and
        // not an empty screen.
        Screens.waitLoaded(screen);
        return screen;
    }

    /** The record's detail, as a list row or a message opens it. */
    private static Activity detail(Class<? extends Activity> cls, String id) throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), cls);
        open.putExtra("extra_id", id);
        // Unlike entry, this does not wait for the load; each caller waits for the texts it needs.
        return HostSupport.start(open);
    }

    /** Picks the colleague on the user picker the form's field opens (and confirms, where the picker takes several). */
    private static void pickUser(Activity form, String field, String name, boolean several) throws Exception {
        Screens.click(form, field);
        // The picker is whatever screen starts within 3000 ms of the click.
        Activity picker = next(3000);
        Screens.clickRow(picker, name);
        // A single-pick picker closes on the row tap, and a multi-pick one only closes on its
        // confirm button.
        if (several) Screens.click(picker, "btn_sure");
        // The form gets the picked user only once the picker finishes, so the next step must not
        // run before that.
        Screens.waitUntil(picker::isFinishing);
    }

    /** Whether the list screen shows the row under the group header (the rows follow their header). */
    private static boolean under(Activity screen, String group, String row) {
        // Stays null until the first header, so a row shown before any header never matches,
        // because group.equals(null) is false.
        String current = null;
        for (String t : Screens.texts(screen)) {
            // A header is marked by a leading "▎", and substring(1) drops just that one character.
            if (t.startsWith("▎")) current = t.substring(1);
            else if (t.equals(row) && group.equals(current)) return true;
        }
        // Also false when the row shows only under some other group.
        return false;
    }

    /** The superuser's approvals, mine (filtered by form) and those to approve. */
    @Test
    public void approvalsMineAndToApprove() throws Exception {
        signIn(ADMIN, PASSWORD);
        Activity wf = entry(WfInstanceManageActivity.class);
        // Waits for both the plain row and the grouped row; the assert repeats the check so a
        // failure prints the texts.
        waitFor(() -> Screens.texts(wf).contains("张明的请假申请") && under(wf, "已通过", "张明的费用报销"));
        List<String> mine = Screens.texts(wf);
        // Another user's application must not appear among mine.
        assertTrue(mine.toString(), mine.contains("张明的请假申请") && under(wf, "已通过", "张明的费用报销")
                && !mine.contains("赵敏的费用报销"));
        filter(wf, "请假申请");
        waitFor(() -> Screens.texts(wf).contains("张明的请假申请") && !Screens.texts(wf).contains("张明的费用报销"));
        List<String> leave = Screens.texts(wf);
        assertTrue(leave.toString(), leave.contains("张明的请假申请") && !leave.contains("张明的费用报销"));

        Screens.click(wf, "tv_wf_tab_approve");
        waitFor(() -> Screens.texts(wf).contains("赵敏的费用报销") && !Screens.texts(wf).contains("张明的请假申请"));
        List<String> toApprove = Screens.texts(wf);
        assertTrue(toApprove.toString(), toApprove.contains("赵敏的费用报销") && !toApprove.contains("张明的请假申请"));
    }

    /** An application from the quick-add menu on the form 费用报销; a required field left empty is refused. */
    @Test
    public void applyForApprovalFromItsForm() throws Exception {
        signIn(ADMIN, PASSWORD);
        // The count is taken first, so an unchanged count later proves the refused submit stored
        // nothing.
        int before = mine().get("totalRecords").getAsInt();
        MainActivity main = start(MainActivity.class);
        Screens.quickAdd(main, "申请审批");
        Activity types = next(3000);
        assertTrue(String.valueOf(types), types instanceof WfInTypeSelectActivity);
        Screens.clickRow(types, "费用报销");
        Activity form = next(3000);
        assertTrue(String.valueOf(form), form instanceof WfInAddActivity);

        // Collected once, depth first in layout order; index 0 is the first input of the form and
        // index 1 the second.
        List<EditText> inputs = inputs(form.findViewById(id(form, "wf_add_cells")), new ArrayList<EditText>());
        type(inputs.get(0), "560");
        Screens.click(form, "tv_edit");
        // The toast comes after validation runs, so it is awaited rather than read at once.
        waitFor(() -> "请填写报销事由!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请填写报销事由!", ShadowToast.getTextOfLatestToast());
        assertEquals(before, mine().get("totalRecords").getAsInt());

        type(inputs.get(1), "展会物料");
        // nanoTime makes the memo unique per run, so the lookup finds this record and not one
        // stored by an earlier run.
        String memo = "J118 " + System.nanoTime();
        ((EditText) form.findViewById(id(form, "edt_wf_add_memo"))).setText(memo);
        Screens.click(form, "tv_edit");
        waitFor(() -> mine().toString().contains(memo));
        JsonObject stored = null;
        // Keeps the last match; with a unique memo there is only one.
        for (JsonElement e : mine().getAsJsonArray("records")) {
            if (memo.equals(e.getAsJsonObject().get("memo").getAsString())) stored = e.getAsJsonObject();
        }
        assertTrue(String.valueOf(stored), stored != null && stored.get("title").getAsString().equals("张明的费用报销"));
        assertEquals("李娜", stored.get("nextExecutorName").getAsString());

        Activity info = detail(WfinstanceInfoActivity.class, stored.get("id").getAsString());
        waitFor(() -> Screens.texts(info).containsAll(java.util.Arrays.asList("560", "展会物料", memo)));
        List<String> shown = Screens.texts(info);
        assertTrue(shown.toString(), shown.contains("560") && shown.contains("展会物料") && shown.contains(memo));
    }

    /** The task list in its status groups; the filter keeps the tasks I take part in; the search finds tasks by a word of the title. */
    @Test
    public void tasksListedAndSearched() throws Exception {
        signIn(ADMIN, PASSWORD);
        Activity tasks = entry(TasksManageActivity.class);
        // With pageSize=1 only totalRecords matters, so the expected header count does not depend
        // on the list's page size.
        int total = StandIn.data("api/v2/oa/task/query/mobile?pageSize=1").getAsJsonObject().get("totalRecords").getAsInt();
        waitFor(() -> Screens.texts(tasks).contains("共" + total + "个任务计划"));
        assertTrue(Screens.texts(tasks).toString(), Screens.texts(tasks).contains("共" + total + "个任务计划"));
        filter(tasks, "我参与的");
        // The filter reloads asynchronously, so the check is retried until it holds.
        waitFor(() -> under(tasks, "未完成", "准备华盛网络改造方案") && !Screens.texts(tasks).contains("拜访深圳华盛贸易"));
        List<String> joined = Screens.texts(tasks);
        assertTrue(joined.toString(), under(tasks, "未完成", "准备华盛网络改造方案") && !joined.contains("拜访深圳华盛贸易"));

        Screens.clickText(tasks.getWindow().getDecorView(), "搜索");
        Activity search = next(3000);
        assertTrue(String.valueOf(search), search instanceof TasksSearchActivity);
        EditText key = search.findViewById(id(search, "search_edit"));
        key.setText("华盛");
        // The search runs on the keyboard's search action; setting the text alone does not start
        // it.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        List<String> found = Screens.waitTexts(search, "拜访深圳华盛贸易", "准备华盛网络改造方案");
        // A task whose title lacks the word must not be found.
        assertTrue(found.toString(), found.contains("拜访深圳华盛贸易") && found.contains("准备华盛网络改造方案")
                && !found.contains("整理季度报表"));
    }

    /** A new task from quick-add: an empty title is refused; with title, responsible, deadline and a participant it is stored; then edited and copied from its detail. */
    @Test
    public void createTaskWithDeadlineAndParticipant() throws Exception {
        Activity form = newTaskForm();
        // The form's cells are built after start; saving before any input exists would not test
        // the empty-title check.
        waitFor(() -> !inputs(form.findViewById(id(form, "cells_container")), new ArrayList<EditText>()).isEmpty());
        Screens.click(form, "tv_edit");
        waitFor(() -> "任务标题不能为空!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("任务标题不能为空!", ShadowToast.getTextOfLatestToast());

        String title = "J113 任务 " + System.nanoTime();
        // The inputs are collected again because the cells may have been rebuilt since the wait;
        // the first input is the title.
        type(inputs(form.findViewById(id(form, "cells_container")), new ArrayList<EditText>()).get(0), title);
        pickUser(form, "layout_responsiblePerson", "李娜", false);
        Screens.click(form, "layout_deadline");
        // Confirms the date dialog with its preset date, which is enough for planendAt > 0 below.
        Screens.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        pickUser(form, "ll_member", "王强", true);
        Screens.click(form, "tv_edit");
        // Only the first 100 records are searched, and find throws rather than returning null when
        // the title is absent.
        waitFor(() -> find("api/v2/oa/task/query/mobile?pageSize=100", "title", title) != null);

        JsonObject task = find("api/v2/oa/task/query/mobile?pageSize=100", "title", title);
        // The participant is checked in the record's whole JSON text, wherever the field holding
        // it sits.
        assertTrue(task.toString(), task.get("planendAt").getAsLong() > 0 && task.toString().contains("王强"));
        assertEquals("5f0a00000000000000000002", task.get("responsorId").getAsString());

        Activity info = detail(TasksInfoActivity.class, task.get("id").getAsString());
        Screens.waitTexts(info, title);
        // The title-bar button opens a menu dialog, and the edit entry is picked from it.
        Screens.click(info, "img_title_right");
        Screens.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "编辑");
        Activity edit = next(3000);
        // The edit form fills in the stored title after it starts.
        waitFor(() -> title.equals(inputs(edit.findViewById(id(edit, "cells_container")), new ArrayList<EditText>()).get(0).getText().toString()));
        EditText titleField = inputs(edit.findViewById(id(edit, "cells_container")), new ArrayList<EditText>()).get(0);
        assertEquals(title, titleField.getText().toString());
        type(titleField, title + " 改");
        Screens.click(edit, "tv_edit");
        // Saving the edit must update the detail that is still open.
        waitFor(() -> (title + " 改").equals(Screens.text(info, "tv_task_title")));
        assertEquals(title + " 改", Screens.text(info, "tv_task_title"));

        Screens.click(info, "img_title_right");
        Screens.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "复制");
        Activity copy = next(3000);
        // The copy form starts prefilled with the edited title.
        waitFor(() -> (title + " 改").equals(inputs(copy.findViewById(id(copy, "cells_container")), new ArrayList<EditText>()).get(0).getText().toString()));
        Screens.click(copy, "tv_edit");
        waitFor(copy::isFinishing);
        int copies = 0;
        for (JsonElement e : StandIn.data("api/v2/oa/task/query/mobile?pageSize=100").getAsJsonObject().getAsJsonArray("records")) {
            if ((title + " 改").equals(e.getAsJsonObject().get("title").getAsString())) copies++;
        }
        // Two records with this title: the edited task and its unchanged copy.
        assertEquals(2, copies);
    }

    /** A participant picked and then removed on the form is not stored with the task. */
    @Test
    public void removedParticipantNotStored() throws Exception {
        Activity form = newTaskForm();
        waitFor(() -> !inputs(form.findViewById(id(form, "cells_container")), new ArrayList<EditText>()).isEmpty());
        String title = "J113 无参与人 " + System.nanoTime();
        type(inputs(form.findViewById(id(form, "cells_container")), new ArrayList<EditText>()).get(0), title);
        pickUser(form, "layout_responsiblePerson", "李娜", false);
        Screens.click(form, "layout_deadline");
        Screens.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        pickUser(form, "ll_member", "王强", true);
        // Removes the picked participant before saving, so the stored task must not name them.
        Screens.click(form, "layout_del");
        Screens.click(form, "tv_edit");
        waitFor(() -> find("api/v2/oa/task/query/mobile?pageSize=100", "title", title) != null);

        JsonObject task = find("api/v2/oa/task/query/mobile?pageSize=100", "title", title);
        assertTrue(task.toString(), !task.toString().contains("王强"));
    }

    /** The task's detail; its responsible person finishes it, and a child task is added and finished. */
    @Test
    public void taskDetailFinishAndChildTask() throws Exception {
        signIn(ADMIN, PASSWORD);
        Activity tasks = entry(TasksManageActivity.class);
        filter(tasks, "我负责的");
        Screens.clickRow(tasks, "拜访深圳华盛贸易");
        Activity info = next(3000);
        assertTrue(String.valueOf(info), info instanceof TasksInfoActivity);
        List<String> shown = Screens.waitTexts(info, "拜访深圳华盛贸易", "确认采购需求");
        assertTrue(shown.toString(), shown.contains("拜访深圳华盛贸易") && shown.contains("确认采购需求"));

        Screens.click(info, "layout_child_add_action");
        // Captured before next(); the result is later handed back by hand, because Robolectric
        // does not deliver it between activities on its own.
        Intent toChild = Screens.startedForResult(info, ChildTaskAddActivity.class);
        Activity child = next(3000);
        String content = "J114 子任务 " + System.nanoTime();
        ((EditText) child.findViewById(id(child, "et_child_add_content"))).setText(content);
        Screens.click(child, "img_title_right");
        waitFor(child::isFinishing);
        // Passing the child's result code and data back is what makes the detail add the new row.
        shadowOf(info).receiveResult(toChild, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        waitFor(() -> Screens.exactText(info.getWindow().getDecorView(), content) != null);
        View row = Screens.exactText(info.getWindow().getDecorView(), content);
        assertTrue(Screens.texts(info).toString(), row != null);
        // The checkbox sits in the same row as the text, so it is found through the text's parent.
        Screens.tap(((View) row.getParent()).findViewById(id(info, "cb")));
        // One child, and one of one is done.
        waitFor(() -> "子任务 (1/1)".equals(Screens.text(info, "tv_children_info")));
        assertEquals("子任务 (1/1)", Screens.text(info, "tv_children_info"));

        Screens.click(info, "btn_complete");
        Screens.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Read from the stored task, not the screen, so the finish must have reached storage.
        waitFor(() -> StandIn.data("api/v2/oa/task/5f2400000000000000000001").getAsJsonObject().get("status").getAsInt() == 3);
        assertEquals(3, StandIn.data("api/v2/oa/task/5f2400000000000000000001").getAsJsonObject().get("status").getAsInt());
    }

    /** The creator reviews a task handed in for review: a score out of range is refused, then it passes with its score. */
    @Test
    public void creatorScoresTaskHandedIn() throws Exception {
        signIn(ADMIN, PASSWORD);
        Activity tasks = entry(TasksManageActivity.class);
        filter(tasks, "待审核");
        waitFor(() -> under(tasks, "待审核", "核对华东区报价单"));
        assertTrue(Screens.texts(tasks).toString(), under(tasks, "待审核", "核对华东区报价单"));
        Screens.clickRow(tasks, "核对华东区报价单");
        Activity info = next(3000);
        Screens.click(info, "btn_complete");
        // Must be captured before next() takes the score screen.
        Intent toScore = Screens.startedForResult(info, TasksInfoScoreActivity.class);
        Activity score = next(3000);
        EditText points = score.findViewById(id(score, "et_score"));
        // 120 is above the 0 to 100 range; the refusal toast is synchronous, so it is asserted at
        // once.
        points.setText("120");
        Screens.click(score, "btn_task_agree");
        assertEquals("评分为0到100分", ShadowToast.getTextOfLatestToast());
        points.setText("95");
        ((EditText) score.findViewById(id(score, "edt_content"))).setText("核对仔细");
        Screens.click(score, "btn_task_agree");
        waitFor(score::isFinishing);
        // Only the result code is passed back; the detail needs no data.
        shadowOf(info).receiveResult(toScore, shadowOf(score).getResultCode(), null);
        waitFor(() -> StandIn.data("api/v2/oa/task/5f2400000000000000000004").getAsJsonObject().get("status").getAsInt() == 3
                && Screens.texts(info).contains("通过  95分"));
        JsonObject task = StandIn.data("api/v2/oa/task/5f2400000000000000000004").getAsJsonObject();
        assertEquals(3, task.get("status").getAsInt());
        assertEquals(95, task.get("score").getAsInt());
        assertTrue(Screens.texts(info).toString(), Screens.texts(info).contains("通过  95分"));
    }

    /** The work reports; a row opens its detail. */
    @Test
    public void workReportsListedAndOpened() throws Exception {
        signIn(ADMIN, PASSWORD);
        Activity reports = entry(WorkReportsManageActivity.class);
        // The row's text joins the report title and its type label.
        Screens.clickRow(reports, "王强的日报 日报");
        Activity info = next(3000);
        assertTrue(String.valueOf(info), info instanceof WorkReportsInfoActivity);
        List<String> shown = Screens.waitTexts(info, "今日拜访客户两家。", "张明");
        assertTrue(shown.toString(), shown.contains("今日拜访客户两家。") && shown.contains("张明"));
    }

    /** A week report from quick-add: no content is refused; sent to a reviewer, its detail counts the week's follow-ups. */
    @Test
    public void submitWeekReport() throws Exception {
        signIn(ADMIN, PASSWORD);
        // a call of this week: early on a Monday the seed's calls fall in the week before
        java.util.HashMap<String, Object> callRecord = new java.util.HashMap<>();
        callRecord.put("customerId", "5f1c00000000000000000001");
        callRecord.put("content", "J116 电话回访 " + System.nanoTime());
        // This is the same visit type the count at tv_call_count is checked against below.
        callRecord.put("visitType", 3);
        Screens.await(com.mirevik.oa.v2.activityui.followup.api.FollowUpService.addFollowUp(callRecord));
        MainActivity main = start(MainActivity.class);
        Screens.quickAdd(main, "提交报告");
        Activity form = next(3000);
        assertTrue(String.valueOf(form), form instanceof WorkReportAddActivity);
        Screens.click(form, "img_title_right");
        // Empty content is refused synchronously, before anything is sent.
        assertEquals("请输入报告内容", ShadowToast.getTextOfLatestToast());

        Screens.click(form, "rb_report_week");
        String content = "J116 本周 " + System.nanoTime();
        ((EditText) form.findViewById(id(form, "edt_report_content"))).setText(content);
        pickUser(form, "layout_report_reviewer", "李娜", false);
        Screens.click(form, "img_title_right");
        waitFor(() -> find("api/v2/oa/wreport/query/mobile?sendType=2&pageSize=100", "content", content) != null);

        JsonObject report = find("api/v2/oa/wreport/query/mobile?sendType=2&pageSize=100", "content", content);
        assertEquals(2, report.get("type").getAsInt());
        assertEquals("5f0a00000000000000000002", report.get("reviewerId").getAsString());
        Activity info = detail(WorkReportsInfoActivity.class, report.get("id").getAsString());
        int calls = 0;
        // The count text ends with its suffix only after the detail has loaded.
        waitFor(() -> Screens.text(info, "tv_call_count").endsWith("次"));
        // The expected count comes from the same beginAt..endAt range the report covers.
        for (JsonElement d : StandIn.data("api/v2/oa/wreport/dynamic?startAt=" + report.get("beginAt").getAsLong()
                + "&endAt=" + report.get("endAt").getAsLong()).getAsJsonArray()) {
            if (d.getAsJsonObject().get("visitType").getAsInt() == 3) calls = d.getAsJsonObject().get("num").getAsInt();
        }
        // At least one, the call added at the start of this test.
        assertTrue(calls > 0);
        // The leading space keeps a count of 1 from matching a shown 11.
        assertTrue(Screens.texts(info).toString(), Screens.text(info, "tv_call_count").endsWith(" " + calls + "次"));
    }

    /** The reviewer scores and comments a report; no score is refused. */
    @Test
    public void reviewReportWithScoreAndComment() throws Exception {
        signIn(ADMIN, PASSWORD);
        Activity reports = entry(WorkReportsManageActivity.class);
        Screens.clickRow(reports, "王强的日报 日报");
        Activity info = next(3000);
        Screens.click(info, "btn_workreport_review");
        // Reviewing with no score chosen is refused before any dialog opens.
        assertEquals("请选择分数", ShadowToast.getTextOfLatestToast());
        Screens.click(info, "layout_score");
        AlertDialog scores = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 is the second entry, which is stored as score 90 below.
        scores.getListView().performItemClick(null, 1, 1);
        ((EditText) info.findViewById(id(info, "edt_content"))).setText("内容具体");
        Screens.click(info, "btn_workreport_review");
        waitFor(() -> "已点评".equals(Screens.text(info, "tv_status")));
        assertEquals("已点评", Screens.text(info, "tv_status"));
        JsonObject reviewer = StandIn.data("api/v2/oa/wreport/5f2500000000000000000001").getAsJsonObject().getAsJsonObject("reviewer");
        assertEquals(90, reviewer.get("score").getAsInt());
        assertEquals("内容具体", reviewer.get("comment").getAsString());
    }

    /** Discussion of a task: an empty post is refused; a post is stored and read back with the earlier ones. */
    @Test
    public void discussTask() throws Exception {
        signIn(ADMIN, PASSWORD);
        Activity info = detail(TasksInfoActivity.class, "5f2400000000000000000003");
        Screens.click(info, "layout_discussion");
        Activity talk = next(3000);
        assertTrue(String.valueOf(talk), talk instanceof DiscussionActivity);
        Screens.click(talk, "tv_discussion_send");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        String post = "J讨论 " + System.nanoTime();
        ((EditText) talk.findViewById(id(talk, "edt_discussion_content"))).setText(post);
        Screens.click(talk, "tv_discussion_send");
        Screens.waitTexts(talk, post);
        assertTrue(Screens.texts(talk).toString(), Screens.texts(talk).contains(post));
        // A second screen started from a copy of the same intent must load the post from storage,
        // not from the first screen's list.
        Activity again = HostSupport.start(new Intent(talk.getIntent()));
        Screens.waitTexts(again, post);
        assertTrue(Screens.texts(again).toString(), Screens.texts(again).contains(post));
    }

    /** This month's attendance records; the previous month shows that month's. */
    @Test
    public void attendanceRecordsByMonth() throws Exception {
        signIn(ADMIN, PASSWORD);
        Activity records = entry(AttendanceManagerActivity.class);
        waitFor(() -> Screens.texts(records).contains("深圳市南山区科技园"));
        List<String> shown = Screens.texts(records);
        assertTrue(shown.toString(), shown.contains("深圳市南山区科技园"));
        Screens.click(records, "tv_attendance_prev");
        // The previous month holds no record at this address.
        waitFor(() -> !Screens.texts(records).contains("深圳市南山区科技园"));
        assertTrue(Screens.texts(records).toString(), !Screens.texts(records).contains("深圳市南山区科技园"));
    }

    /**
     * Clock in from quick-add with the location stand-in's position; the punch is checked
     * against the attendance rules and stored, and the records open after it.
     */
    @Test
    public void clockInFromQuickAdd() throws Exception {
        atTheOffice();
        // Granted before the quick-add, so no permission prompt appears; the next test covers the
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        signIn("13800000004", PASSWORD);
        int before = punches().size();
        MainActivity main = start(MainActivity.class);
        Screens.quickAdd(main, "考勤打卡");
        Activity add = attendanceForm(main);
        assertTrue(String.valueOf(add), add instanceof AttendanceAddActivity);
        Activity form = add;
        waitFor(() -> "深圳市南山区科技园".equals(Screens.text(form, "tv_attendance_address")));
        assertEquals("深圳市南山区科技园", Screens.text(add, "tv_attendance_address"));
        ((EditText) add.findViewById(id(add, "edt_attendance_reason"))).setText("J120 拜访客户后到岗");
        Screens.click(add, "btn_attendance_submit");
        // Waits for both the stored punch and the form's result code.
        waitFor(() -> punches().size() == before + 1 && shadowOf(form).getResultCode() == AttendanceAddActivity.RESULT_ATTENDANCE_DONE);
        List<JsonObject> after = punches();
        assertEquals(before + 1, after.size());
        // The newest punch comes first; the position is longitude then latitude, as set in
        // atTheOffice (113.9465, 22.5405).
        assertEquals("113.9465,22.5405", after.get(0).get("originalgps").getAsString());
        assertEquals(AttendanceAddActivity.RESULT_ATTENDANCE_DONE, shadowOf(add).getResultCode());
    }

    /** Without the location permission, clocking in asks for it; granted in the prompt, the punch goes on to the form. */
    @Test
    public void clockInAfterGrantingLocation() throws Exception {
        atTheOffice();
        signIn("13800000004", PASSWORD);
        MainActivity main = start(MainActivity.class);
        Screens.quickAdd(main, "考勤打卡");
        // With the permission not granted, the quick-add requests it instead of opening the form.
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertTrue(java.util.Arrays.asList(asked).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // Granted in the shadow as well, so any later permission check also sees it as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // Robolectric shows no system prompt, so the answer is delivered by calling the callback
        // directly.
        main.onRequestPermissionsResult(MainActivity.LOCATION_REQUEST, asked, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        Activity add = attendanceForm(main);
        assertTrue(String.valueOf(add), add instanceof AttendanceAddActivity);
    }

    /** A late punch (as the check answers it) is not sent without the reason the code asks for. */
    @Test
    public void latePunchNeedsReason() throws Exception {
        signIn("13800000004", PASSWORD);
        int before = punches().size();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttendanceAddActivity.class);
        // The lateness is given both inside the record and as its own extra, 35 minutes in each.
        intent.putExtra("mAttendanceRecord", new Gson().fromJson("{\"state\": 2, \"lateMin\": 35, \"inorout\": 1,"
                + " \"originalgps\": \"113.9465,22.5405\", \"address\": \"深圳市南山区科技园\"}", AttendanceRecord.class));
        intent.putExtra("outKind", 0);
        intent.putExtra("lateMin", 35);
        Activity add = HostSupport.start(intent);
        EditText reason = add.findViewById(id(add, "edt_attendance_reason"));
        assertEquals("请填写迟到原因（必填）", reason.getHint().toString());
        Screens.click(add, "btn_attendance_submit");
        assertEquals("请填写原因", ShadowToast.getTextOfLatestToast());
        // Gives any asynchronous send 500 ms to land, so an unchanged count means nothing was
        // sent.
        HostSupport.settle(500);
        assertEquals(before, punches().size());
    }

    /** The location stand-in stands at the office, with location on. */
    private static void atTheOffice() {
        // The position is given as system properties holding strings: latitude, longitude and the
        // address to show.
        System.setProperty("oa.location.lat", "22.5405");
        System.setProperty("oa.location.lng", "113.9465");
        System.setProperty("oa.location.address", "深圳市南山区科技园");
        // High-accuracy mode makes the device report location as on.
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
    }

    /** Answers the punch dialogs until the attendance form the clock-in started shows (bounded). */
    private static Activity attendanceForm(Activity main) throws Exception {
        Activity add = null;
        // Bounded by HostSupport.WAIT; returns null if no form has started by then.
        for (long end = System.currentTimeMillis() + HostSupport.WAIT; add == null && System.currentTimeMillis() < end; ) {
            // Each round waits up to 1500 ms for a started screen.
            add = HostSupport.followStarted(1500);
            Dialog asked = ShadowDialog.getLatestDialog();
            // Answers a dialog only while no form has started and the dialog is still showing.
            if (add == null && asked != null && asked.isShowing()) {
                // a workday asks which punch (the popup setting), a day off asks to confirm
                View button = asked.findViewById(id(main, "attendance_generalout"));
                if (button != null) Screens.tap(button);
                else Screens.clickText(asked.getWindow().getDecorView(), "确定");
            }
        }
        return add;
    }

    /** The signed-in user's punches this month, newest first. */
    private static List<JsonObject> punches() throws Exception {
        List<JsonObject> out = new ArrayList<>();
        // In seconds, since the query's startAt and endAt are in seconds.
        long now = System.currentTimeMillis() / 1000;
        // A rolling window of the last 31 days (2678400 s) up to 60 s ahead, so a punch stamped
        // just after now still counts.
        for (JsonElement e : StandIn.data("api/v2/attendance/query/mobile?pageSize=200&startAt=" + (now - 31 * 86400) + "&endAt=" + (now + 60))
                .getAsJsonObject().getAsJsonArray("records")) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The record whose field holds the value, from the stand-in's list at path. */
    private static JsonObject find(String path, String field, String value) throws Exception {
        for (JsonElement e : StandIn.data(path).getAsJsonObject().getAsJsonArray("records")) {
            JsonObject o = e.getAsJsonObject();
            // Records without the field are skipped rather than failing.
            if (o.has(field) && value.equals(o.get(field).getAsString())) return o;
        }
        // Throws instead of returning null, so callers never get null.
        throw new AssertionError("no " + field + "=" + value + " in " + path);
    }

    /** The signed-in user's own approvals, as the stand-in holds them. */
    private static JsonObject mine() throws Exception {
        // Only the first page of 100 is read.
        return StandIn.data("api/v2/oa/wfinstance/query/mobile?type=1&pageIndex=1&pageSize=100").getAsJsonObject();
    }

    /** Types into a field as a finger does: it takes the focus first (the form's cells keep their value when it leaves). */
    private static void type(EditText field, String text) {
        field.requestFocus();
        field.setText(text);
    }

    /**
     * Appends every EditText under the view to out, depth first in layout order, and returns out;
     * an EditText passed in adds itself.
     */
    private static List<EditText> inputs(View view, List<EditText> out) {
        if (view instanceof EditText) out.add((EditText) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) inputs(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /** The approver rejects without a reason (refused), then agrees; the applicant sees it passed. */
    @Test
    public void approveMovesInstanceToPassed() throws Exception {
        signIn(ADMIN, PASSWORD);
        Activity wf = entry(WfInstanceManageActivity.class);
        Screens.click(wf, "tv_wf_tab_approve");
        Screens.clickRow(wf, "赵敏的费用报销");
        Intent toInfo = Screens.startedForResult(wf, WfinstanceInfoActivity.class);
        Activity info = next(3000);
        assertTrue(String.valueOf(info), info instanceof WfinstanceInfoActivity);
        waitFor(() -> "待审批".equals(Screens.text(info, "tv_status")));
        assertEquals("待审批", Screens.text(info, "tv_status"));

        Screens.click(info, "layout_nopass");
        // The latest dialog is the reject dialog that the click just opened.
        AlertDialog reject = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming with no reason entered must be refused.
        Screens.tap(reject.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("请填写驳回原因", ShadowToast.getTextOfLatestToast());
        // Closed so that the agree dialog is the only one left showing.
        reject.dismiss();

        Screens.click(info, "layout_pass");
        AlertDialog agree = (AlertDialog) ShadowDialog.getLatestDialog();
        Screens.tap(agree.getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> "已通过".equals(Screens.text(info, "tv_status")));
        assertEquals("已通过", Screens.text(info, "tv_status"));
        // Once the instance has passed, the approve and reject actions are hidden.
        assertEquals(View.GONE, info.findViewById(id(info, "layout_bottom")).getVisibility());
        // The result is handed back by hand so the list reloads and moves the row.
        shadowOf(wf).receiveResult(toInfo, shadowOf(info).getResultCode(), null);
        waitFor(() -> under(wf, "已通过", "赵敏的费用报销"));
        assertTrue(Screens.texts(wf).toString(), under(wf, "已通过", "赵敏的费用报销"));

        // A new process drops the first user's session and cached state before the applicant signs
        // in.
        Screens.newProcess();
        signIn("13800000003", PASSWORD);
        Activity applicant = entry(WfInstanceManageActivity.class);
        waitFor(() -> under(applicant, "已通过", "赵敏的费用报销"));
        assertTrue(Screens.texts(applicant).toString(), under(applicant, "已通过", "赵敏的费用报销"));
    }
}
