package com.mirevik.oa.v2;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mirevik.oa.v2.activityui.attachment.AttachmentActivity;
import com.mirevik.oa.v2.activityui.followup.FollowUpDetailsActivity;
import com.mirevik.oa.v2.activityui.order.OrderDetailActivity;
import com.mirevik.oa.v2.activityui.order.OrderEstimateListActivity;
import com.mirevik.oa.v2.activityui.product.IntentionProductActivity;
import com.mirevik.oa.v2.activityui.sale.SaleDetailsActivity;
import com.mirevik.oa.v2.activityui.wfinstance.WfinstanceInfoActivity;
import com.mirevik.oa.v2.activityui.work.WorkReportsInfoActivity;
import com.mirevik.oa.v2.clue.activity.ClueDetailActivity;
import com.mirevik.oa.v2.customermanagement.activity.CustomerDetailActivity;
import com.mirevik.oa.v2.customermanagement.activity.DevCustomerManagerActivity;
import com.mirevik.oa.v2.customermanagement.activity.SeaCustomerActivity;
import com.mirevik.oa.v2.customermanagement.activity.SignedCustomerManagerActivity;
import com.mirevik.oa.v2.kuaidian.KDFlowInfoActivity;
import com.mirevik.oa.v2.project.activity.ProAttachmentDetailActivity;
import com.mirevik.oa.v2.project.activity.ProCatalogDetailActivity;
import com.mirevik.oa.v2.project.activity.ProRecordDetailActivity;
import com.mirevik.oa.v2.activityui.discuss.DiscussDetialActivity;
import com.mirevik.oa.v2.activityui.other.BulletinAddActivity;
import com.mirevik.oa.v2.activityui.tasks.TasksInfoActivity;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.jpush.HttpJpushNotification;
import com.mirevik.oa.v2.businessphone.BPCallDialogActivity;
import com.mirevik.oa.v2.home.BlogDetailActivity;
import com.mirevik.oa.v2.home.MainActivity;
import com.mirevik.oa.v2.message.bulletin.MsgBulletinDetailActivity;
import com.mirevik.oa.v2.message.bulletin.MsgBulletinListActivity;
import com.mirevik.oa.v2.message.businessphone.BPCallMessageActivity;
import com.mirevik.oa.v2.message.discuss.MsgMyDiscussionActivity;
import com.mirevik.oa.v2.message.system.MsgAnnouncementDetailActivity;
import com.mirevik.oa.v2.message.system.MsgSystemMessageActivity;
import com.mirevik.oa.v2.service.MessageNotificationClickReceiver;
import com.mirevik.oa.v2.tool.SharedUtil;
import com.mirevik.stub.host.HostSupport;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message tab and its boxes, and the push jumps of MainActivity.JpushInfo. */
public class MessageJobsTest extends AppTest {

    /**
     * This must be the id of the ADMIN account. Otherwise responsorId and receiverId send the
     * messages to another user's box.
     */
    private static final String ADMIN_ID = "5f0a00000000000000000001";
    /**
     * This is the title of a call message already in the server's data. Tests use it to check that
     * call messages stay out of the system box.
     */
    private static final String CALL = "请拨打 深圳华盛贸易有限公司 刘洋";

    @Before
    public void fresh() throws Exception {
        Screens.newProcess();
        // Without this flag the launcher goes to the guide, as StartJobsTest shows, instead of the
        // main screen.
        SharedUtil.putBoolean(RuntimeEnvironment.getApplication(), Screens.GUIDE_SEEN, true);
    }

    /** Another user gives the superuser a task: the stand-in puts a system message in the superuser's box. */
    private static String taskMessage(String title) throws Exception {
        signIn("13800000001", PASSWORD);
        JsonObject task = new JsonObject();
        task.addProperty("title", title);
        task.addProperty("responsorId", ADMIN_ID);
        call("POST", "api/v2/task", task);
        return "新任务：" + title;
    }

    /** Puts an unread message to the superuser into the stand-in's store, as the server keeps it. */
    private static void storeMessage(String title, int bizzType, int jumpType, String bizzId, String extData) throws Exception {
        JsonObject message = new JsonObject();
        message.addProperty("receiverId", ADMIN_ID);
        message.addProperty("title", title);
        message.addProperty("bizzType", bizzType);
        message.addProperty("jumpType", jumpType);
        message.addProperty("bizzId", bizzId);
        message.addProperty("viewed", false);
        // A null extData leaves the property out entirely. JsonParser.parseString is lenient,
        // which is what accepts the unquoted keys and single quotes in the kinds table.
        if (extData != null) {
            message.add("extData", JsonParser.parseString(extData));
        }
        java.lang.reflect.Field field = HostSupport.server().getClass().getDeclaredField("store");
        field.setAccessible(true);
        Object store = field.get(HostSupport.server());
        java.lang.reflect.Method insert = store.getClass().getDeclaredMethod("insert", String.class, JsonObject.class, JsonObject.class);
        insert.setAccessible(true);
        insert.invoke(store, "message", message, null);
    }

    /**
     * Opens the message tab, taps the row with the given text, and returns the screen started
     * within 3000 ms.
     */
    private static Activity box(MainActivity main, String row) throws Exception {
        Screens.click(main, "main_tabbar_msg");
        Screens.clickRow(main, row);
        return next(3000);
    }

    /** The message tab shows each box with the store's unread count and newest title; a row opens its box. */
    @Test
    public void messageTabShowsCountsAndOpensBoxes() throws Exception {
        taskMessage("J25 一 " + System.nanoTime());
        // Puts more than a second between the two tasks, so the second one is strictly newer even
        // if times are kept in whole seconds.
        Thread.sleep(1100);
        String newest = taskMessage("J25 二 " + System.nanoTime());
        MainActivity main = mainScreen(ADMIN);
        Screens.click(main, "main_tabbar_msg");
        List<String> texts = Screens.waitTexts(main, "系统消息", "博客", "公告通知", newest);
        int row = texts.indexOf("系统消息");
        assertTrue(texts.toString(), row >= 0 && texts.indexOf("博客") > row);
        // The system row's texts are taken to be those between its label and the bulletin label.
        // If the bulletin row came first, subList would throw.
        List<String> system = texts.subList(row, texts.indexOf("公告通知"));
        assertTrue(system.toString(), system.contains(newest));
        // The shown count must equal the number of unread system messages, read from the first
        // page of 100.
        assertTrue(system.toString(), system.contains(String.valueOf(unreadTitles(0).size())));
        Screens.clickRow(main, "公告通知");
        assertTrue(next(3000) instanceof MsgBulletinListActivity);
    }

    /** New messages are listed as unread; opening one marks it read and opens its task; read-all empties the tab. */
    @Test
    public void systemMessagesReadOneAndAll() throws Exception {
        String first = taskMessage("J26 一 " + System.nanoTime());
        String second = taskMessage("J26 二 " + System.nanoTime());
        Activity box = box(mainScreen(ADMIN), "系统消息");
        assertTrue(box instanceof MsgSystemMessageActivity);
        List<String> texts = Screens.waitTexts(box, first, second);
        assertTrue(texts.toString(), texts.contains(first) && texts.contains(second));
        assertFalse(texts.toString(), texts.contains(CALL));

        Screens.clickRow(box, first);
        Activity task = next(3000);
        assertTrue(String.valueOf(task), task instanceof TasksInfoActivity);
        waitFor(() -> !unreadTitles(0).contains(first));
        assertFalse(unreadTitles(0).contains(first));
        assertTrue(unreadTitles(0).contains(second));

        Screens.clickText(box.getWindow().getDecorView(), "全部已读");
        // After read-all the list reloads and the second message must appear once, not duplicated.
        waitFor(() -> unreadTitles(0).isEmpty() && Collections.frequency(Screens.texts(box), second) == 1);
        assertEquals(0, unreadTitles(0).size());
        assertEquals(Screens.texts(box).toString(), 1, Collections.frequency(Screens.texts(box), second));
    }

    /** A message of each other kind, put in the stand-in's store as its server events would, opens its target screen (found in the manifest) showing the record. */
    @Test
    public void systemMessagesJumpToTheirTargets() throws Exception {
        // Columns: bizzType, jumpType, bizzId, extData (lenient JSON or null), expected screen,
        // and a text that screen must show. The same bizzType can lead to different screens
        // depending on jumpType (type 7 rows) or extData (types 1 and 10).
        String customer = "5f1c00000000000000000001", order = "5f2900000000000000000001";
        Object[][] kinds = {
                {1, 0, customer, null, CustomerDetailActivity.class, "深圳华盛贸易有限公司"},
                {1, 1, "5f1c00000000000000000005", "{customerType:1}", DevCustomerManagerActivity.class, "杭州西湖网络"},
                {1, 1, "5f1c00000000000000000003", "{customerType:2}", SignedCustomerManagerActivity.class, "上海浦江信息技术"},
                {1, 3, customer, null, SeaCustomerActivity.class, "北京海淀软件园"},
                {3, 0, "5f2600000000000000000001", null, WfinstanceInfoActivity.class, "赵敏的费用报销"},
                {4, 0, "5f2500000000000000000001", null, WorkReportsInfoActivity.class, "王强的日报"},
                {5, 0, "5f2800000000000000000001", null, SaleDetailsActivity.class, "华盛路由器采购"},
                {6, 0, "5f2a00000000000000000001", null, ClueDetailActivity.class, "郑凯"},
                {7, 0, order, null, OrderDetailActivity.class, "浦江信息网络设备订单"},
                {7, 1, order, null, OrderEstimateListActivity.class, "首付款已到账"},
                {7, 2, order, null, IntentionProductActivity.class, "企业路由器 R9"},
                {7, 3, order, "{uuid:'seed-node-1'}", AttachmentActivity.class, "需求清单.txt"},
                {8, 0, "5f2d00000000000000000001", null, KDFlowInfoActivity.class, "上门安装-上海浦江信息技术"},
                {9, 0, "5f2700000000000000000001", null, FollowUpDetailsActivity.class, "电话沟通了采购需求，下周上门拜访。"},
                {10, 0, "5f2c00000000000000000001", "{bizType:0,bizId:'',projectId:'5f2b00000000000000000001'}",
                        ProCatalogDetailActivity.class, "需求调研"},
                {10, 0, "5f2c00000000000000000001", "{bizType:2,bizId:'',projectId:'5f2b00000000000000000001'}",
                        ProAttachmentDetailActivity.class, "需求调研"},
                {10, 0, "5f2c00000000000000000002", "{bizType:11,bizId:'',projectId:'5f2b00000000000000000001'}",
                        ProRecordDetailActivity.class, "现场勘察"}};
        signIn(ADMIN, PASSWORD);
        for (Object[] kind : kinds) {
            // The class name plus nanoTime gives each row's message its own title, so clickRow can
            // only hit that message.
            String title = "J26 " + ((Class<?>) kind[4]).getSimpleName() + " " + System.nanoTime();
            storeMessage(title, (Integer) kind[0], (Integer) kind[1], (String) kind[2], (String) kind[3]);
            // A new box for each kind, so its list includes the message just stored.
            Activity box = start(MsgSystemMessageActivity.class);
            Screens.clickRow(box, title);
            // A lambda can only capture effectively final locals, so the intent found by waitFor
            // is written into a one-element array.
            Intent[] started = new Intent[1];
            waitFor(() -> (started[0] = nextIntent()) != null);
            Intent jump = started[0];
            // The jump must resolve through the package manager before it is started directly with
            // HostSupport.start.
            assertNotNull(title + ": not in the manifest", box.getPackageManager().resolveActivity(jump, 0));
            Activity target = HostSupport.start(jump);
            // Waits for the record's text before asserting, so a slow load is not taken as a
            // failure.
            waitFor(() -> Screens.withText(target.getWindow().getDecorView(), (String) kind[5]) != null);
            assertTrue(title + " opened " + target, ((Class<?>) kind[4]).isInstance(target));
            assertTrue(title + ": " + Screens.texts(target), Screens.withText(target.getWindow().getDecorView(), (String) kind[5]) != null);
        }
    }

    /** An order message of another jump type without extra data opens the attachment list, from either tab. */
    @Test
    public void orderMessageWithoutExtraDataOpensAttachments() throws Exception {
        signIn(ADMIN, PASSWORD);
        String title = "J26 附件 " + System.nanoTime();
        storeMessage(title, 7, 3, "5f2900000000000000000001", null);
        Activity box = start(MsgSystemMessageActivity.class);
        // The same message must open the attachment list from both pager tabs, positions 0 and 1.
        for (int tab = 0; tab < 2; tab++) {
            // Each tab's fragment is found by the FragmentPagerAdapter tag "android:switcher:" +
            // pager id + ":" + position.
            Screens.clickRow(((androidx.fragment.app.FragmentActivity) box).getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + id(box, "msg_discussion_list_vp") + ":" + tab).getView(), title);
            Intent[] started = new Intent[1];
            waitFor(() -> (started[0] = nextIntent()) != null);
            assertEquals(AttachmentActivity.class.getName(), started[0].getComponent().getClassName());
        }
    }

    /** The bulletin box lists the store's bulletins; a row opens its detail. */
    @Test
    public void bulletinsListAndDetail() throws Exception {
        Activity list = box(mainScreen(ADMIN), "公告通知");
        assertTrue(list instanceof MsgBulletinListActivity);
        Screens.waitTexts(list, "关于五一假期安排的通知");
        assertTrue(Screens.texts(list).toString(), Screens.texts(list).contains("关于五一假期安排的通知"));
        Screens.clickRow(list, "第二季度销售目标");
        Activity detail = next(3000);
        Screens.waitTexts(detail, "第二季度公司销售目标为100万元。");
        assertTrue(detail instanceof MsgBulletinDetailActivity);
        assertTrue(Screens.texts(detail).toString(), Screens.texts(detail).contains("第二季度公司销售目标为100万元。"));
    }

    /** A bulletin without a title is refused with the form's message; two published ones head the list. */
    @Test
    public void publishBulletins() throws Exception {
        Activity list = box(mainScreen(ADMIN), "公告通知");
        for (String title : new String[]{"J28 一 " + System.nanoTime(), "J28 二 " + System.nanoTime()}) {
            Screens.click(list, "iv_submit");
            Activity form = next(3000);
            assertTrue(String.valueOf(form), form instanceof BulletinAddActivity);
            ((EditText) form.findViewById(id(form, "edt_content"))).setText("内容 " + title);
            // The first submit has content but no title, so it must be refused with the
            // title-missing toast.
            Screens.click(form, "tv_edit");
            assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
            ((EditText) form.findViewById(id(form, "edt_title"))).setText(title);
            Screens.click(form, "tv_edit");
            waitFor(form::isFinishing);
            // Robolectric does not deliver activity results by itself, so the form's result is fed
            // back to the list under the request it was started with.
            shadowOf(list).receiveResult(Screens.startedForResult(list, BulletinAddActivity.class),
                    shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
            waitFor(() -> title.equals(Screens.texts(list.findViewById(id(list, "recycler_view"))).get(1)));
            assertEquals(title, Screens.texts(list.findViewById(id(list, "recycler_view"))).get(1));
            // the list orders bulletins by their stored second: the next one is published in a later second
            long second = System.currentTimeMillis() / 1000;
            // Waits until the clock has passed into the next whole second.
            waitFor(() -> System.currentTimeMillis() / 1000 > second);
        }
    }

    /** My discussions and @me list the store's discussions; a row opens the discussion, where a reply is added. */
    @Test
    public void myDiscussionsAndAtMe() throws Exception {
        signIn("13800000001", PASSWORD);
        String post = "@张明 J29 " + System.nanoTime();
        JsonObject body = new JsonObject();
        body.addProperty("bizType", 2);
        body.addProperty("bizId", "5f2400000000000000000001");
        body.addProperty("summaryId", "5f2400000000000000000001");
        body.addProperty("content", post);
        call("POST", "api/v2/discussion", body);
        Activity box = box(mainScreen(ADMIN), "我的讨论");
        assertTrue(box instanceof MsgMyDiscussionActivity);
        waitFor(() -> Screens.texts(box).containsAll(java.util.Arrays.asList("拜访深圳华盛贸易", post)));
        List<String> texts = Screens.texts(box);
        assertTrue(texts.toString(), texts.contains("拜访深圳华盛贸易") && texts.contains(post));
        // Read after the list has loaded. Opening the post must lower it by at least one; <=
        // tolerates other reads lowering it further.
        int unread = discussionsUnread();
        assertTrue(unread > 0);
        Screens.clickRow(box, post);
        Activity discussion = next(3000);
        waitFor(() -> Screens.texts(discussion).contains(post) && discussionsUnread() <= unread - 1);
        assertTrue(String.valueOf(discussion), discussion instanceof DiscussDetialActivity);
        assertTrue(Screens.texts(discussion).contains(post));
        assertTrue(discussionsUnread() <= unread - 1);
        Screens.click(discussion, "tv_send_message");
        // Sending with an empty field must give the content-required toast and add nothing.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        String reply = "J29 回复 " + System.nanoTime();
        ((EditText) discussion.findViewById(id(discussion, "edt_discuss_content"))).setText(reply);
        Screens.click(discussion, "tv_send_message");
        Screens.waitTexts(discussion, reply);
        assertTrue(Screens.texts(discussion).toString(), Screens.withText(discussion.getWindow().getDecorView(), reply) != null);
    }

    /**
     * This is the discussion unread total from the message summary, for whichever user is signed
     * in.
     */
    private static int discussionsUnread() throws Exception {
        return call("GET", "api/v2/message/summary", null).getAsJsonObject()
                .getAsJsonObject("discussion").get("totalUnread").getAsInt();
    }

    /** The call box lists only call messages; a row opens the call dialog; read-all reads only call messages. */
    @Test
    public void smartCallMessages() throws Exception {
        String system = taskMessage("J30 " + System.nanoTime());
        Activity box = box(mainScreen(ADMIN), "拨打电话");
        assertTrue(box instanceof BPCallMessageActivity);
        List<String> texts = Screens.waitTexts(box, CALL);
        assertTrue(texts.toString(), texts.contains(CALL));
        assertFalse(texts.toString(), texts.contains(system));
        Screens.clickRow(box, CALL);
        // The call dialog is only checked through its intent; it is never started.
        assertEquals(BPCallDialogActivity.class.getName(), nextIntent().getComponent().getClassName());
        Screens.clickText(box.getWindow().getDecorView(), "全部已读");
        waitFor(() -> unreadTitles(1).isEmpty());
        assertEquals(0, unreadTitles(1).size());
        // Read-all in the call box covers msgType 1 only, so the system message (msgType 0) stays
        // unread.
        assertTrue(unreadTitles(0).contains(system));
    }

    /** The blog box lists the store's blogs; a row opens the blog's page (its title and content) and marks it read. */
    @Test
    public void blogsListAndDetail() throws Exception {
        Activity list = box(mainScreen(ADMIN), "博客");
        Screens.waitTexts(list, "如何提高客户跟进效率", "CRM 使用入门");
        assertTrue(Screens.texts(list).containsAll(java.util.Arrays.asList("如何提高客户跟进效率", "CRM 使用入门")));
        Screens.clickRow(list, "如何提高客户跟进效率");
        Activity detail = next(3000);
        assertTrue(String.valueOf(detail), detail instanceof BlogDetailActivity);
        String page = webPage(detail, "mWebView");
        assertTrue(page, page.contains("<h3>如何提高客户跟进效率</h3>") && page.contains("2. 设好下次跟进提醒，按时联系。"));
        // This takes the opened blog to be the first record on page 1 of the list.
        waitFor(() -> call("GET", "api/v2/boss/blog/list?pageIndex=1&pageSize=20", null).getAsJsonObject()
                .getAsJsonArray("records").get(0).getAsJsonObject().get("isView").getAsBoolean());
        JsonObject blog = call("GET", "api/v2/boss/blog/list?pageIndex=1&pageSize=20", null).getAsJsonObject()
                .getAsJsonArray("records").get(0).getAsJsonObject();
        assertTrue(blog.toString(), blog.get("isView").getAsBoolean());
    }

    /** A bulletin another user publishes comes as an announcement message; it opens the announcement and is read. */
    @Test
    public void announcementMessageOpensDetail() throws Exception {
        signIn("13800000004", PASSWORD);
        String title = "J32 " + System.nanoTime();
        JsonObject bulletin = new JsonObject();
        bulletin.addProperty("title", title);
        bulletin.addProperty("content", "J32 内容");
        call("POST", "api/v2/oa/bulletin", bulletin);
        Activity box = box(mainScreen(ADMIN), "系统消息");
        // The announcement message's title is the bulletin title with the announcement prefix.
        Screens.clickRow(box, "公告：" + title);
        Activity detail = next(3000);
        waitFor(() -> title.equals(Screens.text(detail, "title_view")) && !unreadTitles(0).contains("公告：" + title));
        assertTrue(String.valueOf(detail), detail instanceof MsgAnnouncementDetailActivity);
        assertEquals(title, Screens.text(detail, "title_view"));
        assertFalse(unreadTitles(0).contains("公告：" + title));
    }

    /** At start the newest unread system message pops up; its button marks it read, and it shows no more. */
    @Test
    public void latestMessagePopsUpOnceAtStart() throws Exception {
        String title = taskMessage("J33 " + System.nanoTime());
        mainScreen(ADMIN);
        waitFor(() -> Screens.withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), title) != null);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        assertTrue(Screens.texts(pop.getContentView()).contains(title));
        Screens.clickText(pop.getContentView(), "我知道了");
        waitFor(() -> !pop.isShowing() && !unreadTitles(0).contains(title));
        assertFalse(pop.isShowing());
        assertFalse(unreadTitles(0).contains(title));
    }

    /** Push jumps: the notification's receiver opens the main screen, which opens the box of the push's jump type. */
    @Test
    public void pushJumpsOpenTheirBoxes() throws Exception {
        signIn(ADMIN, PASSWORD);
        // The array is indexed by jump type minus one, for types 1 to 4. Type 5 must start no box
        // at all.
        Class<?>[] boxes = {MsgSystemMessageActivity.class, MsgBulletinListActivity.class,
                MsgMyDiscussionActivity.class, BPCallMessageActivity.class};
        for (int type = 1; type <= 5; type++) {
            HttpJpushNotification push = new HttpJpushNotification();
            push.newJumpType = type;
            new MessageNotificationClickReceiver().onReceive(RuntimeEnvironment.getApplication(),
                    new Intent().putExtra("message_data", push));
            MainActivity main = (MainActivity) next(3000);
            Intent jump = nextIntent();
            assertEquals("消息", Screens.text(main, "actionbarTitle"));
            // Skips intents without a component to reach the explicit start of a box.
            while (jump != null && jump.getComponent() == null) {
                jump = nextIntent();
            }
            assertEquals(type == 5 ? null : boxes[type - 1].getName(), jump == null ? null : jump.getComponent().getClassName());
            // The push data must be consumed after each jump, so it cannot trigger again.
            assertNull(MainApp.jpushData);
        }
    }

    /** The stand-in's unread message titles of the signed-in user. */
    private static List<String> unreadTitles(int msgType) throws Exception {
        List<String> out = new java.util.ArrayList<>();
        for (JsonElement m : call("GET", "api/v2/message/unread?pageIndex=1&pageSize=100&msgType=" + msgType, null)
                .getAsJsonObject().getAsJsonArray("records")) {
            out.add(m.getAsJsonObject().get("title").getAsString());
        }
        return out;
    }
}
