package com.mirevik.oa.v2.service.appupdatecheck;

import com.mirevik.oa.v2.network.model.BaseResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * AppUpdateService gets the model out of the BaseResponse through SyncRequestUtil.run.
 */
public interface IAppUpdate {

    /** platform "android" and the installed versionCode. */
    @GET("api/v2/settings/appversion")
    Call<BaseResponse<AppVersionInfoModel>> checkVersion(@QueryMap Map<String, Object> params);
}
