/*
 * Connects the widgets of a customer follow-up entry screen to fields of CustomerFollowAddActivity
 * and wires seven clickable views to its handler methods, then undoes both in unbind. The
 * constructor finds each view by id under one root view, casts it to the field's declared type and
 * assigns it onto the target. It also keeps its own references to the clickable views so unbind
 * can detach their listeners after the target's fields are cleared. Construct it only after the
 * activity's layout exists, and call unbind at most once.
 */
package com.mirevik.oa.v2.activityui.followup;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.multifuctionview.CommonMultiTabView;
import com.mirevik.oa.upload.view.ImageUploadGridView;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyTable;

public class CustomerFollowAddActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, which sets it to null; that null is how a repeated
   * unbind is detected.
   */
  private CustomerFollowAddActivity target;

  /**
   * Each clickable view is held here as well as on the target, because unbind nulls the target's
   * fields before it removes listeners and still needs to reach these views.
   */
  private View viewIvLocationDelete;

  private View viewFlLocation;

  private View viewIvAtDelete;

  private View viewFlAt;

  private View viewLayoutMore;

  private View viewLayoutBack;

  private View viewTvEdit;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set;
   * otherwise every required lookup fails.
   */
  public CustomerFollowAddActivity_ViewBinding(CustomerFollowAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerFollowAddActivity_ViewBinding(final CustomerFollowAddActivity target,
      View source) {
    this.target = target;

    // One local is reused for every view that needs both a field and a click listener.
    View view;
    // The quoted description is used only in the exception message when the id is missing or the
    // view has the wrong type.
    target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", EditText.class);
    target.ll_record = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'll_record'", LinearLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.image_upload_grid_view, "field 'gridView'", ImageUploadGridView.class);
    target.layout_photo = Utils.findRequiredViewAsType(source, R.id.layout_photo, "field 'layout_photo'", LinearLayout.class);
    target.tv_location_text = Utils.findRequiredViewAsType(source, R.id.tv_location_text, "field 'tv_location_text'", TextView.class);
    // Lookup and cast are separate steps here because the uncast view is also stored for listener
    // removal and gets the click listener.
    view = Utils.findRequiredView(source, R.id.iv_location_delete, "field 'iv_location_delete' and method 'clearLoaction'");
    target.iv_location_delete = Utils.castView(view, R.id.iv_location_delete, "field 'iv_location_delete'", ImageView.class);
    viewIvLocationDelete = view;
    // A debouncing listener ignores a click that arrives right after another handled one, so a
    // quick double tap runs clearLoaction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearLoaction();
      }
    });
    // The field is named FlLocation; the quoted description must match it for the error text to
    // point at the right field.
    view = Utils.findRequiredView(source, R.id.fl_location, "field 'FlLocation' and method 'pickerLocation'");
    target.FlLocation = Utils.castView(view, R.id.fl_location, "field 'FlLocation'", FrameLayout.class);
    viewFlLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pickerLocation();
      }
    });
    target.tv_at_text = Utils.findRequiredViewAsType(source, R.id.tv_at_text, "field 'tv_at_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_at_delete, "field 'iv_at_delete' and method 'clearAtUser'");
    target.iv_at_delete = Utils.castView(view, R.id.iv_at_delete, "field 'iv_at_delete'", ImageView.class);
    viewIvAtDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearAtUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_at, "field 'flAt' and method 'pickerAt'");
    target.flAt = Utils.castView(view, R.id.fl_at, "field 'flAt'", FrameLayout.class);
    viewFlAt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pickerAt();
      }
    });
    // Both property tables are required, so a layout missing either one fails here, before any
    // later views are bound.
    target.commonContainer = Utils.findRequiredViewAsType(source, R.id.cells_container, "field 'commonContainer'", DynamicPropertyTable.class);
    target.moreContainer = Utils.findRequiredViewAsType(source, R.id.more_container, "field 'moreContainer'", DynamicPropertyTable.class);
    view = Utils.findRequiredView(source, R.id.layout_more, "field 'llMoreBtn' and method 'showMore'");
    target.llMoreBtn = Utils.castView(view, R.id.layout_more, "field 'llMoreBtn'", LinearLayout.class);
    viewLayoutMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showMore();
      }
    });
    target.mCommonMultiTabView = Utils.findRequiredViewAsType(source, R.id.multiView, "field 'mCommonMultiTabView'", CommonMultiTabView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LoadingLayout.class);
    // The back control's click goes to onBackClick through the same debounced path as the other
    // handlers.
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'mLayoutBack' and method 'onBackClick'");
    target.mLayoutBack = Utils.castView(view, R.id.layout_back, "field 'mLayoutBack'", LinearLayout.class);
    viewLayoutBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The tv_edit view calls commit, not an edit action, despite its id.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'commit'");
    target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    viewTvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commit();
      }
    });
    target.mLlLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'mLlLocation'", LinearLayout.class);
    target.mLlAt = Utils.findRequiredViewAsType(source, R.id.ll_at, "field 'mLlAt'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFragmentContainer'", FrameLayout.class);
  }

  /**
   * Clears all field bindings and click listeners; intended for the activity's teardown.
   */
  @Override
  public void unbind() {
    CustomerFollowAddActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is nulled first, so a later call fails the check above even if the steps below
    // throw.
    this.target = null;

    // Nulling each bound field drops the activity's references to the view tree.
    target.edt = null;
    target.ll_record = null;
    target.gridView = null;
    target.layout_photo = null;
    target.tv_location_text = null;
    target.iv_location_delete = null;
    target.FlLocation = null;
    target.tv_at_text = null;
    target.iv_at_delete = null;
    target.flAt = null;
    target.commonContainer = null;
    target.moreContainer = null;
    target.llMoreBtn = null;
    target.mCommonMultiTabView = null;
    target.llLoading = null;
    target.mLayoutBack = null;
    target.mTvTitle = null;
    target.mTvEdit = null;
    target.mLlLocation = null;
    target.mLlAt = null;
    target.mScrollView = null;
    target.mFragmentContainer = null;

    // Each listener captures the target activity, so removing it cuts the path from the views back
    // to the activity.
    viewIvLocationDelete.setOnClickListener(null);
    viewIvLocationDelete = null;
    viewFlLocation.setOnClickListener(null);
    viewFlLocation = null;
    viewIvAtDelete.setOnClickListener(null);
    viewIvAtDelete = null;
    viewFlAt.setOnClickListener(null);
    viewFlAt = null;
    viewLayoutMore.setOnClickListener(null);
    viewLayoutMore = null;
    viewLayoutBack.setOnClickListener(null);
    viewLayoutBack = null;
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
  }
}
