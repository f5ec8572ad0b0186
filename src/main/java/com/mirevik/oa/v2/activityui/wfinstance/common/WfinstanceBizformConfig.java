package com.mirevik.oa.v2.activityui.wfinstance.common;

import com.mirevik.oa.v2.activityui.wfinstance.api.WfinstanceService;
import com.mirevik.oa.v2.activityui.wfinstance.bean.BizForm;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.network.LoyoErrorChecker;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 审批表单的内存缓存：主页启动时预先取一次，申请审批时先用缓存
 */
public class WfinstanceBizformConfig {

    private static ArrayList<BizForm> bizForms = new ArrayList<>();

    /**
     * 取全部可用的表单放进缓存；失败时不提示，保留原缓存
     */
    public static void getBizform() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageIndex", 1);
        // A single page of 2000 is requested; records past the first 2000 are not fetched.
        map.put("pageSize", 2000);
        WfinstanceService.getWfBizForms(map).subscribe(new DefaultLoyoSubscriber<PaginationX<BizForm>>(LoyoErrorChecker.SILENCE) {
            @Override
            public void onNext(PaginationX<BizForm> data) {
                setBizForms(data.getRecords());
            }
        });
    }

    public static ArrayList<BizForm> getBizForms() {
        return bizForms;
    }

    /**
     * 只留可用的表单
     */
    public static void setBizForms(java.util.List<BizForm> forms) {
        ArrayList<BizForm> list = new ArrayList<>();
        if (forms != null) {
            for (BizForm form : forms) {
                if (form.enable) list.add(form);
            }
        }
        // A new list replaces the field instead of changing the old one, so a list already
        // returned by getBizForms keeps its contents. Null input empties the cache.
        bizForms = list;
    }
}
