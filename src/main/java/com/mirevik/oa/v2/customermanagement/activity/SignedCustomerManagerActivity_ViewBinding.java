/*
 * Binds the activity's two title-bar image fields to img_title_add_right and
 * img_title_add_other_right. It searches the window's decor view unless a source view is given,
 * and unbind sets both fields back to null.
 */
package com.mirevik.oa.v2.customermanagement.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class SignedCustomerManagerActivity_ViewBinding implements Unbinder {
    private SignedCustomerManagerActivity target;

    public SignedCustomerManagerActivity_ViewBinding(SignedCustomerManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SignedCustomerManagerActivity_ViewBinding(SignedCustomerManagerActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or is not an ImageView; the quoted
        // text names the field in that error.
        target.mImgTitleAddRight = Utils.findRequiredViewAsType(source, R.id.img_title_add_right, "field 'mImgTitleAddRight'", ImageView.class);
        target.mImgTitleAddOtherRight = Utils.findRequiredViewAsType(source, R.id.img_title_add_other_right, "field 'mImgTitleAddOtherRight'", ImageView.class);
    }

    @Override
    public void unbind() {
        SignedCustomerManagerActivity target = this.target;
        // Unbind can run only once; a second call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgTitleAddRight = null;
        target.mImgTitleAddOtherRight = null;
    }
}
