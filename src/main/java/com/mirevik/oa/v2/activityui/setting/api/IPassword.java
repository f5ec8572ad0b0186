package com.mirevik.oa.v2.activityui.setting.api;

import com.mirevik.oa.v2.network.model.BaseResponse;

import java.util.HashMap;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * 找回密码：给账号的手机发验证码，凭验证码设新密码（不需要登录）
 */
public interface IPassword {

    /**
     * Both calls go out without a login session, and tel travels as a query parameter.
     */
    @GET("oapi/sms/code")
    Observable<BaseResponse<Object>> sendCode(@Query("tel") String tel);

    /**
     * {tel, code, password}
     */
    @PUT("oapi/password/reset")
    Observable<BaseResponse<Object>> resetPassword(@Body HashMap<String, Object> body);
}
