/*
 * Finds the activity's views by id and stores them in its fields. It attaches debounced click
 * listeners that call back, submit, pickCustomer, pickTemplate, pickResponser and pickTJoiner.
 * Each clicked view is kept so that unbind can detach its listener, null the fields and drop the
 * target.
 */
package com.mirevik.oa.v2.project.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class ProAddOrEditProjectActivity_ViewBinding implements Unbinder {
  private ProAddOrEditProjectActivity target;

  /**
   * Each of these views holds one listener set in the constructor and is kept only so unbind can
   * remove it.
   */
  private View view2131297234;

  private View view2131298489;

  private View view2131297891;

  private View view2131297892;

  private View view2131297882;

  private View view2131297881;

  /**
   * Searches from the window's decor view, so setContentView has to run first, as it does in
   * onCreate.
   */
  public ProAddOrEditProjectActivity_ViewBinding(ProAddOrEditProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProAddOrEditProjectActivity_ViewBinding(final ProAddOrEditProjectActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type makes findRequiredViewAsType throw, with a message naming
    // the field.
    target.etName = Utils.findRequiredViewAsType(source, R.id.pro_et_name, "field 'etName'", EditText.class);
    target.etDes = Utils.findRequiredViewAsType(source, R.id.pro_et_des, "field 'etDes'", EditText.class);
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.pro_tv_customer, "field 'tvCustomer'", TextView.class);
    target.tvTemplate = Utils.findRequiredViewAsType(source, R.id.pro_tv_template, "field 'tvTemplate'", TextView.class);
    target.tvRespinser = Utils.findRequiredViewAsType(source, R.id.pro_tv_responser, "field 'tvRespinser'", TextView.class);
    target.tvJoiner = Utils.findRequiredViewAsType(source, R.id.pro_tv_joiner, "field 'tvJoiner'", TextView.class);
    target.customerArrow = Utils.findRequiredView(source, R.id.pro_cus_arrow, "field 'customerArrow'");
    target.templateArrow = Utils.findRequiredView(source, R.id.pro_template_arrow, "field 'templateArrow'");
    // The back row is found once, then cast for the field, and the same view gets the click
    // listener.
    view = Utils.findRequiredView(source, R.id.mLayoutBack, "field 'mLayoutBack' and method 'back'");
    target.mLayoutBack = Utils.castView(view, R.id.mLayoutBack, "field 'mLayoutBack'", LinearLayout.class);
    view2131297234 = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'submit'");
    target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    view2131298489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // The clickable rows are not stored in activity fields and are bound only for their click
    // handlers.
    view = Utils.findRequiredView(source, R.id.pro_ll_customer, "method 'pickCustomer'");
    view2131297891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickCustomer();
      }
    });
    view = Utils.findRequiredView(source, R.id.pro_ll_template, "method 'pickTemplate'");
    view2131297892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickTemplate();
      }
    });
    view = Utils.findRequiredView(source, R.id.pro_line_responser, "method 'pickResponser'");
    view2131297882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickResponser();
      }
    });
    view = Utils.findRequiredView(source, R.id.pro_line_joinser, "method 'pickTJoiner'");
    view2131297881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickTJoiner();
      }
    });
  }

  @Override
  public void unbind() {
    ProAddOrEditProjectActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etDes = null;
    target.tvCustomer = null;
    target.tvTemplate = null;
    target.tvRespinser = null;
    target.tvJoiner = null;
    target.customerArrow = null;
    target.templateArrow = null;
    target.mLayoutBack = null;
    target.mTvTitle = null;
    target.mTvEdit = null;

    // Detaching the listeners removes their references to the target activity.
    view2131297234.setOnClickListener(null);
    view2131297234 = null;
    view2131298489.setOnClickListener(null);
    view2131298489 = null;
    view2131297891.setOnClickListener(null);
    view2131297891 = null;
    view2131297892.setOnClickListener(null);
    view2131297892 = null;
    view2131297882.setOnClickListener(null);
    view2131297882 = null;
    view2131297881.setOnClickListener(null);
    view2131297881 = null;
  }
}
