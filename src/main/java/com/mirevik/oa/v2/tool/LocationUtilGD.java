// Stand-in for the Gaode (AMap) location SDK: one fix read from the system properties oa.location.lat, oa.location.lng, oa.location.address and oa.location.city instead of the device.
package com.mirevik.oa.v2.tool;

import android.Manifest;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mirevik.oa.common.utils.PermissionTool;

/**
 * Locates once, as soon as it is created, and reports through AfterLocation on the main thread.
 * Without the location permission only onPermissionDenied fires (the permission is asked for when
 * the context is an Activity).
 */
public class LocationUtilGD {
    /**
     * Request code handed to PermissionTool when the permission is asked for.
     */
    public static final int LOCATION_REQUEST = 3;

    private final AfterLocation afterLocation;

    public LocationUtilGD(Context context, AfterLocation afterLocation) {
        this.afterLocation = afterLocation;
        // Without the permission, onPermissionDenied fires here, before the constructor returns,
        // so the callback must not rely on the new object being assigned yet.
        startLocate(context);
    }

    private void startLocate(Context context) {
        if (!PermissionTool.requestPermission(context, Manifest.permission.ACCESS_FINE_LOCATION, "定位（位置）和GPS权限权限已关闭", LOCATION_REQUEST)) {
            afterLocation.onPermissionDenied();
            return;
        }
        // Posted even when already on the main thread, so a result always arrives after the
        // constructor has returned.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliver();
            }
        });
    }

    /**
     * A fix needs both coordinates and an address, as with the SDK; anything less is a failure.
     */
    private void deliver() {
        String lat = System.getProperty("oa.location.lat");
        String lng = System.getProperty("oa.location.lng");
        String address = System.getProperty("oa.location.address");
        // Latitude, longitude and address are all required; the city is optional and defaults to
        // "".
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng) || TextUtils.isEmpty(address)) {
            afterLocation.OnLocationGDFailed();
            return;
        }
        double latitude;
        double longitude;
        try {
            latitude = Double.parseDouble(lat);
            // Numbers that do not parse count as a failure too.
            longitude = Double.parseDouble(lng);
        } catch (NumberFormatException e) {
            afterLocation.OnLocationGDFailed();
            return;
        }
        // Longitude comes before latitude here, the reverse of the reading order above.
        afterLocation.OnLocationGDSucessed(address, longitude, latitude, System.getProperty("oa.location.city", ""));
    }

    /**
     * One of these runs per fix or refusal.
     */
    public interface AfterLocation {
        void OnLocationGDFailed();

        void OnLocationGDSucessed(String address, double longitude, double latitude, String city);

        void onPermissionDenied();
    }
}
