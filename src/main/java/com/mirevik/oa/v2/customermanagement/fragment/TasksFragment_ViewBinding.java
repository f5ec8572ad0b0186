/*
 * Binds a TasksFragment's views from a root view. It stores the add layout and loading layout in
 * the fragment's fields and sends debounced clicks on the add layout to createNewTask. unbind
 * clears all of this and works only once.
 */
package com.mirevik.oa.v2.customermanagement.fragment;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.R;

public class TasksFragment_ViewBinding implements Unbinder {
  private TasksFragment target;
  /**
   * Kept so unbind can detach the click listener.
   */
  private View view;

  public TasksFragment_ViewBinding(TasksFragment target, View source) {
    this.target = target;

    View view;
    // Fails if source lacks this id; the message names both the field and the method that need it.
    view = Utils.findRequiredView(source, R.id.layout_add, "field 'layout_add' and method 'createNewTask'");
    target.layout_add = Utils.castView(view, R.id.layout_add, "field 'layout_add'", ViewGroup.class);
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createNewTask();
      }
    });
    target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    TasksFragment target = this.target;
    // A second call throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_add = null;
    target.ll_loading = null;

    view.setOnClickListener(null);
    view = null;
  }
}
