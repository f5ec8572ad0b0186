/*
 * Retrofit declarations of the business-phone endpoints, all relative to the base URL that
 * BPService supplies. Most responses come wrapped in BaseResponse; messageFeedback and
 * makeSureCreateSucess return their bodies unwrapped.
 */
package com.mirevik.oa.v2.businessphone.api;

import com.mirevik.oa.v2.beans.BaseBean;
import com.mirevik.oa.v2.businessphone.model.CheckPhoneModel;
import com.mirevik.oa.v2.network.model.BaseResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IBP {
    /**
     * 新增安全号码
     */
    @POST("api/v2/ipvoice/pstn/binding_axb")
    Observable<BaseResponse<CheckPhoneModel>> checkPhone(@Body Map<String, Object> params);


    /**
     * Takes no parameters; the list of model strings sits inside the BaseResponse.
     */
    @GET("oapi/v2/genericdata/soundtelmodel")
    Observable<BaseResponse<ArrayList<String>>> getMobileModel();

    @GET("oapi/v2/genericdata/junyualinetelnumber")
    Observable<BaseResponse<ArrayList<String>>> getJunyuAPhones();

    /**
     * 拨打成功反馈
     */
    @POST("internal/pushback/")
    Observable<BaseBean> messageFeedback(@Body Map<String, Object> params);


    /**
     * The {uuid} segment of the path is filled with the appid argument.
     */
    @GET("oapi/v2/judgerepeat/{uuid}")
    Observable<HashMap> makeSureCreateSucess(@Path("uuid") String appid);
}
