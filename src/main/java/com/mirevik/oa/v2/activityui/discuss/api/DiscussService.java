package com.mirevik.oa.v2.activityui.discuss.api;

import com.mirevik.oa.v2.activityui.discuss.HttpDiscussItem;
import com.mirevik.oa.v2.activityui.discuss.HttpMyDiscussItem;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.network.NetworkConfig;
import com.mirevik.oa.v2.network.RetrofitAdapterFactory;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * IDiscuss returns BaseResponse-wrapped results, but these methods return the inner type.
 * applySchedulers is therefore what turns Observable<BaseResponse<T>> into Observable<T>.
 */
public class DiscussService {

    /**
     * The map is sent as query parameters, for example pageIndex and pageSize from
     * MyDiscussActivity.
     */
    public static Observable<PaginationX<HttpDiscussItem>> getDiscussList(HashMap<String, Object> map) {
        return RetrofitAdapterFactory.getInstance()
                .build(NetworkConfig.baseUrlOfOA)
                .create(IDiscuss.class)
                .getDiscussList(map)
                .compose(RetrofitAdapterFactory.<PaginationX<HttpDiscussItem>>applySchedulers());
    }

    public static Observable<PaginationX<HttpMyDiscussItem>> getMyDisscussList(HashMap<String, Object> map) {
        return RetrofitAdapterFactory.getInstance()
                .build(NetworkConfig.baseUrlOfOA)
                .create(IDiscuss.class)
                .getMyDisscussList(map)
                .compose(RetrofitAdapterFactory.<PaginationX<HttpMyDiscussItem>>applySchedulers());
    }

    /**
     * The map is sent as the request body. IDiscuss lists the expected keys.
     */
    public static Observable<HttpDiscussItem> addDiscuss(HashMap<String, Object> body) {
        return RetrofitAdapterFactory.getInstance()
                .build(NetworkConfig.baseUrlOfOA)
                .create(IDiscuss.class)
                .addDiscuss(body)
                .compose(RetrofitAdapterFactory.<HttpDiscussItem>applySchedulers());
    }
}
