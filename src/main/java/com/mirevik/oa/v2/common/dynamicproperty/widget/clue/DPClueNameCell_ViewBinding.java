/*
 * Connects DPClueNameCell's fields to views in its layout by id and sends clicks on three of those
 * views to the cell's handlers. The constructor looks up each required view, which throws if the
 * view is missing or has the wrong type. It assigns each view to the target's field and attaches a
 * debouncing click listener. unbind reverses this once: it clears the fields and the listeners,
 * and a second call throws IllegalStateException.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.clue;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPClueNameCell_ViewBinding implements Unbinder {
    private DPClueNameCell target;
    /**
     * These views are kept only so unbind can remove their click listeners.
     */
    private View tvGscxView;
    private View tvSearchView;
    private View tvSearchPhoneView;

    /**
     * Uses the cell itself as the view root, which matches ButterKnife.bind(this, this) in setup.
     */
    public DPClueNameCell_ViewBinding(DPClueNameCell target) {
        this(target, target);
    }

    public DPClueNameCell_ViewBinding(final DPClueNameCell target, View source) {
        this.target = target;

        View view;
        // These three views have no click handler, so they are only looked up and cast.
        target.inputView = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'inputView'", EditText.class);
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
        target.actionContainer = Utils.findRequiredViewAsType(source, R.id.actionContainer, "field 'actionContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_gscx, "field 'tvGscx' and method 'onGSCX'");
        target.tvGscx = Utils.castView(view, R.id.tv_gscx, "field 'tvGscx'", LinearLayout.class);
        tvGscxView = view;
        // The debouncing listener suppresses a click that arrives right after another, so a quick
        // double tap sends a single request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGSCX();
            }
        });
        // tvSearch triggers the name duplicate check.
        view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onDuplicateCheck'");
        target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDuplicateCheck();
            }
        });
        // tvSearchPhone triggers onCheckPhoneRepeat.
        view = Utils.findRequiredView(source, R.id.tvSearchPhone, "field 'tvSearchPhone' and method 'onCheckPhoneRepeat'");
        target.tvSearchPhone = Utils.castView(view, R.id.tvSearchPhone, "field 'tvSearchPhone'", TextView.class);
        tvSearchPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCheckPhoneRepeat();
            }
        });
    }

    @Override
    public void unbind() {
        DPClueNameCell target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputView = null;
        target.mLlContent = null;
        target.actionContainer = null;
        target.tvGscx = null;
        target.tvSearch = null;
        target.tvSearchPhone = null;

        // Removing the listeners drops the anonymous classes' references to the old target.
        tvGscxView.setOnClickListener(null);
        tvGscxView = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
        tvSearchPhoneView.setOnClickListener(null);
        tvSearchPhoneView = null;
    }
}
