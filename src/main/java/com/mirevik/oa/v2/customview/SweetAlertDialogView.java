package com.mirevik.oa.v2.customview;

import android.content.Context;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * SweetAlertDialog 的常用弹框。最近一次弹出的对话框保存在 sweetAlertDialog。
 */
public class SweetAlertDialogView {

    private final Context mContext;
    /**
     * Replaced by every alert method, so it refers only to the most recently shown dialog.
     */
    public SweetAlertDialog sweetAlertDialog;

    public SweetAlertDialogView(Context context) {
        this.mContext = context;
    }

    /**
     * 取消/确定 两个按钮
     */
    public void alertHandle(SweetAlertDialog.OnSweetClickListener cancelListener,
                            SweetAlertDialog.OnSweetClickListener confirmListener,
                            String title, String content) {
        // Same as the six-argument form, with "取消" and "确定" as the button labels.
        alertHandle(cancelListener, confirmListener, title, content, "取消", "确定");
    }

    /**
     * 取消/确定：两个按钮都先关掉对话框，点确定再执行 onConfirm
     */
    public void confirm(String title, String content, final Runnable onConfirm) {
        alertHandle(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dialog) {
                dialog.dismiss();
            }
        }, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dialog) {
                dialog.dismiss();
                // Dismisses first, then runs the action. onConfirm is called without a null check,
                // so it must be non-null.
                onConfirm.run();
            }
        }, title, content);
    }

    public void alertHandle(SweetAlertDialog.OnSweetClickListener cancelListener,
                            SweetAlertDialog.OnSweetClickListener confirmListener,
                            String title, String content, String cancelText, String confirmText) {
        // Dismissal is left to the listeners passed in, which is why confirm() dismisses in both
        // of its own listeners.
        sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText(title)
                .setContentText(content)
                .setCancelText(cancelText)
                .setConfirmText(confirmText)
                .showCancelButton(true)
                .setCancelClickListener(cancelListener)
                .setConfirmClickListener(confirmListener);
        sweetAlertDialog.show();
    }

    /**
     * 只有"确定"的提示，点击关闭
     */
    public void alertMessage(String title, String content) {
        sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText(title)
                .setContentText(content)
                .setConfirmText("确定")
                .showCancelButton(false)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        dialog.dismiss();
                    }
                });
        sweetAlertDialog.show();
    }

    public void alertMessageClick(SweetAlertDialog.OnSweetClickListener confirmListener, String title, String content) {
        // Defaults to the "确定" label and a dialog that can be cancelled.
        alertMessageClick(confirmListener, title, content, "确定", true);
    }

    public void alertMessageClick(SweetAlertDialog.OnSweetClickListener confirmListener, String title, String content,
                                  String confirmText, boolean cancelable) {
        sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText(title)
                .setContentText(content)
                .setConfirmText(confirmText)
                .showCancelButton(false)
                .setConfirmClickListener(confirmListener);
        // When cancelable is false, both the back key and outside taps are blocked, leaving the
        // confirm button as the only way out.
        sweetAlertDialog.setCancelable(cancelable);
        sweetAlertDialog.setCanceledOnTouchOutside(cancelable);
        sweetAlertDialog.show();
    }

    /**
     * 带警示图标的提示，点击"确定"关闭
     */
    public void alertIcon(String title, String content) {
        alertIconClick(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dialog) {
                dialog.dismiss();
            }
        }, title, content);
    }

    public void alertIconClick(SweetAlertDialog.OnSweetClickListener confirmListener, String title, String content) {
        // WARNING_TYPE shows the warning icon, and there is no cancel button.
        sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(title)
                .setContentText(content)
                .setConfirmText("确定")
                .showCancelButton(false)
                .setConfirmClickListener(confirmListener);
        sweetAlertDialog.show();
    }
}
