/*
 * Fills the base list with workflow instances from ProjectService.getBizMyApproveWfIn, newest
 * first by createdAt, paged and filtered by the key words. The request is bound to the fragment's
 * lifecycle and cut off by the base class's cancel subject, and its result goes to success or
 * fail. request and sub1 are protected, so a subclass can change the source or the first detail
 * line and keep the rest.
 */
package com.mirevik.oa.v2.project.fragment.bizselect;

import android.view.View;

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.project.api.ProjectService;
import com.mirevik.oa.v2.project.model.ProBizWfInstanceItemModel;

import java.util.HashMap;

import io.reactivex.Observable;

/**
 * 选择我审批的审批
 */
public class ProBizMyApproveWfInFragment extends ProBaseBizSelectFragment<ProBizWfInstanceItemModel> {

    @Override
    public void getData(PaginationX<ProBizWfInstanceItemModel> paginationX, String keywords, int pageIndex) {
        // map is the base class's shared map; each call overwrites these five keys, so values from
        // an earlier page or key do not linger.
        map.put("pageIndex", pageIndex);
        map.put("pageSize", paginationX.getPageSize());
        map.put("field", "createdAt");
        map.put("orderBy", "desc");
        map.put("keyWords", keywords);
        request(map).compose(bindToLifecycle()).takeUntil(cancel).subscribe(new DefaultLoyoSubscriber<PaginationX<ProBizWfInstanceItemModel>>() {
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

    protected Observable<PaginationX<ProBizWfInstanceItemModel>> request(HashMap<String, Object> map) {
        return ProjectService.getBizMyApproveWfIn(map);
    }

    @Override
    public void bindData(SelectViewHolder holder, final ProBizWfInstanceItemModel item) {
        holder.title.setText(item.title);
        // The status text comes from the mapping in ProBizMyCommitWfInFragment, so both lists name
        // statuses the same way.
        holder.status.setText(ProBizMyCommitWfInFragment.statusName(item.status));
        holder.sub1.setText(sub1(item));
        holder.sub2.setText("提交时间：" + DateTool.getDateTimeFriendly(item.createdAt));
        // sub2 is made visible here because onBindViewHolder hides it before every bind.
        holder.sub2.setVisibility(View.VISIBLE);
    }

    protected String sub1(ProBizWfInstanceItemModel item) {
        // A missing creator name shows the label with nothing after it instead of the word null.
        return "提交人：" + (item.creatorName == null ? "" : item.creatorName);
    }
}
