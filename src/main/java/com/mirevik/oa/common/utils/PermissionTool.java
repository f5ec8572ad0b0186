package com.mirevik.oa.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks. requestPermission returns true when everything is granted already;
 * otherwise it asks (from an Activity; the answer arrives in onRequestPermissionsResult with the
 * request code) and returns false. The tip is shown when the user had refused before.
 */
public class PermissionTool {

    public interface PermissionsResultCallBack {
        void success();

        void fail();
    }

    public static boolean requestPermission(Context context, String permission, String tip, int requestCode) {
        return requestPermission(context, new String[]{permission}, tip, requestCode);
    }

    public static boolean requestPermission(Context context, String[] permissions, String tip, int requestCode) {
        boolean granted = true;
        boolean refusedBefore = false;
        for (String p : permissions) {
            // The loop checks every permission without stopping early. A refusal of any ungranted
            // permission therefore triggers the tip.
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                // shouldShowRequestPermissionRationale is true only after an earlier refusal, and
                // false once the user chose not to be asked again.
                if (context instanceof Activity && ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, p)) {
                    refusedBefore = true;
                }
            }
        }
        if (granted) {
            return true;
        }
        // A context that is not an Activity cannot ask, so the tip is its only feedback.
        if (refusedBefore || !(context instanceof Activity)) {
            Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
        }
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
        }
        return false;
    }

    public static void requestPermissionsResult(String[] permissions, int[] grantResults, PermissionsResultCallBack callBack) {
        // An empty grantResults, as from a cancelled request, counts as a failure.
        boolean all = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                all = false;
            }
        }
        if (all) {
            callBack.success();
        } else {
            callBack.fail();
        }
    }
}
