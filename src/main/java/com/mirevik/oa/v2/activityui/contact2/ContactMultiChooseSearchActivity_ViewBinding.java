/*
 * Binds the views of a ContactMultiChooseSearchActivity into its fields, wires three of them to
 * its click handlers, and undoes all of it in unbind. The constructor looks up each view by id
 * under a root view and stores it on the target. For the cancel, chosen-summary and confirm views
 * it also keeps its own reference, so unbind can remove their listeners later. unbind may run once
 * only; a second call throws.
 */
package com.mirevik.oa.v2.activityui.contact2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class ContactMultiChooseSearchActivity_ViewBinding implements Unbinder {
  private ContactMultiChooseSearchActivity target;

  private View view2131298822;

  private View view2131298393;

  private View view2131296466;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found.
   */
  public ContactMultiChooseSearchActivity_ViewBinding(ContactMultiChooseSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContactMultiChooseSearchActivity_ViewBinding(final ContactMultiChooseSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws, with the quoted description in its message, if the id is absent under
    // source or the view has another type, so the layout must contain every id bound here.
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
    target.mImgClear = Utils.findRequiredViewAsType(source, R.id.btn_edit_clear_person, "field 'mImgClear'", ImageView.class);
    target.mLlSearchAll = Utils.findRequiredViewAsType(source, R.id.ll_search_all, "field 'mLlSearchAll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'mTxtCancel' and method 'onViewClicked'");
    target.mTxtCancel = Utils.castView(view, R.id.txt_cancel, "field 'mTxtCancel'", TextView.class);
    view2131298822 = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap on cancel reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_choose, "field 'mTvChoose' and method 'click'");
    target.mTvChoose = Utils.castView(view, R.id.tv_choose, "field 'mTvChoose'", TextView.class);
    view2131298393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure' and method 'sure'");
    target.mBtnSure = Utils.castView(view, R.id.btn_sure, "field 'mBtnSure'", TextView.class);
    view2131296466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
    target.mLlMultiChoose = Utils.findRequiredViewAsType(source, R.id.ll_multi_choose, "field 'mLlMultiChoose'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ContactMultiChooseSearchActivity target = this.target;
    // target doubles as the bound flag: it is cleared first, so a repeated unbind hits this throw
    // instead of touching fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtSearch = null;
    target.mImgClear = null;
    target.mLlSearchAll = null;
    target.mTxtCancel = null;
    target.mTvResult = null;
    target.mRecyclerView = null;
    target.mTvChoose = null;
    target.mBtnSure = null;
    target.mLlMultiChoose = null;

    // Each anonymous listener holds target, so removing the listeners drops the last references
    // this binding keeps to the activity.
    view2131298822.setOnClickListener(null);
    view2131298822 = null;
    view2131298393.setOnClickListener(null);
    view2131298393 = null;
    view2131296466.setOnClickListener(null);
    view2131296466 = null;
  }
}
