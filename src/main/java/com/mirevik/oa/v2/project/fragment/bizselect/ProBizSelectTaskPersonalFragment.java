/*
 * Loads pages of the user's personal tasks, newest first, for selection. getData sends page, sort
 * and keyword values through ProjectService.getBizTaskPersonal and passes the page to the
 * inherited success or the error to fail. bindData shows the title, status, assigner and
 * assignment time.
 */
package com.mirevik.oa.v2.project.fragment.bizselect;

import android.view.View;

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.project.api.ProjectService;
import com.mirevik.oa.v2.project.model.ProBizTaskItemModel;

/**
 * 选择我的商机_我的任务
 */
public class ProBizSelectTaskPersonalFragment extends ProBaseBizSelectFragment<ProBizTaskItemModel> {
    @Override
    public void getData(PaginationX<ProBizTaskItemModel> paginationX, String keywords, int pageIndex) {
        map.put("pageIndex", pageIndex);
        map.put("pageSize", paginationX.getPageSize());
        // Tasks sort on createdAt descending, so the most recently assigned task comes first.
        map.put("field", "createdAt");
        map.put("orderBy", "desc");
        map.put("keyWords", keywords);
        ProjectService.getBizTaskPersonal(map).compose(bindToLifecycle()).takeUntil(cancel).subscribe(new DefaultLoyoSubscriber<PaginationX<ProBizTaskItemModel>>() {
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
            holder.status.setText(item.status.getFilterName
                    ());
        // Status is made visible explicitly in task rows, unlike customer and order rows, where
        // only its text is set.
        holder.status.setVisibility(View.VISIBLE);

            holder.sub1.setText("分派人：" + item.creatorName);
            holder.sub2.setText("分派时间：" + DateTool.getDateTimeFriendly(item.createdAt));
        holder.sub2.setVisibility(View.VISIBLE);
    }
}
