package com.mirevik.oa.v2.clue.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyTable;

/**
 * Binds the views and click handlers of ClueAddOrEditActivity; unbind undoes all of it.
 */
public class ClueAddOrEditActivity_ViewBinding implements Unbinder {
    private ClueAddOrEditActivity target;

    private View layoutBackView;
    private View tvEditView;
    private View layoutMoreView;

    public ClueAddOrEditActivity_ViewBinding(ClueAddOrEditActivity target) {
        // Looks views up in the whole window, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ClueAddOrEditActivity_ViewBinding(final ClueAddOrEditActivity target, View source) {
        this.target = target;

        View view;
        // findRequired… throws, naming the field, when the id is missing from the layout.
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.layout_back, "method 'onBack'");
        layoutBackView = view;
        // DebouncingOnClickListener ignores further clicks until this one is handled, so a double
        // tap runs onBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onSubmit'");
        // The same view is both the field and the click target. castView checks its type.
        target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
        tvEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmit();
            }
        });
        target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
        target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
        target.cellsContainer = Utils.findRequiredViewAsType(source, R.id.cells_container, "field 'cellsContainer'", DynamicPropertyTable.class);
        target.moreContainer = Utils.findRequiredViewAsType(source, R.id.more_container, "field 'moreContainer'", DynamicPropertyTable.class);
        view = Utils.findRequiredView(source, R.id.layout_more, "field 'moreButton' and method 'onLoadMore'");
        // Typed as ViewGroup, so layout_more must be a ViewGroup in the layout.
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
        ClueAddOrEditActivity target = this.target;
        // A second unbind throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the binding stops holding the activity.
        this.target = null;

        target.mLlContent = null;
        target.mTvTitle = null;
        target.mTvEdit = null;
        target.mTvBack = null;
        target.mImgBack = null;
        target.cellsContainer = null;
        target.moreContainer = null;
        target.moreButton = null;

        // Listeners are removed so the views no longer reach the activity through them.
        layoutBackView.setOnClickListener(null);
        layoutBackView = null;
        tvEditView.setOnClickListener(null);
        tvEditView = null;
        layoutMoreView.setOnClickListener(null);
        layoutMoreView = null;
    }
}
