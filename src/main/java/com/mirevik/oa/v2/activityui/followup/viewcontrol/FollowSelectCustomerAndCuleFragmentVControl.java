package com.mirevik.oa.v2.activityui.followup.viewcontrol;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.activityui.clue.model.ClueListItem;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.activityui.order.bean.OrderListItem;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.common.BaseView;

/**
 * 选择跟进对象（客户、线索、订单）的列表界面
 */
public interface FollowSelectCustomerAndCuleFragmentVControl extends BaseView {

    /**
     * There is one bind method per kind of follow-up target, and each gets one page of that list.
     */
    void bindCustomerData(PaginationX<Customer> customerPaginationX);

    void bindClueData(PaginationX<ClueListItem> clueListItemPaginationX);

    void bindOrderData(PaginationX<OrderListItem> orderPaginationX);

    /**
     * 请求完成（成功或失败）
     */
    void getDataComplete();

    /**
     * Lets callers set the loading state of this list screen.
     */
    LoadingLayout getLoadingLayout();
}
