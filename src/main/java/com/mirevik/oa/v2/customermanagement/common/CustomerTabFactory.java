/*
 * Creates the child fragments shown as tabs for a customer and saves each customer type's tab
 * order. getCustomerTabByType loads the saved order, padded with any missing default tabs, and
 * getTabList then turns each visible entry into a fragment. getTabList reuses a fragment from a
 * static map of weak references, keyed by fragment class name and customer id. Orders are stored
 * as JSON through SharedUtil, with a Gson that writes each CustomerTabType as its int code.
 */
package com.mirevik.oa.v2.customermanagement.common;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.customermanagement.fragment.CustomerChildFragment;
import com.mirevik.oa.v2.customermanagement.model.CustomerTabSettingModel;
import com.mirevik.oa.v2.tool.SharedUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 客户tab工厂 产生 存储(缓存 静态变量) 显示(保存排序)
 */

public class CustomerTabFactory {
    //维护子Fragment引用
    private static HashMap<String, WeakReference<CustomerChildFragment>> fragmentCache = new HashMap<>();
    /**
     * Volatile so the double-checked locking cannot expose a partly constructed instance to
     * another thread.
     */
    private static volatile CustomerTabFactory instance;

    public static CustomerTabFactory getInstance() {
        if (instance == null) {
            synchronized (CustomerTabFactory.class) {
                if (instance == null)
                    instance = new CustomerTabFactory();
            }
        }
        return instance;
    }

    /**
     * 获取指定类型的客户tab
     */
    public ArrayList<CustomerChildFragment> getCustomerTabByType(int customerType, boolean refresh, Customer customer, CustomerChildFragment.OnTotalCountChangeListener onTotalCountChangeListener) {
        // The cache is static and shared by all customers, so a refresh drops every customer's
        // cached fragments.
        if (refresh) { //进行刷新的时候要清空缓存池
            fragmentCache.clear();
        }

        ArrayList<CustomerTabSettingModel> tabOrder = getCustomerOrder(customerType);
        ArrayList<CustomerChildFragment> childTabs = getTabList(refresh, customer, tabOrder, onTotalCountChangeListener);
        if (childTabs == null) {
            return new ArrayList<>();
        }
        return childTabs;
    }

    public ArrayList<CustomerTabSettingModel> getCustomerOrder(int customerType) {
        // There is one key per customer type, e.g. type 2 reads customerTabOrder_2; a missing or
        // empty value leaves tabOrder null.
        String tabOrderStr = SharedUtil.get(MainApp.getMainApp(), "customerTabOrder_" + customerType);
        ArrayList<CustomerTabSettingModel> tabOrder = null;
        if (!TextUtils.isEmpty(tabOrderStr)) {
            tabOrder = getGson().fromJson(tabOrderStr, new TypeToken<ArrayList<CustomerTabSettingModel>>() {
            }.getType());
        }

        if (tabOrder == null) {
            //如果本地从未存过,则返回此最新值
            return getAllTab();
        }
        //保存的排序中缺少的tab，补齐到末尾
        for (CustomerTabSettingModel tab : getAllTab()) {
            // Tabs match by fragment class name, so a saved [Contacts, FollowUp] becomes
            // [Contacts, FollowUp, Visits, Opportunities, …, FollowRmind], with the saved entries
            // and their hidden flags kept first.
            boolean isExist = false;
            for (CustomerTabSettingModel tab2 : tabOrder) {
                if (TextUtils.equals(tab.customerTabType.getFragment().getName(), tab2.customerTabType.getFragment().getName())) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                tabOrder.add(tab);
            }
        }
        return tabOrder;
    }

    /**
     * Builds a new list on each call, in default order; it serves as the fallback order and as the
     * source of appended tabs.
     */
    private ArrayList<CustomerTabSettingModel> getAllTab() {
        ArrayList<CustomerTabSettingModel> listAll = new ArrayList<>();
        listAll.add(CustomerTabSettingModel.getInstance(CustomerTabType.FollowUp));
        listAll.add(CustomerTabSettingModel.getInstance(CustomerTabType.Contacts));
        listAll.add(CustomerTabSettingModel.getInstance(CustomerTabType.Visits));
        listAll.add(CustomerTabSettingModel.getInstance(CustomerTabType.Opportunities));
        listAll.add(CustomerTabSettingModel.getInstance(CustomerTabType.Orders));
        listAll.add(CustomerTabSettingModel.getInstance(CustomerTabType.Tasks));
        listAll.add(CustomerTabSettingModel.getInstance(CustomerTabType.WorkFlows));
        listAll.add(CustomerTabSettingModel.getInstance(CustomerTabType.Attachments));
        listAll.add(CustomerTabSettingModel.getInstance(CustomerTabType.KD));
        listAll.add(CustomerTabSettingModel.getInstance(CustomerTabType.Project));
        listAll.add(CustomerTabSettingModel.getInstance(CustomerTabType.FollowRmind));
        return listAll;
    }

    /**
     * Saves hidden entries too, under the key getCustomerOrder reads, so getTabList later skips
     * them.
     */
    public void setCustomerOrder(int customerType, ArrayList<CustomerTabSettingModel> order) {
        SharedUtil.put(MainApp.getMainApp(), "customerTabOrder_" + customerType, getGson().toJson(order));
    }

    /**
     * 根据指定显示列表获得tab对象
     */
    public ArrayList<CustomerChildFragment> getTabList(boolean isRefresh, Customer customer, ArrayList<CustomerTabSettingModel> tabOrder, CustomerChildFragment.OnTotalCountChangeListener onTotalCountChangeListener) {
        ArrayList<CustomerChildFragment> tabs = new ArrayList<>();
        // Index among visible tabs only: with FollowUp hidden, Contacts gets 0 and Visits gets 1.
        int rIndex = 0;
        for (int i = 0; i < tabOrder.size(); i++) {
            CustomerTabSettingModel tabSettingModel = tabOrder.get(i);
            if (tabSettingModel.hidden) {//如果隐藏,就不加入显示列表
                continue;
            }

            CustomerChildFragment fragment = null;
            try {
                String cacheId = getCacheId(tabSettingModel.customerTabType, customer);
                WeakReference<CustomerChildFragment> reference = fragmentCache.get(cacheId);
                if (reference != null) {
                    fragment = reference.get();
                }
                // A refresh always builds a new fragment; otherwise the cached one is reused while
                // its weak reference is still uncleared.
                if (isRefresh || fragment == null) { //当前请求明确要求刷新或者缓存中不存在
                    // Each fragment class needs a public (Customer, Integer,
                    // OnTotalCountChangeListener, String) constructor; rIndex is boxed, and the
                    // tab's display name is passed last.
                    fragment = tabSettingModel.customerTabType.getFragment().getConstructor(Customer.class, Integer.class, CustomerChildFragment.OnTotalCountChangeListener.class, String.class).newInstance(customer, rIndex, onTotalCountChangeListener, tabSettingModel.customerTabType.getName());
                    fragmentCache.remove(reference);
                    WeakReference<CustomerChildFragment> ref = new WeakReference<>(fragment);
                    // put replaces any earlier entry, so each tab type and customer pair keeps one
                    // reference.
                    fragmentCache.put(cacheId, ref);
                }
                tabs.add(fragment);
                // Advanced only after a successful add, so a tab whose construction throws is
                // skipped without leaving a gap in the indices.
                rIndex++;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return tabs;
    }

    /**
     * 获取已经缓存的fragment
     *
     * @param customerTabType 标题类型
     * @param customer        客户实体
     */
    public Fragment getFragment(CustomerTabType customerTabType, Customer customer) {
        // Null when the fragment was never built, was garbage collected, or was dropped by a
        // refresh.
        String cacheId = getCacheId(customerTabType, customer);
        WeakReference<CustomerChildFragment> reference = fragmentCache.get(cacheId);
        if (reference != null) {
            return reference.get();
        }
        return null;
    }

    private String getCacheId(CustomerTabType customerTabType, Customer customer) {
        // e.g. com.mirevik.oa.v2.customermanagement.fragment.ContactsFragment_42 for customer id
        // 42; the customer must be non-null.
        return customerTabType.getFragment().getName() + "_" + customer.id;
    }

    private Gson gson = null;

    private Gson getGson() {
        // Built lazily once; the registered adapter makes CustomerTabType round-trip as its int
        // code, not its constant name.
        if (gson == null) {
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(CustomerTabType.class, new CustomerTabType.EnumSerializer());
            gson = builder.create();
        }
        return gson;
    }
}
