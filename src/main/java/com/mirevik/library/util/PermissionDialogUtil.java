package com.mirevik.library.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Explains a refused permission and offers to open the app's system settings page.
 */
public class PermissionDialogUtil {

    public static void showDialog(final Context context, String message) {
        new AlertDialog.Builder(context)
                .setTitle("权限提示")
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog's Context must be able to show a window, but this call also
                        // works without an Activity thanks to NEW_TASK below.
                        toAppDetailSetting(context);
                    }
                })
                .show();
    }

    public static void toAppDetailSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package: URI for this app's own package opens its details page.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // Needed when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
