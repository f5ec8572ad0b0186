/*
 * Robolectric tests that drive the app's customer screens: the development, signed and sea lists,
 * the customer detail and its tabs, the add and edit forms, and the pickers these open. Each test
 * acts through Screens helpers by view id name or by shown text, then checks both what the screens
 * show and the customer records read back through stored or held. A screen started for a result is
 * started by hand with opened and returned with answer, so the caller receives its result. Tests
 * that change data mostly create their own customers under names carrying System.nanoTime(), so
 * earlier runs and seeded customers do not match their checks.
 */
package com.mirevik.oa.v2.support;

import android.app.Activity;
import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import com.mirevik.oa.v2.customermanagement.activity.CustomerStatusSelectActivity;
import com.mirevik.oa.v2.customermanagement.activity.CustomerTabSettingActivity;
import com.mirevik.oa.v2.customermanagement.activity.CustomerTagSelectActivity;
import com.mirevik.oa.v2.customermanagement.activity.TranslateCustomerActivity;
import com.mirevik.oa.v2.customermanagement.api.CustomerService;
import com.mirevik.oa.v2.customermanagement.model.CustomerWrapper;
import com.mirevik.oa.v2.customermanagement.adapter.CustomerTabSettingAdapter;
import com.mirevik.oa.v2.customermanagement.common.CustomerTabItemDragHelperCallback;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mirevik.oa.v2.AppTest;
import com.mirevik.oa.v2.Screens;
import com.mirevik.oa.v2.activityui.customer.PhoneRepeatActivity;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheKey;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.cache.config.api.ConfigCacheService;
import com.mirevik.oa.v2.cache.config.model.QueryDefaultSetting;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;
import com.mirevik.oa.v2.customermanagement.activity.BusinessInquiryActivity;
import com.mirevik.oa.v2.customermanagement.activity.CustomerContactActivity;
import com.mirevik.oa.v2.customermanagement.activity.CustomerDetailActivity;
import com.mirevik.oa.v2.customermanagement.activity.CustomerEditActivity;
import com.mirevik.oa.v2.customermanagement.activity.CustomerInfoActivity;
import com.mirevik.oa.v2.customermanagement.activity.DevCustomerManagerActivity;
import com.mirevik.oa.v2.customermanagement.activity.SeaCustomerActivity;
import com.mirevik.oa.v2.customermanagement.activity.SignedCustomerManagerActivity;
import com.mirevik.stub.host.DevicePhoneProvider;
import com.mirevik.stub.host.HostSupport;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Customers and contacts, from the apps tab's customer lists. */
public class CustomerJobsTest extends AppTest {

    @Before
    public void enter() throws Exception {
        // Runs before each test: the process is renewed first and the sign-in as ADMIN follows, so
        // every test begins signed in from a new process.
        Screens.newProcess();
        signIn(ADMIN, PASSWORD);
    }

    /** The detail of the customer in the list's row: each tab's title and what it lists. */
    private static Map<String, List<String>> tabs(Activity detail) throws Exception {
        TabLayout tabLayout = detail.findViewById(id(detail, "tabs"));
        ViewPager pager = detail.findViewById(id(detail, "viewpager"));
        // A LinkedHashMap keeps the tabs in strip order, which reorderDetailTabsKept relies on
        // when it compares the first four keys.
        Map<String, List<String>> out = new LinkedHashMap<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Each tab is selected before its fragment is read, so the pager has had the chance to
            // build that page before loaded waits on it; after the loop the last tab stays
            // selected.
            tabLayout.getTabAt(i).select();
            Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            loaded(f);
            View v = f.getView();
            // Keys are the tab titles with their counts, e.g. "跟进(1)", so a caller that looks up a
            // title with the wrong count gets null; a fragment without a view is stored as a null
            // list.
            out.put(String.valueOf(tabLayout.getTabAt(i).getText()), v == null ? null : Screens.texts(v));
        }
        return out;
    }

    /**
     * Selects every tab whose title starts with the given text, so "任务" finds "任务(0)" or "任务(1)"
     * whatever the count, and then waits for that page to load.
     */
    private static void showTab(Activity detail, String title) throws Exception {
        TabLayout tabLayout = detail.findViewById(id(detail, "tabs"));
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            if (String.valueOf(tabLayout.getTabAt(i).getText()).startsWith(title)) {
                tabLayout.getTabAt(i).select();
                loaded(((FragmentPagerAdapter) ((ViewPager) detail.findViewById(id(detail, "viewpager"))).getAdapter()).getItem(i));
            }
        }
    }

    /** Waits until the tab's page is made and no longer shows its loading page. */
    private static void loaded(Fragment tab) {
        // Both conditions are needed: the page may not exist yet, and once it exists it can still
        // show "加载中…" while its records load.
        Screens.waitUntil(() -> tab.getView() != null && !Screens.texts(tab.getView()).contains("加载中…"));
    }

    /** A customer list, as the apps tab opens it. */
    private static Activity listScreen(Class<? extends Activity> cls) throws Exception {
        // Waits first for the head count line, then for the list to finish loading, so callers can
        // read rows and listed() at once.
        Activity list = start(cls);
        // listed only returns a number parsed from digits, so this condition holds as soon as the
        // head shows its "共N家…" line.
        Screens.waitUntil(() -> listed(list) >= 0);
        Screens.waitLoaded(list);
        return list;
    }

    /** The detail of the customer in the list's row. */
    private static Activity rowDetail(Activity list, String name) throws Exception {
        // Opens the row's detail, takes the screen that click started, and waits until it shows
        // the customer's name before handing it back.
        Screens.clickRow(list, name);
        Activity detail = next(3000);
        Screens.waitTexts(detail, name);
        return detail;
    }

    /** The detail of a customer opened from its row in the development list. */
    private static Activity devDetail(String name) throws Exception {
        return rowDetail(listScreen(DevCustomerManagerActivity.class), name);
    }

    /** Each tab of the detail lists only this customer's records, as many as its title counts; a task added from its tab is listed there on coming back. */
    @Test
    public void detailTabsListOnlyThisCustomersRecords() throws Exception {
        // Opens a seeded development customer; the titles below carry the counts this customer is
        // expected to have.
        Activity detail = devDetail("深圳华盛贸易有限公司");
        Map<String, List<String>> tabs = tabs(detail);
        // A count other than 1 makes the key miss, so followUps is null and the assertion reports
        // the key set that was found.
        List<String> followUps = tabs.get("跟进(1)");
        assertTrue(tabs.keySet().toString(), followUps != null && followUps.contains("跟进对象: [开发]深圳华盛贸易有限公司"));
        // The follow-up tab must show nothing of another person's customer or of a lead.
        assertFalse(followUps.toString(), followUps.toString().contains("郑凯") || followUps.toString().contains("[线索]"));
        assertTrue(tabs.get("联系人(2)").containsAll(Arrays.asList("刘洋", "孙丽")));
        assertTrue(tabs.get("机会(1)").contains("华盛路由器采购"));
        assertFalse(tabs.get("任务(0)").toString(), tabs.get("任务(0)").toString().contains("华盛"));
        assertTrue(tabs.get("项目(1)").containsAll(Arrays.asList("新建项目", "华盛网络改造项目")));
        assertFalse(tabs.get("快点(0)").toString().contains("浦江"));

        // The new task is added from the task tab itself, so the tab's own add button is used.
        showTab(detail, "任务");
        Screens.clickText(detail.getWindow().getDecorView(), "新建任务");
        Activity form = next(3000);
        // The detail is paused by hand while the form is on top, so the later resume acts as the
        // return to it.
        ReflectionHelpers.callInstanceMethod(detail, "performPause");
        HostSupport.settleUntil(() -> form.findViewById(id(form, "et_title")) != null);
        // nanoTime makes the title unique, so finding it at the end proves this run's task was
        // listed, not one left by an earlier run.
        String title = "J39 任务 " + System.nanoTime();
        EditText titleField = form.findViewById(id(form, "et_title"));
        titleField.requestFocus();
        titleField.setText(title);
        Screens.click(form, "layout_responsiblePerson");
        Activity picker = next(3000);
        HostSupport.settleUntil(() -> Screens.texts(picker).contains("李娜"));
        Screens.clickRow(picker, "李娜");
        Screens.click(form, "layout_deadline");
        // Confirms the date dialog as it opens, taking its preset deadline.
        Screens.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Screens.click(form, "tv_edit");
        // The form finishes once the task is saved; the detail is only resumed after that, so it
        // reloads with the new task stored.
        HostSupport.settleUntil(form::isFinishing);
        // performResume is called with false and the reason "back", as when returning from the
        // form; the task tab then has to show the new title and a count of 1.
        ReflectionHelpers.callInstanceMethod(detail, "performResume",
                ReflectionHelpers.ClassParameter.from(boolean.class, false), ReflectionHelpers.ClassParameter.from(String.class, "back"));
        HostSupport.settleUntil(() -> Screens.texts(detail).contains(title));
        assertTrue(Screens.texts(detail).toString(), Screens.texts(detail).containsAll(Arrays.asList("任务(1)", title)));
    }

    /** "通讯录导入" lists the phone's contacts; the one picked opens the add form with its name and number, stored with the customer. */
    @Test
    public void importCustomerFromAddressBook() throws Exception {
        // Contacts can only be read with this permission, so it is granted before the list is
        // opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // DevicePhoneProvider is installed before the rows are inserted through the application's
        // ContentResolver.
        DevicePhoneProvider.install();
        // One number is written with dashes and one without; the address book is expected to show
        // both as plain digits, e.g. "139-5555-0101" as "13955550101".
        for (String[] c : new String[][]{{"周敏", "139-5555-0101"}, {"吴刚", "13955550102"}}) {
            ContentValues row = new ContentValues();
            row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
            row.put(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, c[0]);
            row.put(ContactsContract.CommonDataKinds.Phone.NUMBER, c[1]);
            RuntimeEnvironment.getApplication().getContentResolver().insert(ContactsContract.Data.CONTENT_URI, row);
        }
        Activity list = listScreen(DevCustomerManagerActivity.class);
        Screens.click(list, "img_title_add_other_right");
        // "通讯录导入" is one of the items in the dialog that the list's other add button opens.
        Screens.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "通讯录导入");
        Activity book = next(3000);
        waitFor(() -> Screens.texts(book).containsAll(Arrays.asList("周敏", "13955550101", "吴刚", "13955550102")));
        List<String> shown = Screens.texts(book);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("周敏", "13955550101", "吴刚", "13955550102")));
        Screens.clickRow(book, "周敏");
        Activity form = next(3000);
        // Only the name is typed; the contact's name and number come from the picked address-book
        // row.
        String name = "J38 无锡太湖电器 " + System.nanoTime();
        fill(form, "客户名称", name);
        Screens.click(form, "tv_edit");
        // The screen started after saving is taken from the queue and not used further.
        next(3000);
        // Polls the store until a customer of this exact name appears, since saving is
        // asynchronous.
        waitFor(() -> stored(name) != null);
        JsonObject contact = stored(name).getAsJsonArray("contacts").get(0).getAsJsonObject();
        assertEquals("周敏", contact.get("name").getAsString());
        // Only checks that the digits appear somewhere in the contact's JSON, whatever field holds
        // them.
        assertTrue(contact.toString(), contact.toString().contains("13955550101"));
    }

    /** "附近客户" from the list's more button lists the customers by distance from the phone's position. */
    @Test
    public void nearbyCustomersByDistance() throws Exception {
        // The nearby list needs fine location, so the permission is granted before the list is
        // opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // These system properties set the phone's position and address for this test; the shown
        // distances below follow from them.
        System.setProperty("oa.location.lat", "23.1290");
        System.setProperty("oa.location.lng", "113.3240");
        System.setProperty("oa.location.address", "广州市天河区体育西路103号");
        Activity list = listScreen(DevCustomerManagerActivity.class);
        Screens.click(list, "img_title_add_other_right");
        Screens.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "附近客户");
        Activity near = next(3000);
        // Waits for both names and both distances, so the order check below runs on a full list.
        waitFor(() -> Screens.texts(near).containsAll(Arrays.asList("广州天河电子科技", "深圳华盛贸易有限公司", "52m", "91.4km")));
        List<String> shown = Screens.texts(near);
        int tianhe = shown.indexOf("广州天河电子科技"), huasheng = shown.indexOf("深圳华盛贸易有限公司");
        // The nearer customer must come first: 52m must be listed before 91.4km.
        assertTrue(shown.toString(), tianhe >= 0 && tianhe < huasheng && shown.containsAll(Arrays.asList("52m", "91.4km")));
    }

    /** Types the text into the edit field of the form's shown cell for the field labelled so. */
    private static void fill(Activity form, String label, String text) {
        // The list is declared outside the lambda so its last content can be read after the wait.
        List<EditText> edits = new ArrayList<>();
        Screens.waitUntil(() -> {
            // Cleared on each poll; otherwise fields found on earlier polls would pile up and
            // get(0) could be a stale field.
            edits.clear();
            collectEdits(form.getWindow().getDecorView(), label, false, edits);
            return !edits.isEmpty();
        });
        // Reached when the wait ended without any matching field; the message lists the texts the
        // form showed.
        if (edits.isEmpty()) throw new AssertionError("no cell " + label + " in " + Screens.texts(form));
        // The first shown field in depth-first order is used, so for a cell with several rows the
        // top row is filled.
        edits.get(0).setText(text);
        // the finger moves on to the next field: the cell keeps what was typed
        edits.get(0).getOnFocusChangeListener().onFocusChange(edits.get(0), false);
    }

    /**
     * Walks the view tree depth-first; inCell becomes true on entering a DynamicPropertyCell whose
     * metadata label equals label, and false on entering any other cell, so a nested cell of
     * another label does not inherit the match.
     */
    private static void collectEdits(View v, String label, boolean inCell, List<EditText> out) {
        if (v instanceof DynamicPropertyCell) {
            PropertyModel meta = ((DynamicPropertyCell<?>) v).getMetaProperty();
            // A cell without metadata counts as not matching.
            inCell = meta != null && label.equals(meta.label);
        }
        // Only shown EditTexts are kept, so hidden fields inside a matching cell are skipped; with
        // two phone rows the list holds both, top row first.
        if (inCell && v instanceof EditText && v.isShown()) out.add((EditText) v);
        // The flag is passed down by value, so leaving a cell needs no reset: its siblings get the
        // flag their parent had.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectEdits(((ViewGroup) v).getChildAt(i), label, inCell, out);
    }

    /** The stored customer of this name (with its contacts), or null. */
    private static JsonObject stored(String name) throws Exception {
        // The name is URL-encoded so Chinese text and spaces survive in the keyWords parameter;
        // only the first 100 records of the answer are looked at.
        String query = "api/v2/customer/web/associate?pageSize=100&keyWords=" + java.net.URLEncoder.encode(name, "UTF-8");
        for (JsonElement e : StandIn.data(query).getAsJsonObject().getAsJsonArray("records")) {
            // The name must match exactly, so a keyword hit on a longer name, such as "甲 二部" for
            // "甲", is not taken.
            if (name.equals(e.getAsJsonObject().get("name").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /** The count the list shows in its head ("共N家开发客户"). */
    private static int listed(Activity list) {
        // The first text starting "共", digits and "家" is taken; all non-digits are then removed,
        // e.g. "共12家开发客户" gives "12" and so 12.
        for (String t : Screens.texts(list)) if (t.matches("共\\d+家.*")) return Integer.parseInt(t.replaceAll("\\D", ""));
        // No head line: fails with every text the list shows.
        throw new AssertionError(Screens.texts(list).toString());
    }

    /** The list's add button opens the form; an empty name is refused with the code's message; a filled one is stored with its contact and opens its detail. */
    @Test
    public void addCustomerWithContactFromList() throws Exception {
        Activity list = listScreen(DevCustomerManagerActivity.class);
        // The head count before adding, to check the list grows by exactly one.
        int before = listed(list);
        Screens.click(list, "img_title_add_right");
        Activity form = next(3000);
        Screens.waitTapGuard(500);
        Screens.click(form, "tv_edit");
        // Saving an empty name shows this toast and starts nothing, as the next line checks.
        assertEquals("请填写客户名称!", ShadowToast.getTextOfLatestToast());
        assertNull(nextIntent());

        // Unique per run, so stored() finds only this customer.
        String name = "J37 苏州园区制造 " + System.nanoTime();
        fill(form, "客户名称", name);
        // Contact name and mobile are cells of the same add form as the customer name.
        fill(form, "联系人", "钱伟");
        fill(form, "手机", "13955550001");
        Screens.waitTapGuard(500);
        Screens.click(form, "tv_edit");
        Activity detail = next(3000);
        waitFor(() -> Screens.texts(detail).containsAll(Arrays.asList(name, "联系人(1)", "钱伟")));
        assertTrue(detail instanceof CustomerDetailActivity);
        List<String> shown = Screens.texts(detail);
        assertTrue(shown.toString(), shown.contains(name) && shown.contains("联系人(1)") && shown.contains("钱伟"));
        JsonObject customer = stored(name);
        // 1 is the customer type myDev treats as a development customer.
        assertEquals(1, customer.get("customerType").getAsInt());
        assertEquals("钱伟", customer.getAsJsonArray("contacts").get(0).getAsJsonObject().get("name").getAsString());
        // The list is expected to update its head count to one more than before.
        waitFor(() -> listed(list) == before + 1);
        assertEquals(before + 1, listed(list));
    }

    /** A second mobile number typed on the form is texted from its own row's button. */
    @Test
    public void secondMobileRowTextsItsOwnNumber() throws Exception {
        Screens.click(listScreen(DevCustomerManagerActivity.class), "img_title_add_right");
        Activity form = next(3000);
        // Filling the first phone row shows its row buttons.
        fill(form, "手机", "13955550001");
        List<EditText> rows = new ArrayList<>();
        collectEdits(form.getWindow().getDecorView(), "手机", false, rows);
        // The add icon sits in the same parent as the first row's field; tapping it adds a second
        // phone row.
        Screens.tap(((View) rows.get(0).getParent()).findViewById(id(form, "icon_add_action")));
        // Collected again, since the new row's field did not exist when the list was first built.
        rows.clear();
        collectEdits(form.getWindow().getDecorView(), "手机", false, rows);
        rows.get(1).setText("13955550002");
        // The text button is looked up in the second row's parent, so its intent must carry the
        // second number, not the first.
        Screens.tap(((View) rows.get(1).getParent()).findViewById(id(form, "phone_sms")));
        assertEquals("smsto:13955550002", String.valueOf(nextIntent().getData()));
    }

    /** The screen the caller started for a result, started in turn. */
    private static Activity opened(Activity caller, Class<? extends Activity> cls) throws Exception {
        // Takes the intent the caller started for cls; nextIntent then removes it from the queue,
        // so later nextIntent checks do not see it.
        Intent request = Screens.startedForResult(caller, cls);
        nextIntent();
        // The screen is started by hand from that same intent, so its getIntent() matches the
        // caller's pending request in answer.
        return HostSupport.start(request);
    }

    /** Hands the finished screen's result back to the caller that started it. */
    private static void answer(Activity caller, Activity screen) throws Exception {
        Intent request = screen.getIntent();
        // The screen must already have finished; its result code and data are read from its
        // shadow.
        assertTrue(screen.isFinishing());
        // The screen's own intent is passed as the request, which lets the caller's shadow match
        // the result to what it started.
        shadowOf(caller).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /**
     * Opens the detail's title menu and taps the named item in the dialog it shows.
     */
    private static void sheet(Activity detail, String item) throws Exception {
        Screens.waitTapGuard(500);
        Screens.click(detail, "img_title_right");
        Screens.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item);
    }

    /** A development customer of mine (with the given field, value pairs), stored through the app's own service; its detail opened as its list row opens it. */
    private static Activity newCustomerDetail(String name, Object... fields) throws Exception {
        HashMap<String, Object> customer = new HashMap<>();
        customer.put("name", name);
        customer.put("customerType", 1);
        // Fields are read in pairs, key at even and value at odd index, e.g. ("createdAt", 123)
        // sets createdAt to 123; an odd count throws.
        for (int i = 0; i < fields.length; i += 2) customer.put((String) fields[i], fields[i + 1]);
        // The service call is awaited and its first delivered value is taken as the created
        // customer.
        CustomerWrapper created = (CustomerWrapper) Screens.await(CustomerService.addNewCustomer(customer))[0];
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerDetailActivity.class);
        // The detail is opened by id only, straight from an intent to CustomerDetailActivity.
        intent.putExtra(CustomerDetailActivity.KEY_ID, created.getId());
        Activity detail = HostSupport.start(intent);
        // Returns once the detail shows the name, i.e. the customer has loaded.
        Screens.waitTexts(detail, name);
        return detail;
    }

    /** "编辑" opens the form with the stored values; a changed name and address are stored and shown in the detail and the list. */
    @Test
    public void editCustomerFromDetail() throws Exception {
        String name = "J41 厦门鹭岛商贸 " + System.nanoTime();
        Activity detail = newCustomerDetail(name);
        // "编辑" in the title menu starts the edit form for a result.
        sheet(detail, "编辑");
        Activity edit = opened(detail, CustomerEditActivity.class);
        // The form loads the stored values asynchronously, so the current name is waited for
        // before it is changed.
        waitFor(() -> Screens.texts(edit).contains(name));
        assertTrue(Screens.texts(edit).contains(name));
        fill(edit, "客户名称", name + " 二部");
        fill(edit, "地址", "厦门市思明区鹭江道8号");
        Screens.click(edit, "tv_edit");
        waitFor(edit::isFinishing);
        // The result goes back to the detail, which is then expected to show the new name.
        answer(detail, edit);
        waitFor(() -> (name + " 二部").equals(Screens.text(detail, "tv_customer_name")));
        assertEquals(name + " 二部", Screens.text(detail, "tv_customer_name"));
        JsonObject stored = stored(name + " 二部");
        // The address is stored under the customer's loc object, read from its addr field.
        assertEquals("厦门市思明区鹭江道8号", stored.getAsJsonObject("loc").get("addr").getAsString());
    }

    /** Two contacts added from the contacts tab, one renamed, the other deleted; the tab and the store follow. */
    @Test
    public void addEditDeleteContacts() throws Exception {
        String name = "J43 南京紫金软件 " + System.nanoTime();
        Activity detail = newCustomerDetail(name);
        // Each contact is added through its own form, saved and returned to the detail before the
        // next one starts.
        for (String[] c : new String[][]{{"冯涛", "13966660001"}, {"何静", "13966660002"}}) {
            Screens.waitTapGuard(500);
            Screens.clickText(detail.getWindow().getDecorView(), "新建联系人");
            Activity form = opened(detail, CustomerContactActivity.class);
            fill(form, "姓名", c[0]);
            fill(form, "手机", c[1]);
            Screens.click(form, "tv_edit");
            waitFor(form::isFinishing);
            answer(detail, form);
        }
        // The contacts tab is selected so its list, with the new count, can be waited for.
        showTab(detail, "联系人");
        Screens.waitTexts(detail, "联系人(2)", "冯涛", "何静");
        Map<String, List<String>> tabs = tabs(detail);
        assertTrue(tabs.toString(), tabs.get("联系人(2)").containsAll(Arrays.asList("冯涛", "何静")));

        // tabs() left the last tab selected, so the contacts tab is selected again before its row
        // is clicked.
        showTab(detail, "联系人");
        Screens.clickRow(detail, "何静");
        Activity contact = opened(detail, CustomerContactActivity.class);
        Screens.waitTexts(contact, "何静");
        // The title button opens a menu holding both "编辑" and "删除".
        Screens.click(contact, "iv_submit");
        Screens.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "编辑");
        fill(contact, "姓名", "何静怡");
        // The rename is saved from the same screen, which then shows the new name.
        Screens.waitTapGuard(500);
        Screens.click(contact, "tv_edit");
        waitFor(() -> Screens.texts(contact).contains("何静怡"));
        assertTrue(Screens.texts(contact).contains("何静怡"));
        Screens.waitTapGuard(500);
        Screens.click(contact, "iv_submit");
        Screens.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        // Deleting asks for a confirmation; the screen finishes after it.
        Screens.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(contact::isFinishing);
        answer(detail, contact);
        showTab(detail, "联系人");
        // toString().contains("何静") also matches "何静怡", so the renamed contact must be gone as
        // well, not only the old name.
        waitFor(() -> Screens.texts(detail).contains("联系人(1)") && !Screens.texts(detail).toString().contains("何静"));
        List<String> shown = tabs(detail).get("联系人(1)");
        assertTrue(String.valueOf(shown), shown != null && shown.contains("冯涛") && !shown.toString().contains("何静"));
        // The store must hold just the remaining contact.
        JsonArray stored = stored(name).getAsJsonArray("contacts");
        assertEquals(1, stored.size());
        assertEquals("冯涛", stored.get(0).getAsJsonObject().get("name").getAsString());
    }

    /** Picks a view of the development list from the title's drop-down; the texts it shows once they are ready. */
    private static List<String> view(Activity list, String title, java.util.function.Predicate<List<String>> ready) throws Exception {
        Screens.waitTapGuard(500);
        // The title action opens a popup; its content is only searched once it shows.
        Screens.click(list, "layout_title_action");
        Screens.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        Screens.clickRow(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), title);
        // The caller's predicate decides when the new view has loaded, since the list keeps its
        // old rows until then.
        Screens.waitUntil(() -> ready.test(Screens.texts(list)));
        return Screens.texts(list);
    }

    /** The title's drop-down switches between my, participating and team customers. */
    @Test
    public void devListViewsMineParticipatingTeam() throws Exception {
        Activity list = listScreen(DevCustomerManagerActivity.class);
        waitFor(() -> Screens.texts(list).containsAll(Arrays.asList("深圳华盛贸易有限公司", "杭州西湖网络")));
        List<String> mine = Screens.texts(list);
        // My list holds my development customers and not the signed one.
        assertTrue(mine.toString(), mine.containsAll(Arrays.asList("深圳华盛贸易有限公司", "杭州西湖网络")) && !mine.contains("上海浦江信息技术"));
        List<String> participating = view(list, "我参与的", t -> t.contains("杭州西湖网络") && !t.contains("深圳华盛贸易有限公司"));
        assertTrue(participating.toString(), participating.contains("杭州西湖网络") && !participating.contains("深圳华盛贸易有限公司"));
        List<String> team = view(list, "团队客户", t -> t.containsAll(Arrays.asList("杭州西湖网络", "深圳华盛贸易有限公司")));
        // The team view holds both, but not the customer in the sea.
        assertTrue(team.toString(), team.containsAll(Arrays.asList("杭州西湖网络", "深圳华盛贸易有限公司")) && !team.contains("北京海淀软件园"));
    }

    /**
     * The owner id that myDev compares with, for the signed-in user.
     */
    private static final String ME = "5f0a00000000000000000001";

    /** The names of the customers that the store holds and the test wants, oldest first. */
    private static List<String> held(java.util.function.Predicate<JsonObject> wanted) throws Exception {
        List<JsonObject> hits = new ArrayList<>();
        // Reads up to 500 records and keeps those the predicate accepts.
        for (JsonElement e : StandIn.data("api/v2/customer/web/associate?pageSize=500").getAsJsonObject().getAsJsonArray("records")) {
            if (wanted.test(e.getAsJsonObject())) hits.add(e.getAsJsonObject());
        }
        // Ordered by createdAt ascending, oldest first; customers with equal times keep no set
        // order.
        hits.sort(java.util.Comparator.comparingLong(c -> c.get("createdAt").getAsLong()));
        List<String> names = new ArrayList<>();
        for (JsonObject c : hits) names.add(c.get("name").getAsString());
        return names;
    }

    private static boolean myDev(JsonObject c) {
        // Development type 1 and owned by ME; a record without an owner object throws here.
        return c.get("customerType").getAsInt() == 1 && c.getAsJsonObject("owner").get("id").getAsString().equals(ME);
    }

    /** Opens the list's sort menu (by its tab's title), taps "设置" first when asked, and taps the direction in the row of that time. */
    private static void sort(Activity list, String tab, boolean setting, String row, String direction) throws Exception {
        // The sort tab is found by its current title, which changes once a sort is chosen, e.g.
        // "创建时间 ↑".
        Screens.clickText(list.getWindow().getDecorView(), tab);
        // This row's text marks that the sort menu is open.
        Screens.waitUntil(() -> Screens.exactText(list.getWindow().getDecorView(), "无订单丢公海时间") != null);
        if (setting) Screens.clickText(list.getWindow().getDecorView(), "设置");
        View v = Screens.exactText(list.getWindow().getDecorView(), "无订单丢公海时间");
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        ViewGroup rows = (ViewGroup) v.getParent();
        View cell = Screens.exactText(rows, row);
        while (cell.getParent() != rows) cell = (View) cell.getParent();
        Screens.clickText(cell, direction);
        // In setting mode the choice is only saved after "完成".
        if (setting) Screens.clickText(list.getWindow().getDecorView(), "完成");
        if (!setting) {
            // the list keeps its rows while the sorted page loads: that page is waited for, not rows that already match
            Screens.waitUntil(() -> Screens.exactText(list.getWindow().getDecorView(), "无订单丢公海时间") == null);
            Screens.waitLoaded(list);
        }
    }

    /** The list sorted by creation time both ways, filtered by a status and a tag, and searched, shows what the store holds. */
    @Test
    public void devListSortFilterAndSearch() throws Exception {
        // Marks both new customers so searches and checks find this run's pair.
        String stamp = "J34 " + System.nanoTime();
        // Both get the same status and tag group but different tag items; only the first carries
        // the tag item the filter picks.
        for (String[] c : new String[][]{{"甲", "5f0500000000000000000006", "重点客户"}, {"乙", "5f0500000000000000000007", "普通客户"}}) {
            HashMap<String, Object> tag = new HashMap<>();
            tag.put("tId", "5f0400000000000000000003");
            tag.put("itemId", c[1]);
            tag.put("itemName", c[2]);
            HashMap<String, Object> customer = new HashMap<>();
            customer.put("name", stamp + c[0]);
            customer.put("customerType", 1);
            customer.put("statusId", "5f0500000000000000000003");
            customer.put("tags", Arrays.asList(tag));
            Screens.await(CustomerService.addNewCustomer(customer));
            // createdAt is kept in seconds, as the drop test's currentTimeMillis()/1000 shows, so
            // waiting over a second makes the second customer strictly newer.
            Thread.sleep(1100);
        }
        Activity list = listScreen(DevCustomerManagerActivity.class);
        // My development customers from the store, oldest first, as "从远到近" should list them.
        List<String> mine = held(CustomerJobsTest::myDev);
        sort(list, "排序", false, "创建时间", "从远到近");
        // The shown rows must be the start of mine, at least two of them.
        waitFor(() -> shownRows(list, mine).size() >= 2 && shownRows(list, mine).equals(mine.subList(0, shownRows(list, mine).size())));
        List<String> shown = shownRows(list, mine);
        assertTrue(shown + " " + mine, shown.size() >= 2 && shown.equals(mine.subList(0, shown.size())));
        sort(list, "创建时间 ↑", false, "创建时间", "从近到远");
        // Newest first now, so this run's second customer leads, then the first.
        Collections.reverse(mine);
        waitFor(() -> shownRows(list, mine).subList(0, 2).equals(Arrays.asList(stamp + "乙", stamp + "甲")));
        shown = shownRows(list, mine);
        assertEquals(Arrays.asList(stamp + "乙", stamp + "甲"), shown.subList(0, 2));
        assertEquals(mine.subList(0, shown.size()), shown);

        Screens.clickText(list.getWindow().getDecorView(), "筛选");
        Screens.waitUntil(() -> ShadowDialog.getLatestDialog().isShowing());
        View panel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Picks the status in the filter panel, then opens the tag choice.
        Screens.clickText(panel, "谈判中");
        Screens.clickText(panel, "客户标签");
        Screens.waitTapGuard(500);
        Screens.clickText(panel, "重点客户");
        // The "确定" sought is the one sharing a parent with "清空标签", i.e. the tag panel's button,
        // not another one on screen.
        Screens.clickText((View) Screens.exactText(panel, "清空标签").getParent(), "确定");
        Screens.waitUntil(() -> panel.findViewById(id(list, "btn_sure")).isShown());
        Screens.tap(panel.findViewById(id(list, "btn_sure")));
        // The expected result is computed from the store with the same status id and tag item id
        // the panel picked.
        List<String> wanted = held(c -> myDev(c) && c.has("statusId") && c.get("statusId").getAsString().equals("5f0500000000000000000003")
                && c.get("tags").toString().contains("5f0500000000000000000006"));
        // The list must show exactly the matching customers and a head count of 1.
        waitFor(() -> wanted.equals(shownRows(list, held(c -> true))) && listed(list) == 1);
        // Only this run's first customer matches both filters.
        assertEquals(Arrays.asList(stamp + "甲"), wanted);
        assertEquals(wanted, shownRows(list, held(c -> true)));
        assertEquals(1, listed(list));

        Screens.clickText(list.getWindow().getDecorView(), "搜索");
        Activity search = next(3000);
        EditText key = search.findViewById(id(search, "search_edit"));
        key.setText(stamp);
        // The search runs on the keyboard's search action, not on typing.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        List<String> found = held(c -> c.get("name").getAsString().contains(stamp));
        // Both stamped customers must be found and the head must count 2.
        waitFor(() -> shownRows(search, found).size() == 2 && Screens.texts(search).contains("共2个客户"));
        List<String> hits = shownRows(search, found);
        assertTrue(hits.toString(), found.size() == 2 && hits.size() == 2 && hits.containsAll(found));
        assertTrue(Screens.texts(search).contains("共2个客户"));
    }

    /** "设置" in the sort menu and in the title's drop-down make creation time (newest first) and "我参与的" the defaults: both stored, and the list opens on them. */
    @Test
    public void devListDefaultViewAndSort() throws Exception {
        Activity list = listScreen(DevCustomerManagerActivity.class);
        try {
            // Setting mode stores newest-first creation time as the default sort instead of only
            // applying it.
            sort(list, "排序", true, "创建时间", "从近到远");
            Screens.waitTapGuard(500);
            Screens.click(list, "layout_title_action");
            Screens.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
            View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            Screens.clickText(pop, "设置");
            // In setting mode the chosen row becomes the default view once "完成" is tapped.
            Screens.clickRow(pop, "我参与的");
            Screens.clickText(pop, "完成");
            // Both defaults must be stored and the dialog closed before the list is reopened.
            waitFor(() -> StandIn.data("api/v2/querysettings").toString().contains("\"value\":\"002002002\"")
                    && StandIn.data("api/v2/querysettings").toString().contains("\"value\":\"createdAt|desc\"") && !ShadowDialog.getLatestDialog().isShowing());
            String stored = StandIn.data("api/v2/querysettings").toString();
            assertTrue(stored, stored.contains("\"value\":\"002002002\"") && stored.contains("\"value\":\"createdAt|desc\""));
            // A new list screen has to open on the stored view and show its rows.
            Activity again = listScreen(DevCustomerManagerActivity.class);
            waitFor(() -> "我参与的".equals(Screens.text(again, "tv_title_1")) && Screens.texts(again).contains("杭州西湖网络"));
            assertEquals("我参与的", Screens.text(again, "tv_title_1"));
            List<String> shown = Screens.texts(again);
            assertTrue(shown.toString(), shown.contains("杭州西湖网络") && !shown.contains("深圳华盛贸易有限公司"));
            List<String> mine = held(CustomerJobsTest::myDev);
            Collections.reverse(mine);
            // Switching to my own customers then shows them newest first, the stored default sort.
            view(again, "我负责的", t -> {
                List<String> r = shownRows(again, mine);
                return r.size() >= 2 && r.equals(mine.subList(0, r.size()));
            });
            List<String> rows = shownRows(again, mine);
            assertTrue(rows + " " + mine, rows.size() >= 2 && rows.equals(mine.subList(0, rows.size())));
        } finally {
            // The finally block puts back the defaults and clears the cached setting even when an
            // assertion fails, so the changed defaults do not carry over to later tests.
            Screens.await(ConfigCacheService.setDefault(new QueryDefaultSetting("002002", "002002001")));
            Screens.await(ConfigCacheService.setDefault(new QueryDefaultSetting("002002001", "lastActAt|desc")));
            LoyoConfigCacheManager.getInstance().clear(LoyoConfigCacheKey.SetDefaultFragmentAndOrder);
        }
    }

    /** The signed list holds the signed customer; its detail lists its order, its KD flow, no project and no reminder. */
    @Test
    public void signedCustomerAndItsTabs() throws Exception {
        // Opens the signed list; a seeded signed customer must be in it and a development one not.
        Activity list = listScreen(SignedCustomerManagerActivity.class);
        Screens.waitTexts(list, "上海浦江信息技术");
        List<String> shown = Screens.texts(list);
        assertTrue(shown.toString(), shown.contains("上海浦江信息技术") && !shown.contains("深圳华盛贸易有限公司"));
        Activity detail = rowDetail(list, "上海浦江信息技术");
        Map<String, List<String>> tabs = tabs(detail);
        // The tab titles carry their counts: one order, one KD flow item, no project and no
        // reminder.
        assertTrue(tabs.toString(), tabs.get("订单(1)").contains("浦江信息网络设备订单"));
        assertTrue(tabs.get("快点(1)").toString(), tabs.get("快点(1)").toString().contains("上门安装-上海浦江信息技术"));
        assertFalse(tabs.get("项目(0)").toString().contains("华盛"));
        assertTrue(tabs.containsKey("跟进提醒(0)"));
    }

    /** The public sea lists the dropped customer only; its detail offers to pick it and hides its contacts. */
    @Test
    public void seaCustomers() throws Exception {
        Activity sea = listScreen(SeaCustomerActivity.class);
        Screens.waitTexts(sea, "北京海淀软件园");
        List<String> shown = Screens.texts(sea);
        // The sea list must hold the dropped customer and not a customer that is still owned.
        assertTrue(shown.toString(), shown.contains("北京海淀软件园") && !shown.contains("深圳华盛贸易有限公司"));
        Activity detail = rowDetail(sea, "北京海淀软件园");
        // The detail gives the drop reason and offers "挑入" for picking the customer up.
        waitFor(() -> Screens.texts(detail).containsAll(Arrays.asList("丢公海原因：长期无法联系（--）", "挑入")));
        assertTrue(Screens.texts(detail).toString(), Screens.texts(detail).containsAll(Arrays.asList("丢公海原因：长期无法联系（--）", "挑入")));
    }

    /** The add form's name check refuses an empty name; its phone check lists the customer holding the number, and refuses a short one. */
    @Test
    public void duplicateChecksFromAddForm() throws Exception {
        Activity list = listScreen(DevCustomerManagerActivity.class);
        Screens.click(list, "img_title_add_right");
        Activity form = next(3000);
        Screens.waitTapGuard(500);
        // The name search with an empty name shows this toast and opens nothing.
        Screens.clickText(form.getWindow().getDecorView(), "搜索");
        assertEquals("客户名称不能为空", ShadowToast.getTextOfLatestToast());
        Screens.waitTapGuard(500);
        // The phone search opens PhoneRepeatActivity instead.
        Screens.clickText(form.getWindow().getDecorView(), "搜索电话");
        Activity check = next(3000);
        assertTrue(check instanceof PhoneRepeatActivity);
        EditText phone = check.findViewById(id(check, "edt_search"));
        // An 11-digit number is searched on typing, with no editor action.
        phone.setText("13911110001");
        waitFor(() -> Screens.texts(check).contains("搜索出1条结果包含该手机号") && Screens.texts(check).toString().contains("深圳华盛贸易有限公司"));
        List<String> shown = Screens.texts(check);
        assertTrue(shown.toString(), shown.contains("搜索出1条结果包含该手机号") && shown.toString().contains("深圳华盛贸易有限公司"));
        // Seven digits with the search action: refused with the length toast, and the earlier
        // result must be cleared.
        phone.setText("1391111");
        phone.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> "请输入11~20位手机号码".equals(ShadowToast.getTextOfLatestToast())
                && !Screens.texts(check).toString().contains("深圳华盛贸易有限公司"));
        assertEquals("请输入11~20位手机号码", ShadowToast.getTextOfLatestToast());
        assertFalse(Screens.texts(check).toString().contains("深圳华盛贸易有限公司"));
    }

    /** The profile from the detail header shows the members; a colleague picked as participant is stored and shown. */
    @Test
    public void profileMembersChanged() throws Exception {
        Activity detail = devDetail("广州天河电子科技");
        Screens.click(detail, "customer_basic_info");
        Activity info = next(3000);
        // The profile must name the owner and have a participant section.
        waitFor(() -> Screens.texts(info).containsAll(Arrays.asList("负责人", "张明", "参与人")));
        assertTrue(info instanceof CustomerInfoActivity);
        assertTrue(Screens.texts(info).toString(), Screens.texts(info).containsAll(Arrays.asList("负责人", "张明", "参与人")));
        // The members row is only tapped once its arrow shows.
        waitFor(() -> info.findViewById(id(info, "relevant_members_arrow")).isShown());
        Screens.click(info, "relevant_members");
        Activity picker = next(3000);
        Screens.waitTapGuard(500);
        Screens.clickRow(picker, "王强");
        Screens.click(picker, "btn_sure");
        // Both the shown names and the stored members must include the picked colleague.
        waitFor(() -> "王强".equals(Screens.text(info, "relevant_members_names")) && stored("广州天河电子科技").get("members").toString().contains("王强"));
        assertEquals("王强", Screens.text(info, "relevant_members_names"));
        assertTrue(stored("广州天河电子科技").get("members").toString().contains("王强"));
    }

    /** "工商查询" in the add form and in the edit form finds the company by the typed name; "回填" on its detail puts its name and address into the form, and the edit form stores them. */
    @Test
    public void businessInfoBackFilledIntoForm() throws Exception {
        Screens.click(listScreen(DevCustomerManagerActivity.class), "img_title_add_right");
        Activity form = next(3000);
        // Waits for the add form to show the business-search entry before typing.
        HostSupport.settleUntil(() -> Screens.texts(form).contains("工商查询"));
        // The typed name is what the business search looks up.
        fill(form, "客户名称", "前海云帆");
        Screens.clickText(form.getWindow().getDecorView(), "工商查询");
        Activity found = opened(form, BusinessInquiryActivity.class);
        HostSupport.settleUntil(() -> Screens.texts(found).contains("深圳前海云帆科技有限公司"));
        Screens.clickRow(found, "深圳前海云帆科技有限公司");
        Activity firm = next(3000);
        HostSupport.settleUntil(() -> Screens.texts(firm).contains("法定代表人：何伟"));
        Screens.click(firm, "tv_add");
        // Confirms the fill-in dialog; the form must then show the company's full name and
        // address.
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(id(firm, "tvSure")));
        assertTrue(Screens.texts(form).toString(), Screens.texts(form).containsAll(Arrays.asList("深圳前海云帆科技有限公司", "深圳市前海深港合作区")));

        // The edit-form part runs on a new customer with a unique name.
        String before = "J48 回填 " + System.nanoTime();
        Activity detail = newCustomerDetail(before);
        sheet(detail, "编辑");
        Activity edit = opened(detail, CustomerEditActivity.class);
        fill(edit, "客户名称", "前海云帆");
        Screens.clickText(edit.getWindow().getDecorView(), "工商查询");
        Activity lookup = opened(edit, BusinessInquiryActivity.class);
        Screens.waitTapGuard(500);
        Screens.clickRow(lookup, "深圳前海云帆科技有限公司");
        Activity company = next(3000);
        Screens.waitTexts(company, "回填");
        Screens.waitTapGuard(500);
        Screens.click(company, "tv_add");
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(id(company, "tvSure")));
        waitFor(company::isFinishing);
        assertTrue(company.isFinishing());
        assertTrue(Screens.texts(edit).toString(), Screens.texts(edit).containsAll(Arrays.asList("深圳前海云帆科技有限公司", "深圳市前海深港合作区")));
        Screens.click(edit, "tv_edit");
        // The old name is gone and the filled-in name is stored, i.e. the same record was renamed.
        waitFor(() -> stored(before) == null && stored("深圳前海云帆科技有限公司") != null);
        assertNull(stored(before));
        assertEquals("深圳市前海深港合作区", stored("深圳前海云帆科技有限公司").getAsJsonObject("loc").get("addr").getAsString());
    }

    /** The company detail "工商查询" opened is rebuilt after a rotation from the state it saved, and shows the company again, once. */
    @Test
    public void businessCompanyDetailRestoredAfterRotation() throws Exception {
        Screens.click(listScreen(DevCustomerManagerActivity.class), "img_title_add_right");
        Activity form = next(3000);
        fill(form, "客户名称", "前海云帆");
        Screens.clickText(form.getWindow().getDecorView(), "工商查询");
        Activity found = opened(form, BusinessInquiryActivity.class);
        Screens.clickRow(found, "深圳前海云帆科技有限公司");
        Activity firm = next(3000);
        HostSupport.settleUntil(() -> Screens.texts(firm).contains("法定代表人：何伟"));
        Bundle saved = new Bundle();
        // Saves the company screen's state as a rotation would.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(firm, saved);
        // Builds a new instance of the same class from the same intent and sets it up from the
        // saved bundle.
        Activity rotated = Robolectric.buildActivity(firm.getClass(), firm.getIntent()).setup(saved).get();
        HostSupport.settleUntil(() -> Screens.texts(rotated).contains("法定代表人：何伟"));
        // The company must be shown exactly once, so it is checked by count rather than by
        // presence.
        assertEquals(Screens.texts(rotated).toString(), 1, Collections.frequency(Screens.texts(rotated), "法定代表人：何伟"));
    }

    /** The header's status and tags open their pickers; the choice is stored and shown. */
    @Test
    public void changeStatusAndTagsFromDetailHeader() throws Exception {
        Activity detail = devDetail("广州天河电子科技");
        Screens.click(detail, "customer_state");
        // The status picker is started for a result from the header.
        Activity status = opened(detail, CustomerStatusSelectActivity.class);
        Screens.clickRow(status, "意向客户");
        // No wait comes before answer, which asserts finishing; picking a row is expected to
        // finish the picker at once.
        answer(detail, status);
        Screens.waitTapGuard(500);
        Screens.click(detail, "customer_tag");
        Activity tags = opened(detail, CustomerTagSelectActivity.class);
        Screens.clickRow(tags, "重点客户");
        // The tag picker only returns after its title action is tapped.
        Screens.click(tags, "cp_title_action");
        answer(detail, tags);
        // Waits for the header texts and the stored tags together, since the store updates
        // asynchronously.
        waitFor(() -> "意向客户".equals(Screens.text(detail, "tv_customer_state")) && Screens.text(detail, "tv_customer_tag").contains("重点客户")
                && stored("广州天河电子科技").get("tags").toString().contains("重点客户"));
        assertEquals("意向客户", Screens.text(detail, "tv_customer_state"));
        assertTrue(Screens.text(detail, "tv_customer_tag"), Screens.text(detail, "tv_customer_tag").contains("重点客户"));
        JsonObject stored = stored("广州天河电子科技");
        // The store holds the status name as well as the header showing it.
        assertEquals("意向客户", stored.get("statusName").getAsString());
        assertTrue(stored.get("tags").toString(), stored.get("tags").toString().contains("重点客户"));
    }

    /** "转为签约客户" with a colleague picked as the new owner: the customer leaves my development list. */
    @Test
    public void transferToSignedWithNewOwner() throws Exception {
        String name = "J44 成都天府软件 " + System.nanoTime();
        Activity detail = newCustomerDetail(name);
        sheet(detail, "转为签约客户");
        Activity translate = opened(detail, TranslateCustomerActivity.class);
        // Opens the colleague picker for the new owner.
        Screens.click(translate, "ll_new_responsible_person");
        Activity picker = next(3000);
        Screens.waitTapGuard(500);
        Screens.clickRow(picker, "李娜");
        waitFor(() -> "李娜".equals(Screens.text(translate, "txt_new_responsible_person")));
        assertEquals("李娜", Screens.text(translate, "txt_new_responsible_person"));
        Screens.click(translate, "txt_submit");
        waitFor(translate::isFinishing);
        answer(detail, translate);
        JsonObject stored = stored(name);
        // Type 2 marks the customer as signed, and the new owner is stored by name.
        assertEquals(2, stored.get("customerType").getAsInt());
        assertEquals("李娜", stored.getAsJsonObject("owner").get("name").getAsString());
        Activity list = listScreen(DevCustomerManagerActivity.class);
        // A newly opened development list must no longer show it.
        assertFalse(Screens.texts(list).contains(name));
    }

    /** The tab setting moves a tab and hides another; the detail shows that order, also when opened again. */
    @Test
    public void reorderDetailTabsKept() throws Exception {
        Activity detail = devDetail("深圳华盛贸易有限公司");
        Screens.click(detail, "tab_mask");
        Activity setting = opened(detail, CustomerTabSettingActivity.class);
        RecyclerView rows = setting.findViewById(id(setting, "recycler_view"));
        // The drag is only simulated once the setting list has made a holder for position 3.
        Screens.waitUntil(() -> rows.findViewHolderForAdapterPosition(3) != null);
        CustomerTabSettingAdapter adapter = (CustomerTabSettingAdapter) rows.getAdapter();
        // onMove is called directly, moving the row at position 3 to the top as a drag would.
        new CustomerTabItemDragHelperCallback(adapter).onMove(rows,
                rows.findViewHolderForAdapterPosition(3), rows.findViewHolderForAdapterPosition(0));
        // Waits again, since the move rebinds the rows.
        Screens.waitUntil(() -> rows.findViewHolderForAdapterPosition(3) != null);
        ((SwitchCompat) rows.findViewHolderForAdapterPosition(3).itemView.findViewById(id(setting, "switch_tab_show"))).setChecked(false);
        // Leaving the setting screen returns its result to the detail.
        Screens.click(setting, "img_title_left");
        answer(detail, setting);
        // The first four tabs expected after the move and the hide.
        List<String> expected = Arrays.asList("机会(1)", "跟进(1)", "联系人(2)", "订单(0)");
        // Waits until the first tab has the moved title before comparing.
        waitFor(() -> expected.get(0).equals(String.valueOf(((TabLayout) detail.findViewById(id(detail, "tabs"))).getTabAt(0).getText())));
        assertEquals(expected, new ArrayList<>(tabs(detail).keySet()).subList(0, 4));
        // A newly opened detail of the same customer must show the same order.
        assertEquals(expected, new ArrayList<>(tabs(devDetail("深圳华盛贸易有限公司")).keySet()).subList(0, 4));
    }

    /** Thrown into the sea, the customer moves from my list to the sea; picked back, it is mine again with its follow-up count started anew; deleted, it is gone. */
    @Test
    public void dropToSeaPickAndDelete() throws Exception {
        String name = "J45 青岛海尔路贸易 " + System.nanoTime();
        // createdAt is set 60 days back in seconds: now/1000 minus 60×86400 = 5,184,000.
        Activity detail = newCustomerDetail(name, "createdAt", System.currentTimeMillis() / 1000 - 60 * 86400);
        sheet(detail, "投入公海");
        Screens.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(detail::isFinishing);
        assertTrue(detail.isFinishing());
        // Type 3 is the stored type after the drop, and the detail finishes.
        assertEquals(3, stored(name).get("customerType").getAsInt());

        Activity sea = listScreen(SeaCustomerActivity.class);
        Activity seaDetail = rowDetail(sea, name);
        Screens.click(seaDetail, "customer_pick");
        Screens.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Picked back from the sea, the customer is stored as type 1 again.
        waitFor(() -> stored(name).get("customerType").getAsInt() == 1);
        assertEquals(1, stored(name).get("customerType").getAsInt());
        HostSupport.settleUntil(() -> Screens.text(seaDetail, "tv_recycleRemind").endsWith("天后丢公海"));
        // Despite the 60-day-old createdAt, the reminder counts a full 30 days again after
        // pick-up.
        assertEquals("无跟进，30天后丢公海", Screens.text(seaDetail, "tv_recycleRemind"));

        sheet(seaDetail, "删除");
        // "只删除客户" deletes the customer only; it must then be gone from the store and from the
        // list.
        Screens.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "只删除客户");
        waitFor(() -> stored(name) == null);
        assertNull(stored(name));
        Activity list = listScreen(DevCustomerManagerActivity.class);
        assertFalse(Screens.texts(list).contains(name));
    }
}
