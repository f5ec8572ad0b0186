/*
 * Looks up the six view fields of ProManageActivity by resource id and assigns them, then clears
 * them again on unbind.
 */
package com.mirevik.oa.v2.project.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class ProManageActivity_ViewBinding implements Unbinder {
  private ProManageActivity target;

  public ProManageActivity_ViewBinding(ProManageActivity target) {
    // Uses the window's decor view as the root for the searches.
    this(target, target.getWindow().getDecorView());
  }

  public ProManageActivity_ViewBinding(ProManageActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has a different type.
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tvTitle1'", TextView.class);
    target.layoutProjectContainer = Utils.findRequiredViewAsType(source, R.id.layout_project_container, "field 'layoutProjectContainer'", FrameLayout.class);
    target.imgTitleArrow = Utils.findRequiredViewAsType(source, R.id.img_title_arrow, "field 'imgTitleArrow'", ImageView.class);
    target.layoutTitleAction = Utils.findRequiredViewAsType(source, R.id.layout_title_action, "field 'layoutTitleAction'", RelativeLayout.class);
    target.imgTitleLeft = Utils.findRequiredViewAsType(source, R.id.img_title_left, "field 'imgTitleLeft'", LinearLayout.class);
    target.imgTitleAddRight = Utils.findRequiredViewAsType(source, R.id.img_title_add_right, "field 'imgTitleAddRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProManageActivity target = this.target;
    // A second unbind is rejected, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle1 = null;
    target.layoutProjectContainer = null;
    target.imgTitleArrow = null;
    target.layoutTitleAction = null;
    target.imgTitleLeft = null;
    target.imgTitleAddRight = null;
  }
}
