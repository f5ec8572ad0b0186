/*
 * Keeps the login token in memory and in a private SharedPreferences file, together with the time
 * it was saved. getToken and hasToken reload from the file whenever the memory copy is empty.
 * setToken and cleanToken change memory first, then write with apply. refresh fetches a new token
 * through LoginService once the saved time is out of range and stores it through setToken, which
 * resets the time.
 */
package com.mirevik.oa.v2.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.activityui.login.api.LoginService;
import com.mirevik.oa.v2.activityui.login.model.Token;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

/**
 * Token的存储管理
 *
 */
public class TokenManager {

    private static final String KEY_TOKEN = "key_token";
    private static final String KEY_TOKEN_TIME = "key_token_time";

    private SharedPreferences sharedPreferences;
    private String token;

    /**
     * volatile lets threads that skip the lock in getInstance see a fully built instance.
     */
    private static volatile TokenManager instance;

    private TokenManager() {
        sharedPreferences = MainApp.getMainApp().getSharedPreferences("token_manager_time", Context.MODE_PRIVATE);
        token = sharedPreferences.getString(KEY_TOKEN, null);
    }

    public static TokenManager getInstance() {
        if (instance == null) {
            synchronized (TokenManager.class) {
                if (instance == null) {
                    instance = new TokenManager();
                }
            }
        }
        return instance;
    }

    public String getToken() {
        // 如果内存对象里面获取不到，则再从本地获取一次
        if (TextUtils.isEmpty(token)) {
            sharedPreferences = MainApp.getMainApp().getSharedPreferences("token_manager_time", Context.MODE_PRIVATE);
            token = sharedPreferences.getString(KEY_TOKEN, null);
        }
        return token;
    }

    /**
     * Passing null leaves nothing under KEY_TOKEN, since putString with null acts as remove, yet a
     * fresh time is still written.
     */
    public void setToken(String token) {
        this.token = token;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_TOKEN, token);
        editor.putLong(KEY_TOKEN_TIME, System.currentTimeMillis());
        editor.apply();
    }

    public boolean hasToken() {
        return !TextUtils.isEmpty(getToken());
    }

    public void cleanToken() {
        token = null;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(KEY_TOKEN);
        editor.remove(KEY_TOKEN_TIME);
        editor.apply();
    }

    public void refresh() {
        long lastTime = sharedPreferences.getLong(KEY_TOKEN_TIME, 0L);
        // token超出有效时间就会刷新
        if (!DateTool.isDateInTime(lastTime, 10)) {
            LoginService.getNewToken()
                    .subscribe(new DefaultLoyoSubscriber<Token>(1) {
                        @Override
                        public void onNext(Token token) {
                            setToken(token.access_token);
                        }
                    });
        }
    }
}
