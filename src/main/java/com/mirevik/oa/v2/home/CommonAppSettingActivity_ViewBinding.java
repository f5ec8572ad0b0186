/*
 * Looks up the views of a CommonAppSettingActivity under a root view, stores them in the
 * activity's fields, and wires three click handlers; unbind undoes all of it. The constructor
 * finds each id and casts it to the field's type. For the three clickable views it also keeps the
 * view in a private field and attaches a debouncing listener that calls back, set or edit on the
 * target. unbind nulls the target's fields, then detaches the listeners through the kept views. A
 * second call throws IllegalStateException.
 */
package com.mirevik.oa.v2.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class CommonAppSettingActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity's fields; null means the bindings have already been
   * cleared.
   */
  private CommonAppSettingActivity target;

  /**
   * The clickable views are held here because unbind nulls the target's fields first and still
   * needs these references to remove the listeners.
   */
  private View view7f0902c5;

  private View view7f0902c7;

  private View view7f0908b9;

  public CommonAppSettingActivity_ViewBinding(CommonAppSettingActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public CommonAppSettingActivity_ViewBinding(final CommonAppSettingActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'mTvTitle1'", TextView.class);
    // Clickable views use findRequiredView plus castView because the raw View is needed for the
    // listener; the description names both field and method so a missing id reports both in its
    // exception message.
    view = Utils.findRequiredView(source, R.id.img_title_left, "field 'mImgTitleLeft' and method 'back'");
    target.mImgTitleLeft = Utils.castView(view, R.id.img_title_left, "field 'mImgTitleLeft'", LinearLayout.class);
    view7f0902c5 = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap on the back control calls back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_title_right, "field 'mImgTitleRight' and method 'set'");
    target.mImgTitleRight = Utils.castView(view, R.id.img_title_right, "field 'mImgTitleRight'", RelativeLayout.class);
    view7f0902c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set();
      }
    });
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'edit'");
    target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    view7f0908b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    target.mCommonRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_recyclerView, "field 'mCommonRecyclerView'", RecyclerView.class);
    target.mOtherRecyclerView = Utils.findRequiredViewAsType(source, R.id.other_recyclerView, "field 'mOtherRecyclerView'", RecyclerView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonAppSettingActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle1 = null;
    target.mImgTitleLeft = null;
    target.mImgTitleRight = null;
    target.mTvHint = null;
    target.mTvEdit = null;
    target.mCommonRecyclerView = null;
    target.mOtherRecyclerView = null;
    target.mTvRight = null;

    // Listeners are removed so the views no longer hold the anonymous listeners, which reference
    // the activity.
    view7f0902c5.setOnClickListener(null);
    view7f0902c5 = null;
    view7f0902c7.setOnClickListener(null);
    view7f0902c7 = null;
    view7f0908b9.setOnClickListener(null);
    view7f0908b9 = null;
  }
}
