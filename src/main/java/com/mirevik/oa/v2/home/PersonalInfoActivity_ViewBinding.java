/*
 * Connects PersonalInfoActivity to its layout. The constructor looks up nineteen views by id under
 * a root view and assigns each to the activity field of matching type. For five rows (back,
 * avatar, WeChat, sex, birthday) it also installs a listener that forwards clicks to the
 * activity's onClick. unbind reverses all of this once: it nulls the nineteen fields, detaches the
 * five listeners and rejects a second call.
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

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; its null state is how a repeated unbind is detected.
   */
  private PersonalInfoActivity target;

  /**
   * Views that received click listeners, kept only so unbind can detach them without looking them
   * up again.
   */
  private View layoutBackView;
  private View layoutSetAvartarView;
  private View layoutWeixinView;
  private View llSexView;
  private View layoutBirthdayView;

  /**
   * Searches from the window's decor view, so setContentView must have run first or the required
   * lookups throw.
   */
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'layoutBack' and method 'onClick'");
    target.layoutBack = Utils.castView(view, R.id.layout_back, "field 'layoutBack'", LinearLayout.class);
    layoutBackView = view;
    // Every click listener forwards the tapped view to the same onClick, which switches on its id.
    // The debouncing base class swallows rapid repeat taps, so one quick double tap does not, for
    // example, open the photo picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.ivSubmit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'ivSubmit'", ImageView.class);
    target.imgTitleUser = Utils.findRequiredViewAsType(source, R.id.img_title_user, "field 'imgTitleUser'", CircleImageView.class);
    target.nameTitleUser = Utils.findRequiredViewAsType(source, R.id.name_title_user, "field 'nameTitleUser'", TextView.class);
    target.ivSetAvartar = Utils.findRequiredViewAsType(source, R.id.iv_set_avartar, "field 'ivSetAvartar'", ImageView.class);
    // The row, not the ivSetAvartar icon inside it, gets the listener, so a tap anywhere on the
    // row opens the picker.
    view = Utils.findRequiredView(source, R.id.layout_set_avartar, "field 'layoutSetAvartar' and method 'onClick'");
    target.layoutSetAvartar = Utils.castView(view, R.id.layout_set_avartar, "field 'layoutSetAvartar'", LinearLayout.class);
    layoutSetAvartarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.etWeixin = Utils.findRequiredViewAsType(source, R.id.et_weixin, "field 'etWeixin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_weixin, "field 'layoutWeixin' and method 'onClick'");
    target.layoutWeixin = Utils.castView(view, R.id.layout_weixin, "field 'layoutWeixin'", LinearLayout.class);
    layoutWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onClick'");
    target.llSex = Utils.castView(view, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    llSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_birthday, "field 'layoutBirthday' and method 'onClick'");
    target.layoutBirthday = Utils.castView(view, R.id.layout_birthday, "field 'layoutBirthday'", LinearLayout.class);
    layoutBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvDepartments = Utils.findRequiredViewAsType(source, R.id.tv_departments, "field 'tvDepartments'", TextView.class);
    target.tvPositions = Utils.findRequiredViewAsType(source, R.id.tv_positions, "field 'tvPositions'", TextView.class);
    // tvTitle is looked up like the rest, so init can set the title text only after this
    // constructor has finished.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // Reading target into a local before nulling the field lets the clearing below proceed while
    // any later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.layoutBack = null;
    target.tvEdit = null;
    target.ivSubmit = null;
    target.imgTitleUser = null;
    target.nameTitleUser = null;
    target.ivSetAvartar = null;
    target.layoutSetAvartar = null;
    target.tvMobile = null;
    target.etWeixin = null;
    target.layoutWeixin = null;
    target.tvSex = null;
    target.llSex = null;
    target.tvBirthday = null;
    target.layoutBirthday = null;
    target.tvAge = null;
    target.tvDepartments = null;
    target.tvPositions = null;
    target.tvTitle = null;

    // Removing the listeners means the views no longer reference the activity through anonymous
    // listeners.
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
    layoutSetAvartarView.setOnClickListener(null);
    layoutSetAvartarView = null;
    layoutWeixinView.setOnClickListener(null);
    layoutWeixinView = null;
    llSexView.setOnClickListener(null);
    llSexView = null;
    layoutBirthdayView.setOnClickListener(null);
    layoutBirthdayView = null;
  }
}
