/*
 * Connects a PersonalDataActivity to its layout. The constructor looks up views by id under a root
 * view and stores most of them in the activity's fields. It sends clicks on seven views to the
 * activity's onClick. Those seven views are also kept in private fields so that unbind can detach
 * their listeners later. unbind clears the activity fields and the listeners, and works once per
 * binding.
 */
package com.mirevik.oa.v2.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.customview.CircleImageView;

/**
 * Non-null from construction until unbind; unbind relies on this to reject a repeat call.
 */
public class PersonalDataActivity_ViewBinding implements Unbinder {
  private PersonalDataActivity target;

  /**
   * Each of these holds a view that was given a click listener, kept only so unbind can remove
   * that listener without another lookup.
   */
  private View imgLeftView;
  private View myPortraitView;
  private View llContactView;
  private View llAboutKuaidianView;
  private View llSettingView;
  private View llFeedbackView;
  private View lLAfterSaleView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set or the
   * required lookups below fail.
   */
  public PersonalDataActivity_ViewBinding(PersonalDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalDataActivity_ViewBinding(final PersonalDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing under source; the description string names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onClick'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    imgLeftView = view;
    // The debouncing listener swallows rapid repeat clicks, and every listener here hands the
    // tapped view to the same onClick, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_portrait, "field 'myPortrait' and method 'onClick'");
    target.myPortrait = Utils.castView(view, R.id.my_portrait, "field 'myPortrait'", CircleImageView.class);
    myPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are found and cast in one call and get no private reference, since only
    // their activity field has to be cleared later.
    target.txtNameAndDepartment = Utils.findRequiredViewAsType(source, R.id.txt_name_and_department, "field 'txtNameAndDepartment'", TextView.class);
    target.txtCompany = Utils.findRequiredViewAsType(source, R.id.txt_company, "field 'txtCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_contact, "field 'llContact' and method 'onClick'");
    target.llContact = Utils.castView(view, R.id.ll_contact, "field 'llContact'", LinearLayout.class);
    llContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_kuaidian, "field 'llAboutKuaidian' and method 'onClick'");
    target.llAboutKuaidian = Utils.castView(view, R.id.ll_about_kuaidian, "field 'llAboutKuaidian'", LinearLayout.class);
    llAboutKuaidianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onClick'");
    target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'onClick'");
    target.llFeedback = Utils.castView(view, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
    llFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for clicks only: the activity has no field for this view, so lLAfterSaleView is its
    // only reference here.
    view = Utils.findRequiredView(source, R.id.lL_after_sale, "method 'onClick'");
    lLAfterSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalDataActivity target = this.target;
    // Reading target into a local before nulling it lets the rest of the method clear the
    // activity's fields while any later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeft = null;
    target.myPortrait = null;
    target.txtNameAndDepartment = null;
    target.txtCompany = null;
    target.llContact = null;
    target.llAboutKuaidian = null;
    target.llSetting = null;
    target.llFeedback = null;

    // Removing the listeners means the views no longer hold anonymous listeners that reference the
    // activity.
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    myPortraitView.setOnClickListener(null);
    myPortraitView = null;
    llContactView.setOnClickListener(null);
    llContactView = null;
    llAboutKuaidianView.setOnClickListener(null);
    llAboutKuaidianView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    llFeedbackView.setOnClickListener(null);
    llFeedbackView = null;
    lLAfterSaleView.setOnClickListener(null);
    lLAfterSaleView = null;
  }
}
