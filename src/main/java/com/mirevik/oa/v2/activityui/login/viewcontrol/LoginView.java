/*
 * View callbacks for the login flow: verification result or type, login success or error text, a
 * limit type and a forced-update prompt.
 */
package com.mirevik.oa.v2.activityui.login.viewcontrol;

public interface LoginView {

    /**
     * 验证数据
     */
    void verifySuccess();

    /**
     * 验证数据失败
     */
    void verifyError(int type);

    /**
     * EditText监听
     */
    void editTextListener();

    /**
     * 登录成功
     */
    void onSuccess();

    /**
     * 登录失败
     */
    void onError(String err);

    /**
     * 被限制
     */
    void onLimit(String limitType);

    /**
     * 显示升级对话框
     */
    void showForceUpdate();
}
