/*
 * Turns each project-related call on the IProject interface into a static method that returns an
 * RxJava Observable. Every method follows the same steps: get the RetrofitAdapterFactory instance,
 * build an adapter for a base URL, create an IProject implementation from it, call the IProject
 * method with the caller's arguments unchanged, and compose a scheduler transformer onto the
 * result. Most methods use NetworkConfig.baseUrlOfOA; only requestComment and deleteComment use
 * NetworkConfig.baseUrlOfCRM. Three methods (getProjectNewSubs, deleteProject and UpdateStatus)
 * use compatApplySchedulers, and the rest use applySchedulers. The class has no fields, so its
 * calls share no state here and can be made in any order.
 */
package com.mirevik.oa.v2.project.api;

import com.google.gson.JsonObject;
import com.mirevik.library.view.xrecyclerview.XPagination;
import com.mirevik.oa.v2.activityui.signin.bean.CommentModel;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.network.NetworkConfig;
import com.mirevik.oa.v2.network.RetrofitAdapterFactory;
import com.mirevik.oa.v2.project.model.HttpProject;
import com.mirevik.oa.v2.project.model.NodeDetailModel;
import com.mirevik.oa.v2.project.model.NodeModel;
import com.mirevik.oa.v2.project.model.ProAddOrEditModel;
import com.mirevik.oa.v2.project.model.ProBizDetailDeleteAbleModel;
import com.mirevik.oa.v2.project.model.ProBizDevCustomerItemModel;
import com.mirevik.oa.v2.project.model.ProBizKDItemModel;
import com.mirevik.oa.v2.project.model.ProBizOrderItemModel;
import com.mirevik.oa.v2.project.model.ProBizProductItemModel;
import com.mirevik.oa.v2.project.model.ProBizReportItemModel;
import com.mirevik.oa.v2.project.model.ProBizSignCustomerItemModel;
import com.mirevik.oa.v2.project.model.ProBizTaskItemModel;
import com.mirevik.oa.v2.project.model.ProBizWfInstanceItemModel;
import com.mirevik.oa.v2.project.model.ProOptionLogModel;
import com.mirevik.oa.v2.project.model.ProProjectTemplateItemModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every member is static, so callers use the class name and never need an instance. No method here
 * subscribes to the Observable it returns; subscribing is left to the caller.
 */
public class ProjectService {
    /**
     * The adapter and the IProject implementation are requested again on every call instead of
     * being kept in a field; any reuse across calls is up to RetrofitAdapterFactory. The params
     * map is passed through untouched, so its keys must match what IProject's getProjects expects.
     */
    public static Observable<PaginationX<HttpProject>> getProjects(HashMap<String, Object> params) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfOA).create(IProject.class).getProjects(params).compose(RetrofitAdapterFactory.applySchedulers());
    }

    /**
     * Same steps as getProjects and the same PaginationX<HttpProject> result type; only the
     * IProject method called is different.
     */
    public static Observable<PaginationX<HttpProject>> getTeamProjects(HashMap<String, Object> params) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfOA).create(IProject.class).getTeamProjects(params).compose(RetrofitAdapterFactory.applySchedulers());
    }

    /**
     * Like getTeamProjects, the params map is passed straight through and the result type matches
     * getProjects.
     */
    public static Observable<PaginationX<HttpProject>> getPermissionProjects(HashMap<String, Object> params) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfOA).create(IProject.class).getPermissionProjects(params).compose(RetrofitAdapterFactory.applySchedulers());
    }

    /**
     * The customer id is passed to IProject as its own argument, ahead of the params map; IProject
     * decides where it goes in the request.
     */
    public static Observable<PaginationX<HttpProject>> getCustomerProjects(String id, HashMap<String, Object> params) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfOA).create(IProject.class).getCustomerProjects(id, params).compose(RetrofitAdapterFactory.applySchedulers());
    }

    /**
     * id and subId are both Strings, so swapping them compiles but sends a different request; keep
     * them in this order.
     */
    public static Observable<List<NodeModel>> getSubNodes(String id, String subId) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfOA).create(IProject.class).getSubNodes(id, subId).compose(RetrofitAdapterFactory.applySchedulers());
    }

    /**
     * Emits a list with the same NodeModel element type that getSubNodes emits.
     */
    public static Observable<List<NodeModel>> getCatalogs(String id) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfOA).create(IProject.class).getCatalogs(id).compose(RetrofitAdapterFactory.applySchedulers());
    }

    public static Observable<NodeDetailModel> getNodeDetail(String id) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfOA).create(IProject.class).getNodeDetail(id).compose(RetrofitAdapterFactory.applySchedulers());
    }


    /**
     * param is typed Object, so no type check happens here and any value reaches IProject's
     * editNode; the result is the node's NodeDetailModel.
     */
    public static Observable<NodeDetailModel> editNode(String id, Object param) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfOA).create(IProject.class).editNode(id, param).compose(RetrofitAdapterFactory.applySchedulers());
    }
    
    /**
     * The result is typed Object, so this layer gives callers no model to read; the emission or
     * the error is what reports the outcome.
     */
    public static Observable<Object> deleteNode(String id) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfOA).create(IProject.class).deleteNode(id).compose(RetrofitAdapterFactory.applySchedulers());
    }

    /**
     * Follows the same pattern as editNode, with an untyped param and a NodeDetailModel result,
     * but the id is passed to addCatalog.
     */
    public static Observable<NodeDetailModel> addCatalog(String id, Object param) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfOA).create(IProject.class).addCatalog(id, param).compose(RetrofitAdapterFactory.applySchedulers());
    }

    /**
     * The apply string goes to IProject unchanged along with the id; nothing here checks its
     * value.
     */
    public static Observable<HttpProject> getProjectById(String id, String apply) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfOA).create(IProject.class).getProjectById(id, apply).compose(RetrofitAdapterFactory.applySchedulers());
    }

    /**
     * Calls IProject's update, not a method named updateProject, and sends the whole
     * ProAddOrEditModel along with the project id.
     */
    public static Observable<HttpProject> updateProject(String id, ProAddOrEditModel model) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfOA).create(IProject.class).update(id, model).compose(RetrofitAdapterFactory.applySchedulers());
    }

    /**
     * Uses compatApplySchedulers instead of applySchedulers. flag is passed unchanged between id
     * and params. Items arrive as raw JsonObject, so callers must read the fields themselves.
     */
    public static Observable<PaginationX<JsonObject>> getProjectNewSubs(String id, int flag, HashMap<String, Object> params) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfOA)
                .create(IProject.class)
                .getProjectNewSubs(id, flag, params)
                .compose(RetrofitAdapterFactory.compatApplySchedulers());
    }

    /**
     * Also uses compatApplySchedulers, like getProjectNewSubs and UpdateStatus.
     */
    public static Observable<HttpProject> deleteProject(String projectId) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfOA)
                .create(IProject.class)
                .deleteProject(projectId)
                .compose(RetrofitAdapterFactory.compatApplySchedulers());
    }

    /**
     * status is passed to IProject as given, with no range check here; this is the third method
     * that uses compatApplySchedulers.
     */
    public static Observable<HttpProject> UpdateStatus(String projectId, int status) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfOA)
                .create(IProject.class)
                .UpdateStatus(projectId, status)
                .compose(RetrofitAdapterFactory.compatApplySchedulers());
    }

    /**
     * Takes no arguments. Although it is written over several lines like the compat methods, it
     * uses the ordinary applySchedulers.
     */
    public static Observable<ArrayList<ProProjectTemplateItemModel>> getProjectTemplate() {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfOA)
                .create(IProject.class)
                .getProjectTemplate()
                .compose(RetrofitAdapterFactory.applySchedulers());
    }

    /**
     * The adapter here is built from baseUrlOfCRM instead of baseUrlOfOA, so this IProject call
     * goes to that base URL.
     */
    public static Observable<CommentModel> requestComment(HashMap<String, Object> params) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM).create(IProject.class).requestComment(params).compose(RetrofitAdapterFactory.applySchedulers());
    }

    /**
     * Also built on baseUrlOfCRM, like requestComment. As with deleteNode, the result is typed
     * Object.
     */
    public static Observable<Object> deleteComment(String id) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM).create(IProject.class).deleteComment(id).compose(RetrofitAdapterFactory.applySchedulers());
    }


    /*****************业务 *********/
    public static Observable<PaginationX<ProBizTaskItemModel>> getBizTaskTeam(HashMap<String, Object> params) {
        // From here on, most methods take only a params map, call the IProject method of the same
        // name, and emit a PaginationX of a ProBiz item model. Team and personal tasks differ only
        // in which IProject method is called.
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfOA).create(IProject.class).getBizTaskTeam(params).compose(RetrofitAdapterFactory.applySchedulers());
    }

    public static Observable<PaginationX<ProBizTaskItemModel>> getBizTaskPersonal(HashMap<String, Object> params) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfOA).create(IProject.class).getBizTaskPersonal(params).compose(RetrofitAdapterFactory.applySchedulers());
    }

    /**
     * getBizMyDevCustomer, getBizJoinDevCustomer and getBizTeamDevCustomer all emit
     * ProBizDevCustomerItemModel pages, so one item type covers all three lists.
     */
    public static Observable<PaginationX<ProBizDevCustomerItemModel>> getBizMyDevCustomer(HashMap<String, Object> params) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfOA).create(IProject.class).getBizMyDevCustomer(params).compose(RetrofitAdapterFactory.applySchedulers());
    }

    public static Observable<PaginationX<ProBizDevCustomerItemModel>> getBizJoinDevCustomer(HashMap<String, Object> params) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfOA).create(IProject.class).getBizJoinDevCustomer(params).compose(RetrofitAdapterFactory.applySchedulers());
    }

    public static Observable<PaginationX<ProBizDevCustomerItemModel>> getBizTeamDevCustomer(HashMap<String, Object> params) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfOA).create(IProject.class).getBizTeamDevCustomer(params).compose(RetrofitAdapterFactory.applySchedulers());
    }

    /**
     * The sign-customer trio (My, Join, Team) shares ProBizSignCustomerItemModel, in the same way
     * as the dev-customer trio above.
     */
    public static Observable<PaginationX<ProBizSignCustomerItemModel>> getBizMySignCustomer(HashMap<String, Object> params) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfOA).create(IProject.class).getBizMySignCustomer(params).compose(RetrofitAdapterFactory.applySchedulers());
    }

    public static Observable<PaginationX<ProBizSignCustomerItemModel>> getBizJoinSignCustomer(HashMap<String, Object> params) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfOA).create(IProject.class).getBizJoinSignCustomer(params).compose(RetrofitAdapterFactory.applySchedulers());
    }

    public static Observable<PaginationX<ProBizSignCustomerItemModel>> getBizTeamSignCustomer(HashMap<String, Object> params) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfOA).create(IProject.class).getBizTeamSignCustomer(params).compose(RetrofitAdapterFactory.applySchedulers());
    }

    /**
     * getBizMyCommitWfIn, getBizMyApproveWfIn and getBizTeamWfIn all emit
     * ProBizWfInstanceItemModel pages.
     */
    public static Observable<PaginationX<ProBizWfInstanceItemModel>> getBizMyCommitWfIn(HashMap<String, Object> params) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfOA).create(IProject.class).getBizMyCommitWfIn(params).compose(RetrofitAdapterFactory.applySchedulers());
    }

    public static Observable<PaginationX<ProBizWfInstanceItemModel>> getBizMyApproveWfIn(HashMap<String, Object> params) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfOA).create(IProject.class).getBizMyApproveWfIn(params).compose(RetrofitAdapterFactory.applySchedulers());
    }

    public static Observable<PaginationX<ProBizWfInstanceItemModel>> getBizTeamWfIn(HashMap<String, Object> params) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfOA).create(IProject.class).getBizTeamWfIn(params).compose(RetrofitAdapterFactory.applySchedulers());
    }

    /**
     * The three order lists share ProBizOrderItemModel and differ only in the IProject method they
     * call.
     */
    public static Observable<PaginationX<ProBizOrderItemModel>> getBizMyOrder(HashMap<String, Object> params) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfOA).create(IProject.class).getBizMyOrder(params).compose(RetrofitAdapterFactory.applySchedulers());
    }

    public static Observable<PaginationX<ProBizOrderItemModel>> getBizMyParticipantOrder(HashMap<String, Object> params) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfOA).create(IProject.class).getBizMyParticipantOrder(params).compose(RetrofitAdapterFactory.applySchedulers());
    }

    public static Observable<PaginationX<ProBizOrderItemModel>> getBizTeamOrder(HashMap<String, Object> params) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfOA).create(IProject.class).getBizTeamOrder(params).compose(RetrofitAdapterFactory.applySchedulers());
    }

    /**
     * Unlike the neighbouring groups, there is a single call here.
     */
    public static Observable<PaginationX<ProBizKDItemModel>> getBizAllKD(HashMap<String, Object> params) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfOA).create(IProject.class).getBizAllKD(params).compose(RetrofitAdapterFactory.applySchedulers());
    }

    /**
     * getBizMyReport and getBizTeamReport both emit ProBizReportItemModel pages.
     */
    public static Observable<PaginationX<ProBizReportItemModel>> getBizMyReport(HashMap<String, Object> params) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfOA).create(IProject.class).getBizMyReport(params).compose(RetrofitAdapterFactory.applySchedulers());
    }

    public static Observable<PaginationX<ProBizReportItemModel>> getBizTeamReport(HashMap<String, Object> params) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfOA).create(IProject.class).getBizTeamReport(params).compose(RetrofitAdapterFactory.applySchedulers());
    }

    public static Observable<PaginationX<ProBizProductItemModel>> getBizProduct(HashMap<String, Object> params) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfOA).create(IProject.class).getBizProduct(params).compose(RetrofitAdapterFactory.applySchedulers());
    }

    /**
     * Unlike addCatalog, this method takes a typed params map instead of an Object and emits an
     * ArrayList<NodeModel> instead of a NodeDetailModel.
     */
    public static Observable<ArrayList<NodeModel>> addBizNode(String id, HashMap<String, Object> params) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfOA).create(IProject.class).addBizNode(id, params).compose(RetrofitAdapterFactory.applySchedulers());
    }

    /**
     * Emits XPagination from the library view package, not the PaginationX used by the other paged
     * calls in this class.
     */
    public static Observable<XPagination<ProOptionLogModel>> getOptionLog(String id, HashMap<String, Object> params) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfOA).create(IProject.class).getOptionLog(id, params).compose(RetrofitAdapterFactory.applySchedulers());
    }

    /**
     * Takes no id, while updateProject takes an id; both send the same ProAddOrEditModel type.
     */
    public static Observable<HttpProject> addProject(ProAddOrEditModel model) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfOA).create(IProject.class).addProject(model).compose(RetrofitAdapterFactory.applySchedulers());
    }

    /**
     * Passes only the id and emits a ProBizDetailDeleteAbleModel; it goes to baseUrlOfOA like the
     * other ProBiz calls.
     */
    public static Observable<ProBizDetailDeleteAbleModel> getBizDeleteAble(String id) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfOA).create(IProject.class).getBizDeleteAble(id).compose(RetrofitAdapterFactory.applySchedulers());
    }
}
