/*
 * Wires a KDEventDetailActivity's view fields and click handlers from a root view and undoes that
 * wiring on unbind. The constructor looks up each required view under source and stores it in a
 * target field. For each clickable view it also keeps the view in a private field and attaches a
 * DebouncingOnClickListener that calls a target method. unbind may run only once: it nulls the
 * target's fields, then removes each stored listener and drops the private references.
 */
package com.mirevik.oa.v2.kuaidian;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.pulltorefresh.PullToRefreshRecyclerView2;
import com.mirevik.oa.v2.R;

public class KDEventDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set to null by unbind, and that null is also how a second
   * unbind is detected.
   */
  private KDEventDetailActivity target;

  /**
   * Each viewNNN field holds a clickable view only so that unbind can detach its listener; the
   * activity never sees these fields.
   */
  private View view2131296760;

  private View view2131296787;

  private View view2131296788;

  private View view2131296789;

  private View view2131296790;

  private View view2131296791;

  private View view2131297438;

  private View view2131297444;

  public KDEventDetailActivity_ViewBinding(KDEventDetailActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run, or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public KDEventDetailActivity_ViewBinding(final KDEventDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titleView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", PullToRefreshRecyclerView2.class);
    target.commentInputContainer = Utils.findRequiredViewAsType(source, R.id.comment_input, "field 'commentInputContainer'", ViewGroup.class);
    target.editComment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'editComment'", EditText.class);
    target.actionContainer = Utils.findRequiredViewAsType(source, R.id.action_container, "field 'actionContainer'", ViewGroup.class);
    target.exeContainer = Utils.findRequiredViewAsType(source, R.id.exe_container, "field 'exeContainer'", ViewGroup.class);
    target.orgContainer = Utils.findRequiredViewAsType(source, R.id.org_container, "field 'orgContainer'", ViewGroup.class);
    // No type is requested, so sepLine is bound as a plain View.
    target.sepLine = Utils.findRequiredView(source, R.id.kd_item_fe_split1, "field 'sepLine'");
    // One lookup serves both the field and the click handler, and the description names both so a
    // missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.confirm_button, "field 'confirmButton' and method 'onCommit'");
    // castView throws unless the view found under confirm_button is a ViewGroup.
    target.confirmButton = Utils.castView(view, R.id.confirm_button, "field 'confirmButton'", ViewGroup.class);
    view2131296790 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap calls onCommit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter, so this listener keeps calling the activity
        // even after unbind nulls this.target, until unbind removes the listener.
        target.onCommit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_message, "field 'tvMessage' and method 'onSend'");
    target.tvMessage = Utils.castView(view, R.id.tv_send_message, "field 'tvMessage'", TextView.class);
    view2131297444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSend();
      }
    });
    target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.redo_button, "field 'redoButton' and method 'onRedo'");
    target.redoButton = Utils.castView(view, R.id.redo_button, "field 'redoButton'", ViewGroup.class);
    view2131296787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRedo();
      }
    });
    view = Utils.findRequiredView(source, R.id.additional_button, "field 'additionalButton' and method 'onAdditional'");
    target.additionalButton = Utils.castView(view, R.id.additional_button, "field 'additionalButton'", ViewGroup.class);
    view2131296760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdditional();
      }
    });
    view = Utils.findRequiredView(source, R.id.assign_button, "field 'assignButton' and method 'onAssign'");
    target.assignButton = Utils.castView(view, R.id.assign_button, "field 'assignButton'", ViewGroup.class);
    view2131296788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAssign();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_button, "field 'changeButton' and method 'onChange'");
    target.changeButton = Utils.castView(view, R.id.change_button, "field 'changeButton'", ViewGroup.class);
    view2131296791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChange();
      }
    });
    // iv_back and comment_input_bg are bound for clicks only: no target field is set for them, so
    // unbind only detaches their listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackActivity'");
    view2131297438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_input_bg, "method 'onEndInput'");
    view2131296789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEndInput();
      }
    });
  }

  @Override
  public void unbind() {
    KDEventDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because the first call already set
    // this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any activity code that reads these view fields gets null.
    target.titleView = null;
    target.recyclerView = null;
    target.commentInputContainer = null;
    target.editComment = null;
    target.actionContainer = null;
    target.exeContainer = null;
    target.orgContainer = null;
    target.sepLine = null;
    target.confirmButton = null;
    target.tvMessage = null;
    target.ll_loading = null;
    target.redoButton = null;
    target.additionalButton = null;
    target.assignButton = null;
    target.changeButton = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the activity.
    view2131296790.setOnClickListener(null);
    view2131296790 = null;
    view2131297444.setOnClickListener(null);
    view2131297444 = null;
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131296788.setOnClickListener(null);
    view2131296788 = null;
    view2131296791.setOnClickListener(null);
    view2131296791 = null;
    view2131297438.setOnClickListener(null);
    view2131297438 = null;
    view2131296789.setOnClickListener(null);
    view2131296789 = null;
  }
}
