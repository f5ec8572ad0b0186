/*
 * Connects TasksInfoScoreActivity's view fields to views found under a root view and sends clicks
 * on the title-left area and the agree button to the activity's onClick. The constructor does all
 * lookups and listener setup. unbind later clears the fields and listeners, and may run only once
 * per binding. The target field and the two stored click views are the state that unbind needs.
 */
package com.mirevik.oa.v2.activityui.tasks;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.commonview.SwitchView;

public class TasksInfoScoreActivity_ViewBinding implements Unbinder {
  /**
   * Also serves as the "still bound" flag, since unbind sets it to null before clearing anything.
   */
  private TasksInfoScoreActivity target;

  /**
   * Held as a plain View so unbind can detach its listener; the activity's own field holds the
   * same object cast to LinearLayout.
   */
  private View imgTitleLeftView;

  private View btnTaskAgreeView;

  public TasksInfoScoreActivity_ViewBinding(TasksInfoScoreActivity target) {
    // The decor view is used as the root, so every id must be found somewhere in the activity's
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  public TasksInfoScoreActivity_ViewBinding(final TasksInfoScoreActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // that error.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    // Looked up as a plain View first so one object can be cast for the field, stored for unbind
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.img_title_left, "field 'imgTitleLeft' and method 'onClick'");
    target.imgTitleLeft = Utils.castView(view, R.id.img_title_left, "field 'imgTitleLeft'", LinearLayout.class);
    imgTitleLeftView = view;
    // The debouncing listener filters out rapid repeated clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both clickable views share one onClick and pass the clicked view, so the activity tells
        // them apart by its id.
        target.onClick(clicked);
      }
    });
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tvTitle1'", TextView.class);
    target.taskInfoSwitch = Utils.findRequiredViewAsType(source, R.id.task_info_switch, "field 'taskInfoSwitch'", SwitchView.class);
    target.etScore = Utils.findRequiredViewAsType(source, R.id.et_score, "field 'etScore'", EditText.class);
    target.tasksInfoSorceview = Utils.findRequiredViewAsType(source, R.id.tasks_info_sorceview, "field 'tasksInfoSorceview'", LinearLayout.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_task_agree, "field 'btnTaskAgree' and method 'onClick'");
    target.btnTaskAgree = Utils.castView(view, R.id.btn_task_agree, "field 'btnTaskAgree'", Button.class);
    btnTaskAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.layoutBtn = Utils.findRequiredViewAsType(source, R.id.layout_btn, "field 'layoutBtn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TasksInfoScoreActivity target = this.target;
    // A second unbind fails loudly instead of calling setOnClickListener on the already-nulled
    // views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvBack = null;
    target.imgTitleLeft = null;
    target.tvTitle1 = null;
    target.taskInfoSwitch = null;
    target.etScore = null;
    target.tasksInfoSorceview = null;
    target.edtContent = null;
    target.layoutContent = null;
    target.btnTaskAgree = null;
    target.layoutBtn = null;

    // Dropping the anonymous listeners, which hold the activity, keeps these views from keeping it
    // reachable.
    imgTitleLeftView.setOnClickListener(null);
    imgTitleLeftView = null;
    btnTaskAgreeView.setOnClickListener(null);
    btnTaskAgreeView = null;
  }
}
