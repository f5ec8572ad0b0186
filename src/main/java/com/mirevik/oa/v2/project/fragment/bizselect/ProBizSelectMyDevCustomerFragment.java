/*
 * Loads pages of the user's own prospective customers, most recent follow-up first, and shows each
 * as a selectable row. getData sends page, sort and keyword values through
 * ProjectService.getBizMyDevCustomer and passes the result to the inherited success or fail.
 * bindData writes the name, status and follow-up time.
 */
package com.mirevik.oa.v2.project.fragment.bizselect;

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.project.api.ProjectService;
import com.mirevik.oa.v2.project.model.ProBizDevCustomerItemModel;

/**
 * 选择我的商机_我负责的意向客户
 */
public class ProBizSelectMyDevCustomerFragment extends ProBaseBizSelectFragment<ProBizDevCustomerItemModel> {


    @Override
    public void getData(PaginationX<ProBizDevCustomerItemModel> paginationX, String keywords, int pageIndex) {
        map.put("pageIndex", pageIndex);
        map.put("pageSize", paginationX.getPageSize());
        // Sorting on lastActAt descending puts the most recently followed-up customers on the
        // first page.
        map.put("field", "lastActAt");
        map.put("orderBy", "desc");
        map.put("keyWords", keywords);
        ProjectService.getBizMyDevCustomer(map).compose(bindToLifecycle()).takeUntil(cancel).subscribe(new DefaultLoyoSubscriber<PaginationX<ProBizDevCustomerItemModel>>() {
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
        // Only sub1 is written, so the row has no owner line and sub2's visibility is not touched
        // here.
        holder.sub1.setText("跟进时间：" + DateTool.getDateTimeFriendly(item.lastActAt));
    }
}
