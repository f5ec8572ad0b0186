/*
 * Static wrappers that each get the RetrofitAdapterFactory instance, build a client for the user
 * base URL, create ISetting and return that request's Observable. Each result has the shared
 * compatApplySchedulers transform applied. Every call repeats the getInstance and build steps
 * rather than reusing a stored service.
 */
package com.mirevik.oa.v2.activityui.setting.api;

import com.mirevik.oa.v2.beans.BaseBean;
import com.mirevik.oa.v2.network.NetworkConfig;
import com.mirevik.oa.v2.network.RetrofitAdapterFactory;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * 设置部分网络相关处理
 */
public class SettingService {

    /**
     * 更新手机号
     */
    public static Observable <BaseBean> modifyMobile(HashMap<String, Object> map){
        // Sends the map as the PUT body. The transform is typed to BaseBean, so the result keeps
        // that type.
        return RetrofitAdapterFactory.getInstance()
                .build(NetworkConfig.baseUrlOfUser)
                .create(ISetting.class)
                .modifyMobile(map)
                .compose(RetrofitAdapterFactory.<BaseBean>compatApplySchedulers());
    }

    public static Observable<Object> verifyCode(HashMap<String, Object> map) {

       // Here the map becomes the GET query parameters, not a body.
       return RetrofitAdapterFactory.getInstance()
                .build(NetworkConfig.baseUrlOfUser)
               .create(ISetting.class)
               .verifyCode(map)
               .compose(RetrofitAdapterFactory.<Object>compatApplySchedulers());
    }

    public static Observable<Object> verifyPhone(String phone) {

        // The phone string is sent as the tel query parameter.
        return RetrofitAdapterFactory.getInstance()
                .build(NetworkConfig.baseUrlOfUser)
                .create(ISetting.class)
                .verifyPhone(phone)
                .compose(RetrofitAdapterFactory.<Object>compatApplySchedulers());
    }

    public static Observable<Object> bindMobile(HashMap<String, Object> map) {

        // Unlike modifyMobile, this response stays untyped as Object.
        return RetrofitAdapterFactory.getInstance()
                .build(NetworkConfig.baseUrlOfUser)
                .create(ISetting.class)
                .bindMobile(map)
                .compose(RetrofitAdapterFactory.<Object>compatApplySchedulers());
    }
}
