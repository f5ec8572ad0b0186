/*
 * Connects ContactSearchActivity's search field, clear icon, search-all row, cancel text, result
 * line and list to its fields. Only the cancel text gets a debouncing click listener, which calls
 * onViewClicked(). unbind nulls every field, removes that listener and throws on a second call.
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

public class ContactSearchActivity_ViewBinding implements Unbinder {
  private ContactSearchActivity target;

  /**
   * The cancel view, kept only so unbind can detach its listener.
   */
  private View view7f090a06;

  /**
   * Uses the window's decor view as the root, so setContentView must have run before this.
   */
  public ContactSearchActivity_ViewBinding(ContactSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContactSearchActivity_ViewBinding(final ContactSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
    // The clear icon and search-all row are bound without any click handler.
    target.mImgClear = Utils.findRequiredViewAsType(source, R.id.img_clear, "field 'mImgClear'", ImageView.class);
    target.mLlSearchAll = Utils.findRequiredViewAsType(source, R.id.ll_search_all, "field 'mLlSearchAll'", LinearLayout.class);
    view =
        Utils.findRequiredView(source, R.id.txt_cancel, "field 'mTxtCancel' and method 'onViewClicked'");
    target.mTxtCancel = Utils.castView(view, R.id.txt_cancel, "field 'mTxtCancel'", TextView.class);
    view7f090a06 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ContactSearchActivity target = this.target;
    // Nulling target first makes a repeat unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtSearch = null;
    target.mImgClear = null;
    target.mLlSearchAll = null;
    target.mTxtCancel = null;
    target.mTvResult = null;
    target.mRecyclerView = null;

    view7f090a06.setOnClickListener(null);
    view7f090a06 = null;
  }
}
