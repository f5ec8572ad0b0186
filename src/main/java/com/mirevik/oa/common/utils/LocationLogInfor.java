package com.mirevik.oa.common.utils;

import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.network.LoyoErrorChecker;
import com.mirevik.oa.v2.network.NetworkConfig;
import com.mirevik.oa.v2.network.RetrofitAdapterFactory;
import com.mirevik.oa.v2.network.model.BaseResponse;

import java.util.HashMap;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 定位日志：把一次定位结果报给服务器
 */
public class LocationLogInfor {

    interface ILocationLog {
        /**
         * The path is relative to NetworkConfig.baseUrlOfOA, which is given at build time.
         */
        @POST("api/v2/locationlog")
        Observable<BaseResponse<Object>> sendLocationInfo(@Body HashMap<String, Object> body);
    }

    /**
     * Coordinates in the order LocationUtilGD reports them: longitude, then latitude. Failures are
     * not shown.
     */
    public static void sendLocationInfo(String address, double longitude, double latitude) {
        HashMap<String, Object> body = new HashMap<>();
        // The keys are the field names the endpoint reads.
        body.put("address", address);
        body.put("longitude", longitude);
        body.put("latitude", latitude);
        // A service is built on every call. The request runs as soon as it is subscribed.
        RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfOA)
                .create(ILocationLog.class)
                .sendLocationInfo(body)
                .compose(RetrofitAdapterFactory.<Object>applySchedulers())
                .subscribe(new DefaultLoyoSubscriber<Object>(LoyoErrorChecker.SILENCE) {
                    // The response body is ignored; only sending the log matters.
                    @Override
                    public void onNext(Object o) {
                    }
                });
    }
}
