package com.mirevik.oa.v2.activityui.wfinstance.api;

import com.mirevik.oa.v2.activityui.wfinstance.bean.BizForm;
import com.mirevik.oa.v2.activityui.wfinstance.bean.WfInstance;
import com.mirevik.oa.v2.activityui.wfinstance.bean.WflnstanceListItem;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.network.NetworkConfig;
import com.mirevik.oa.v2.network.RetrofitAdapterFactory;

import java.util.HashMap;

import io.reactivex.Observable;

/**
 * 审批流程相关请求
 */
public class WfinstanceService {

    /**
     * Creates a new service proxy from the factory on every request, using the OA base URL.
     */
    private static IWfinstance api() {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfOA).create(IWfinstance.class);
    }

    public static Observable<PaginationX<BizForm>> getWfBizForms(HashMap<String, Object> map) {
        // Each method returns the payload type instead of BaseResponse. The composed
        // applySchedulers transformer does that unwrapping, so callers subscribe to the data type
        // directly.
        return api().getWfBizForms(map).compose(RetrofitAdapterFactory.<PaginationX<BizForm>>applySchedulers());
    }

    public static Observable<PaginationX<WflnstanceListItem>> getWfInstances(HashMap<String, Object> map) {
        return api().getWfInstances(map).compose(RetrofitAdapterFactory.<PaginationX<WflnstanceListItem>>applySchedulers());
    }

    public static Observable<WfInstance> getWfInstance(String id) {
        return api().getWfInstance(id).compose(RetrofitAdapterFactory.<WfInstance>applySchedulers());
    }

    public static Observable<WfInstance> addWfInstance(HashMap<String, Object> map) {
        return api().addWfInstance(map).compose(RetrofitAdapterFactory.<WfInstance>applySchedulers());
    }

    public static Observable<WfInstance> approve(String id, HashMap<String, Object> map) {
        return api().approve(id, map).compose(RetrofitAdapterFactory.<WfInstance>applySchedulers());
    }

    public static Observable<Object> deleteWfInstance(String id) {
        return api().delete(id).compose(RetrofitAdapterFactory.<Object>applySchedulers());
    }
}
