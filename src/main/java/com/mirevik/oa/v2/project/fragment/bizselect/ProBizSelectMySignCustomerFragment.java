/*
 * Loads pages of signed customers the user is responsible for, most recent follow-up first, for
 * selection. getData sends page, sort and keyword values through
 * ProjectService.getBizMySignCustomer and forwards the page to the inherited success or the error
 * to fail. bindData shows the name, status and follow-up time.
 */
package com.mirevik.oa.v2.project.fragment.bizselect;

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.project.api.ProjectService;
import com.mirevik.oa.v2.project.model.ProBizSignCustomerItemModel;

/**
 * 选择我的商机_我负责的已签约客户
 */
public class ProBizSelectMySignCustomerFragment extends ProBaseBizSelectFragment<ProBizSignCustomerItemModel> {


    @Override
    public void getData(PaginationX<ProBizSignCustomerItemModel> paginationX, String keywords, int pageIndex) {
        // The same keys are written on every call, so the shared map carries only the current page
        // and keyword into each request.
        map.put("pageIndex", pageIndex);
        map.put("pageSize", paginationX.getPageSize());
        map.put("field", "lastActAt");
        map.put("orderBy", "desc");
        map.put("keyWords", keywords);
        ProjectService.getBizMySignCustomer(map).compose(bindToLifecycle()).takeUntil(cancel).subscribe(new DefaultLoyoSubscriber<PaginationX<ProBizSignCustomerItemModel>>() {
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
        // Follow-up time goes in sub1, the only subtitle this row sets.
        holder.sub1.setText("跟进时间：" + DateTool.getDateTimeFriendly(item.lastActAt));
    }
}
