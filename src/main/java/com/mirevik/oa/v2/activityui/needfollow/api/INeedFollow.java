/*
 * Declares the Retrofit GET call for the paged list of customers that need follow-up, with every
 * query parameter passed through one map.
 */
package com.mirevik.oa.v2.activityui.needfollow.api;

import com.mirevik.oa.v2.activityui.needfollow.model.NeedFollowModel;
import com.mirevik.oa.v2.beans.BaseBeanT;
import com.mirevik.oa.v2.beans.PaginationX;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface INeedFollow {
  @GET("/api/v2/customer/mobile/sale_activity/list")
  Observable<BaseBeanT<PaginationX<NeedFollowModel>>> getNeedFollowCustomers(@QueryMap Map<String, Object> map);
}
