/*
 * Fills a user row holder with its views: the check box, round avatar, header text, name, position
 * and divider are found by id in the row and written to the holder's fields, and unbind nulls
 * every one of them. All six are required. The divider is taken as a plain View, so any view type
 * under that id is accepted, while the others must match their declared classes.
 */
package com.mirevik.oa.v2.activityui.contact2.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.customview.CircleImageView;

public class OrganizationalUserMultiChooseAdapter$UserViewHolder_ViewBinding implements Unbinder {
  private OrganizationalUserMultiChooseAdapter.UserViewHolder target;

  @UiThread
  public OrganizationalUserMultiChooseAdapter$UserViewHolder_ViewBinding(OrganizationalUserMultiChooseAdapter.UserViewHolder target,
      View source) {
    this.target = target;

    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckBox'", CheckBox.class);
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", CircleImageView.class);
    target.mTvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'mTvHeader'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'mTvPosition'", TextView.class);
    target.mVDivide = Utils.findRequiredView(source, R.id.v_divide, "field 'mVDivide'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationalUserMultiChooseAdapter.UserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line the binding holds no target, so a second unbind call hits the check above
    // and throws.
    this.target = null;

    target.mCheckBox = null;
    target.mIvHeader = null;
    target.mTvHeader = null;
    target.mTvName = null;
    target.mTvPosition = null;
    target.mVDivide = null;
  }
}
