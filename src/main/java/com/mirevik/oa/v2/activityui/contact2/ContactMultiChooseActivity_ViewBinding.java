/*
 * Connects ContactMultiChooseActivity's layout to its fields and handlers. The constructor looks
 * up seven views by id, casts each to its field type, and attaches debouncing click listeners to
 * four of them: both title-bar views call click(View), the choice summary calls the no-argument
 * click(), and the confirm button calls onsure(). unbind clears every field and listener, and a
 * second call finds target null and throws.
 */
package com.mirevik.oa.v2.activityui.contact2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.mirevik.oa.v2.R;

/**
 * CRM-通讯录
 */
public class ContactMultiChooseActivity_ViewBinding implements Unbinder {
    private ContactMultiChooseActivity target;

    /**
     * These four hold the views that were given listeners, so unbind can detach them after the
     * activity's fields are cleared.
     */
    private View view2131296645;
    private View view2131755490;
    private View view2131755983;
    private View view2131755984;

    @UiThread
    public ContactMultiChooseActivity_ViewBinding(ContactMultiChooseActivity target) {
        // Uses the decor view as the search root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContactMultiChooseActivity_ViewBinding(final ContactMultiChooseActivity target, View source) {
        this.target = target;

        View view;
        // The description string appears in the exception thrown when the id is absent, naming the
        // field and method involved.
        view = Utils.findRequiredView(source, R.id.img_title_left, "field 'imgTitleLeft' and method 'click'");
        target.imgTitleLeft = Utils.castView(view, R.id.img_title_left, "field 'imgTitleLeft'", LinearLayout.class);
        view2131296645 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both title-bar views share this handler, which tells them apart by view id.
                target.click(p0);
            }
        });
        target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tvTitle1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_title_right, "field 'imgTitleRight' and method 'click'");
        target.imgTitleRight = Utils.castView(view, R.id.img_title_right, "field 'imgTitleRight'", RelativeLayout.class);
        view2131755490 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'tableLayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.tv_choose, "field 'mTvChoose' and method 'click'");
        target.mTvChoose = Utils.castView(view, R.id.tv_choose, "field 'mTvChoose'", TextView.class);
        view2131755983 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls the no-argument overload, which opens the result screen only when
                // something is chosen.
                target.click();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure' and method 'onsure'");
        target.mBtnSure = Utils.castView(view, R.id.btn_sure, "field 'mBtnSure'", TextView.class);
        view2131755984 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Confirm posts the multi-choice event under the activity's request code.
                target.onsure();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactMultiChooseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting target to null first marks the binding cleared, so a repeat unbind throws
        // instead of touching old views.
        this.target = null;

        target.imgTitleLeft = null;
        target.tvTitle1 = null;
        target.imgTitleRight = null;
        target.tableLayout = null;
        target.viewpager = null;
        target.mTvChoose = null;
        target.mBtnSure = null;

        // Removing the listeners drops the anonymous listeners' hold on the activity.
        view2131296645.setOnClickListener(null);
        view2131296645 = null;
        view2131755490.setOnClickListener(null);
        view2131755490 = null;
        view2131755983.setOnClickListener(null);
        view2131755983 = null;
        view2131755984.setOnClickListener(null);
        view2131755984 = null;
    }
}
