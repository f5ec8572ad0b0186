/*
 * Wires LabelVolmoneyFilterView's fields to views in its inflated layout and routes clicks on both
 * clear icons to its clear method, in the form ButterKnife uses. The constructor must find every
 * listed id. unbind reverses this exactly once: it nulls the view fields, detaches the two click
 * listeners and drops the target.
 */
package com.mirevik.oa.filtermenu3.filter.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class LabelVolmoneyFilterView_ViewBinding implements Unbinder {
  private LabelVolmoneyFilterView target;

  private View imgClearFirstView;
  private View imgClearNextView;

  public LabelVolmoneyFilterView_ViewBinding(LabelVolmoneyFilterView target) {
    // The view is its own source, so ids are looked up in the layout inflated into it.
    this(target, target);
  }

  public LabelVolmoneyFilterView_ViewBinding(final LabelVolmoneyFilterView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has another type, naming the quoted
    // field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.edtInputFirst = Utils.findRequiredViewAsType(source, R.id.edt_input_first, "field 'edtInputFirst'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_clear_first, "field 'imgClearFirst' and method 'clear'");
    target.imgClearFirst = Utils.castView(view, R.id.img_clear_first, "field 'imgClearFirst'", ImageView.class);
    // The raw view is kept so unbind can remove the listener set next.
    imgClearFirstView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, then passes the clicked view so
    // clear can tell the two icons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear(p0);
      }
    });
    target.edtInputNext = Utils.findRequiredViewAsType(source, R.id.edt_input_next, "field 'edtInputNext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_clear_next, "field 'imgClearNext' and method 'clear'");
    target.imgClearNext = Utils.castView(view, R.id.img_clear_next, "field 'imgClearNext'", ImageView.class);
    imgClearNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear(p0);
      }
    });
    target.llInputFirst = Utils.findRequiredViewAsType(source, R.id.ll_input_first, "field 'llInputFirst'", LinearLayout.class);
    target.llInputNext = Utils.findRequiredViewAsType(source, R.id.ll_input_next, "field 'llInputNext'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LabelVolmoneyFilterView target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.edtInputFirst = null;
    target.imgClearFirst = null;
    target.edtInputNext = null;
    target.imgClearNext = null;
    target.llInputFirst = null;
    target.llInputNext = null;

    imgClearFirstView.setOnClickListener(null);
    imgClearFirstView = null;
    imgClearNextView.setOnClickListener(null);
    imgClearNextView = null;
  }
}
