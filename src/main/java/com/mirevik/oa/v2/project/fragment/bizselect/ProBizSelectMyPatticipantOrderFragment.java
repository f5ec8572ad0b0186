/*
 * Loads pages of orders the user takes part in, newest first, for selection. getData sends page,
 * sort and keyword values through ProjectService.getBizMyParticipantOrder and passes the page to
 * the inherited success or the error to fail. bindData shows each order's title, status, customer,
 * product, director and creation time.
 */
package com.mirevik.oa.v2.project.fragment.bizselect;

import android.view.View;

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.project.api.ProjectService;
import com.mirevik.oa.v2.project.model.ProBizOrderItemModel;

/**
 * 选择我的商机_我参与的订单
 */
public class ProBizSelectMyPatticipantOrderFragment extends ProBaseBizSelectFragment<ProBizOrderItemModel> {


    @Override
    public void getData(PaginationX<ProBizOrderItemModel> paginationX, String keywords, int pageIndex) {
        map.put("pageIndex", pageIndex);
        map.put("pageSize", paginationX.getPageSize());
        map.put("field", "createdAt");
        map.put("orderBy", "desc");
        map.put("keyWords", keywords);
        // The request follows the fragment's lifecycle and stops early once cancel emits.
        ProjectService.getBizMyParticipantOrder(map).compose(bindToLifecycle()).takeUntil(cancel).subscribe(new DefaultLoyoSubscriber<PaginationX<ProBizOrderItemModel>>() {
            @Override
            public void onNext(PaginationX<ProBizOrderItemModel> proBizOrderItemModelPaginationX) {
                success(proBizOrderItemModelPaginationX);
            }

            @Override
            public void onError(Throwable e) {
                fail(e);
            }
        });
    }

    @Override
    public void bindData(SelectViewHolder holder, final ProBizOrderItemModel item) {
            holder.title.setText(item.getTitle());
            // Unlike the owned-order list, sub1 shows the linked customer, and no deal amount is
            // written.
            holder.sub1.setText("关联客户：" + item.getCustomerName());
            holder.status.setText(item.getStatus().getFilterName());
            holder.sub2.setText("购买产品：" + item.getProName());
        holder.sub2.setVisibility(View.VISIBLE);

            // sub2, sub3 and sub4 are each made visible after their text is set, giving this row
            // four subtitle lines.
            holder.sub3.setText("负责人：" + item.getDirectorName());
        holder.sub3.setVisibility(View.VISIBLE);

        holder.sub4.setText("创建时间：" + DateTool.getDateTimeFriendly(item.getCreatedAt()));
        holder.sub4.setVisibility(View.VISIBLE);
    }
}
