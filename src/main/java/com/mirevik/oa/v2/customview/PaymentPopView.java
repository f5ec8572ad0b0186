package com.mirevik.oa.v2.customview;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.mirevik.oa.v2.R;

/**
 * 底部弹出的单选列表（如时间范围），点击一项回调 setValue(文字, 位置) 并关闭
 */
public class PaymentPopView extends Dialog {

    public interface VaiueCallback {
        void setValue(String value, int index);
    }

    private VaiueCallback callback;

    public PaymentPopView(FragmentActivity context, final String[] items, String title) {
        super(context);
        // Must come before setContentView; Android rejects window features requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_payment_pop, null);
        ((TextView) view.findViewById(R.id.payment_pop_title)).setText(title);
        LinearLayout container = (LinearLayout) view.findViewById(R.id.payment_pop_items);
        // Rows are 48dp tall, e.g. 144px at density 3.
        int height = (int) (48 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.length; i++) {
            final int index = i;
            TextView item = new TextView(context);
            item.setText(items[i]);
            item.setTextSize(16);
            item.setGravity(Gravity.CENTER);
            item.setTextColor(context.getResources().getColor(R.color.shared_text_dark));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes before the callback runs.
                    dismiss();
                    if (callback != null) {
                        // index is the row's position in items, and value is that same string.
                        callback.setValue(items[index], index);
                    }
                }
            });
            container.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            // A divider follows every row, including the last one.
            View line = new View(context);
            line.setBackgroundColor(context.getResources().getColor(R.color.shared_divider));
            container.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    /**
     * Without a callback, a tap only closes the dialog.
     */
    public void setCallback(VaiueCallback callback) {
        this.callback = callback;
    }
}
