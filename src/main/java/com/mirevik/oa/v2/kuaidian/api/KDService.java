/*
 * Static wrappers that build the IKD service against NetworkConfig.baseUrlOfCRM, call one endpoint
 * and compose a transformer from RetrofitAdapterFactory onto the result. As the return types show,
 * applySchedulers turns an Observable of BaseResponse<T> into an Observable of T, so subscribers
 * receive only the payload. The two CompatBaseResponse endpoints use compatApplySchedulers and
 * return a raw Observable instead. Several wrappers build the body or query map from plain
 * arguments, so callers do not handle the server's field names. syncGetFlowTemplateFilter alone
 * returns its list directly.
 */
package com.mirevik.oa.v2.kuaidian.api;

import android.text.TextUtils;

import com.mirevik.oa.v2.activityui.followup.model.FollowUpListModel;
import com.mirevik.oa.v2.activityui.signin.bean.CommentModel;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.kuaidian.model.KDEventListModel;
import com.mirevik.oa.v2.kuaidian.model.KDEventNode;
import com.mirevik.oa.v2.kuaidian.model.KDFlowDetailModel;
import com.mirevik.oa.v2.kuaidian.model.KDFlowListModel;
import com.mirevik.oa.v2.kuaidian.model.KDFlowTemplateFilterModel;
import com.mirevik.oa.v2.kuaidian.model.KDFolwTemplateModel;
import com.mirevik.oa.v2.network.NetworkConfig;
import com.mirevik.oa.v2.network.RetrofitAdapterFactory;
import com.mirevik.oa.v2.network.SyncRequestUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no state. Every method repeats the full getInstance().build(...).create(IKD.class) chain,
 * so changing the base URL or the factory means editing each method.
 */
public class KDService {
    /**
     * The caller's map goes unchanged into the query string next to the customer id in the path,
     * so its keys must be ones the endpoint accepts.
     */
    public static Observable<PaginationX<KDFlowListModel>> getCustomerFlowList(String id, HashMap<String, Object> param) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM).create(IKD.class).getCustomerFlowList(id, param).compose(RetrofitAdapterFactory.applySchedulers());
    }

    public static Observable<PaginationX<KDEventListModel>> getEventList(HashMap<String, Object> param) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM).create(IKD.class).getEventList(param).compose(RetrofitAdapterFactory.applySchedulers());
    }

    public static Observable<PaginationX<KDFlowListModel>> getMyOrganizeOrAllFlowList(HashMap<String, Object> param) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM).create(IKD.class).getMyOrganizeOrAllFlowList(param).compose(RetrofitAdapterFactory.applySchedulers());
    }

    public static Observable<PaginationX<KDFlowListModel>> getMyExeFlowList(HashMap<String, Object> param) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM).create(IKD.class).getMyExeFlowList(param).compose(RetrofitAdapterFactory.applySchedulers());
    }

    /**
     * Asynchronous counterpart of syncGetFlowTemplateFilter; both hit the same concise endpoint.
     */
    public static Observable<ArrayList<KDFlowTemplateFilterModel>> getFlowTemplateFilter() {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM).create(IKD.class).getFlowTemplateFilter().compose(RetrofitAdapterFactory.applySchedulers());
    }

    /**
     * Takes the Call variant of the filter endpoint and passes it to SyncRequestUtil.run, which
     * yields the unwrapped list rather than an Observable, so the method returns the data itself.
     */
    public static ArrayList<KDFlowTemplateFilterModel> syncGetFlowTemplateFilter(){
        ArrayList<KDFlowTemplateFilterModel> baseResponse = SyncRequestUtil.run(RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM).create(IKD.class).syncGetFlowTemplateFilter());
        return baseResponse;
    }
    public static Observable<KDFlowDetailModel> getEventInFlow(String flowId) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM).create(IKD.class).getEventInFlow(flowId).compose(RetrofitAdapterFactory.applySchedulers());
    }

    public static Observable<KDFlowDetailModel> getFlowInfo(String flowId) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM).create(IKD.class).getFlowInfo(flowId).compose(RetrofitAdapterFactory.applySchedulers());
    }

    /**
     * Wraps the new title in a one-entry body; for example, "Install" is sent as
     * {"title":"Install"}. The map is typed String to String to match editFlowTitle's Body
     * parameter.
     */
    public static Observable<Object> editFlowTitle(String flowId, String title) {
        HashMap<String, String> param = new HashMap<>();
        param.put("title", title);
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM).create(IKD.class).editFlowTitle(flowId, param).compose(RetrofitAdapterFactory.applySchedulers());
    }

    /**
     * Sends the int as the only body field, under "type". No range check is made here, so whatever
     * value the caller passes reaches the server.
     */
    public static Observable<KDFlowDetailModel> updateFlowStatus(String flowId, int type) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("type", type);
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM).create(IKD.class).updateFlowStatus(flowId, param).compose(RetrofitAdapterFactory.applySchedulers());
    }

    public static Observable<KDFlowDetailModel> submitFlowNodeStatus(String eventId, HashMap<String, Object> param) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM).create(IKD.class).submitFlowNodeStatus(eventId, param).compose(RetrofitAdapterFactory.applySchedulers());
    }

    public static Observable<KDEventNode> getEventNode(String nodeId) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM).create(IKD.class).getEventNode(nodeId).compose(RetrofitAdapterFactory.applySchedulers());
    }

    /**
     * The whole id list goes into the body under "executorIds". It is not checked for empty or
     * null here, so either case is sent as it stands.
     */
    public static Observable<KDFlowDetailModel> changeExecutor(String eventId, List<String> ids) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("executorIds", ids);
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM).create(IKD.class).changeExecutor(eventId, param).compose(RetrofitAdapterFactory.applySchedulers());
    }

    /**
     * The query always carries the follow-up id plus a fixed split=true flag, so callers cannot
     * change or drop split.
     */
    public static Observable<FollowUpListModel> getFollowUpDetail(String id) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("id", id);
        param.put("split", true);
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM).create(IKD.class).getFollowUpDetail(param).compose(RetrofitAdapterFactory.applySchedulers());
    }

    public static Observable<CommentModel> commentEvent(HashMap<String, Object> params) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM).create(IKD.class).commentEvent(params).compose(RetrofitAdapterFactory.applySchedulers());
    }


    public static Observable<PaginationX<KDFlowListModel>> getOrderFlows(String orderId) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM).create(IKD.class).getOrderFlows(orderId).compose(RetrofitAdapterFactory.applySchedulers());
    }

    public static Observable<List<KDFolwTemplateModel>> getLaunchFlowTemplate() {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM).create(IKD.class).getLaunchFlowTemplate().compose(RetrofitAdapterFactory.applySchedulers());
    }

    /**
     * Only cusServiceId is set unconditionally, even when id is null or empty. customerId, orderId
     * and flowTitle are added only when non-empty. For example, launchKD("t1", "", "o9", null)
     * sends {cusServiceId:t1, orderId:o9}.
     */
    public static Observable<KDFlowListModel> launchKD(String id, String partnerId, String orderId, String flowTitle) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("cusServiceId", id);
        // TextUtils.isEmpty treats null and "" alike, so both leave the key out of the body
        // instead of sending an empty value.
        if (!TextUtils.isEmpty(partnerId)) {
            params.put("customerId", partnerId);
        }
        if (!TextUtils.isEmpty(orderId)) {
            params.put("orderId", orderId);
        }
        if (!TextUtils.isEmpty(flowTitle))
            params.put("flowTitle", flowTitle);
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM).create(IKD.class).launchKD(params).compose(RetrofitAdapterFactory.applySchedulers());
    }

    /**
     * Forwards to IKD.getMyLaunchList; the wrapper's name differs from the interface method's
     * name.
     */
    public static Observable<PaginationX<KDFlowListModel>> getMyLaunchFlowList(HashMap<String, Object> params) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM).create(IKD.class).getMyLaunchList(params).compose(RetrofitAdapterFactory.applySchedulers());
    }

    public static Observable<Object> flowAddDes(String id, HashMap<String, Object> params) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM).create(IKD.class).flowAddDes(id, params).compose(RetrofitAdapterFactory.applySchedulers());
    }

    /**
     * Passes the caller's map through untouched and uses compatApplySchedulers because the
     * endpoint returns CompatBaseResponse. Since the Observable is raw, subscribers get no
     * compile-time element type.
     */
    public static Observable massDistribute(String id,HashMap<String, Object> parameter) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM).create(IKD.class).massDistribute(id,parameter).compose(RetrofitAdapterFactory.compatApplySchedulers());
    }

    /**
     * Like massDistribute, relies on compatApplySchedulers for the CompatBaseResponse result and
     * returns a raw Observable; only the id in the path identifies what is deleted.
     */
    public static Observable deleteKD(String id) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM).create(IKD.class).deleteKD(id).compose(RetrofitAdapterFactory.compatApplySchedulers());
    }
}
