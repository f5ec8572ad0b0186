/*
 * Connects the activity's view fields and click handlers to views in its layout, and releases them
 * again. The constructor finds each required view by id and stores it in the matching field. It
 * attaches debouncing click listeners that call onClick for the back layout and onEdit for the
 * edit text. The two clickable views are kept in fields so unbind can remove their listeners.
 * unbind can run only once per binding; a second call throws.
 */
package com.mirevik.oa.v2.project.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class ProjectDescriptionActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, and a null value here marks the binding as already released.
   */
  private ProjectDescriptionActivity target;

  /**
   * The back layout, kept so its click listener can be removed in unbind.
   */
  private View view2131297234;

  /**
   * The edit view, kept so its click listener can be removed in unbind.
   */
  private View view2131298489;

  public ProjectDescriptionActivity_ViewBinding(ProjectDescriptionActivity target) {
    // Searches the whole window from the decor view, so the activity's content must already be
    // set, as onCreate does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public ProjectDescriptionActivity_ViewBinding(final ProjectDescriptionActivity target, View source) {
    this.target = target;

    View view;
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
    // If the id is missing, findRequiredView fails, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'mLayoutBack' and method 'onClick'");
    target.mLayoutBack = Utils.castView(view, R.id.layout_back, "field 'mLayoutBack'", LinearLayout.class);
    view2131297234 = view;
    // The debouncing listener ignores a second click that comes right after the first, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onEdit'");
    target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    view2131298489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdit(p0);
      }
    });
    // The remaining views have no click handlers, so each one is found and cast in one step.
    target.mIvSubmit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'mIvSubmit'", ImageView.class);
    target.mTvProTitle = Utils.findRequiredViewAsType(source, R.id.tv_pro_title, "field 'mTvProTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvCreator = Utils.findRequiredViewAsType(source, R.id.tv_creator, "field 'mTvCreator'", TextView.class);
    target.mTvCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_create_date, "field 'mTvCreateDate'", TextView.class);
    target.mTextView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'mTextView5'", TextView.class);
    target.mTvDirector = Utils.findRequiredViewAsType(source, R.id.tv_director, "field 'mTvDirector'", TextView.class);
    target.mTvParticipant = Utils.findRequiredViewAsType(source, R.id.tv_participant, "field 'mTvParticipant'", TextView.class);
    target.mTvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'mTvCustomer'", TextView.class);
    target.mTvTemplate = Utils.findRequiredViewAsType(source, R.id.tv_template, "field 'mTvTemplate'", TextView.class);
  }

  @Override
  public void unbind() {
    ProjectDescriptionActivity target = this.target;
    // This makes a second unbind fail instead of touching the cleared fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBack = null;
    target.mLayoutBack = null;
    target.mTvTitle = null;
    target.mTvEdit = null;
    target.mIvSubmit = null;
    target.mTvProTitle = null;
    target.mTvContent = null;
    target.mTvCreator = null;
    target.mTvCreateDate = null;
    target.mTextView5 = null;
    target.mTvDirector = null;
    target.mTvParticipant = null;
    target.mTvCustomer = null;
    target.mTvTemplate = null;

    // The anonymous listeners hold the activity, so removing them lets the views stop referencing
    // it.
    view2131297234.setOnClickListener(null);
    view2131297234 = null;
    view2131298489.setOnClickListener(null);
    view2131298489 = null;
  }
}
