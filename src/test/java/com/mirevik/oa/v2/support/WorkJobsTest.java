package com.mirevik.oa.v2.support;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mirevik.oa.v2.AppTest;
import com.mirevik.oa.v2.Screens;
import com.mirevik.oa.v2.activityui.wfinstance.WfInAddActivity;
import com.mirevik.oa.v2.activityui.wfinstance.WfInTypeSelectActivity;
import com.mirevik.oa.v2.activityui.wfinstance.WfInstanceManageActivity;
import com.mirevik.oa.v2.activityui.wfinstance.WfinstanceInfoActivity;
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

/** Tasks, work reports, approvals, attendance and discussions (J112-J121). */
public class WorkJobsTest extends AppTest {

    @Before
    public void freshProcess() throws Exception {
        Screens.newProcess();
    }

    /** Opens an apps-tab entry with the intent HomeApplicationAdapter.onClick builds. */
    private static Activity entry(Class<? extends Activity> cls) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (cls == WfInstanceManageActivity.class && (MainApp.lstDepartment == null || MainApp.lstDepartment.size() == 0)) {
            intent.putExtra("extra_obj", 0);
        }
        Activity screen = HostSupport.start(intent);
        HostSupport.settle(1500);
        return screen;
    }

    /** The texts of a list screen, with the group header each row stands under ("group/row"). */
    private static boolean under(Activity screen, String group, String row) {
        String current = null;
        for (String t : Screens.texts(screen)) {
            if (t.startsWith("▎")) current = t.substring(1);
            else if (t.equals(row) && group.equals(current)) return true;
        }
        return false;
    }

    /** J117: the superuser's approvals, mine and those to approve. */
    @Test
    public void approvalsMineAndToApprove() throws Exception {
        signIn(ADMIN, PASSWORD);
        Activity wf = entry(WfInstanceManageActivity.class);
        List<String> mine = Screens.texts(wf);
        assertTrue(mine.toString(), mine.contains("张明的请假申请") && under(wf, "已通过", "张明的费用报销")
                && !mine.contains("赵敏的费用报销"));
        Screens.click(wf, "tv_wf_tab_approve");
        HostSupport.settle(1500);
        List<String> toApprove = Screens.texts(wf);
        assertTrue(toApprove.toString(), toApprove.contains("赵敏的费用报销") && !toApprove.contains("张明的请假申请"));
    }

    /** J118: an application from the quick-add menu on the form 费用报销; a required field left empty is refused. */
    @Test
    public void applyForApprovalFromItsForm() throws Exception {
        signIn(ADMIN, PASSWORD);
        int before = mine().get("totalRecords").getAsInt();
        MainActivity main = start(MainActivity.class);
        Screens.quickAdd(main, "申请审批");
        Activity types = next(3000);
        assertTrue(String.valueOf(types), types instanceof WfInTypeSelectActivity);
        HostSupport.settle(1000);
        Screens.clickRow(types, "费用报销");
        Activity form = next(3000);
        assertTrue(String.valueOf(form), form instanceof WfInAddActivity);

        List<EditText> inputs = inputs(form.findViewById(id(form, "wf_add_cells")), new ArrayList<EditText>());
        type(inputs.get(0), "560");
        Screens.click(form, "tv_edit");
        HostSupport.settle(500);
        assertEquals("请填写报销事由!", ShadowToast.getTextOfLatestToast());
        assertEquals(before, mine().get("totalRecords").getAsInt());

        type(inputs.get(1), "展会物料");
        String memo = "J118 " + System.nanoTime();
        ((EditText) form.findViewById(id(form, "edt_wf_add_memo"))).setText(memo);
        Screens.click(form, "tv_edit");
        HostSupport.settle(2000);
        JsonObject stored = null;
        for (JsonElement e : mine().getAsJsonArray("records")) {
            if (memo.equals(e.getAsJsonObject().get("memo").getAsString())) stored = e.getAsJsonObject();
        }
        assertTrue(String.valueOf(stored), stored != null && stored.get("title").getAsString().equals("张明的费用报销"));
        assertEquals("李娜", stored.get("nextExecutorName").getAsString());

        Intent open = new Intent(RuntimeEnvironment.getApplication(), WfinstanceInfoActivity.class);
        open.putExtra("extra_id", stored.get("id").getAsString());
        Activity info = HostSupport.start(open);
        HostSupport.settle(1500);
        List<String> shown = Screens.texts(info);
        assertTrue(shown.toString(), shown.contains("560") && shown.contains("展会物料") && shown.contains(memo));
    }

    /** The signed-in user's own approvals, as the stand-in holds them. */
    private static JsonObject mine() throws Exception {
        return StandIn.data("api/v2/oa/wfinstance/query/mobile?type=1&pageIndex=1&pageSize=100").getAsJsonObject();
    }

    /** Types into a field as a finger does: it takes the focus first (the form's cells keep their value when it leaves). */
    private static void type(EditText field, String text) {
        field.requestFocus();
        field.setText(text);
    }

    private static List<EditText> inputs(View view, List<EditText> out) {
        if (view instanceof EditText) out.add((EditText) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) inputs(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /** J119: the approver rejects without a reason (refused), then agrees; the applicant sees it passed. */
    @Test
    public void approveMovesInstanceToPassed() throws Exception {
        signIn(ADMIN, PASSWORD);
        Activity wf = entry(WfInstanceManageActivity.class);
        Screens.click(wf, "tv_wf_tab_approve");
        HostSupport.settle(1500);
        Screens.clickRow(wf, "赵敏的费用报销");
        Activity info = next(3000);
        assertTrue(String.valueOf(info), info instanceof WfinstanceInfoActivity);
        HostSupport.settle(1000);
        assertEquals("待审批", Screens.text(info, "tv_status"));

        Screens.click(info, "layout_nopass");
        AlertDialog reject = (AlertDialog) ShadowDialog.getLatestDialog();
        Screens.tap(reject.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("请填写驳回原因", ShadowToast.getTextOfLatestToast());
        reject.dismiss();

        Screens.click(info, "layout_pass");
        AlertDialog agree = (AlertDialog) ShadowDialog.getLatestDialog();
        Screens.tap(agree.getButton(AlertDialog.BUTTON_POSITIVE));
        HostSupport.settle(2000);
        assertEquals("已通过", Screens.text(info, "tv_status"));
        assertEquals(View.GONE, info.findViewById(id(info, "layout_bottom")).getVisibility());

        Screens.newProcess();
        signIn("13800000003", PASSWORD);
        Activity applicant = entry(WfInstanceManageActivity.class);
        assertTrue(Screens.texts(applicant).toString(), under(applicant, "已通过", "赵敏的费用报销"));
    }
}
