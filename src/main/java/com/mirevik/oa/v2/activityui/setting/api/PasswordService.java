package com.mirevik.oa.v2.activityui.setting.api;

import com.mirevik.oa.v2.network.NetworkConfig;
import com.mirevik.oa.v2.network.RetrofitAdapterFactory;

import java.util.HashMap;

import io.reactivex.Observable;

/**
 * 找回密码相关请求
 */
public class PasswordService {

    /**
     * Each call builds its adapter against baseUrlOfUser, not the CRM base URL. applySchedulers
     * turns BaseResponse<Object> into the bare payload type the caller subscribes to.
     */
    public static Observable<Object> sendCode(String tel) {
        return RetrofitAdapterFactory.getInstance()
                .build(NetworkConfig.baseUrlOfUser)
                .create(IPassword.class)
                .sendCode(tel)
                .compose(RetrofitAdapterFactory.<Object>applySchedulers());
    }

    public static Observable<Object> resetPassword(HashMap<String, Object> map) {
        return RetrofitAdapterFactory.getInstance()
                .build(NetworkConfig.baseUrlOfUser)
                .create(IPassword.class)
                .resetPassword(map)
                .compose(RetrofitAdapterFactory.<Object>applySchedulers());
    }
}
