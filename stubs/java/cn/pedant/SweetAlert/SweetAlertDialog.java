// Stand-in for the app's fork of the SweetAlert dialog library (the fork is not served): title, message (editable with a length limit), confirm and cancel.
package cn.pedant.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SweetAlertDialog extends Dialog implements View.OnClickListener {

    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    private final int alertType;
    private final TextView titleView;
    private final EditText contentView;
    private final Button cancelButton;
    private final Button confirmButton;
    private OnSweetClickListener cancelClickListener;
    private OnSweetClickListener confirmClickListener;

    public SweetAlertDialog(Context context) {
        this(context, NORMAL_TYPE);
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        this.alertType = alertType;
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(pad / 2f);
        root.setBackground(bg);
        if (alertType == WARNING_TYPE || alertType == ERROR_TYPE || alertType == SUCCESS_TYPE) {
            View mark = new View(context);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(alertType == SUCCESS_TYPE ? 0xFF4CAF50 : alertType == ERROR_TYPE ? 0xFFF44336 : 0xFFFFA000);
            mark.setBackground(circle);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(pad * 3, pad * 3);
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            root.addView(mark, lp);
        }
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTextColor(0xFF333333);
        titleView.setGravity(Gravity.CENTER);
        titleView.setVisibility(View.GONE);
        root.addView(titleView);
        contentView = new EditText(context);
        contentView.setTextSize(15);
        contentView.setTextColor(0xFF666666);
        contentView.setGravity(Gravity.CENTER);
        contentView.setBackground(null);
        contentView.setEnabled(false);
        contentView.setVisibility(View.GONE);
        root.addView(contentView);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        cancelButton = new Button(context);
        cancelButton.setText("取消");
        cancelButton.setVisibility(View.GONE);
        cancelButton.setOnClickListener(this);
        confirmButton = new Button(context);
        confirmButton.setText("确定");
        confirmButton.setOnClickListener(this);
        buttons.addView(cancelButton);
        buttons.addView(confirmButton);
        root.addView(buttons);
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        }
    }

    public int getAlerType() {
        return alertType;
    }

    public SweetAlertDialog setTitleText(String text) {
        titleView.setText(text);
        titleView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        contentView.setText(text);
        contentView.setVisibility(TextUtils.isEmpty(text) && !contentView.isEnabled() ? View.GONE : View.VISIBLE);
        return this;
    }

    /** The fork's variant: the message is limited to maxLength characters (when it is edited too). */
    public SweetAlertDialog setContentText(String text, int maxLength) {
        contentView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        return setContentText(text);
    }

    /** The fork's editable message: the user types into it, getContentText reads it back. */
    public SweetAlertDialog setContentTextEditAble(boolean editable, String hint) {
        contentView.setEnabled(editable);
        contentView.setHint(hint);
        contentView.setGravity(editable ? Gravity.START | Gravity.CENTER_VERTICAL : Gravity.CENTER);
        if (editable) {
            contentView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public String getContentText() {
        return contentView.getText().toString();
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirmButton.setText(text);
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        cancelButton.setText(text);
        return showCancelButton(true);
    }

    public SweetAlertDialog showCancelButton(boolean show) {
        cancelButton.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmClickListener = listener;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelClickListener = listener;
        return this;
    }

    /**
     * Closes at once, with no animation, unlike the library, which dismisses only after its
     * closing animation.
     */
    public void dismissWithAnimation() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        OnSweetClickListener listener = v == confirmButton ? confirmClickListener : cancelClickListener;
        if (listener != null) {
            listener.onClick(this);
        } else {
            dismissWithAnimation();
        }
    }
}
