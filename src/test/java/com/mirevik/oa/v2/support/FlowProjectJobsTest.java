/*
 * Robolectric UI tests that drive the after-sales flow screens and the project screens by taps,
 * typed text and pickers, then check the shown texts against records read back through
 * StandIn.data. Each test signs in, starts a screen by intent and follows the chain of child
 * screens with next(3000). A child's result reaches its caller only through handBack, so every
 * launch helper passes results back by hand. All tests share one stored data set: some delete the
 * flows they create, counts come from the stored totalRecords rather than fixed numbers, and the
 * sort test waits on the clock. The helpers at the end wrap the steps the tests repeat.
 */
package com.mirevik.oa.v2.support;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.mirevik.oa.v2.AppTest;
import com.mirevik.oa.v2.Screens;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.activityui.order.OrderDetailActivity;
import com.mirevik.oa.v2.kuaidian.KDAllActivity;
import com.mirevik.oa.v2.kuaidian.KDEventDetailActivity;
import com.mirevik.oa.v2.kuaidian.KDFlowDetailForEventActivity;
import com.mirevik.oa.v2.kuaidian.KDFlowInfoActivity;
import com.mirevik.oa.v2.kuaidian.KDLaunchFlowActivity;
import com.mirevik.oa.v2.kuaidian.KDMyExeActivity;
import com.mirevik.oa.v2.kuaidian.KDMyLaunchActivity;
import com.mirevik.oa.v2.kuaidian.KDMyOrganizeActivity;
import com.mirevik.oa.v2.kuaidian.KDSubmitActivity;
import com.mirevik.oa.v2.kuaidian.model.KDFlowListModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mirevik.oa.v2.project.activity.ProAttachmentDetailActivity;
import com.mirevik.oa.v2.project.activity.ProManageActivity;
import com.mirevik.oa.v2.project.activity.bizdetail.ProCustomerDetailActivity;
import com.mirevik.oa.v2.project.activity.bizdetail.ProTaskDetailActivity;
import com.mirevik.oa.v2.project.fragment.bizselect.ProBizMyCommitWfInFragment;
import com.mirevik.oa.v2.project.fragment.bizselect.ProBizSelectTaskTeamFragment;
import com.mirevik.oa.v2.project.fragment.bizselect.ProBizSelectTeamSignCustomerFragment;
import com.mirevik.oa.v2.project.service.UploadService;
import com.mirevik.stub.host.HostSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** After-sales flows ("快点") and projects, each started as the apps tab starts it (a plain intent to the screen). */
public class FlowProjectJobsTest extends AppTest {

    /**
     * Title of a flow that is in the stored data before any test runs. Tests open its row, expect
     * it first under ascending start time, or expect it gone after a filter or in another user's
     * list.
     */
    private static final String SEED_FLOW = "浦江信息网络设备订单 - 上门安装";

    @Test
    public void openSeedFlowRowOfAllFlows() throws Exception {
        Activity all = allFlows();
        Screens.clickRow(all, SEED_FLOW);
        Activity detail = next(3000);
        assertTrue(detail instanceof KDFlowDetailForEventActivity);
        // Waits until the detail has loaded its organizer, its progress and both event titles. The
        // asserts after it repeat these checks so that a failure prints the texts that were shown.
        waitFor(() -> Screens.texts(detail).containsAll(java.util.Arrays.asList("组织者：张明", "完成度(1/2)", "预约上门时间", "上门安装调试")));
        List<String> shown = Screens.texts(detail);
        assertTrue(shown.toString(), shown.contains("组织者：张明") && shown.contains("完成度(1/2)"));
        assertTrue(shown.contains("预约上门时间") && shown.contains("上门安装调试"));
    }

    @Test
    public void allFlowsThenAllEvents() throws Exception {
        Activity all = allFlows();
        // The expected count is built from totalRecords of the same list path, so the check still
        // holds when earlier tests have added flows.
        assertTrue(Screens.texts(all).contains("共" + total("api/v2/speedup/flowevent/mobile/flow/list?isAll=true") + "个售后流程"));
        Screens.click(all, "layout_title_action");
        // The view switcher is a PopupWindow held in a private field. Its content sits in its own
        // window, outside the activity's decor view, so the field is read by reflection and its
        // rows are clicked there.
        java.lang.reflect.Field field = KDAllActivity.class.getDeclaredField("setDefaultViewPopWindow");
        field.setAccessible(true);
        Screens.clickRow(((PopupWindow) field.get(all)).getContentView(), "全部事件");
        // Both the new title and the event count are awaited, because the title can change before
        // the event list has reloaded.
        waitFor(() -> "全部事件".equals(Screens.text(all, "tv_title_1"))
                && Screens.texts(all).containsAll(java.util.Arrays.asList("共" + total("api/v2/speedup/flowevent/mobile/event/list?isAll=true") + "个事件", "执行者：张明")));
        assertEquals("全部事件", Screens.text(all, "tv_title_1"));
        List<String> shown = Screens.texts(all);
        assertTrue(shown.toString(), shown.contains("共" + total("api/v2/speedup/flowevent/mobile/event/list?isAll=true") + "个事件"));
        assertTrue(shown.contains("执行者：张明"));
        // An event row of the all-events list opens the same flow detail screen that a flow row
        // opens.
        Screens.clickRow(all, "执行者：张明");
        assertTrue(next(3000) instanceof KDFlowDetailForEventActivity);
    }

    @Test
    public void filterAllFlowsByTemplate() throws Exception {
        Activity all = allFlows();
        // A flow of a second template is launched first, so the filter has one flow to keep and
        // the seed flow to drop.
        launch(all, "售后维修", "杭州西湖网络");
        Screens.clickText(all.getWindow().getDecorView(), "筛选");
        // The filter dialog is a DialogFragment in the child fragment manager of the activity's
        // first fragment. It is looked up there by its tag, both while waiting for it and
        // afterwards.
        androidx.fragment.app.Fragment list = ((androidx.fragment.app.FragmentActivity) all).getSupportFragmentManager().getFragments().get(0);
        Screens.waitUntil(() -> ((androidx.fragment.app.DialogFragment) list.getChildFragmentManager().findFragmentByTag("KDFlowFilterDialog")).getDialog().isShowing());
        androidx.fragment.app.DialogFragment filter = (androidx.fragment.app.DialogFragment)
                list.getChildFragmentManager().findFragmentByTag("KDFlowFilterDialog");
        // Options and the confirm button are searched in the dialog's own window, not in the
        // activity.
        View panel = filter.getDialog().getWindow().getDecorView();
        Screens.clickText(panel, "售后维修");
        Screens.tap(panel.findViewById(id(all, "btn_sure")));
        // The flowId parameter narrows the stored count to the chosen template. The list has
        // reloaded only once that count shows and the seed flow is no longer present.
        waitFor(() -> Screens.texts(all).contains("共" + total("api/v2/speedup/flowevent/mobile/flow/list?isAll=true&flowId=5f0f00000000000000000002") + "个售后流程")
                && !Screens.texts(all).toString().contains(SEED_FLOW));
        List<String> shown = Screens.texts(all);
        assertTrue(shown.toString(), shown.contains("共" + total("api/v2/speedup/flowevent/mobile/flow/list?isAll=true&flowId=5f0f00000000000000000002") + "个售后流程"));
        assertTrue(shown.toString(), shown.toString().contains("售后维修-杭州西湖网络") && !shown.toString().contains(SEED_FLOW));
    }

    @Test
    public void sortAllFlowsByStartTime() throws Exception {
        Activity all = allFlows();
        // Start times are in seconds: this flow is to start after the newest stored one (an earlier test's may be under a second old).
        long newest = StandIn.data("api/v2/speedup/flowevent/mobile/flow/list?isAll=true&field=startAt&orderBy=desc").getAsJsonObject()
                .getAsJsonArray("records").get(0).getAsJsonObject().get("startAt").getAsLong();
        // Polls the clock until the current second is past the newest stored startAt. The flow
        // launched next then starts strictly later and comes first under descending start time.
        // For example, with a newest startAt of 1000 the wait ends at second 1001.
        waitFor(() -> System.currentTimeMillis() / 1000 > newest);
        launch(all, "售后维修", "杭州西湖网络");
        Screens.clickText(all.getWindow().getDecorView(), "排序");
        // List.toString joins the texts with ", ", so this single substring checks that the sort
        // menu lists both fields, their two directions and the settings entry in this order.
        waitFor(() -> Screens.texts(all).toString().contains("开始时间, 从近到远, 从远到近, 完成时间, 从近到远, 从远到近, 设置"));
        String shown = Screens.texts(all).toString();
        assertTrue(shown, shown.contains("开始时间, 从近到远, 从远到近, 完成时间, 从近到远, 从远到近, 设置"));
        Screens.clickText(all.getWindow().getDecorView(), "从远到近");
        // Index 3 of the shown texts is the sort header, which reads "开始时间 ↑" after the ascending
        // choice. With that order the seed flow is the top row.
        waitFor(() -> "开始时间 ↑".equals(Screens.texts(all).get(3)) && topFlow(all).contains(SEED_FLOW));
        assertEquals("开始时间 ↑", Screens.texts(all).get(3));
        assertTrue(topFlow(all), topFlow(all).contains(SEED_FLOW));
        // Tapping the header reopens the menu, and "从近到远" switches to descending, which puts the
        // flow just launched on top.
        Screens.clickText(all.getWindow().getDecorView(), "开始时间 ↑");
        Screens.clickText(all.getWindow().getDecorView(), "从近到远");
        waitFor(() -> topFlow(all).contains("售后维修-杭州西湖网络"));
        assertTrue(topFlow(all), topFlow(all).contains("售后维修-杭州西湖网络"));
    }

    /** The title of the first row under the list's count. */
    private static String topFlow(Activity list) {
        // Finds the first text that ends with the count suffix and returns the text after it. For
        // ["全部", "共3个售后流程", "售后维修-X"], i stops at 1 and the method returns "售后维修-X". If no text
        // ends with the suffix, or the count is the last text, get throws
        // IndexOutOfBoundsException.
        List<String> shown = Screens.texts(list);
        int i = 0;
        while (!shown.get(i).endsWith("个售后流程")) {
            i++;
        }
        return shown.get(i + 1);
    }

    @Test
    public void launchFlowFromAllFlowsAndDistributeIt() throws Exception {
        Activity all = allFlows();
        Activity detail = launch(all, "售后维修", "杭州西湖网络");
        // A freshly launched flow starts as "待分派". The mass-distribute button opens the multi-user
        // picker that pick drives.
        assertTrue(Screens.texts(detail).toString(), Screens.texts(detail).contains("待分派"));
        Screens.click(detail, "kd_flow_for_mass_distribute");
        pick("王强");
        // Distribution counts as done when the picked colleague and "进行中" show and "待分派" has gone.
        // The last assert also checks that the distribute entry "流程分派" is no longer offered.
        waitFor(() -> Screens.texts(detail).containsAll(java.util.Arrays.asList("王强", "进行中")) && !Screens.texts(detail).contains("待分派"));
        List<String> shown = Screens.texts(detail);
        assertTrue(shown.toString(), shown.contains("王强") && shown.contains("进行中") && !shown.contains("待分派"));
        assertFalse(shown.contains("流程分派"));
    }

    @Test
    public void launchFlowFromOrder() throws Exception {
        signIn(ADMIN, PASSWORD);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        // The order screen is opened by its id extra, as a row of the order list would open it.
        intent.putExtra("extra_id", "5f2900000000000000000001");
        Activity order = HostSupport.start(intent);
        Screens.waitTapGuard(500);
        Screens.click(order, "ll_flow");
        Activity flows = next(3000);
        Screens.waitTapGuard(500);
        Screens.click(flows, "ll_add_flow");
        Activity form = next(3000);
        // A form opened from an order arrives with the order's title already filled in as its
        // customer or order.
        assertEquals("浦江信息网络设备订单", Screens.text(form, "kd_launch_customer_or_order"));
        Screens.click(form, "kd_launch_flow_container");
        Activity templates = next(3000);
        Screens.waitTapGuard(500);
        Screens.clickRow(templates, "售后维修");
        // The template screen finished with the chosen template as its result. handBack puts it
        // into the form before submitting.
        handBack(form, templates);
        Screens.click(form, "kd_launch_submit");
        waitFor(form::isFinishing);
        // The finished form's result goes to the order's flow list, which then shows the new flow
        // titled as order, template and customer.
        handBack(flows, form);
        waitFor(() -> Screens.texts(flows).toString().contains("浦江信息网络设备订单 - 售后维修-上海浦江信息技术"));
        assertTrue(Screens.texts(flows).toString(), Screens.texts(flows).toString().contains("浦江信息网络设备订单 - 售后维修-上海浦江信息技术"));
        // After the form's result, the list shows a success dialog, and "查看详情" on it opens the new
        // flow.
        confirm("查看详情");
        assertTrue(next(3000) instanceof KDFlowDetailForEventActivity);
    }

    /** A form opened for a customer, then set to no customer: the flow is stored without that customer. */
    @Test
    public void launchFlowForCustomerThenNoCustomer() throws Exception {
        signIn(ADMIN, PASSWORD);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KDLaunchFlowActivity.class);
        intent.putExtra("extra_name", "杭州西湖网络");
        intent.putExtra("extra_id", "5f1c00000000000000000005");
        // The name and id extras open the form for a customer, as the customer screens do.
        Activity form = HostSupport.start(intent);
        Screens.click(form, "kd_launch_flow_container");
        Activity templates = next(3000);
        Screens.waitTapGuard(500);
        Screens.clickRow(templates, "售后维修");
        handBack(form, templates);
        Screens.click(form, "kd_launch_customer_or_order_container");
        Activity pick = next(3000);
        Screens.waitTapGuard(500);
        // "ll_no_message" on the customer picker returns no customer. The form then shows "无" in
        // place of the customer name.
        Screens.click(pick, "ll_no_message");
        handBack(form, pick);
        assertEquals("无", Screens.text(form, "kd_launch_customer_or_order"));
        Screens.click(form, "kd_launch_submit");
        waitFor(form::isFinishing);
        // The finished form's result intent carries the stored flow as a serializable
        // KDFlowListModel under "data". Its id is used for the delete and its customerId for the
        // check.
        KDFlowListModel flow = (KDFlowListModel) shadowOf(form).getResultIntent().getSerializableExtra("data");
        // Deleted again, so the other tests find the all-flows list as they expect it.
        call("DELETE", "api/v2/speedup/flowevent/" + flow.id, null);
        // Asserted only after the delete, so a failing check still removes the flow.
        assertNull(flow.customerId);
    }

    @Test
    public void launchNeedsATemplate() throws Exception {
        Activity all = allFlows();
        Screens.click(all, "img_title_add_right");
        Activity form = next(3000);
        assertTrue(form instanceof KDLaunchFlowActivity);
        Screens.click(form, "kd_launch_submit");
        // Submitting without a template only shows the toast. The form stays open, as the next
        // line checks.
        waitFor(() -> "请选择售后流程".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请选择售后流程", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void terminateAndDeleteFlow() throws Exception {
        Activity all = allFlows();
        Activity detail = launch(all, "上门安装", "广州天河电子科技");
        // The detail's intent carries the flow id under KEY_FLOW_ID. The id is used to read the
        // stored flow through StandIn.data.
        String flowId = detail.getIntent().getStringExtra(KDFlowDetailForEventActivity.KEY_FLOW_ID);
        // The title's right button holds only the "[更多]" text. sheet(detail, item) taps it to open
        // the action sheet.
        assertEquals("[更多]", Screens.texts(detail.findViewById(id(detail, "img_title_right"))).toString());
        sheet(detail, "意外终止");
        confirm("确定");
        // Waits for both the shown label and the stored status to change. The status stored after
        // "意外终止" is 5.
        waitFor(() -> Screens.texts(detail).contains("意外终止") && StandIn.data("api/v2/speedup/flowevent/" + flowId).getAsJsonObject().get("status").getAsInt() == 5);
        assertTrue(Screens.texts(detail).contains("意外终止"));
        assertEquals(5, StandIn.data("api/v2/speedup/flowevent/" + flowId).getAsJsonObject().get("status").getAsInt());
        sheet(detail, "删除");
        confirm("确定");
        waitFor(detail::isFinishing);
        assertTrue(detail.isFinishing());
        // The delete finishes the detail and also refreshes the all-flows list that launched it.
        waitFor(() -> !Screens.texts(all).toString().contains("广州天河电子科技"));
        assertFalse(Screens.texts(all).toString().contains("广州天河电子科技"));
        // Once the flow is deleted, its path returns JSON null.
        assertTrue(StandIn.data("api/v2/speedup/flowevent/" + flowId).isJsonNull());
    }

    @Test
    public void editFlowTitleInFlowInfo() throws Exception {
        Activity all = allFlows();
        Activity detail = launch(all, "售后维修", "上海浦江信息技术");
        Screens.click(detail, "kd_flow_for_event_detail");
        Activity info = next(3000);
        assertTrue(info instanceof KDFlowInfoActivity);
        // The related customer is the last text the info screen loads, so it marks the screen as
        // ready.
        waitFor(() -> "上海浦江信息技术".equals(Screens.text(info, "tv_related_customer")));
        assertEquals("上海浦江信息技术", Screens.text(info, "tv_related_customer"));
        Screens.clickText(info.getWindow().getDecorView(), "编辑");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty name is refused with a toast, and the dialog stays up for the second entry.
        first(dialog.getWindow().getDecorView(), EditText.class).setText("");
        Screens.clickText(dialog.getWindow().getDecorView(), "确认");
        assertEquals("请填写流程名称", ShadowToast.getTextOfLatestToast());
        first(dialog.getWindow().getDecorView(), EditText.class).setText("路由器返修");
        Screens.clickText(dialog.getWindow().getDecorView(), "确认");
        // One rename reaches three places: the info title, the detail title and the row in the
        // all-flows list.
        waitFor(() -> "路由器返修".equals(Screens.text(info, "tv_title")) && "路由器返修".equals(Screens.text(detail, "kd_flow_for_event_title"))
                && Screens.texts(all).contains("路由器返修"));
        assertEquals("路由器返修", Screens.text(info, "tv_title"));
        assertEquals("路由器返修", Screens.text(detail, "kd_flow_for_event_title"));
        assertTrue(Screens.texts(all).contains("路由器返修"));
        // Reopening the info screen and starting a new list read the title from the server again,
        // so these checks do not rest on screens updated in memory.
        Screens.click(detail, "kd_flow_for_event_detail");
        Activity reopened = next(3000);
        HostSupport.settleUntil(() -> "上海浦江信息技术".equals(Screens.text(reopened, "tv_related_customer")));
        assertEquals("路由器返修", Screens.text(reopened, "tv_title"));
        Activity listAgain = start(KDAllActivity.class);
        HostSupport.settleUntil(() -> Screens.texts(listAgain).toString().contains("上海浦江信息技术"));
        assertTrue(Screens.texts(listAgain).toString(), Screens.texts(listAgain).contains("路由器返修"));
    }

    @Test
    public void commentOnEventOfFlow() throws Exception {
        Activity all = allFlows();
        Activity detail = launch(all, "上门安装", "杭州西湖网络");
        // Row 0 is the flow's first event. Tapping its container opens the event detail.
        Screens.tap(row(detail, 0).findViewById(id(detail, "kd_item_fe_container")));
        Activity event = next(3000);
        assertTrue(event instanceof KDEventDetailActivity);
        Screens.waitLoaded(event);
        Screens.waitTapGuard(500);
        Screens.click(event, "comment_btn");
        ((EditText) event.findViewById(id(event, "edit_comment"))).setText("明天上午上门");
        Screens.click(event, "tv_send_message");
        // The comment shows with its author's name as a prefix, and the flow's first event row
        // counts it as "1条评论".
        waitFor(() -> Screens.texts(event).contains("张明: 明天上午上门") && Screens.texts(row(detail, 0)).contains("1条评论"));
        assertTrue(Screens.texts(event).toString(), Screens.texts(event).contains("张明: 明天上午上门"));
        assertTrue(Screens.texts(row(detail, 0)).contains("1条评论"));
    }

    @Test
    public void completeEventThenNextStarts() throws Exception {
        Activity all = allFlows();
        Activity detail = launch(all, "售后维修", "杭州西湖网络");
        // The complete button of the first event opens the submit screen, where content is entered
        // before committing.
        Screens.tap(row(detail, 0).findViewById(id(detail, "kd_item_fe_submitcomplete")));
        Activity submit = next(3000);
        assertTrue(submit instanceof KDSubmitActivity);
        ((EditText) submit.findViewById(id(submit, "kd_submit_content"))).setText("已诊断：电源故障");
        Screens.click(submit, "kd_submit_commit");
        waitFor(submit::isFinishing);
        assertTrue(submit.isFinishing());
        // With the submit result handed back, the detail opens the event's own detail (checked
        // next) and refreshes its progress.
        handBack(detail, submit);
        assertTrue(next(3000) instanceof KDEventDetailActivity);
        // Finishing the first of two events gives "完成度(1/2)" and moves the second event to "执行中".
        waitFor(() -> Screens.texts(detail).contains("完成度(1/2)") && Screens.texts(row(detail, 1)).contains("执行中"));
        assertTrue(Screens.texts(detail).toString(), Screens.texts(detail).contains("完成度(1/2)"));
        assertTrue(Screens.texts(row(detail, 1)).contains("执行中"));

        Screens.tap(row(detail, 0).findViewById(id(detail, "kd_item_fe_additional")));
        Activity amend = next(3000);
        Screens.click(amend, "kd_submit_commit");
        // An additional submit with neither content nor attachment only shows this toast. The back
        // button then leaves it.
        assertEquals("请输入内容或添加附件", ShadowToast.getTextOfLatestToast());
        Screens.click(amend, "kd_submit_back");
        Screens.tap(row(detail, 0).findViewById(id(detail, "kd_item_fe_redo")));
        Activity redo = next(3000);
        ((EditText) redo.findViewById(id(redo, "kd_submit_content"))).setText("电源未更换，重做");
        Screens.waitTapGuard(500);
        Screens.click(redo, "kd_submit_commit");
        // Redoing the finished event, with a reason, sets it back to "执行中" and lowers the progress
        // to "完成度(0/2)".
        waitFor(() -> Screens.texts(row(detail, 0)).contains("执行中") && Screens.texts(detail).contains("完成度(0/2)"));
        assertTrue(Screens.texts(row(detail, 0)).toString(), Screens.texts(row(detail, 0)).contains("执行中"));
        assertTrue(Screens.texts(detail).contains("完成度(0/2)"));
    }

    /** Once every event of a flow is done it waits for its organizer: its row in the all-flows list offers "完成", which finishes it. */
    @Test
    public void flowAwaitingConfirmationOffersFinishInList() throws Exception {
        Activity all = allFlows();
        Activity detail = launch(all, "售后维修", "杭州西湖网络");
        String flowId = detail.getIntent().getStringExtra(KDFlowDetailForEventActivity.KEY_FLOW_ID);
        // Body of the status call that marks a node done. It is sent for every event of the new
        // flow, so the flow reaches "待确认完成" without using the UI.
        JsonObject finish = new JsonObject();
        finish.addProperty("type", 1);
        for (JsonElement event : StandIn.data("api/v2/speedup/flowevent/" + flowId).getAsJsonObject().getAsJsonArray("events")) {
            call("PUT", "api/v2/speedup/flowevent/node/" + event.getAsJsonObject().get("id").getAsString() + "/status", finish);
        }
        // A new list is started because the one from allFlows loaded before the events were
        // finished.
        Activity list = start(KDAllActivity.class);
        Screens.waitTexts(list, "待确认完成");
        // The status label's parent is the row. Its kd_list_item_btn is the "完成" button.
        View row = (View) Screens.exactText(list.getWindow().getDecorView(), "待确认完成").getParent();
        Screens.tap(row.findViewById(id(list, "kd_list_item_btn")));
        HostSupport.settleUntil(() -> Screens.texts(row).contains("已完成"));
        // Read before the delete so the stored status can be asserted once the flow is gone. The
        // status after finishing is 4.
        int status = StandIn.data("api/v2/speedup/flowevent/" + flowId).getAsJsonObject().get("status").getAsInt();
        // Deleted again, so the other tests find the all-flows list as they expect it.
        call("DELETE", "api/v2/speedup/flowevent/" + flowId, null);
        assertEquals(4, status);
    }

    @Test
    public void assignOneEventThenTransferIt() throws Exception {
        Activity all = allFlows();
        Activity detail = launch(all, "上门安装", "上海浦江信息技术");
        // Row 1 is the second event. Its assignment button opens the colleague picker.
        Screens.tap(row(detail, 1).findViewById(id(detail, "kd_item_fe_assignment")));
        pick("李娜");
        waitFor(() -> Screens.texts(row(detail, 1)).contains("李娜"));
        assertTrue(Screens.texts(row(detail, 1)).toString(), Screens.texts(row(detail, 1)).contains("李娜"));
        // Assigning a single event leaves the flow as a whole "待分派".
        assertTrue(Screens.texts(detail).contains("待分派"));
        Screens.tap(row(detail, 1).findViewById(id(detail, "kd_item_fe_transfer")));
        pick("王强");
        // The transfer adds a second executor, and the order of the two names is not fixed, so
        // either join is accepted.
        waitFor(() -> Screens.texts(row(detail, 1)).contains("李娜、王强") || Screens.texts(row(detail, 1)).contains("王强、李娜"));
        List<String> second = Screens.texts(row(detail, 1));
        assertTrue(second.toString(), second.contains("李娜、王强") || second.contains("王强、李娜"));
    }

    @Test
    public void redoNeedsAReason() throws Exception {
        Activity all = allFlows();
        Screens.clickRow(all, SEED_FLOW);
        Activity detail = next(3000);
        // The event rows are added after the detail opens, so the test waits for row 0 to exist
        // before tapping it.
        Screens.waitUntil(() -> row(detail, 0) != null);
        Screens.tap(row(detail, 0).findViewById(id(detail, "kd_item_fe_redo")));
        Activity redo = next(3000);
        Screens.click(redo, "kd_submit_commit");
        // A redo without a reason only shows this toast, and the redo screen stays open.
        assertEquals("请输入重做原因", ShadowToast.getTextOfLatestToast());
        assertFalse(redo.isFinishing());
    }

    @Test
    public void eventsIExecuteAndFlowsILaunchedOrOrganise() throws Exception {
        signIn(ADMIN, PASSWORD);
        Activity mine = start(KDMyExeActivity.class);
        Screens.clickText(mine.getWindow().getDecorView(), "搜索");
        Activity search = next(3000);
        EditText key = (EditText) search.findViewById(id(search, "search_edit"));
        key.setText("安装调试");
        // onEditorAction with IME_ACTION_SEARCH runs the search that the keyboard's search key
        // would start.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> Screens.texts(search).containsAll(java.util.Arrays.asList("上门安装调试", "对应客户：上海浦江信息技术")));
        List<String> found = Screens.texts(search);
        assertTrue(found.toString(), found.contains("上门安装调试") && found.contains("对应客户：上海浦江信息技术"));
        // The keyword matches one of the seed flow's events and not the other, so only the
        // matching event may appear.
        assertFalse(found.toString(), found.contains("预约上门时间"));
        Activity launched = start(KDMyLaunchActivity.class);
        // The count of flows launched by this user comes from the init_list total.
        waitFor(() -> Screens.texts(launched).contains("共" + total("api/v2/speedup/flowevent/mobile/flow/init_list") + "个我发起的流程"));
        assertTrue(Screens.texts(launched).contains("共" + total("api/v2/speedup/flowevent/mobile/flow/init_list") + "个我发起的流程"));
        Activity all = start(KDAllActivity.class);
        Screens.clickText(all.getWindow().getDecorView(), "搜索");
        Activity flowSearch = next(3000);
        EditText flowKey = (EditText) flowSearch.findViewById(id(flowSearch, "search_edit"));
        flowKey.setText("安装调试");
        flowKey.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        HostSupport.settleUntil(() -> Screens.texts(flowSearch).toString().contains(SEED_FLOW));
        String flows = Screens.texts(flowSearch).toString();
        // A flow search by the same keyword finds the seed flow through its event. Flows of the
        // "售后维修" template must not match.
        assertTrue(flows, flows.contains(SEED_FLOW) && !flows.contains("售后维修"));
        Screens.clickRow(flowSearch, SEED_FLOW);
        assertTrue(next(3000) instanceof KDFlowDetailForEventActivity);
        // A flow launched here has this user as organizer. The organise list must show it and
        // leave out the seed flow.
        launch(all, "售后维修", "杭州西湖网络");
        Activity organised = start(KDMyOrganizeActivity.class);
        waitFor(() -> Screens.texts(organised).toString().contains("售后维修-杭州西湖网络"));
        String shown = Screens.texts(organised).toString();
        assertTrue(shown, shown.contains("售后维修-杭州西湖网络") && !shown.contains(SEED_FLOW));
    }

    @Test
    public void myAndTeamProjects() throws Exception {
        signIn(ADMIN, PASSWORD);
        Activity manage = start(ProManageActivity.class);
        Screens.waitTexts(manage, "华盛网络改造项目");
        assertEquals("我的项目", Screens.text(manage, "tv_title_1"));
        assertTrue(Screens.texts(manage).contains("华盛网络改造项目"));
        Screens.click(manage, "layout_title_action");
        // The project list's switcher popup is reached through its private field, as in the
        // all-flows test.
        java.lang.reflect.Field field = ProManageActivity.class.getDeclaredField("setDefaultViewPopWindow");
        field.setAccessible(true);
        Screens.clickRow(((PopupWindow) field.get(manage)).getContentView(), "团队项目");
        // The team view counts as loaded when the title changes and the stored team total shows.
        waitFor(() -> "团队项目".equals(Screens.text(manage, "tv_title_1")) && Screens.texts(manage).contains("共" + total("api/v2/oa/project/query/team/mobile") + "个项目"));
        assertEquals("团队项目", Screens.text(manage, "tv_title_1"));
        List<String> shown = Screens.texts(manage);
        assertTrue(shown.toString(), shown.contains("共" + total("api/v2/oa/project/query/team/mobile") + "个项目"));
    }

    @Test
    public void createProjectFromTemplate() throws Exception {
        signIn(ADMIN, PASSWORD);
        Activity manage = start(ProManageActivity.class);
        Screens.click(manage, "img_title_add_right");
        Activity form = next(3000);
        Screens.waitTapGuard(500);
        Screens.click(form, "tv_edit");
        // Saving without a name only shows this toast.
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(id(form, "pro_et_name"))).setText("机房搬迁项目");
        Screens.click(form, "pro_line_responser");
        pick("王强");
        Screens.click(form, "pro_ll_template");
        Activity templates = next(3000);
        Screens.waitTapGuard(500);
        Screens.clickRow(templates, "方案实施");
        // The template choice is handed back before saving. The saved project then shows the
        // template and the one catalog it creates.
        handBack(form, templates);
        Screens.click(form, "tv_edit");
        Activity info = next(3000);
        waitFor(() -> Screens.texts(info).containsAll(java.util.Arrays.asList("机房搬迁项目", "负责人：王强", "方案实施", "共1个目录")));
        List<String> shown = Screens.texts(info);
        assertTrue(shown.toString(), shown.contains("机房搬迁项目") && shown.contains("负责人：王强") && shown.contains("方案实施"));
        assertTrue(shown.contains("共1个目录"));
        // The project list that started the form also shows the new project.
        waitFor(() -> Screens.texts(manage).contains("机房搬迁项目"));
        assertTrue(Screens.texts(manage).toString(), Screens.texts(manage).contains("机房搬迁项目"));

        sheet(info, "编辑");
        Activity edit = next(3000);
        // Waits until the edit form is filled from the server. Typing earlier would let the loaded
        // name overwrite the new one.
        waitFor(() -> "机房搬迁项目".equals(((EditText) edit.findViewById(id(edit, "pro_et_name"))).getText().toString()));
        ((EditText) edit.findViewById(id(edit, "pro_et_name"))).setText("机房搬迁项目（一期）");
        Screens.click(edit, "tv_edit");
        waitFor(() -> "机房搬迁项目（一期）".equals(Screens.text(info, "tv_project_title")));
        assertEquals("机房搬迁项目（一期）", Screens.text(info, "tv_project_title"));
        // "结束项目" acts directly from the sheet, with no confirm dialog, and the status then reads
        // "已结束".
        sheet(info, "结束项目");
        waitFor(() -> "已结束".equals(Screens.text(info, "tv_status")));
        assertEquals("已结束", Screens.text(info, "tv_status"));
    }

    @Test
    public void projectDetailLogAndDescription() throws Exception {
        Activity info = seedProject();
        assertTrue(Screens.texts(info).contains("需求调研"));
        Screens.click(info, "layout_project_des");
        Activity description = next(3000);
        waitFor(() -> "为华盛贸易改造办公网络".equals(Screens.text(description, "tv_content")));
        assertEquals("为华盛贸易改造办公网络", Screens.text(description, "tv_content"));
        // The participant text ends with a space after the department name. The assert matches it
        // exactly.
        assertEquals("王强 行政部 ", Screens.text(description, "tv_participant"));
        Screens.click(info, "layout_add");
        Activity catalog = next(3000);
        Screens.waitTapGuard(500);
        Screens.click(catalog, "tv_edit");
        // Saving a catalog without a name only shows this toast.
        assertEquals("请填写目录名称！", ShadowToast.getTextOfLatestToast());
        ((EditText) catalog.findViewById(id(catalog, "pro_et_name"))).setText("设备采购");
        Screens.click(catalog, "tv_edit");
        waitFor(catalog::isFinishing);
        handBack(info, catalog);
        waitFor(() -> Screens.texts(info).contains("设备采购"));
        assertTrue(Screens.texts(info).toString(), Screens.texts(info).contains("设备采购"));
        // The log is checked on a newly opened project. Its second page, index 1 of the pager,
        // lists the catalog creation.
        Activity again = seedProject();
        ((androidx.viewpager.widget.ViewPager) again.findViewById(id(again, "pager"))).setCurrentItem(1);
        waitFor(() -> Screens.texts(again).contains("张明 创建了节点 设备采购"));
        assertTrue(Screens.texts(again).toString(), Screens.texts(again).contains("张明 创建了节点 设备采购"));
    }

    @Test
    public void browseAndRenameSubCatalog() throws Exception {
        Activity catalog = catalogOfSeedProject();
        Screens.clickRow(catalog, "现场勘察");
        Activity sub = next(3000);
        waitFor(() -> "现场勘察".equals(Screens.text(sub, "tv_project_title")));
        assertEquals("现场勘察", Screens.text(sub, "tv_project_title"));
        // The sub-catalog's actions are in the title's right button sheet.
        sheet(sub, "img_title_right", "编辑");
        Activity form = next(3000);
        // Waits for the form to be filled before reading and changing the name.
        waitFor(() -> "现场勘察".equals(((EditText) form.findViewById(id(form, "pro_et_name"))).getText().toString()));
        EditText name = (EditText) form.findViewById(id(form, "pro_et_name"));
        assertEquals("现场勘察", name.getText().toString());
        name.setText("现场勘察二期");
        Screens.click(form, "tv_edit");
        waitFor(form::isFinishing);
        handBack(sub, form);
        // The new name must show both on the sub-catalog screen and in the parent catalog's list.
        waitFor(() -> "现场勘察二期".equals(Screens.text(sub, "tv_project_title")) && Screens.texts(catalog).contains("现场勘察二期"));
        assertEquals("现场勘察二期", Screens.text(sub, "tv_project_title"));
        assertTrue(Screens.texts(catalog).toString(), Screens.texts(catalog).contains("现场勘察二期"));
    }

    @Test
    public void recordNodeCommentAndDelete() throws Exception {
        Activity catalog = catalogOfSeedProject();
        sheet(catalog, "layout_add", "新建记录");
        Activity form = next(3000);
        Screens.click(form, "pro_record_submit");
        // Submitting a record without a title only shows this toast.
        assertEquals("请填写记录标题", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(id(form, "pro_record_name"))).setText("勘察纪要");
        ((EditText) form.findViewById(id(form, "pro_record_memo"))).setText("机房面积30平");
        Screens.click(form, "pro_record_submit");
        waitFor(form::isFinishing);
        handBack(catalog, form);
        Screens.waitTapGuard(500);
        Screens.clickRow(catalog, "勘察纪要");
        Activity record = next(3000);
        waitFor(() -> "机房面积30平".equals(Screens.text(record, "tv_memo")));
        assertEquals("机房面积30平", Screens.text(record, "tv_memo"));
        Screens.clickText(record.getWindow().getDecorView(), "评论");
        ((EditText) record.findViewById(id(record, "edit_comment"))).setText("需要加装空调");
        // Comments are sent with the "发送" text button of the record screen.
        Screens.clickText(record.getWindow().getDecorView(), "发送");
        waitFor(() -> Screens.texts(record).contains("需要加装空调"));
        assertTrue(Screens.texts(record).toString(), Screens.texts(record).contains("需要加装空调"));
        sheet(record, "img_title_right", "编辑");
        Activity rename = next(3000);
        ((EditText) rename.findViewById(id(rename, "pro_record_name"))).setText("勘察纪要（修订）");
        Screens.click(rename, "pro_record_submit");
        waitFor(rename::isFinishing);
        handBack(record, rename);
        // The record screen shows the new title once the edit result has been handed back.
        waitFor(() -> "勘察纪要（修订）".equals(Screens.text(record, "tv_pro_title")));
        assertEquals("勘察纪要（修订）", Screens.text(record, "tv_pro_title"));
        sheet(record, "img_title_right", "删除");
        confirm("确认");
        waitFor(record::isFinishing);
        assertTrue(record.isFinishing());
        handBack(catalog, record);
        // The parent catalog no longer holds any text with the original title, which also covers
        // the renamed title.
        waitFor(() -> !Screens.texts(catalog).toString().contains("勘察纪要"));
        assertFalse(Screens.texts(catalog).toString().contains("勘察纪要"));
    }

    @Test
    public void uploadPhotosToCatalog() throws Exception {
        Activity catalog = catalogOfSeedProject();
        sheet(catalog, "layout_add", "上传文件");
        Screens.pickPhotos(catalog, StandIn.photo("room.png"), StandIn.photo("rack.png"));
        // Picking photos starts UploadService. Robolectric records that start without running it,
        // so the test builds the service from the recorded intent and calls onStartCommand with
        // flags 0 and start id 1.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UploadService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(UploadService.class, service).create().startCommand(0, 1);
        // Done when the toast shows, the catalog row counts the two images and no row still reads
        // "上传中...".
        waitFor(() -> "上传文件成功".equals(ShadowToast.getTextOfLatestToast()) && Screens.texts(catalog).contains("2张图片") && !Screens.texts(catalog).contains("上传中..."));
        assertEquals("上传文件成功", ShadowToast.getTextOfLatestToast());
        Screens.waitTapGuard(500);
        Screens.clickRow(catalog, "2张图片");
        Activity files = next(3000);
        waitFor(() -> Screens.texts(files).containsAll(java.util.Arrays.asList("room.jpg", "rack.jpg")));
        List<String> shown = Screens.texts(files);
        assertTrue(shown.toString(), shown.contains("room.jpg") && shown.contains("rack.jpg"));
        // The attachment screen's intent carries the node id. Its stored detail gives the uuid
        // under which the files are kept.
        String node = files.getIntent().getStringExtra(ProAttachmentDetailActivity.mEXTRA_NODE_ID);
        String uuid = StandIn.data("api/v2/oa/project/node/detail/" + node).getAsJsonObject().get("uuid").getAsString();
        JsonArray stored = StandIn.data("api/v2/attachment/uuid/" + uuid).getAsJsonArray();
        assertEquals(2, stored.size());
        JsonObject first = stored.get(0).getAsJsonObject();
        // The first stored file's recorded size must equal the length of the bytes kept at its
        // url.
        assertEquals(first.get("size").getAsInt(), StandIn.bytes(first.get("url").getAsString()).length);
    }

    @Test
    public void uploadPhotosToTwoCatalogsAtOnce() throws Exception {
        Activity catalog = catalogOfSeedProject();
        sheet(catalog, "layout_add", "上传文件");
        Screens.pickPhotos(catalog, StandIn.photo("room.png"));
        // Each pick starts the service again. The first intent is taken before the second pick so
        // that each one can be told apart.
        Intent first = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Screens.clickRow(catalog, "现场勘察");
        Activity sub = next(3000);
        sheet(sub, "layout_add", "上传文件");
        Screens.pickPhotos(sub, StandIn.photo("rack.png"), StandIn.photo("desk.png"));
        Intent second = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // One service instance gets both starts, with start ids 1 and 2, as a running service
        // receives a second start.
        UploadService upload = Robolectric.buildService(UploadService.class, first).create().startCommand(0, 1).withIntent(second).startCommand(0, 2).get();
        waitFor(() -> Screens.texts(catalog).contains("1张图片") && !Screens.texts(catalog).contains("上传中...") && Screens.texts(sub).contains("2张图片") && !Screens.texts(sub).contains("上传中..."));
        assertTrue(Screens.texts(catalog).toString(), Screens.texts(catalog).contains("1张图片"));
        // The sub-catalog shows only its own two images and not the count of the first upload.
        assertFalse(Screens.texts(sub).toString(), Screens.texts(sub).contains("1张图片"));
        // The last stopSelf id recorded is the second start's id, 2.
        assertEquals(2, shadowOf(upload).getStopSelfId());
    }

    @Test
    public void linkSignedCustomerAndOpenIt() throws Exception {
        Activity catalog = catalogOfSeedProject();
        link(catalog, "添加签约客户", "上海浦江信息技术", ProBizSelectTeamSignCustomerFragment.class, "张明");
        // A linked customer's row carries the "[客户]" tag.
        assertTrue(Screens.texts(catalog).toString(), Screens.texts(catalog).contains("[客户]"));
        Screens.clickRow(catalog, "上海浦江信息技术");
        Activity customer = next(3000);
        assertTrue(customer instanceof ProCustomerDetailActivity);
        waitFor(() -> Screens.texts(customer).contains("上海浦江信息技术"));
        assertTrue(Screens.texts(customer).contains("上海浦江信息技术"));
        // Deleting from the customer detail removes the link, and the catalog drops the tagged
        // row.
        sheet(customer, "img_title_right", "删除");
        confirm("确定");
        waitFor(customer::isFinishing);
        assertTrue(customer.isFinishing());
        waitFor(() -> !Screens.texts(catalog).contains("[客户]"));
        assertFalse(Screens.texts(catalog).contains("[客户]"));
    }

    @Test
    public void linkTaskAndOpenIt() throws Exception {
        Activity catalog = catalogOfSeedProject();
        // The task team page lists the task's responsible person, which link waits for before
        // choosing the row.
        link(catalog, "添加任务", "整理季度报表", ProBizSelectTaskTeamFragment.class, "王强");
        Screens.clickRow(catalog, "整理季度报表");
        Activity task = next(3000);
        assertTrue(String.valueOf(task), task instanceof ProTaskDetailActivity);
        waitFor(() -> Screens.texts(task).contains("整理季度报表"));
        assertTrue(Screens.texts(task).toString(), Screens.texts(task).contains("整理季度报表"));
    }

    /** In the approval picker's search, a keyword typed over another shows the approvals of the new one, though the older search answers last. */
    @Test
    public void approvalSearchShowsLastKeywordWhenOlderAnswersLast() throws Exception {
        Activity catalog = catalogOfSeedProject();
        sheet(catalog, "layout_add", "添加审批");
        Activity select = next(3000);
        HostSupport.settleUntil(() -> page(select, ProBizMyCommitWfInFragment.class).contains("张明的请假申请"));
        Screens.click(select, "pro_biz_search");
        Activity search = next(3000);
        EditText key = search.findViewById(id(search, "etSearch"));
        // Holds every task sent to the main thread instead of running it. Replacing the main
        // scheduler with one built on replies::add keeps each search's answer waiting here.
        List<Runnable> replies = new CopyOnWriteArrayList<>();
        RxAndroidPlugins.setMainThreadSchedulerHandler(main -> Schedulers.from(replies::add));
        try {
            key.setText("请假");
            // Each keyword starts its own search, and its answer is held before the next keyword
            // is typed.
            waitFor(() -> replies.size() >= 1);
            key.setText("报销");
            waitFor(() -> replies.size() >= 2);
        } finally {
            // Reset in finally, so later code and tests get the normal main-thread scheduler even
            // if a wait fails.
            RxAndroidPlugins.setMainThreadSchedulerHandler(null);
        }
        // Runs the held tasks newest first. With two held, the "报销" answer is run and then the
        // older "请假" answer arrives last.
        for (int i = replies.size() - 1; i >= 0; i--) {
            replies.get(i).run();
        }
        waitFor(() -> Screens.texts(search).contains("张明的费用报销"));
        assertTrue(Screens.texts(search).toString(), Screens.texts(search).contains("张明的费用报销"));
        // Only the approvals for the last keyword may remain, although the older search answered
        // after it.
        assertFalse(Screens.texts(search).contains("张明的请假申请"));
    }

    // ---------------------------------------------------------------- helpers

    /** The seed project's catalog 需求调研, opened from its project structure. */
    private static Activity catalogOfSeedProject() throws Exception {
        Activity info = seedProject();
        Screens.clickRow(info, "需求调研");
        Activity catalog = next(3000);
        // The catalog is ready once its sub-catalog "现场勘察" shows.
        Screens.waitTexts(catalog, "现场勘察");
        return catalog;
    }

    /** Links the record of the row to the catalog, from the add button's entry and the select screen it opens; its team page names a row's responsible person. */
    private static void link(Activity catalog, String entry, String row, Class<?> teamPage, String responsible) throws Exception {
        sheet(catalog, "layout_add", entry);
        Activity select = next(3000);
        // The team page is ready once it names the responsible person for a row. The assert after
        // it prints the page's texts on failure.
        HostSupport.settleUntil(() -> page(select, teamPage).contains("负责人：" + responsible));
        assertTrue(page(select, teamPage).toString(), page(select, teamPage).contains("负责人：" + responsible));
        Screens.waitTapGuard(500);
        Screens.clickRow(select, row);
        // tv_submit confirms the selected row. Its result is handed back, and the catalog is
        // awaited until it lists the row.
        Screens.click(select, "tv_submit");
        handBack(catalog, select);
        Screens.waitTexts(catalog, row);
    }

    /** The texts of the select screen's page of that class. */
    private static List<String> page(Activity select, Class<?> cls) {
        // Searches only the select screen's top-level fragments. The first fragment of the class
        // gives its view's texts. If no fragment matches, the method throws an AssertionError
        // naming the class.
        for (androidx.fragment.app.Fragment page : ((androidx.fragment.app.FragmentActivity) select).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(page)) {
                return Screens.texts(page.getView());
            }
        }
        throw new AssertionError("no page " + cls.getSimpleName());
    }

    /** All flows, as the superuser opens them from the apps tab. */
    private static Activity allFlows() throws Exception {
        signIn(ADMIN, PASSWORD);
        Activity all = start(KDAllActivity.class);
        // Every count label ends with "个售后流程", so its presence shows that the first page has
        // loaded.
        Screens.waitTexts(all, "个售后流程");
        return all;
    }

    /** The seed project opened from the project list. */
    private static Activity seedProject() throws Exception {
        signIn(ADMIN, PASSWORD);
        Activity manage = start(ProManageActivity.class);
        Screens.clickRow(manage, "华盛网络改造项目");
        Activity info = next(3000);
        // The seed project's catalog "需求调研" marks the project structure as loaded.
        Screens.waitTexts(info, "需求调研");
        return info;
    }

    /** Launches a flow of the template for the customer from the list's add button, then opens it from the success dialog. */
    private static Activity launch(Activity list, String template, String customer) throws Exception {
        Screens.click(list, "img_title_add_right");
        Activity form = next(3000);
        Screens.click(form, "kd_launch_flow_container");
        Activity templates = next(3000);
        Screens.waitTapGuard(500);
        Screens.clickRow(templates, template);
        handBack(form, templates);
        Screens.click(form, "kd_launch_customer_or_order_container");
        Activity pick = next(3000);
        // The customer is looked for among the adapter items of the picker's first ListView, not
        // among its views, because rows outside the visible area have no views. The wait ends once
        // an item is a Customer with that name.
        Screens.waitUntil(() -> {
            ListView shown = first(pick.getWindow().getDecorView(), ListView.class);
            for (int i = 0; i < shown.getCount(); i++) {
                if (shown.getItemAtPosition(i) instanceof Customer && customer.equals(((Customer) shown.getItemAtPosition(i)).name)) return true;
            }
            return false;
        });
        ListView customers = first(pick.getWindow().getDecorView(), ListView.class);
        // setSelection scrolls to the matching customer so that its row is laid out and clickRow
        // can find it by text. If several customers share the name, the last one is selected.
        for (int i = 0; i < customers.getCount(); i++) {
            Object item = customers.getItemAtPosition(i);
            if (item instanceof Customer && customer.equals(((Customer) item).name)) {
                customers.setSelection(i);
            }
        }
        Screens.waitTapGuard(500);
        Screens.clickRow(pick, customer);
        handBack(form, pick);
        Screens.click(form, "kd_launch_submit");
        waitFor(form::isFinishing);
        handBack(list, form);
        // The list shows a success dialog after the form's result. "查看详情" on it opens the new
        // flow.
        confirm("查看详情");
        Activity detail = next(3000);
        // Returns only once row 1 exists, so callers can use the first two event rows at once.
        Screens.waitUntil(() -> row(detail, 1) != null);
        return detail;
    }

    private static int total(String path) throws Exception {
        // The count for a list path is its stored totalRecords, the number the screens show in
        // their "共N个" labels.
        return StandIn.data(path).getAsJsonObject().get("totalRecords").getAsInt();
    }

    /** Ticks the colleague in the multi-user picker the screen opened, and confirms. */
    private static void pick(String name) throws Exception {
        // The picker is the activity that the tapped button started last. The method returns once
        // it has finished with the ticked colleague.
        Activity picker = next(3000);
        Screens.waitTapGuard(500);
        Screens.clickRow(picker, name);
        Screens.click(picker, "btn_sure");
        waitFor(picker::isFinishing);
    }

    /** Delivers what the child screen set as its result to the screen that started it. */
    private static void handBack(Activity caller, Activity child) {
        // The child's starting intent is passed as the request, which lets the caller's shadow
        // find the request code it used. Idling the main looper then runs the caller's result
        // handling before the test goes on.
        shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void sheet(Activity screen, String item) {
        // Most screens keep their action sheet behind the title's right button.
        sheet(screen, "img_title_right", item);
    }

    private static void sheet(Activity screen, String button, String item) {
        Screens.click(screen, button);
        // The sheet is the latest dialog, and the item is clicked by its text in that dialog's
        // window.
        Screens.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item);
    }

    private static void confirm(String button) {
        // Clicks the button with that text in the most recently shown dialog.
        Screens.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button);
    }

    private static View row(Activity detail, int index) {
        // Returns the child view at that index of the flow's event list. getChildAt gives null
        // while the list has fewer rows, which is what the waits on row(detail, 1) rely on.
        return ((ViewGroup) detail.findViewById(id(detail, "kd_flow_for_event_list"))).getChildAt(index);
    }

    /** The first view of the type in layout order, or null. */
    private static <T extends View> T first(View view, Class<T> type) {
        // Depth-first search in layout order. The view itself is checked first, then each child's
        // subtree in turn. For a root holding [TextView, ListView], asking for ListView.class
        // returns the second child.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
