/*
 * Connects CallRecordListActivity's view fields and click handling to the inflated layout, and
 * undoes that on unbind. The constructor looks up each required view under the source root, stores
 * it on the activity and wires img_title_right and img_back to the activity's onClick(View)
 * through debouncing listeners. unbind nulls those fields and clears both listeners.
 */
package com.mirevik.oa.v2.activityui.callrecorder.activity;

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

public class CallRecordListActivity_ViewBinding implements Unbinder {
  private CallRecordListActivity target;

  /**
   * The views that received click listeners, kept so unbind can detach them.
   */
  private View view2131298876;

  private View view2131299050;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set; this
   * is why onCreate calls setContentView before ButterKnife.bind.
   */
  public CallRecordListActivity_ViewBinding(CallRecordListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CallRecordListActivity_ViewBinding(final CallRecordListActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the layout lacks the id, instead
    // of leaving the field null.
    target.loyoList = Utils.findRequiredViewAsType(source, R.id.loyo_list, "field 'loyoList'", RecyclerView.class);
    target.mLlLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLlLoading'", LoadingLayout.class);
    target.layout_bottom_voice = Utils.findRequiredViewAsType(source, R.id.layout_bottom_voice, "field 'layout_bottom_voice'", LinearLayout.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tvTitle1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_title_right, "field 'imgTitleRight' and method 'onClick'");
    target.imgTitleRight = Utils.castView(view, R.id.img_title_right, "field 'imgTitleRight'", RelativeLayout.class);
    view2131298876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131299050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CallRecordListActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loyoList = null;
    target.mLlLoading = null;
    target.layout_bottom_voice = null;
    target.tvTitle1 = null;
    target.imgTitleRight = null;

    view2131298876.setOnClickListener(null);
    view2131298876 = null;
    view2131299050.setOnClickListener(null);
    view2131299050 = null;
  }
}
