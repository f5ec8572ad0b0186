package com.mirevik.oa.v2.activityui.order.fragment;

import android.content.Intent;
import android.widget.ListAdapter;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.followup.fragment.SelectRecordFragment;
import com.mirevik.oa.v2.activityui.followup.persenter.SelectCustomerAndCuleAndOderFragmentPCersener;
import com.mirevik.oa.v2.activityui.order.OrderSearchOrPickerActivity;
import com.mirevik.oa.v2.activityui.order.adapter.MyOrderAdapter;
import com.mirevik.oa.v2.activityui.order.bean.OrderListItem;
import com.mirevik.oa.v2.activityui.order.common.OrderType;
import com.mirevik.oa.v2.activityui.order.event.OrderSelectFinish;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.common.event.AppBus;

/**
 * 选择关联订单（快点发起流程）：选中后发出 OrderSelectFinish 并关闭所在页面
 */
public class SelectOrderFragment extends SelectRecordFragment<OrderListItem> {

    private MyOrderAdapter adapter;

    @Override
    protected int layoutId() {
        return R.layout.fragment_select_order;
    }

    @Override
    protected SelectCustomerAndCuleAndOderFragmentPCersener createPresenter() {
        return new SelectCustomerAndCuleAndOderFragmentPCersener(this, SelectCustomerAndCuleAndOderFragmentPCersener.SELECT_ORDER, "event");
    }

    @Override
    protected String countFormat() {
        return "共%d个订单";
    }

    @Override
    protected ListAdapter createAdapter() {
        adapter = new MyOrderAdapter(mActivity);
        return adapter;
    }

    @Override
    protected void onItemClick(int position) {
        // 前两行是列表头
        if (position < 2) {
            return;
        }
        // Subtract the two header rows to get the adapter index, so position 2 is the first order.
        onPicked(adapter.getItemData(position - 2));
    }

    @Override
    protected Intent searchIntent() {
        Intent intent = new Intent(getActivity(), OrderSearchOrPickerActivity.class);
        // Search always covers team orders; "module" matches the "event" module given to the
        // presenter in createPresenter.
        intent.putExtra("type", OrderType.TEAM_ORDER);
        intent.putExtra("jumpNewPage", false);
        intent.putExtra("module", "event");
        return intent;
    }

    @Override
    protected void onPicked(OrderListItem item) {
        OrderSelectFinish event = new OrderSelectFinish();
        event.data = item;
        // Posted before the host activity finishes, so the item reaches OrderSelectFinish
        // listeners even though this page closes.
        AppBus.getInstance().post(event);
        getActivity().finish();
    }

    @Override
    protected void pullDown() {
        pCersener.pullDownOrder();
    }

    @Override
    protected void pullUp() {
        pCersener.pullUpOrder();
    }

    @Override
    public void bindOrderData(PaginationX<OrderListItem> orderPaginationX) {
        mPaginationX.loadRecords(orderPaginationX);
        // The adapter shows mPaginationX's records, so the new page must be loaded into it before
        // setData.
        adapter.setData(mPaginationX.getRecords());
    }
}
