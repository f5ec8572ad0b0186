/*
 * Assigns the activity's annotated view fields from a source view and routes taps on the back
 * layout, the submit text and the visibility row to back, submit and visible. The one-argument
 * constructor uses the window's decor view as that source. unbind nulls every field and listener
 * and works only once; a second call throws IllegalStateException.
 */
package com.mirevik.oa.v2.project.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.R;

public class ProAddOrEditCatalogActivity_ViewBinding implements Unbinder {
  private ProAddOrEditCatalogActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View view2131297234;

  private View view2131298830;

  private View view2131298935;

  public ProAddOrEditCatalogActivity_ViewBinding(ProAddOrEditCatalogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProAddOrEditCatalogActivity_ViewBinding(final ProAddOrEditCatalogActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, when the id is missing or the view
    // has another type.
    target.mLlLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLlLoading'", LoadingLayout.class);
    // One lookup serves both the field and the click handler, so the view is fetched once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'mLayoutBack' and method 'back'");
    target.mLayoutBack = Utils.castView(view, R.id.layout_back, "field 'mLayoutBack'", LinearLayout.class);
    view2131297234 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not call back
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'submit'");
    target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    view2131298830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.pro_et_name, "field 'tvName'", EditText.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.pro_et_des, "field 'tvDes'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pro_ll_visible, "field 'llVisible' and method 'visible'");
    target.llVisible = Utils.castView(view, R.id.pro_ll_visible, "field 'llVisible'", ViewGroup.class);
    view2131298935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.visible();
      }
    });
    target.tvVisible = Utils.findRequiredViewAsType(source, R.id.pro_tv_visible, "field 'tvVisible'", TextView.class);
  }

  @Override
  public void unbind() {
    ProAddOrEditCatalogActivity target = this.target;
    // target doubles as the bound flag, and clearing it first makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlLoading = null;
    target.mLayoutBack = null;
    target.mTvTitle = null;
    target.mTvEdit = null;
    target.tvName = null;
    target.tvDes = null;
    target.llVisible = null;
    target.tvVisible = null;

    // Listeners are removed so the views no longer hold references to the activity.
    view2131297234.setOnClickListener(null);
    view2131297234 = null;
    view2131298830.setOnClickListener(null);
    view2131298830 = null;
    view2131298935.setOnClickListener(null);
    view2131298935 = null;
  }
}
