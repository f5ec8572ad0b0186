/*
 * Binds the search activity's views to its fields, wires the cancel view's click to onViewClicked,
 * and undoes all of it in unbind. Views are looked up in the given root view; the one-argument
 * constructor uses the activity's window decor view. Each required lookup throws if the view is
 * missing or of the wrong type.
 */
package com.mirevik.oa.v2.activityui.contact2;

import android.view.View;
import android.widget.EditText;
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

public class ContactSingleChooseSearchFromSomeUserActivity_ViewBinding implements Unbinder {
    private ContactSingleChooseSearchFromSomeUserActivity target;

    /**
     * Holds the cancel view so unbind can remove its click listener.
     */
    private View mTxtCancelView;

    @UiThread
    public ContactSingleChooseSearchFromSomeUserActivity_ViewBinding(ContactSingleChooseSearchFromSomeUserActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContactSingleChooseSearchFromSomeUserActivity_ViewBinding(final ContactSingleChooseSearchFromSomeUserActivity target, View source) {
        this.target = target;

        View view;
        target.mEdtSearch = Utils.findRequiredViewAsType(source, 2131296716, "field 'mEdtSearch'", EditText.class);
        target.mImgClear = Utils.findRequiredViewAsType(source, 2131296928, "field 'mImgClear'", ImageView.class);
        target.mLlSearchAll = Utils.findRequiredViewAsType(source, R.id.ll_search_all, "field 'mLlSearchAll'", LinearLayout.class);
        // The cancel view is found once, cast into the field and stored. Its
        // DebouncingOnClickListener filters rapid repeated clicks before calling onViewClicked.
        view = Utils.findRequiredView(source, 2131298822, "field 'mTxtCancel' and method 'onViewClicked'");
        target.mTxtCancel = Utils.castView(view, 2131298822, "field 'mTxtCancel'", TextView.class);
        mTxtCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactSingleChooseSearchFromSomeUserActivity target = this.target;
        // A second unbind throws because target is nulled on the first. The fields are then
        // cleared and the listener removed, so the view no longer calls into the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdtSearch = null;
        target.mImgClear = null;
        target.mLlSearchAll = null;
        target.mTxtCancel = null;
        target.mTvResult = null;
        target.mRecyclerView = null;

        mTxtCancelView.setOnClickListener(null);
        mTxtCancelView = null;
    }
}
