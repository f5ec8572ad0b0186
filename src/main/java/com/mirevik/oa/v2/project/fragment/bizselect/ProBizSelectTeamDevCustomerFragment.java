/*
 * Loads pages of the team's prospective customers, most recent follow-up first, for selection.
 * getData sends page, sort and keyword values through ProjectService.getBizTeamDevCustomer and
 * passes the page to the inherited success or the error to fail. bindData shows the name, status,
 * owner and follow-up time.
 */
package com.mirevik.oa.v2.project.fragment.bizselect;

import android.view.View;

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.project.api.ProjectService;
import com.mirevik.oa.v2.project.model.ProBizDevCustomerItemModel;

/**
 * 选择团队的意向客户
 */
public class ProBizSelectTeamDevCustomerFragment extends ProBaseBizSelectFragment<ProBizDevCustomerItemModel> {


    @Override
    public void getData(PaginationX<ProBizDevCustomerItemModel> paginationX, String keywords, int pageIndex) {
        map.put("pageIndex", pageIndex);
        map.put("pageSize", paginationX.getPageSize());
        // lastActAt descending puts the most recently followed-up customers first.
        map.put("field", "lastActAt");
        map.put("orderBy", "desc");
        map.put("keyWords", keywords);
        ProjectService.getBizTeamDevCustomer(map).compose(bindToLifecycle()).takeUntil(cancel).subscribe(new DefaultLoyoSubscriber<PaginationX<ProBizDevCustomerItemModel>>() {
            @Override
            public void onNext(PaginationX<ProBizDevCustomerItemModel> proBizDevCustomerItemModelPaginationX) {
                success(proBizDevCustomerItemModelPaginationX);
            }

            @Override
            public void onError(Throwable e) {
                fail(e);
            }
        });
    }

    @Override
    public void bindData(SelectViewHolder holder, final ProBizDevCustomerItemModel item) {
        holder.title.setText(item.name);
        holder.status.setText(item.statusName);
        // Team rows show the owner in sub1, which moves the follow-up time to sub2, so sub2 is
        // made visible below.
        holder.sub1.setText("负责人:" + item.ownerName);
        holder.sub2.setText("跟进时间：" + DateTool.getDateTimeFriendly(item.lastActAt));
        holder.sub2.setVisibility(View.VISIBLE);
    }
}
