package com.mirevik.oa.v2.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirevik.oa.common.utils.DensityUtil;
import com.mirevik.oa.common.utils.SoftKeyboardStateHelper;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.login.LoginBQQActivity;
import com.mirevik.oa.v2.activityui.login.presenter.LoginPresenter;
import com.mirevik.oa.v2.activityui.login.presenter.impl.LoginPresenterImpl;
import com.mirevik.oa.v2.activityui.login.viewcontrol.LoginView;
import com.mirevik.oa.v2.activityui.setting.VerifyAccountActivity;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.common.Global;
import com.mirevik.oa.v2.home.common.XEditText;
import com.mirevik.oa.v2.network.NetworkConfig;
import com.mirevik.oa.v2.service.appupdatecheck.AppUpdateService;
import com.mirevik.oa.v2.tool.SharedUtil;
import com.mirevik.oa.v2.tool.ViewUtil;

import java.util.HashMap;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements LoginView, View.OnClickListener {

    /**
     * Assigned by LoginActivity_ViewBinding inside ButterKnife.bind(this). These fields are null
     * before that call and after unbind().
     */
    XEditText edtLoginName;
    XEditText edtLoginPassword;
    TextView txtForgetPassword;
    TextView txtLoginByCompanyQq;
    ImageView imgTeamWorkPicture;
    ImageView imgIcon;
    ImageView imgLogin;
    LinearLayout llLogin;
    TextView btnLogin;
    LinearLayout mLlTop;

    private LoginPresenter loginPresenter;

    // 记录的登录用户名key
    private static final String USER = "login_user_name";
    private int mSpaceWidth;

    /**
     * Trimmed input captured when the login row is clicked. verifySuccess sends these saved
     * values, not the current field text.
     */
    private String username, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must run before initUI, which uses every bound view field.
        ButterKnife.bind(this);
        initUI();
    }

    /**
     * Sets up the clear icons, the text watchers, click handlers, the prefilled account and the
     * keyboard-driven image swap.
     */
    void initUI() {
        setStatusBarColor(true);
        edtLoginName.addTextChangedListener(getLoginNameTextWatcher());
        // Long-press is turned off, so the copy/paste selection menu does not open on this field.
        edtLoginName.setLongClickable(false);
        edtLoginName.setDrawableRightListener(new XEditText.DrawableRightListener() {
            @Override
            public void onDrawableRightClick() {
                // Clearing the text fires the name watcher, which removes the clear icon and
                // resets the login button.
                edtLoginName.setText("");
                edtLoginName.requestFocus();
                showInputKeyboard(edtLoginName);
            }
        });
        edtLoginPassword.addTextChangedListener(getLoginPasswordTextWatcher());
        edtLoginPassword.setLongClickable(false);
        edtLoginPassword.setDrawableRightListener(new XEditText.DrawableRightListener() {
            @Override
            public void onDrawableRightClick() {
                edtLoginPassword.setText("");
                edtLoginPassword.requestFocus();
                showInputKeyboard(edtLoginPassword);
            }
        });
        txtLoginByCompanyQq.setOnClickListener(this);
        txtLoginByCompanyQq.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
        txtForgetPassword.setOnTouchListener(Global.GetTouch());
        txtForgetPassword.setOnClickListener(this);
        llLogin.setOnClickListener(this);
        // Non-release builds prefill both fields. Each setText also runs the watchers, so the
        // button state matches the prefilled text.
        if (!NetworkConfig.isRelease) {
            edtLoginName.setText("13800000000");
            edtLoginPassword.setText("PASSWORD_PLACEHOLDER");
        }

        loginPresenter = new LoginPresenterImpl(this, mContext);
        // Reads the name saved by onSuccess. It is set after the non-release prefill, so a saved
        // name replaces it. A missing or empty value leaves the field unchanged.
        String name = SharedUtil.get(this, USER);
        if (!TextUtils.isEmpty(name))
            edtLoginName.setText(name);

        // While the soft keyboard is open, the small icon replaces the team picture. Closing the
        // keyboard swaps them back.
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(edtLoginName);
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                imgIcon.setVisibility(View.VISIBLE);
                imgTeamWorkPicture.setVisibility(View.GONE);
            }

            @Override
            public void onSoftKeyboardClosed() {
                imgIcon.setVisibility(View.GONE);
                imgTeamWorkPicture.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.txt_login_by_company_qq: //BQQ登录
                intent = new Intent(this, LoginBQQActivity.class);
                startActivity(intent);
                // The check keeps a second finish from running if the activity is already closing.
                if (!isFinishing()) {
                    finishWithoutAnimate();
                }
                break;
            case R.id.txt_forget_password://忘记密码
                intent = new Intent(this, VerifyAccountActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_login:
                // Disabled for the attempt. It is re-enabled when the attempt ends.
                llLogin.setEnabled(false);
                username = edtLoginName.getText().toString().trim();
                password = edtLoginPassword.getText().toString().trim();
                // The presenter validates the input and calls back either verifyError(state) or
                // verifySuccess(). The request itself is sent from verifySuccess.
                loginPresenter.requestStandBy(username, password);//校验输入
                hideInputKeyboard(llLogin);
                break;
        }
    }

    @Override
    public void verifyError(int state) {
        llLogin.setEnabled(true);
        // State 1 means an empty account and 2 an empty password. Any other value shows nothing.
        switch (state) {
            case 1:
                Toast("帐号不能为空!");
                break;
            case 2:
                Toast("密码不能为空!");
                break;
        }
    }

    @Override
    public void onSuccess() {
        // The SDK is initialised before any UI change or navigation after a successful login.
        MainApp.initJunYuSDK();
        llLogin.setEnabled(true);
        btnLogin.setText("登录成功");
        imgLogin.clearAnimation();
        imgLogin.setImageResource(R.drawable.sign_icon_success);
        imgLogin.setVisibility(View.VISIBLE);
        llLogin.setBackgroundResource(R.color.color_login_sucess);

        // Saves the trimmed account for the next launch, where initUI reads it back under USER.
        SharedUtil.put(this, USER, edtLoginName.getText().toString().trim());
        // The 300 ms delay keeps the success icon and colour on screen briefly before
        // LoadingActivity starts.
        btnLogin.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(LoginActivity.this, LoadingActivity.class);
                startActivity(intent);
                if (!isFinishing()) {
                    finishWithoutAnimate();
                }
            }
        }, 300);
    }

    @Override
    public void onError(String message) {
        llLogin.setEnabled(true);
        // The server message replaces the button label. Either text watcher restores "登录" on the
        // next edit.
        btnLogin.setText(message);
        imgLogin.clearAnimation();
        imgLogin.setImageResource(R.drawable.sign_icon_fail);
        imgLogin.setVisibility(View.VISIBLE);
        llLogin.setBackgroundResource(R.color.color_login_fail);
    }

    @Override
    public void editTextListener() {
        // Does nothing if the label already reads "登录", so repeated calls don't reset the text
        // again.
        if (TextUtils.equals(btnLogin.getText(), "登录"))
            return;
        btnLogin.setText("登录");
    }

    @Override
    public void verifySuccess() {
        btnLogin.setText("登录中...");
        imgLogin.setImageResource(R.drawable.sign_icon_loading);
        imgLogin.setVisibility(View.VISIBLE);
        // Clearing first keeps a repeated attempt from starting a second rotation on top of the
        // running one.
        imgLogin.clearAnimation();               //清除动画
        imgLogin.startAnimation(getRotateAnimtion());   //设置动画
        llLogin.setBackgroundResource(R.color.color_2C9DFC);
        // The keys "username" and "password" are what requestLogin receives.
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        loginPresenter.requestLogin(params);
    }

    @Override
    public void onLimit(String errorInfo) {
        sweetAlertDialogView.alertMessage("提示", errorInfo);
    }

    @Override
    public void showForceUpdate() {
        AppUpdateService.builder()
                .setShowNote(true)
                .setMode(AppUpdateService.Mode.check)
                .start(this);
    }

    /**
     * Any edit resets the button to its idle label and colour. The clear icon shows only when this
     * field is non-empty. The label turns white only when both fields have text.
     */
    private TextWatcher getLoginNameTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                btnLogin.setText("登录");
                llLogin.setBackgroundResource(R.color.color_2C9DFC);
                imgLogin.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(editable)) {
                    Drawable drawable = getResources().getDrawable(R.drawable.sign_button_clear);
                    // setCompoundDrawables draws with the bounds exactly as given, so they must be
                    // set first. 16dp at density 3.0 gives 48×48 px.
                    drawable.setBounds(0, 0, DensityUtil.dp2px(LoginActivity.this, 16), DensityUtil.dp2px(LoginActivity.this, 16));
                    edtLoginName.setCompoundDrawables(null, null, drawable, null);
                    if (!TextUtils.isEmpty(edtLoginPassword.getText().toString()))
                        btnLogin.setTextColor(Color.WHITE);
                    else btnLogin.setTextColor(getResources().getColor(R.color.text_color_no_login));
                } else {
                    edtLoginName.setCompoundDrawables(null, null, null, null);
                    btnLogin.setTextColor(getResources().getColor(R.color.text_color_no_login));
                }
            }
        };
    }

    /**
     * Mirrors the name watcher for the password field. It checks the name field to decide the
     * label colour.
     */
    private TextWatcher getLoginPasswordTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                btnLogin.setText("登录");
                llLogin.setBackgroundResource(R.color.color_2C9DFC);
                imgLogin.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(s)) {
                    Drawable drawable = getResources().getDrawable(R.drawable.sign_button_clear);
                    drawable.setBounds(0, 0, DensityUtil.dp2px(LoginActivity.this, 16), DensityUtil.dp2px(LoginActivity.this, 16));
                    edtLoginPassword.setCompoundDrawables(null, null, drawable, null);
                    if (!TextUtils.isEmpty(edtLoginName.getText().toString()))
                        btnLogin.setTextColor(Color.WHITE);
                    else btnLogin.setTextColor(getResources().getColor(R.color.text_color_no_login));
                } else {
                    edtLoginPassword.setCompoundDrawables(null, null, null, null);
                    btnLogin.setTextColor(getResources().getColor(R.color.text_color_no_login));
                }
            }
        };
    }


    /**
     * 旋转动画
     */
    private RotateAnimation getRotateAnimtion() {
        // Rotates about the view's own centre. It ends at 359 so the wrap back to 0 on each repeat
        // doesn't show the same angle twice.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // One turn per second at constant speed. It repeats until clearAnimation is called in
        // onSuccess or onError.
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        return rotateAnimation;
    }
}
