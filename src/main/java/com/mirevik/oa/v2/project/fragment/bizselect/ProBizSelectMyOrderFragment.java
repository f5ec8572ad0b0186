/*
 * Loads pages of orders the user is responsible for, newest first, for selection. getData sends
 * page, sort and keyword values through ProjectService.getBizMyOrder and hands each page to the
 * inherited success, or the error to fail. bindData fills in the title, status, deal amount,
 * product and creation time.
 */
package com.mirevik.oa.v2.project.fragment.bizselect;

import android.view.View;

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.project.api.ProjectService;
import com.mirevik.oa.v2.project.model.ProBizOrderItemModel;

/**
 * 选择我的商机_我负责的订单
 */
public class ProBizSelectMyOrderFragment extends ProBaseBizSelectFragment<ProBizOrderItemModel> {


    @Override
    public void getData(PaginationX<ProBizOrderItemModel> paginationX, String keywords, int pageIndex) {
        map.put("pageIndex", pageIndex);
        map.put("pageSize", paginationX.getPageSize());
        // Orders sort on createdAt rather than lastActAt, descending, so the newest order comes
        // first.
        map.put("field", "createdAt");
        map.put("orderBy", "desc");
        map.put("keyWords", keywords);
        ProjectService.getBizMyOrder(map).compose(bindToLifecycle()).takeUntil(cancel).subscribe(new DefaultLoyoSubscriber<PaginationX<ProBizOrderItemModel>>() {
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
        // A deal money of -1 leaves the amount blank after the label; any other value is appended
        // after the ¥ sign.
        if (item.getDealMoney() == -1) {
            holder.sub1.setText("成交金额：");
        } else {
            holder.sub1.setText("成交金额：¥" + item.getDealMoney());
        }
            holder.status.setText(item.getStatus().getFilterName());
            holder.sub2.setText("购买产品：" + item.getProName());
        holder.sub2.setVisibility(View.VISIBLE);

        // sub2 and sub3 are both made visible, giving this row a product line and a creation-time
        // line below the amount.
        holder.sub3.setText("创建时间：" + DateTool.getDateTimeFriendly(item.getCreatedAt()));
        holder.sub3.setVisibility(View.VISIBLE);
    }
}
