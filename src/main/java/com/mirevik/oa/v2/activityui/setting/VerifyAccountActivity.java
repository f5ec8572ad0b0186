package com.mirevik.oa.v2.activityui.setting;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.setting.api.PasswordService;
import com.mirevik.oa.v2.activityui.setting.api.SettingService;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

import java.util.HashMap;

import butterknife.ButterKnife;

/**
 * 忘记密码：输入账号手机号取验证码，验证通过后设置新密码，再回登录页登录。
 */
public class VerifyAccountActivity extends BaseActivity {

    ImageView imgBack;
    TextView tvBack;
    LinearLayout imgTitleLeft;
    TextView tvTitle1;
    EditText etAccount;
    EditText etCode;
    Button btnGetCode;
    Button btnConfirm;

    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_account);
        ButterKnife.bind(this);
        tvTitle1.setText("找回密码");
        tvBack.setText("返回");
    }

    void back() {
        onBackPressed();
    }

    void getCode() {
        String tel = etAccount.getText().toString().trim();
        if (!EditUserMobileActivity.isMobile(tel)) {
            Toast("请输入正确的手机号");
            return;
        }
        // The button stays disabled so repeated taps cannot request several codes. It is
        // re-enabled only on error; on success the countdown takes over.
        btnGetCode.setEnabled(false);
        showCommitLoading();
        PasswordService.sendCode(tel)
                .compose(this.bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<Object>(hud, "验证码已发送") {
                    @Override
                    public void onNext(Object o) {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The countdown starts only after the send succeeds. The timer is kept so
                        // onDestroy can cancel it.
                        startCountDown();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        btnGetCode.setEnabled(true);
                    }
                });
    }

    private void startCountDown() {
        timer = EditUserMobileActivity.startCodeCountDown(btnGetCode);
    }

    /**
     * 先校验验证码，通过后输入新密码
     */
    void doNext() {
        final String tel = etAccount.getText().toString().trim();
        final String code = etCode.getText().toString().trim();
        if (!EditUserMobileActivity.isMobile(tel)) {
            Toast("请输入正确的手机号");
            return;
        }
        // Only emptiness is checked here; the code's format is left to the verify call.
        if (TextUtils.isEmpty(code)) {
            Toast("请输入验证码");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("tel", tel);
        map.put("code", code);
        showCommitLoading();
        SettingService.verifyCode(map)
                .compose(this.bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<Object>(hud) {
                    @Override
                    public void onNext(Object o) {
                        // The verify call can succeed at the transport level and still carry an
                        // error in its envelope. A non-null error means the code was rejected, and
                        // the password dialog is not opened.
                        String error = EditUserMobileActivity.envelopeError(o);
                        if (error != null) {
                            Toast(error);
                            return;
                        }
                        askNewPassword(tel, code);
                    }
                });
    }

    private void askNewPassword(final String tel, final String code) {
        final EditText edt = new EditText(this);
        edt.setHint("新密码（6-20位）");
        edt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("设置新密码")
                .setView(edt)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null)
                .create();
        dialog.show();
        // The listener is set after show() because getButton returns null before the dialog is
        // shown. Replacing the default listener keeps the dialog open when the length check fails.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = edt.getText().toString().trim();
                // Length is measured after trimming, with 6 to 20 inclusive allowed. "12345" (5)
                // is rejected and "123456" (6) passes.
                if (password.length() < 6 || password.length() > 20) {
                    Toast("密码为6-20位");
                    return;
                }
                dialog.dismiss();
                resetPassword(tel, code, password);
            }
        });
    }

    private void resetPassword(String tel, String code, String password) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("tel", tel);
        // The verified code is sent again with the new password, so tel and code must be the
        // values checked in doNext.
        map.put("code", code);
        map.put("password", password);
        showCommitLoading();
        PasswordService.resetPassword(map)
                .compose(this.bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<Object>(hud, "密码已重置，请重新登录") {
                    @Override
                    public void onNext(Object o) {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        finishWithDelay();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancels a running countdown so it stops updating btnGetCode after the activity is gone.
        // timer is null when no code was ever sent.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }
}
