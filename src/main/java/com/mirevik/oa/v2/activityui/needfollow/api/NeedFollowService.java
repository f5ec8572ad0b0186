/*
 * Sends the need-follow list request by building a Retrofit client for the CRM base URL and
 * creating the INeedFollow API. It calls the API with the caller's query map and applies the
 * shared scheduler transformer to the resulting Observable.
 */
package com.mirevik.oa.v2.activityui.needfollow.api;

import com.mirevik.oa.v2.activityui.needfollow.model.NeedFollowModel;
import com.mirevik.oa.v2.beans.BaseBeanT;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.network.NetworkConfig;
import com.mirevik.oa.v2.network.RetrofitAdapterFactory;

import io.reactivex.Observable;

import java.util.Map;

public class NeedFollowService {

  public static Observable<BaseBeanT<PaginationX<NeedFollowModel>>> requestComment(Map<String, Object> map) {

    return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM).create(INeedFollow.class)
      .getNeedFollowCustomers(map)
      .compose(RetrofitAdapterFactory.compatApplySchedulers());
  }
}
