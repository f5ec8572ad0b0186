package com.mirevik.oa.v2.activityui.home.cusview;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.mirevik.oa.v2.activityui.home.fragment.FollowupFragment.FollowUpPageContract;

/**
 * 仪表盘跟进统计的类型选择：全部类型、开发客户、签约客户、销售线索
 */
public class FollowUpSelectTypeDialog {

    public interface OnTypeSelectedListener {
        void onPicked(FollowUpPageContract followUpPageContract);
    }

    /**
     * The order here is the order shown. show() builds the names by index, so the tapped index
     * maps back to the same entry.
     */
    private static final FollowUpPageContract[] TYPES = {
            FollowUpPageContract.TYPE_ALL,
            FollowUpPageContract.TYPE_DEV_CUS,
            FollowUpPageContract.TYPE_SIGNED_CUS,
            FollowUpPageContract.TYPE_SALE};

    private Context context;
    private OnTypeSelectedListener listener;

    public FollowUpSelectTypeDialog(Context context) {
        this.context = context;
    }

    public void setListener(OnTypeSelectedListener listener) {
        this.listener = listener;
    }

    public void show() {
        String[] names = new String[TYPES.length];
        for (int i = 0; i < TYPES.length; i++) {
            names[i] = TYPES[i].name;
        }
        new AlertDialog.Builder(context)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no listener a pick only closes the dialog, since setItems dismisses
                        // on any tap.
                        if (listener != null) {
                            listener.onPicked(TYPES[which]);
                        }
                    }
                })
                .show();
    }
}
