package com.mirevik.oa.v2.record.api;

import com.mirevik.oa.v2.network.NetworkConfig;
import com.mirevik.oa.v2.network.RetrofitAdapterFactory;

import java.util.List;

import io.reactivex.Observable;

public class RecordService {

    /**
     * Builds the service against the OA base url on every call. Result threads come from
     * applySchedulers.
     */
    public static Observable<Object> record(List records) {
        return RetrofitAdapterFactory.getInstance()
                .build(NetworkConfig.baseUrlOfOA)
                .create(IRecord.class)
                .record(records)
                .compose(RetrofitAdapterFactory.<Object>applySchedulers());
    }
}
