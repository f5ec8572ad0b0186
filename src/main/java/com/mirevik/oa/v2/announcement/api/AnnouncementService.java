/*
 * Static entry points for bulletin requests. Each method gets an adapter for the OA base URL from
 * RetrofitAdapterFactory, creates an IAnnouncement proxy and composes the call with a scheduler
 * transformer, so callers receive an Observable that is ready to subscribe to.
 */
package com.mirevik.oa.v2.announcement.api;

import com.mirevik.oa.v2.beans.Bulletin;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.network.NetworkConfig;
import com.mirevik.oa.v2.network.RetrofitAdapterFactory;

import io.reactivex.Observable;

import java.util.HashMap;

public class AnnouncementService {

    public static Observable<PaginationX<Bulletin>> getNoticeList(HashMap<String, Object> params) {
        IAnnouncement api = RetrofitAdapterFactory.getInstance()
                .build(NetworkConfig.baseUrlOfOA)
                .create(IAnnouncement.class);
        return api.getNoticeList(params).compose(RetrofitAdapterFactory.compatApplySchedulers());
    }

    public static Observable<Bulletin> publishNotice(HashMap<String, Object> params) {
        IAnnouncement api = RetrofitAdapterFactory.getInstance()
                .build(NetworkConfig.baseUrlOfOA)
                .create(IAnnouncement.class);
        return api.publishNotice(params).compose(RetrofitAdapterFactory.compatApplySchedulers());
    }


    /**
     * The interface returns BaseResponse<Bulletin>, so applySchedulers must produce a plain
     * Bulletin here. In the two compat calls above, the element type stays the same.
     */
    public static Observable<Bulletin> getNotice(String id) {
        IAnnouncement api = RetrofitAdapterFactory.getInstance()
                .build(NetworkConfig.baseUrlOfOA)
                .create(IAnnouncement.class);
        return api.getNotice(id).compose(RetrofitAdapterFactory.applySchedulers());
    }
}
