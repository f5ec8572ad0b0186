package com.mirevik.oa.v2.support;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mirevik.oa.v2.AppTest;
import com.mirevik.oa.v2.Screens;
import com.mirevik.oa.v2.kuaidian.KDAllActivity;
import com.mirevik.oa.v2.kuaidian.KDEventDetailActivity;
import com.mirevik.oa.v2.kuaidian.KDFlowDetailForEventActivity;
import com.mirevik.oa.v2.kuaidian.KDFlowInfoActivity;
import com.mirevik.oa.v2.kuaidian.KDLaunchFlowActivity;
import com.mirevik.oa.v2.kuaidian.KDMyExeActivity;
import com.mirevik.oa.v2.kuaidian.KDMyLaunchActivity;
import com.mirevik.oa.v2.kuaidian.KDMyOrganizeActivity;
import com.mirevik.oa.v2.kuaidian.KDSubmitActivity;
import com.mirevik.stub.host.HostSupport;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** After-sales flows ("快点") and projects, each started as the apps tab starts it (a plain intent to the screen). */
public class FlowProjectJobsTest extends AppTest {

    private static final String SEED_FLOW = "浦江信息网络设备订单 - 上门安装";

    @Test
    public void openSeedFlowRowOfAllFlows() throws Exception {
        signIn(ADMIN, PASSWORD);
        Activity all = start(KDAllActivity.class);
        Screens.clickRow(all, SEED_FLOW);
        Activity detail = next(3000);
        assertTrue(detail instanceof KDFlowDetailForEventActivity);
        HostSupport.settle(1000);
        List<String> shown = Screens.texts(detail);
        assertTrue(shown.toString(), shown.contains("组织者：张明") && shown.contains("完成度(1/2)"));
        assertTrue(shown.contains("预约上门时间") && shown.contains("上门安装调试"));
    }

    @Test
    public void launchFlowFromAllFlowsAndDistributeIt() throws Exception {
        signIn(ADMIN, PASSWORD);
        Activity all = start(KDAllActivity.class);
        Activity detail = launch(all, "售后维修", "杭州西湖网络");
        assertTrue(Screens.texts(detail).toString(), Screens.texts(detail).contains("待分派"));
        Screens.click(detail, "kd_flow_for_mass_distribute");
        Activity picker = next(3000);
        HostSupport.settle(500);
        Screens.clickRow(picker, "王强");
        Screens.click(picker, "btn_sure");
        HostSupport.settle(1500);
        List<String> shown = Screens.texts(detail);
        assertTrue(shown.toString(), shown.contains("王强") && shown.contains("进行中") && !shown.contains("待分派"));
        assertFalse(shown.contains("流程分派"));
    }

    @Test
    public void launchNeedsATemplate() throws Exception {
        signIn(ADMIN, PASSWORD);
        Activity all = start(KDAllActivity.class);
        Screens.click(all, "img_title_add_right");
        Activity form = next(3000);
        assertTrue(form instanceof KDLaunchFlowActivity);
        Screens.click(form, "kd_launch_submit");
        HostSupport.settle(500);
        assertEquals("请选择售后流程", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void terminateAndDeleteFlow() throws Exception {
        signIn(ADMIN, PASSWORD);
        Activity all = start(KDAllActivity.class);
        Activity detail = launch(all, "上门安装", "广州天河电子科技");
        String flowId = detail.getIntent().getStringExtra(KDFlowDetailForEventActivity.KEY_FLOW_ID);
        sheet(detail, "意外终止");
        confirm("确定");
        HostSupport.settle(1500);
        assertTrue(Screens.texts(detail).contains("意外终止"));
        assertEquals(5, StandIn.data("api/v2/speedup/flowevent/" + flowId).getAsJsonObject().get("status").getAsInt());
        sheet(detail, "删除");
        confirm("确定");
        HostSupport.settle(1500);
        assertTrue(detail.isFinishing());
        HostSupport.settle(1000);
        assertFalse(Screens.texts(all).toString().contains("广州天河电子科技"));
        assertTrue(StandIn.data("api/v2/speedup/flowevent/" + flowId).isJsonNull());
    }

    @Test
    public void editFlowTitleInFlowInfo() throws Exception {
        signIn(ADMIN, PASSWORD);
        Activity all = start(KDAllActivity.class);
        Activity detail = launch(all, "售后维修", "上海浦江信息技术");
        Screens.click(detail, "kd_flow_for_event_detail");
        Activity info = next(3000);
        assertTrue(info instanceof KDFlowInfoActivity);
        HostSupport.settle(1000);
        assertEquals("上海浦江信息技术", Screens.text(info, "tv_related_customer"));
        Screens.click(info, "img_title_right");
        Dialog dialog = ShadowDialog.getLatestDialog();
        editText(dialog.getWindow().getDecorView()).setText("");
        Screens.clickText(dialog.getWindow().getDecorView(), "确认");
        assertEquals("请填写流程名称", ShadowToast.getTextOfLatestToast());
        editText(dialog.getWindow().getDecorView()).setText("路由器返修");
        Screens.clickText(dialog.getWindow().getDecorView(), "确认");
        HostSupport.settle(1500);
        assertEquals("路由器返修", Screens.text(info, "tv_title"));
        assertEquals("路由器返修", Screens.text(detail, "kd_flow_for_event_title"));
        assertTrue(Screens.texts(all).contains("路由器返修"));
    }

    @Test
    public void commentOnEventOfFlow() throws Exception {
        signIn(ADMIN, PASSWORD);
        Activity all = start(KDAllActivity.class);
        Activity detail = launch(all, "上门安装", "杭州西湖网络");
        Screens.tap(row(detail, 0).findViewById(id(detail, "kd_item_fe_container")));
        Activity event = next(3000);
        assertTrue(event instanceof KDEventDetailActivity);
        HostSupport.settle(1000);
        ((EditText) event.findViewById(id(event, "edit_comment"))).setText("明天上午上门");
        Screens.click(event, "tv_send_message");
        HostSupport.settle(1500);
        assertTrue(Screens.texts(event).toString(), Screens.texts(event).contains("明天上午上门"));
        HostSupport.settle(300);
        assertTrue(Screens.texts(row(detail, 0)).contains("1条评论"));
    }

    @Test
    public void completeEventThenNextStarts() throws Exception {
        signIn(ADMIN, PASSWORD);
        Activity all = start(KDAllActivity.class);
        Activity detail = launch(all, "售后维修", "杭州西湖网络");
        Screens.tap(row(detail, 0).findViewById(id(detail, "kd_item_fe_submitcomplete")));
        Activity submit = next(3000);
        assertTrue(submit instanceof KDSubmitActivity);
        ((EditText) submit.findViewById(id(submit, "kd_submit_content"))).setText("已诊断：电源故障");
        Screens.click(submit, "kd_submit_commit");
        HostSupport.settle(2000);
        assertTrue(submit.isFinishing());
        handBack(detail, submit);
        assertTrue(next(3000) instanceof KDEventDetailActivity);
        HostSupport.settle(500);
        assertTrue(Screens.texts(detail).toString(), Screens.texts(detail).contains("完成度(1/2)"));
        assertTrue(Screens.texts(row(detail, 1)).contains("执行中"));
    }

    @Test
    public void redoNeedsAReason() throws Exception {
        signIn(ADMIN, PASSWORD);
        Activity all = start(KDAllActivity.class);
        Screens.clickRow(all, SEED_FLOW);
        Activity detail = next(3000);
        HostSupport.settle(1000);
        Screens.tap(row(detail, 0).findViewById(id(detail, "kd_item_fe_redo")));
        Activity redo = next(3000);
        Screens.click(redo, "kd_submit_commit");
        assertEquals("请输入重做原因", ShadowToast.getTextOfLatestToast());
        assertFalse(redo.isFinishing());
    }

    @Test
    public void eventsIExecuteAndFlowsILaunchedOrOrganise() throws Exception {
        signIn(ADMIN, PASSWORD);
        Activity mine = start(KDMyExeActivity.class);
        HostSupport.settle(500);
        assertTrue(Screens.texts(mine).toString(), Screens.texts(mine).contains("     上门安装调试"));
        Activity launched = start(KDMyLaunchActivity.class);
        assertTrue(Screens.texts(launched).toString().contains(SEED_FLOW));
        Activity all = start(KDAllActivity.class);
        launch(all, "售后维修", "杭州西湖网络");
        Activity organised = start(KDMyOrganizeActivity.class);
        String shown = Screens.texts(organised).toString();
        assertTrue(shown, shown.contains("售后维修-杭州西湖网络") && !shown.contains(SEED_FLOW));
    }

    // ---------------------------------------------------------------- helpers

    /** Launches a flow of the template for the customer from the list's add button, then opens it from the success dialog. */
    private static Activity launch(Activity list, String template, String customer) throws Exception {
        Screens.click(list, "img_title_add_right");
        Activity form = next(3000);
        Screens.click(form, "kd_launch_flow_container");
        Activity templates = next(3000);
        HostSupport.settle(1000);
        Screens.clickRow(templates, template);
        handBack(form, templates);
        Screens.click(form, "kd_launch_customer_or_order_container");
        Activity pick = next(3000);
        HostSupport.settle(1000);
        Screens.clickRow(pick, customer);
        handBack(form, pick);
        Screens.click(form, "kd_launch_submit");
        HostSupport.settle(1500);
        handBack(list, form);
        confirm("查看详情");
        Activity detail = next(3000);
        HostSupport.settle(1000);
        return detail;
    }

    /** Delivers what the child screen set as its result to the screen that started it. */
    private static void handBack(Activity caller, Activity child) {
        shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void sheet(Activity screen, String item) {
        Screens.click(screen, "img_title_right");
        Screens.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item);
    }

    private static void confirm(String button) {
        Screens.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button);
    }

    private static View row(Activity detail, int index) {
        return ((ViewGroup) detail.findViewById(id(detail, "kd_flow_for_event_list"))).getChildAt(index);
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
