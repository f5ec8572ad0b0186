/*
 * Binds the views of one home card row to the fields of a HomeCardAdapter.CardViewHolder and later
 * releases them. The constructor looks up each view by id in the inflated source view and stores
 * it on the holder; unbind nulls those same fields and drops the holder reference.
 */
package com.mirevik.oa.v2.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.library.view.nestlistview.NestListView;
import com.mirevik.oa.v2.R;

public class HomeCardAdapter$CardViewHolder_ViewBinding implements Unbinder {
  private HomeCardAdapter.CardViewHolder target;

  public HomeCardAdapter$CardViewHolder_ViewBinding(HomeCardAdapter.CardViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted field name goes into that error message.
    target.textView = Utils.findRequiredViewAsType(source, R.id.home_card_title, "field 'textView'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.home_card_img, "field 'img'", ImageView.class);
    target.timeImg = Utils.findRequiredViewAsType(source, R.id.home_card_time_img, "field 'timeImg'", ImageView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.home_card_time, "field 'llTime'", LinearLayout.class);
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.home_card_time_title, "field 'ivTime'", TextView.class);
    target.itemContainer = Utils.findRequiredViewAsType(source, R.id.home_card_item_container, "field 'itemContainer'", NestListView.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.home_card_detail, "field 'llDetail'", LinearLayout.class);
    // split is fetched as a plain View, so no type check applies.
    target.split = Utils.findRequiredView(source, R.id.home_card_split, "field 'split'");
  }

  @Override
  public void unbind() {
    HomeCardAdapter.CardViewHolder target = this.target;
    // A second call finds target null and throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.img = null;
    target.timeImg = null;
    target.llTime = null;
    target.ivTime = null;
    target.itemContainer = null;
    target.llDetail = null;
    target.split = null;
  }
}
