package com.mirevik.oa.v2.message.businessphone;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.mirevik.oa.v2.R;

public class BPCallMessageActivity_ViewBinding implements Unbinder {
  private BPCallMessageActivity target;

  private View view2131296965;

  @UiThread
  public BPCallMessageActivity_ViewBinding(BPCallMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BPCallMessageActivity_ViewBinding(final BPCallMessageActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.msg_discussion_list_tab, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.msg_discussion_list_vp, "field 'viewPager'", ViewPager.class);
    target.rightButton = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'rightButton'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_action, "method 'back'");
    view2131296965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BPCallMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.rightButton = null;
    target.titleView = null;

    view2131296965.setOnClickListener(null);
    view2131296965 = null;
  }
}
