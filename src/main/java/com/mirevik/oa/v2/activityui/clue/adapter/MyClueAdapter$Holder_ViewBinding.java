/*
 * Wires the clue row holder's four view fields to views looked up by id in the inflated row, and
 * clears them again on unbind. A missing or wrongly typed view makes the constructor throw rather
 * than leave a field null.
 */
package com.mirevik.oa.v2.activityui.clue.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class MyClueAdapter$Holder_ViewBinding implements Unbinder {
  private MyClueAdapter.Holder target;

  public MyClueAdapter$Holder_ViewBinding(MyClueAdapter.Holder target, View source) {
    this.target = target;

    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.ivCall, "field 'ivCall'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyClueAdapter.Holder target = this.target;
    // A second unbind call fails here, because the first call has already nulled the stored
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row views.
    target.tv_company_name = null;
    target.tv_time = null;
    target.tv_name = null;
    target.ivCall = null;
  }
}
