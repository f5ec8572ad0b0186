/*
 * Fills HomeCardSetActivity's six view fields from a root view and routes debounced clicks on the
 * left title view to back. back ends in the activity's finish, which posts the event and sets the
 * result. Only mImgTitleLeft gets a listener; mTvRight, mImgTitleRight and the rest are bound
 * without one. unbind nulls every field, removes that one listener and throws
 * IllegalStateException if run twice.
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

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.R;

public class HomeCardSetActivity_ViewBinding implements Unbinder {
  private HomeCardSetActivity target;

  private View view7f0902c5;

  public HomeCardSetActivity_ViewBinding(HomeCardSetActivity target) {
    // Uses the decor view as root, so ids are searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public HomeCardSetActivity_ViewBinding(final HomeCardSetActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'mTvTitle1'", TextView.class);
    // The description text names the field and the back method, so a missing img_title_left id
    // reports both.
    view = Utils.findRequiredView(source, R.id.img_title_left, "field 'mImgTitleLeft' and method 'back'");
    target.mImgTitleLeft = Utils.castView(view, R.id.img_title_left, "field 'mImgTitleLeft'", LinearLayout.class);
    view7f0902c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Goes through back to finish, so a tap here sends the card list both as the activity
        // result and on the bus.
        target.back();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mImgTitleRight = Utils.findRequiredViewAsType(source, R.id.img_title_right, "field 'mImgTitleRight'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // initData calls setStatus on mLlLoading, so this binding must be done before the activity's
    // initData runs.
    target.mLlLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLlLoading'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    HomeCardSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle1 = null;
    target.mImgTitleLeft = null;
    target.mTvRight = null;
    target.mImgTitleRight = null;
    target.mRecyclerView = null;
    target.mLlLoading = null;

    // Detached through the kept view, because target.mImgTitleLeft is already null at this point.
    view7f0902c5.setOnClickListener(null);
    view7f0902c5 = null;
  }
}
