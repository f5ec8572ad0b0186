package com.mirevik.oa.v2.activityui.home.api;

import com.mirevik.oa.v2.activityui.home.model.AfterSaleModel;
import com.mirevik.oa.v2.common.log.LogSwitch;
import com.mirevik.oa.v2.network.NetworkConfig;
import com.mirevik.oa.v2.network.RetrofitAdapterFactory;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class HomeService {

    public static Observable<AfterSaleModel> afterSale() {
        // The interface returns BaseResponse-wrapped models; composing with applySchedulers yields
        // the bare type callers get.
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM).create(IHome.class)
                .afterSale()
                .compose(RetrofitAdapterFactory.<AfterSaleModel>applySchedulers());
    }

    public static Observable<LogSwitch> getLogSwitch() {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM).create(IHome.class)
                .getLogSwitch()
                .compose(RetrofitAdapterFactory.<LogSwitch>applySchedulers());
    }

    public static Observable<Object> sendLogUrl(String url) {
        // The posted body is exactly one field: {"url": url}.
        Map<String, Object> body = new HashMap<>(1);
        body.put("url", url);
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM).create(IHome.class)
                .sendLogUrl(body)
                .compose(RetrofitAdapterFactory.<Object>applySchedulers());
    }

    /**
     * 拨打电话消息打开后标为已读
     */
    public static Observable<Object> refreshSystemMessageRed(String messageId) {
        // Unlike the other calls here, this one goes to the OA base URL, not the CRM one.
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfOA).create(IHome.class)
                .refreshSystemMessageRed(messageId)
                .compose(RetrofitAdapterFactory.<Object>applySchedulers());
    }
}
