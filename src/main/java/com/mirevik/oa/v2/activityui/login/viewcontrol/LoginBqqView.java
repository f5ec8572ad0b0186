/*
 * View contract that receives an access token to open the home screen.
 */
package com.mirevik.oa.v2.activityui.login.viewcontrol;

import com.mirevik.oa.v2.common.BaseView;

public interface LoginBqqView extends BaseView {

    /**
     * 进入首页
     */
    void startMainHome(String access_token);

}
