package com.mirevik.oa.v2.activityui.order;

import android.content.Intent;
import android.os.Bundle;

import com.mirevik.oa.common.utils.NumberFormatTool;
import com.mirevik.oa.searchrecord.SearchRecordFragment;
import com.mirevik.oa.searchrecord.SearchRecordModel;
import com.mirevik.oa.v2.activityui.order.bean.OrderListItem;
import com.mirevik.oa.v2.activityui.order.common.OrderType;
import com.mirevik.oa.v2.base.BaseSearchActivity;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.order.api.OrderService;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * 搜索订单。"type" 为 OrderType（团队订单按权限查，"module" 为用途）；"jumpNewPage" 为 true 时打开 "class" 指定的详情页（传 "extra_id"），否则以 "data" 返回所选订单
 */
public class OrderSearchOrPickerActivity extends BaseSearchActivity<OrderListItem> {

    private OrderType orderType;
    private String module;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so these values are already in place during the base
        // setup.
        orderType = (OrderType) getIntent().getSerializableExtra("type");
        module = getIntent().getStringExtra("module");
        if (orderType == null) {
            orderType = OrderType.MY_RESPONSE_ORDER;
        }
        searchType = orderType.searchType;
        paginationX.setSearchBeforeFormat("共%d个订单");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initSearchRecordFragment() {
        // Search history exists only in jump mode. In picker mode the record fragment is never
        // created.
        if (jumpNewPage) {
            mRecordFragment = SearchRecordFragment.newInstance(searchType);
        }
    }

    @Override
    public void onSearchRecordClick(SearchRecordModel searchRecordModel) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("extra_id", searchRecordModel.getSearchId());
        startActivity(intent);
    }

    @Override
    public void getData() {
        HashMap<String, Object> params = pageParams("keyWords");
        Observable<PaginationX<OrderListItem>> request;
        // The participant and responsible lists have their own endpoints. Every other type goes to
        // the permission query, which is the only one that takes "module".
        if (orderType == OrderType.MY_PARTICIPANT_ORDER) {
            request = OrderService.getOrderMyParticipantList(params);
        } else if (orderType == OrderType.MY_RESPONSE_ORDER) {
            request = OrderService.getOrderMyList(params);
        } else {
            if (module != null) {
                params.put("module", module);
            }
            request = OrderService.getPermissionOrders(params);
        }
        load(request);
    }

    @Override
    public void onBindData(CommonSearchAdapter.SearchViewHolder holder, OrderListItem item, int position) {
        holder.title.setText(item.title);
        holder.content.setText("客户：" + (item.customerName == null ? "" : item.customerName));
        // A null amount shows "--" so that it is distinguishable from a real 0.
        holder.time.setText("成交金额：¥" + (item.dealMoney == null ? "--" : NumberFormatTool.format(item.dealMoney)));
    }

    @Override
    public void onListItemClick(int position) {
        OrderListItem item = paginationX.getRecords().get(position);
        if (jumpNewPage) {
            // Only jump mode adds the choice to search history.
            insert(new SearchRecordModel(item.id, item.title, searchType));
            Intent intent = new Intent(this, cls);
            intent.putExtra("extra_id", item.id);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("data", item);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
