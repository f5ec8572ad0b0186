package com.mirevik.oa.v2.network;

import com.mirevik.oa.v2.network.model.APIException;
import com.mirevik.oa.v2.network.model.BaseResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Runs a request on the calling thread (never the main thread) and unwraps its envelope.
 */
public class SyncRequestUtil {

    /**
     * @return data of a reply with errcode 0
     * @throws APIException for any other errcode, HttpException for an HTTP error, and a
     *                      RuntimeException around an IOException
     */
    public static <T> T run(Call<BaseResponse<T>> call) {
        // Blocks until the reply arrives, so it must run on a worker thread.
        Response<BaseResponse<T>> response;
        try {
            response = call.execute();
        } catch (IOException e) {
            // Wraps the IOException so the method throws no checked exception; the cause is kept.
            throw new RuntimeException(e);
        }
        // A 2xx reply with no body is also thrown as HttpException, so the errcode check never
        // sees a null body.
        if (!response.isSuccessful() || response.body() == null) {
            throw new HttpException(response);
        }
        BaseResponse<T> body = response.body();
        if (!body.isSuccess()) {
            throw new APIException(body.errcode, body.errmsg);
        }
        // May be null when errcode is 0 and the reply has no data.
        return body.data;
    }
}
