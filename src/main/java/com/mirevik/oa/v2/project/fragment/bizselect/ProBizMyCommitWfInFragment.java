package com.mirevik.oa.v2.project.fragment.bizselect;

import com.mirevik.oa.v2.activityui.sale.common.WfState;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.project.api.ProjectService;
import com.mirevik.oa.v2.project.model.ProBizWfInstanceItemModel;

import java.util.HashMap;

import io.reactivex.Observable;

/**
 * 选择我提交的审批
 */
public class ProBizMyCommitWfInFragment extends ProBizMyApproveWfInFragment {

    /**
     * Paging and binding are the same as in the approve list. Only the endpoint and the second
     * line differ.
     */
    @Override
    protected Observable<PaginationX<ProBizWfInstanceItemModel>> request(HashMap<String, Object> map) {
        return ProjectService.getBizMyCommitWfIn(map);
    }

    /**
     * Shows who approves next instead of the submitter. A null name shows the label alone.
     */
    @Override
    protected String sub1(ProBizWfInstanceItemModel item) {
        return "当前审批人：" + (item.nextExecutorName == null ? "" : item.nextExecutorName);
    }

    /**
     * 审批状态名，见 WfState
     */
    static String statusName(int status) {
        // Also used by the approve and team lists. A value outside WfState's five shows an empty
        // status.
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
