/*
 * Binds the verify-account screen's views into a VerifyAccountActivity and sends clicks on the
 * title-left area, the get-code button and the confirm button to its back, getCode and doNext
 * methods. The constructor looks up every view under a source view, so it must run before the
 * activity reads those fields. unbind then clears each field and listener, and a second call
 * throws.
 */
package com.mirevik.oa.v2.activityui.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class VerifyAccountActivity_ViewBinding implements Unbinder {
    /**
     * The activity that receives the bindings. unbind sets this to null, which marks the binding
     * as cleared.
     */
    private VerifyAccountActivity target;

    /**
     * Kept only so that unbind can remove the back click listener from the title-left view.
     */
    private View view7f0902c5;

    private View view7f0900cc;

    private View view7f0900c5;

    /**
     * Uses the window's decor view as the lookup root. The content view must already be set when
     * this runs, or the required lookups throw.
     */
    public VerifyAccountActivity_ViewBinding(VerifyAccountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VerifyAccountActivity_ViewBinding(final VerifyAccountActivity target, View source) {
        this.target = target;

        View view;
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        // Looked up as a plain View first so the same view can be cast into the field and also
        // given the click listener. The description names both the field and the method for the
        // error raised if the view is absent.
        view = Utils.findRequiredView(source, R.id.img_title_left, "field 'imgTitleLeft' and method 'back'");
        target.imgTitleLeft = Utils.castView(view, R.id.img_title_left, "field 'imgTitleLeft'", LinearLayout.class);
        view7f0902c5 = view;
        // The debouncing listener suppresses rapid repeat taps before calling back into the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'getCode'");
        target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
        view7f0900cc = view;
        // Same pattern as above: a tap on the get-code button calls getCode on the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'doNext'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        view7f0900c5 = view;
        // A tap on the confirm button calls doNext.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doNext();
            }
        });
    }

    @Override
    public void unbind() {
        VerifyAccountActivity target = this.target;
        // Guards against a double unbind: target is nulled just below, so a repeat call finds null
        // and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding these views after unbinding.
        target.imgBack = null;
        target.tvBack = null;
        target.imgTitleLeft = null;
        target.tvTitle1 = null;
        target.etAccount = null;
        target.etCode = null;
        target.btnGetCode = null;
        target.btnConfirm = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // back into the activity.
        view7f0902c5.setOnClickListener(null);
        view7f0902c5 = null;
        view7f0900cc.setOnClickListener(null);
        view7f0900cc = null;
        view7f0900c5.setOnClickListener(null);
        view7f0900c5 = null;
    }
}
