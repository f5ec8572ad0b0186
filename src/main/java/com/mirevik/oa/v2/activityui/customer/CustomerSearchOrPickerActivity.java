package com.mirevik.oa.v2.activityui.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.xrecyclerview.LoyoRecyclerView;
import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.searchrecord.SearchRecordModel;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.customer.event.MyCustomerRushEvent;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.base.BaseSearchActivity;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.customermanagement.activity.CustomerDetailActivity;
import com.mirevik.oa.v2.customermanagement.api.CustomerService;

import java.util.HashMap;

/**
 * 搜索或选择有权限的客户。extras："MODULE" 业务模块（按模块的客户权限查询），"loadData" 打开即列出客户，
 * "canBeEmpty" 可以"不选择客户"（返回 RESULT_OK 且没有数据），"type" 9 为快点事件选客户（选中后发 eventCode 8 的
 * MyCustomerRushEvent），"jumpNewPage"+"class" 选中后打开该页面（extra CustomerDetailActivity.KEY_ID 为客户 id）；
 * 其它情况选中的客户作为 extra "data" 返回。
 */
public class CustomerSearchOrPickerActivity extends BaseSearchActivity<Customer> {

    /**
     * 快点事件选择客户
     */
    public static final int TYPE_KD_EVENT = 9;

    private String module;
    private int type;
    private boolean loadData;
    private boolean canBeEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras and search settings are assigned before super.onCreate so they are already set
        // while the base class sets up. With no intent every option keeps its default: no module,
        // type 0, no initial load and no empty choice.
        Intent intent = getIntent();
        if (intent != null) {
            module = intent.getStringExtra("MODULE");
            type = intent.getIntExtra("type", 0);
            loadData = intent.getBooleanExtra("loadData", false);
            canBeEmpty = intent.getBooleanExtra("canBeEmpty", false);
        }
        searchType = SearchRecordModel.Type.DEV_CUSTOMER_RESPONSE;
        paginationX.setSearchBeforeFormat("共%d个客户");
        super.onCreate(savedInstanceState);
        // The header row finishes with RESULT_OK and no data intent, so callers must read a
        // missing "data" extra as "no customer".
        if (canBeEmpty) {
            View header = LayoutInflater.from(this).inflate(R.layout.item_common_search, null, false);
            ((TextView) header.findViewById(R.id.common_search_title)).setText("不选择客户");
            header.findViewById(R.id.common_search_content).setVisibility(View.GONE);
            header.findViewById(R.id.common_search_time).setVisibility(View.GONE);
            header.findViewById(R.id.common_search_ack).setVisibility(View.GONE);
            header.setOnClickListener(v -> {
                setResult(RESULT_OK);
                finish();
            });
            ((LoyoRecyclerView) findViewById(R.id.search_list)).addHeaderView(header);
        }
        // Lists customers at once instead of waiting for a keyword.
        if (loadData) {
            ll_loading.setStatus(LoadingLayout.Loading);
            getData();
        }
    }

    @Override
    protected void initSearchRecordFragment() {
    }

    @Override
    public void onSearchRecordClick(SearchRecordModel searchRecordModel) {
        // Acts only in jump mode; otherwise tapping a record does nothing. The record's search id
        // is passed as the customer id.
        if (jumpNewPage && cls != null) {
            Intent intent = new Intent(this, cls);
            intent.putExtra("dynamic_add_action", 112);
            intent.putExtra(CustomerDetailActivity.KEY_ID, searchRecordModel.getSearchId());
            startActivity(intent);
        }
    }

    @Override
    public void getData() {
        HashMap<String, Object> params = pageParams("keyWords");
        // Without MODULE no module filter is sent.
        if (module != null) params.put("module", module);
        load(CustomerService.getMyPermissionCustomers(params));
    }

    @Override
    public void onBindData(CommonSearchAdapter.SearchViewHolder holder, Customer customer, int position) {
        holder.title.setText(customer.name);
        holder.content.setText("标签：" + customer.displayTagString());
        holder.time.setText("跟进时间：" + (customer.lastActAt == 0 ? "--" : DateTool.getDateTimeFriendly(customer.lastActAt)));
        holder.ack.setVisibility(View.GONE);
    }

    @Override
    public void onListItemClick(int position) {
        Customer customer = paginationX.getRecords().get(position);
        // Order matters: jump mode wins over the quick-event type, and only the remaining case
        // returns a result.
        if (jumpNewPage && cls != null) {
            Intent intent = new Intent(this, cls);
            intent.putExtra("dynamic_add_action", 112);
            intent.putExtra(CustomerDetailActivity.KEY_ID, customer.getId());
            intent.putExtra("is_need_search_record", false);
            intent.putExtra("IS_set_Search_hint", false);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
            return;
        }
        // A quick-event pick posts eventCode 8 with the customer id as session and finishes
        // without setResult, so a caller waiting for a result gets RESULT_CANCELED.
        if (type == TYPE_KD_EVENT) {
            MyCustomerRushEvent event = new MyCustomerRushEvent(customer);
            event.eventCode = 8;
            event.session = customer.getId();
            AppBus.getInstance().post(event);
            finish();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("data", customer);
        setResult(RESULT_OK, intent);
        finish();
    }
}
