/*
 * Connects a ContactCardCell to the child views of a source view. The container, name text and
 * action image are stored in the cell's fields. Clicks on the action image call setDefaultContact,
 * and clicks on the card call onSelect. unbind clears those fields and removes both click
 * listeners, and it may run only once.
 */
package com.mirevik.oa.v2.customermanagement.cell;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class ContactCardCell_ViewBinding implements Unbinder {
  private ContactCardCell target;

  /**
   * Holds the contact card view, which gets a click handler but no cell field, so unbind can
   * remove its listener.
   */
  private View view7f09012d;

  /**
   * Holds the action view so its listener can be removed after target.actionView is nulled.
   */
  private View view7f09018a;

  public ContactCardCell_ViewBinding(final ContactCardCell target, View source) {
    this.target = target;

    View view;
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.default_contact_view, "field 'actionView' and method 'setDefaultContact'");
    target.actionView = Utils.castView(view, R.id.default_contact_view, "field 'actionView'", ImageView.class);
    view7f09018a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setDefaultContact();
      }
    });
    // The card view is looked up only to attach onSelect, and nothing is assigned to the cell.
    view = Utils.findRequiredView(source, R.id.contact_card, "method 'onSelect'");
    view7f09012d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelect();
      }
    });
  }

  @Override
  public void unbind() {
    ContactCardCell target = this.target;
    // Calling unbind again throws, since target became null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlContainer = null;
    target.nameText = null;
    target.actionView = null;

    // Listeners are removed through the saved references, because the cell's fields are already
    // cleared.
    view7f09018a.setOnClickListener(null);
    view7f09018a = null;
    view7f09012d.setOnClickListener(null);
    view7f09012d = null;
  }
}
