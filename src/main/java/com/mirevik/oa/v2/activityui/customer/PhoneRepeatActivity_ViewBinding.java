/*
 * Binds the LoadingLayout with id ll_loading into PhoneRepeatActivity.llLoading and clears it
 * again on unbind. The one-argument constructor searches the activity's decor view.
 */
package com.mirevik.oa.v2.activityui.customer;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.R;

public class PhoneRepeatActivity_ViewBinding implements Unbinder {
  private PhoneRepeatActivity target;

  public PhoneRepeatActivity_ViewBinding(PhoneRepeatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneRepeatActivity_ViewBinding(PhoneRepeatActivity target, View source) {
    this.target = target;

    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    PhoneRepeatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind call throw at the check above.
    this.target = null;

    target.llLoading = null;
  }
}
