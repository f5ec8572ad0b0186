/*
 * Binds ProBizSelectSearchActivity's search box, clear icon and submit button from the layout, and
 * routes submit clicks to the activity's submit method. The one-argument constructor binds against
 * the window's decor view. unbind clears this class's fields and listener before delegating to the
 * superclass, and only one call is allowed.
 */
package com.mirevik.oa.v2.project.activity.bizselect;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class ProBizSelectSearchActivity_ViewBinding extends ProBaseBizSelect_ViewBinding {
    private ProBizSelectSearchActivity target;

    private View view2131300134;

    @UiThread
    public ProBizSelectSearchActivity_ViewBinding(ProBizSelectSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProBizSelectSearchActivity_ViewBinding(final ProBizSelectSearchActivity target, View source) {
        // The superclass binds the inherited views before this class binds the search-specific
        // ones.
        super(target, source);

        this.target = target;

        View view;
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        // findRequiredView throws if the id is absent, and the description string is used in that
        // error message.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'submit'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        view2131300134 = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid
        // double tap does not call submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.submit();
            }
        });
    }

    @Override
    public void unbind() {
        ProBizSelectSearchActivity target = this.target;
        // The first unbind nulls target, so a second call throws here instead of clearing views
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.ivClear = null;
        target.tvSubmit = null;

        view2131300134.setOnClickListener(null);
        view2131300134 = null;

        super.unbind();
    }
}
