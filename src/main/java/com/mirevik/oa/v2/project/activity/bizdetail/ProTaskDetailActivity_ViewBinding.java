/*
 * Binds the task screen's extra views and click handlers on top of the parent task binding. The
 * constructor lets the parent bind first, then fills three fields on the activity and routes three
 * layout clicks to clickDiscussion, openNewSubTask and clickAttachment. unbind undoes this and
 * releases the parent last.
 */
package com.mirevik.oa.v2.project.activity.bizdetail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.tasks.TasksInfoActivity_ViewBinding;

public class ProTaskDetailActivity_ViewBinding extends TasksInfoActivity_ViewBinding {
  private ProTaskDetailActivity target;

  private View viewDiscussion;
  private View viewChildAddAction;
  private View viewAttachment;

  public ProTaskDetailActivity_ViewBinding(ProTaskDetailActivity target) {
    // The window's decor view is the lookup root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ProTaskDetailActivity_ViewBinding(final ProTaskDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or has a different view
    // type. A layout change therefore fails here at bind time, not later.
    target.img_add = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'img_add'", ImageView.class);
    target.tv_discussion_arrow = Utils.findRequiredViewAsType(source, R.id.tv_discussion_arrow, "field 'tv_discussion_arrow'", ImageView.class);
    target.btnComplete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'btnComplete'", Button.class);
    viewDiscussion = Utils.findRequiredView(source, R.id.layout_discussion, "method 'clickDiscussion'");
    // The debouncing listener drops rapid repeat taps, so a double tap does not open the
    // attachment screen twice.
    viewDiscussion.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDiscussion();
      }
    });
    viewChildAddAction = Utils.findRequiredView(source, R.id.layout_child_add_action, "method 'openNewSubTask'");
    viewChildAddAction.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openNewSubTask();
      }
    });
    viewAttachment = Utils.findRequiredView(source, R.id.layout_attachment, "method 'clickAttachment'");
    viewAttachment.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAttachment();
      }
    });
  }

  @Override
  public void unbind() {
    ProTaskDetailActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_add = null;
    target.tv_discussion_arrow = null;
    target.btnComplete = null;

    // Each listener is detached before its reference is dropped, so the views no longer hold the
    // activity.
    viewDiscussion.setOnClickListener(null);
    viewDiscussion = null;
    viewChildAddAction.setOnClickListener(null);
    viewChildAddAction = null;
    viewAttachment.setOnClickListener(null);
    viewAttachment = null;

    // The parent releases its bindings only after this class has released its own.
    super.unbind();
  }
}
