package com.mirevik.oa.hud.progress;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mirevik.oa.v2.R;

/**
 * A modal progress box. spinHUD shows a spinner with an optional label, commitHUD the submit
 * style ("提交中..."). dismissWithSuccess / dismissWithError swap the spinner for a result icon
 * and message, then close after a moment.
 */
public class LoyoProgressHUD {

    public enum Style {
        SPIN_INDETERMINATE,
        LOYO_COMMIT
    }

    /**
     * Time in milliseconds the success or error result stays before the box closes.
     */
    private static final long RESULT_SHOW_TIME = 1000;

    private final Context context;
    private final Dialog dialog;
    private final ProgressBar progressBar;
    private final ImageView resultImage;
    private final TextView labelView;
    /**
     * Main-looper handler, so the delayed close runs on the UI thread. dismiss clears it so no
     * stale close fires later.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private LoyoProgressHUD(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.loyo_progress_hud);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.2f);
        }
        // Back and outside touches don't close it unless setCancellable(true) is called.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        progressBar = (ProgressBar) dialog.findViewById(R.id.loyo_hud_progress);
        resultImage = (ImageView) dialog.findViewById(R.id.loyo_hud_image);
        labelView = (TextView) dialog.findViewById(R.id.loyo_hud_label);
        // Hidden until a non-empty label is set.
        labelView.setVisibility(View.GONE);
    }

    public static LoyoProgressHUD spinHUD(Context context) {
        return new LoyoProgressHUD(context);
    }

    public static LoyoProgressHUD commitHUD(Context context) {
        return new LoyoProgressHUD(context).setStyle(Style.LOYO_COMMIT);
    }

    public LoyoProgressHUD setStyle(Style style) {
        // The default submit label is set only when no label is visible, so an earlier setLabel
        // call wins.
        if (style == Style.LOYO_COMMIT && labelView.getVisibility() != View.VISIBLE) {
            setLabel("提交中...");
        }
        return this;
    }

    public LoyoProgressHUD setLabel(String label) {
        labelView.setText(label);
        labelView.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
        return this;
    }

    public LoyoProgressHUD setCancellable(boolean cancellable) {
        dialog.setCancelable(cancellable);
        return this;
    }

    public LoyoProgressHUD show() {
        // Not shown for a finishing activity, whose window may be going away.
        if (!(context instanceof Activity && ((Activity) context).isFinishing())) {
            dialog.show();
        }
        return this;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        handler.removeCallbacksAndMessages(null);
        // Pending result callbacks are always cancelled. The dialog itself is left alone once the
        // activity is destroyed.
        if (dialog.isShowing() && !(context instanceof Activity && ((Activity) context).isDestroyed())) {
            dialog.dismiss();
        }
    }

    public void dismissWithSuccess(String message) {
        showResult(R.drawable.loyo_hud_success, message);
    }

    public void dismissWithError(String message) {
        showResult(R.drawable.loyo_hud_error, message);
    }

    private void showResult(int icon, String message) {
        progressBar.setVisibility(View.GONE);
        resultImage.setImageResource(icon);
        resultImage.setVisibility(View.VISIBLE);
        setLabel(message);
        if (!dialog.isShowing()) {
            show();
        }
        // Replaces any earlier pending close, so a second result restarts the 1000 ms timer.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, RESULT_SHOW_TIME);
    }
}
