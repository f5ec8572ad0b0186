package com.mirevik.oa.v2.order.common;

import android.app.Activity;

import com.mirevik.oa.v2.customview.ActionSheetDialog;

/**
 * 付款方式：代码为下标 + 1
 */
public class PayeeMethod {
    /**
     * The array order fixes the codes: the first name is code 1 and the last is 4. Reordering or
     * inserting names changes the codes sent.
     */
    public static final String[] NAMES = {"现金", "银行转账", "支票", "其他"};

    public interface OnPickedListener {
        void onPicked(int code, String name);
    }

    public static int codeOf(int index) {
        return index + 1;
    }

    /**
     * 弹出付款方式列表，选中后回调代码与名称
     */
    public static void pick(Activity activity, final OnPickedListener listener) {
        ActionSheetDialog dialog = new ActionSheetDialog(activity).builder();
        for (int i = 0; i < NAMES.length; i++) {
            final int which = i;
            dialog.addSheetItem(NAMES[i], ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int w) {
                    // listener must be non-null. The captured which, not the dialog's argument,
                    // picks the name.
                    listener.onPicked(codeOf(which), NAMES[which]);
                }
            });
        }
        dialog.show();
    }
}
