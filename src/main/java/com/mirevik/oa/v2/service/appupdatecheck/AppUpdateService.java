package com.mirevik.oa.v2.service.appupdatecheck;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirevik.library.util.LogUtil;
import com.mirevik.oa.v2.BuildConfig;
import com.mirevik.oa.v2.network.NetworkConfig;
import com.mirevik.oa.v2.network.RetrofitAdapterFactory;
import com.mirevik.oa.v2.network.SyncRequestUtil;

import java.util.HashMap;

/**
 * Asks the server whether a newer version exists and announces the answer with the local
 * broadcast ACTION_CHECK_COMPLETE (the AppVersionInfoModel in EXTRA_APP_VERSION).
 */
public class AppUpdateService extends IntentService {

    public static final String ACTION_CHECK_COMPLETE = "AppUpdateService.ACTION_CHECK_COMPLETE";
    public static final String EXTRA_APP_VERSION = "AppUpdateService.EXTRA_APP_VERSION";
    private static final String EXTRA_MODE = "AppUpdateService.EXTRA_MODE";
    private static final String EXTRA_SHOW_NOTE = "AppUpdateService.EXTRA_SHOW_NOTE";

    public enum Mode {
        /** Only check, the receivers decide about the dialog. */
        check
    }

    public AppUpdateService() {
        super("AppUpdateService");
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The system can hand over a null intent; then no request is made and nothing is
        // broadcast.
        if (intent == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("platform", "android");
        params.put("versionCode", BuildConfig.VERSION_CODE);
        AppVersionInfoModel info;
        try {
            // Runs the request synchronously on the IntentService worker thread, so this must stay
            // off the main thread.
            info = SyncRequestUtil.run(RetrofitAdapterFactory.getInstance()
                    .build(NetworkConfig.baseUrlOfUser)
                    .create(IAppUpdate.class)
                    .checkVersion(params));
        } catch (RuntimeException e) {
            // A failed request is only logged; receivers of ACTION_CHECK_COMPLETE get no broadcast
            // at all.
            LogUtil.d("AppUpdateService", "version check failed: " + e);
            return;
        }
        if (info == null) {
            return;
        }
        // Comes from the caller's Builder and replaces whatever the server sent for showNote.
        info.showNote = intent.getBooleanExtra(EXTRA_SHOW_NOTE, false);
        Intent result = new Intent(ACTION_CHECK_COMPLETE);
        result.putExtra(EXTRA_APP_VERSION, info);
        // Only receivers registered with LocalBroadcastManager in this process get it.
        LocalBroadcastManager.getInstance(this).sendBroadcast(result);
    }

    public static class Builder {
        private Mode mode = Mode.check;
        private boolean showNote;

        public Builder setMode(Mode mode) {
            this.mode = mode;
            return this;
        }

        public Builder setShowNote(boolean showNote) {
            this.showNote = showNote;
            return this;
        }

        public void start(Context context) {
            Intent intent = new Intent(context, AppUpdateService.class);
            // The mode travels as the enum constant's name.
            intent.putExtra(EXTRA_MODE, mode.name());
            intent.putExtra(EXTRA_SHOW_NOTE, showNote);
            context.startService(intent);
        }
    }
}
