/*
 * Connects the views of one multi-select user row to the fields of
 * ContactUserMultiChooseAdapter.ViewHolder and later releases them. The constructor looks up each
 * view by id inside the row, and unbind sets the same fields back to null.
 */
package com.mirevik.oa.v2.activityui.contact2.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.customview.CircleImageView;

public class ContactUserMultiChooseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ContactUserMultiChooseAdapter.ViewHolder target;

  @UiThread
  public ContactUserMultiChooseAdapter$ViewHolder_ViewBinding(ContactUserMultiChooseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has another
    // type. The quoted field name is used in that error message.
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckBox'", CheckBox.class);
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", CircleImageView.class);
    target.mTvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'mTvHeader'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'mTvPosition'", TextView.class);
    // v_divide is bound as a plain View, so it is found by id without any type check.
    target.mVDivide = Utils.findRequiredView(source, R.id.v_divide, "field 'mVDivide'");
  }

  @Override
  public void unbind() {
    ContactUserMultiChooseAdapter.ViewHolder target = this.target;
    // unbind may run only once. The target reference is dropped right after this check, so a
    // second call reaches this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckBox = null;
    target.mIvHeader = null;
    target.mTvHeader = null;
    target.mTvName = null;
    target.mTvPosition = null;
    target.mVDivide = null;
  }
}
