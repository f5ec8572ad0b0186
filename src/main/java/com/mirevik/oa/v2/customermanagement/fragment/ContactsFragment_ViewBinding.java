/*
 * Connects a ContactsFragment to its layout. The constructor finds four views by id in the source
 * view, stores them in the fragment's fields, and sends taps on the add view to addNewContact.
 * unbind undoes this and may be called only once.
 */
package com.mirevik.oa.v2.customermanagement.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.R;

public class ContactsFragment_ViewBinding implements Unbinder {
  private ContactsFragment target;

  /**
   * Kept so that unbind can remove the click listener from the add view.
   */
  private View contactAddView;

  public ContactsFragment_ViewBinding(final ContactsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that quotes this description if the id is missing.
    view = Utils.findRequiredView(source, R.id.contact_add, "field 'layout_add' and method 'addNewContact'");
    target.layout_add = Utils.castView(view, R.id.contact_add, "field 'layout_add'", ViewGroup.class);
    contactAddView = view;
    // The debouncing listener filters out rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNewContact();
      }
    });
    target.ll_loading = Utils.findRequiredViewAsType(source, R.id.contact_loading, "field 'll_loading'", LoadingLayout.class);
    target.imgOverlay = Utils.findRequiredViewAsType(source, R.id.img_overlay, "field 'imgOverlay'", ImageView.class);
    target.llAfterPickinShow = Utils.findRequiredViewAsType(source, R.id.ll_after_pickin_show, "field 'llAfterPickinShow'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ContactsFragment target = this.target;
    // A second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_add = null;
    target.ll_loading = null;
    target.imgOverlay = null;
    target.llAfterPickinShow = null;

    // Removing the listener drops the view's reference to the fragment.
    contactAddView.setOnClickListener(null);
    contactAddView = null;
  }
}
