package com.mirevik.oa.v2.activityui.commonview.api;

import com.mirevik.oa.v2.network.NetworkConfig;
import com.mirevik.oa.v2.network.RetrofitAdapterFactory;

import java.util.HashMap;

import io.reactivex.Observable;

/**
 * 意见反馈请求
 */
public class FeedbackService {

    public static Observable<Object> feedback(HashMap<String, Object> map) {
        // Feedback goes to the OA base URL, not the CRM one. The IFeedback proxy is requested
        // again on every call.
        return RetrofitAdapterFactory.getInstance()
                .build(NetworkConfig.baseUrlOfOA)
                .create(IFeedback.class)
                .feedback(map)
                .compose(RetrofitAdapterFactory.<Object>applySchedulers());
    }
}
