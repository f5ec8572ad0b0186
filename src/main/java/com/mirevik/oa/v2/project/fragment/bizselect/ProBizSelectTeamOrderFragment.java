/*
 * Loads pages of the team's orders, newest first, for selection. getData sends page, sort and
 * keyword values through ProjectService.getBizTeamOrder and passes the page to the inherited
 * success or the error to fail. bindData shows the title, status, director, deal amount, product
 * and creation time.
 */
package com.mirevik.oa.v2.project.fragment.bizselect;

import android.view.View;

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.project.api.ProjectService;
import com.mirevik.oa.v2.project.model.ProBizOrderItemModel;

/**
 * 选择我的商机_团队的订单
 */
public class ProBizSelectTeamOrderFragment extends ProBaseBizSelectFragment<ProBizOrderItemModel> {


    @Override
    public void getData(PaginationX<ProBizOrderItemModel> paginationX, String keywords, int pageIndex) {
        map.put("pageIndex", pageIndex);
        map.put("pageSize", paginationX.getPageSize());
        // Orders sort on createdAt descending, so the newest order comes first.
        map.put("field", "createdAt");
        map.put("orderBy", "desc");
        map.put("keyWords", keywords);
        ProjectService.getBizTeamOrder(map).compose(bindToLifecycle()).takeUntil(cancel).subscribe(new DefaultLoyoSubscriber<PaginationX<ProBizOrderItemModel>>() {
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
        holder.status.setText
                (item.getStatus().getFilterName());
            // In team rows sub1 holds the director, so the deal amount moves to sub2, which is
            // made visible before its text is chosen.
            holder.sub1.setText("负责人：" + item.getDirectorName());
        holder.sub2.setVisibility(View.VISIBLE);

        // A deal money of -1 prints the label with no amount; any other value is appended after
        // the ¥ sign.
        if (item.getDealMoney() == -1) {
            holder.sub2.setText("成交金额：");
        } else {
            holder.sub2.setText("成交金额：¥" + item.getDealMoney());
        }
            holder.sub3.setText("购买产品：" + item.getProName());
        holder.sub3.setVisibility(View.VISIBLE);

        holder.sub4.setText("创建时间：" + DateTool.getDateTimeFriendly(item.getCreatedAt()));
        holder.sub4.setVisibility(View.VISIBLE);
    }
}
