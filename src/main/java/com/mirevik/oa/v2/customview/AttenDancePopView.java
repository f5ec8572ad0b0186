/*
 * Shows a dialog with no title and three buttons, built from the attendancepopview layout. The
 * layout is only set in onCreate, so the listener methods find their buttons only after the dialog
 * has been created, for example by show().
 */
package com.mirevik.oa.v2.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.mirevik.oa.v2.R;

/**
 * 工作报告考勤弹窗
 */
public class AttenDancePopView extends Dialog {

    public AttenDancePopView(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, otherwise Android throws when it
        // adds the feature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.attendancepopview);
    }

    public void generalOutBtn(View.OnClickListener onClickListener) {

        // If this is called before onCreate, findViewById returns null and setOnClickListener
        // fails.
        findViewById(R.id.attendance_generalout).setOnClickListener(onClickListener);
    }

    public void finishOutBtn(View.OnClickListener onClickListener) {
        findViewById(R.id.attendance_finishout).setOnClickListener(onClickListener);
    }

    public void cancels(View.OnClickListener onClickListener) {
        findViewById(R.id.attendance_cancel).setOnClickListener(onClickListener);
    }
}
