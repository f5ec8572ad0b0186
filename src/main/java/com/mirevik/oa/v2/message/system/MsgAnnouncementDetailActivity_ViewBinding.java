/*
 * Connects MsgAnnouncementDetailActivity to its layout. The constructor looks up four views by id,
 * stores them in the activity's fields and attaches a click handler to the back view that calls
 * onLeftButton. unbind reverses this by nulling the fields and detaching the listener; a second
 * call throws because target is already null. The one-argument constructor uses the window's decor
 * view as the lookup root.
 */
package com.mirevik.oa.v2.message.system;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class MsgAnnouncementDetailActivity_ViewBinding implements Unbinder {
  private MsgAnnouncementDetailActivity target;

  /**
   * Kept so that unbind can remove the listener from the same view it was attached to.
   */
  private View view2131296965;

  @UiThread
  public MsgAnnouncementDetailActivity_ViewBinding(MsgAnnouncementDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgAnnouncementDetailActivity_ViewBinding(final MsgAnnouncementDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.activityTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'activityTitleView'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.postInfoView = Utils.findRequiredViewAsType(source, R.id.post_info_view, "field 'postInfoView'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.img_title_left, "method 'onLeftButton'");
    view2131296965 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not trigger back
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgAnnouncementDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleView = null;
    target.titleView = null;
    target.postInfoView = null;
    target.webView = null;

    view2131296965.setOnClickListener(null);
    view2131296965 = null;
  }
}
