/*
 * Drives the sales screens end to end under Robolectric. Each test seeds records with call(...)
 * posts, walks the screens by tapping views from the main activity or from an activity it starts,
 * and checks what is shown against data read back with StandIn.data. The setup run before each
 * test opens the main screen as ADMIN into main. Private helpers sit between the tests and
 * Screens: rows builds expected orderings from stored JSON, searchFinds and find drive search
 * screens, cell, type and pick fill form fields, and handBack passes a finished screen's result to
 * its caller. Names ending in System.nanoTime keep one test's records apart from seeded data and
 * from other runs.
 */
package com.mirevik.oa.v2.support;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mirevik.oa.common.utils.NumberFormatTool;
import com.mirevik.oa.filtermenu3.filter.model.TimeFilterModel;
import com.mirevik.oa.v2.AppTest;
import com.mirevik.oa.v2.Screens;
import com.mirevik.oa.v2.activityui.order.OrderDetailActivity;
import com.mirevik.oa.v2.activityui.order.OrderEstimateListActivity;
import com.mirevik.oa.v2.activityui.order.OrderManagementActivity;
import com.mirevik.oa.v2.activityui.order.OrderSearchOrPickerActivity;
import com.mirevik.oa.v2.activityui.product.ProductListActivity;
import com.mirevik.oa.v2.activityui.sale.SaleOpportunitiesManagerActivity;
import com.mirevik.oa.v2.activityui.sale.SaleSearchOrPickerActivity;
import com.mirevik.oa.v2.activityui.wfinstance.WfInstanceManageActivity;
import com.mirevik.oa.v2.activityui.wfinstance.WfinstanceInfoActivity;
import com.mirevik.oa.v2.home.MainActivity;
import com.mirevik.oa.v2.home.dashboard.DashBoardFollowUpManagerActivity;
import com.mirevik.oa.v2.order.activity.OrderFlowsActivity;
import com.mirevik.stub.host.HostSupport;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The statistics tab, opportunities, orders, payment plans and products, from the main screen. */
public class SalesJobsTest extends AppTest {

    /**
     * Id passed as director, owner or member of the records the tests create, so those records
     * appear in the rows the tests later read for that user.
     */
    private static final String ZHANG = "5f0a00000000000000000001";

    /**
     * Set anew by enter before every test; tests that start other activities directly leave it
     * unused.
     */
    private MainActivity main;

    @Before
    public void enter() throws Exception {
        // Runs before mainScreen, so each test's main screen comes from its own run of enter.
        Screens.newProcess();
        main = mainScreen(ADMIN);
    }

    /** The statistics tab shows each panel's figures under their labels; a new order changes the sales target's. */
    @Test
    public void statisticsPanelsFollowTheStore() throws Exception {
        // Every Screens.click here names a view by its id name rather than by its displayed text.
        Screens.click(main, "main_tabbar_sta");
        // The shown list is matched by exact string equality, so the trailing space in "未回款 " must
        // stay in both this call and the loop below.
        List<String> shown = Screens.waitTexts(main, "跟进次数", "拜访次数", "客户状态", "存量", "目标（个）", "实际（元）", "已回款", "未回款 ");
        // Both figures must be non-empty before they are parsed, because Integer.parseInt and
        // Double.parseDouble throw NumberFormatException on an empty string.
        waitFor(() -> !Screens.text(main, "tv_order_count").isEmpty() && !Screens.text(main, "tv_order_money").isEmpty());
        for (String label : new String[]{"跟进次数", "拜访次数", "客户状态", "存量", "目标（个）", "实际（元）", "已回款", "未回款 "}) {
            assertTrue(label + " in " + shown, shown.contains(label));
        }
        int number = Integer.parseInt(Screens.text(main, "tv_order_count"));
        // Thousands separators are stripped before parsing, so a figure shown as "12,345.00" reads
        // as 12345.0.
        double money = Double.parseDouble(Screens.text(main, "tv_order_money").replace(",", ""));

        JsonObject order = new JsonObject();
        order.addProperty("title", "J68 新订单");
        order.addProperty("dealMoney", 1500);
        // The posted order is not on the panel yet; it only shows after the period is chosen again
        // below.
        call("POST", "api/v2/order", order);
        Screens.click(main, "ll_case3");
        // The period dialog opened by ll_case3 is the latest dialog; the wait for the new count
        // comes only after 本月 is chosen in it.
        Screens.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "本月");
        // With a starting count of 4, this waits until the field reads "5".
        waitFor(() -> String.valueOf(number + 1).equals(Screens.text(main, "tv_order_count")));

        assertEquals(String.valueOf(number + 1), Screens.text(main, "tv_order_count"));
        // The delta must equal the posted dealMoney, e.g. 12,000.00 before gives 13500.0 after;
        // the 0.001 tolerance absorbs double rounding.
        assertEquals(money + 1500, Double.parseDouble(Screens.text(main, "tv_order_money").replace(",", "")), 0.001);
    }

    /** A panel opens its detail list, one row per user; a new order of mine shows in my row; a new clue follow-up of mine counts in the 跟进 panel (全部类型, 今天) and in my row of its detail, whose records are the panel's. */
    @Test
    public void panelDetailListsUsers() throws Exception {
        // Index 1 of the row is its order count, after the name at index 0.
        int before = Integer.parseInt(orderDetailRow().get(1));
        JsonObject order = new JsonObject();
        order.addProperty("title", "J69 新订单");
        order.addProperty("directorId", ZHANG);
        call("POST", "api/v2/order", order);
        List<String> row = orderDetailRow();
        // The order was posted with directorId ZHANG, so the user's row must grow by exactly one.
        assertEquals(String.valueOf(before + 1), row.get(1));

        // Waits until the follow-up total is shown so the baseline below is not parsed from an
        // empty string.
        HostSupport.settleUntil(() -> !Screens.text(main, "fw_totalsize").isEmpty());
        // Expected total after the post, as displayed text: a shown "7" gives "8".
        String followUps = String.valueOf(Integer.parseInt(Screens.text(main, "fw_totalsize")) + 1);
        // The nanoTime suffix makes the note unique, so finding it on the records screen proves
        // this post reached it.
        String note = "J69 线索跟进 " + System.nanoTime();
        JsonObject clueFollowUp = new JsonObject();
        clueFollowUp.addProperty("sealsleadId", "5f2a00000000000000000001");
        clueFollowUp.addProperty("content", note);
        call("POST", "api/v2/saleactivity", clueFollowUp);
        Screens.click(main, "ll_case1");
        // Choosing 今天 sets the period that the records header later reports as "(全部类型/今天)".
        Screens.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "今天");
        HostSupport.settleUntil(() -> followUps.equals(Screens.text(main, "fw_totalsize")));
        assertEquals(followUps, Screens.text(main, "fw_totalsize"));
        Screens.click(main, "ll_dashboard_followup");
        Activity detail = next(3000);
        HostSupport.settleUntil(() -> Screens.texts(detail).contains("张明"));
        List<String> shown = Screens.texts(detail);
        // In the flattened texts, the user's count directly follows the name, so the text after
        // the first "张明" must equal the panel total.
        assertEquals(shown.toString(), followUps, shown.get(shown.indexOf("张明") + 1));
        Screens.clickRow(detail, "张明");
        Activity records = next(3000);
        HostSupport.settleUntil(() -> Screens.texts(records).contains(note));
        // The header repeats the same number as the panel, tying panel, user row and records list
        // to one count.
        assertTrue(Screens.texts(records).toString(), Screens.texts(records).contains("共" + followUps + "条快速记录(全部类型/今天)"));
    }

    /** The 订单数量 detail opened from the statistics tab: 张明's row (name, orders, target, rate). */
    private List<String> orderDetailRow() throws Exception {
        // Starts from the statistics tab each time, so the helper can be called before and after a
        // post within one test.
        Screens.click(main, "main_tabbar_sta");
        Screens.click(main, "ll_dashboard_order_number");
        Activity detail = next(3000);
        // waitTexts returns every text on the detail screen once all the listed labels and the
        // name are present.
        List<String> shown = Screens.waitTexts(detail, "姓名", "订单数量", "目标", "完成率", "张明");
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("姓名", "订单数量", "目标", "完成率")));
        // Finishing the detail returns control to main, so the next call opens a fresh detail that
        // reloads its counts.
        detail.finish();
        // Returns the four texts starting at the first occurrence of the name: name, orders,
        // target and rate. Fewer than three texts after it makes subList throw.
        return shown.subList(shown.indexOf("张明"), shown.indexOf("张明") + 4);
    }

    /** A user's row of the visits detail opens that user's visits of the period. */
    @Test
    public void detailRowOpensTheUsersRecords() throws Exception {
        String content = "J70 拜访 " + System.nanoTime();
        JsonObject visit = new JsonObject();
        visit.addProperty("content", content);
        // visitType 1 is the type this test expects the visits panel to count.
        visit.addProperty("visitType", 1);
        visit.addProperty("customerName", "深圳华盛贸易有限公司");
        call("POST", "api/v2/visit", visit);
        Screens.click(main, "main_tabbar_sta");
        Screens.click(main, "ll_dashboard_signin");
        Activity detail = next(3000);
        // Tapping the user's row opens that user's records for the period; the test expects a
        // DashBoardFollowUpManagerActivity.
        Screens.clickRow(detail, "张明");
        Activity records = next(3000);
        Screens.waitTexts(records, content, "张明");
        assertTrue(records instanceof DashBoardFollowUpManagerActivity);
        List<String> shown = Screens.texts(records);
        assertTrue(shown.toString(), shown.contains(content) && shown.contains("张明"));
    }

    /** The search of a user's 快启通讯助手 records, opened from the statistics tab, finds that user's call-assistant record. */
    @Test
    public void callAssistantRecordsSearch() throws Exception {
        String content = "J70 通讯助手 " + System.nanoTime();
        JsonObject record = new JsonObject();
        record.addProperty("customerId", "5f1c00000000000000000003");
        record.addProperty("content", content);
        // visitType 13 is the type this test expects the call-assistant panel to list.
        record.addProperty("visitType", 13);
        call("POST", "api/v2/saleactivity", record);
        Screens.click(main, "main_tabbar_sta");
        Screens.click(main, "ll_dashboard_call_assistant");
        Activity detail = next(3000);
        Screens.clickRow(detail, "张明");
        Activity records = next(3000);
        Screens.waitTexts(records, content);
        // 搜索 is tapped by its displayed text on the records screen's window.
        Screens.clickText(records.getWindow().getDecorView(), "搜索");
        Activity search = next(3000);
        ((EditText) search.findViewById(id(search, "edt_search"))).setText(content);
        // No editor action is sent after the text is set, so the results in lv_list are expected
        // to follow from the text alone.
        View found = search.findViewById(id(search, "lv_list"));
        waitFor(() -> Screens.texts(found).contains(content));
        assertTrue(Screens.texts(found).toString(), Screens.texts(found).contains(content));
    }

    /** A customer status of the stock panel ranks users by new customers; a user's new customers, and their search by name, which leaves out the other. */
    @Test
    public void newCustomerRankingAndSearch() throws Exception {
        // "J71 客户 " is seven characters and "J71 另一家 " differs from it at index 4, so the later
        // 8-character key matches name and not other.
        String name = "J71 客户 " + System.nanoTime(), other = "J71 另一家 " + System.nanoTime();
        for (String n : new String[]{name, other}) {
            JsonObject customer = new JsonObject();
            customer.addProperty("name", n);
            customer.addProperty("customerType", 1);
            customer.addProperty("ownerId", ZHANG);
            // Both customers share the status whose name is given below, so both fall under that
            // status's row on the stock panel.
            customer.addProperty("statusId", "5f0500000000000000000003");
            customer.addProperty("statusName", "谈判中");
            call("POST", "api/v2/customer", customer);
        }
        Screens.click(main, "main_tabbar_sta");
        // The row is found by the status name shown on the statistics tab.
        Screens.clickRow(main, "谈判中");
        Activity ranking = next(3000);
        List<String> shown = Screens.waitTexts(ranking, "增量", "存量", "张明");
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("增量", "存量", "张明")));
        Screens.clickRow(ranking, "张明");
        Activity added = next(3000);
        // Both new customers must appear before search is tried, so the search can be shown to
        // exclude one of them.
        Screens.waitTexts(added, name, other);
        assertTrue(Screens.texts(added).toString(), Screens.texts(added).containsAll(java.util.Arrays.asList(name, other)));
        Screens.clickText(added.getWindow().getDecorView(), "搜索");
        Activity search = next(3000);
        // The key is "J71 客户 " plus the first digit of the nanoTime suffix; it still excludes
        // other, whose fourth character differs.
        find(search, name.substring(0, 8));
        // The owner line confirms each hit is listed under the user the customers were created
        // for.
        waitFor(() -> Screens.texts(search).contains(name) && Screens.texts(search).contains("员工姓名：张明"));
        shown = Screens.texts(search);
        assertTrue(shown.toString(), shown.contains(name) && shown.contains("员工姓名：张明") && !shown.contains(other));
    }

    /** My opportunities list what the store holds; the search finds one by name. */
    @Test
    public void opportunitiesListAndSearch() throws Exception {
        String name = "J72 机会 " + System.nanoTime();
        JsonObject sale = new JsonObject();
        sale.addProperty("name", name);
        sale.addProperty("stageId", "5f0600000000000000000002");
        call("POST", "api/v2/chance", sale);
        Activity list = start(SaleOpportunitiesManagerActivity.class);
        Screens.waitTexts(list, name, "个销售机会");
        // Page 1 of size 100 is read only for its totalRecords, which must match the "共N个销售机会"
        // header.
        int total = StandIn.data("api/v2/chance/self?pageIndex=1&pageSize=100").getAsJsonObject().get("totalRecords").getAsInt();
        List<String> shown = Screens.texts(list);
        assertTrue(shown.toString(), shown.contains("共" + total + "个销售机会") && shown.contains(name));
        // "华盛" must find the seeded opportunity and not the new one, whose name does not contain
        // it.
        searchFinds(list, SaleSearchOrPickerActivity.class, "华盛", "华盛路由器采购", name);
    }

    /** The sort menu orders my opportunities by estimated close, latest first; the filter's sale stage, then also 预计成交时间 本月, keep theirs in that order; 设置 makes the sort the list's default. */
    @Test
    public void opportunitiesSortedAndFilteredByStage() throws Exception {
        // Epoch seconds, the unit used for estimatedTime in the records posted below.
        long now = System.currentTimeMillis() / 1000;
        // Each row holds name, stageId and a seconds offset from now: 864000 is 10 days, 86400 is
        // 1 day, 1728000 is 20 days.
        String[][] made = {{"J72 十天", "5f0600000000000000000002", "864000"}, {"J72 一天", "5f0600000000000000000003", "86400"},
                {"J72 二十天", "5f0600000000000000000003", "1728000"}};
        for (String[] m : made) {
            JsonObject sale = new JsonObject();
            sale.addProperty("name", m[0]);
            sale.addProperty("stageId", m[1]);
            sale.addProperty("estimatedTime", now + Long.parseLong(m[2]));
            call("POST", "api/v2/chance", sale);
        }
        Activity list = start(SaleOpportunitiesManagerActivity.class);
        Screens.waitTexts(list, "个销售机会");
        // The list must finish loading before the sort menu is used, or a late first load could
        // replace the sorted rows.
        Screens.waitLoaded(list);
        sortBy(list, "预估成交时间", "从近到远");
        // Expected order from the stored data, latest estimate first; of the three made here that
        // is 二十天, 十天, 一天.
        List<String> sorted = rows(opportunities(), "name", "estimatedTime", false, null, null);
        // The screen may show only the head of the list, so the shown rows are compared with the
        // same-length head of the expected list; more than one row is needed for the order to mean
        // anything.
        waitFor(() -> shownRows(list, sorted).size() > 1 && sorted.subList(0, shownRows(list, sorted).size()).equals(shownRows(list, sorted)));
        List<String> shown = shownRows(list, sorted);
        assertEquals(sorted.subList(0, shown.size()), shown);
        // Checks the three new records directly, whatever else is stored between them.
        assertTrue(shown.toString(), shown.indexOf("J72 二十天") < shown.indexOf("J72 十天") && shown.indexOf("J72 十天") < shown.indexOf("J72 一天"));

        // 方案报价 is the stage filter; 十天 must leave the list and 二十天 must stay, which the wait below
        // checks.
        filter(list, "方案报价");
        waitFor(() -> !shownRows(list, sorted).contains("J72 十天") && shownRows(list, sorted).contains("J72 二十天"));
        shown = shownRows(list, sorted);
        // Expected rows after the stage filter: stored records with the stageId given to 一天 and
        // 二十天, still latest estimate first.
        List<String> staged = rows(opportunities(), "name", "estimatedTime", false, "stageId", "5f0600000000000000000003");
        assertEquals(staged.subList(0, shown.size()), shown);
        assertTrue(shown.toString(), shown.indexOf("J72 二十天") < shown.indexOf("J72 一天") && !shown.contains("J72 十天"));
        // The header count uses createdAt as the field, so it counts every stored record of that
        // stage that has a creation time.
        int ofStage = rows(opportunities(), "name", "createdAt", false, "stageId", "5f0600000000000000000003").size();
        assertTrue(Screens.texts(list).contains("共" + ofStage + "个销售机会"));

        // the time filter on 预计成交时间: this month's estimated closes of the stage
        Screens.clickText(list.getWindow().getDecorView(), "筛选");
        // The filter panel is a dialog; its views are only reachable once it is showing.
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        View panel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Screens.tap(panel.findViewById(id(list, "ll_follow_time_filter")));
        // The time field is picked from the popup that ll_follow_time_filter opens, which is the
        // application's latest popup window.
        Screens.clickRow(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "预计成交时间");
        Screens.clickText(panel, "本月");
        Screens.tap(panel.findViewById(id(list, "btn_sure")));
        List<String> inMonth = new java.util.ArrayList<>();
        for (JsonElement e : opportunities()) {
            // A record without estimatedTime gets 0, which falls before the month's start and is
            // dropped.
            long t = e.getAsJsonObject().has("estimatedTime") ? e.getAsJsonObject().get("estimatedTime").getAsLong() : 0;
            // Uses the same THIS_MONTH bounds as the app's time filter, so the expected set
            // matches whatever month the test runs in.
            if (t >= TimeFilterModel.THIS_MONTH.getStartTime() && t <= TimeFilterModel.THIS_MONTH.getEndTime()) inMonth.add(e.getAsJsonObject().get("name").getAsString());
        }
        // retainAll keeps staged's order, so the expected rows stay latest first while only this
        // month's remain.
        staged.retainAll(inMonth);
        waitFor(() -> staged.equals(shownRows(list, sorted)) && Screens.texts(list).contains("共" + staged.size() + "个销售机会"));
        assertEquals(staged, shownRows(list, sorted));
        assertTrue(Screens.texts(list).contains("共" + staged.size() + "个销售机会"));

        // 设置 in the sort menu: the sort picked is the one the list opens with
        View screen = list.getWindow().getDecorView();
        // The sort button's label shows the current option and direction, here after the sort
        // chosen above.
        Screens.clickText(screen, "预估成交时间 ↓");
        Screens.clickText(screen, "设置");
        Screens.clickText((View) Screens.exactText(screen, "预估成交时间").getParent(), "从近到远");
        Screens.clickText(screen, "完成");
        // The saved default appears in the stored query settings as "estimatedTime|desc"; the
        // dialog must also have closed before a new list is started.
        waitFor(() -> StandIn.data("api/v2/querysettings").toString().contains("estimatedTime|desc") && !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(StandIn.data("api/v2/querysettings").toString().contains("estimatedTime|desc"));
        // A new instance with no sort picked must open already in the saved order.
        Activity again = start(SaleOpportunitiesManagerActivity.class);
        waitFor(() -> shownRows(again, sorted).size() > 1 && sorted.subList(0, shownRows(again, sorted).size()).equals(shownRows(again, sorted)));
        shown = shownRows(again, sorted);
        assertEquals(sorted.subList(0, shown.size()), shown);
        assertTrue(shown.toString(), shown.size() > 1);
    }

    /** Taps the list's 排序 and, on the option row, the direction. */
    private static void sortBy(Activity list, String option, String direction) throws Exception {
        // The menu opens on the list's own window; the wait makes sure the option row exists
        // before it is read.
        Screens.clickText(list.getWindow().getDecorView(), "排序");
        Screens.waitTexts(list, option);
        // The option label's parent is its row, so the direction is tapped on that row and not on
        // a same-named direction of another option.
        View row = (View) Screens.exactText(list.getWindow().getDecorView(), option).getParent();
        Screens.clickText(row, direction);
        // Waits for the reload caused by the new sort before callers read the rows.
        Screens.waitLoaded(list);
    }

    /** The names of the stored records that have the field (and whose key holds the value), ordered by the field. */
    private static List<String> rows(JsonArray stored, String name, String field, boolean asc, String key, String value) {
        List<JsonObject> kept = new java.util.ArrayList<>();
        for (JsonElement e : stored) {
            JsonObject o = e.getAsJsonObject();
            // && binds tighter than ||, so a record is kept when it has the field and either no
            // key is given or the key's string value equals value; value must be non-null whenever
            // key is.
            if (o.has(field) && (key == null || o.has(key) && value.equals(o.get(key).getAsString()))) kept.add(o);
        }
        // Fields are compared as numbers, so every kept record's field must parse as a double;
        // List.sort is stable, so ties keep stored order.
        java.util.Comparator<JsonObject> by = java.util.Comparator.comparingDouble(o -> o.get(field).getAsDouble());
        // With asc false, estimatedTime values now+86400, now+864000 and now+1728000 come out
        // largest first: 二十天, 十天, 一天.
        kept.sort(asc ? by : by.reversed());
        List<String> out = new java.util.ArrayList<>();
        // Maps each kept record to the value of the name field, e.g. "title" for orders.
        for (JsonObject o : kept) out.add(o.get(name).getAsString());
        return out;
    }

    /** A new opportunity from the quick-add menu; an empty name is refused with the form's message. */
    @Test
    public void addOpportunity() throws Exception {
        // The quick-add menu on the main screen opens the new-opportunity form.
        Screens.quickAdd(main, "新建机会");
        Activity form = next(3000);
        int before = opportunities().size();
        // Saving with an empty name must only toast; the count check below shows nothing was
        // stored.
        Screens.click(form, "tv_edit");
        waitFor(() -> "请填写机会名称!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请填写机会名称!", ShadowToast.getTextOfLatestToast());
        assertEquals(before, opportunities().size());

        String name = "J73 机会 " + System.nanoTime();
        type(form, "机会名称", name);
        pick(form, "客户", "深圳华盛贸易有限公司");
        pick(form, "销售阶段", "方案报价");
        type(form, "预估金额", "88000");
        Screens.click(form, "tv_edit");
        // The form finishing is the sign that the save went through.
        waitFor(form::isFinishing);
        assertTrue(form.isFinishing());
        JsonObject made = null;
        // The loop keeps the last record whose name matches; the unique name makes that this
        // test's record.
        for (JsonElement e : opportunities()) {
            if (name.equals(e.getAsJsonObject().get("name").getAsString())) made = e.getAsJsonObject();
        }
        assertEquals("方案报价", made.get("stageName").getAsString());
        assertEquals("深圳华盛贸易有限公司", made.get("cusName").getAsString());
        // The typed "88000" must come back as the numeric estimatedAmount.
        assertEquals(88000, made.get("estimatedAmount").getAsDouble(), 0.001);
    }

    /**
     * Records of the first page of size 100 of the user's own opportunities; records beyond the
     * hundredth are not included.
     */
    private static JsonArray opportunities() throws Exception {
        return StandIn.data("api/v2/chance/self?pageIndex=1&pageSize=100").getAsJsonObject().getAsJsonArray("records");
    }

    /** The detail of the record in the row, opened from its list. */
    private static Activity rowDetail(Class<? extends Activity> list, String row) throws Exception {
        // Starts the list screen, taps the row showing the text and returns the screen that row
        // opens.
        Activity screen = start(list);
        Screens.clickRow(screen, row);
        return next(3000);
    }

    /** The list's 搜索 opens its search screen, where the key finds the stored record and not the new one. */
    private static void searchFinds(Activity list, Class<? extends Activity> screen, String key, String found, String left) throws Exception {
        Screens.clickText(list.getWindow().getDecorView(), "搜索");
        Activity search = next(3000);
        // Confirms the 搜索 text opened the expected search activity class before typing into it.
        assertTrue(screen.isInstance(search));
        find(search, key);
        // found must appear and left must be absent, so a search that ignores the key and shows
        // everything fails.
        waitFor(() -> Screens.texts(search).contains(found) && !Screens.texts(search).contains(left));
        List<String> shown = Screens.texts(search);
        assertTrue(shown.toString(), shown.contains(found) && !shown.contains(left));
    }

    /** Types the key into a search screen and sends it, as the keyboard's search key does. */
    private static void find(Activity search, String key) throws Exception {
        // The search box's id here is search_edit; other screens in this file use other ids.
        android.widget.EditText edit = search.findViewById(id(search, "search_edit"));
        edit.setText(key);
        // onEditorAction with IME_ACTION_SEARCH runs the field's editor-action handling the same
        // way a keyboard search key does.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The orders I am responsible for, with their count and deal total; the search finds one. */
    @Test
    public void ordersListAndSearch() throws Exception {
        String title = "J75 订单 " + System.nanoTime();
        JsonObject order = new JsonObject();
        order.addProperty("title", title);
        order.addProperty("dealMoney", 800);
        order.addProperty("directorId", ZHANG);
        call("POST", "api/v2/order", order);
        Activity list = start(OrderManagementActivity.class);
        Screens.waitTexts(list, title, "个订单，成交金额");
        // Only totalRecords of this page is used, for the header count.
        JsonObject mine = StandIn.data("api/v2/order/self?pageIndex=1&pageSize=100").getAsJsonObject();
        // The deal total comes from its own stored total and is formatted with
        // NumberFormatTool.format(total, 2, true), matching the header text.
        double total = StandIn.data("api/v2/order/self/total").getAsJsonObject().get("dealMoney").getAsDouble();
        List<String> shown = Screens.texts(list);
        assertTrue(shown.toString(), shown.contains("共" + mine.get("totalRecords").getAsInt() + "个订单，成交金额：¥" + NumberFormatTool.format(total, 2, true))
                && shown.contains(title));
        // "浦江" must find the seeded order and not the new one, whose title lacks it.
        searchFinds(list, OrderSearchOrPickerActivity.class, "浦江", "浦江信息网络设备订单", title);
    }

    /** The 我参与的 tab lists the orders I take part in, sorted by deal money, low first; the status filter keeps 进行中, in that order; 设置 makes the tab the default. */
    @Test
    public void participatingOrdersSortedAndFiltered() throws Exception {
        // Each row holds title, dealMoney and status; 三千 gets status 4 while the others get 3.
        Object[][] made = {{"J75 参与 九千", 9000, 3}, {"J75 参与 三千", 3000, 4}, {"J75 参与 六千", 6000, 3}};
        for (Object[] m : made) {
            JsonObject order = new JsonObject();
            order.addProperty("title", (String) m[0]);
            order.addProperty("dealMoney", (Integer) m[1]);
            order.addProperty("status", (Integer) m[2]);
            // Another user directs these orders and ZHANG is only a member, so they belong on 我参与的
            // and not under orders directed by ZHANG.
            order.addProperty("directorId", "5f0a00000000000000000002");
            order.addProperty("memberIds", ZHANG);
            call("POST", "api/v2/order", order);
        }
        Activity list = start(OrderManagementActivity.class);
        Screens.waitTexts(list, "个订单");
        Screens.waitLoaded(list);
        // The title bar's action opens a popup of tabs; 我参与的 is picked from the latest popup
        // window.
        Screens.click(list, "layout_title_action");
        Screens.clickRow(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "我参与的");
        JsonArray all = StandIn.data("api/v2/order/web/team/lite?pageIndex=1&pageSize=100").getAsJsonObject().getAsJsonArray("records");
        // All team orders' titles, oldest first, serve as the set of names shownRows looks for;
        // the expected order comes from the rows calls below.
        List<String> titles = rows(all, "title", "createdAt", true, null, null);
        JsonArray mine = new JsonArray();
        // Membership is decided by text: an order counts as mine when its members JSON contains
        // the ZHANG id string.
        for (JsonElement e : all) if (e.getAsJsonObject().has("members") && e.getAsJsonObject().get("members").toString().contains(ZHANG)) mine.add(e);
        // The seeded 浦江 order must not show on this tab, proving the list switched.
        waitFor(() -> Screens.texts(list).contains("共" + mine.size() + "个订单") && !shownRows(list, titles).contains("浦江信息网络设备订单"));
        assertTrue(Screens.texts(list).toString(), Screens.texts(list).contains("共" + mine.size() + "个订单") && !shownRows(list, titles).contains("浦江信息网络设备订单"));

        sortBy(list, "成交金额", "从低到高");
        // Expected order by deal money, lowest first; of the three made here that is 三千, 六千, 九千.
        waitFor(() -> rows(mine, "title", "dealMoney", true, null, null).equals(shownRows(list, titles)));
        assertEquals(rows(mine, "title", "dealMoney", true, null, null), shownRows(list, titles));
        filter(list, "进行中");
        // Status values are compared as strings, and the number 3 reads back through getAsString
        // as "3".
        waitFor(() -> rows(mine, "title", "dealMoney", true, "status", "3").equals(shownRows(list, titles)));
        List<String> shown = shownRows(list, titles);
        assertEquals(rows(mine, "title", "dealMoney", true, "status", "3"), shown);
        // 三千 has status 4, so only 六千 then 九千 are left, lowest first.
        assertEquals(java.util.Arrays.asList("J75 参与 六千", "J75 参与 九千"), shown);

        // 设置 in the title's list: 我参与的 becomes the tab the screen opens on
        Screens.waitTapGuard(500);
        Screens.click(list, "layout_title_action");
        View pop = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Screens.clickText(pop, "设置");
        // The default marker is the ll_select_default view inside the 我参与的 row, reached through
        // the label's parent.
        Screens.tap(((View) Screens.exactText(pop, "我参与的").getParent()).findViewById(id(list, "ll_select_default")));
        // Settings are snapshotted before 完成, so the wait below can tell when they change.
        String settings = StandIn.data("api/v2/querysettings").toString();
        Screens.clickText(pop, "完成");
        waitFor(() -> !settings.equals(StandIn.data("api/v2/querysettings").toString()) && !ShadowDialog.getLatestDialog().isShowing());
        Activity again = start(OrderManagementActivity.class);
        // tv_title_1 names the current tab; a new instance must open on 我参与的 with the same count.
        waitFor(() -> "我参与的".equals(Screens.text(again, "tv_title_1")) && Screens.texts(again).contains("共" + mine.size() + "个订单"));
        assertEquals("我参与的", Screens.text(again, "tv_title_1"));
        assertTrue(Screens.texts(again).contains("共" + mine.size() + "个订单"));
    }

    /** An order's detail with its payment records; ending it early shows the reason and logs it. */
    @Test
    public void orderDetailEndsEarlyAndLogs() throws Exception {
        String title = "J77 订单 " + System.nanoTime();
        JsonObject order = new JsonObject();
        order.addProperty("title", title);
        order.addProperty("dealMoney", 5000);
        // Status 3 is the one the detail is expected to show as 进行中.
        order.addProperty("status", 3);
        order.addProperty("directorId", ZHANG);
        call("POST", "api/v2/order", order);
        Activity detail = rowDetail(OrderManagementActivity.class, title);
        assertTrue(detail instanceof OrderDetailActivity);
        // "¥5000.00" is the dealMoney of 5000 as the detail formats it.
        Screens.waitTexts(detail, title, "进行中", "¥5000.00");
        assertTrue(Screens.texts(detail).toString(), Screens.texts(detail).containsAll(java.util.Arrays.asList(title, "进行中", "¥5000.00")));

        Screens.waitTapGuard(500);
        Screens.click(detail, "ll_wf_terminate");
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming with no reason must be refused with a toast.
        Screens.tap(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("请输入意外终止的原因", ShadowToast.getTextOfLatestToast());
        Screens.waitTapGuard(500);
        // The dialog is opened again to give a reason, since the test does not reuse the earlier
        // one.
        Screens.click(detail, "ll_wf_terminate");
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The reason box is the dialog's first EditText found by editIn.
        editIn(ask.getWindow().getDecorView()).setText("客户取消");
        Screens.tap(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        // The reason must show on the detail after the label "已意外终止：".
        Screens.waitTexts(detail, "已意外终止：客户取消");
        assertTrue(Screens.texts(detail).toString(), Screens.texts(detail).contains("已意外终止：客户取消"));

        Screens.waitTapGuard(500);
        Screens.click(detail, "ll_order_log");
        Activity log = next(3000);
        // The log must hold both the creation and the early-end entries.
        List<String> shown = Screens.waitTexts(log, "意外终止", "创建订单");
        assertTrue(shown.toString(), shown.contains("意外终止") && shown.contains("创建订单"));
    }

    /**
     * Depth-first search in child order; returns the first EditText found, the view itself if it
     * is one, or null if none exists.
     */
    private static EditText editIn(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText e = editIn(((android.view.ViewGroup) view).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    /** An order's after-sales flows, from its detail (opened as a row of the orders list opens it). */
    @Test
    public void orderAfterSalesFlows() throws Exception {
        Intent row = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        // extra_id is the id an order row passes to the detail; this one names a seeded order.
        row.putExtra("extra_id", "5f2900000000000000000001");
        // HostSupport.start opens the detail directly from the intent, with no list screen before
        // it.
        Activity detail = HostSupport.start(row);
        Screens.click(detail, "ll_flow");
        Activity flows = next(3000);
        Screens.waitTexts(flows, "对应客户：上海浦江信息技术");
        assertTrue(flows instanceof OrderFlowsActivity);
        assertTrue(Screens.texts(flows).toString(), Screens.texts(flows).contains("对应客户：上海浦江信息技术"));
    }

    /** Products by category, the search, and a product's detail. */
    @Test
    public void productsByCategorySearchAndDetail() throws Exception {
        Activity list = start(ProductListActivity.class);
        // The product list is expected to hold four products in all.
        Screens.waitTexts(list, "共4个产品");
        assertTrue(Screens.texts(list).contains("共4个产品"));
        Screens.click(list, "fl_show_classfiy");
        // Picking the 交换机 category and confirming must narrow the list to one product.
        Screens.clickRow(list, "交换机");
        Screens.click(list, "classify_seletor_ok");
        waitFor(() -> Screens.texts(list).contains("共1个产品") && !Screens.texts(list).contains("企业路由器 R9"));
        List<String> shown = Screens.texts(list);
        assertTrue(shown.toString(), shown.contains("共1个产品") && shown.contains("24口交换机 S24") && !shown.contains("企业路由器 R9"));

        Screens.click(list, "fl_search");
        Activity search = next(3000);
        // "路由器" must match both router products and not the switch.
        find(search, "路由器");
        waitFor(() -> Screens.texts(search).contains("企业路由器 R9") && Screens.texts(search).contains("智能路由器 R1") && !Screens.texts(search).contains("24口交换机 S24"));
        shown = Screens.texts(search);
        assertTrue(shown.toString(), shown.contains("企业路由器 R9") && shown.contains("智能路由器 R1") && !shown.contains("24口交换机 S24"));

        Screens.clickRow(search, "智能路由器 R1");
        Activity detail = next(3000);
        // The detail shows the name, the category and the price "399.00".
        Screens.waitTexts(detail, "智能路由器 R1", "路由器", "399.00");
        assertTrue(Screens.texts(detail).toString(), Screens.texts(detail).containsAll(java.util.Arrays.asList("智能路由器 R1", "路由器", "399.00")));
    }

    /** A new order with a product line and its approval workflow; an empty title is refused with the form's message. */
    @Test
    public void addOrderWithProductsAndWorkflow() throws Exception {
        Screens.quickAdd(main, "新建订单");
        Activity form = next(3000);
        // Page size 1 is enough, since only totalRecords is read.
        int before = StandIn.data("api/v2/order/self?pageIndex=1&pageSize=1").getAsJsonObject().get("totalRecords").getAsInt();
        Screens.click(form, "tv_edit");
        waitFor(() -> "请填写订单标题!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请填写订单标题!", ShadowToast.getTextOfLatestToast());

        String title = "J76 订单 " + System.nanoTime();
        type(form, "订单标题", title);
        pick(form, "客户", "深圳华盛贸易有限公司");
        // Tapping 购买产品 shows the product area whose container_product opens the product picker.
        Screens.tap(cell(form, "购买产品"));
        Screens.waitTapGuard(500);
        Screens.click(form, "container_product");
        Screens.clickRow(next(3000), "企业路由器 R9");
        // The quantity box only exists once the picked product's line is added.
        Screens.waitUntil(() -> form.findViewById(id(form, "et_amount")) != null);
        EditText quantity = form.findViewById(id(form, "et_amount"));
        quantity.requestFocus();
        quantity.setText("2");
        Screens.waitTapGuard(500);
        Screens.clickText(form.getWindow().getDecorView(), "确定");
        // Quantity 2 of 企业路由器 R9 gives 5998.00, a unit price of 2999.00.
        waitFor(() -> "5998.00".equals(cell(form, "成交金额").getText().toString()));
        Screens.waitTapGuard(500);
        assertEquals("5998.00", cell(form, "成交金额").getText().toString());
        Screens.click(form, "tv_edit");
        // Saving asks for a workflow; 订单审批 is picked and confirmed.
        Screens.clickRow(form, "订单审批");
        Screens.clickText(form.getWindow().getDecorView(), "确定");
        waitFor(form::isFinishing);
        assertTrue(form.isFinishing());

        // Record 0 of a size-1 page is taken as the order just made.
        JsonObject page = StandIn.data("api/v2/order/self?pageIndex=1&pageSize=1").getAsJsonObject();
        assertEquals(before + 1, page.get("totalRecords").getAsInt());
        JsonObject made = page.getAsJsonArray("records").get(0).getAsJsonObject();
        assertEquals(title, made.get("title").getAsString());
        assertEquals(5998, made.get("dealMoney").getAsDouble(), 0.001);
        // The quantity of the first product line must be the typed 2.
        assertEquals(2, made.getAsJsonArray("proInfo").get(0).getAsJsonObject().get("quantity").getAsDouble(), 0.001);
        assertEquals("5f3000000000000000000001", made.get("wfProcessId").getAsString());
        assertTrue(made.toString(), made.has("wfId") && "订单审批".equals(made.get("wfName").getAsString()));
        Intent row = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        row.putExtra("extra_id", made.get("id").getAsString());
        Activity detail = HostSupport.start(row);
        HostSupport.settleUntil(() -> Screens.texts(detail).contains(title));
        // A new order under approval shows 待审批.
        assertTrue(Screens.texts(detail).toString(), Screens.texts(detail).contains("待审批"));
        assertEquals("订单审批", Screens.text(detail, "tv_wfname"));
        Screens.click(detail, "tv_wfname");
        assertTrue(next(3000) instanceof WfinstanceInfoActivity);

        // A new process and a sign-in as a second account, whose approval tab is expected to hold
        // this order.
        Screens.newProcess();
        signIn("13800000001", PASSWORD);
        Activity approvals = start(WfInstanceManageActivity.class);
        Screens.click(approvals, "tv_wf_tab_approve");
        // Waits until the order's title appears on the approval list, which loads after the tab is
        // chosen.
        HostSupport.settleUntil(() -> Screens.withText(approvals.getWindow().getDecorView(), title) != null);
        Screens.clickRow(approvals, title);
        Activity approval = next(3000);
        HostSupport.settleUntil(() -> Screens.texts(approval).contains("待审批"));
        // layout_nopass rejects; the dialog needs a reason before confirming.
        Screens.click(approval, "layout_nopass");
        AlertDialog reject = (AlertDialog) ShadowDialog.getLatestDialog();
        editIn(reject.getWindow().getDecorView()).setText("价格需再议");
        Screens.tap(reject.getButton(DialogInterface.BUTTON_POSITIVE));
        // The approval screen's status must turn to 未通过 before the order detail is opened again.
        HostSupport.settleUntil(() -> "未通过".equals(Screens.text(approval, "tv_status")));
        // Reuses the same intent, so the new detail loads the same order id and must show 未通过.
        Activity again = HostSupport.start(row);
        HostSupport.settleUntil(() -> Screens.texts(again).contains(title));
        assertTrue(Screens.texts(again).toString(), Screens.texts(again).contains("未通过"));
    }

    /** An opportunity's detail, and its intention products added, edited and deleted through its edit form; the totals follow. */
    @Test
    public void opportunityIntentionProducts() throws Exception {
        String name = "J74 机会 " + System.nanoTime();
        JsonObject sale = new JsonObject();
        sale.addProperty("name", name);
        sale.addProperty("customerId", "5f1c00000000000000000001");
        sale.addProperty("cusName", "深圳华盛贸易有限公司");
        sale.addProperty("stageId", "5f0600000000000000000002");
        call("POST", "api/v2/chance", sale);
        Activity detail = rowDetail(SaleOpportunitiesManagerActivity.class, name);
        // The detail must show the name, the customer and the stage label this test expects for
        // the stageId given.
        Screens.waitTexts(detail, name, "深圳华盛贸易有限公司", "需求确定(30%)");
        assertTrue(Screens.texts(detail).toString(), Screens.texts(detail).containsAll(java.util.Arrays.asList(name, "深圳华盛贸易有限公司", "需求确定(30%)")));
        Screens.waitTapGuard(500);
        Screens.click(detail, "img_title_right");
        // 编辑 is chosen from the dialog opened by the title's right button.
        Screens.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "编辑");
        Activity form = next(3000);
        // Tapping 意向产品 opens the intention products screen.
        Screens.tap(cell(form, "意向产品"));
        Activity products = next(3000);

        productLine(products, "ll_intention_add", "企业路由器 R9", "2");
        productLine(products, "ll_intention_add", "24口交换机 S24", "1");
        // 企业路由器 R9 ×2 at 2999.00 is 5998.00, plus 24口交换机 S24 ×1 gives 7597.00, so S24 costs
        // 1599.00.
        assertEquals("共2个产品，合计：¥7597.00", Screens.text(products, "tv_intention_total"));
        productLine(products, null, "企业路由器 R9", "3");
        // R9 becomes ×3: 3 × 2999.00 = 8997.00, plus 1599.00 is 10596.00.
        assertEquals("共2个产品，合计：¥10596.00", Screens.text(products, "tv_intention_total"));
        View line = Screens.withText(products.getWindow().getDecorView(), "24口交换机 S24");
        // Each line's delete button sits in the row that holds the product name.
        Screens.tap(((View) line.getParent()).findViewById(id(products, "tv_intention_delete")));
        // Removing S24 leaves 8997.00 from the one R9 line.
        assertEquals("共1个产品，合计：¥8997.00", Screens.text(products, "tv_intention_total"));
        Screens.click(products, "tv_intention_commit");
        // The committed products must be handed back to the form before the form is saved.
        handBack(form, products);
        Screens.waitTapGuard(500);
        Screens.click(form, "tv_edit");
        waitFor(form::isFinishing);

        Screens.clickRow(detail, "意向产品");
        Activity shown = next(3000);
        // The saved opportunity's products screen must show the same total as before saving.
        waitFor(() -> "共1个产品，合计：¥8997.00".equals(Screens.text(shown, "tv_intention_total")));
        assertEquals("共1个产品，合计：¥8997.00", Screens.text(shown, "tv_intention_total"));
        assertTrue(Screens.texts(shown).toString(), Screens.texts(shown).contains("企业路由器 R9"));
    }

    /** On the intention products screen: a new line (addId) or the line showing the product, set to the product and quantity. */
    private static void productLine(Activity products, String addId, String product, String quantity) throws Exception {
        Screens.waitTapGuard(500);
        if (addId != null) {
            // A non-null addId starts a new line; otherwise the existing line showing the product
            // is opened.
            Screens.click(products, addId);
        } else {
            Screens.clickRow(products, product);
        }
        Activity deal = next(3000);
        Screens.waitTapGuard(500);
        if (addId != null) {
            // For a new line the product is picked first; the wait makes sure the pick has reached
            // the deal screen.
            Screens.click(deal, "add_buy_product_ll_1");
            Screens.clickRow(next(3000), product);
            Screens.waitTexts(deal, product);
        }
        ((EditText) deal.findViewById(id(deal, "et_number"))).setText(quantity);
        // The title's right button saves the line and finishes the deal screen, whose result
        // handBack delivers.
        Screens.click(deal, "img_title_right");
        handBack(products, deal);
    }

    /** Hands the finished screen's result back to the screen that started it. */
    private static void handBack(Activity caller, Activity finished) throws Exception {
        // Result code and data are read from the finished activity's shadow.
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(finished);
        // receiveResult looks up the caller's request by the finished activity's intent and
        // delivers the result to the caller's onActivityResult.
        org.robolectric.Shadows.shadowOf(caller).receiveResult(finished.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        // Idling the main looper runs the caller's work from that result before the test reads its
        // screen.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Payment records added to an order through its edit form, and its product lines, 开始日期, 订单编号 and 成交金额 edited there; the estimate list (as a system message opens it) sums the records; the log names each added record, the changed and the removed product line, shows the new date, number and amount (red) after their titles, not the plan nor the product line sent back unchanged. */
    @Test
    public void paymentRecordsAddedAndListed() throws Exception {
        String title = "J80 订单 " + System.nanoTime();
        JsonObject order = new JsonObject();
        order.addProperty("title", title);
        // Deal money 10000 is replaced by 40000 in the edit, and the estimate totals are checked
        // against the new amount.
        order.addProperty("dealMoney", 10000);
        order.addProperty("status", 3);
        JsonObject plan = new JsonObject();
        plan.addProperty("planAt", System.currentTimeMillis() / 1000 + 86400);
        plan.addProperty("planMoney", 10000);
        plan.addProperty("remindType", 1);
        JsonArray plans = new JsonArray();
        plans.add(plan);
        order.add("planPayments", plans);
        order.addProperty("customerId", "5f1c00000000000000000001");
        order.addProperty("customerName", "深圳华盛贸易有限公司");
        order.addProperty("directorId", ZHANG);
        // Lines: R9 1 × 3000 = 3000, S24 5 × 1000 = 5000 and R1 2 × 500 = 1000; the edit below
        // changes S24, deletes R1 and leaves R9 alone.
        order.add("proInfo", com.google.gson.JsonParser.parseString("[" // lines as the seed order's: no cost price
                + "{id:'5f1f00000000000000000002',name:'企业路由器 R9',unit:'台',quantity:1,salePrice:3000,discount:100,totalMoney:3000},"
                + "{id:'5f1f00000000000000000003',name:'24口交换机 S24',unit:'台',quantity:5,salePrice:1000,discount:100,totalMoney:5000},"
                + "{id:'5f1f00000000000000000001',name:'智能路由器 R1',unit:'台',quantity:2,salePrice:500,discount:100,totalMoney:1000}]"));
        call("POST", "api/v2/order", order);
        Activity detail = rowDetail(OrderManagementActivity.class, title);
        // The order id comes from the detail's intent and is passed to the estimate list later.
        String orderId = ((OrderDetailActivity) detail).getIntent().getStringExtra("extra_id");
        Screens.waitTexts(detail, title);
        Screens.waitTapGuard(500);
        Screens.click(detail, "img_title_right");
        Screens.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "编辑");
        Activity form = next(3000);
        View decor = form.getWindow().getDecorView();
        Screens.tap(cell(form, "购买产品"));
        // The quantity box is inside the line's container, two parents above the product name.
        EditText amount = ((View) Screens.exactText(decor, "24口交换机 S24").getParent().getParent()).findViewById(id(form, "et_amount"));
        amount.requestFocus();
        // S24 goes from 5 to 7, so its total goes from ¥5000.00 to ¥7000.00 in the log.
        amount.setText("7");
        ((androidx.recyclerview.widget.RecyclerView) form.findViewById(id(form, "recycle_view"))).scrollToPosition(2);
        // R1 is the third line; it is scrolled into view first so its views exist.
        Screens.waitUntil(() -> Screens.exactText(decor, "智能路由器 R1") != null);
        Screens.tap(((View) Screens.exactText(decor, "智能路由器 R1").getParent().getParent()).findViewById(id(form, "ll_delete")));
        Screens.waitTapGuard(500);
        Screens.clickText(decor, "确定");
        type(form, "订单编号", "DD20261213009");
        type(form, "成交金额", "40000");
        Screens.waitTapGuard(500);
        Screens.tap(cell(form, "开始日期"));
        // Confirming the picker keeps its preset date; the field is read back afterward to match
        // the log text.
        Screens.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        String start = cell(form, "开始日期").getText().toString();
        // 更多信息 reveals further fields, among them 回款记录.
        Screens.clickText(form.getWindow().getDecorView(), "更多信息");
        Screens.waitTapGuard(500);
        Screens.tap(cell(form, "回款记录"));
        // Waits until the first payment record's date field exists.
        Screens.waitUntil(() -> lastWithId(form.getWindow().getDecorView(), id(form, "container_date")) != null);
        for (String money : new String[]{"4000", "3000"}) {
            // The first amount fills the record already shown; 3000 needs a new record added
            // first.
            if (money.equals("3000")) {
                Screens.waitTapGuard(500);
                Screens.clickText(form.getWindow().getDecorView(), "添加回款记录");
            }
            // The newest record is the last in layout order, so lastWithId reaches its date and
            // money fields.
            View date = lastWithId(form.getWindow().getDecorView(), id(form, "container_date"));
            Screens.waitTapGuard(500);
            Screens.tap(date);
            Screens.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
            ((EditText) lastWithId(form.getWindow().getDecorView(), id(form, "et_money"))).setText(money);
        }
        Screens.waitTapGuard(500);
        // Confirms the payment records before the whole form is saved.
        Screens.clickText(form.getWindow().getDecorView(), "确定");
        Screens.waitTapGuard(500);
        Screens.click(form, "tv_edit");
        waitFor(form::isFinishing);
        assertTrue(form.isFinishing());

        // Starts the estimate list with the extras a system message passes, showing the order's
        // records without editing.
        Intent message = new Intent(RuntimeEnvironment.getApplication(), OrderEstimateListActivity.class);
        message.putExtra("isEdit", false);
        message.putExtra("com.mirevik.OrderEstimateListActivity.KEY_GET_DATA", true);
        message.putExtra("orderId", orderId);
        Activity estimates = HostSupport.start(message);
        // Received 4000 + 3000 = 7000; unreceived 40000 − 7000 = 33000; rate 7000 / 40000 =
        // 17.50%.
        List<String> shown = Screens.waitTexts(estimates, "已回款：¥7000.00", "未回款：¥33000.00", "回款率：17.50%", "回款金额：¥4000.00", "回款金额：¥3000.00");
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("已回款：¥7000.00", "未回款：¥33000.00", "回款率：17.50%",
                "回款金额：¥4000.00", "回款金额：¥3000.00")));

        Screens.click(detail, "ll_order_log");
        Activity log = next(3000);
        shown = Screens.waitTexts(log, "添加回款记录", "编辑产品", "订单编号修改为：DD20261213009");
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("回款金额：", "¥4000.00", "¥3000.00", "订单编号修改为：DD20261213009")));
        // The plan was not changed, so no plan entry and no general edit entry may appear.
        assertTrue(shown.toString(), !shown.contains("编辑订单") && !shown.toString().contains("回款计划"));
        // The product-edit entry must show S24 before (5, ¥5000.00) and after (7, ¥7000.00), and
        // R9 must not be named.
        assertTrue(shown.toString(), shown.subList(shown.indexOf("编辑产品"), shown.size()).containsAll(java.util.Arrays.asList(
                "修改前：", "24口交换机 S24", "数量：", "5", "¥5000.00", "修改后：", "7", "¥7000.00")) && !shown.contains("企业路由器 R9"));
        ((com.mirevik.oa.pulltorefresh.PullToRefreshRecyclerView2) log.findViewById(id(log, "lv_recycleView"))).getRefreshableView()
                .scrollToPosition(com.mirevik.oa.v2.order.activity.OrderLogActivity.mData.size() - 1);
        // Later entries are read after scrolling to the last entry of OrderLogActivity.mData.
        List<String> end = Screens.waitTexts(log, "删除产品", "开始日期修改为：" + start, "成交金额修改为：");
        android.text.Spanned deal = (android.text.Spanned) Screens.withText(log.getWindow().getDecorView(), "成交金额修改为：").getText();
        android.text.style.ForegroundColorSpan[] red = deal.getSpans(0, deal.length(), android.text.style.ForegroundColorSpan.class);
        // Uses the full-width ￥ sign, unlike the ¥ in the other labels, and the amount as
        // NumberFormatTool.format gives it.
        assertEquals("成交金额修改为：￥" + NumberFormatTool.format(40000), deal.toString());
        // Exactly one foreground-colour span, starting after the label and running to the end, so
        // only the amount is coloured.
        assertTrue(red.length == 1 && deal.getSpanStart(red[0]) == "成交金额修改为：￥".length() && deal.getSpanEnd(red[0]) == deal.length());
        // The start date text must be in the form yyyy-MM-dd HH:mm, as the form showed it.
        assertTrue(end.toString(), end.containsAll(java.util.Arrays.asList("删除产品", "产品名称：", "智能路由器 R1", "¥1000.00", "开始日期修改为：" + start))
                && start.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d")
                && !end.contains("企业路由器 R9") && !end.contains("编辑订单"));
    }

    /** The last view in layout order with the id. */
    private static View lastWithId(View view, int id) {
        // The root itself counts as a match, and a later match among its children replaces it.
        View found = view.getId() == id ? view : null;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View v = lastWithId(((android.view.ViewGroup) view).getChildAt(i), id);
                // Each later child's match overwrites the earlier, so the last one in depth-first
                // order wins.
                if (v != null) found = v;
            }
        }
        return found;
    }

    /** The edit view of the form's field with the label. */
    private static android.widget.EditText cell(Activity form, String label) {
        // Waits until the label is laid out, since some fields appear only after the form loads.
        Screens.waitUntil(() -> Screens.exactText(form.getWindow().getDecorView(), label) != null);
        View row = (View) Screens.exactText(form.getWindow().getDecorView(), label).getParent();
        // The field's input is the view with id edit inside the label's row; null if that row has
        // none.
        return row.findViewById(id(form, "edit"));
    }

    /** Types into the form's field, as a finger in it and the keyboard would. */
    private static void type(Activity form, String label, String text) {
        android.widget.EditText edit = cell(form, label);
        // Focus is taken before the text is set, as a user tapping into the field would.
        edit.requestFocus();
        edit.setText(text);
    }

    /** Taps the field, picks the row showing the text on the picker it opens, and hands the pick back. */
    private static void pick(Activity form, String label, String row) throws Exception {
        // Waits out the tap guard so the tap on the field is not dropped.
        Screens.waitTapGuard(500);
        Screens.tap(cell(form, label));
        Activity picker = next(3000);
        Screens.clickRow(picker, row);
        // The picker's result only reaches the form through handBack.
        handBack(form, picker);
    }
}
