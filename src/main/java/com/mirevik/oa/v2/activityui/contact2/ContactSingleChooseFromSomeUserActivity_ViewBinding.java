/*
 * Looks up the title, recycler view, index bar and hint text views of
 * ContactSingleChooseFromSomeUserActivity and stores them in its fields. It wires the left and
 * right title views to onBack and onSearch. unbind nulls those fields, detaches both listeners and
 * may be called only once.
 */
package com.mirevik.oa.v2.activityui.contact2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

/**
 * 通过限定用户单选容器
 */
public class ContactSingleChooseFromSomeUserActivity_ViewBinding implements Unbinder {
  private ContactSingleChooseFromSomeUserActivity target;

  private View titleLeftView;
  private View titleRightView;

  public ContactSingleChooseFromSomeUserActivity_ViewBinding(ContactSingleChooseFromSomeUserActivity target) {
    // Looks up views under the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ContactSingleChooseFromSomeUserActivity_ViewBinding(final ContactSingleChooseFromSomeUserActivity target, View source) {
    this.target = target;

    View view;

    // Each lookup throws if its view is missing, so a broken layout fails before any listener is
    // attached.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
    target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);

    // The activity keeps no field for this view, so titleLeftView exists only to let unbind detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.img_title_left, "method 'onBack'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });

    // Repeat taps are debounced, so a double tap opens the search screen once.
    view = Utils.findRequiredView(source, R.id.img_title_right, "method 'onSearch'");
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
  }

  @Override
  public void unbind() {
    ContactSingleChooseFromSomeUserActivity target = this.target;
    // Clearing target first makes unbind single-use; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.indexBar = null;
    target.tvSideBarHint = null;

    // Removing the listeners releases the anonymous classes that hold the activity.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
