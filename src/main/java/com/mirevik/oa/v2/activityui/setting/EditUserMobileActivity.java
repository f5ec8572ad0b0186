package com.mirevik.oa.v2.activityui.setting;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.other.model.User;
import com.mirevik.oa.v2.activityui.setting.api.SettingService;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.beans.BaseBean;
import com.mirevik.oa.v2.common.UserManager;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定或更换手机号：输入新号码取验证码（同时校验号码没被占用），校验验证码后提交。
 * extras：send_action 120 为企业QQ登录后首次绑定手机，否则为更换手机号。
 */
public class EditUserMobileActivity extends BaseActivity {

    /**
     * Value of the send_action extra that selects binding; any other value, or none, means
     * changing the number.
     */
    public static final int ACTION_BIND = 120;

    private EditText etMobile;
    private EditText etCode;
    private Button btnGetCode;
    private Button btnSubmit;
    /**
     * True for a first binding; it picks the bind request and the title and success texts.
     */
    private boolean bind;
    /**
     * Kept so onDestroy can cancel it.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_mobile);
        bind = getIntent().getIntExtra("send_action", 0) == ACTION_BIND;
        ((TextView) findViewById(R.id.tv_title1)).setText(bind ? "绑定手机号" : "更换手机号");
        findViewById(R.id.img_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        User user = UserManager.getInstance().getUser();
        ((TextView) findViewById(R.id.tv_mobile_current)).setText(
                user == null || TextUtils.isEmpty(user.mobile) ? "当前未绑定手机号" : "当前手机号：" + user.mobile);
        etMobile = (EditText) findViewById(R.id.et_mobile_new);
        etCode = (EditText) findViewById(R.id.et_mobile_code);
        btnGetCode = (Button) findViewById(R.id.btn_mobile_get_code);
        btnSubmit = (Button) findViewById(R.id.btn_mobile_submit);
        btnGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * 接口原样返回的 {errcode, errmsg, data}：errcode 不为 0 时的提示，成功为 null
     */
    static String envelopeError(Object body) {
        // Only a Map body is checked; any other body, or a missing or non-numeric errcode, counts
        // as success. Any Number type is accepted, so 0 and 0.0 both pass. E.g. errcode 1 with an
        // empty errmsg gives "操作失败".
        if (body instanceof Map) {
            Object code = ((Map) body).get("errcode");
            if (code instanceof Number && ((Number) code).intValue() != 0) {
                Object msg = ((Map) body).get("errmsg");
                return msg == null || TextUtils.isEmpty(msg.toString()) ? "操作失败" : msg.toString();
            }
        }
        return null;
    }

    static boolean isMobile(String tel) {
        // Exactly 11 digits starting with 1; null or empty fails. Callers trim first, so
        // surrounding spaces are tolerated.
        return tel != null && tel.matches("1\\d{10}");
    }

    private void getCode() {
        final String tel = etMobile.getText().toString().trim();
        if (!isMobile(tel)) {
            Toast("请输入正确的手机号");
            return;
        }
        // Disabled before the request so repeated taps don't send twice. A failure re-enables it;
        // after a success the countdown does.
        btnGetCode.setEnabled(false);
        showCommitLoading();
        // Bound to the lifecycle so a late reply does not touch the views of a destroyed activity.
        SettingService.verifyPhone(tel)
                .compose(this.bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<Object>(hud) {
                    @Override
                    public void onNext(Object o) {
                        String error = envelopeError(o);
                        if (error != null) {
                            Toast(error);
                            btnGetCode.setEnabled(true);
                            return;
                        }
                        Toast("验证码已发送");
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
        timer = startCodeCountDown(btnGetCode);
    }

    /**
     * 验证码已发出：按钮倒数 60 秒后恢复为"获取验证码"并可再点
     */
    static CountDownTimer startCodeCountDown(final Button btnGetCode) {
        // Runs 60 s in 1 s ticks. The shown count is truncated, e.g. 59400 ms left shows "59秒后重发".
        return new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnGetCode.setText(millisUntilFinished / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                btnGetCode.setText("获取验证码");
                btnGetCode.setEnabled(true);
            }
        }.start();
    }

    private void submit() {
        final String tel = etMobile.getText().toString().trim();
        final String code = etCode.getText().toString().trim();
        // Both inputs are checked before any request is sent.
        if (!isMobile(tel)) {
            Toast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            Toast("请输入验证码");
            return;
        }
        // The code is verified first; only then are the same tel and code sent to bind or change.
        HashMap<String, Object> map = new HashMap<>();
        map.put("tel", tel);
        map.put("code", code);
        // Stays disabled through both requests; each failure path re-enables it.
        btnSubmit.setEnabled(false);
        showCommitLoading();
        SettingService.verifyCode(map)
                .compose(this.bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<Object>(hud, true) {
                    @Override
                    public void onNext(Object o) {
                        String error = envelopeError(o);
                        if (error != null) {
                            hud.dismissWithError(error);
                            btnSubmit.setEnabled(true);
                            return;
                        }
                        change(tel, code);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        btnSubmit.setEnabled(true);
                    }
                });
    }

    private void change(final String tel, String code) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("tel", tel);
        map.put("code", code);
        // Both requests take the same body, but the replies differ. Bind returns a raw body read
        // by envelopeError. Change returns a BaseBean whose errcode and errmsg are read directly,
        // with the same "操作失败" fallback.
        if (bind) {
            SettingService.bindMobile(map)
                    .compose(this.bindToLifecycle())
                    .subscribe(new DefaultLoyoSubscriber<Object>(hud, true) {
                        @Override
                        public void onNext(Object o) {
                            done(tel, envelopeError(o));
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            btnSubmit.setEnabled(true);
                        }
                    });
        } else {
            SettingService.modifyMobile(map)
                    .compose(this.<BaseBean>bindToLifecycle())
                    .subscribe(new DefaultLoyoSubscriber<BaseBean>(hud, true) {
                        @Override
                        public void onNext(BaseBean result) {
                            done(tel, result.errcode == 0 ? null : (TextUtils.isEmpty(result.errmsg) ? "操作失败" : result.errmsg));
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            btnSubmit.setEnabled(true);
                        }
                    });
        }
    }

    private void done(String tel, String error) {
        // A non-null error is the message to show; the button comes back so the user can resubmit.
        if (error != null) {
            if (hud != null) hud.dismissWithError(error);
            btnSubmit.setEnabled(true);
            return;
        }
        // Updates the cached user so the new number shows elsewhere; with no cached user nothing
        // is stored.
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            user.mobile = tel;
            UserManager.getInstance().setUser(user);
        }
        if (hud != null) hud.dismissWithSuccess(bind ? "绑定成功" : "更换成功");
        finishWithDelay();
    }

    @Override
    protected void onDestroy() {
        // Cancelled first so onFinish cannot touch the button after the activity is gone.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }
}
