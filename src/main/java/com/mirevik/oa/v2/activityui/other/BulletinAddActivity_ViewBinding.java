/*
 * Binds the views of a BulletinAddActivity to its fields and click handlers, and later undoes that
 * binding. The constructor looks up each view under a root view and stores it in the activity.
 * Three of those views also get a debouncing click listener, which calls receiverClick, close or
 * submit on the activity. This object keeps its own reference to those three views so that unbind
 * can remove their listeners after the activity's fields are cleared.
 */
package com.mirevik.oa.v2.activityui.other;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.upload.view.ImageUploadGridView;
import com.mirevik.oa.v2.R;

public class BulletinAddActivity_ViewBinding implements Unbinder {
  private BulletinAddActivity target;

  private View view2131297331;

  private View view2131297234;

  private View view2131298489;

  /**
   * The root is the window's decor view, so the activity must already have its content view in
   * place, or the required lookups below fail.
   */
  public BulletinAddActivity_ViewBinding(BulletinAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BulletinAddActivity_ViewBinding(final BulletinAddActivity target, View source) {
    this.target = target;

    View view;
    // A findRequiredViewAsType call throws if the id is not found under source or if the view is
    // not of the given class. The quoted text names the field in that error.
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.photoGridView = Utils.findRequiredViewAsType(source, R.id.photoGridView, "field 'photoGridView'", ImageUploadGridView.class);
    target.tvReviewerLabel = Utils.findRequiredViewAsType(source, R.id.tv_reviewer_label, "field 'tvReviewerLabel'", TextView.class);
    target.tvRecevier = Utils.findRequiredViewAsType(source, R.id.tv_recevier, "field 'tvRecevier'", TextView.class);
    target.imgTitleRightReviewer = Utils.findRequiredViewAsType(source, R.id.img_title_right_reviewer, "field 'imgTitleRightReviewer'", ImageView.class);
    // The view is fetched once as a plain View so that the same reference can be cast into the
    // field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.layout_recevier, "field 'layoutRecevier' and method 'receiverClick'");
    target.layoutRecevier = Utils.castView(view, R.id.layout_recevier, "field 'layoutRecevier'", LinearLayout.class);
    view2131297331 = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.receiverClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'mLayoutBack' and method 'close'");
    target.mLayoutBack = Utils.castView(view, R.id.layout_back, "field 'mLayoutBack'", LinearLayout.class);
    view2131297234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'submit'");
    target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    view2131298489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled first. A second call then finds null
    // and throws instead of touching views that are already cleared.
    BulletinAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtTitle = null;
    target.edtContent = null;
    target.photoGridView = null;
    target.tvReviewerLabel = null;
    target.tvRecevier = null;
    target.imgTitleRightReviewer = null;
    target.layoutRecevier = null;
    target.mLayoutBack = null;
    target.mTvTitle = null;
    target.mTvEdit = null;

    // The listeners are detached through this object's own view references, since the activity's
    // fields were nulled just above. This drops each anonymous listener's hold on target.
    view2131297331.setOnClickListener(null);
    view2131297331 = null;
    view2131297234.setOnClickListener(null);
    view2131297234 = null;
    view2131298489.setOnClickListener(null);
    view2131298489 = null;
  }
}
