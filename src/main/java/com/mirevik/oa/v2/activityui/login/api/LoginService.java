/*
 * Static entry points that build a Retrofit client on the user base URL and turn each ILogin call
 * into an Observable. The factory's compatApplySchedulers transformer is applied before the
 * Observable is returned.
 */
package com.mirevik.oa.v2.activityui.login.api;

import com.mirevik.oa.v2.activityui.login.model.Token;
import com.mirevik.oa.v2.beans.BaseBeanT;
import com.mirevik.oa.v2.network.NetworkConfig;
import com.mirevik.oa.v2.network.RetrofitAdapterFactory;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.Retrofit;

public class LoginService {

    public static Observable<BaseBeanT<String>> login(HashMap<String, Object> params) {
        // The adapter is asked from the factory on every call rather than kept in a field.
        Retrofit adapter = RetrofitAdapterFactory.getInstance()
                .build(NetworkConfig.baseUrlOfUser);

        // compose wraps the raw Retrofit Observable in the shared transformer, so callers
        // subscribe to the already-wrapped stream.
        return adapter.create(ILogin.class).login(params)
                .compose(RetrofitAdapterFactory.compatApplySchedulers());
    }

    public static Observable<Token> getNewToken() {
        Retrofit adapter = RetrofitAdapterFactory.getInstance()
                .build(NetworkConfig.baseUrlOfUser);

        return adapter.create(ILogin.class).getNewToken()
                .compose(RetrofitAdapterFactory.compatApplySchedulers());
    }
}
