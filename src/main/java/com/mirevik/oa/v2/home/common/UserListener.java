/*
 * Callback interface that receives a User object once its data is obtained.
 */
package com.mirevik.oa.v2.home.common;

import com.mirevik.oa.v2.activityui.other.model.User;

public interface UserListener {

    void onGetUserData(User mUser);
}
