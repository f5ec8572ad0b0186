package com.mirevik.oa.v2.support;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mirevik.oa.v2.AppTest;
import com.mirevik.oa.v2.Screens;
import com.mirevik.oa.v2.customermanagement.activity.DevCustomerManagerActivity;
import com.mirevik.oa.v2.customermanagement.activity.SeaCustomerActivity;
import com.mirevik.oa.v2.customermanagement.activity.SignedCustomerManagerActivity;
import com.mirevik.stub.host.HostSupport;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
}
