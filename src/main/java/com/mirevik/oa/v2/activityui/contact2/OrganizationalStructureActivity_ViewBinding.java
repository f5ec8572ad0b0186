/*
 * Binds the organization activity's views to its fields and routes clicks on the back,
 * close-notice and clear views to back, onCloseNotice and onClear. Lookups are made in the
 * supplied root view, or in the window decor view for the one-argument constructor, and each
 * throws if a required view is missing or of the wrong type. The three clickable views are kept in
 * fields so unbind can detach their listeners after nulling the activity's view fields.
 */
package com.mirevik.oa.v2.activityui.contact2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class OrganizationalStructureActivity_ViewBinding implements Unbinder {
    private OrganizationalStructureActivity target;

    /**
     * Clickable views kept for unbind; each is stored before its listener is attached.
     */
    private View imgBackView;
    private View mIvCloseView;
    private View mBtnClearView;

    @UiThread
    public OrganizationalStructureActivity_ViewBinding(OrganizationalStructureActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrganizationalStructureActivity_ViewBinding(final OrganizationalStructureActivity target, View source) {
        this.target = target;

        View view;
        // Each clickable view is found once, cast into the field, stored, and given a
        // DebouncingOnClickListener that forwards to the activity method while filtering rapid
        // repeated clicks.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'back'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        // The remaining views are bound without listeners.
        target.tvTitle = Utils.findRequiredViewAsType(source, 2131298760, "field 'tvTitle'", TextView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
        target.recycleViewIndicator = Utils.findRequiredViewAsType(source, R.id.recycleView_indicator, "field 'recycleViewIndicator'", RecyclerView.class);
        target.llMultiChoose = Utils.findRequiredViewAsType(source, R.id.ll_multi_choose, "field 'llMultiChoose'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onCloseNotice'");
        target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        mIvCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseNotice();
            }
        });
        target.mLlNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'mLlNotice'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_clear, "field 'mBtnClear' and method 'onClear'");
        target.mBtnClear = Utils.castView(view, R.id.btn_clear, "field 'mBtnClear'", TextView.class);
        mBtnClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClear();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrganizationalStructureActivity target = this.target;
        // Calling unbind twice throws because target is nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.tvTitle = null;
        target.container = null;
        target.recycleViewIndicator = null;
        target.llMultiChoose = null;
        target.mIvClose = null;
        target.mLlNotice = null;
        target.mBtnClear = null;

        // Removing the listeners drops their reference to the activity, so these views cannot call
        // into it after unbind.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        mIvCloseView.setOnClickListener(null);
        mIvCloseView = null;
        mBtnClearView.setOnClickListener(null);
        mBtnClearView = null;
    }
}
