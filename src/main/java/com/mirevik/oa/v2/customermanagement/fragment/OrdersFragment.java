package com.mirevik.oa.v2.customermanagement.fragment;

import android.content.Intent;

import com.mirevik.library.view.xrecyclerview.XPagination;
import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.activityui.order.OrderDetailActivity;
import com.mirevik.oa.v2.activityui.order.adapter.MyOrderAdapter;
import com.mirevik.oa.v2.activityui.order.bean.OrderListItem;
import com.mirevik.oa.v2.customermanagement.api.CustomerService;
import com.mirevik.oa.v2.order.activity.OrderAddOrEditActivity;
import com.mirevik.oa.v2.permission.PermissionManager;

import java.util.HashMap;

import io.reactivex.Observable;

/**
 * 客户详情--订单
 */
public class OrdersFragment extends CustomerRecordListFragment<OrderListItem> {

    public OrdersFragment(Customer customer, Integer index, OnTotalCountChangeListener listener, String title) {
        super(customer, index, listener, title);
    }

    @Override
    protected Observable<XPagination<OrderListItem>> request(HashMap<String, Object> params) {
        // customerId is removed so it goes only as its own argument and not in the map as well.
        // This changes the map that was passed in.
        return toXPagination(CustomerService.getCutomerOrder((String) params.remove("customerId"), params));
    }

    @Override
    protected int countOf(Customer customer) {
        // The total count comes from the customer's counter and is 0 when there is no counter.
        return customer.counter == null ? 0 : customer.counter.getOrderNum();
    }

    @Override
    protected void bind(RecordHolder holder, OrderListItem item) {
        holder.title.setText(item.title);
        holder.status.setText(MyOrderAdapter.statusName(item.status));
        // A null amount or a null director shows "--".
        holder.content.setText("成交金额：" + (item.dealMoney == null ? "--" : String.valueOf(item.dealMoney))
                + "  负责人：" + (item.directorName == null ? "--" : item.directorName));
        holder.time.setText("创建时间：" + DateTool.getDateTimeFriendly(item.createdAt));
    }

    @Override
    protected void onItemClick(OrderListItem item) {
        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
        intent.putExtra("extra_id", item.id);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
    }

    @Override
    protected boolean canAdd() {
        // Adding is allowed only with permission "0216".
        return PermissionManager.getInstance().hasPermission("0216");
    }

    @Override
    protected String addText() {
        return "新建订单";
    }

    @Override
    protected void onAdd() {
        // Opens the order form with type 0 and no customer prefilled.
        OrderAddOrEditActivity.builder().setType(0).start(getActivity());
    }
}
