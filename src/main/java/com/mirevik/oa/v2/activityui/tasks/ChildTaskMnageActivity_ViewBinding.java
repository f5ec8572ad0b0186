/*
 * Binds views from a layout into fields of a ChildTaskMnageActivity and sends clicks on two of
 * them to its onClick, following ButterKnife's Unbinder contract. The constructor finds four
 * required views under a root view, casts each to its expected type and stores it on the target.
 * unbind later clears those fields and detaches both click listeners.
 */
package com.mirevik.oa.v2.activityui.tasks;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.pulltorefresh.PullToRefreshListView;
import com.mirevik.oa.v2.R;

public class ChildTaskMnageActivity_ViewBinding implements Unbinder {
    private ChildTaskMnageActivity target;

    /**
     * Kept only so unbind can remove the click listeners set on these views.
     */
    private View imgTitleLeftView;
    private View ivChildTaskAddView;

    public ChildTaskMnageActivity_ViewBinding(ChildTaskMnageActivity target) {
        // Uses the window's decor view as the search root, so every bound view must be inside the
        // activity's window hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    public ChildTaskMnageActivity_ViewBinding(final ChildTaskMnageActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing under source; the description text names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.imgTitleLeft, "field 'imgTitleLeft' and method 'onClick'");
        target.imgTitleLeft = Utils.castView(view, R.id.imgTitleLeft, "field 'imgTitleLeft'", RelativeLayout.class);
        imgTitleLeftView = view;
        // The debouncing listener ignores repeat clicks in quick succession, so a double tap
        // triggers onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvChildTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_child_task_title, "field 'tvChildTaskTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_child_task_add, "field 'ivChildTaskAdd' and method 'onClick'");
        target.ivChildTaskAdd = Utils.castView(view, R.id.iv_child_task_add, "field 'ivChildTaskAdd'", ImageView.class);
        ivChildTaskAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.lvChildTask = Utils.findRequiredViewAsType(source, R.id.lv_child_task, "field 'lvChildTask'", PullToRefreshListView.class);
    }

    @Override
    public void unbind() {
        ChildTaskMnageActivity target = this.target;
        // A second unbind call fails here, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgTitleLeft = null;
        target.tvChildTaskTitle = null;
        target.ivChildTaskAdd = null;
        target.lvChildTask = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        imgTitleLeftView.setOnClickListener(null);
        imgTitleLeftView = null;
        ivChildTaskAddView.setOnClickListener(null);
        ivChildTaskAddView = null;
    }
}
