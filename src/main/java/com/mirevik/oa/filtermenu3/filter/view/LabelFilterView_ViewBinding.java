/*
 * Finds the title, arrow, show-all row and labels views in source and assigns them to
 * LabelFilterView's package-visible fields. Clicks on the show-all row are routed to setIsShowAll.
 * unbind clears those fields and the listener again.
 */
package com.mirevik.oa.filtermenu3.filter.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.mirevik.oa.v2.R;

public class LabelFilterView_ViewBinding implements Unbinder {
    private LabelFilterView target;

    private View llIsShowAllView;

    public LabelFilterView_ViewBinding(LabelFilterView target) {
        // Uses the view itself as the root for the lookups.
        this(target, target);
    }

    public LabelFilterView_ViewBinding(final LabelFilterView target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing from the layout or if the view is of the
        // wrong type, so an edited layout fails here.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.imgIsShowAll = Utils.findRequiredViewAsType(source, R.id.img_is_show_all, "field 'imgIsShowAll'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_is_show_all, "field 'llIsShowAll' and method 'setIsShowAll'");
        target.llIsShowAll = Utils.castView(view, R.id.ll_is_show_all, "field 'llIsShowAll'", LinearLayout.class);
        llIsShowAllView = view;
        // The debouncing listener drops repeated clicks that arrive together, so one tap toggles
        // the group only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setIsShowAll();
            }
        });
        target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
    }

    @Override
    public void unbind() {
        LabelFilterView target = this.target;
        // A second unbind call throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.imgIsShowAll = null;
        target.llIsShowAll = null;
        target.labels = null;

        // Removes the click listener so that the row no longer refers to the cleared target.
        llIsShowAllView.setOnClickListener(null);
        llIsShowAllView = null;
    }
}
