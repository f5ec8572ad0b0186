/*
 * ButterKnife binding for the search fragment's three widget fields, looked up in the view that
 * onCreateView passes to ButterKnife.bind.
 */
package com.mirevik.oa.v2.base;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class BaseFollowSearchFragment_ViewBinding implements Unbinder {
    private BaseFollowSearchFragment target;

    public BaseFollowSearchFragment_ViewBinding(BaseFollowSearchFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if an id is missing or has
        // the wrong type, so the layout must contain all three views.
        target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
        target.mImgClear = Utils.findRequiredViewAsType(source, R.id.iv_clean, "field 'mImgClear'", ImageView.class);
        target.mTxtCancel = Utils.findRequiredViewAsType(source, R.id.txt_cancel, "field 'mTxtCancel'", TextView.class);
    }

    @Override
    public void unbind() {
        BaseFollowSearchFragment target = this.target;
        // Unbinding twice throws, and only these three fields are set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdtSearch = null;
        target.mImgClear = null;
        target.mTxtCancel = null;
    }
}
