package com.mirevik.oa.v2.project.fragment.bizselect;

import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.project.api.ProjectService;
import com.mirevik.oa.v2.project.model.ProBizWfInstanceItemModel;

import java.util.HashMap;

import io.reactivex.Observable;

/**
 * 选择团队的审批（行与"我审批的"相同）
 */
public class ProBizTeamWfInFragment extends ProBizMyApproveWfInFragment {

    /**
     * Only the endpoint differs. Rows bind as in the approve list, submitter included.
     */
    @Override
    protected Observable<PaginationX<ProBizWfInstanceItemModel>> request(HashMap<String, Object> map) {
        return ProjectService.getBizTeamWfIn(map);
    }
}
