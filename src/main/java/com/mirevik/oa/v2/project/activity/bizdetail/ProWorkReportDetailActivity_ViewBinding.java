/*
 * Adds the report screen's arrow field and two debounced click routes, attachment and discussion,
 * on top of the parent report binding. unbind throws on a second call, detaches both listeners,
 * nulls the field and then releases the parent.
 */
package com.mirevik.oa.v2.project.activity.bizdetail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.work.WorkReportsInfoActivity_ViewBinding;

public class ProWorkReportDetailActivity_ViewBinding extends WorkReportsInfoActivity_ViewBinding {
  private ProWorkReportDetailActivity target;

  private View viewAttachment;
  private View viewDiscussion;

  public ProWorkReportDetailActivity_ViewBinding(ProWorkReportDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProWorkReportDetailActivity_ViewBinding(final ProWorkReportDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // disArrow is looked up as a plain View, so any view type with this id satisfies it.
    target.disArrow = Utils.findRequiredView(source, R.id.layout_dis_arrow, "field 'disArrow'");
    viewAttachment = Utils.findRequiredView(source, R.id.layout_attachment, "method 'clickAttachment'");
    viewAttachment.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAttachment();
      }
    });
    // Discussion clicks reach clickDiscussion, which has an empty body in this subclass.
    viewDiscussion = Utils.findRequiredView(source, R.id.layout_discussion, "method 'clickDiscussion'");
    viewDiscussion.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDiscussion();
      }
    });
  }

  @Override
  public void unbind() {
    ProWorkReportDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind call throw.
    this.target = null;

    target.disArrow = null;

    viewAttachment.setOnClickListener(null);
    viewAttachment = null;
    viewDiscussion.setOnClickListener(null);
    viewDiscussion = null;

    super.unbind();
  }
}
