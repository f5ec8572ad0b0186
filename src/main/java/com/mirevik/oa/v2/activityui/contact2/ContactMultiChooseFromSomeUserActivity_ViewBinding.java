/*
 * Connects the picker's views to the fields of ContactMultiChooseFromSomeUserActivity by resource
 * ID, and routes taps on five views to its onBack, click, chooseFinish, OnCheck and onSearch
 * methods. The constructor does every lookup in one pass and keeps each clickable view. unbind can
 * then remove exactly those listeners and clear the fields, dropping the references to the
 * activity.
 */
package com.mirevik.oa.v2.activityui.contact2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

public class ContactMultiChooseFromSomeUserActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call finds null and throws.
   */
  private ContactMultiChooseFromSomeUserActivity target;

  /**
   * The clickable views are held apart from the target's fields because img_title_right has no
   * field, and unbind needs each of these views to detach its listener.
   */
  private View imgBackClick;
  private View tvChooseClick;
  private View btnSureClick;
  private View llAllCheckClick;
  private View imgTitleRightClick;

  @UiThread
  public ContactMultiChooseFromSomeUserActivity_ViewBinding(
      ContactMultiChooseFromSomeUserActivity target) {
    // Searching from the window's decor view lets the lookups find any view in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactMultiChooseFromSomeUserActivity_ViewBinding(
      final ContactMultiChooseFromSomeUserActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the ID is missing from the layout; the quoted text names the
    // field and the method for that error message.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onBack'");
    // castView checks that the view is a ViewGroup and throws otherwise, so a change to the back
    // button's type in the layout fails here, at bind time.
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ViewGroup.class);
    imgBackClick = view;
    // DebouncingOnClickListener guards against repeated rapid clicks, so quick repeated taps do
    // not each run onBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
    target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_choose, "field 'tvChoose' and method 'click'");
    target.tvChoose = Utils.castView(view, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    tvChooseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'chooseFinish'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", TextView.class);
    btnSureClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseFinish();
      }
    });
    target.llMultiChoose = Utils.findRequiredViewAsType(source, R.id.ll_multi_choose, "field 'llMultiChoose'", LinearLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_all_check, "field 'llAllCheck' and method 'OnCheck'");
    target.llAllCheck = Utils.castView(view, R.id.ll_all_check, "field 'llAllCheck'", LinearLayout.class);
    llAllCheckClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCheck();
      }
    });
    target.mTvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'mTvAll'", TextView.class);
    // This view is looked up only to attach its click listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.img_title_right, "method 'onSearch'");
    imgTitleRightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactMultiChooseFromSomeUserActivity target = this.target;
    // Unbinding a second time fails here, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.imgBack = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.indexBar = null;
    target.tvSideBarHint = null;
    target.tvChoose = null;
    target.btnSure = null;
    target.llMultiChoose = null;
    target.checkBox = null;
    target.llAllCheck = null;
    target.mTvAll = null;

    // The listeners are removed because each anonymous listener holds the final target, which
    // would otherwise stay reachable from these views.
    imgBackClick.setOnClickListener(null);
    imgBackClick = null;
    tvChooseClick.setOnClickListener(null);
    tvChooseClick = null;
    btnSureClick.setOnClickListener(null);
    btnSureClick = null;
    llAllCheckClick.setOnClickListener(null);
    llAllCheckClick = null;
    imgTitleRightClick.setOnClickListener(null);
    imgTitleRightClick = null;
  }
}
