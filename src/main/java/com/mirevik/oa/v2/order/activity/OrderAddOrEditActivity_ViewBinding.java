/*
 * Wires the order add/edit screen's views into fields of its activity and routes clicks on the
 * back, edit and more controls to the activity's onBack, onSubmit and onLoadMore. The constructor
 * does every lookup at once and keeps the three clickable views. unbind then clears every field
 * and detaches those listeners, and it can run only once per binding.
 */
package com.mirevik.oa.v2.order.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyTable;

public class OrderAddOrEditActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which uses it to detect a second call.
     */
    private OrderAddOrEditActivity target;

    /**
     * The three clickable views are kept only so unbind can remove their listeners.
     */
    private View layoutBackView;
    private View tvEditView;
    private View layoutMoreView;

    public OrderAddOrEditActivity_ViewBinding(OrderAddOrEditActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public OrderAddOrEditActivity_ViewBinding(final OrderAddOrEditActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the ID is missing or the view has the wrong type; the
        // quoted text names the field in that error.
        target.edtMore = Utils.findRequiredViewAsType(source, R.id.edt_more, "field 'edtMore'", EditText.class);
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
        // One lookup serves both the field and the click listener, and the separate cast lets a
        // type error name just the field.
        View view = Utils.findRequiredView(source, R.id.layout_back, "field 'mLayoutBack' and method 'onBack'");
        target.mLayoutBack = Utils.castView(view, R.id.layout_back, "field 'mLayoutBack'", LinearLayout.class);
        layoutBackView = view;
        // The debouncing listener drops taps that repeat in quick succession, and it holds the
        // activity until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onSubmit'");
        target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
        tvEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmit();
            }
        });
        target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFragmentContainer'", FrameLayout.class);
        target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
        target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
        target.cellsContainer = Utils.findRequiredViewAsType(source, R.id.cells_container, "field 'cellsContainer'", DynamicPropertyTable.class);
        target.moreContainer = Utils.findRequiredViewAsType(source, R.id.more_container, "field 'moreContainer'", DynamicPropertyTable.class);
        view = Utils.findRequiredView(source, R.id.layout_more, "field 'moreButton' and method 'onLoadMore'");
        // Cast only to ViewGroup, so the layout may use any container type for this control.
        target.moreButton = Utils.castView(view, R.id.layout_more, "field 'moreButton'", ViewGroup.class);
        layoutMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoadMore();
            }
        });
    }

    @Override
    public void unbind() {
        OrderAddOrEditActivity target = this.target;
        // Clearing this reference first makes a second unbind fail here instead of running on
        // cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtMore = null;
        target.mLlContent = null;
        target.mLayoutBack = null;
        target.mTvTitle = null;
        target.mTvEdit = null;
        target.mFragmentContainer = null;
        target.mImgBack = null;
        target.mTvBack = null;
        target.cellsContainer = null;
        target.moreContainer = null;
        target.moreButton = null;

        // Listeners are removed as well as the references, because each one captures the activity
        // and would otherwise keep it reachable from its view.
        layoutBackView.setOnClickListener(null);
        layoutBackView = null;
        tvEditView.setOnClickListener(null);
        tvEditView = null;
        layoutMoreView.setOnClickListener(null);
        layoutMoreView = null;
    }
}
