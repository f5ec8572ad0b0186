package com.mirevik.oa.v2.activityui.commonview.api;

import com.mirevik.oa.v2.network.model.BaseResponse;

import java.util.HashMap;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 意见反馈
 */
public interface IFeedback {

    /**
     * {content, contact, attachmentUUId, appVersion, device}
     */
    @POST("api/v2/feedback")
    Observable<BaseResponse<Object>> feedback(@Body HashMap<String, Object> body);
}
