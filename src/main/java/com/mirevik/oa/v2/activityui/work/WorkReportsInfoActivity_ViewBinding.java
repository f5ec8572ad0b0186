/*
 * Looks up every view this report-details screen needs under one root view and stores each in a
 * field of WorkReportsInfoActivity. Five of those views also get click listeners that forward to
 * the activity's onClick, clickDiscussion or clickAttachment. The constructor must run once after
 * the activity's layout exists, and unbind reverses it: it clears the fields and detaches the five
 * listeners. Between the two calls this object keeps the activity and the five clickable views,
 * and unbind can succeed only once.
 */
package com.mirevik.oa.v2.activityui.work;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.customview.NoScroolGridView;

public class WorkReportsInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, and null afterwards. unbind uses that null to detect a second
   * call and reject it.
   */
  private WorkReportsInfoActivity target;

  /**
   * This and the next four fields keep the views that received listeners in the constructor, so
   * unbind can detach exactly those listeners later.
   */
  private View view2131296965;

  private View view2131296967;

  private View view2131297277;

  private View view2131297227;

  private View view2131296471;

  /**
   * Uses the window's decor view as the root, so every lookup searches the activity's whole
   * window. The content view must already be set, or the required lookups fail.
   */
  public WorkReportsInfoActivity_ViewBinding(WorkReportsInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches under source by resource id, and each lookup is required. If a view is
   * absent or has another type, the lookup fails with the quoted description instead of leaving a
   * null field.
   */
  public WorkReportsInfoActivity_ViewBinding(final WorkReportsInfoActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener. It is found once as a plain
    // View and then cast, so the field and the listener refer to the same object.
    View view;
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tvTitle1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_title_left, "field 'imgTitleLeft' and method 'onClick'");
    target.imgTitleLeft = Utils.castView(view, R.id.img_title_left, "field 'imgTitleLeft'", LinearLayout.class);
    // Stored as an untyped View because unbind needs only setOnClickListener, not the LinearLayout
    // type.
    view2131296965 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so a quick
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on because imgTitleLeft, imgTitleRight and btnWorkreportReview
        // all share target.onClick, and that method must tell them apart by this argument.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_title_right, "field 'imgTitleRight' and method 'onClick'");
    target.imgTitleRight = Utils.castView(view, R.id.img_title_right, "field 'imgTitleRight'", RelativeLayout.class);
    view2131296967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtWorkReportTitle = Utils.findRequiredViewAsType(source, R.id.edt_workReport_title, "field 'edtWorkReportTitle'", EditText.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvWorkReportTime = Utils.findRequiredViewAsType(source, R.id.tv_workReport_time, "field 'tvWorkReportTime'", TextView.class);
    target.tvCrm = Utils.findRequiredViewAsType(source, R.id.tv_crm, "field 'tvCrm'", TextView.class);
    target.noDysndataWorkreports = Utils.findRequiredViewAsType(source, R.id.no_dysndata_workreports, "field 'noDysndataWorkreports'", LinearLayout.class);
    target.layoutCrm = Utils.findRequiredViewAsType(source, R.id.layout_crm, "field 'layoutCrm'", LinearLayout.class);
    target.tvWorkContent = Utils.findRequiredViewAsType(source, R.id.tv_workContent, "field 'tvWorkContent'", TextView.class);
    target.tvReviewer = Utils.findRequiredViewAsType(source, R.id.tv_reviewer, "field 'tvReviewer'", TextView.class);
    target.tvToUser = Utils.findRequiredViewAsType(source, R.id.tv_toUser, "field 'tvToUser'", TextView.class);
    target.tvPtoject = Utils.findRequiredViewAsType(source, R.id.tv_ptoject, "field 'tvPtoject'", TextView.class);
    target.tvDiscussionCount = Utils.findRequiredViewAsType(source, R.id.tv_discussion_count, "field 'tvDiscussionCount'", TextView.class);
    // The description names both the field and the handler method, so a missing layout_discussion
    // view is reported against both.
    view = Utils.findRequiredView(source, R.id.layout_discussion, "field 'layoutDiscussion' and method 'clickDiscussion'");
    target.layoutDiscussion = Utils.castView(view, R.id.layout_discussion, "field 'layoutDiscussion'", LinearLayout.class);
    view2131297277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // clickDiscussion takes no argument, since only layoutDiscussion is routed to it.
        target.clickDiscussion();
      }
    });
    target.tvAttachmentCount = Utils.findRequiredViewAsType(source, R.id.tv_attachment_count, "field 'tvAttachmentCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_attachment, "field 'layoutAttachment' and method 'clickAttachment'");
    target.layoutAttachment = Utils.castView(view, R.id.layout_attachment, "field 'layoutAttachment'", LinearLayout.class);
    view2131297227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // clickAttachment likewise serves only layoutAttachment.
        target.clickAttachment();
      }
    });
    // tvReviewer_ is bound to its own id, tv_reviewer_, and is a separate view from tvReviewer.
    target.tvReviewer_ = Utils.findRequiredViewAsType(source, R.id.tv_reviewer_, "field 'tvReviewer_'", TextView.class);
    target.tvReviewTime = Utils.findRequiredViewAsType(source, R.id.tv_review_time, "field 'tvReviewTime'", TextView.class);
    target.tvWorkScore = Utils.findRequiredViewAsType(source, R.id.tv_work_score, "field 'tvWorkScore'", TextView.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    target.layoutScore = Utils.findRequiredViewAsType(source, R.id.layout_score, "field 'layoutScore'", LinearLayout.class);
    target.layoutTouch = Utils.findRequiredViewAsType(source, R.id.layout_touch, "field 'layoutTouch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_workreport_review, "field 'btnWorkreportReview' and method 'onClick'");
    target.btnWorkreportReview = Utils.castView(view, R.id.btn_workreport_review, "field 'btnWorkreportReview'", Button.class);
    view2131296471 = view;
    // The review button shares onClick with the two title views, so it also passes itself as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // Binds to LoadingLayout, the library view type, rather than a plain layout, so the activity
    // can call its specific methods.
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LoadingLayout.class);
    target.tvWriteTypeCount = Utils.findRequiredViewAsType(source, R.id.tv_write_type_count, "field 'tvWriteTypeCount'", TextView.class);
    target.llWrite = Utils.findRequiredViewAsType(source, R.id.ll_write, "field 'llWrite'", LinearLayout.class);
    target.tvSigninCount = Utils.findRequiredViewAsType(source, R.id.tv_signin_count, "field 'tvSigninCount'", TextView.class);
    target.llSignin = Utils.findRequiredViewAsType(source, R.id.ll_signin, "field 'llSignin'", LinearLayout.class);
    target.tvCallCount = Utils.findRequiredViewAsType(source, R.id.tv_call_count, "field 'tvCallCount'", TextView.class);
    target.llCall = Utils.findRequiredViewAsType(source, R.id.ll_call, "field 'llCall'", LinearLayout.class);
    target.llDny = Utils.findRequiredViewAsType(source, R.id.ll_dny, "field 'llDny'", LinearLayout.class);
    target.layoutDisArrow = Utils.findRequiredViewAsType(source, R.id.layout_dis_arrow, "field 'layoutDisArrow'", ImageView.class);
    // Cast to NoScroolGridView, so the view under that id must be that class or a subclass of it.
    target.infoGridviewWorkreports = Utils.findRequiredViewAsType(source, R.id.info_gridview_workreports, "field 'infoGridviewWorkreports'", NoScroolGridView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after this.target is set to
    // null.
    WorkReportsInfoActivity target = this.target;
    // A second unbind finds target already null and throws. Callers must therefore unbind exactly
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to the bound views. Any later use of
    // these fields in the activity then throws NullPointerException instead of touching detached
    // views.
    target.tvTitle1 = null;
    target.imgTitleLeft = null;
    target.imgTitleRight = null;
    target.edtWorkReportTitle = null;
    target.tvStatus = null;
    target.tvWorkReportTime = null;
    target.tvCrm = null;
    target.noDysndataWorkreports = null;
    target.layoutCrm = null;
    target.tvWorkContent = null;
    target.tvReviewer = null;
    target.tvToUser = null;
    target.tvPtoject = null;
    target.tvDiscussionCount = null;
    target.layoutDiscussion = null;
    target.tvAttachmentCount = null;
    target.layoutAttachment = null;
    target.tvReviewer_ = null;
    target.tvReviewTime = null;
    target.tvWorkScore = null;
    target.edtContent = null;
    target.layoutContent = null;
    target.layoutScore = null;
    target.layoutTouch = null;
    target.btnWorkreportReview = null;
    target.scrollView = null;
    target.llLoading = null;
    target.tvWriteTypeCount = null;
    target.llWrite = null;
    target.tvSigninCount = null;
    target.llSignin = null;
    target.tvCallCount = null;
    target.llCall = null;
    target.llDny = null;
    target.layoutDisArrow = null;
    target.infoGridviewWorkreports = null;

    // Removing the listeners drops the anonymous listeners, which capture target, from the
    // clickable views. Nulling the fields then releases the views from this object. These fields
    // are non-null only because the constructor finished.
    view2131296965.setOnClickListener(null);
    view2131296965 = null;
    view2131296967.setOnClickListener(null);
    view2131296967 = null;
    view2131297277.setOnClickListener(null);
    view2131297277 = null;
    view2131297227.setOnClickListener(null);
    view2131297227 = null;
    view2131296471.setOnClickListener(null);
    view2131296471 = null;
  }
}
