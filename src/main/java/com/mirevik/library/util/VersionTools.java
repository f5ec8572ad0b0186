package com.mirevik.library.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed app's version code.
 */
public class VersionTools {

    public static int getVersionCode() {
        Context context = AppUtil.getAppContext();
        try {
            // Flags 0: only the basic package info is needed.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Used when the package manager does not know the app's own package name.
            return 1;
        }
    }
}
