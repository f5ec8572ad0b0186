/*
 * Robolectric tests that sign in, drive the clue, follow-up, visit sign-in and reminder screens
 * through their views, and check both what the screens show and the JSON StandIn.data returns for
 * the matching API paths. Each test makes its names unique with a stamp of System.nanoTime modulo
 * 100000, so records from other tests or runs do not match. Screens are started as the apps tab
 * starts them and followed through open() after each tap; a picker started for a result is played
 * by pick, which hands its answer back by hand. Helpers find edit boxes by hint or label, list
 * rows by text, and the record button of the voice panel.
 */
package com.mirevik.oa.v2.support;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;

import com.google.gson.JsonObject;
import com.mirevik.oa.filtermenu3.menu.DropDownMenu;
import com.mirevik.oa.v2.AppTest;
import com.mirevik.oa.v2.Screens;
import com.mirevik.oa.v2.activityui.clue.ClueManagerActivity;
import com.mirevik.oa.v2.activityui.clue.ClueSearchOrPickerActivity;
import com.mirevik.oa.v2.activityui.clue.api.ClueService;
import com.mirevik.oa.v2.clue.activity.ClueDetailActivity;
import com.mirevik.stub.host.HostSupport;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Clues, follow-up records, visit sign-ins and follow-up reminders. */
public class ClueJobsTest extends AppTest {

    /** A screen started as the apps tab starts its entries (HomeApplicationAdapter: the class, no extras). */
    private static Activity app(Class<? extends Activity> cls) throws Exception {
        Intent intent = new Intent();
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        return HostSupport.start(intent);
    }

    private static Activity open() throws Exception {
        // Every screen opened by a tap is taken from next with 3000, so one timeout applies to all
        // of them.
        return next(3000);
    }

    /** Types into the edit box with the hint, or of the form row with the label, as a finger on it and the keyboard would. */
    private static void type(Activity activity, String hintOrLabel, String text) {
        EditText edit = field(activity, hintOrLabel);
        // Focus comes first, as a finger would give it, before the text is set.
        edit.requestFocus();
        edit.setText(text);
    }

    private static EditText field(Activity activity, String hintOrLabel) {
        // Waits until an edit box with that hint or a text equal to the label exists, since the
        // form's rows may not be built yet.
        Screens.waitUntil(() -> hinted(activity.getWindow().getDecorView(), hintOrLabel) != null
                || Screens.exactText(activity.getWindow().getDecorView(), hintOrLabel) != null);
        // A hint match wins over a label of the same text.
        EditText hinted = hinted(activity.getWindow().getDecorView(), hintOrLabel);
        if (hinted != null) {
            return hinted;
        }
        TextView label = Screens.exactText(activity.getWindow().getDecorView(), hintOrLabel);
        // For a label, the first EditText under the label's parent is returned; the null hint
        // accepts any EditText there.
        return hinted((View) label.getParent(), null);
    }

    private static EditText hinted(View view, String hint) {
        // A null hint matches any EditText; otherwise the hint must equal the text exactly, and
        // String.valueOf turns a missing hint into "null", which matches no real label.
        if (view instanceof EditText && (hint == null || hint.contentEquals(String.valueOf(((EditText) view).getHint())))) {
            return (EditText) view;
        }
        // An EditText is matched even if hidden, but only visible groups are searched, so hidden
        // rows are skipped.
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = hinted(((ViewGroup) view).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps an entry of the latest dialog (action sheet or confirmation). */
    private static void dialog(String entry) throws Exception {
        // The latest dialog is read again on every check, so a dialog shown after the wait began
        // is still found.
        waitFor(() -> Screens.exactText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), entry) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screens.clickText(dialog.getWindow().getDecorView(), entry);
    }

    private static JsonObject storedClue(String name) throws Exception {
        // Finds the clue by exact name among up to 500 key-word results; null when no record has
        // that name.
        for (com.google.gson.JsonElement e : StandIn.data("api/v2/salesleads/web/associate?pageSize=500&keyWords=" + URLEncoder.encode(name, "UTF-8"))
                .getAsJsonObject().getAsJsonArray("records")) {
            if (name.equals(e.getAsJsonObject().get("name").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String newClue(String name, String company) throws Exception {
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("companyName", company);
        params.put("cellphone", "13955550000");
        params.put("status", "1");
        // Adds the clue through the service, bypassing the form, with a fixed cellphone the detail
        // screens wait on later; the id comes from the first emitted item.
        return ((com.mirevik.oa.v2.activityui.clue.model.ClueSales) Screens.await(ClueService.addClue(params))[0]).id;
    }

    /** A new clue from the list's add button; the empty name is refused by the form; then an edit from the detail. */
    @Test
    public void addTwoCluesThenEditOne() throws Exception {
        signIn(ADMIN, PASSWORD);
        Activity clues = app(ClueManagerActivity.class);
        Screens.click(clues, "img_title_add_right");
        Activity form = open();
        field(form, "请输入姓名"); // the form's fields are in
        // Saving while the name is still empty must be refused with the toast below.
        Screens.click(form, "tv_edit");
        waitFor(() -> "请填写联系人姓名!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请填写联系人姓名!", ShadowToast.getTextOfLatestToast());
        // The stamp keeps these names apart from clues of other tests and runs.
        String stamp = String.valueOf(System.nanoTime() % 100000);
        String first = "J54甲" + stamp, second = "J54乙" + stamp;
        // Precondition: no clue with the first name exists before the form saves it.
        assertEquals(null, storedClue(first));
        for (String name : new String[]{first, second}) {
            // The first pass reuses the form opened above; later passes open a new one because
            // form is set to null after each save.
            if (form == null) {
                Screens.click(clues, "img_title_add_right");
                form = open();
            }
            type(form, "请输入姓名", name);
            type(form, "公司名称", name + "物流");
            Screens.click(form, "tv_edit");
            // A form that saved finishes itself, so isFinishing is the sign the save was accepted.
            waitFor(form::isFinishing);
            assertTrue(form.isFinishing());
            form = null;
        }
        waitFor(() -> Screens.texts(clues).containsAll(java.util.Arrays.asList(first, second)));
        List<String> shown = Screens.texts(clues);
        assertTrue(shown.toString(), shown.contains(first) && shown.contains(second));
        // The company typed for the second clue is what the store holds.
        assertEquals(second + "物流", storedClue(second).get("companyName").getAsString());

        Screens.clickRow(clues, first);
        Activity detail = open();
        waitFor(() -> (first + "物流").equals(Screens.text(detail, "clue_detail_company")));
        assertEquals(first + "物流", Screens.text(detail, "clue_detail_company"));
        assertEquals("未处理", Screens.text(detail, "clue_detail_status"));
        // tv_edit on the detail opens an action sheet, and its 编辑 entry starts the edit form.
        Screens.click(detail, "tv_edit");
        dialog("编辑");
        Activity edit = open();
        // Typing waits until the form shows the stored company, so the form's own load cannot come
        // after the new text.
        waitFor(() -> (first + "物流").equals(field(edit, "公司名称").getText().toString()));
        type(edit, "公司名称", "J54改名公司" + stamp);
        Screens.click(edit, "tv_edit");
        // Both the detail's company text and the stored clue must change before the asserts run.
        waitFor(() -> ("J54改名公司" + stamp).equals(Screens.text(detail, "clue_detail_company")) && ("J54改名公司" + stamp).equals(storedClue(first).get("companyName").getAsString()));
        assertEquals("J54改名公司" + stamp, Screens.text(detail, "clue_detail_company"));
        assertEquals("J54改名公司" + stamp, storedClue(first).get("companyName").getAsString());
    }

    /** My clues with their count, a search by name that opens the detail, and a sort. */
    @Test
    public void myCluesSearchAndSort() throws Exception {
        signIn(ADMIN, PASSWORD);
        String stamp = String.valueOf(System.nanoTime() % 100000);
        newClue("J53早" + stamp, "早公司");
        // Over a second between the two clues, so their creation times differ and the sort order
        // can be tested.
        Thread.sleep(1100);
        newClue("J53晚" + stamp, "晚公司");
        Activity clues = app(ClueManagerActivity.class);
        // The expected count is the store's totalRecords for my clues, read after both clues are
        // added.
        int total = StandIn.data("api/v2/salesleads/mobile/my").getAsJsonObject().get("totalRecords").getAsInt();
        waitFor(() -> Screens.texts(clues).contains("共" + total + "条销售线索"));
        assertTrue(Screens.texts(clues).contains("共" + total + "条销售线索"));
        // tv_option1 must put the later clue above the earlier one; tv_option2 below must reverse
        // that.
        sortByCreation(clues, "tv_option1");
        // contains is checked first because indexOf gives -1 for a missing name, which would
        // satisfy the smaller-than test.
        waitFor(() -> Screens.texts(clues).contains("J53早" + stamp) && Screens.texts(clues).indexOf("J53晚" + stamp) < Screens.texts(clues).indexOf("J53早" + stamp));
        List<String> shown = Screens.texts(clues);
        assertTrue(shown.toString(), shown.indexOf("J53晚" + stamp) < shown.indexOf("J53早" + stamp));
        sortByCreation(clues, "tv_option2");
        waitFor(() -> Screens.texts(clues).contains("J53早" + stamp) && Screens.texts(clues).indexOf("J53早" + stamp) < Screens.texts(clues).indexOf("J53晚" + stamp));
        shown = Screens.texts(clues);
        assertTrue(shown.toString(), shown.indexOf("J53早" + stamp) < shown.indexOf("J53晚" + stamp));

        // The search entry is one of the texts inside the drop-down menu.
        Screens.clickText(clues.findViewById(id(clues, "drop_down_menu")), "搜索");
        Activity search = open();
        assertTrue(search instanceof ClueSearchOrPickerActivity);
        EditText key = (EditText) search.findViewById(id(search, "search_edit"));
        key.setText("J53晚" + stamp);
        // Fires the keyboard's search action as the IME would, since setting the text alone is not
        // treated as a search here.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> Screens.texts(search).contains("J53晚" + stamp) && !Screens.texts(search).contains("J53早" + stamp));
        shown = Screens.texts(search);
        assertTrue(shown.toString(), shown.contains("J53晚" + stamp) && !shown.contains("J53早" + stamp));
        // The row is clicked within the search list, so a same-named text elsewhere is not taken.
        Screens.clickRow(search.findViewById(id(search, "search_list")), "J53晚" + stamp);
        Activity detail = open();
        assertTrue(String.valueOf(detail), detail instanceof ClueDetailActivity);
        waitFor(() -> "晚公司".equals(Screens.text(detail, "clue_detail_company")));
        assertEquals("晚公司", Screens.text(detail, "clue_detail_company"));
    }

    /** My clues open in the order the sort menu shows as chosen, 创建时间 newest first. */
    @Test
    public void myCluesOpenNewestFirst() throws Exception {
        signIn(ADMIN, PASSWORD);
        String stamp = String.valueOf(System.nanoTime() % 100000);
        newClue("J53先" + stamp, "先公司");
        long second = System.currentTimeMillis() / 1000;
        // Waiting past the current second rather than sleeping a fixed time keeps the wait as
        // short as the clock allows.
        waitFor(() -> System.currentTimeMillis() / 1000 > second); // the store keeps creation times in seconds
        newClue("J53后" + stamp, "后公司");
        Activity clues = app(ClueManagerActivity.class);
        waitFor(() -> Screens.texts(clues).containsAll(java.util.Arrays.asList("J53先" + stamp, "J53后" + stamp)));
        List<String> shown = Screens.texts(clues);
        // With no sort picked, the later clue must come first.
        assertTrue(shown.toString(), shown.contains("J53先" + stamp) && shown.indexOf("J53后" + stamp) < shown.indexOf("J53先" + stamp));
    }

    /** Picks an order of 创建时间 in the list's sort menu (the second tab of its drop-down menu). */
    private static void sortByCreation(Activity clues, String option) throws Exception {
        DropDownMenu menu = (DropDownMenu) clues.findViewById(id(clues, "drop_down_menu"));
        Screens.tap(menu.headerTabBar.getChildAt(1));
        Screens.waitUntil(() -> Screens.exactText(clues.getWindow().getDecorView(), "创建时间") != null);
        TextView created = Screens.exactText(clues.getWindow().getDecorView(), "创建时间");
        // The option is looked up inside the parent of the 创建时间 text, so the option of that row is
        // tapped and not one of another criterion.
        Screens.tap(((View) created.getParent()).findViewById(id(clues, option)));
        Screens.waitLoaded(clues);
    }

    /** A clue's detail turned into a customer: the customer is stored with the clue's person, the clue is converted and leaves the list. */
    @Test
    public void convertClueToCustomer() throws Exception {
        signIn(ADMIN, PASSWORD);
        String stamp = String.valueOf(System.nanoTime() % 100000);
        String name = "J55" + stamp;
        newClue(name, "J55转化公司" + stamp);
        Activity clues = app(ClueManagerActivity.class);
        Screens.clickRow(clues, name);
        Activity detail = open();
        // The cellphone set by newClue appearing shows the detail has loaded.
        waitFor(() -> "13955550000".equals(Screens.text(detail, "clue_detail_cellphone")));
        assertEquals("13955550000", Screens.text(detail, "clue_detail_cellphone"));
        Screens.click(detail, "tv_edit");
        // The first tap is the action sheet's entry, the second the confirmation dialog that
        // follows it.
        dialog("转为客户");
        dialog("确定");
        waitFor(detail::isFinishing);
        assertTrue(detail.isFinishing());
        // A converted clue must drop out of my clues.
        waitFor(() -> !Screens.texts(clues).contains(name));
        assertFalse(Screens.texts(clues).contains(name));
        JsonObject clue = storedClue(name);
        assertEquals("已转化", clue.get("statusName").getAsString());
        // The customer is found by the clue's company name; the first result is taken.
        JsonObject customer = StandIn.data("api/v2/customer/similar?keyWords=" + URLEncoder.encode("J55转化公司" + stamp, "UTF-8")).getAsJsonObject()
                .getAsJsonArray("records").get(0).getAsJsonObject();
        // The clue's customerId must point at that customer, and the clue's person must be its
        // first contact.
        assertEquals(clue.get("customerId").getAsString(), customer.get("id").getAsString());
        assertEquals(name, customer.getAsJsonArray("contacts").get(0).getAsJsonObject().get("name").getAsString());
    }

    /** Opens a clue's detail from my clues (the list as the apps tab opens it). */
    private static Activity clueDetail(String name) throws Exception {
        Activity clues = app(ClueManagerActivity.class);
        Screens.clickRow(clues, name);
        Activity detail = open();
        // Waiting on the fixed cellphone makes every caller start from a loaded detail.
        Screens.waitUntil(() -> "13955550000".equals(Screens.text(detail, "clue_detail_cellphone")));
        return detail;
    }

    /** Taps the comment button of the follow-up row showing the text. */
    private static void openComment(Activity list, String rowText) throws Exception {
        View button = followUpRow(list, rowText).findViewById(id(list, "tv_comment_count"));
        // Climbs from the count text to the nearest view with a click listener, starting with the
        // text itself, since that is the view a finger actually triggers.
        while (!button.hasOnClickListeners()) {
            button = (View) button.getParent();
        }
        Screens.tap(button);
    }

    /** Taps the comment button of the follow-up row showing the text, writes the comment and sends it. */
    private static void comment(Activity list, String rowText, String comment) throws Exception {
        openComment(list, rowText);
        ((EditText) list.findViewById(id(list, "et_comment"))).setText(comment);
        Screens.clickText(list.getWindow().getDecorView(), "发送");
        // Sending is done when the input is emptied and the comment text shows in the window.
        EditText input = list.findViewById(id(list, "et_comment"));
        Screens.waitUntil(() -> input.getText().length() == 0 && Screens.withText(list.getWindow().getDecorView(), comment) != null);
    }

    /** A clue's follow-up records: two written from its list (an empty one refused), only its own listed, one commented. */
    @Test
    public void clueFollowUpsWithComment() throws Exception {
        signIn(ADMIN, PASSWORD);
        String stamp = String.valueOf(System.nanoTime() % 100000);
        String clueId = newClue("J56" + stamp, "J56公司");
        Activity detail = clueDetail("J56" + stamp);
        Screens.click(detail, "clue_detail_follow");
        Activity list = open();
        // The empty first entry must be refused with a toast and leave the form open; the next two
        // are saved.
        for (String content : new String[]{"", "J56第一条" + stamp, "J56第二条" + stamp}) {
            Screens.click(list, "layout_add");
            Activity add = open();
            type(add, "请输入跟进内容", content);
            Screens.click(add, "tv_edit");
            // For the empty text only the toast is awaited; that the form stays open is asserted
            // below.
            waitFor(() -> content.isEmpty() ? "请输入跟进内容".equals(ShadowToast.getTextOfLatestToast()) : add.isFinishing());
            // the list orders records by their stored second: the next one is written in a later second
            long second = System.currentTimeMillis() / 1000;
            waitFor(() -> System.currentTimeMillis() / 1000 > second);
            if (content.isEmpty()) {
                assertEquals("请输入跟进内容", ShadowToast.getTextOfLatestToast());
                assertFalse(add.isFinishing());
            }
        }
        waitFor(() -> Screens.texts(list).containsAll(java.util.Arrays.asList("J56第一条" + stamp, "J56第二条" + stamp)));
        List<String> shown = Screens.texts(list);
        assertTrue(shown.toString(), shown.contains("J56第一条" + stamp) && shown.contains("J56第二条" + stamp));
        // A known record text that does not belong to this clue must be absent, so the list holds
        // only its own records.
        assertFalse(shown.contains("电话联系了郑总，约下周演示。"));

        comment(list, "J56第一条" + stamp, "J56评论" + stamp);
        assertTrue(Screens.texts(list).toString(), Screens.withText(list.getWindow().getDecorView(), "J56评论" + stamp) != null);
        com.google.gson.JsonArray stored = StandIn.data("api/v2/saleactivity/salesleads?sealsleadId=" + clueId)
                .getAsJsonObject().getAsJsonArray("records");
        // Exactly the two saved records: the refused empty one stored nothing.
        assertEquals(2, stored.size());
        // Index 1 holds the first-written record, so the stored list comes newest first.
        JsonObject first = stored.get(1).getAsJsonObject();
        assertEquals("J56第一条" + stamp, first.get("content").getAsString());
        assertEquals("J56评论" + stamp, first.getAsJsonArray("comments").get(0).getAsJsonObject().get("title").getAsString());
    }

    /** A status picked in a clue's follow-up form, the same one twice, is stored on the clue. */
    @Test
    public void clueFollowUpStoresStatusPickedTwice() throws Exception {
        signIn(ADMIN, PASSWORD);
        String stamp = String.valueOf(System.nanoTime() % 100000);
        newClue("J56状态" + stamp, "J56公司");
        Activity detail = clueDetail("J56状态" + stamp);
        Screens.click(detail, "clue_detail_follow");
        Activity list = open();
        Screens.click(list, "layout_add");
        Activity add = open();
        // The form starts with the clue's current status before any pick.
        waitFor(() -> "未处理".equals(Screens.text(add, "tv_status")));
        for (int i = 0; i < 2; i++) {
            Screens.freshTapGuard(); // the status row ignores a second tap within half a second
            Screens.click(add, "ll_status");
            // pick starts the picker from the intent the form asked for, taps the row and hands
            // the result back.
            pick(add, com.mirevik.oa.v2.clue.activity.ClueStatusSingleSelectActivity.class, "已联系");
        }
        type(add, "请输入跟进内容", "J56已联系" + stamp);
        Screens.click(add, "tv_edit");
        waitFor(add::isFinishing);
        assertTrue(add.isFinishing());
        // After picking the same status twice and saving, the clue's stored status is the one
        // picked.
        assertEquals("2", storedClue("J56状态" + stamp).get("status").getAsString());
    }

    /** A clue's follow-up reminders: one added from its reminder list (a missing time refused), then listed. */
    @Test
    public void clueRemindersAddAndList() throws Exception {
        signIn(ADMIN, PASSWORD);
        String stamp = String.valueOf(System.nanoTime() % 100000);
        String clueId = newClue("J57" + stamp, "J57公司");
        Activity detail = clueDetail("J57" + stamp);
        Screens.click(detail, "clue_detail_remind");
        Activity reminders = open();
        for (int i = 0; i < 2; i++) {
            Screens.clickText(reminders.getWindow().getDecorView(), "添加");
            Activity add = open();
            // Saving with no reminder time must be refused, on each pass.
            Screens.click(add, "tv_edit");
            waitFor(() -> "请选择下次跟进提醒时间".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("请选择下次跟进提醒时间", ShadowToast.getTextOfLatestToast());
            // Opening the time row and confirming its dialog accepts the time it offers.
            Screens.click(add, "ll_next_followup_remind");
            dialog("确定");
            Screens.click(add, "tv_edit");
            waitFor(add::isFinishing);
            assertTrue(add.isFinishing());
        }
        // The list header counts both reminders.
        waitFor(() -> Screens.texts(reminders).contains("共2条跟进提醒"));
        assertTrue(Screens.texts(reminders).contains("共2条跟进提醒"));
        com.google.gson.JsonArray stored = StandIn.data("api/v2/remind/follow?buzzId=" + clueId)
                .getAsJsonObject().getAsJsonArray("records");
        // Both reminders are stored under the clue's id.
        assertEquals(2, stored.size());
    }

    /** Starts the screen the host started for a result, taps the row there, and hands its answer back to the host. */
    private static void pick(Activity host, Class<? extends Activity> cls, String row) throws Exception {
        // The intent the host started for cls is taken from the host, and the picker is built from
        // that same intent.
        Intent request = Screens.startedForResult(host, cls);
        Activity picker = HostSupport.start(request);
        Screens.clickRow(picker, row);
        Screens.waitUntil(picker::isFinishing);
        // The picker's result code and intent are delivered to the host by hand, against the
        // original request.
        org.robolectric.Shadows.shadowOf(host).receiveResult(request, org.robolectric.Shadows.shadowOf(picker).getResultCode(),
                org.robolectric.Shadows.shadowOf(picker).getResultIntent());
        // Idling the main looper lets the host handle the result before the test goes on.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps the row of the visible list that shows the text, scrolled to or not, once the list has it (waited for). */
    private static void pickRow(Activity activity, String text) throws Exception {
        Screens.waitUntil(() -> rowOf(activity, text) >= 0);
        int i = rowOf(activity, text);
        // A timed-out wait leaves -1, which fails naming the missing text.
        if (i < 0) {
            throw new AssertionError("no row " + text);
        }
        android.widget.AdapterView<?> list = visibleList(activity.getWindow().getDecorView());
        // The row view is built from the adapter and clicked through performItemClick, so rows
        // that are not laid out or scrolled out of view can still be picked.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getItemIdAtPosition(i));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The position of the visible list's row that shows the text, or -1. */
    private static int rowOf(Activity activity, String text) {
        android.widget.AdapterView<?> list = visibleList(activity.getWindow().getDecorView());
        // getView with a null convertView builds each row fresh, so every adapter position is
        // checked, not only the rows on screen.
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (Screens.exactText(list.getAdapter().getView(i, null, list), text) != null) {
                return i;
            }
        }
        return -1;
    }

    private static android.widget.AdapterView<?> visibleList(View view) {
        // A hidden view and all its children are skipped; the first AdapterView in depth-first
        // order wins.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof android.widget.AdapterView) {
            return (android.widget.AdapterView<?>) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.AdapterView<?> found = visibleList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens a page of the follow-up records from the title's page list. */
    private static void page(Activity followUps, String title) throws Exception {
        Screens.click(followUps, "layout_title_action");
        // The page list is taken as the latest popup window the application showed.
        android.widget.PopupWindow pages = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Screens.waitUntil(() -> pages != null && pages.isShowing());
        Screens.clickRow(pages.getContentView(), title);
        // Done once the popup has closed and the title shows the chosen page.
        Screens.waitUntil(() -> !pages.isShowing() && title.equals(Screens.text(followUps, "tv_title_1")));
    }

    /** The row of the follow-up list that shows the text. */
    private static View followUpRow(Activity list, String text) {
        Screens.waitUntil(() -> Screens.withText(list.getWindow().getDecorView(), text) != null);
        View row = Screens.withText(list.getWindow().getDecorView(), text);
        // Climbs until the parent is the RecyclerView, so the whole row is returned rather than
        // the inner text.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The texts of all the list's rows, scrolled through from the top as a finger would. */
    private static List<String> listed(androidx.recyclerview.widget.RecyclerView rows) {
        // A very large upward scroll lands at the top whatever the current offset.
        rows.scrollBy(0, -100000);
        List<String> out = new java.util.ArrayList<>();
        // At most 20 steps of 300 pixels; a row seen at two steps is added twice, so callers only
        // test membership.
        for (int step = 0; step < 20; step++) {
            out.addAll(Screens.texts(rows));
            // Stops as soon as the list cannot scroll further down.
            if (!rows.canScrollVertically(1)) break;
            rows.scrollBy(0, 300);
        }
        return out;
    }

    /** Two quick records on a customer from the quick-add menu (empty text refused), one with a photo and a next reminder, then on the 快速记录 page; its filter's 今天 leaves out the seed's record of two days ago, 销售线索 the customers' records. */
    @Test
    public void quickRecordsListedAndShown() throws Exception {
        signIn(ADMIN, PASSWORD);
        String stamp = String.valueOf(System.nanoTime() % 100000);
        // The first content also checks the empty refusal and adds a photo and a next reminder;
        // the second is text and type only.
        for (String content : new String[]{"J60上门演示" + stamp, "J60电话回访" + stamp}) {
            // MainActivity is started fresh for each record, and the quick-add menu opened again
            // each time.
            com.mirevik.oa.v2.home.MainActivity main = start(com.mirevik.oa.v2.home.MainActivity.class);
            Screens.quickAdd(main, "快速记录");
            Activity select = open();
            pickRow(select, "广州天河电子科技");
            Activity add = open();
            if (content.startsWith("J60上门")) {
                Screens.click(add, "tv_edit");
                waitFor(() -> "内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
                assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
            }
            ((EditText) add.findViewById(id(add, "edt"))).setText(content);
            Screens.tap(field(add, "跟进方式"));
            pick(add, com.mirevik.oa.v2.activityui.customer.CommonTagSelectActivity.class, "电话");
            if (content.startsWith("J60上门")) {
                // Opens the photo choice through the nested child of multiView, then one photo is
                // fed to it.
                Screens.tap(((ViewGroup) ((ViewGroup) add.findViewById(id(add, "multiView"))).getChildAt(1)).getChildAt(1));
                Screens.pickPhotos(add, StandIn.photo("j60.png"));
                Screens.click(add, "ll_add_next_remind");
                dialog("确定");
            }
            Screens.click(add, "tv_edit");
            waitFor(add::isFinishing);
            assertTrue(ShadowToast.getTextOfLatestToast(), add.isFinishing());
        }
        Activity followUps = app(com.mirevik.oa.v2.activityui.followup.FollowUpManagerActivity.class);
        page(followUps, "快速记录");
        // The list must also show the picked customer with its prefix.
        waitFor(() -> Screens.texts(followUps).containsAll(java.util.Arrays.asList("J60上门演示" + stamp, "J60电话回访" + stamp, "跟进对象: [开发]广州天河电子科技")));
        List<String> shown = Screens.texts(followUps);
        assertTrue(shown.toString(), shown.contains("J60上门演示" + stamp) && shown.contains("J60电话回访" + stamp));
        assertTrue(shown.toString(), shown.contains("跟进对象: [开发]广州天河电子科技"));

        JsonObject stored = StandIn.data("api/v2/saleactivity/mobile/list?pageSize=500&keyWords=" + URLEncoder.encode("J60电话回访" + stamp, "UTF-8"))
                .getAsJsonObject().getAsJsonArray("records").get(0).getAsJsonObject();
        // The phone record is checked against fixed seed ids for its customer and its follow-up
        // type.
        assertEquals("5f1c00000000000000000002", stored.get("customerId").getAsString());
        assertEquals("5f0700000000000000000001", stored.get("typeId").getAsString());
        stored = StandIn.data("api/v2/saleactivity/mobile/list?pageSize=500&keyWords=" + URLEncoder.encode("J60上门演示" + stamp, "UTF-8"))
                .getAsJsonObject().getAsJsonArray("records").get(0).getAsJsonObject();
        JsonObject photo = stored.getAsJsonArray("attachments").get(0).getAsJsonObject();
        // The uploaded photo's recorded size equals the byte count stored at its url.
        assertEquals(photo.get("size").getAsInt(), StandIn.bytes(photo.get("url").getAsString()).length);
        // The reminder is looked up by the followRemindId the record carries.
        JsonObject remind = StandIn.data("api/v2/remind/follow?buzzId=5f1c00000000000000000002&id=" + stored.get("followRemindId").getAsString())
                .getAsJsonObject().getAsJsonArray("records").get(0).getAsJsonObject();
        assertEquals("5f0a00000000000000000001", remind.get("remindUserId").getAsString());
        // The reminder time must equal the record's remindAt and, since the dialog was confirmed
        // unchanged, lie within 120 seconds of now in epoch seconds.
        assertEquals(stored.get("remindAt").getAsLong(), remind.get("remindTime").getAsLong());
        assertTrue(Math.abs(remind.get("remindTime").getAsLong() - System.currentTimeMillis() / 1000) < 120);
        View row = followUpRow(followUps, "J60上门演示" + stamp);
        // Exactly one photo is shown in the row's grid.
        assertEquals(1, ((ViewGroup) row.findViewById(id(followUps, "layout_gridview"))).getChildCount());
        assertTrue(Screens.texts(row).toString(), Screens.texts(row).contains(
                "下次跟进提醒：" + com.mirevik.oa.common.utils.DateTool.getDateTimeFriendly(stored.get("remindAt").getAsLong())));
        assertTrue(Screens.texts(row).toString(), Screens.texts(row).contains("联系人: 周杰"));
        assertEquals("# 电话", ((TextView) row.findViewById(id(followUps, "tv_kind"))).getText().toString());

        // The list is the parent of the row that shows the record count text.
        androidx.recyclerview.widget.RecyclerView rows = (androidx.recyclerview.widget.RecyclerView) followUpRow(followUps, "条快速记录").getParent();
        // twoDaysAgo is a seed record text; clueNote is posted on a clue directly through the API,
        // so it is today's and not a customer's record.
        String twoDaysAgo = "电话沟通了采购需求，下周上门拜访。", clueNote = "J58线索跟进" + stamp;
        JsonObject clueFollowUp = new JsonObject();
        clueFollowUp.addProperty("sealsleadId", "5f2a00000000000000000001");
        clueFollowUp.addProperty("content", clueNote);
        call("POST", "api/v2/saleactivity", clueFollowUp);
        // Before any filter the old seed record is somewhere in the scrolled list.
        assertTrue(listed(rows).toString(), listed(rows).contains(twoDaysAgo));
        filter(followUps, "今天");
        // settleUntil keeps the app running until the filtered list holds the new clue note.
        HostSupport.settleUntil(() -> listed(rows).contains(clueNote));
        shown = listed(rows);
        // 今天 keeps today's records of both kinds and drops the older seed record.
        assertTrue(shown.toString(), shown.contains(clueNote) && shown.contains("J60电话回访" + stamp) && !shown.contains(twoDaysAgo));
        filter(followUps, "销售线索");
        HostSupport.settleUntil(() -> !listed(rows).contains("J60电话回访" + stamp));
        shown = listed(rows);
        // 销售线索 keeps the clue's record and drops both customer records.
        assertTrue(shown.toString(), shown.contains(clueNote) && !shown.contains("J60电话回访" + stamp) && !shown.contains("J60上门演示" + stamp));
    }

    /** 写跟进 in a customer's 跟进 tab, with the second of its two contacts picked: stored with that contact and shown in the tab. */
    @Test
    public void writeFollowUpFromCustomerDetail() throws Exception {
        signIn(ADMIN, PASSWORD);
        String stamp = String.valueOf(System.nanoTime() % 100000);
        Activity customers = app(com.mirevik.oa.v2.customermanagement.activity.DevCustomerManagerActivity.class);
        Screens.clickRow(customers, "深圳华盛贸易有限公司");
        Activity detail = open();
        com.google.android.material.tabs.TabLayout tabs = detail.findViewById(id(detail, "tabs"));
        androidx.viewpager.widget.ViewPager pager = detail.findViewById(id(detail, "viewpager"));
        Screens.waitUntil(() -> Screens.withText(tabs, "跟进") != null);
        int index = 0;
        // Matched by prefix because the tab text can carry more after 跟进; the loop expects such a
        // tab to exist.
        while (!String.valueOf(tabs.getTabAt(index).getText()).startsWith("跟进")) {
            index++;
        }
        tabs.getTabAt(index).select();
        androidx.fragment.app.Fragment page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        Screens.waitUntil(() -> page.getView() != null && page.getView().findViewById(id(detail, "layout_add")) != null);
        View tab = page.getView();
        // layout_add in the tab opens a menu on the detail, and its mm_followup entry starts the
        // form.
        Screens.tap(tab.findViewById(id(detail, "layout_add")));
        Screens.click(detail, "mm_followup");
        Activity add = open();
        ((EditText) add.findViewById(id(add, "edt"))).setText("J60写跟进" + stamp);
        Screens.tap(field(add, "跟进方式"));
        pick(add, com.mirevik.oa.v2.activityui.customer.CommonTagSelectActivity.class, "电话");
        Screens.tap(field(add, "联系人"));
        // The second of the customer's two contacts is picked.
        pick(add, com.mirevik.oa.v2.activityui.customer.FollowContactSingleSelectActivity.class, "孙丽");
        Screens.click(add, "tv_edit");
        waitFor(add::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast(), add.isFinishing());

        JsonObject stored = StandIn.data("api/v2/saleactivity/mobile/list?customerId=5f1c00000000000000000001&keyWords=" + URLEncoder.encode("J60写跟进" + stamp, "UTF-8"))
                .getAsJsonObject().getAsJsonArray("records").get(0).getAsJsonObject();
        // The record stores the picked contact's seed id and name.
        assertEquals("5f1d00000000000000000002", stored.get("contactId").getAsString());
        assertEquals("孙丽", stored.get("contactName").getAsString());
        // The tab shows the new record with the picked contact.
        waitFor(() -> Screens.texts(tab).contains("J60写跟进" + stamp) && Screens.withText(tab, "联系人: 孙丽") != null);
        List<String> shown = Screens.texts(tab);
        assertTrue(shown.toString(), shown.contains("J60写跟进" + stamp) && Screens.withText(tab, "联系人: 孙丽") != null);
    }

    /** 写跟进 left with the back button keeps its text as the customer's draft: opened again for that customer, the text is there; once sent, it is not. */
    @Test
    public void followUpDraftBackOnReopen() throws Exception {
        signIn(ADMIN, PASSWORD);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.mirevik.oa.v2.activityui.followup.CustomerFollowAddActivity.class);
        // The same intent is used for all three forms below, so they all belong to the same
        // customer.
        intent.putExtra(com.mirevik.oa.v2.activityui.customer.model.Customer.class.getName(), "5f1c00000000000000000001");
        intent.putExtra("dynamic_add_action", 112);
        // An ActivityController lets the test drive the lifecycle: the first form is left by back
        // and then destroyed, and its draft must survive that.
        org.robolectric.android.controller.ActivityController<?> left = org.robolectric.Robolectric.buildActivity(com.mirevik.oa.v2.activityui.followup.CustomerFollowAddActivity.class, intent).setup();
        Activity add = left.get();
        // Waiting for a form row means the form has loaded before text is entered.
        field(add, "跟进方式");
        ((EditText) add.findViewById(id(add, "edt"))).setText("J60草稿");
        Screens.click(add, "layout_back");
        assertTrue(add.isFinishing());
        // The first form is fully torn down, so the next form can only find the text in stored
        // drafts.
        left.pause().stop().destroy();
        org.robolectric.android.controller.ActivityController<?> sent = org.robolectric.Robolectric.buildActivity(com.mirevik.oa.v2.activityui.followup.CustomerFollowAddActivity.class, intent).setup();
        Activity again = sent.get();
        // The reopened form shows the draft text.
        assertEquals("J60草稿", ((EditText) again.findViewById(id(again, "edt"))).getText().toString());
        Screens.tap(field(again, "跟进方式"));
        pick(again, com.mirevik.oa.v2.activityui.customer.CommonTagSelectActivity.class, "电话");
        Screens.click(again, "tv_edit");
        waitFor(again::isFinishing);
        sent.pause().stop().destroy();
        // After a successful send, a new form for the same customer starts empty.
        Activity fresh = org.robolectric.Robolectric.buildActivity(com.mirevik.oa.v2.activityui.followup.CustomerFollowAddActivity.class, intent).setup().get();
        assertEquals("", ((EditText) fresh.findViewById(id(fresh, "edt"))).getText().toString());
    }

    /** Two visit sign-ins from the quick-add menu (no customer refused), at the stand-in's position, one with a photo, then on the 拜访签到 page with a comment. */
    @Test
    public void visitSignInsListedAndCommented() throws Exception {
        signIn(ADMIN, PASSWORD);
        // Location permission is granted so the sign-in screen can read a position.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // These properties set the position asserted below; they are cleared at the end of the
        // test.
        System.setProperty("oa.location.lat", "23.1290");
        System.setProperty("oa.location.lng", "113.3240");
        System.setProperty("oa.location.address", "广州市天河区体育西路103号");
        String stamp = String.valueOf(System.nanoTime() % 100000);
        for (String memo : new String[]{"J64拜访一" + stamp, "J64拜访二" + stamp}) {
            com.mirevik.oa.v2.home.MainActivity main = start(com.mirevik.oa.v2.home.MainActivity.class);
            Screens.quickAdd(main, "客户拜访");
            Activity signIn = open();
            ((EditText) signIn.findViewById(id(signIn, "sign_in_memo"))).setText(memo);
            if (memo.startsWith("J64拜访一")) {
                // The first child of sign_in_photos opens the photo choice for the first visit.
                Screens.tap(((ViewGroup) signIn.findViewById(id(signIn, "sign_in_photos"))).getChildAt(0));
                Screens.pickPhotos(signIn, StandIn.photo("j64.png"));
            }
            Screens.click(signIn, "tv_edit");
            // Saving without a customer is refused on each pass before the customer is picked.
            waitFor(() -> "请选择客户".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("请选择客户", ShadowToast.getTextOfLatestToast());
            Screens.click(signIn, "sign_in_customer");
            // The customer picker is started from the form's request, searched by key, and its
            // result handed back below.
            Intent request = Screens.startedForResult(signIn, com.mirevik.oa.v2.activityui.customer.CustomerSearchOrPickerActivity.class);
            Activity picker = HostSupport.start(request);
            EditText key = (EditText) picker.findViewById(id(picker, "search_edit"));
            key.setText("广州天河");
            key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            Screens.clickRow(picker.findViewById(id(picker, "search_list")), "广州天河电子科技");
            org.robolectric.Shadows.shadowOf(signIn).receiveResult(request, org.robolectric.Shadows.shadowOf(picker).getResultCode(),
                    org.robolectric.Shadows.shadowOf(picker).getResultIntent());
            Screens.click(signIn, "tv_edit");
            waitFor(signIn::isFinishing);
            assertTrue(ShadowToast.getTextOfLatestToast(), signIn.isFinishing());
        }
        JsonObject stored = StandIn.data("api/v2/visit/self?pageSize=500&keyWords=" + URLEncoder.encode("J64拜访二" + stamp, "UTF-8"))
                .getAsJsonObject().getAsJsonArray("records").get(0).getAsJsonObject();
        assertEquals("5f1c00000000000000000002", stored.get("customerId").getAsString());
        // gpsInfo holds longitude then latitude as numbers, so 23.1290 and 113.3240 are stored as
        // "113.324,23.129".
        assertEquals("113.324,23.129", stored.get("gpsInfo").getAsString());
        assertEquals("广州市天河区体育西路103号", stored.get("position").getAsString());

        Activity followUps = app(com.mirevik.oa.v2.activityui.followup.FollowUpManagerActivity.class);
        waitFor(() -> Screens.texts(followUps).containsAll(java.util.Arrays.asList("J64拜访一" + stamp, "J64拜访二" + stamp)));
        List<String> shown = Screens.texts(followUps);
        assertTrue(shown.toString(), shown.contains("J64拜访一" + stamp) && shown.contains("J64拜访二" + stamp));
        JsonObject photo = StandIn.data("api/v2/visit/self?pageSize=500&keyWords=" + URLEncoder.encode("J64拜访一" + stamp, "UTF-8")).getAsJsonObject()
                .getAsJsonArray("records").get(0).getAsJsonObject().getAsJsonArray("attachments").get(0).getAsJsonObject();
        // The first visit's photo: recorded size equals the stored byte count at its url.
        assertEquals(photo.get("size").getAsInt(), StandIn.bytes(photo.get("url").getAsString()).length);
        View row = followUpRow(followUps, "J64拜访一" + stamp);
        // Exactly one photo in that visit's row.
        assertEquals(1, ((ViewGroup) row.findViewById(id(followUps, "layout_gridview"))).getChildCount());
        comment(followUps, "J64拜访一" + stamp, "J65评论" + stamp);
        assertTrue(Screens.texts(followUps).toString(), Screens.withText(followUps.getWindow().getDecorView(), "J65评论" + stamp) != null);
        for (String key : new String[]{"oa.location.lat", "oa.location.lng", "oa.location.address"}) {
            System.clearProperty(key);
        }
    }

    /** Of two visits, the row tapped on the 拜访签到 page opens its own detail (memo, customer, address), commented there. */
    @Test
    public void visitSignInDetailWithComment() throws Exception {
        signIn(ADMIN, PASSWORD);
        String stamp = String.valueOf(System.nanoTime() % 100000);
        // Ends as the second visit's id, the visit whose detail is opened and commented.
        String id = null;
        for (String memo : new String[]{"J67拜访一" + stamp, "J67拜访二" + stamp}) {
            HashMap<String, Object> visit = new HashMap<>();
            visit.put("customerId", "5f1c00000000000000000002");
            visit.put("memo", memo);
            visit.put("position", memo + "路1号");
            visit.put("gpsInfo", "113.324,23.129");
            id = ((com.mirevik.oa.v2.activityui.signin.bean.SigninNewListModel) Screens.await(
                    com.mirevik.oa.v2.activityui.signin.api.SignInService.addSignIn(visit))[0]).id;
        }
        Activity followUps = app(com.mirevik.oa.v2.activityui.followup.FollowUpManagerActivity.class);
        Screens.clickRow(followUps, "J67拜访二" + stamp);
        Activity detail = open();
        // The detail must show that visit's memo, address and customer, and the other visit's memo
        // must be absent.
        waitFor(() -> Screens.texts(detail).containsAll(java.util.Arrays.asList("签到详情", "J67拜访二" + stamp, "J67拜访二" + stamp + "路1号", "跟进对象: [开发]广州天河电子科技")));
        List<String> shown = Screens.texts(detail);
        assertTrue(shown.toString(), shown.contains("签到详情") && shown.contains("J67拜访二" + stamp) && !shown.contains("J67拜访一" + stamp));
        assertTrue(shown.toString(), shown.contains("J67拜访二" + stamp + "路1号") && shown.contains("跟进对象: [开发]广州天河电子科技"));
        comment(detail, "J67拜访二" + stamp, "J67评论" + stamp);
        assertTrue(Screens.texts(detail).toString(), Screens.withText(detail.getWindow().getDecorView(), "J67评论" + stamp) != null);
        // The comment is stored on that visit as its first comment.
        assertEquals("J67评论" + stamp, StandIn.data("api/v2/visit/" + id).getAsJsonObject()
                .getAsJsonArray("comments").get(0).getAsJsonObject().get("title").getAsString());
    }

    /** The 快速记录 page's search finds the records whose text holds the key, and only those. */
    @Test
    public void searchQuickRecords() throws Exception {
        signIn(ADMIN, PASSWORD);
        String stamp = String.valueOf(System.nanoTime() % 100000);
        for (String content : new String[]{"J59报价" + stamp, "J59合同" + stamp}) {
            HashMap<String, Object> record = new HashMap<>();
            record.put("customerId", "5f1c00000000000000000003");
            record.put("content", content);
            record.put("visitType", 2);
            // Both records are added through FollowUpService on the same customer, without the
            // form.
            Screens.await(com.mirevik.oa.v2.activityui.followup.api.FollowUpService.addFollowUp(record));
        }
        Activity followUps = app(com.mirevik.oa.v2.activityui.followup.FollowUpManagerActivity.class);
        page(followUps, "快速记录");
        Screens.clickText(followUps.getWindow().getDecorView(), "搜索");
        Activity search = open();
        ((EditText) search.findViewById(id(search, "edt_search"))).setText("J59合同" + stamp);
        // The key is set as text only, with no search action, and the filtered results are
        // awaited.
        waitFor(() -> Screens.texts(search).contains("J59合同" + stamp) && !Screens.texts(search).contains("J59报价" + stamp));
        List<String> shown = Screens.texts(search);
        assertTrue(shown.toString(), shown.contains("J59合同" + stamp) && !shown.contains("J59报价" + stamp));
    }

    /** A follow-up naming the superuser reaches its 系统消息 box; the message opens the detail, where a comment shows and is stored. */
    @Test
    public void followUpDetailFromMessageWithComment() throws Exception {
        // Another account writes the record naming one user in atUserIds; the admin then signs in
        // to read the message.
        signIn("13800000001", PASSWORD);
        String stamp = String.valueOf(System.nanoTime() % 100000);
        HashMap<String, Object> record = new HashMap<>();
        record.put("customerId", "5f1c00000000000000000003");
        record.put("content", "J61回访" + stamp);
        record.put("visitType", 2);
        record.put("atUserIds", java.util.Collections.singletonList("5f0a00000000000000000001"));
        Screens.await(com.mirevik.oa.v2.activityui.followup.api.FollowUpService.addFollowUp(record));
        signIn(ADMIN, PASSWORD);
        com.mirevik.oa.v2.home.MainActivity main = start(com.mirevik.oa.v2.home.MainActivity.class);
        Screens.click(main, "main_tabbar_msg");
        Screens.clickRow(main, "系统消息");
        Activity box = open();
        // The message row shows the record's content after the 跟进： prefix.
        Screens.clickRow(box, "跟进：J61回访" + stamp);
        Activity detail = open();
        // The message must open the follow-up detail screen.
        assertTrue(String.valueOf(detail), detail instanceof com.mirevik.oa.v2.activityui.followup.FollowUpDetailsActivity);
        comment(detail, "J61回访" + stamp, "J61评论" + stamp);
        assertTrue(Screens.texts(detail).toString(), Screens.withText(detail.getWindow().getDecorView(), "J61评论" + stamp) != null);
        JsonObject stored = StandIn.data("api/v2/saleactivity/mobile/list?pageSize=500&keyWords=" + URLEncoder.encode("J61回访" + stamp, "UTF-8"))
                .getAsJsonObject().getAsJsonArray("records").get(0).getAsJsonObject();
        // The comment is stored as the record's first comment.
        assertEquals("J61评论" + stamp, stored.getAsJsonArray("comments").get(0).getAsJsonObject().get("title").getAsString());
    }

    /** The notes screen of a call follow-up (补充跟进 on the 商务电话 page) holds the call's text; emptied, it is refused with the code's own message. */
    @Test
    public void callNotesRefuseEmptyContent() throws Exception {
        signIn(ADMIN, PASSWORD);
        Activity followUps = app(com.mirevik.oa.v2.activityui.followup.FollowUpManagerActivity.class);
        page(followUps, "商务电话");
        Screens.clickText(followUps.getWindow().getDecorView(), "补充跟进");
        Activity notes = open();
        EditText content = (EditText) notes.findViewById(id(notes, "content"));
        // The notes form is prefilled with the seed call's text.
        waitFor(() -> "商务电话回访，客户对安装效果满意。".equals(content.getText().toString()));
        assertEquals("商务电话回访，客户对安装效果满意。", content.getText().toString());
        content.setText("");
        Screens.click(notes, "tv_edit");
        waitFor(() -> "跟进内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("跟进内容不能为空", ShadowToast.getTextOfLatestToast());
        // A refused form stays open.
        assertFalse(notes.isFinishing());
    }

    /** Taps the comment button of the row showing the text, opens the voice panel and returns its record button. */
    private static View voicePanel(Activity list, String rowText) throws Exception {
        openComment(list, rowText);
        Screens.click(list, "iv_voice");
        View[] mic = new View[1];
        Screens.waitUntil(() -> {
            // Breadth-first search of the window for a shown RecordButton; its first child is the
            // view a finger touches to record.
            java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(java.util.Collections.singleton(list.getWindow().getDecorView()));
            for (View v; (v = views.poll()) != null; ) {
                if (v instanceof com.mirevik.library.view.multifuctionview.RecordButton && v.isShown()) {
                    mic[0] = ((ViewGroup) v).getChildAt(0);
                    return true;
                }
                for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                    views.add(((ViewGroup) v).getChildAt(i));
                }
            }
            return false;
        });
        // A timed-out wait leaves the slot empty, which fails here.
        if (mic[0] == null) throw new AssertionError("no record button");
        return mic[0];
    }

    /** Holds a finger on the view for the time (the record popup counts seconds on a timer thread), then lifts it; a press within the button's own double-tap interval of the last one it took is dropped, so that is waited out first. */
    private static void hold(View view, long millis) throws Exception {
        // lastClickTime is a static field of RecordButton, so it is read with a null instance.
        java.lang.reflect.Field last = com.mirevik.library.view.multifuctionview.RecordButton.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        long pressed = last.getLong(null);
        // Waits until 500 ms have passed since the button's last press, so this press is not
        // dropped.
        Screens.waitUntil(() -> System.currentTimeMillis() - pressed >= 500);
        long down = android.os.SystemClock.uptimeMillis();
        // Down and up share the same downTime and so form one gesture; the time between them is
        // the hold.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        HostSupport.settle(millis);
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** A voice comment on a visit from the 拜访签到 list: held under a second it is refused, held longer it is uploaded, sent, listed and played. */
    @Test
    public void visitVoiceCommentSentAndPlayed() throws Exception {
        signIn(ADMIN, PASSWORD);
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // StatFs for external storage is given nonzero block counts, so a free-space check there
        // finds room.
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        String stamp = String.valueOf(System.nanoTime() % 100000);
        HashMap<String, Object> visit = new HashMap<>();
        visit.put("customerId", "5f1c00000000000000000002");
        visit.put("customerName", "广州天河电子科技");
        visit.put("memo", "J62拜访" + stamp);
        Screens.await(com.mirevik.oa.v2.activityui.signin.api.SignInService.addSignIn(visit));
        String stored = "api/v2/visit/self?pageSize=500&keyWords=" + URLEncoder.encode("J62拜访" + stamp, "UTF-8");
        Activity followUps = app(com.mirevik.oa.v2.activityui.followup.FollowUpManagerActivity.class);
        View mic = voicePanel(followUps, "J62拜访" + stamp);

        // A 300 ms hold is under a second: refused with the toast and no comment stored.
        hold(mic, 300);
        waitFor(() -> "好像你没有说话哦!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("好像你没有说话哦!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, StandIn.data(stored).getAsJsonObject().getAsJsonArray("records").get(0).getAsJsonObject().getAsJsonArray("comments").size());
        // A 1500 ms hold records long enough to be uploaded and sent.
        hold(mic, 1500);
        waitFor(() -> {
            JsonObject sent = StandIn.data(stored).getAsJsonObject().getAsJsonArray("records").get(0).getAsJsonObject().getAsJsonArray("comments").get(0).getAsJsonObject();
            // The row shows the stored length followed by a double quote, for example 1 as 1".
            return Screens.exactText(followUps.findViewById(id(followUps, "lv_list")), sent.getAsJsonObject("audioInfo").get("length").getAsInt() + "\"") != null;
        });
        JsonObject comment = StandIn.data(stored).getAsJsonObject().getAsJsonArray("records").get(0).getAsJsonObject()
                .getAsJsonArray("comments").get(0).getAsJsonObject();
        assertEquals(2, comment.get("commentType").getAsInt());
        JsonObject audio = comment.getAsJsonObject("audioInfo");
        int seconds = audio.get("length").getAsInt();
        // At least one second was recorded.
        assertTrue(String.valueOf(seconds), seconds >= 1);
        // The uploaded bytes start with the AMR file header.
        assertEquals("#!AMR\n", new String(StandIn.bytes(audio.get("url").getAsString()), java.nio.charset.StandardCharsets.ISO_8859_1).substring(0, 6));

        TextView voice = Screens.exactText(followUps.findViewById(id(followUps, "lv_list")), seconds + "\"");
        assertTrue(Screens.texts(followUps).toString(), voice != null);
        // The clip's url is registered with ShadowMediaPlayer as 2000 ms long with no preparation
        // delay, so the player bar can prepare it.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(audio.get("url").getAsString()),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(2000, 0));
        // iv_calls beside the voice length text starts playback through the player bar.
        Screens.tap(((View) voice.getParent()).findViewById(id(followUps, "iv_calls")));
        android.widget.ImageView play = followUps.findViewById(id(followUps, "audio_player_play"));
        // The bar's button shows the pause icon once the player starts after preparing.
        waitFor(() -> org.robolectric.Shadows.shadowOf(play.getDrawable()).getCreatedFromResId() == com.mirevik.oa.v2.R.drawable.audio_player_pause_icon);
        assertEquals(com.mirevik.oa.v2.R.drawable.audio_player_pause_icon, org.robolectric.Shadows.shadowOf(play.getDrawable()).getCreatedFromResId());
        // The bar shows the stored file name of the clip.
        assertEquals(audio.get("fileName").getAsString(), Screens.text(followUps, "audio_player_name"));
    }
}
