/*
 * Wires a capital return entry cell to its layout with ButterKnife: the constructor finds each
 * required view by id, stores it in the cell's fields and attaches click handlers that call
 * onDate, onPayee, onPayment, onAttachment and onDelete on the cell. The clickable views are also
 * kept in this object's own fields so that unbind can detach their listeners later. unbind may run
 * once only; it drops the cell reference, nulls each view field it set and removes the five click
 * listeners.
 */
package com.mirevik.oa.v2.order.cell;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class CapitalReturnAddCell_ViewBinding implements Unbinder {
  private CapitalReturnAddCell target;

  /**
   * The clickable views are kept here rather than looked up again, so unbind can remove their
   * listeners even after it has nulled the cell's fields.
   */
  private View view7f090139;

  private View view7f090143;

  private View view7f090142;

  private View view7f090135;

  /**
   * Holds the delete row, which has no field on the cell, so this is the only reference unbind can
   * use to clear its listener.
   */
  private View view7f0904df;

  public CapitalReturnAddCell_ViewBinding(final CapitalReturnAddCell target, View source) {
    this.target = target;

    View view;
    target.titleIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'titleIndex'", TextView.class);
    // findRequiredView throws, with this description in its message, if the layout lacks the id;
    // castView then checks the type, so a layout that changes this view to a non-ViewGroup fails
    // when the cell is built.
    view = Utils.findRequiredView(source, R.id.container_date, "field 'dateContainer' and method 'onDate'");
    target.dateContainer = Utils.castView(view, R.id.container_date, "field 'dateContainer'", ViewGroup.class);
    view7f090139 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap is not delivered to
    // onDate as two separate actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDate();
      }
    });
    target.moneyContainer = Utils.findRequiredViewAsType(source, R.id.container_money, "field 'moneyContainer'", ViewGroup.class);
    target.invoiceContainer = Utils.findRequiredViewAsType(source, R.id.container_invoice, "field 'invoiceContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.container_person, "field 'payeeContainer' and method 'onPayee'");
    target.payeeContainer = Utils.castView(view, R.id.container_person, "field 'payeeContainer'", ViewGroup.class);
    view7f090143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayee();
      }
    });
    view = Utils.findRequiredView(source, R.id.container_pay, "field 'paymentContainer' and method 'onPayment'");
    target.paymentContainer = Utils.castView(view, R.id.container_pay, "field 'paymentContainer'", ViewGroup.class);
    view7f090142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayment();
      }
    });
    view = Utils.findRequiredView(source, R.id.container_attachment, "field 'attachmentContainer' and method 'onAttachment'");
    target.attachmentContainer = Utils.castView(view, R.id.container_attachment, "field 'attachmentContainer'", ViewGroup.class);
    view7f090135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAttachment();
      }
    });
    target.dateText = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'dateText'", TextView.class);
    target.moneyEditText = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'moneyEditText'", EditText.class);
    target.invoiceEditText = Utils.findRequiredViewAsType(source, R.id.et_invoice, "field 'invoiceEditText'", EditText.class);
    target.payeeText = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'payeeText'", TextView.class);
    target.paymentText = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'paymentText'", TextView.class);
    target.attachmentText = Utils.findRequiredViewAsType(source, R.id.label_attachment, "field 'attachmentText'", TextView.class);
    target.remarkEditText = Utils.findRequiredViewAsType(source, R.id.et_remake, "field 'remarkEditText'", EditText.class);
    // The delete row is bound for its click only, so no cell field is set here and unbind writes
    // no null for it.
    view = Utils.findRequiredView(source, R.id.ll_delete, "method 'onDelete'");
    view7f0904df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
  }

  @Override
  public void unbind() {
    CapitalReturnAddCell target = this.target;
    // A second unbind fails here instead of reaching setOnClickListener on view fields that the
    // first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleIndex = null;
    target.dateContainer = null;
    target.moneyContainer = null;
    target.invoiceContainer = null;
    target.payeeContainer = null;
    target.paymentContainer = null;
    target.attachmentContainer = null;
    target.dateText = null;
    target.moneyEditText = null;
    target.invoiceEditText = null;
    target.payeeText = null;
    target.paymentText = null;
    target.attachmentText = null;
    target.remarkEditText = null;

    // Each anonymous listener captures target, so removing them keeps views that outlive the cell
    // from holding on to it.
    view7f090139.setOnClickListener(null);
    view7f090139 = null;
    view7f090143.setOnClickListener(null);
    view7f090143 = null;
    view7f090142.setOnClickListener(null);
    view7f090142 = null;
    view7f090135.setOnClickListener(null);
    view7f090135 = null;
    view7f0904df.setOnClickListener(null);
    view7f0904df = null;
  }
}
