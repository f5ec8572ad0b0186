package com.mirevik.oa.v2;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mirevik.oa.v2.activityui.needfollow.NeedFollowActivity;
import com.mirevik.oa.v2.activityui.tasks.TasksInfoActivity;
import com.mirevik.oa.v2.activityui.wfinstance.WfinstanceInfoActivity;
import com.mirevik.oa.v2.activityui.work.WorkReportsInfoActivity;
import com.mirevik.oa.v2.customermanagement.activity.CustomerDetailActivity;
import com.mirevik.oa.v2.home.BlogDetailActivity;
import com.mirevik.oa.v2.home.CommonAppSettingActivity;
import com.mirevik.oa.v2.home.HomeCardSetActivity;
import com.mirevik.oa.v2.home.HomeNeedDealActivity;
import com.mirevik.oa.v2.home.HomeSearchAllActivity;
import com.mirevik.oa.v2.home.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's common apps, cards, to-do lists, search and top bar, as the superuser. */
public class HomeBoardJobsTest extends AppTest {

    /**
     * The id of the ADMIN user in the server's data. The to-dos below name it, so they wait on the
     * superuser.
     */
    private static final String ADMIN_ID = "5f0a00000000000000000001";

    private MainActivity main;

    @Before
    public void enter() throws Exception {
        Screens.newProcess();
        main = mainScreen(ADMIN);
    }

    /** In edit mode one common app is dropped and another added; saved, the home shortcuts show the new choice in its order. */
    @Test
    public void chooseCommonApps() throws Exception {
        Screens.clickText(main.getWindow().getDecorView(), "自定义首页");
        Activity set = next(3000);
        assertTrue(set instanceof CommonAppSettingActivity);
        RecyclerView common = set.findViewById(id(set, "common_recyclerView"));
        RecyclerView other = set.findViewById(id(set, "other_recyclerView"));
        // Both lists must be loaded before edit mode.
        waitFor(() -> row(common, "审批流程") != null && row(other, "销售线索") != null);
        Screens.clickText(set.getWindow().getDecorView(), "编辑");
        // In edit mode the same iv_add control drops a row from the common list and adds one from
        // the other list.
        Screens.tap(row(common, "审批流程").findViewById(id(set, "iv_add")));
        Screens.tap(row(other, "销售线索").findViewById(id(set, "iv_add")));
        Screens.click(set, "img_title_right");
        // The edit label showing again means the choice was saved and edit mode has ended.
        waitFor(() -> set.findViewById(id(set, "tv_edit")).isShown());
        // Read before finish, while the setting screen still shows the saved order.
        List<String> chosen = Screens.texts(common);
        set.finish();
        waitFor(() -> Screens.texts(main.findViewById(id(main, "home_often_use_app"))).contains("销售线索")
                && !Screens.texts(main.findViewById(id(main, "home_often_use_app"))).contains("审批流程"));
        List<String> home = Screens.texts(main.findViewById(id(main, "home_often_use_app")));
        assertTrue(home.toString(), home.contains("销售线索") && !home.contains("审批流程"));
        // Right after 完成, without a reload, the home row keeps the order chosen on the setting screen.
        assertEquals(chosen, home);
        Screens.clickRow(main, "销售线索");
        assertNotNull(next(3000));
    }

    /** A card switched off in the card settings leaves the home tab; switched on, it is back. */
    @Test
    public void switchHomeCards() throws Exception {
        waitFor(() -> card("个任务待我完成") != null);
        assertNotNull(card("个任务待我完成"));
        Screens.click(main, "home_often_setting");
        Activity set = next(3000);
        Screens.click(set, "img_title_right");
        Activity cards = next(3000);
        assertTrue(cards instanceof HomeCardSetActivity);
        // The first pass turns the card off and the second turns it on. Each tap toggles, so the
        // card must be on at the start.
        for (boolean on : new boolean[]{false, true}) {
            // The lambda needs an effectively final copy, since cards is reassigned below.
            Activity shown = cards;
            waitFor(() -> row(shown.findViewById(id(shown, "recycler_view")), "待完成任务") != null);
            CompoundButton taskSwitch = (CompoundButton) row(cards.findViewById(id(cards, "recycler_view")), "待完成任务")
                    .findViewById(id(cards, "tab_switch"));
            Screens.tap(taskSwitch);
            assertEquals(on, taskSwitch.isChecked());
            cards.finish();
            waitFor(() -> on == (card("个任务待我完成") != null));
            assertEquals(on, card("个任务待我完成") != null);
            // After the "off" pass, the card settings are opened again for the "on" pass.
            if (!on) {
                Screens.click(set, "img_title_right");
                cards = next(3000);
            }
        }
    }

    /** Each to-do card opens its list, whose rows open their records. */
    @Test
    public void toDoListsOpenTheirRecords() throws Exception {
        // The tag is unique per run, so rows from earlier runs are not matched.
        String tag = " J14 " + System.nanoTime();
        // Created by another user, so they are the superuser's to-dos and not his own items.
        signIn("13800000001", PASSWORD);
        JsonObject task = new JsonObject();
        task.addProperty("title", "任务" + tag);
        task.addProperty("responsorId", ADMIN_ID);
        call("POST", "api/v2/task", task);
        JsonObject approval = new JsonObject();
        approval.addProperty("title", "审批" + tag);
        approval.addProperty("bizformId", "5f3100000000000000000001");
        approval.add("approverIds", com.google.gson.JsonParser.parseString("[\"" + ADMIN_ID + "\"]"));
        call("POST", "api/v2/oa/wfinstance", approval);
        JsonObject report = new JsonObject();
        report.addProperty("title", "报告" + tag);
        report.addProperty("type", 1);
        report.add("reviewer", com.google.gson.JsonParser.parseString("{\"user\":{\"id\":\"" + ADMIN_ID + "\"}}"));
        call("POST", "api/v2/oa/wreport", report);
        Screens.newProcess();
        main = mainScreen(ADMIN);
        // The cards first show what the app cached; once that first load is in (its seven reports counted, the count
        // back at 0), a pull on the list (its refresh) loads the new to-dos.
        com.mirevik.oa.v2.home.fragment.HomeFragment home = (com.mirevik.oa.v2.home.fragment.HomeFragment) main.getSupportFragmentManager()
                .findFragmentByTag(com.mirevik.oa.v2.home.fragment.HomeFragment.class.getName());
        // A private field read by name; it must match HomeFragment's.
        java.lang.reflect.Field reports = home.getClass().getDeclaredField("completeApiCount");
        reports.setAccessible(true);
        waitFor(() -> card("个任务待我完成") != null && reports.getInt(home) == 0);
        home.onRefresh();

        // Each card's title part paired with the row that this run added to it.
        String[][] lists = {{"个任务待我完成", "任务" + tag}, {"个申请待我审批", "审批" + tag}, {"个报告待我点评", "报告" + tag}};
        // The pull is in once each card shows its new to-do.
        waitFor(() -> {
            for (String[] shown : lists) {
                View card = card(shown[0]);
                if (card == null || Screens.withText(card, shown[1]) == null) {
                    return false;
                }
            }
            return true;
        });
        // In the same order as lists.
        Class<?>[] details = {TasksInfoActivity.class, WfinstanceInfoActivity.class, WorkReportsInfoActivity.class};
        for (int i = 0; i < lists.length; i++) {
            View card = card(lists[i][0]);
            assertNotNull(lists[i][0] + " " + Screens.texts(main), card);
            Screens.tap(card.findViewById(id(main, "home_card_detail")));
            Activity list = next(3000);
            assertTrue(String.valueOf(list), list instanceof HomeNeedDealActivity);
            Screens.clickRow(list, lists[i][1]);
            Activity detail = next(3000);
            assertTrue(String.valueOf(detail), details[i].isInstance(detail));
            // Both are closed so that the next card is tapped on the main screen.
            detail.finish();
            list.finish();
        }
    }

    /** The follow-up card opens today's customers; the menu switches to tomorrow's; a row opens the customer. */
    @Test
    public void customersToFollowUp() throws Exception {
        String name = "J15 明天跟进 " + System.nanoTime();
        JsonObject customer = new JsonObject();
        customer.addProperty("name", name);
        customer.addProperty("customerType", 1);
        // remindAt is in seconds, one day from now: at now = 1000 s it is 87400. This keeps the
        // customer out of today's list and in tomorrow's.
        customer.addProperty("remindAt", System.currentTimeMillis() / 1000 + 86400);
        call("POST", "api/v2/customer", customer);

        waitFor(() -> card("个客户需要我跟进") != null);
        Screens.tap(card("个客户需要我跟进").findViewById(id(main, "home_card_detail")));
        Activity list = next(3000);
        Screens.waitTexts(list, "深圳华盛贸易有限公司");
        assertTrue(list instanceof NeedFollowActivity);
        assertTrue(Screens.texts(list).toString(), Screens.texts(list).contains("深圳华盛贸易有限公司"));
        assertFalse(Screens.texts(list).contains(name));
        Screens.click(list, "ll_choose_date");
        // The day choice is a popup window, not a dialog.
        Screens.clickRow(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "明天");
        waitFor(() -> Screens.texts(list).contains(name) && !Screens.texts(list).contains("深圳华盛贸易有限公司"));
        assertTrue(Screens.texts(list).toString(), Screens.texts(list).contains(name));
        assertFalse(Screens.texts(list).contains("深圳华盛贸易有限公司"));
        Screens.clickRow(list, name);
        assertTrue(next(3000) instanceof CustomerDetailActivity);
    }

    /** An empty search is refused; a name finds customers grouped by module; a result opens the customer. */
    @Test
    public void globalSearch() throws Exception {
        Screens.clickText(main.getWindow().getDecorView(), "搜索");
        Activity search = next(3000);
        assertTrue(search instanceof HomeSearchAllActivity);
        // A search asks in the modules the user may search, which the screen loads as it opens.
        java.lang.reflect.Field codes = HomeSearchAllActivity.class.getDeclaredField("codes");
        codes.setAccessible(true);
        waitFor(() -> codes.get(search) != null);
        EditText key = search.findViewById(id(search, "edt_search"));
        // An empty field is refused with a toast.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        key.setText("深圳");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        List<String> texts = Screens.waitTexts(search, "深圳华盛贸易有限公司");
        System.out.println("J16 " + texts);
        assertTrue(texts.toString(), texts.contains("深圳华盛贸易有限公司"));
        Screens.clickRow(search, "深圳华盛贸易有限公司");
        assertTrue(next(3000) instanceof CustomerDetailActivity);
    }

    /** The top bar shows the newest unread message; read, the next one (a blog) shows and opens the blog's page. */
    @Test
    public void topBarMessagesAndBlogs() throws Exception {
        View bar = main.findViewById(id(main, "fl_msg"));
        waitFor(() -> Screens.texts(bar).contains("OA 2.31 已上线，新增商务电话功能。"));
        assertEquals("[OA 2.31 已上线，新增商务电话功能。]", Screens.texts(bar).toString());
        Screens.clickText(bar, "OA 2.31 已上线，新增商务电话功能。");
        // A read message hides the bar.
        waitFor(() -> bar.getVisibility() == View.GONE);
        assertEquals(View.GONE, bar.getVisibility());

        // A new start of the main screen shows the next unread message.
        MainActivity again = start(MainActivity.class);
        waitFor(() -> Screens.texts(again.findViewById(id(again, "fl_msg"))).contains("新博客：如何提高客户跟进效率"));
        assertEquals("[新博客：如何提高客户跟进效率]", Screens.texts(again.findViewById(id(again, "fl_msg"))).toString());
        Screens.clickText(again.findViewById(id(again, "fl_msg")), "新博客：如何提高客户跟进效率");
        Activity blog = next(3000);
        assertTrue(String.valueOf(blog), blog instanceof BlogDetailActivity);
        String page = webPage(blog, "mWebView");
        assertTrue(page, page.contains("<h3>如何提高客户跟进效率</h3>") && page.contains("3. 电话 &amp; 拜访交替进行"));
        // Once both are read, the server has no unread message left and answers JSON null.
        assertTrue(call("GET", "api/v2/boss/message", null).isJsonNull());
    }

    /** The row of a grid or list that shows the text. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.exactText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no \"" + text + "\" in " + Screens.texts(list));
    }

    /** The home card whose title contains the text (scrolled into view), or null. */
    private View card(String title) throws Exception {
        RecyclerView list = main.findViewById(id(main, "home_list"));
        list.scrollToPosition(0);
        // Scrolling is not done until the first child is position 0 again.
        Screens.waitUntil(() -> list.getChildCount() > 0 && list.getChildAdapterPosition(list.getChildAt(0)) == 0);
        for (int step = 0; step < 20; step++) {
            for (int c = 0; c < list.getChildCount(); c++) {
                if (Screens.withText(list.getChildAt(c), title) != null && list.getChildAt(c).getVisibility() == View.VISIBLE) {
                    return list.getChildAt(c);
                }
            }
            list.scrollBy(0, 300);
        }
        return null;
    }
}
