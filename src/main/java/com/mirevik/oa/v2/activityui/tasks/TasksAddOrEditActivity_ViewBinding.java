/*
 * Wires the views of an add-or-edit task screen into its activity. The constructor looks up each
 * required view in the given root by resource id, casts it to the type of the target field and
 * stores it on the activity. It also attaches debounced click listeners that forward taps to the
 * activity's handlers. The binding keeps its own reference to every view that got a listener, so
 * unbind can detach those listeners later. Construction must run after the activity's layout
 * exists, and unbind may run only once: it clears the activity's fields and then every listener
 * this class set.
 */
package com.mirevik.oa.v2.activityui.tasks;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.DynamicPropertyTable;

/**
 * Holds the target only between construction and unbind, and a null target marks the binding as
 * already cleared.
 */
public class TasksAddOrEditActivity_ViewBinding implements Unbinder {
  private TasksAddOrEditActivity target;

  /**
   * Each view* field keeps a view that received a click listener, separate from the target's
   * field, so unbind can still remove the listener after the target's references are gone.
   * viewLlMember has no matching target field at all.
   */
  private View viewLayoutRetask;

  private View viewLayoutDeadline;

  private View viewLayoutRemind;

  private View viewLayoutResponsiblePerson;

  private View viewLayoutDel;

  private View viewLayoutProject;

  private View viewLayoutMycustomer;

  private View viewLayoutMore;

  private View viewLayoutBack;

  private View viewTvEdit;

  private View viewLlMember;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; otherwise the required lookups below fail and throw.
   */
  public TasksAddOrEditActivity_ViewBinding(TasksAddOrEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException naming the quoted field or method when the id is
   * missing from source or the view is not of the requested type. A layout that lacks any of these
   * ids therefore fails here, not later with a null field.
   */
  public TasksAddOrEditActivity_ViewBinding(final TasksAddOrEditActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found once as a plain View, cast for the target field,
    // remembered for unbind, then given its listener.
    View view;
    target.mCommonContainer = Utils.findRequiredViewAsType(source, R.id.cells_container, "field 'mCommonContainer'", DynamicPropertyTable.class);
    target.mTvRetask = Utils.findRequiredViewAsType(source, R.id.tv_retask, "field 'mTvRetask'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_retask, "field 'mLayoutRetask' and method 'onClick'");
    target.mLayoutRetask = Utils.castView(view, R.id.layout_retask, "field 'mLayoutRetask'", LinearLayout.class);
    viewLayoutRetask = view;
    // The debounced listener drops a second click that arrives before the first has been
    // re-enabled on the main thread, so one quick double tap fires onClick once. Passing the
    // clicked view lets the activity's shared onClick tell the rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvDeadline = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'mTvDeadline'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_deadline, "field 'mLayoutDeadline' and method 'onClick'");
    target.mLayoutDeadline = Utils.castView(view, R.id.layout_deadline, "field 'mLayoutDeadline'", LinearLayout.class);
    viewLayoutDeadline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'mTvRemind'", TextView.class);
    // The remind row calls a handler that takes no argument, so it does not go through the shared
    // onClick.
    view = Utils.findRequiredView(source, R.id.layout_remind, "field 'mLayoutRemind' and method 'remindonClick'");
    target.mLayoutRemind = Utils.castView(view, R.id.layout_remind, "field 'mLayoutRemind'", LinearLayout.class);
    viewLayoutRemind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.remindonClick();
      }
    });
    // The rows from here to the responsible-person layout get no listener, so unbind only has to
    // null their fields.
    target.mTaskLlDeadline = Utils.findRequiredViewAsType(source, R.id.task_ll_deadline, "field 'mTaskLlDeadline'", LinearLayout.class);
    target.mTvResponsiblePersonLabel = Utils.findRequiredViewAsType(source, R.id.tv_responsiblePerson_label, "field 'mTvResponsiblePersonLabel'", TextView.class);
    target.mTvResponsiblePerson = Utils.findRequiredViewAsType(source, R.id.tv_responsiblePerson, "field 'mTvResponsiblePerson'", TextView.class);
    target.mImgTitleRightResponsiblePerson = Utils.findRequiredViewAsType(source, R.id.img_title_right_responsiblePerson, "field 'mImgTitleRightResponsiblePerson'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_responsiblePerson, "field 'mLayoutResponsiblePerson' and method 'onClick'");
    target.mLayoutResponsiblePerson = Utils.castView(view, R.id.layout_responsiblePerson, "field 'mLayoutResponsiblePerson'", LinearLayout.class);
    viewLayoutResponsiblePerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvToUsers = Utils.findRequiredViewAsType(source, R.id.tv_toUsers, "field 'mTvToUsers'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_del, "field 'mLayoutDel' and method 'onClick'");
    target.mLayoutDel = Utils.castView(view, R.id.layout_del, "field 'mLayoutDel'", LinearLayout.class);
    viewLayoutDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgTitleRightToUsers = Utils.findRequiredViewAsType(source, R.id.img_title_right_toUsers, "field 'mImgTitleRightToUsers'", ImageView.class);
    // Kept as a plain View with no cast, so a widget of any type with this id is accepted.
    target.mViewTaskApprove = Utils.findRequiredView(source, R.id.view_task_approve, "field 'mViewTaskApprove'");
    target.mSwitchApprove = Utils.findRequiredViewAsType(source, R.id.switch_approve, "field 'mSwitchApprove'", SwitchButton.class);
    target.mLinearTaskApprove = Utils.findRequiredViewAsType(source, R.id.linear_task_approve, "field 'mLinearTaskApprove'", LinearLayout.class);
    target.mTvProject = Utils.findRequiredViewAsType(source, R.id.tv_Project, "field 'mTvProject'", TextView.class);
    target.mImgTitleRightProject = Utils.findRequiredViewAsType(source, R.id.img_title_right_project, "field 'mImgTitleRightProject'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_project, "field 'mLayoutProject' and method 'onClick'");
    target.mLayoutProject = Utils.castView(view, R.id.layout_project, "field 'mLayoutProject'", LinearLayout.class);
    viewLayoutProject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvMycustomer = Utils.findRequiredViewAsType(source, R.id.tv_mycustomer, "field 'mTvMycustomer'", TextView.class);
    target.mImgTitleRightCustomer = Utils.findRequiredViewAsType(source, R.id.img_title_right_customer, "field 'mImgTitleRightCustomer'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_mycustomer, "field 'mLayoutMycustomer' and method 'onClick'");
    target.mLayoutMycustomer = Utils.castView(view, R.id.layout_mycustomer, "field 'mLayoutMycustomer'", LinearLayout.class);
    viewLayoutMycustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMoreContainer = Utils.findRequiredViewAsType(source, R.id.more_container, "field 'mMoreContainer'", DynamicPropertyTable.class);
    // The more row is routed to onLoadMore rather than to the shared onClick, and that handler
    // also receives no view.
    view = Utils.findRequiredView(source, R.id.layout_more, "field 'mLayoutMore' and method 'onLoadMore'");
    target.mLayoutMore = Utils.castView(view, R.id.layout_more, "field 'mLayoutMore'", LinearLayout.class);
    viewLayoutMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoadMore();
      }
    });
    target.mLayoutBody = Utils.findRequiredViewAsType(source, R.id.layout_body, "field 'mLayoutBody'", LinearLayout.class);
    target.mLlLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLlLoading'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'mLayoutBack' and method 'onClick'");
    target.mLayoutBack = Utils.castView(view, R.id.layout_back, "field 'mLayoutBack'", LinearLayout.class);
    viewLayoutBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onClick'");
    target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    viewTvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The member row is only a click source: no target field is assigned, so the description names
    // just the method, and only viewLlMember holds the view.
    view = Utils.findRequiredView(source, R.id.ll_member, "method 'onClick'");
    viewLlMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read and nulled before anything else, so a second unbind throws at the check
    // instead of working on a half-released binding.
    TasksAddOrEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's view references lets the view hierarchy be collected even if the
    // activity object lives on.
    target.mCommonContainer = null;
    target.mTvRetask = null;
    target.mLayoutRetask = null;
    target.mTvDeadline = null;
    target.mLayoutDeadline = null;
    target.mTvRemind = null;
    target.mLayoutRemind = null;
    target.mTaskLlDeadline = null;
    target.mTvResponsiblePersonLabel = null;
    target.mTvResponsiblePerson = null;
    target.mImgTitleRightResponsiblePerson = null;
    target.mLayoutResponsiblePerson = null;
    target.mTvToUsers = null;
    target.mLayoutDel = null;
    target.mImgTitleRightToUsers = null;
    target.mViewTaskApprove = null;
    target.mSwitchApprove = null;
    target.mLinearTaskApprove = null;
    target.mTvProject = null;
    target.mImgTitleRightProject = null;
    target.mLayoutProject = null;
    target.mTvMycustomer = null;
    target.mImgTitleRightCustomer = null;
    target.mLayoutMycustomer = null;
    target.mMoreContainer = null;
    target.mLayoutMore = null;
    target.mLayoutBody = null;
    target.mLlLoading = null;
    target.mLayoutBack = null;
    target.mTvTitle = null;
    target.mTvEdit = null;

    // Each listener is removed before its reference is dropped. The anonymous listeners capture
    // the target, so a listener left in place would keep the activity reachable through its view.
    viewLayoutRetask.setOnClickListener(null);
    viewLayoutRetask = null;
    viewLayoutDeadline.setOnClickListener(null);
    viewLayoutDeadline = null;
    viewLayoutRemind.setOnClickListener(null);
    viewLayoutRemind = null;
    viewLayoutResponsiblePerson.setOnClickListener(null);
    viewLayoutResponsiblePerson = null;
    viewLayoutDel.setOnClickListener(null);
    viewLayoutDel = null;
    viewLayoutProject.setOnClickListener(null);
    viewLayoutProject = null;
    viewLayoutMycustomer.setOnClickListener(null);
    viewLayoutMycustomer = null;
    viewLayoutMore.setOnClickListener(null);
    viewLayoutMore = null;
    viewLayoutBack.setOnClickListener(null);
    viewLayoutBack = null;
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
    viewLlMember.setOnClickListener(null);
    viewLlMember = null;
  }
}
