package com.mirevik.oa.v2.activityui.other.model;

import android.os.Build;

import java.io.Serializable;

/**
 * The phone the app runs on.
 */
public class CellInfo implements Serializable {

    /** Maker, model and Android version, e.g. "Xiaomi MI 6 Android 9". */
    private String loyoAgent;

    public CellInfo() {
        // Built once at construction from the device's Build fields.
        loyoAgent = Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }

    public String getLoyoAgent() {
        return loyoAgent;
    }
}
