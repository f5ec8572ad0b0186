package com.mirevik.oa.v2.project.activity.bizselect;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

/**
 * ProBaseBizSelect binds no views of its own; subclasses' bindings extend this one.
 */
public class ProBaseBizSelect_ViewBinding implements Unbinder {
  private ProBaseBizSelect target;

  @UiThread
  public ProBaseBizSelect_ViewBinding(ProBaseBizSelect target) {
    // The decor view is the source, but this class binds no views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProBaseBizSelect_ViewBinding(ProBaseBizSelect target, View source) {
    this.target = target;
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind twice throws. Subclass bindings must call this through super.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
