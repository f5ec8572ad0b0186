/*
 * Butter Knife binding that fills ChildTaskAddActivity's eleven view fields from widgets found by
 * id under a root view and sends taps on five of them to the activity's single onClick. Every
 * lookup is required, so a missing or wrongly typed view throws during construction. unbind clears
 * the same fields and detaches the five listeners; it works once and throws if called again.
 */
package com.mirevik.oa.v2.activityui.tasks;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class ChildTaskAddActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ChildTaskAddActivity target;

  /**
   * These five references exist only so unbind can remove listeners, because the matching target
   * fields are already nulled by that point.
   */
  private View imgTitleLeftView;
  private View imgTitleRightView;
  private View layoutChildAddResponserView;
  private View btnChildAddCompleteView;
  private View btnChildAddCancelCompleteView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the first required lookup throws.
   */
  public ChildTaskAddActivity_ViewBinding(ChildTaskAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChildTaskAddActivity_ViewBinding(final ChildTaskAddActivity target, View source) {
    this.target = target;

    // Reused for each clickable widget: it is found as a plain View, then cast into the field, and
    // the listener goes on that same object.
    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_title_left, "field 'imgTitleLeft' and method 'onClick'");
    target.imgTitleLeft = Utils.castView(view, R.id.img_title_left, "field 'imgTitleLeft'", LinearLayout.class);
    imgTitleLeftView = view;
    // Every listener forwards to the same onClick, so the activity must tell the five widgets
    // apart from the view it is passed; the debouncing listener drops repeated taps that arrive
    // too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tvTitle1'", TextView.class);
    target.imgviewTitleRight = Utils.findRequiredViewAsType(source, R.id.imgview_title_right, "field 'imgviewTitleRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_title_right, "field 'imgTitleRight' and method 'onClick'");
    target.imgTitleRight = Utils.castView(view, R.id.img_title_right, "field 'imgTitleRight'", RelativeLayout.class);
    imgTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etChildAddContent = Utils.findRequiredViewAsType(source, R.id.et_child_add_content, "field 'etChildAddContent'", EditText.class);
    target.tvChildAddResponserName = Utils.findRequiredViewAsType(source, R.id.tv_child_add_responser_name, "field 'tvChildAddResponserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_child_add_responser, "field 'layoutChildAddResponser' and method 'onClick'");
    target.layoutChildAddResponser = Utils.castView(view, R.id.layout_child_add_responser, "field 'layoutChildAddResponser'", RelativeLayout.class);
    layoutChildAddResponserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_child_add_complete, "field 'btnChildAddComplete' and method 'onClick'");
    target.btnChildAddComplete = Utils.castView(view, R.id.btn_child_add_complete, "field 'btnChildAddComplete'", Button.class);
    btnChildAddCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_child_add_cancel_complete, "field 'btnChildAddCancelComplete' and method 'onClick'");
    target.btnChildAddCancelComplete = Utils.castView(view, R.id.btn_child_add_cancel_complete, "field 'btnChildAddCancelComplete'", Button.class);
    btnChildAddCancelCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Not clickable, so no reference is kept for unbind.
    target.layoutChildAddAction = Utils.findRequiredViewAsType(source, R.id.layout_child_add_action, "field 'layoutChildAddAction'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first, letting a second call fail fast while
    // this one still finishes its work.
    ChildTaskAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgTitleLeft = null;
    target.tvTitle1 = null;
    target.imgviewTitleRight = null;
    target.imgTitleRight = null;
    target.etChildAddContent = null;
    target.tvChildAddResponserName = null;
    target.layoutChildAddResponser = null;
    target.btnChildAddComplete = null;
    target.btnChildAddCancelComplete = null;
    target.layoutChildAddAction = null;

    // Listeners are removed because each anonymous listener holds the activity, and leaving them
    // on the views would keep it reachable after unbind.
    imgTitleLeftView.setOnClickListener(null);
    imgTitleLeftView = null;
    imgTitleRightView.setOnClickListener(null);
    imgTitleRightView = null;
    layoutChildAddResponserView.setOnClickListener(null);
    layoutChildAddResponserView = null;
    btnChildAddCompleteView.setOnClickListener(null);
    btnChildAddCompleteView = null;
    btnChildAddCancelCompleteView.setOnClickListener(null);
    btnChildAddCancelCompleteView = null;
  }
}
