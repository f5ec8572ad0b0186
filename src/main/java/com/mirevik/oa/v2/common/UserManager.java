/*
 * Holds the signed-in user in memory and as Gson JSON in a private SharedPreferences file. The
 * user is loaded when the single instance is built, and again in getUser while the memory copy is
 * null. setUser and clearUser write synchronously with commit through one editor kept for the
 * instance's lifetime. refresh fetches the profile from UserService, saves it, rebuilds
 * PermissionManager from it, notifies the optional listener and sets the crash-report user id.
 */
package com.mirevik.oa.v2.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mirevik.oa.v2.activityui.other.model.User;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.permission.PermissionManager;
import com.mirevik.oa.v2.user.api.UserService;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * 登录用户信息的存储管理
 */
public class UserManager {

    private static final String KEY_USER = "key_user";

    private User user = null;
    private Gson gson;

    private SharedPreferences sharedPreferences;
    /**
     * One editor is reused for every write, and commit blocks until the file is written.
     */
    private SharedPreferences.Editor editor;

    private static volatile UserManager instance;

    private UserManager() {
        gson = new Gson();
        sharedPreferences = MainApp.getMainApp().getSharedPreferences("user_manager", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        String userJson = sharedPreferences.getString(KEY_USER, null);
        if (!TextUtils.isEmpty(userJson)) {
            user = gson.fromJson(userJson, User.class);
        }
    }

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    public void setUser(User user) {
        this.user = user;
        editor.putString(KEY_USER, gson.toJson(user));
        editor.commit();
    }

    public User getUser() {
        if (user == null) {
            String userJson = sharedPreferences.getString(KEY_USER, null);
            if (!TextUtils.isEmpty(userJson)) {
                user = gson.fromJson(userJson, User.class);
            }
        }
        return user;
    }

    public void clearUser() {
        user = null;
        editor.remove(KEY_USER);
        editor.commit();
    }

    public void refresh() {
        refresh(null);
    }

    public void refresh(final OnGetUserListener listener) {

        UserService.getProfile()
                .subscribe(new DefaultLoyoSubscriber<User>() {
                    @Override
                    public void onNext(User user) {
                        // A null profile ends here: nothing is saved and the listener is not
                        // called.
                        if (user == null) {
                            return;
                        }

                        // setUser must run first because initByUser and setBuglyUserId both read
                        // the stored user rather than the argument.
                        setUser(user);
                        PermissionManager.getInstance().initByUser(UserManager.this.user);

                        if (listener != null) {
                            listener.onGetUser(user);
                        }

                        //存储userID
                        setBuglyUserId();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        // On failure the listener gets null, after the default subscriber handling
                        // in super.onError.
                        if (listener != null) {
                            listener.onGetUser(null);
                        }
                    }
                });
    }

    /**
     * 保存userID
     */
    private void setBuglyUserId() {
        // getInstance returns this same singleton, so this reads the user just saved by setUser.
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            CrashReport.setUserId(user.id);
        }
    }

    /**
     * Callback for refresh that receives the fetched user, or null when the request fails.
     */
    public interface OnGetUserListener {

        void onGetUser(User user);
    }
}
