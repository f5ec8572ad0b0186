package com.mirevik.oa.v2.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirevik.oa.v2.R;

/**
 * 底部弹出的操作列表，最下面是"取消"。用法：new ActionSheetDialog(ctx).builder()，addSheetItem 若干，show()
 */
public class ActionSheetDialog {

    public enum SheetItemColor {
        Blue(R.color.shared_text_blue), Red(R.color.shared_text_red);

        private final int colorRes;

        SheetItemColor(int colorRes) {
            this.colorRes = colorRes;
        }
    }

    public interface OnSheetItemClickListener {
        /**
         * which 从 1 开始，按添加顺序
         */
        void onClick(int which);
    }

    private final Context mContext;
    private Dialog mDialog;
    private LinearLayout mItems;

    public ActionSheetDialog(Context context) {
        this.mContext = context;
    }

    /**
     * Must run before addSheetItem or show, because mItems and mDialog are null until then.
     */
    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_action_sheet, null);
        mItems = (LinearLayout) view.findViewById(R.id.action_sheet_items);
        view.findViewById(R.id.action_sheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // A divider goes before every item except the first, so children alternate item, line,
        // item.
        if (mItems.getChildCount() > 0) {
            View line = new View(mContext);
            line.setBackgroundColor(mContext.getResources().getColor(R.color.shared_divider));
            mItems.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // At this point the child count is 0, 2, 4… (items plus dividers), so which is the 1-based
        // item number: 0/2+1=1, 2/2+1=2, 4/2+1=3.
        final int which = mItems.getChildCount() / 2 + 1;
        TextView item = new TextView(mContext);
        item.setText(text);
        item.setTextSize(17);
        item.setGravity(Gravity.CENTER);
        // A null colour falls back to Blue.
        item.setTextColor(mContext.getResources().getColor((color == null ? SheetItemColor.Blue : color).colorRes));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(which);
                }
                // The listener runs first, then the sheet closes whether or not a listener was
                // given.
                dismiss();
            }
        });
        // 50dp in pixels; at density 3 this is 150px.
        int height = (int) (50 * mContext.getResources().getDisplayMetrics().density);
        mItems.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return this;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        // Does nothing before builder() or when the dialog is already hidden.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
