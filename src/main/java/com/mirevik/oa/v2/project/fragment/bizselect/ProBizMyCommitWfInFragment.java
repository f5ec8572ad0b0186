package com.mirevik.oa.v2.project.fragment.bizselect;

import android.view.View;

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.activityui.sale.common.WfState;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.project.api.ProjectService;
import com.mirevik.oa.v2.project.model.ProBizWfInstanceItemModel;

/**
 * 选择我提交的审批
 */
public class ProBizMyCommitWfInFragment extends ProBaseBizSelectFragment<ProBizWfInstanceItemModel> {

    @Override
    public void getData(PaginationX<ProBizWfInstanceItemModel> paginationX, String keywords, int pageIndex) {
        map.put("pageIndex", pageIndex);
        map.put("pageSize", paginationX.getPageSize());
        map.put("field", "createdAt");
        map.put("orderBy", "desc");
        map.put("keyWords", keywords);
        ProjectService.getBizMyCommitWfIn(map).compose(bindToLifecycle()).subscribe(new DefaultLoyoSubscriber<PaginationX<ProBizWfInstanceItemModel>>() {
            @Override
            public void onNext(PaginationX<ProBizWfInstanceItemModel> wfInstancePaginationX) {
                success(wfInstancePaginationX);
            }

            @Override
            public void onError(Throwable e) {
                fail(e);
            }
        });
    }

    @Override
    public void bindData(SelectViewHolder holder, final ProBizWfInstanceItemModel item) {
        holder.title.setText(item.title);
        holder.status.setText(statusName(item.status));
        holder.sub1.setText("当前审批人：" + (item.nextExecutorName == null ? "" : item.nextExecutorName));
        holder.sub2.setText("提交时间：" + DateTool.getDateTimeFriendly(item.createdAt));
        holder.sub2.setVisibility(View.VISIBLE);
    }

    /**
     * 审批状态名，见 WfState
     */
    static String statusName(int status) {
        switch (status) {
            case WfState.WAIT_APPROVE:
                return "待审批";
            case WfState.APPROVING:
                return "审批中";
            case WfState.DENIED:
                return "未通过";
            case WfState.APPROVED:
                return "已通过";
            case WfState.FINISHED:
                return "已完成";
            default:
                return "";
        }
    }
}
