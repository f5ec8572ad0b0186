package com.mirevik.oa.v2.activityui.followup.api;

import com.mirevik.library.view.xrecyclerview.XPagination;
import com.mirevik.oa.v2.activityui.customer.model.CustomerFollowUpmodel;
import com.mirevik.oa.v2.activityui.followup.model.BusinessTelX;
import com.mirevik.oa.v2.activityui.followup.model.CallAssistantAccount;
import com.mirevik.oa.v2.activityui.followup.model.FollowRemindModel;
import com.mirevik.oa.v2.activityui.followup.model.FollowUpListModel;
import com.mirevik.oa.v2.activityui.followup.model.UserJunyuCallline;
import com.mirevik.oa.v2.activityui.signin.bean.CommentModel;
import com.mirevik.oa.v2.beans.BaseBeanT;
import com.mirevik.oa.v2.beans.MessageLunxunModel;
import com.mirevik.oa.v2.beans.MessageModel;
import com.mirevik.oa.v2.network.NetworkConfig;
import com.mirevik.oa.v2.network.RetrofitAdapterFactory;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

/**
 * 跟进相关接口（CRM）
 */
public class FollowUpService {

    /**
     * Builds the IFollowUp proxy against the CRM base URL on every call.
     */
    private static IFollowUp api() {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM).create(IFollowUp.class);
    }

    /**
     * Most methods use applySchedulers. It takes the BaseResponse-wrapped stream from IFollowUp
     * and emits only the inner type. Retrofit rejects null keys or values in a QueryMap, so params
     * must carry none.
     */
    public static Observable<XPagination<CustomerFollowUpmodel>> getFollowUpList(HashMap<String, Object> params) {
        return api().getFollowUpList(params)
                .compose(RetrofitAdapterFactory.<XPagination<CustomerFollowUpmodel>>applySchedulers());
    }

    /**
     * The detail reply is declared as BaseBeanT, not BaseResponse. compatApplySchedulers keeps the
     * type, so the caller reads the whole reply, including its status.
     */
    public static Observable<BaseBeanT<FollowUpListModel>> getFollowUpDetails(HashMap<String, Object> params) {
        return api().getFollowUpDetails(params)
                .compose(RetrofitAdapterFactory.<BaseBeanT<FollowUpListModel>>compatApplySchedulers());
    }

    public static Observable<CustomerFollowUpmodel> addFollowUp(HashMap<String, Object> body) {
        return api().addFollowUp(body)
                .compose(RetrofitAdapterFactory.<CustomerFollowUpmodel>applySchedulers());
    }

    public static Observable<CustomerFollowUpmodel> followUpAdditional(String id, HashMap<String, Object> body) {
        return api().followUpAdditional(id, body)
                .compose(RetrofitAdapterFactory.<CustomerFollowUpmodel>applySchedulers());
    }

    /**
     * Same pass-through as getFollowUpDetails: the comment reply stays a BaseBeanT.
     */
    public static Observable<BaseBeanT<CommentModel>> requestComment(HashMap<String, Object> body) {
        return api().requestComment(body)
                .compose(RetrofitAdapterFactory.<BaseBeanT<CommentModel>>compatApplySchedulers());
    }

    public static Observable<Object> deleteComment(String id) {
        return api().deleteComment(id)
                .compose(RetrofitAdapterFactory.<Object>applySchedulers());
    }

    public static Observable<FollowRemindModel> createFollowRemind(HashMap<String, Object> body) {
        return api().createFollowRemind(body)
                .compose(RetrofitAdapterFactory.<FollowRemindModel>applySchedulers());
    }

    public static Observable<XPagination<FollowRemindModel>> followRemindList(HashMap<String, Object> params) {
        return api().followRemindList(params)
                .compose(RetrofitAdapterFactory.<XPagination<FollowRemindModel>>applySchedulers());
    }

    public static Observable<BusinessTelX> getBusinessTelX(HashMap<String, Object> body) {
        return api().getBusinessTelX(body)
                .compose(RetrofitAdapterFactory.<BusinessTelX>applySchedulers());
    }

    /**
     * The result is a raw HashMap, so callers read the keys themselves. startReturnCall2 posts the
     * same body shape to a separate endpoint.
     */
    public static Observable<HashMap> startReturnCall(HashMap<String, Object> body) {
        return api().startReturnCall(body)
                .compose(RetrofitAdapterFactory.<HashMap>applySchedulers());
    }

    public static Observable<HashMap> startReturnCall2(HashMap<String, Object> body) {
        return api().startReturnCall2(body)
                .compose(RetrofitAdapterFactory.<HashMap>applySchedulers());
    }

    public static Observable<UserJunyuCallline> getSipAccount(HashMap<String, Object> params) {
        return api().getSipAccount(params)
                .compose(RetrofitAdapterFactory.<UserJunyuCallline>applySchedulers());
    }

    public static Observable<CallAssistantAccount> getCallAssistantAccount() {
        return api().getCallAssistantAccount()
                .compose(RetrofitAdapterFactory.<CallAssistantAccount>applySchedulers());
    }

    /**
     * The text goes in the request body under the single key "message".
     */
    public static Observable<Object> callBackCallAssistantLoginMessage(String message) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("message", message);
        return api().callBackCallAssistantLoginMessage(body)
                .compose(RetrofitAdapterFactory.<Object>applySchedulers());
    }

    /**
     * Returns only uuids. The messages themselves come from messageDetail.
     */
    public static Observable<MessageLunxunModel> lunxunMessage() {
        return api().lunxunMessage()
                .compose(RetrofitAdapterFactory.<MessageLunxunModel>applySchedulers());
    }

    public static Observable<List<MessageModel>> messageDetail(HashMap<String, Object> params) {
        return api().messageDetail(params)
                .compose(RetrofitAdapterFactory.<List<MessageModel>>applySchedulers());
    }
}
