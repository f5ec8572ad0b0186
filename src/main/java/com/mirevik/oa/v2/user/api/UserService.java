package com.mirevik.oa.v2.user.api;

import com.mirevik.oa.v2.activityui.other.model.User;
import com.mirevik.oa.v2.network.NetworkConfig;
import com.mirevik.oa.v2.network.RetrofitAdapterFactory;

import java.util.HashMap;

import io.reactivex.Observable;

public class UserService {

    /**
     * Nothing is sent until the returned Observable is subscribed, and each subscription sends a
     * new request.
     */
    public static Observable<User> getProfile() {
        return RetrofitAdapterFactory.getInstance()
                .build(NetworkConfig.baseUrlOfUser)
                .create(IUser.class)
                .getProfile()
                .compose(RetrofitAdapterFactory.<User>applySchedulers());
    }

    /**
     * id fills the {id} path segment; map becomes the request body.
     */
    public static Observable<User> updateProfile(String id, HashMap<String, Object> map) {
        return RetrofitAdapterFactory.getInstance()
                .build(NetworkConfig.baseUrlOfUser)
                .create(IUser.class)
                .updateProfile(id, map)
                .compose(RetrofitAdapterFactory.<User>applySchedulers());
    }
}
