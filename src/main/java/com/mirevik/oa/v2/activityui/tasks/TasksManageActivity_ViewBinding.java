/*
 * Connects TasksManageActivity's mainContent field to the main_content FrameLayout and clears it
 * again on unbind, which may run only once per binding.
 */
package com.mirevik.oa.v2.activityui.tasks;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class TasksManageActivity_ViewBinding implements Unbinder {
  private TasksManageActivity target;

  public TasksManageActivity_ViewBinding(TasksManageActivity target) {
    // Uses the window's decor view as the root for the id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public TasksManageActivity_ViewBinding(TasksManageActivity target, View source) {
    this.target = target;

    // Throws if main_content is absent or is not a FrameLayout.
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TasksManageActivity target = this.target;
    // Nulling target first makes any repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainContent = null;
  }
}
