/*
 * Connects MsgSystemMessageActivity to its layout. The constructor finds eight views by id, stores
 * them in the activity's fields and attaches click handlers to two of them: the back view calls
 * back and the title-action view calls showPopu. unbind nulls every field and detaches both
 * listeners; a second call throws because target is already cleared. The one-argument constructor
 * searches from the window's decor view.
 */
package com.mirevik.oa.v2.message.system;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.mirevik.oa.v2.R;

public class MsgSystemMessageActivity_ViewBinding implements Unbinder {
  private MsgSystemMessageActivity target;

  /**
   * Both click-target views are kept so that unbind can detach the listeners it attached.
   */
  private View view2131296965;

  private View view2131297421;

  @UiThread
  public MsgSystemMessageActivity_ViewBinding(MsgSystemMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgSystemMessageActivity_ViewBinding(final MsgSystemMessageActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mImgTitleArrow = Utils.findRequiredViewAsType(source, R.id.img_title_arrow, "field 'mImgTitleArrow'", ImageView.class);
    target.mLayoutTitleAction = Utils.findRequiredViewAsType(source, R.id.layout_title_action, "field 'mLayoutTitleAction'", RelativeLayout.class);
    // A view that is both a bound field and a click target is looked up once and then cast to the
    // field's type. A missing view, or a view of another type, therefore fails at bind time with a
    // message naming the field.
    view = Utils.findRequiredView(source, R.id.img_title_left, "field 'mImgTitleLeft' and method 'back'");
    target.mImgTitleLeft = Utils.castView(view, R.id.img_title_left, "field 'mImgTitleLeft'", LinearLayout.class);
    view2131296965 = view;
    // Debouncing drops rapid repeat taps on the back view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_action_title, "field 'mLlActionTitle' and method 'showPopu'");
    target.mLlActionTitle = Utils.castView(view, R.id.ll_action_title, "field 'mLlActionTitle'", RelativeLayout.class);
    view2131297421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopu();
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.msg_discussion_list_tab, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.msg_discussion_list_vp, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgSystemMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mImgTitleArrow = null;
    target.mLayoutTitleAction = null;
    target.mImgTitleLeft = null;
    target.mTvRight = null;
    target.mLlActionTitle = null;
    target.tabLayout = null;
    target.viewPager = null;

    // The listeners capture target, so removing them from the kept views stops those views from
    // holding the activity after unbind.
    view2131296965.setOnClickListener(null);
    view2131296965 = null;
    view2131297421.setOnClickListener(null);
    view2131297421 = null;
  }
}
