/*
 * Static wrappers around the IBP endpoints. Each call builds a Retrofit client for
 * NetworkConfig.baseUrlOfCRM, creates an IBP proxy and applies a shared scheduler transformer. The
 * interface methods wrapped by applySchedulers return BaseResponse-wrapped types while these
 * return the inner type, so that transformer must also do the unwrapping. The methods wrapped by
 * compatApplySchedulers pass the interface type through unchanged.
 */
package com.mirevik.oa.v2.businessphone.api;

import com.mirevik.oa.v2.beans.BaseBean;
import com.mirevik.oa.v2.businessphone.model.CheckPhoneModel;
import com.mirevik.oa.v2.network.NetworkConfig;
import com.mirevik.oa.v2.network.RetrofitAdapterFactory;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;

public class BPService {

    /**
     * 新增安全号码
     */
    public static Observable<CheckPhoneModel> checkPhone(HashMap<String, Object> params) {
        // A new client and proxy are built on every call; nothing is cached in this class.
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM).create(IBP.class)
                .checkPhone(params)
                .compose(RetrofitAdapterFactory.applySchedulers());
    }


    /**
     * 获取机型
     */
    public static Observable<ArrayList<String>> getMobileModel() {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM).create(IBP.class)
                .getMobileModel()
                .compose(RetrofitAdapterFactory.applySchedulers());
    }

    /**
     * 获取号码池
     */
    public static Observable<ArrayList<String>> getJunyuAPhones() {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM).create(IBP.class)
                .getJunyuAPhones()
                .compose(RetrofitAdapterFactory.applySchedulers());
    }

    /**
     * 拨打成功反馈
     */
    public static Observable<BaseBean> messageFeedback(HashMap<String, Object> params) {
        // Uses compatApplySchedulers because the endpoint returns BaseBean directly rather than a
        // BaseResponse wrapper.
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM).create(IBP.class)
                .messageFeedback(params)
                .compose(RetrofitAdapterFactory.compatApplySchedulers());
    }


    public static Observable<HashMap> makeSureCreateSucess(String appid){
        // The only call that uses the two-argument build overload, passing true; the HashMap
        // result is passed through as returned.
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM,true).create(IBP.class)
                .makeSureCreateSucess(appid)
                .compose(RetrofitAdapterFactory.compatApplySchedulers());
    }

}
