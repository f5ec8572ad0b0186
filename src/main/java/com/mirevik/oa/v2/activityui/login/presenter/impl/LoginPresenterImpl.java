package com.mirevik.oa.v2.activityui.login.presenter.impl;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.mirevik.oa.v2.activityui.login.api.LoginService;
import com.mirevik.oa.v2.activityui.login.presenter.LoginPresenter;
import com.mirevik.oa.v2.activityui.login.viewcontrol.LoginView;
import com.mirevik.oa.v2.activityui.other.model.User;
import com.mirevik.oa.v2.beans.BaseBeanT;
import com.mirevik.oa.v2.common.TokenManager;
import com.mirevik.oa.v2.common.UserManager;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.network.LoyoErrorChecker;

import java.util.HashMap;

/**
 * Login with account and password: checks the input, posts it (oapi/auth), keeps the token and
 * loads the profile before reporting success; a refusal shows the server's message.
 */
public class LoginPresenterImpl implements LoginPresenter {

    private final LoginView loginView;
    private final Context context;

    public LoginPresenterImpl(LoginView loginView, Context context) {
        this.loginView = loginView;
        this.context = context;
    }

    @Override
    public void editTextListner(EditText etName, EditText etPassword) {
        // One watcher serves both fields, so an edit in either calls the view's editTextListener
        // once the text has changed.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                loginView.editTextListener();
            }
        };
        etName.addTextChangedListener(watcher);
        etPassword.addTextChangedListener(watcher);
    }

    @Override
    public void requestStandBy(String userName, String passWord) {
        // The name is checked first, so when both fields are empty only error 1 is reported.
        if (TextUtils.isEmpty(userName)) {
            loginView.verifyError(1);
        } else if (TextUtils.isEmpty(passWord)) {
            loginView.verifyError(2);
        } else {
            loginView.verifySuccess();
        }
    }

    @Override
    public void requestLogin(HashMap<String, Object> params) {
        LoginService.login(params).subscribe(new DefaultLoyoSubscriber<BaseBeanT<String>>(LoyoErrorChecker.SILENCE) {
            @Override
            public void onNext(BaseBeanT<String> result) {
                // A zero errcode with empty data also counts as a failure, because there is no
                // token to keep. The server's message is shown when it has one.
                if (result.errcode != 0 || TextUtils.isEmpty(result.data)) {
                    loginView.onError(TextUtils.isEmpty(result.errmsg) ? "登录失败" : result.errmsg);
                    return;
                }
                // The token is stored before the profile refresh. It is cleared again when no user
                // comes back, so a failed login never leaves a token set.
                TokenManager.getInstance().setToken(result.data);
                UserManager.getInstance().refresh(new UserManager.OnGetUserListener() {
                    @Override
                    public void onGetUser(User user) {
                        if (user == null) {
                            TokenManager.getInstance().setToken(null);
                            loginView.onError("登录失败");
                            return;
                        }
                        loginView.onSuccess();
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                // Network and other failures reach the view as the checker's message.
                loginView.onError(LoyoErrorChecker.checkLoyoError(e, LoyoErrorChecker.SILENCE).message);
            }
        });
    }
}
