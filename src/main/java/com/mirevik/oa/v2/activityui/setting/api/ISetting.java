package com.mirevik.oa.v2.activityui.setting.api;

import com.mirevik.oa.v2.beans.BaseBean;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 个人中心接口
 */

public interface ISetting {
    /**
     * 验证旧手机是否匹配
     */
    @GET("oapi/sms/code/verify")
    Observable<Object> verifyCode(@QueryMap HashMap<String, Object> map);


    /**
     * 验证新手机号是否已经存在
     */
    @GET("oapi/sms/newphonenum/")
    Observable<Object> verifyPhone(@Query("tel") String phone);


    /**
     * 更新手机号
     */
    @PUT("api/v2/user/update/num")
    Observable<BaseBean> modifyMobile(@Body HashMap<String, Object> map);

    /**
     * 绑定手机
     */
    @PUT("api/v2/user/bindmobile")
    Observable<Object> bindMobile(@Body HashMap<String, Object> map);
}
