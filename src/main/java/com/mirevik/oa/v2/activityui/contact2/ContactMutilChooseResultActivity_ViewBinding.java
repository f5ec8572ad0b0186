/*
 * Connects ContactMutilChooseResultActivity's back icon, title, confirm text and list to its
 * fields. Taps on the back icon and confirm text are sent to its click(View) method through
 * debouncing listeners. unbind nulls the fields, detaches both listeners and throws if called a
 * second time.
 */
package com.mirevik.oa.v2.activityui.contact2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class ContactMutilChooseResultActivity_ViewBinding implements Unbinder {
  private ContactMutilChooseResultActivity target;

  /**
   * Kept only so unbind can remove the click listeners from the back icon and the confirm text.
   */
  private View view7f09029d;

  private View view7f0908b9;

  public ContactMutilChooseResultActivity_ViewBinding(ContactMutilChooseResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContactMutilChooseResultActivity_ViewBinding(final ContactMutilChooseResultActivity target,
      View source) {
    this.target = target;

    View view;
    // The back icon and tv_edit share click(v), which switches on the view id.
    view =
        Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'click'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view7f09029d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view =
        Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'click'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    view7f0908b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The list and title get no listener, so only the two clickable views are stored in fields.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ContactMutilChooseResultActivity target = this.target;
    // target is nulled here, so a repeat unbind fails instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.tvEdit = null;
    target.recycleView = null;

    view7f09029d.setOnClickListener(null);
    view7f09029d = null;
    view7f0908b9.setOnClickListener(null);
    view7f0908b9 = null;
  }
}
