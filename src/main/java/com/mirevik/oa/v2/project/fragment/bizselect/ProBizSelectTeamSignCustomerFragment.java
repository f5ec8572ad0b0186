/*
 * Loads pages of signed customers across the team, most recent follow-up first, for selection.
 * getData sends page, sort and keyword values through ProjectService.getBizTeamSignCustomer and
 * passes the page to the inherited success or the error to fail. bindData shows the name, status,
 * owner and follow-up time.
 */
package com.mirevik.oa.v2.project.fragment.bizselect;

import android.view.View;

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.project.api.ProjectService;
import com.mirevik.oa.v2.project.model.ProBizSignCustomerItemModel;

/**
 * 选择我的商机_团队内已签约客户
 */
public class ProBizSelectTeamSignCustomerFragment extends ProBaseBizSelectFragment<ProBizSignCustomerItemModel> {


    @Override
    public void getData(PaginationX<ProBizSignCustomerItemModel> paginationX, String keywords, int pageIndex) {
        map.put("pageIndex", pageIndex);
        map.put("pageSize", paginationX.getPageSize());
        map.put("field", "lastActAt");
        map.put("orderBy", "desc");
        map.put("keyWords", keywords);
        // The request follows the fragment's lifecycle and also ends once cancel emits, so no page
        // is delivered after cancellation.
        ProjectService.getBizTeamSignCustomer(map).compose(bindToLifecycle()).takeUntil(cancel).subscribe(new DefaultLoyoSubscriber<PaginationX<ProBizSignCustomerItemModel>>() {
            @Override
            public void onNext(PaginationX<ProBizSignCustomerItemModel> proBizSignCustomerItemModelPaginationX) {
                success(proBizSignCustomerItemModelPaginationX);
            }

            @Override
            public void onError(Throwable e) {
                fail(e);
            }
        });
    }

    @Override
    public void bindData(SelectViewHolder holder, final ProBizSignCustomerItemModel item) {
        holder.title.setText(item.name);
        holder.status.setText(item.statusName);
        // The owner fills sub1, which pushes the follow-up time to sub2, and sub2 is made visible.
        holder.sub1.setText("负责人：" + item.ownerName);
        holder.sub2.setText("跟进时间：" + DateTool.getDateTimeFriendly(item.lastActAt));
        holder.sub2.setVisibility(View.VISIBLE);
    }
}
