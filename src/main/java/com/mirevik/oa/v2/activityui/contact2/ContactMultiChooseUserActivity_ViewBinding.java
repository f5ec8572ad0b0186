/*
 * Connects ContactMultiChooseUserActivity's layout to its view fields and click handlers, and
 * undoes that in unbind. The constructor finds each required view by id and casts it to the
 * field's type. For the four clickable views, it also keeps the view in a private field and
 * attaches a debouncing listener that calls back into the activity. unbind clears the activity
 * fields and the listeners, and may run only once per binding.
 */
package com.mirevik.oa.v2.activityui.contact2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class ContactMultiChooseUserActivity_ViewBinding implements Unbinder {
  private ContactMultiChooseUserActivity target;

  /**
   * Clickable views are held only so unbind can detach their listeners later; the title text and
   * container are not clickable and need no such field.
   */
  private View view7f0902c5;

  private View view7f0902c7;

  private View view7f090859;

  private View view7f0900d2;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * every required lookup fails.
   */
  public ContactMultiChooseUserActivity_ViewBinding(ContactMultiChooseUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContactMultiChooseUserActivity_ViewBinding(final ContactMultiChooseUserActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the string only names the
    // field and method for that error.
    view =
        Utils.findRequiredView(source, R.id.img_title_left, "field 'mImgTitleLeft' and method 'onViewClicked'");
    target.mImgTitleLeft = Utils.castView(view, R.id.img_title_left, "field 'mImgTitleLeft'", LinearLayout.class);
    view7f0902c5 = view;
    // Both title buttons call the same onViewClicked(v), so the activity must tell them apart by
    // the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'mTvTitle1'", TextView.class);
    view =
        Utils.findRequiredView(source, R.id.img_title_right, "field 'mImgTitleRight' and method 'onViewClicked'");
    target.mImgTitleRight = Utils.castView(view, R.id.img_title_right, "field 'mImgTitleRight'", RelativeLayout.class);
    view7f0902c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    view =
        Utils.findRequiredView(source, R.id.tv_choose, "field 'mTvChoose' and method 'click'");
    target.mTvChoose = Utils.castView(view, R.id.tv_choose, "field 'mTvChoose'", TextView.class);
    view7f090859 = view;
    // tv_choose and btn_sure call the no-argument handlers click() and onsure() instead of passing
    // the view along.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click();
      }
    });
    view =
        Utils.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure' and method 'onsure'");
    target.mBtnSure = Utils.castView(view, R.id.btn_sure, "field 'mBtnSure'", TextView.class);
    view7f0900d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onsure();
      }
    });
  }

  @Override
  public void unbind() {
    ContactMultiChooseUserActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgTitleLeft = null;
    target.mTvTitle1 = null;
    target.mImgTitleRight = null;
    target.mFlContainer = null;
    target.mTvChoose = null;
    target.mBtnSure = null;

    // Removing the listeners drops the references to the activity that the views hold through the
    // anonymous listener classes.
    view7f0902c5.setOnClickListener(null);
    view7f0902c5 = null;
    view7f0902c7.setOnClickListener(null);
    view7f0902c7 = null;
    view7f090859.setOnClickListener(null);
    view7f090859 = null;
    view7f0900d2.setOnClickListener(null);
    view7f0900d2 = null;
  }
}
