package com.mirevik.oa.v2.application;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belvavio.apps.api.ApiUtil;
import com.google.gson.Gson;
import com.mirevik.library.util.LogUtil;
import com.mirevik.library.util.ToastUtil;
import com.mirevik.oa.common.utils.LoyoOpenHelper;
import com.mirevik.oa.dao.DaoMaster;
import com.mirevik.oa.dao.DaoSession;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.db.bean.DBDepartment;
import com.mirevik.oa.v2.jpush.HttpJpushNotification;
import com.mirevik.oa.v2.swipeswitch.LoyoActivityManager;
import com.mirevik.oa.v2.tool.GsonUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.util.ArrayList;

import cn.jpush.android.api.JPushInterface;

import org.zenrilix.voxSuaApp;
import org.zenrilix.voxSuaCallback;

/**
 * The application: SDK set-up and the state shared across screens.
 */
public class MainApp extends Application {

    private static MainApp mainApp;

    public static Gson gson;

    /** The voice label whose recording is playing (its animation runs). */
    public static TextView lastView;
    /** The push message a notification tap delivered, handled by MainActivity. */
    public static HttpJpushNotification jpushData;
    public static boolean isJgSetTagSucess;
    public static int jpushRetryTime;
    public static boolean isQQLogin;
    public static int permissionPage;
    public static ArrayList<DBDepartment> lstDepartment;

    /** The SIP stack (JunYu); set by initJunYuSDK, null when the native library is not there. */
    public static voxSuaApp voxSuaApp;
    /** Number and line prefix of the SIP call being made. */
    public static String callPhone;
    public static String prefix;
    public static AlertDialog callingDialog;
    private static boolean sipCalling;

    /** The last location fix. */
    public String region;
    public String message;
    public String cityCode;
    public double longitude;
    public double latitude;

    private DaoSession daoSession;

    public static MainApp getMainApp() {
        return mainApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, because getMainApp and initJunYuSDK read it. initJunYuSDK must not run before
        // this.
        mainApp = this;
        gson = GsonUtils.newInstance();

        // The app id comes from the manifest meta-data BUGLY_APPID.
        CrashReport.initCrashReport(getApplicationContext());

        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);

        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        // The database file name is "loyo-db". Renaming it opens a new, empty file.
        daoSession = new DaoMaster(new LoyoOpenHelper(this, "loyo-db").getWritableDb()).newSession();

        createNotificationChannels();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /** Channel 1 for the foreground services, channel 2 for message notifications. */
    private void createNotificationChannels() {
        // Channels exist only from API 26 (O). The id strings are what notifications refer to. A
        // renamed id makes a new channel, and the old one stays on the device with its user
        // settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel("com.mirevik.v2.loyo_notifivation1",
                    "后台服务", NotificationManager.IMPORTANCE_LOW));
            manager.createNotificationChannel(new NotificationChannel("com.mirevik.v2.loyo_notifivation2",
                    "消息通知", NotificationManager.IMPORTANCE_HIGH));
        }
    }

    /**
     * Sets up the call SDKs of a logged-in user (after login, and when the app starts logged in):
     * the call assistant (belvavio) and the JunYu SIP stack, initialised again after a logout
     * destroyed it.
     */
    public static void initJunYuSDK() {
        ApiUtil.Companion.init(mainApp, false, log -> LogUtil.d("YHSDK", log));
        // An existing stack is reused, and voxSuaInit runs again either way.
        voxSuaApp sip = voxSuaApp != null ? voxSuaApp : new voxSuaApp();
        File dir = mainApp.getExternalFilesDir("voxsua");
        // getExternalFilesDir returns null when external storage is unavailable, so the internal
        // files dir is used instead. The same directory is passed for both paths.
        String path = (dir != null ? dir : mainApp.getFilesDir()).getAbsolutePath();
        int ret = sip.voxSuaInit(path, path, 0, sipCallback);
        LogUtil.i("君语初始化", "" + ret);
        // The stack is kept even when voxSuaInit fails; ret is only logged.
        voxSuaApp = sip;
    }

    private static void runOnMain(Runnable runnable) {
        // All UI work from the SIP callbacks goes through here, so it runs on the main thread
        // whichever thread calls back.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static BaseActivity topActivity() {
        Activity activity = LoyoActivityManager.getInstance().currentActivity();
        // Null when the top screen is not a BaseActivity; callers then show nothing.
        return activity instanceof BaseActivity ? (BaseActivity) activity : null;
    }

    /**
     * Once the SIP account registered (BPCallDialogActivity registers it with callPhone set), the
     * call is made and the calling dialog shown; the dialog closes when the call ends.
     */
    private static final voxSuaCallback sipCallback = new voxSuaCallback() {
        @Override
        public void voxSuaOnRegistState(final int code, int expires) {
            LogUtil.i("君语注册状态", code + "");
            // Any code other than 200 counts as a failed registration.
            if (code != 200) {
                runOnMain(() -> ToastUtil.toast("SIP注册失败(" + code + ")"));
                return;
            }
            // A repeated registration report places no new call while one is running or no number
            // is set.
            if (sipCalling || callPhone == null) {
                return;
            }
            sipCalling = true;
            // A null prefix counts as empty, e.g. prefix "9" and callPhone "1001" dial "91001".
            final int ret = voxSuaApp.voxSuaCallMake((prefix == null ? "" : prefix) + callPhone);
            LogUtil.i("君语Sip外呼", ret == 0 ? " 成功" : " 失败");
            runOnMain(() -> {
                BaseActivity activity = topActivity();
                if (activity == null) {
                    return;
                }
                activity.createCallingDialog();
                // This relies on createCallingDialog having assigned MainApp.callingDialog.
                callingDialog.show();
                if (ret != 0) {
                    // On failure the dialog still opens, switched to the error text.
                    activity.changeToShowError("呼叫失败");
                }
            });
        }

        @Override
        public void voxSuaOnRecvCall(String bnumber) {
        }

        @Override
        public void voxSuaOnDlgState(int cid, int code, String bnumber) {
        }

        @Override
        public void voxSuaOnRing() {
        }

        @Override
        public void voxSuaOnAnswer() {
        }

        @Override
        public void voxSuaOnHangup(int code) {
            LogUtil.i("君语Sip挂断", code + "");
            // Cleared at once, so the next registration can call again. The dialog and number are
            // cleared on the main thread.
            sipCalling = false;
            runOnMain(() -> {
                if (callingDialog != null && callingDialog.isShowing()) {
                    callingDialog.dismiss();
                }
                callingDialog = null;
                // With no number left, a later registration places no call.
                callPhone = null;
            });
        }

        @Override
        public void voxSuaOnNetworkState(int code) {
        }

        @Override
        public void voxSuaOnDtmf(char code) {
        }

        @Override
        public void voxSuaOnHold(int code) {
        }

        @Override
        public void voxSuaOnControlState(int code, int cid) {
        }

        @Override
        public void voxSuaOnMsgState(int code, int mid) {
        }

        @Override
        public void voxSuaOnRecvImmsg(String bNumber, String txtData, int length) {
        }

        @Override
        public void voxSuaOnExec(int cmdid, int cid) {
        }
    };
}
