/*
 * Retrofit contract for the auth endpoints: login posts a parameter map as the JSON body, and
 * getNewToken fetches a fresh token.
 */
package com.mirevik.oa.v2.activityui.login.api;

import com.mirevik.oa.v2.activityui.login.model.Token;
import com.mirevik.oa.v2.beans.BaseBeanT;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ILogin {

    @POST("oapi/auth")
    Observable<BaseBeanT<String>> login(@Body HashMap<String, Object> params);

    @GET("oapi/auth/newtoken")
    Observable<Token> getNewToken();
}
