package com.mirevik.oa.v2.activityui.attachment.api;

import com.mirevik.oa.upload.alioss.OssToken;
import com.mirevik.oa.v2.activityui.attachment.bean.Attachment;
import com.mirevik.oa.v2.beans.AttachmentBatch;
import com.mirevik.oa.v2.beans.AttachmentForNew;
import com.mirevik.oa.v2.network.model.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * 附件
 */
public interface IAttachment {

    /**
     * The attachments registered under one uuid.
     */
    @GET("api/v2/attachment/uuid/{uuid}")
    Observable<BaseResponse<ArrayList<Attachment>>> getAttachments(@Path("uuid") String uuid);

    /**
     * Registers uploaded files (already on OSS) as attachments, one record per batch entry.
     */
    @POST("api/v2/attachment/batch")
    Observable<BaseResponse<ArrayList<AttachmentForNew>>> setAttachementData(@Body ArrayList<AttachmentBatch> attachments);

    /**
     * params: bizType and uuid of the attachment.
     */
    @DELETE("api/v2/attachment/{id}")
    Observable<BaseResponse<Object>> remove(@Path("id") String id, @QueryMap HashMap<String, Object> params);

    /**
     * Temporary (STS) credentials for uploading to OSS.
     */
    @GET("api/v2/attachment/ststoken")
    Call<BaseResponse<OssToken>> getServerToken();
}
