package com.mirevik.oa.hud.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import com.mirevik.oa.v2.R;

/**
 * Centred toasts: info on a dark background, error on a red one.
 */
public class LoyoToast {

    public static void info(Context context, String message) {
        show(context, message, R.drawable.loyo_toast_bg_info);
    }

    public static void error(Context context, String message) {
        show(context, message, R.drawable.loyo_toast_bg_error);
    }

    private static void show(Context context, String message, int background) {
        // Application context, so the toast holds no reference to the calling activity.
        Context app = context.getApplicationContext();
        // Inflated without a parent, so the layout's root layout params are not applied.
        TextView view = (TextView) LayoutInflater.from(app).inflate(R.layout.loyo_toast, null);
        view.setText(message);
        view.setBackgroundResource(background);
        Toast toast = new Toast(app);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
