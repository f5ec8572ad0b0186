package com.mirevik.oa.v2.activityui.signin.api;

import com.mirevik.library.view.xrecyclerview.XPagination;
import com.mirevik.oa.v2.activityui.signin.bean.SigninNewListModel;
import com.mirevik.oa.v2.network.model.BaseResponse;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * 拜访签到
 */
public interface ISignIn {

    /**
     * 我的签到
     */
    @GET("api/v2/visit/self")
    Observable<BaseResponse<XPagination<SigninNewListModel>>> selfSignIn(@QueryMap Map<String, Object> params);

    /**
     * 团队签到（按 xpath 部门或 userId 人员筛选）
     */
    @GET("api/v2/visit/team")
    Observable<BaseResponse<XPagination<SigninNewListModel>>> teamSignIn(@QueryMap Map<String, Object> params);

    /**
     * The detail request takes the sign-in id in the path; params are added as query parameters.
     * New sign-ins are posted through ICustomer, not this interface.
     */
    @GET("api/v2/visit/{id}")
    Observable<BaseResponse<SigninNewListModel>> getSignInDetails(@Path("id") String id, @QueryMap Map<String, Object> params);
}
