package com.mirevik.oa.v2.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.home.common.XEditText;

/**
 * Binds LoginActivity's view fields by id. findRequiredViewAsType throws if an id is absent from
 * the layout or the view has a different type.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no root given, views are looked up from the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.edtLoginName = Utils.findRequiredViewAsType(source, R.id.edt_login_name, "field 'edtLoginName'", XEditText.class);
    target.edtLoginPassword = Utils.findRequiredViewAsType(source, R.id.edt_login_password, "field 'edtLoginPassword'", XEditText.class);
    target.txtForgetPassword = Utils.findRequiredViewAsType(source, R.id.txt_forget_password, "field 'txtForgetPassword'", TextView.class);
    target.txtLoginByCompanyQq = Utils.findRequiredViewAsType(source, R.id.txt_login_by_company_qq, "field 'txtLoginByCompanyQq'", TextView.class);
    target.imgTeamWorkPicture = Utils.findRequiredViewAsType(source, R.id.img_team_work_picture, "field 'imgTeamWorkPicture'", ImageView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.imgLogin = Utils.findRequiredViewAsType(source, R.id.img_login, "field 'imgLogin'", ImageView.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", TextView.class);
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Unbinding works only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtLoginName = null;
    target.edtLoginPassword = null;
    target.txtForgetPassword = null;
    target.txtLoginByCompanyQq = null;
    target.imgTeamWorkPicture = null;
    target.imgIcon = null;
    target.imgLogin = null;
    target.llLogin = null;
    target.btnLogin = null;
    target.mLlTop = null;
  }
}
