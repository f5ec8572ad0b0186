/*
 * Shows a screen-waking activity that chooses how to place an outgoing call to a customer or
 * contact, then starts that call. Callers fill a Builder. Its start method checks a permission and
 * fast repeat clicks, finishes any earlier instance held in the static mContext, and launches the
 * activity with the extras. onCreate and onNewIntent read those extras and stop on an empty number
 * or a phone already in a call. They then request runtime permissions. After that, the call type
 * or the stored call-way preference picks the route: direct dial, a first-time picker, a per-call
 * chooser, the smart-office or call-assistant flow that stores a call record and starts
 * CallService, or a server-backed return-call, SIP or business-number flow. All flows share one
 * alertDialog slot, one CountDownTimer and the callWay field, and nearly every path ends in
 * finishWithoutAnimate.
 */
package com.mirevik.oa.v2.businessphone;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirevik.library.util.AppUtil;
import com.mirevik.library.util.LogUtil;
import com.mirevik.library.util.PermissionDialogUtil;
import com.mirevik.library.util.ToastUtil;
import com.mirevik.oa.common.utils.LoyoUIThread;
import com.mirevik.oa.common.utils.MtaPoints;
import com.mirevik.oa.common.utils.MtaTool;
import com.mirevik.oa.dao.CallRecordModelDao;
import com.mirevik.oa.dao.DaoSession;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.callrecorder.model.CallRecordModel;
import com.mirevik.oa.v2.activityui.callrecorder.service.CallService;
import com.mirevik.oa.v2.activityui.callrecorder.util.CallRecordUtil;
import com.mirevik.oa.v2.activityui.followup.api.FollowUpService;
import com.mirevik.oa.v2.activityui.followup.model.BusinessTelX;
import com.mirevik.oa.v2.activityui.followup.model.CallAssistantAccount;
import com.mirevik.oa.v2.activityui.followup.model.UserJunyuCallline;
import com.mirevik.oa.v2.activityui.home.api.HomeService;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.businessphone.model.CheckPhoneModel;
import com.mirevik.oa.v2.common.UserManager;
import com.mirevik.oa.v2.customermanagement.api.CustomerService;
import com.mirevik.oa.v2.customview.SweetAlertDialogView;
import com.mirevik.oa.v2.message.common.MessageManager;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.network.LoyoErrorChecker;
import com.mirevik.oa.v2.network.model.LoyoError;
import com.mirevik.oa.v2.permission.PermissionManager;
import com.mirevik.oa.v2.tool.ClickUtil;
import com.mirevik.oa.v2.tool.SharedUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.belvavio.apps.api.ApiInterface;
import com.belvavio.apps.api.ApiUtil;
import com.belvavio.apps.data.http.response.BaseEntity;
import com.belvavio.apps.data.http.response.BaseObserver;
import com.belvavio.apps.entity.CallInfo;
import com.belvavio.apps.entity.PhoneSimInfo;
import com.belvavio.apps.entity.analysis.DialLimitConfig;
import com.belvavio.apps.utils.PhoneUtils;

import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.List;

/**
 * 商务电话选择
 */
public class BPCallDialogActivity extends BaseActivity {

    /**
     * Intent extra keys. Builder.getIntent writes them and getIntentParams reads them back, so
     * both sides must use these same constants.
     */
    public static final String EXTRA_CUSTOMER_NAME = "BPCallDialogActivity.customerName";
    public static final String EXTRA_CUSTOMER_ID = "BPCallDialogActivity.customerId";
    public static final String EXTRA_CONTACT_ID = "BPCallDialogActivity.contactId";
    public static final String EXTRA_SALE_ID = "BPCallDialogActivity.saleId";
    public static final String EXTRA_CONTACT_NAME = "BPCallDialogActivity.contactName";
    public static final String EXTRA_PHONE_NUM = "BPCallDialogActivity.phoneNum";
    public static final String EXTRA_MESSAGE_ID = "BPCallDialogActivity.id";
    public static final String EXTRA_CALL_TYPE = "BPCallDialogActivity.callType";

    /**
     * Carries one of the CALL_WAY_* ints. It is read with default 0, and init passes it to
     * goSmartCallOrCallAssistant only for the SmartCall and CallAssistant types.
     */
    public static final String EXTRA_CALL_WAY = "BPCallDialogActivity.callWay";

    /**
     * Request state copied from the intent by getIntentParams. onNewIntent overwrites all of it,
     * so a dialog still open from an earlier request would otherwise act on the new values.
     */
    private String customerId;
    private String customerName;
    private String contactId;
    private String saleId;
    private String contactName;
    private String phoneNum;
    private String messageId;
    /**
     * Never null after getIntentParams, because a missing extra becomes AskTwoWayCall.
     */
    private CallType callType;
    /**
     * Static reference to the most recently created instance. Builder.start casts it, finishes it
     * and clears it before launching a new one, so at most one chooser from this path stays alive.
     */
    private static Context mContext;
    /**
     * Single slot for whichever AlertDialog is showing: the first-time picker, the per-call
     * chooser, the progress dialog or the virtual-number dialog. Each flow overwrites it, and
     * onDestroy, showCallErrorAnimator and the delayed finish callbacks dismiss whatever it holds
     * at that moment.
     */
    private AlertDialog alertDialog;
    /**
     * Permission-denied dialog. go2settingPermission builds it at most once per instance and
     * reuses it afterwards.
     */
    private SweetAlertDialog dialog2;
    /**
     * Set in go2smartCall before the row is inserted. callAssistant reads dao later, so it depends
     * on go2smartCall having run first.
     */
    private DaoSession daoSession;
    private CallRecordModelDao dao;
    Disposable mCheckPhoneSubscription;
    private boolean init = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be assigned before any early return, so that Builder.start can still find and
        // finish this instance even if it closes itself right away.
        mContext = this;
        tintManager.setStatusBarTintEnabled(false);
        //显示时点亮屏幕
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // Runs before the intent is parsed, so the screen wakes and the keyguard is dismissed even
        // when the request is then rejected.
        wakeUpAndUnlock();
        getIntentParams(getIntent());
        // An empty number, including one reduced to nothing by Builder.setPhoneNum's digit filter,
        // shows a toast and closes the activity without asking for permissions.
        if (TextUtils.isEmpty(phoneNum)) {
            Toast("电话号码不合法");
            finishWithoutAnimate();
            return;
        }
        setSwipeBackEnable(false);
        // A call that is ringing or off-hook blocks a new one, so the activity closes silently
        // instead of starting a second call.
        if (phoneIsInUse()) {
            finishWithoutAnimate();
            return;
        }
        // Reached only with a non-empty number and an idle phone. From here the permission result
        // decides what happens next.
        init();
    }

    /**
     * Returns true while the device is ringing or in a call (CALL_STATE_RINGING or
     * CALL_STATE_OFFHOOK). It returns false only for CALL_STATE_IDLE.
     */
    public boolean phoneIsInUse() {
        //获取手机系统的电话管理器
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // getCallState is queried twice, once for each compared state.
        return TelephonyManager.CALL_STATE_OFFHOOK == tm
                .getCallState()
                || TelephonyManager.CALL_STATE_RINGING == tm
                .getCallState();
    }


    /**
     * Static, and uses the application context from MainApp instead of this activity, so it can be
     * called without an instance.
     */
    public static void wakeUpAndUnlock() {

        Context context = MainApp.getMainApp();
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A wake lock is needed only when the screen is off. ACQUIRE_CAUSES_WAKEUP makes acquiring
        // it turn the screen on, and the 10000 ms argument bounds how long it could be held.
        if (!pm.isScreenOn()) {
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright");
            wl.acquire(10000); // 点亮屏幕
            wl.release(); // 任务结束后释放
        }
        // 屏幕解锁
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // A fresh KeyguardLock is taken each time. Re-enabling it before disabling it makes the
        // disable call take effect even if an earlier lock with the same tag had already disabled
        // the keyguard.
        KeyguardManager.KeyguardLock kl = km.newKeyguardLock("unLock");
        kl.reenableKeyguard();
        kl.disableKeyguard(); // 解锁,需要权限android.permission.DISABLE_KEYGUARD

    }

    /**
     * Handles a new request delivered to the running instance. It repeats onCreate's checks, but
     * first tears down any dialog left from the previous request.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.i(TAG, "onNewIntent");
        // Overwrites every request field. Extras absent from the new intent become null, and
        // callWay becomes 0.
        getIntentParams(intent);
        if (TextUtils.isEmpty(phoneNum)) {
            Toast("电话号码不合法");
            finishWithoutAnimate();
            return;
        }
        // Both dialogs are dismissed and their references cleared before the new request runs, so
        // that old click handlers cannot fire against the new phone number.
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        if (sweetAlertDialogView != null && sweetAlertDialogView.sweetAlertDialog != null) {
            sweetAlertDialogView.sweetAlertDialog.dismiss();
            sweetAlertDialogView = null;
        }
        // The busy check is repeated here because a call may have started since the previous
        // request.
        if (phoneIsInUse()) {
            this.finishWithoutAnimate();
            return;
        }
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * These fields are bound by ButterKnife.bind in firstChooseCallMethod from the first-select
     * layout. They stay null until that first-time branch runs, so no other flow may touch them.
     */
    @BindView(R.id.ll_call_way_business_phone)
    LinearLayout llCallWayBusinessPhone;
    TextView mTvReturnCall2;
    LinearLayout mLlCallWayReturnCall2;
    CheckBox mCk7;
    @BindView(R.id.ck1)
    CheckBox ck1;
    @BindView(R.id.tv_business_phone)
    TextView tvBusinessPhone;
    @BindView(R.id.tv_smart_call)
    TextView mTvSmartCall;
    @BindView(R.id.ll_call_way_smart_office_phone)
    LinearLayout mLlCallWaySmartOfficePhone;
    @BindView(R.id.ck2)
    CheckBox mCk2;
    @BindView(R.id.tv_call_assistant)
    TextView tvCallAssistant;
    @BindView(R.id.ll_call_way_call_assistant)
    LinearLayout llCallWayCallAssistant;
    @BindView(R.id.ck8)
    CheckBox ck8;
    @BindView(R.id.tv_return_call)
    TextView mTvReturnCall;
    @BindView(R.id.ll_call_way_return_call)
    LinearLayout mLlCallWayReturnCall;
    @BindView(R.id.ck3)
    CheckBox mCk3;
    @BindView(R.id.tv_sip)
    TextView mTvSip;
    @BindView(R.id.ll_call_way_sip)
    LinearLayout mLlCallWaySip;
    @BindView(R.id.ck4)
    CheckBox mCk4;
    @BindView(R.id.tv_normal_call)
    TextView mTvNormalCall;
    @BindView(R.id.ll_call_way_normal)
    LinearLayout mLlCallWayNormal;
    @BindView(R.id.ck5)
    CheckBox mCk5;
    @BindView(R.id.ll_set_call_way_every_time)
    LinearLayout mLlSetCallWayEveryTime;
    @BindView(R.id.ck6)
    CheckBox mCk6;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_sure)
    TextView mTvSure;

    /**
     * Returns false only when no SIM is inserted. Every other state, including unknown, locked or
     * PIN-required, returns true. The text built in sb is used only for the log line.
     */
    public boolean readSIMCard() {

        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        StringBuffer sb = new StringBuffer();
        //getSimState()取得sim的状态 有下面6中状态
        switch (tm.getSimState()) {
            // SIM_STATE_ABSENT is the only case that returns early, so its text never reaches the
            // log.
            case TelephonyManager.SIM_STATE_ABSENT:
                sb.append("无卡");
                return false;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                sb.append("未知状态");
                break;
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                sb.append("需要NetworkPIN解锁");
                break;
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                sb.append("需要PIN解锁");
                break;
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                sb.append("需要PUK解锁");
                break;
            case TelephonyManager.SIM_STATE_READY:
                sb.append("良好");
                break;
        }
        // States outside the six handled cases leave sb empty, and the method still returns true.
        Log.i(TAG, "readSIMCard: " + sb.toString());
        return true;
    }


    /**
     * Asks for all phone, call-log, storage and audio permissions in one request, then routes by
     * callType. The routing order is: JustCall dials directly, SmartCall and CallAssistant go to
     * the recording flow with the callWay from the intent, BusinessCall goes to the
     * business-number flow, and AskTwoWayCall (the default) falls back to the stored preference.
     */
    private void init() {
        try {
            RxPermissions rxPermissions = new RxPermissions(this);
            // With RxPermissions, request emits a single boolean that is true only when every
            // listed permission is granted. One denial therefore sends the user to the settings
            // prompt instead of dialing.
            rxPermissions
                    .request(Manifest.permission.CALL_PHONE, Manifest.permission.PROCESS_OUTGOING_CALLS,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.RECORD_AUDIO)
                    .subscribe(granted -> {
                        // On denial the activity stays open behind the settings dialog. Both
                        // buttons of that dialog finish it.
                        if (!granted) {
                            go2settingPermission();
                        } else {
                            // callType is never null here because getIntentParams replaces null
                            // with AskTwoWayCall, so the final else handles that value.
                            if (callType == CallType.JustCall) {
                                justCall(phoneNum);
                            } else if (callType == CallType.SmartCall || callType == CallType.CallAssistant) {
                                goSmartCallOrCallAssistant(callWay);
                            } else if (callType == CallType.BusinessCall) {
                                sipOrReturnOrBusinessCall(CALL_WAY_BUSINESS_PHONE);
                            } else {
                                firstChooseCallMethod();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Explains that permissions were refused and offers app settings. Either button closes the
     * activity, and the confirm button first opens this app's detail settings page.
     */
    @Override
    public void go2settingPermission() {
        // Built lazily and cached. A second denial within the same instance reuses the same dialog
        // and listeners.
        if (dialog2 == null) {
            dialog2 = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                    .setTitleText("权限提示")
                    .setContentText("我们需要的一些权限被您拒绝或者系统错误导致授权失败，请到设置页面中进行手动授权，否则功能无法使用！")
                    .setCancelText("取消")
                    .setConfirmText("去设置")
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            finishWithoutAnimate();
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            PermissionDialogUtil.toAppDetailSetting(BPCallDialogActivity.this);
                            finishWithoutAnimate();
                        }
                    });
        }
        // Non-cancelable, so the back key cannot leave the activity open without a dialog. The
        // isFinishing guard avoids showing a window for an activity that is already closing.
        dialog2.setCancelable(false);
        if (!isFinishing())
            dialog2.show();
    }


    /**
     * Copies every extra into the request fields. A null intent leaves the previous values
     * untouched.
     */
    private void getIntentParams(Intent intent) {
        if (intent != null) {
            customerId = intent.getStringExtra(BPCallDialogActivity.EXTRA_CUSTOMER_ID);
            customerName = intent.getStringExtra(BPCallDialogActivity.EXTRA_CUSTOMER_NAME);
            contactId = intent.getStringExtra(BPCallDialogActivity.EXTRA_CONTACT_ID);
            saleId = intent.getStringExtra(BPCallDialogActivity.EXTRA_SALE_ID);
            contactName = intent.getStringExtra(BPCallDialogActivity.EXTRA_CONTACT_NAME);
            phoneNum = intent.getStringExtra(BPCallDialogActivity.EXTRA_PHONE_NUM);
            messageId = intent.getStringExtra(BPCallDialogActivity.EXTRA_MESSAGE_ID);
            // The call type arrives as a Serializable enum. A missing extra gives null, which is
            // replaced just below.
            callType = (CallType) intent.getSerializableExtra(BPCallDialogActivity.EXTRA_CALL_TYPE);
            // 0 is the default when no call way was sent, and it matches none of the CALL_WAY_*
            // constants.
            callWay = intent.getIntExtra(EXTRA_CALL_WAY, 0);
            // Callers that set no type fall back to asking the stored preference, through
            // firstChooseCallMethod in init.
            if (callType == null) {
                callType = CallType.AskTwoWayCall;
            }
        }
    }

    /**
     * Marks the linked system message read on the server, then locally decrements the unread
     * business-call message count and resyncs. It does nothing when no message id came with the
     * request.
     */
    private void markRead() {
        if (TextUtils.isEmpty(messageId)) return;
        // The local counter changes only in onNext, so a failed request leaves the unread count as
        // it was.
        HomeService.refreshSystemMessageRed(messageId).subscribe(new DefaultLoyoSubscriber<Object>() {
            @Override
            public void onNext(Object o) {
                MessageManager.getInstance().decreaseUnreadBPCallMessageCount();
                MessageManager.getInstance().syncData();
            }
        });
    }

    /**
     * SharedUtil key under which the chosen call way is stored as an int. 0 means no choice has
     * been made yet.
     */
    public final static String CALL_WAY = "call_way";
    /**
     * Call-way codes shared by the intent extra, the stored preference and every dispatch in this
     * class. CALL_WAY_NO means "ask every time", so chooseCallMethod is shown on each call.
     */
    public final static int CALL_WAY_SMART_OFFICE_PHONE = 1;
    public final static int CALL_WAY_BUSINESS_PHONE = 2;
    public final static int CALL_WAY_NORMAL = 3;
    public final static int CALL_WAY_NO = 4;
    public final static int CALL_WAY_RETURN_CALL = 5;
    public final static int CALL_WAY_SIP = 6;
    public final static int CALL_WAY_RETURN_CALL2 = 7;
    public final static int CALL_WAY_CALL_ASSISTANT = 8;
    /**
     * Current call way. getIntentParams sets it from the intent, firstChooseCallMethod overwrites
     * it with the stored preference, and the first-time picker's rows change it as the user taps.
     */
    private int callWay = 0;

    /**
     * On the first run, shows a picker whose confirm button saves the choice. On later runs, it
     * dispatches straight to the saved way. For example, a stored 6 goes to the SIP flow without
     * any dialog, and a stored 4 opens the per-call chooser.
     */
    private void firstChooseCallMethod() {
        // A stored -1 is treated the same as 0, so either value triggers the first-time picker.
        callWay = SharedUtil.getInt(this, CALL_WAY, 0);
        if (callWay == -1) {
            callWay = 0;
        }
        // Pre-selects the smart-office way, so pressing confirm without tapping any row saves 1.
        if (callWay == 0) {
            callWay = CALL_WAY_SMART_OFFICE_PHONE;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_first_select_call_way, null);
            mTvReturnCall2 = (TextView) view.findViewById(R.id.tv_return_call2);
            mLlCallWayReturnCall2 = (LinearLayout) view.findViewById(R.id.ll_call_way_return_call2);
            mCk7 = (CheckBox) view.findViewById(R.id.ck7);
            // Must run after inflation and before the setText and listener calls below, because
            // those use the @BindView fields, which are null until this line binds them to the
            // dialog view.
            ButterKnife.bind(this, view);

            builder.setView(view);
            builder.setCancelable(false);
            alertDialog = builder.create();
            // Animations are removed and the background made transparent, so only the layout's own
            // drawable shows, centered.
            Window window = alertDialog.getWindow();
            window.setWindowAnimations(0);
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(new ColorDrawable(0));

            SpannableString callAssistantSpan = new SpannableString(getString(R.string.call_way_call_assistant));
            // Greys the characters at offsets 7 to 11 (the end index 12 is exclusive). The string
            // resource must be at least 12 characters long, or setSpan throws. The spans below
            // follow the same rule with their own ranges, for example 6 to 18 for the SIP text.
            callAssistantSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text99)), 7, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvCallAssistant.setText(callAssistantSpan);

            SpannableString businessPhoneSpan = new SpannableString(getString(R.string.call_way_business_phone));
            businessPhoneSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text99)), 5, 10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvBusinessPhone.setText(businessPhoneSpan);

            SpannableString richParticipants3 = new SpannableString(getString(R.string.call_way_smart_office_phone));
            richParticipants3.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text99)), 7, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvSmartCall.setText(richParticipants3);

            SpannableString richParticipants2 = new SpannableString(getString(R.string.call_way_return_call));
            richParticipants2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text99)), 5, 10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvReturnCall.setText(richParticipants2);

            SpannableString richParticipants5 = new SpannableString(getString(R.string.call_way_return_call2));
            richParticipants5.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text99)), 6, 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvReturnCall2.setText(richParticipants5);

            SpannableString richParticipants4 = new SpannableString(getString(R.string.call_way_sip));
            richParticipants4.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text99)), 6, 19, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvSip.setText(richParticipants4);

            SpannableString richParticipants = new SpannableString(getString(R.string.call_way_normal));
            richParticipants.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text99)), 5, 10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvNormalCall.setText(richParticipants);
            // Back-key cancellation is disabled by setCancelable(false), so this listener fires
            // only if the dialog is cancelled programmatically.
            alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finishWithoutAnimate();
                }
            });
            // Each row sets callWay to its own code and makes its check box the only one of the
            // eight that is checked, so the boxes act like a radio group. Tapping a row saves
            // nothing; only the confirm button stores the choice.
            llCallWayCallAssistant.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callWay = CALL_WAY_CALL_ASSISTANT;
                    ck8.setChecked(true);
                    ck1.setChecked(false);
                    mCk2.setChecked(false);
                    mCk3.setChecked(false);
                    mCk4.setChecked(false);
                    mCk5.setChecked(false);
                    mCk6.setChecked(false);
                    mCk7.setChecked(false);
                }
            });

            llCallWayBusinessPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callWay = CALL_WAY_BUSINESS_PHONE;
                    ck1.setChecked(true);
                    mCk2.setChecked(false);
                    mCk3.setChecked(false);
                    mCk4.setChecked(false);
                    mCk5.setChecked(false);
                    mCk6.setChecked(false);
                    mCk7.setChecked(false);
                    ck8.setChecked(false);
                }
            });

            mLlCallWaySmartOfficePhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MtaTool.trackCustomKVEvent(MtaPoints.In_the_configuration_the_default_number_of_calls_is_the_number_of_smart_office_phones_IOS_is_not_involved);
                    callWay = CALL_WAY_SMART_OFFICE_PHONE;
                    ck1.setChecked(false);
                    mCk2.setChecked(true);
                    mCk3.setChecked(false);
                    mCk4.setChecked(false);
                    mCk5.setChecked(false);
                    mCk6.setChecked(false);
                    mCk7.setChecked(false);
                    ck8.setChecked(false);
                }
            });
            mLlCallWayReturnCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callWay = CALL_WAY_RETURN_CALL;
                    ck1.setChecked(false);
                    mCk2.setChecked(false);
                    mCk3.setChecked(true);
                    mCk4.setChecked(false);
                    mCk5.setChecked(false);
                    mCk6.setChecked(false);
                    mCk7.setChecked(false);
                    ck8.setChecked(false);
                }
            });
            mLlCallWaySip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callWay = CALL_WAY_SIP;
                    ck1.setChecked(false);
                    mCk2.setChecked(false);
                    mCk3.setChecked(false);
                    mCk4.setChecked(true);
                    mCk5.setChecked(false);
                    mCk6.setChecked(false);
                    mCk7.setChecked(false);
                    ck8.setChecked(false);
                }
            });
            mLlCallWayNormal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MtaTool.trackCustomKVEvent(MtaPoints.In_the_configuration_the_default_dialing_method_is_the_number_of_normal_calls);
                    callWay = CALL_WAY_NORMAL;
                    ck1.setChecked(false);
                    mCk2.setChecked(false);
                    mCk3.setChecked(false);
                    mCk4.setChecked(false);
                    mCk5.setChecked(true);
                    mCk6.setChecked(false);
                    mCk7.setChecked(false);
                    ck8.setChecked(false);
                }
            });
            mLlSetCallWayEveryTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callWay = CALL_WAY_NO;
                    MtaTool.trackCustomKVEvent(MtaPoints.In_the_configuration_the_default_method_is_to_ask_my_number_every_time);
                    ck1.setChecked(false);
                    mCk2.setChecked(false);
                    mCk3.setChecked(false);
                    mCk4.setChecked(false);
                    mCk5.setChecked(false);
                    mCk6.setChecked(true);
                    mCk7.setChecked(false);
                    ck8.setChecked(false);
                }
            });
            mLlCallWayReturnCall2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callWay = CALL_WAY_RETURN_CALL2;
                    ck1.setChecked(false);
                    mCk2.setChecked(false);
                    mCk3.setChecked(false);
                    mCk4.setChecked(false);
                    mCk5.setChecked(false);
                    mCk6.setChecked(false);
                    mCk7.setChecked(true);
                    ck8.setChecked(false);
                }
            });
            // Cancel closes the activity without saving, so the picker appears again on the next
            // call.
            mTvCancel.setOnClickListener(v -> {
                alertDialog.dismiss();
                finishWithoutAnimate();
            });
            // Saves the selected way before showing the success dialog. That dialog's button then
            // dispatches on the same callWay, so this first call already uses the new setting.
            mTvSure.setOnClickListener(v -> {
                alertDialog.dismiss();
                SharedUtil.putInt(this, CALL_WAY, callWay);
                showSelectCallWaySuccess();
            });
            if (!isFinishing())
                alertDialog.show();
        } else {
            // Dispatch for an existing preference. CALL_WAY_NORMAL dials the number directly, with
            // no record row and no server request.
            if (callWay == CALL_WAY_NO) {
                chooseCallMethod();
            } else if (callWay == CALL_WAY_BUSINESS_PHONE) {
                sipOrReturnOrBusinessCall(CALL_WAY_BUSINESS_PHONE);
            } else if (callWay == CALL_WAY_SMART_OFFICE_PHONE) {
                goSmartCallOrCallAssistant(CALL_WAY_SMART_OFFICE_PHONE);
            } else if (callWay == CALL_WAY_CALL_ASSISTANT) {
                goSmartCallOrCallAssistant(CALL_WAY_CALL_ASSISTANT);
            } else if (callWay == CALL_WAY_RETURN_CALL) {
                sipOrReturnOrBusinessCall(CALL_WAY_RETURN_CALL);
            } else if (callWay == CALL_WAY_RETURN_CALL2) {
                sipOrReturnOrBusinessCall(CALL_WAY_RETURN_CALL2);
            } else if (callWay == CALL_WAY_SIP) {
                sipOrReturnOrBusinessCall(CALL_WAY_SIP);
            } else if (callWay == CALL_WAY_NORMAL) {
                justCall(phoneNum);
            }
        }
    }

    /**
     * Per-call chooser for the "ask every time" setting. Each option dismisses the dialog and runs
     * the same flow the saved preference would, but the choice is not stored.
     */
    private void chooseCallMethod() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_choose_call_way, null);
        builder.setView(view);
        builder.setCancelable(false);
        alertDialog = builder.create();
        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(0));
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                Log.i(TAG, "onCancel: ");
                finishWithoutAnimate();
            }
        });
        // The dialog is shown before its views are configured. This is allowed because the view
        // was inflated above and setView already holds it.
        if (!isFinishing())
            alertDialog.show();
        // The heading appears only when a contact name is known; otherwise it is removed from the
        // layout.
        TextView tvPersonName = (TextView) view.findViewById(R.id.tv_person_name);

        if (!TextUtils.isEmpty(contactName)) {
            tvPersonName.setText("拨打给" + contactName + "(" + phoneNum + ")");
        } else {
            tvPersonName.setVisibility(View.GONE);
        }


        // Each option dismisses the chooser before starting its flow, because that flow replaces
        // alertDialog with its own dialog.
        view.findViewById(R.id.tv_call_way_call_assistant).setOnClickListener(view12 -> {
            alertDialog.dismiss();
            goSmartCallOrCallAssistant(CALL_WAY_CALL_ASSISTANT);
        });
        view.findViewById(R.id.tv_call_way_return_call).setOnClickListener(view1 -> {
            alertDialog.dismiss();
            sipOrReturnOrBusinessCall(CALL_WAY_RETURN_CALL);
        });
        view.findViewById(R.id.tv_call_way_return_call2).setOnClickListener(view13 -> {
            alertDialog.dismiss();
            sipOrReturnOrBusinessCall(CALL_WAY_RETURN_CALL2);
        });

        view.findViewById(R.id.tv_call_way_sip).setOnClickListener(view14 -> {
            alertDialog.dismiss();
            sipOrReturnOrBusinessCall(CALL_WAY_SIP);
        });
        view.findViewById(R.id.tv_call_way_normal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                justCall(phoneNum);
            }
        });
        view.findViewById(R.id.tv_call_way_smart_office_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                goSmartCallOrCallAssistant(CALL_WAY_SMART_OFFICE_PHONE);
            }
        });
        view.findViewById(R.id.tv_call_way_business_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                sipOrReturnOrBusinessCall(CALL_WAY_BUSINESS_PHONE);
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                finishWithoutAnimate();
            }
        });

    }

    /**
     * Shows a one-time prompt about call recording before the smart-office or call-assistant flow.
     * The parameter shadows the callWay field, so the prompt and the call use the value passed in,
     * not the field.
     */
    private void goSmartCallOrCallAssistant(int callWay) {
        // The first-use flag is cleared before the prompt is shown, so the prompt appears at most
        // once even if the user leaves the dialog without choosing.
        if (SharedUtil.isFirstUserSmartCall()) {
            SharedUtil.saveFirstUserSmartCall(false);
            // The prompt names the feature matching the requested way. Any way other than
            // CALL_WAY_CALL_ASSISTANT gets the smart-office wording.
            String name = (callWay == CALL_WAY_CALL_ASSISTANT ? "快启通讯助手" : "智能办公电话");
            String content = "在使用“" + name + "”时，我们会自动记录并上传通话录音。" +
                    "并且为了保护您的隐私，我们不会上传任何其他方式拨打的电话内容，请放心使用。";
            // Cancel continues with the call. Confirm opens the system dialer with an empty tel:
            // URI and closes this activity without calling, so the user can enable recording
            // first.
            SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                    .setTitleText("建议您开启通话录音")
                    .setContentText(content)
                    .setCancelText("取消")
                    .setConfirmText("去开启")
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            go2smartCall(callWay);
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finishWithoutAnimate();
                        }
                    });
            dialog.setCancelable(false);
            if (!isFinishing()) {
                dialog.show();
            }
        } else {
            go2smartCall(callWay);
        }
    }


    /**
     * 登录快启通讯助手
     */
    private void loginCallAssistant(View view, ImageView mIvAlert, TextView mTvAlertMessage, LinearLayout mLlBottom, long rowId) {
        // Fetches the call-assistant account from the server, logs in with it through ApiUtil and,
        // on success, places the call. Every failure shows the error in the progress dialog. rowId
        // is the call-record row created in go2smartCall, and it is passed through to
        // callAssistant.
        FollowUpService.getCallAssistantAccount().compose(bindToLifecycle()).subscribe(new DefaultLoyoSubscriber<CallAssistantAccount>(1) {
            @Override
            public void onNext(CallAssistantAccount callAssistantAccount) {
                // The login result comes back through a separate observer, so the outer
                // subscriber's onComplete can stop the timer before this login finishes.
                ApiUtil.Companion.getInstance().login(callAssistantAccount.getNumber(), callAssistantAccount.getPassword(), 1, new BaseObserver<DialLimitConfig>() {
                    @Override
                    public void onHandleSuccess(@NotNull BaseEntity<DialLimitConfig> baseEntity) {
                        if (baseEntity.isSuccess()) {
                            // The stored flag lets go2smartCall skip login next time. It is never
                            // set back to false here; callAssistant instead logs in again when it
                            // gets error 20004.
                            SharedUtil.putBoolean(BPCallDialogActivity.this, "IsLoginCallAssistant", true);
                            LogUtil.i("快启通讯助手登录成功");
                            callAssistant(view, mIvAlert, mTvAlertMessage, mLlBottom, rowId);
                            FollowUpService.callBackCallAssistantLoginMessage("成功").subscribe(new DefaultLoyoSubscriber() {
                                @Override
                                public void onNext(Object o) {

                                }
                            });
                        } else {
                            // A failed login with a message shows it as a toast, and the activity
                            // closes in both cases.
                            if (baseEntity.getMsg() != null && !TextUtils.isEmpty(baseEntity.getMsg())) {
                                LogUtil.i(baseEntity.getCode() + baseEntity.getMsg());
                                com.mirevik.library.util.ToastUtil.toast(baseEntity.getMsg());
                            }
                            finishWithoutAnimate();
                        }
                    }

                    @Override
                    public void onHandleError(int code, @NotNull String msg) {
                        int icon;
                        // Login error 20004 replaces the message with fixed account-error text and
                        // uses the warning icon. Every other code keeps the server message with
                        // the failure icon.
                        if (code == 20004) {
                            msg = "通讯助手的账号或者密码错误，请联系快启运营人员";
                            icon = R.drawable.toast_icon_warning;
                        } else {
                            icon = R.drawable.toast_icon_fail;
                        }
                        // A non-null message is shown in the progress dialog and also reported
                        // back to the server. Without a message the activity just closes.
                        if (msg != null) {
                            LogUtil.i("快启通讯助手登录失败：" + msg);
                            showCallErrorAnimator(view, mIvAlert, mTvAlertMessage, msg, icon, mLlBottom);
                            FollowUpService.callBackCallAssistantLoginMessage(msg).subscribe(new DefaultLoyoSubscriber() {
                                @Override
                                public void onNext(Object o) {

                                }
                            });
                        } else {
                            finishWithoutAnimate();
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                int icon;
                // The error from the account request is mapped to a message. One specific server
                // text is reworded and gets the warning icon.
                LoyoError loyoError = LoyoErrorChecker.checkLoyoError(e, 1);
                String message = loyoError.message;
                // Compared with TextUtils.equals, so a null message simply falls through to the
                // failure icon.
                if (TextUtils.equals("该快启账号没有关联通讯助手!", message)) {
                    message = "您还未开通通讯助手服务，请联系快启运营人员";
                    icon = R.drawable.toast_icon_warning;
                } else {
                    icon = R.drawable.toast_icon_fail;
                }
                showCallErrorAnimator(view, mIvAlert, mTvAlertMessage, message, icon, mLlBottom);

            }

            @Override
            public void onComplete() {
                // Stops the loading dots once the account request completes, so the timer no
                // longer overwrites the message text.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
            }
        });
    }

    /**
     * Loading-dots timer shared by the call-assistant and server-call flows. Each flow replaces
     * it; it is cancelled in their completion callbacks and in onDestroy.
     */
    CountDownTimer timer;


    /**
     * Creates a call-record row for the smart-office or call-assistant way, then either hands the
     * row to CallService and dials, or runs the call-assistant login-and-call sequence. The
     * parameter shadows the callWay field.
     */
    private void go2smartCall(int callWay) {
        final CallRecordModel model = new CallRecordModel();
        // bizType is 1 when a customer id is present and 2 otherwise. This differs from the server
        // request map in sipOrReturnOrBusinessCall, which also checks saleId and uses 99.
        model.setBizType(!TextUtils.isEmpty(customerId) ? 1 : 2);
        model.setMessageId(messageId);
        model.setContactId(contactId);
        model.setContactName(contactName);
        model.setPhoneNum(phoneNum);
        model.setCustomerId(customerId);
        model.setHasRecord(false);
        model.setSaleId(saleId);
        // visitType distinguishes the two ways in the stored record: 13 for the call assistant and
        // 5 for the smart-office phone.
        if (callWay == CALL_WAY_CALL_ASSISTANT) {
            model.setVisitType(13);
        } else {
            model.setVisitType(5);
        }
        // Stored in seconds. For example, 1700000000123 ms becomes 1700000000.
        model.setFollowCreateDate(System.currentTimeMillis() / 1000);
        daoSession = MainApp.getMainApp().getDaoSession();
        dao = daoSession.getCallRecordModelDao();

        // A quick check before taking the lock: if CallService does not report the phone as idle,
        // no row is inserted and the activity closes.
        if (CallService.lastCallState != TelephonyManager.CALL_STATE_IDLE) {
            finishWithoutAnimate();
            return;
        }
        // The check is repeated under a class-wide lock, so two instances cannot both pass it and
        // insert duplicate rows.
        synchronized (BPCallDialogActivity.class) {
            if (CallService.lastCallState != TelephonyManager.CALL_STATE_IDLE) {
                finishWithoutAnimate();
                return;
            }
            // insert returns the row id. That id is how CallService and callAssistant load the
            // same record later.
            long insert = dao.insert(model);
            // Below Android M the call log is read here, while permissions were already granted at
            // install time.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                CallRecordUtil.readCallLog(this);
            }
            // The call-assistant branch shows a progress dialog with animated dots, then either
            // calls directly if an earlier login succeeded or logs in first.
            if (callWay == CALL_WAY_CALL_ASSISTANT) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_business_call_alert, null);
                builder.setView(view);
                builder.setCancelable(false);
                alertDialog = builder.create();
                Window window = alertDialog.getWindow();
                window.setGravity(Gravity.CENTER);
                window.setBackgroundDrawable(new ColorDrawable(0));
                TextView mTvAlertMessage = (TextView) view.findViewById(R.id.tv_alert_message);
                ImageView mIvAlert = (ImageView) view.findViewById(R.id.iv_alert);
                LinearLayout mLlBottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
                TextView mTvCancel = (TextView) view.findViewById(R.id.tv_cancel);
                mTvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        finishWithoutAnimate();
                    }
                });
                alertDialog.setCanceledOnTouchOutside(false);
                if (!isFinishing())
                    alertDialog.show();
                // Ticks about every 300 ms for 2000 ms. onFinish is empty, so the last dots stay
                // visible until a callback replaces the text.
                timer =
                        new CountDownTimer(2000, 300) {
                            @Override
                            public void onTick(long l) {
                                // Cycles the dots from the remaining time. For example, 1999 ms
                                // gives 6 % 3 = 0 ("..."), 1699 gives 5 % 3 = 2 (".  "), and 1399
                                // gives 4 % 3 = 1 (".. ").
                                int i = (int) ((l / 300) % 3);
                                LogUtil.i(TAG, "l: " + i);
                                switch (i) {
                                    case 2:
                                        loadingDots = ".  ";
                                        break;
                                    case 1:
                                        loadingDots = ".. ";
                                        break;
                                    default:
                                        loadingDots = "...";
                                }
                                mTvAlertMessage.setText("正在处理" + loadingDots);
                            }

                            @Override
                            public void onFinish() {

                            }
                        }.start();
                // A false or missing flag means login runs first; login then calls callAssistant
                // itself on success.
                boolean isLoginCallAssistant = SharedUtil.getBoolean(this, "IsLoginCallAssistant");
                if (isLoginCallAssistant) {
                    callAssistant(view, mIvAlert, mTvAlertMessage, mLlBottom, insert);
                } else {
                    //登录
                    loginCallAssistant(view, mIvAlert, mTvAlertMessage, mLlBottom, insert);
                }
            } else {
                // The smart-office way starts CallService with the newly stored record, then dials
                // the number directly. justCall already finishes the activity, so the following
                // finish call repeats it.
                CallService.start(this, dao.loadByRowId(insert));
                justCall(phoneNum);
                finishWithoutAnimate();
            }
            // Leaves from inside the synchronized block. Every path through the block ends here or
            // at one of the busy-state returns.
            return;
        }
    }

    /**
     * Dots suffix written by the timers' onTick and appended to the progress text.
     */
    String loadingDots = null;

    /**
     * Asks ApiUtil to place the call 200 ms after being invoked. On success it starts CallService
     * with the stored row and dials the number returned in CallInfo. Error 20005 sends it back to
     * loginCallAssistant; other errors appear in the progress dialog.
     */
    private void callAssistant(View view, ImageView mIvAlert, TextView mTvAlertMessage, LinearLayout mLlBottom, long rowId) {
        // dao must already be set, because the success path loads the row by rowId.
        LoyoUIThread.runAfterDelay(new Runnable() {
            @Override
            public void run() {
                // On success, nothing happens if the activity is already finishing, for example
                // after the user pressed cancel on the progress dialog.
                ApiUtil.Companion.getInstance().callPhone("", phoneNum, "", 9, 0, "", "", new ApiInterface.CallBack() {
                    @Override
                    public void onSuccess(@NotNull CallInfo callInfo) {
                        if (!BPCallDialogActivity.this.isFinishing()) {
                            CallService.start(BPCallDialogActivity.this, dao.loadByRowId(rowId));
                            LogUtil.i("快启通讯助手拨打成功");
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.CALL");
                            intent.setData(Uri.parse("tel:" + Uri.encode(callInfo.getPhoneNum())));
                            // A SIM index of 0 or 1 picks the matching phone account, so the call
                            // goes out on that SIM. Any other index, or a null list, leaves the
                            // choice to the system. Index 1 needs at least two entries in the
                            // list.
                            List<PhoneSimInfo> phoneAccountHandle = PhoneUtils.INSTANCE.getPhoneAccountHandle();
                            // The phone-account extra is added only on Android M and later.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && phoneAccountHandle != null) {
                                if (callInfo.getSimIndex() == 0) {
                                    intent.putExtra("android.telecom.extra.PHONE_ACCOUNT_HANDLE", phoneAccountHandle.get(0).getPhoneAccountHandle());
                                } else if (callInfo.getSimIndex() == 1) {
                                    intent.putExtra("android.telecom.extra.PHONE_ACCOUNT_HANDLE", phoneAccountHandle.get(1).getPhoneAccountHandle());
                                }
                            }
                            BPCallDialogActivity.this.startActivity(intent);
                            finishWithoutAnimate();
                        }
                    }

                    @Override
                    public void onError(@NotNull CallInfo callInfo, int i, @NotNull String s) {
                        // Error 20005 triggers a fresh login, which calls this method again if it
                        // succeeds.
                        if (i == 20005) {
                            loginCallAssistant(view, mIvAlert, mTvAlertMessage, mLlBottom, rowId);
                        } else {
                            if (s != null) {
                                LogUtil.i("快启通讯助手拨打失败：" + i + s);
                                showCallErrorAnimator(view, mIvAlert, mTvAlertMessage, s, R.drawable.toast_icon_fail, mLlBottom);
                            } else {
                                finishWithoutAnimate();
                            }
                        }
                    }
                });
            }
        }, 200);

    }

    /**
     * Confirmation dialog naming the customer and contact. Cancel closes the activity; confirm
     * continues with the stored call-way logic. Both buttons mark the linked message read.
     */
    private void showMakeSureGetVirtual() {
        sweetAlertDialogView = new SweetAlertDialogView(this);
        // The first listener handles cancel and the second handles confirm. markRead runs after
        // finishWithoutAnimate because its server request goes on even after the activity closes.
        sweetAlertDialogView.alertHandle(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                finishWithoutAnimate();
                markRead();
            }
        }, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                firstChooseCallMethod();
                markRead();
            }
        }, "拨打电话", String.format("是否拨打电话给【%s】，\n联系人【%s】", customerName, contactName), "取消", "拨打");
        sweetAlertDialogView.sweetAlertDialog.setCancelable(false);
        sweetAlertDialogView.sweetAlertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Confirms that the picker's choice was saved, then starts the call with that same choice when
     * its button is pressed.
     */
    private void showSelectCallWaySuccess() {
        sweetAlertDialogView = new SweetAlertDialogView(this);
        sweetAlertDialogView.alertMessageClick(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                // Same dispatch as the stored-preference branch of firstChooseCallMethod, reading
                // the callWay the picker just saved.
                if (callWay == CALL_WAY_NO) {
                    chooseCallMethod();
                } else if (callWay == CALL_WAY_CALL_ASSISTANT) {
                    goSmartCallOrCallAssistant(CALL_WAY_CALL_ASSISTANT);
                } else if (callWay == CALL_WAY_SMART_OFFICE_PHONE) {
                    goSmartCallOrCallAssistant(CALL_WAY_SMART_OFFICE_PHONE);
                } else if (callWay == CALL_WAY_RETURN_CALL) {
                    sipOrReturnOrBusinessCall(CALL_WAY_RETURN_CALL);
                } else if (callWay == CALL_WAY_RETURN_CALL2) {
                    sipOrReturnOrBusinessCall(CALL_WAY_RETURN_CALL2);
                } else if (callWay == CALL_WAY_SIP) {
                    sipOrReturnOrBusinessCall(CALL_WAY_SIP);
                } else if (callWay == CALL_WAY_BUSINESS_PHONE) {
                    sipOrReturnOrBusinessCall(CALL_WAY_BUSINESS_PHONE);
                } else if (callWay == CALL_WAY_NORMAL) {
                    justCall(phoneNum);
                }
            }

        }, "设置成功！", getString(R.string.remain_setting_position), "知道了", false);
    }

    /**
     * Runs the return-call, second return-call, SIP and business-number ways. It checks the
     * company feature flag, shows a progress dialog with animated dots, sends the number and
     * business ids to the server, and closes two seconds after the request completes or shows the
     * server's error.
     */
    private void sipOrReturnOrBusinessCall(int callWay) {
        if (callWay == CALL_WAY_BUSINESS_PHONE) {
            // The business-number way is gated by the company's businessVoice flag. When the flag
            // is 0, the user can apply for the service instead of calling.
            if (UserManager.getInstance().getUser().company.businessVoice == 0) {

                new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText("提示")
                        .setContentText("企业尚未开通商务电话服务")
                        .setCancelText("取消")
                        .setConfirmText("申请开通")
                        .showCancelButton(true)
                        .setCancelClickListener(sweetAlertDialog -> {
                            sweetAlertDialog.dismissWithAnimation();
                            finishWithoutAnimate();
                        })
                        .setConfirmClickListener(sweetAlertDialog -> {
                            // The apply request is only started here. The dialog closes and the
                            // activity finishes right after, so its result is shown as a toast
                            // after this screen is gone.
                            CustomerService.approve(2).subscribe(new DefaultLoyoSubscriber<Object>() {
                                @Override
                                public void onNext(Object o) {
                                    com.mirevik.library.util.ToastUtil.getInstance().showToastLong("申请成功，服务人员会尽快与您联系");
                                }

                                @Override
                                public void onError(Throwable e) {
                                    LoyoError loyoError = LoyoErrorChecker.checkLoyoError(e, 1);
                                    if (loyoError.message.contains("已经申请,无法添加")) {
                                        com.mirevik.library.util.ToastUtil.getInstance().showToastLong("请等待当前工单处理完成");
                                    }
                                }
                            });
                            // Runs without waiting for the apply request, so either button ends
                            // the activity.
                            sweetAlertDialog.dismissWithAnimation();
                            finishWithoutAnimate();
                        })
                        .show();

                return;
            }
        } else {
            // The other three ways are gated by the company's callDial flag; when it is 0, a toast
            // appears and the activity closes.
            if (UserManager.getInstance().getUser().company.callDial == 0) {
                ToastUtil.toast("企业尚未开通外呼服务，请联系快启服务人员");
                finishWithoutAnimate();
                return;
            }
        }
        //sip or 回拨电话或者商务电话
        AlertDialog.Builder builder = new AlertDialog.Builder(BPCallDialogActivity.this);
        // Same progress layout as the call-assistant branch in go2smartCall. The error views found
        // below are passed to showCallErrorAnimator.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_business_call_alert, null);
        builder.setView(view);
        builder.setCancelable(false);
        alertDialog = builder.create();
        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(0));

        // setCancelable(false) blocks the back key, so this listener is reached only by a
        // programmatic cancel.
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finishWithoutAnimate();
            }
        });

        TextView mTvAlertMessage = (TextView) view.findViewById(R.id.tv_alert_message);
        ImageView mIvAlert = (ImageView) view.findViewById(R.id.iv_alert);
        LinearLayout mLlBottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
        TextView mTvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                finishWithoutAnimate();
            }
        });
        // The dialog must be showing before the timer starts, because onTick writes into its
        // message view.
        alertDialog.setCanceledOnTouchOutside(false);
        if (!isFinishing())
            alertDialog.show();

        // Same 2000 ms / 300 ms dots cycle as in go2smartCall, with a status text that depends on
        // which way was chosen.
        timer = new CountDownTimer(2000, 300) {
            @Override
            public void onTick(long l) {
                // For example, 1999 ms remaining gives 6 % 3 = 0 and "...". The BUSINESS_PHONE
                // branch below shows the number-allocation text.
                int i = (int) ((l / 300) % 3);
                LogUtil.i(TAG, "l: " + i);
                switch (i) {
                    case 2:
                        loadingDots = ".  ";
                        break;
                    case 1:
                        loadingDots = ".. ";
                        break;
                    default:
                        loadingDots = "...";
                }
                // Both return-call ways share one status text.
                if (callWay == CALL_WAY_RETURN_CALL || callWay == CALL_WAY_RETURN_CALL2) {
                    mTvAlertMessage.setText("正在呼叫主被叫双方" + loadingDots);
                } else if (callWay == CALL_WAY_SIP) {
                    mTvAlertMessage.setText("正在呼叫被叫方" + loadingDots);
                } else if (callWay == CALL_WAY_BUSINESS_PHONE) {
                    mTvAlertMessage.setText("正在分配随机号码" + loadingDots);
                }
            }

            @Override
            public void onFinish() {

            }
        };
        timer.start();

        HashMap<String, Object> hashMap = new HashMap<>();
        // An empty number returns here with the progress dialog still showing. onCreate and
        // onNewIntent already reject empty numbers before this point.
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.toast("手机号为空");
            return;
        }
        hashMap.put("telPhone", phoneNum);
        // The customer id takes precedence over the sale id. For example, customerId "c1" with
        // saleId "s1" sends bizId c1 and bizType 1. With neither id, only bizType 99 is sent, with
        // no bizId.
        if (!TextUtils.isEmpty(customerId)) {
            hashMap.put("bizId", customerId);
            hashMap.put("bizType", 1);
        } else if (!TextUtils.isEmpty(saleId)) {
            hashMap.put("bizId", saleId);
            hashMap.put("bizType", 2);
        } else {
            hashMap.put("bizType", 99);
        }
        // Optional fields are added only when non-empty, so the server never receives blank values
        // for them.
        if (!TextUtils.isEmpty(contactId)) {
            hashMap.put("contactId", contactId);
        }
        if (!TextUtils.isEmpty(contactName)) {
            hashMap.put("contactName", contactName);
        }
        if (!TextUtils.isEmpty(customerName)) {
            hashMap.put("bizName", customerName);
        }
        // Each way calls its own server endpoint. On success the dots stop and the activity closes
        // 2000 ms later; on failure showCallErrorAnimator shows the message and closes after 4000
        // ms.
        if (callWay == CALL_WAY_RETURN_CALL) {
            LogUtil.i(TAG, "开始拨打双向回拨");
            // bindToLifecycle ties the request to this activity's lifecycle, so none of these
            // callbacks is meant to run after the activity is destroyed.
            FollowUpService.startReturnCall(hashMap).compose(bindToLifecycle()).subscribe(new DefaultLoyoSubscriber<HashMap>(1) {
                @Override
                public void onComplete() {
                    // Cancelling the timer before the delayed finish keeps onTick from overwriting
                    // the final text during the 2000 ms wait.
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    // The null and isShowing checks let this run safely even if onDestroy or the
                    // cancel button has already dismissed the dialog.
                    AppUtil.runOnUIDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (alertDialog != null && alertDialog.isShowing()) {
                                alertDialog.dismiss();
                            }
                            finishWithoutAnimate();
                        }
                    }, 2000L);

                }

                @Override
                public void onNext(HashMap hashMap) {
                    LogUtil.i(TAG, "请求拨打双向回拨成功");
                }

                @Override
                public void onError(Throwable e) {
                    LoyoError loyoError = LoyoErrorChecker.checkLoyoError(e, 1);
                    // A low-balance message gets fixed text and the warning icon. Any other
                    // message, including an empty one, is shown as-is with the failure icon.
                    if (!TextUtils.isEmpty(loyoError.message) && loyoError.message.contains("话费余额已不足,请联系运营充值")) {
                        showCallErrorAnimator(view, mIvAlert, mTvAlertMessage, "话费余额已不足,请联系运营充值", R.drawable.toast_icon_warning, mLlBottom);
                    } else {
                        showCallErrorAnimator(view, mIvAlert, mTvAlertMessage, loyoError.message, R.drawable.toast_icon_fail, mLlBottom);
                    }
                }
            });
        } else if (callWay == CALL_WAY_RETURN_CALL2) {
            LogUtil.i(TAG, "开始拨打双向回拨2");
            // The second return-call way differs only in its endpoint and log texts.
            FollowUpService.startReturnCall2(hashMap).compose(bindToLifecycle()).subscribe(new DefaultLoyoSubscriber<HashMap>(1) {
                @Override
                public void onComplete() {
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    AppUtil.runOnUIDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (alertDialog != null && alertDialog.isShowing()) {
                                alertDialog.dismiss();
                            }
                            finishWithoutAnimate();
                        }
                    }, 2000L);

                }

                @Override
                public void onNext(HashMap hashMap) {
                    LogUtil.i(TAG, "请求拨打双向回拨2成功");
                }

                @Override
                public void onError(Throwable e) {
                    LoyoError loyoError = LoyoErrorChecker.checkLoyoError(e, 1);
                    if (!TextUtils.isEmpty(loyoError.message) && loyoError.message.contains("话费余额已不足,请联系运营充值")) {
                        showCallErrorAnimator(view, mIvAlert, mTvAlertMessage, "话费余额已不足,请联系运营充值", R.drawable.toast_icon_warning, mLlBottom);
                    } else {
                        showCallErrorAnimator(view, mIvAlert, mTvAlertMessage, loyoError.message, R.drawable.toast_icon_fail, mLlBottom);
                    }
                }
            });
        } else if (callWay == CALL_WAY_SIP) {
            // The server returns SIP line credentials, and the SIP client is registered with them
            // here. No dial happens in this class; the number and prefix are left in MainApp's
            // static fields for code outside it.
            FollowUpService.getSipAccount(hashMap).compose(bindToLifecycle()).subscribe(new DefaultLoyoSubscriber<UserJunyuCallline>(1) {
                @Override
                public void onNext(UserJunyuCallline account) {
                    // The number and prefix are set before registering, so they are in place when
                    // registration triggers the next step.
                    MainApp.callPhone = phoneNum;
                    MainApp.prefix = account.getPrefix();
                    // The return code is only logged; a failed registration does not change the
                    // flow, and the activity still closes in onComplete.
                    int registRet = MainApp.voxSuaApp.voxSuaRegist(String.valueOf(account.getExtension()),
                            account.getPassword(),
                            account.getIp(),
                            account.getPort(),
                            account.getDomain(),
                            1800);
                    Log.i("君语注册", "" + registRet);

                }

                @Override
                public void onComplete() {
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    AppUtil.runOnUIDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (alertDialog != null && alertDialog.isShowing()) {
                                alertDialog.dismiss();
                            }
                            finishWithoutAnimate();
                        }
                    }, 2000L);

                }

                @Override
                public void onError(Throwable e) {
                    LoyoError loyoError = LoyoErrorChecker.checkLoyoError(e, 1);
                    if (!TextUtils.isEmpty(loyoError.message) && loyoError.message.contains("话费余额已不足,请联系运营充值")) {
                        showCallErrorAnimator(view, mIvAlert, mTvAlertMessage, "话费余额已不足,请联系运营充值", R.drawable.toast_icon_warning, mLlBottom);
                    } else {
                        showCallErrorAnimator(view, mIvAlert, mTvAlertMessage, loyoError.message, R.drawable.toast_icon_fail, mLlBottom);
                    }
                }

            });
        } else if (callWay == CALL_WAY_BUSINESS_PHONE) {
            // The server assigns an intermediate number for this customer, and the device then
            // dials that number instead of phoneNum.
            LogUtil.i(TAG, "获取商务电话虚拟小号");
            FollowUpService.getBusinessTelX(hashMap).compose(bindToLifecycle()).subscribe(new DefaultLoyoSubscriber<BusinessTelX>(1) {
                @Override
                public void onComplete() {
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    AppUtil.runOnUIDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (alertDialog != null && alertDialog.isShowing()) {
                                alertDialog.dismiss();
                            }
                            finishWithoutAnimate();
                        }
                    }, 2000L);
                }

                @Override
                public void onNext(BusinessTelX businessTelX) {
                    // justCall finishes the activity immediately and dials. The delayed finish in
                    // onComplete then only repeats the finish.
                    justCall(businessTelX.getTelX());
                }

                @Override
                public void onError(Throwable e) {
                    LoyoError loyoError = LoyoErrorChecker.checkLoyoError(e, 1);
                    // Unlike the other ways, this error path always uses the failure icon, with no
                    // special low-balance case.
                    showCallErrorAnimator(view, mIvAlert, mTvAlertMessage, loyoError.message, R.drawable.toast_icon_fail, mLlBottom);
                }
            });
        }
    }

    //回拨 错误展示
    private void showCallErrorAnimator(View view, ImageView mIvAlert, TextView mTvAlertMessage, String errorMsg, int icon, LinearLayout mLlBottom) {
        // Both delays count from this call. The error appears 2000 ms after it, replacing the dots
        // and hiding the bottom bar, and the dialog closes 2000 ms after that. The second step
        // does nothing when alertDialog is null.
        LoyoUIThread.runAfterDelay(new Runnable() {
            @Override
            public void run() {
                mLlBottom.setVisibility(View.GONE);
                mIvAlert.setImageResource(icon);
                mTvAlertMessage.setText(errorMsg);
            }
        }, 2000);
        // The activity closes only if alertDialog is non-null at that moment.
        LoyoUIThread.runAfterDelay(new Runnable() {
            @Override
            public void run() {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                    finishWithoutAnimate();
                }
            }
        }, 4000);

    }


    /**
     * Releases dialog windows and stops the timer, so that no ticks or dismisses touch views of a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a dialog still showing is dismissed, since the flows may already have dismissed it.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        if (dialog2 != null) {
            dialog2.dismiss();
        }
        if (sweetAlertDialogView != null && sweetAlertDialogView.sweetAlertDialog != null) {
            sweetAlertDialogView.sweetAlertDialog.dismiss();
            sweetAlertDialogView = null;
        }
        // An uncancelled CountDownTimer would keep calling onTick and writing into the dead
        // dialog's text view.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Tells the user which intermediate number, checkPhoneModel.x, will be used. It shows the
     * customer name only when one is known, and dials x on confirm.
     */
    private void showVirtualwMakeSureCall(CheckPhoneModel checkPhoneModel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.call_bp_pop_win, null);
        builder.setView(view);
        builder.setCancelable(false);
        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        alertDialog.setCanceledOnTouchOutside(false);
        if (!isFinishing())
            alertDialog.show();
        TextView bpCallNote = (TextView) view.findViewById(R.id.bp_call_note);
        // The number is shown exactly as received; any formatting must come from the model.
        bpCallNote.setText("您将使用虚拟小号" + checkPhoneModel.x + "与对方进行通话，请放心拨打和接听");
        TextView bpCallName = (TextView) view.findViewById(R.id.bp_call_name);
        if (!TextUtils.isEmpty(customerName)) {
            bpCallName.setText(customerName);
        } else {
            bpCallName.setVisibility(View.GONE);
        }
        view.findViewById(R.id.bp_call_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                finishWithoutAnimate();
            }
        });
        // Dials the intermediate number x, not phoneNum.
        view.findViewById(R.id.bp_call_dial).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                justCall(checkPhoneModel.x);
            }
        });

    }

    /**
     * Places a call straight away with ACTION_CALL, which needs the CALL_PHONE permission that
     * init requests. x is appended to the tel: URI unencoded.
     */
    private void justCall(String x) {
        // finish only schedules the activity's end, so startActivity below still runs from this
        // instance.
        finishWithoutAnimate();
        // FLAG_ACTIVITY_NEW_TASK puts the in-call screen in its own task rather than this
        // finishing activity's task.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + x));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Entry point for callers. Set the fields on the returned Builder, then call start(Context).
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * How the activity starts. JustCall dials directly, SmartCall and CallAssistant use the
     * recording flow, BusinessCall uses the intermediate-number flow, and AskTwoWayCall (also used
     * when no type is given) falls back to the stored call-way preference.
     */
    public enum CallType {
        JustCall, SmartCall, CallAssistant, BusinessCall, AskTwoWayCall
    }

    /**
     * Collects request fields and turns them into the extras read by getIntentParams. Fields left
     * unset travel as null, or as 0 for callWay.
     */
    public static class Builder {
        private String customerName;
        private String customerId;
        private String contactId;
        private String saleId;
        private String contactName;
        private String phoneNum;
        private String messageId;
        private CallType callType;
        private int callWay;

        public Builder setCustomerId(String customerId) {
            this.customerId = customerId;
            return this;
        }

        public Builder setCustomerName(String customerName) {
            this.customerName = customerName;
            return this;
        }

        public Builder setContactId(String contactId) {
            this.contactId = contactId;
            return this;
        }

        public Builder setSaleId(String saleId) {
            this.saleId = saleId;
            return this;
        }

        public Builder setContactName(String contactName) {
            this.contactName = contactName;
            return this;
        }

        /**
         * Keeps digits only. For example, "(555) 010-2345" becomes "5550102345" and "+1 555"
         * becomes "1555". A null argument throws, because replaceAll is called on it.
         */
        public Builder setPhoneNum(String phone) {
            this.phoneNum = phone.replaceAll("\\D+", "");
            return this;
        }

        public Builder setMessageId(String messageId) {
            this.messageId = messageId;
            return this;
        }

        public Builder setCallType(CallType callType) {
            this.callType = callType;
            return this;
        }

        public Builder setCallWay(int callWay) {
            this.callWay = callWay;
            return this;
        }

        /**
         * Launch rules: without permission "0270" it shows a toast and stops; a fast repeat click
         * is dropped; any previous instance is finished; then the activity starts, without
         * animation when the caller is a BaseActivity.
         */
        public void start(Context ctx) {
            // The permission check runs before the click throttle, so a denied user sees the toast
            // on every tap.
            if (!PermissionManager.getInstance().hasPermission("0270")) {
                ToastUtil.toast("您尚未开通外呼服务，请联系企业管理人员");
                return;
            }
            // A fast repeat click never launches. The warning toast appears only while CallService
            // reports the phone idle, so it stays quiet during a call.
            if (ClickUtil.isFastDoubleClick(1000)) {
                if (CallService.lastCallState == TelephonyManager.CALL_STATE_IDLE) {
                    ToastUtil.toast("请勿点击过快");
                }
                return;
            }
            // Finishes the instance held in the static field and clears it. The new instance sets
            // the field again in onCreate.
            if (mContext != null) {
                ((BPCallDialogActivity) mContext).finishWithoutAnimate();
                mContext = null;
            }
            // A non-Activity context such as the application or a service needs
            // FLAG_ACTIVITY_NEW_TASK to start an activity, so only the else branch adds it.
            if (ctx instanceof BaseActivity) {
                ((BaseActivity) ctx).startActivityWithoutAnimate(getIntent(ctx));
            } else {
                Intent intent = getIntent(ctx);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(intent);
            }
        }

        /**
         * Puts every builder field into the intent under the extra keys, including nulls. The
         * callType enum is stored as a Serializable and read back with getSerializableExtra.
         */
        private Intent getIntent(Context ctx) {
            Intent intent = new Intent(ctx, BPCallDialogActivity.class);
            intent.putExtra(BPCallDialogActivity.EXTRA_CUSTOMER_NAME, customerName);
            intent.putExtra(BPCallDialogActivity.EXTRA_CUSTOMER_ID, customerId);
            intent.putExtra(BPCallDialogActivity.EXTRA_CONTACT_ID, contactId);
            intent.putExtra(BPCallDialogActivity.EXTRA_SALE_ID, saleId);
            intent.putExtra(BPCallDialogActivity.EXTRA_CONTACT_NAME, contactName);
            intent.putExtra(BPCallDialogActivity.EXTRA_PHONE_NUM, phoneNum);
            intent.putExtra(BPCallDialogActivity.EXTRA_CALL_TYPE, callType);
            intent.putExtra(BPCallDialogActivity.EXTRA_MESSAGE_ID, messageId);
            intent.putExtra(EXTRA_CALL_WAY, callWay);
            return intent;

        }
    }

}
