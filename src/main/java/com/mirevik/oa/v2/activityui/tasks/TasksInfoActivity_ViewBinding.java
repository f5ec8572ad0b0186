/*
 * Binds the views of a task-detail screen to its activity. The constructor finds each required
 * view by id under the given root, casts it to the type of the target field and assigns it. It
 * attaches debounced click listeners to the two title-bar controls, the discussion, attachment and
 * add-subtask rows, and the complete button. Views with listeners are also kept in this binding,
 * so unbind can detach them after clearing the activity's fields. The binding must be built after
 * the layout is set, and it can be unbound at most once.
 */
package com.mirevik.oa.v2.activityui.tasks;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.DynamicPropertyTable;

/**
 * A non-null target means the bindings are live; unbind sets it to null.
 */
public class TasksInfoActivity_ViewBinding implements Unbinder {
  private TasksInfoActivity target;

  /**
   * These six fields keep the views that got click listeners, so unbind can detach them
   * independently of the target's own fields.
   */
  private View viewImgTitleLeft;

  private View viewImgTitleRight;

  private View viewLayoutDiscussion;

  private View viewLayoutAttachment;

  private View viewLayoutChildAddAction;

  private View viewBtnComplete;

  /**
   * Searches from the window's decor view, so the activity's content must be set first or the
   * required lookups throw.
   */
  public TasksInfoActivity_ViewBinding(TasksInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing id or wrong widget type throws IllegalStateException with the quoted field or
   * method name, which stops construction at the first failing view.
   */
  public TasksInfoActivity_ViewBinding(final TasksInfoActivity target, View source) {
    this.target = target;

    View view;
    // This lookup passes a literal id instead of an R.id constant; it still throws the same way
    // when that id is missing or is not a TextView.
    target.tvTitle1 = Utils.findRequiredViewAsType(source, 2131298761, "field 'tvTitle1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_title_left, "field 'imgTitleLeft' and method 'onClick'");
    // The left title control is cast to LinearLayout and the right one to RelativeLayout; if the
    // layout changes either widget type, castView throws here.
    target.imgTitleLeft = Utils.castView(view, R.id.img_title_left, "field 'imgTitleLeft'", LinearLayout.class);
    viewImgTitleLeft = view;
    // Both title controls and the complete button share onClick and pass the clicked view, so that
    // handler must branch on the view. The debouncing drops a repeat click made before the first
    // is re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_title_right, "field 'imgTitleRight' and method 'onClick'");
    target.imgTitleRight = Utils.castView(view, R.id.img_title_right, "field 'imgTitleRight'", RelativeLayout.class);
    viewImgTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tvTaskTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    target.tvRepeatTask = Utils.findRequiredViewAsType(source, R.id.tv_repeatTask, "field 'tvRepeatTask'", TextView.class);
    target.tvResponsiblePerson = Utils.findRequiredViewAsType(source, R.id.tv_responsiblePerson, "field 'tvResponsiblePerson'", TextView.class);
    target.tvToUsers = Utils.findRequiredViewAsType(source, R.id.tv_toUsers, "field 'tvToUsers'", TextView.class);
    target.tvTaskAudit = Utils.findRequiredViewAsType(source, R.id.tv_task_audit, "field 'tvTaskAudit'", TextView.class);
    target.tvTaskProject = Utils.findRequiredViewAsType(source, R.id.tv_task_project, "field 'tvTaskProject'", TextView.class);
    target.tvTaskAboutuser = Utils.findRequiredViewAsType(source, R.id.tv_task_aboutuser, "field 'tvTaskAboutuser'", TextView.class);
    target.tvTasksDis = Utils.findRequiredViewAsType(source, R.id.tv_tasks_dis, "field 'tvTasksDis'", TextView.class);
    target.tvDiscussionCount = Utils.findRequiredViewAsType(source, R.id.tv_discussion_count, "field 'tvDiscussionCount'", TextView.class);
    // The discussion, attachment and add-subtask rows call dedicated no-argument handlers, so the
    // clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.layout_discussion, "field 'layoutDiscussion' and method 'clickDiscussion'");
    target.layoutDiscussion = Utils.castView(view, R.id.layout_discussion, "field 'layoutDiscussion'", LinearLayout.class);
    viewLayoutDiscussion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDiscussion();
      }
    });
    target.tvTasksAtt = Utils.findRequiredViewAsType(source, R.id.tv_tasks_att, "field 'tvTasksAtt'", TextView.class);
    target.tvAttachmentCount = Utils.findRequiredViewAsType(source, R.id.tv_attachment_count, "field 'tvAttachmentCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_attachment, "field 'layoutAttachment' and method 'clickAttachment'");
    target.layoutAttachment = Utils.castView(view, R.id.layout_attachment, "field 'layoutAttachment'", LinearLayout.class);
    viewLayoutAttachment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAttachment();
      }
    });
    target.tvChildrenInfo = Utils.findRequiredViewAsType(source, R.id.tv_children_info, "field 'tvChildrenInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_child_add_action, "field 'layoutChildAddAction' and method 'openNewSubTask'");
    target.layoutChildAddAction = Utils.castView(view, R.id.layout_child_add_action, "field 'layoutChildAddAction'", LinearLayout.class);
    viewLayoutChildAddAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openNewSubTask();
      }
    });
    // These containers, and the views after the complete button, get no listeners; they are only
    // assigned here and only nulled in unbind.
    target.layoutChildAddArea = Utils.findRequiredViewAsType(source, R.id.layout_child_Add_area, "field 'layoutChildAddArea'", LinearLayout.class);
    target.layoutTestAddArea = Utils.findRequiredViewAsType(source, R.id.layout_test_Add_area, "field 'layoutTestAddArea'", LinearLayout.class);
    target.layoutTaskTestfather = Utils.findRequiredViewAsType(source, R.id.layout_task_testfather, "field 'layoutTaskTestfather'", LinearLayout.class);
    // Cast to Button; a different widget type under this id makes construction fail.
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onClick'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
    viewBtnComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutBody = Utils.findRequiredViewAsType(source, R.id.layout_body, "field 'layoutBody'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LoadingLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", DynamicPropertyTable.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.llEndTime = Utils.findRequiredViewAsType(source, R.id.ll_end_time, "field 'llEndTime'", LinearLayout.class);
    target.llRemain = Utils.findRequiredViewAsType(source, R.id.ll_remain, "field 'llRemain'", LinearLayout.class);
    target.llRepeatTask = Utils.findRequiredViewAsType(source, R.id.ll_repeatTask, "field 'llRepeatTask'", LinearLayout.class);
    target.llTaskAudit = Utils.findRequiredViewAsType(source, R.id.ll_task_audit, "field 'llTaskAudit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reading and nulling the target first makes a repeated unbind throw at the null check instead
    // of clearing fields twice.
    TasksInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field of the activity so that it no longer holds the view hierarchy after
    // unbinding.
    target.tvTitle1 = null;
    target.imgTitleLeft = null;
    target.imgTitleRight = null;
    target.tvTaskTitle = null;
    target.tvSubTitle = null;
    target.tvContent = null;
    target.tvRemind = null;
    target.tvRepeatTask = null;
    target.tvResponsiblePerson = null;
    target.tvToUsers = null;
    target.tvTaskAudit = null;
    target.tvTaskProject = null;
    target.tvTaskAboutuser = null;
    target.tvTasksDis = null;
    target.tvDiscussionCount = null;
    target.layoutDiscussion = null;
    target.tvTasksAtt = null;
    target.tvAttachmentCount = null;
    target.layoutAttachment = null;
    target.tvChildrenInfo = null;
    target.layoutChildAddAction = null;
    target.layoutChildAddArea = null;
    target.layoutTestAddArea = null;
    target.layoutTaskTestfather = null;
    target.btnComplete = null;
    target.layoutBody = null;
    target.scrollView = null;
    target.llLoading = null;
    target.container = null;
    target.tvEndTime = null;
    target.llEndTime = null;
    target.llRemain = null;
    target.llRepeatTask = null;
    target.llTaskAudit = null;

    // The listeners capture the target, so each is removed from its view before the reference is
    // dropped; otherwise the views would keep the activity reachable.
    viewImgTitleLeft.setOnClickListener(null);
    viewImgTitleLeft = null;
    viewImgTitleRight.setOnClickListener(null);
    viewImgTitleRight = null;
    viewLayoutDiscussion.setOnClickListener(null);
    viewLayoutDiscussion = null;
    viewLayoutAttachment.setOnClickListener(null);
    viewLayoutAttachment = null;
    viewLayoutChildAddAction.setOnClickListener(null);
    viewLayoutChildAddAction = null;
    viewBtnComplete.setOnClickListener(null);
    viewBtnComplete = null;
  }
}
