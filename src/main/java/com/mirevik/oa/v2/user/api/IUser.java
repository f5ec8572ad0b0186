package com.mirevik.oa.v2.user.api;

import com.mirevik.oa.v2.activityui.other.model.User;
import com.mirevik.oa.v2.network.model.BaseResponse;

import java.util.HashMap;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface IUser {

    /**
     * Paths have no leading slash, so Retrofit adds them after the path of the base URL given to
     * build().
     */
    @GET("api/v2/user/profile")
    Observable<BaseResponse<User>> getProfile();

    @PUT("api/v2/user/{id}")
    Observable<BaseResponse<User>> updateProfile(@Path("id") String id, @Body HashMap<String, Object> map);
}
