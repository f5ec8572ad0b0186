/*
 * Connects ContactChooseFromSomeDepartmentActivity's layout to its fields. The back image gets a
 * debouncing click listener that calls back(), and the title, list, index bar and side-bar hint
 * are looked up by id and cast to their types. unbind clears those fields and the listener, and it
 * can run only once per binding.
 */
package com.mirevik.oa.v2.activityui.contact2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

/**
 * CRM-通讯录
 * 从几个部门中选择部门activity
 */
public class ContactChooseFromSomeDepartmentActivity_ViewBinding implements Unbinder {


    private ContactChooseFromSomeDepartmentActivity target;

    /**
     * Held only so unbind can detach the back button's listener.
     */
    private View view2131296645;

    @UiThread
    public ContactChooseFromSomeDepartmentActivity_ViewBinding(ContactChooseFromSomeDepartmentActivity target) {
        // Lookups start from the window's decor view, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContactChooseFromSomeDepartmentActivity_ViewBinding(final ContactChooseFromSomeDepartmentActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'back'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        view2131296645 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        // findRequiredViewAsType throws, naming the field in its message, if the id is missing or
        // the view is of another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, 2131298760, "field 'tvTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
        target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactChooseFromSomeDepartmentActivity target = this.target;
        // target doubles as the bound flag: it is set to null on the first unbind, so a second
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.tvTitle = null;
        target.mRecyclerView = null;
        target.mIndexBar = null;
        target.mTvSideBarHint = null;

        view2131296645.setOnClickListener(null);
        view2131296645 = null;
    }
}
