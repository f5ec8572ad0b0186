package com.mirevik.oa.v2.support;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mirevik.oa.v2.AppTest;
import com.mirevik.oa.v2.Screens;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;
import com.mirevik.oa.v2.customermanagement.activity.CustomerDetailActivity;
import com.mirevik.oa.v2.customermanagement.activity.DevCustomerManagerActivity;
import com.mirevik.oa.v2.customermanagement.activity.SeaCustomerActivity;
import com.mirevik.oa.v2.customermanagement.activity.SignedCustomerManagerActivity;
import com.mirevik.stub.host.HostSupport;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** J34–J52: customers and contacts, from the apps tab's customer lists. */
public class CustomerJobsTest extends AppTest {

    @Before
    public void enter() throws Exception {
        Screens.newProcess();
        signIn(ADMIN, PASSWORD);
    }

    /** The detail of the customer in the list's row: each tab's title and what it lists. */
    private static Map<String, List<String>> tabs(Activity detail) throws Exception {
        TabLayout tabLayout = detail.findViewById(id(detail, "tabs"));
        ViewPager pager = detail.findViewById(id(detail, "viewpager"));
        Map<String, List<String>> out = new LinkedHashMap<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).select();
            HostSupport.settle(800);
            Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            View v = f.getView();
            out.put(String.valueOf(tabLayout.getTabAt(i).getText()), v == null ? null : Screens.texts(v));
        }
        return out;
    }

    /** The detail of a customer opened from its row in the development list. */
    private static Activity devDetail(String name) throws Exception {
        Activity list = start(DevCustomerManagerActivity.class);
        HostSupport.settle(1500);
        Screens.clickRow(list, name);
        Activity detail = next(3000);
        HostSupport.settle(2000);
        return detail;
    }

    /** J39: each tab of the detail lists only this customer's records, as many as its title counts. */
    @Test
    public void detailTabsListOnlyThisCustomersRecords() throws Exception {
        Map<String, List<String>> tabs = tabs(devDetail("深圳华盛贸易有限公司"));
        List<String> followUps = tabs.get("跟进(1)");
        assertTrue(tabs.keySet().toString(), followUps != null && followUps.contains("跟进对象: [开发]深圳华盛贸易有限公司"));
        assertFalse(followUps.toString(), followUps.toString().contains("郑凯") || followUps.toString().contains("[线索]"));
        assertTrue(tabs.get("联系人(2)").containsAll(Arrays.asList("刘洋", "孙丽")));
        assertTrue(tabs.get("机会(1)").contains("华盛路由器采购"));
        assertFalse(tabs.get("任务(0)").toString(), tabs.get("任务(0)").toString().contains("华盛"));
        assertTrue(tabs.get("项目(1)").contains("华盛网络改造项目"));
        assertFalse(tabs.get("快点(0)").toString().contains("浦江"));
    }

    /** Types the text into the edit field of the form's shown cell for the field labelled so. */
    private static void fill(Activity form, String label, String text) {
        List<EditText> edits = new ArrayList<>();
        collectEdits(form.getWindow().getDecorView(), label, false, edits);
        if (edits.isEmpty()) throw new AssertionError("no cell " + label + " in " + Screens.texts(form));
        edits.get(0).setText(text);
        // the finger moves on to the next field: the cell keeps what was typed
        edits.get(0).getOnFocusChangeListener().onFocusChange(edits.get(0), false);
    }

    private static void collectEdits(View v, String label, boolean inCell, List<EditText> out) {
        if (v instanceof DynamicPropertyCell) {
            PropertyModel meta = ((DynamicPropertyCell<?>) v).getMetaProperty();
            inCell = meta != null && label.equals(meta.label);
        }
        if (inCell && v instanceof EditText && v.isShown()) out.add((EditText) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectEdits(((ViewGroup) v).getChildAt(i), label, inCell, out);
    }

    /** The stored customer of this name (with its contacts), or null. */
    private static JsonObject stored(String name) throws Exception {
        for (JsonElement e : StandIn.data("api/v2/customer/web/team/lite?pageSize=100").getAsJsonObject().getAsJsonArray("records")) {
            if (name.equals(e.getAsJsonObject().get("name").getAsString())) return e.getAsJsonObject();
        }
        for (JsonElement e : StandIn.data("api/v2/customer/web/signed/team/lite?pageSize=100").getAsJsonObject().getAsJsonArray("records")) {
            if (name.equals(e.getAsJsonObject().get("name").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /** J37: the list's add button opens the form; an empty name is refused with the code's message; a filled one is stored with its contact and opens its detail. */
    @Test
    public void addCustomerWithContactFromList() throws Exception {
        Activity list = start(DevCustomerManagerActivity.class);
        HostSupport.settle(1500);
        Screens.click(list, "img_title_add_right");
        Activity form = next(3000);
        HostSupport.settle(2000);
        Screens.click(form, "tv_edit");
        assertEquals("请填写客户名称!", ShadowToast.getTextOfLatestToast());
        assertNull(nextIntent());

        String name = "J37 苏州园区制造 " + System.nanoTime();
        fill(form, "客户名称", name);
        fill(form, "联系人", "钱伟");
        fill(form, "手机", "13955550001");
        HostSupport.settle(1000);
        Screens.click(form, "tv_edit");
        Activity detail = next(3000);
        HostSupport.settle(2000);
        assertTrue(detail instanceof CustomerDetailActivity);
        List<String> shown = Screens.texts(detail);
        assertTrue(shown.toString(), shown.contains(name) && shown.contains("联系人(1)") && shown.contains("钱伟"));
        JsonObject customer = stored(name);
        assertEquals(1, customer.get("customerType").getAsInt());
        assertEquals("钱伟", customer.getAsJsonArray("contacts").get(0).getAsJsonObject().get("name").getAsString());
        HostSupport.settle(500);
        assertTrue(Screens.texts(list).contains(name));
    }
}
