/*
 * Presenter contract for the login screen: watching the name and password fields, a stand-by
 * request and a parameter-map login.
 */
package com.mirevik.oa.v2.activityui.login.presenter;

import android.widget.EditText;

import java.util.HashMap;

public interface LoginPresenter {
    /**
     * 用户名密码记住与保持状态
     */
    void editTextListner(EditText etName, EditText etPassword);

    /**
     * 待命服务
     */
    void requestStandBy(String userName, String passWord);

    /**
     * 用户名+密码登录
     */
    void requestLogin(HashMap<String, Object> params);
}
