/*
 * Loads pages of team reports, newest first, for selection. getData sends page, keyword and sort
 * values through ProjectService.getBizTeamReport and passes the page to the inherited success or
 * the error to fail. bindData shows the title, submitter and submission time.
 */
package com.mirevik.oa.v2.project.fragment.bizselect;

import android.view.View;

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.project.api.ProjectService;
import com.mirevik.oa.v2.project.model.ProBizReportItemModel;

/**
 * 选择团队的报告
 */
public class ProBizTeamReportFragment extends ProBaseBizSelectFragment<ProBizReportItemModel> {


    /**
     * Only the page size is read from paginationX; the page index comes from the caller.
     */
    @Override
    public void getData(PaginationX paginationX, String keywords, int pageIndex) {
        map.put("pageIndex", pageIndex);
        map.put("pageSize", paginationX.getPageSize());
        map.put("keyWords", keywords);
        map.put("field", "createdAt");
        map.put("orderBy", "desc");
        ProjectService.getBizTeamReport(map).compose(bindToLifecycle()).takeUntil(cancel).subscribe(new DefaultLoyoSubscriber<PaginationX<ProBizReportItemModel>>() {
            @Override
            public void onNext(PaginationX<ProBizReportItemModel> proBizReportItemModelPaginationX) {
                success(proBizReportItemModelPaginationX);
            }

            @Override
            public void onError(Throwable e) {
                fail(e);
            }
        });
    }

    @Override
    public void bindData(SelectViewHolder holder, final ProBizReportItemModel item) {
        holder.title.setText(item.getTitle());
        holder.sub1.setText("提交人：" + item.getCreatorName());
        // The submission time goes in sub2, which is shown explicitly; no status text is set for
        // report rows.
        holder.sub2.setVisibility(View.VISIBLE);
        holder.sub2.setText("提交时间:" + DateTool.getDateTimeFriendly(item.getCreatedAt()));
    }
}
