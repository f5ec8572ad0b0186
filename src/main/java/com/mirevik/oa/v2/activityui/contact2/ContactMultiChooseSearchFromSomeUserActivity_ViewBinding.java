/*
 * Binds the views of a ContactMultiChooseSearchFromSomeUserActivity into its fields, wires three
 * of them to its click handlers, and undoes all of it in unbind. Every view is found by id under
 * the given root and stored on the target. The cancel, chosen-summary and confirm views are also
 * kept here with their debounced listeners, so unbind can detach them. Calling unbind a second
 * time throws, because the target reference is gone.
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

public class ContactMultiChooseSearchFromSomeUserActivity_ViewBinding implements Unbinder {
  private ContactMultiChooseSearchFromSomeUserActivity target;

  private View view2131298822;

  private View view2131298393;

  private View view2131296466;

  public ContactMultiChooseSearchFromSomeUserActivity_ViewBinding(
      ContactMultiChooseSearchFromSomeUserActivity target) {
    // Searching from the decor view covers the whole window, including the content layout set in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public ContactMultiChooseSearchFromSomeUserActivity_ViewBinding(
      final ContactMultiChooseSearchFromSomeUserActivity target, View source) {
    this.target = target;

    View view;
    // If an id is missing under source or the view has the wrong type, the lookup throws and names
    // the field from the description string; every id here must exist in the layout.
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
    target.mImgClear = Utils.findRequiredViewAsType(source, R.id.btn_edit_clear_person, "field 'mImgClear'", ImageView.class);
    target.mLlSearchAll = Utils.findRequiredViewAsType(source, R.id.ll_search_all, "field 'mLlSearchAll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'mTxtCancel' and method 'onViewClicked'");
    target.mTxtCancel = Utils.castView(view, R.id.txt_cancel, "field 'mTxtCancel'", TextView.class);
    view2131298822 = view;
    // The debounced listener drops rapid repeat taps, so cancel finishes the activity at most once
    // per burst.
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
    ContactMultiChooseSearchFromSomeUserActivity target = this.target;
    // A second unbind finds target already null and throws here, before any field is touched.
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

    // Detaching the listeners removes their captured reference to the activity from the kept
    // views; these fields are then cleared too.
    view2131298822.setOnClickListener(null);
    view2131298822 = null;
    view2131298393.setOnClickListener(null);
    view2131298393 = null;
    view2131296466.setOnClickListener(null);
    view2131296466 = null;
  }
}
