/*
 * Shows a confirmation dialog with a title, a content line and three buttons. The constructor
 * stores two callbacks, then inflates the layout and attaches the click handlers. "Sure" and "sure
 * and delete" each run their own callback and then close the dialog, while "cancel" only closes
 * it. The text setters work on views found during construction, so they can be called any time
 * after the constructor returns.
 */
package com.mirevik.oa.v2.customermanagement.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mirevik.oa.v2.R;

public class SureDeleteCustomerDialog extends Dialog {
    TextView tvTitle;
    TextView tvContent;
    Button btnSure;
    Button btnSureAndDelete;
    Button btnCancel;
    Unbinder unbinder;
    private OnSureListener sureListener;
    private OnSureAndDeleteListenr sureAndDeleteListenr;

    public SureDeleteCustomerDialog(Context context, OnSureListener sureListener, OnSureAndDeleteListenr sureAndDeleteListenr) {
        super(context, R.style.alert_dialog);
        this.sureListener = sureListener;
        this.sureAndDeleteListenr = sureAndDeleteListenr;
        // The views are looked up here, inside the constructor, so the text setters never see
        // unassigned fields once an instance exists.
        initView(context);
    }

    private void initView(Context context) {
        setContentView(R.layout.dialog_sure_delete_customer);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);
        btnSure = (Button) findViewById(R.id.btn_sure);
        btnSureAndDelete = (Button) findViewById(R.id.btn_sure_and_delete);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, and there is no null check, so a listener
                // passed as null would throw here and leave the dialog open.
                sureListener.sure();
                dismiss();
            }
        });
        btnSureAndDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as the sure button: the delete callback runs first, then the dialog
                // closes.
                sureAndDeleteListenr.sureAndDelete();
                dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without calling either listener.
                dismiss();
            }
        });
    }

    public void setTvTitleText(String text) {
        tvTitle.setText(text);
    }

    public void setTvContentText(String text) {
        tvContent.setText(text);
    }

    public void setBtnSureText(String text) {
        btnSure.setText(text);
    }

    public void setBtnSureAndDeleteText(String text) {
        btnSureAndDelete.setText(text);
    }

    public void setBtnCancelText(String text) {
        btnCancel.setText(text);
    }

    public interface OnSureListener {
        public void sure();
    }

    public interface OnSureAndDeleteListenr {
        public void sureAndDelete();
    }
}
