/*
 * Binds the search box, clear icon, search container, cancel text, result count text and recycler
 * view of ContactSingleChooseSearchActivity into its fields. Only the cancel text gets a click
 * listener, which calls onViewClicked. unbind nulls the fields, detaches that one listener and may
 * be called only once.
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

/**
 * 单选
 */
public class ContactSingleChooseSearchActivity_ViewBinding implements Unbinder {
  private ContactSingleChooseSearchActivity target;

  private View txtCancelView;

  public ContactSingleChooseSearchActivity_ViewBinding(ContactSingleChooseSearchActivity target) {
    // Looks up views under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ContactSingleChooseSearchActivity_ViewBinding(final ContactSingleChooseSearchActivity target, View source) {
    this.target = target;

    View view;

    // Each lookup throws if its id is missing from the layout.
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
    target.mImgClear = Utils.findRequiredViewAsType(source, R.id.img_clear, "field 'mImgClear'", ImageView.class);
    target.mLlSearchAll = Utils.findRequiredViewAsType(source, R.id.ll_search_all, "field 'mLlSearchAll'", LinearLayout.class);
    // Bound as both a field and a click target, so the view is also kept in txtCancelView for
    // unbind.
    view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'mTxtCancel' and method 'onViewClicked'");
    target.mTxtCancel = Utils.castView(view, R.id.txt_cancel, "field 'mTxtCancel'", TextView.class);
    txtCancelView = view;
    // Repeat taps on cancel are debounced into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ContactSingleChooseSearchActivity target = this.target;
    // target is cleared first, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtSearch = null;
    target.mImgClear = null;
    target.mLlSearchAll = null;
    target.mTxtCancel = null;
    target.mTvResult = null;
    target.mRecyclerView = null;

    // This is the only listener to detach; the other views had none attached here.
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
  }
}
