/*
 * Loads pages of team tasks, newest first, for selection. getData sends page, sort and keyword
 * values through ProjectService.getBizTaskTeam and passes the page to the inherited success or the
 * error to fail. bindData shows the title, status, assigner, responsible person and assignment
 * time.
 */
package com.mirevik.oa.v2.project.fragment.bizselect;

import android.view.View;

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.project.api.ProjectService;
import com.mirevik.oa.v2.project.model.ProBizTaskItemModel;

/**
 * 选择我的商机_团队任务
 */
public class ProBizSelectTaskTeamFragment extends ProBaseBizSelectFragment<ProBizTaskItemModel> {

    @Override
    public void getData(PaginationX<ProBizTaskItemModel> paginationX, String keywords, int pageIndex) {
        map.put("pageIndex", pageIndex);
        map.put("pageSize", paginationX.getPageSize());
        map.put("field", "createdAt");
        map.put("orderBy", "desc");
        map.put("keyWords", keywords);
        // bindToLifecycle binds the request to the fragment's lifecycle, and takeUntil stops it
        // once cancel emits.
        ProjectService.getBizTaskTeam(map).compose(bindToLifecycle()).takeUntil(cancel).subscribe(new DefaultLoyoSubscriber<PaginationX<ProBizTaskItemModel>>() {
            @Override
            public void onNext(PaginationX<ProBizTaskItemModel> proBizTaskItemModelPaginationX) {
                success(proBizTaskItemModelPaginationX);
            }

            @Override
            public void onError(Throwable e) {
                fail(e);
            }
        });
    }

    @Override
    public void bindData(SelectViewHolder holder, final ProBizTaskItemModel item) {
        holder.title.setText(item.title);
        holder.status.setText(item.status.getFilterName());
        holder.status.setVisibility(View.VISIBLE);

        holder.sub1.setText("分派人：" + item.creatorName);
        // Team rows add the responsible person in sub2, which pushes the assignment time down to
        // sub3; both are made visible.
        holder.sub2.setText("负责人：" + item.responserName);
        holder.sub2.setVisibility(View.VISIBLE);
        holder.sub3.setText("分派时间：" + DateTool.getDateTimeFriendly(item.createdAt));
        holder.sub3.setVisibility(View.VISIBLE);

    }
}
