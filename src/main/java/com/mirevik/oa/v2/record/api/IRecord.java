package com.mirevik.oa.v2.record.api;

import com.mirevik.oa.v2.network.model.BaseResponse;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The whole records list is sent as the request body.
 */
public interface IRecord {

    /** Uploads usage records (DataColloctionModel). */
    @POST("api/v2/record/collection")
    Observable<BaseResponse<Object>> record(@Body List records);
}
