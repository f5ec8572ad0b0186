package com.mirevik.oa.v2.home;

import android.Manifest;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirevik.library.util.AppUtil;
import com.mirevik.library.util.LogUtil;
import com.mirevik.library.util.PermissionDialogUtil;
import com.mirevik.oa.common.utils.LocationLogInfor;
import com.mirevik.oa.common.utils.MtaPoints;
import com.mirevik.oa.common.utils.MtaTool;
import com.mirevik.oa.common.utils.NetWorkUtil;
import com.mirevik.oa.common.utils.PermissionTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.attendance.AttendanceAddActivity;
import com.mirevik.oa.v2.activityui.attendance.AttendanceManagerActivity;
import com.mirevik.oa.v2.activityui.attendance.api.AttendanceService;
import com.mirevik.oa.v2.activityui.attendance.model.AttendanceRecord;
import com.mirevik.oa.v2.activityui.attendance.model.ValidateInfo;
import com.mirevik.oa.v2.activityui.callrecorder.service.CallJobService;
import com.mirevik.oa.v2.activityui.home.bean.MoreWindowItem;
import com.mirevik.oa.v2.activityui.other.model.User;
import com.mirevik.oa.v2.activityui.setting.EditUserMobileActivity;
import com.mirevik.oa.v2.activityui.wfinstance.common.WfinstanceBizformConfig;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.base.BaseFragment;
import com.mirevik.oa.v2.beans.TrackRule;
import com.mirevik.oa.v2.beans.ValidateItem;
import com.mirevik.oa.v2.businessphone.WriteJunyuAPhonesService;
import com.mirevik.oa.v2.common.Global;
import com.mirevik.oa.v2.common.UserManager;
import com.mirevik.oa.v2.customview.AttenDancePopView;
import com.mirevik.oa.v2.db.OrganizationManager;
import com.mirevik.oa.v2.home.common.UserListener;
import com.mirevik.oa.v2.home.dashboard.fragment.HomeDashboardFragment;
import com.mirevik.oa.v2.home.dialog.QuickAddPopWindow;
import com.mirevik.oa.v2.home.event.HasNetWorkEvent;
import com.mirevik.oa.v2.home.event.UserInfoChangedEvent;
import com.mirevik.oa.v2.home.fragment.HomeApplicationFragement;
import com.mirevik.oa.v2.home.fragment.HomeFragment;
import com.mirevik.oa.v2.home.fragment.MessageFragment;
import com.mirevik.oa.v2.home.weidget.MainBannerView;
import com.mirevik.oa.v2.message.bulletin.MsgBulletinListActivity;
import com.mirevik.oa.v2.message.businessphone.BPCallMessageActivity;
import com.mirevik.oa.v2.message.common.MessageManager;
import com.mirevik.oa.v2.message.common.MsgSystemMsgPopWin;
import com.mirevik.oa.v2.message.discuss.MsgMyDiscussionActivity;
import com.mirevik.oa.v2.message.system.MsgSystemMessageActivity;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.permission.PermissionManager;
import com.mirevik.oa.v2.record.model.UserDataModel;
import com.mirevik.oa.v2.service.AMapService;
import com.mirevik.oa.v2.service.OrganizationService;
import com.mirevik.oa.v2.service.PollMessageService;
import com.mirevik.oa.v2.service.appupdatecheck.AppUpdateService;
import com.mirevik.oa.v2.tool.ClickUtil;
import com.mirevik.oa.v2.tool.LocationUtilGD;
import com.mirevik.oa.v2.tool.Utils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity implements LocationUtilGD.AfterLocation {

    MessageManager.OnChangeListener messageListener = new MessageManager.OnChangeListener() {
        @Override
        public void onError(Throwable error) {

        }

        @Override
        public void onMessageManagerChanged() {
            // Index 1 is the message tab's red dot. It shows only while the unread count is above
            // 0.
            remind(1, MessageManager.getInstance().getUnreadCountInt() > 0);
        }
    };

    @BindView(R.id.container)
    FrameLayout container;

    @BindView(R.id.ll_load)
    LinearLayout llLoad;

    @BindView(R.id.ll_network)
    LinearLayout llNetwork;

    @BindView(R.id.main_head)
    ImageView ivHead;

    @BindView(R.id.main_tabbar_more)
    ImageView ivMore;

    @BindView(R.id.main_tabbar_moreCon)
    View ivMoreCon;

    @BindView(R.id.v_space_line)
    View vSpaceLine;

    @BindView(R.id.main_ll_msg)
    MainBannerView mFlMsg;

    /**
     * All three arrays are indexed like fragments: 0 home, 1 messages, 2 applications, 3
     * dashboard.
     */
    private View[] reminds; //消息提醒视图数组
    private ImageView[] icons; //切换图标数组
    private TextView[] names; //切换标题数组

    /* 基本数据信息 */
    private final static String USER = "login_user_name"; //用户名字段
    private BaseFragment[] fragments = {new HomeFragment(), new MessageFragment(), new HomeApplicationFragement(),
            new HomeDashboardFragment()};

    private static final int JPUSH_HANDLE_WHAT = 1;
    private static final int JOB_ID = 1;
    private Timer jpushTimer;
    private boolean hasJpushReg = false;
    private TimerTask jpushTimerTask;
    private QuickAddPopWindow quickAddPopWindow;
    private ArrayList<MoreWindowItem> caseItems;
    private Boolean inEnable, outEnable;
    private ValidateInfo validateInfo = new ValidateInfo();
    private HashMap<String, Object> map = new HashMap<String, Object>();
    private int staratItem;
    private int outKind;
    private AttendanceRecord attendanceRecords = new AttendanceRecord();
    public final static int LOCATION_REQUEST = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //写入运营商通话录数据到手机通话录
        writePhones();

        // Reset before loadData runs setUpJPush; a success flag left over from an earlier session
        // would make the retry task stop on its first run without ever setting the alias or tags.
        MainApp.isJgSetTagSucess = false;

        setContentView(R.layout.activity_main);
        ButterKnife.bind(MainActivity.this);
        initView();
        loadData();
        isQQLogin();
        setSwipeBackEnable(false);
        initPermission();
        dataCollection();
        uploadCollection();
        // JobScheduler is only available from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startJobService();
        }
        checkOrganizationCache();
        dealUploadCallRecord();
    }

    public void writePhones() {
        // Runtime permission requests exist only from API 23; below that the service starts
        // directly.
        if (Build.VERSION.SDK_INT >= 23) {
            new RxPermissions(MainActivity.this)
                    .request(Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS)
                    .subscribe(granted -> {
                        if (granted) {
                            WriteJunyuAPhonesService.start(MainActivity.this);
                        } else {
                            PermissionDialogUtil.showDialog(MainActivity.this, "需要通讯录读写权限");
                        }
                    });
        } else {
            WriteJunyuAPhonesService.start(MainActivity.this);
        }
    }

    private void startJobService() {
        ComponentName componentName = new ComponentName(this, CallJobService.class);
        JobInfo.Builder builder = new JobInfo.Builder(JOB_ID, componentName);
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        // The job runs every 30 minutes (30 * 60 * 1000 = 1,800,000 ms), and only while the device
        // is charging and has some network. Scheduling again with the same JOB_ID replaces the
        // existing job instead of adding another.
        builder.setPeriodic(30 * 60 * 1000);
        builder.setRequiresCharging(true);

        JobScheduler jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (jobScheduler != null) {
            jobScheduler.schedule(builder.build());
        }
    }

    /**
     * A fetch starts when either the department cache or the company record is missing, and is
     * skipped while a fetch is already running so that no duplicate requests go out.
     */
    private void checkOrganizationCache() {
        /**
         * 判断部门数据是否缓存到本地，缓存那公司数据是否存在，两个任一不存在
         * 重新请求数据，如果请求过，就不在请求了
         */
        if (!OrganizationManager.isOrganizationCached() || OrganizationManager.shareManager().getsCompany() == null) {
            if (!OrganizationService.isFetchingOrganziationData()) {
                OrganizationService.startActionFetchAll(this);
            }
        }
    }

    private void initPermission() {
        // Tracking starts only after coarse location is granted on API 23 and above.
        if (Build.VERSION.SDK_INT >= 23) {
            new RxPermissions(MainActivity.this)
                    .request(Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(granted -> {
                        if (granted) {
                            startTrack();
                        } else {
                            PermissionDialogUtil.showDialog(MainActivity.this, "需要使用定位权限");
                        }
                    });
        } else {
            startTrack();
        }
    }

    void startTrack() {

        Utils.isServiceRunning(AMapService.class.getName());
        //初始化轨迹规则
        TrackRule.InitTrackRule();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Stored with the timestamp in seconds (currentTimeMillis / 1000); nothing is recorded when no
     * user is logged in.
     */
    private void dataCollection() {
        /**
         * 记录用户进入app的访问数据，没有登录时不采集
         * 数据包括用户信息，操作类型，时间戳
         */
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        MainApp.getMainApp().getDaoSession().getUserDataModelDao()
                .insert(new UserDataModel(user.getId(), "launch", System.currentTimeMillis() / 1000));
    }

    private void dealUploadCallRecord() {
        new RxPermissions(MainActivity.this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        // Reading the call log is delayed 100 ms and run on the UI thread after
                        // the storage permission result.
                        AppUtil.runOnUIDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // 上传通话记录
                                com.mirevik.oa.v2.tool.Utils.readCall(MainActivity.this);
                            }
                        }, 100);
                    } else {
                        go2settingPermission();
                    }
                });
    }

    private void initView() {
        reminds = new View[this.fragments.length];
        icons = new ImageView[this.fragments.length];
        names = new TextView[this.fragments.length];
        /* 配置切换选项卡 */
        for (int i = 0; i < this.fragments.length; i++) {
            // Tab views are found by name, for example "main_tabbar_icon_2". The layout must
            // define remind, icon and name ids for every index 0..fragments.length-1, or
            // findViewById gives null for that slot.
            int res = getResources().getIdentifier("main_tabbar_remind_" + i, "id", getPackageName());
            this.reminds[i] = findViewById(res);
            res = getResources().getIdentifier("main_tabbar_icon_" + i, "id", getPackageName());
            this.icons[i] = (ImageView) findViewById(res);
            res = getResources().getIdentifier("main_tabbar_name_" + i, "id", getPackageName());
            this.names[i] = (TextView) findViewById(res);
        }
        /* 选择首次显示的界面 */
        selectFragment(staratItem);
        refreshMessageRemind();
    }

    private void refreshMessageRemind() {
        // Register before syncing so the change from this sync reaches the listener; unregistered
        // in onDestroy.
        MessageManager.getInstance().registerListener(messageListener);
        MessageManager.getInstance().syncData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MessageManager.getInstance().unregisterListener(messageListener);
    }

    /**
     * 选择Fragment并切换到相应的Tab，make sure all the fragment has been initialized before select fragment
     */
    private void selectFragment(int index) {
        // Fragments are looked up by class-name tag, not by the array instances. After the
        // activity is recreated, the fragments the FragmentManager restored are reused instead of
        // adding duplicates. index must be 0..3.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragments[index].getClass().getName());
        //如果该fragment已经显示,则不处理
        if (fragment != null && fragment.isVisible()) {
            return;
        }

        //切换fragment
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Hide every added tab first so that exactly one is visible after the commit.
        for (BaseFragment fragment1 : fragments) {
            Fragment f = getSupportFragmentManager().findFragmentByTag(fragment1.getClass().getName());
            if (f != null && f.isAdded()) {
                ft.hide(f);
            }
        }
        Fragment showFragment = getSupportFragmentManager().findFragmentByTag(fragments[index].getClass().getName());
        if (showFragment != null && showFragment.isAdded()) {
            ft.show(showFragment);
        } else {
            ft.add(R.id.container, fragments[index], fragments[index].getClass().getName());
            ft.show(fragments[index]);
        }
        // Allows state loss so the switch still runs when triggered after state is saved, for
        // example from onResume through JpushInfo. The selection is then simply not kept in the
        // saved state.
        ft.commitAllowingStateLoss();
        /* 切换选项卡 */
        selectTabItem(index);
        setActionTitle(index);
    }

    private void setActionTitle(int index) {
        switch (index) {
            case 0:
                setTitle("首页");
                break;
            case 1:
                setTitle("消息");
                break;
            case 2:
                setTitle("应用");
                break;
            case 3:
                setTitle("统计");
                break;
        }
        if (index == 0) {
            ivHead.setVisibility(View.VISIBLE);
        } else {
            ivHead.setVisibility(View.GONE);
        }
    }

    /**
     * 切换相应的菜单选项卡
     */
    private void selectTabItem(int index) {
        int normal = getResources().getColor(R.color.tab_bar_nor);
        int select = getResources().getColor(R.color.tab_bar_select);
        for (int i = 0; i < fragments.length; i++) {
            icons[i].setSelected(false);
            names[i].setTextColor(normal);
        }
        icons[index].setSelected(true);
        names[index].setTextColor(select);
    }

    @Override
    protected void onNetworkChanged(boolean isAvailable) {
        super.onNetworkChanged(isAvailable);
        // The no-network banner follows the reported state; onResume and HasNetWorkEvent can only
        // hide it.
        llNetwork.setVisibility(isAvailable ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = new Intent(this, PollMessageService.class);
        // From API 26 a background start must go through startForegroundService.
        // PollMessageService must then call startForeground soon, or the system stops it.
        if (Build.VERSION.SDK_INT >= 26) {
            this.startForegroundService(intent);
        } else {
            startService(intent);
        }
        JpushInfo();
        if (NetWorkUtil.isNetworkConnected(this)) {
            llNetwork.setVisibility(View.GONE);
        }
        //切换到消息动画
        mFlMsg.refreshMessage(this);
    }

    /**
     * 点击推送进来的通道做的处理
     */
    public void JpushInfo() {
        // Push data is consumed once and then cleared, so later onResume calls do not repeat the
        // jump. Types 1..5 switch to the message tab. Types 1..4 also open a detail screen; 5 only
        // switches the tab.
        if (MainApp.jpushData != null) {
            if (MainApp.jpushData.newJumpType > 0) {
                if (MainApp.jpushData.newJumpType < 6) {  //[1,5]跳转到消息界面
                    selectFragment(1);
                }
            }
            switch (MainApp.jpushData.newJumpType) {
                case 1:
                    Intent intent4 = new Intent(this, MsgSystemMessageActivity.class);
                    startActivity(intent4);
                    break;
                case 2:
                    Intent intent = new Intent(this, MsgBulletinListActivity.class);
                    startActivity(intent);
                    break;
                case 3:
                    Intent intent2 = new Intent(this, MsgMyDiscussionActivity.class);
                    startActivity(intent2);
                    break;
                case 4:
                    Intent intent3  = new Intent(this, BPCallMessageActivity.class);
                    startActivity(intent3);
                    break;
            }
            MainApp.jpushData = null;
        }
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // 加载组织数据
        OrganizationManager.shareManager().loadOrganizationDataToMemoryCache();

        //加载表单列表元数据
        WfinstanceBizformConfig.getBizform();

        /** 加载消息 */
        MsgSystemMsgPopWin.fetchSystemMsg(getWindow().getDecorView(), this);

        //删除日志文件
        new RxPermissions(MainActivity.this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .observeOn(Schedulers.io())
                .subscribe(granted -> {
                    LogUtil.delFile();
                });

        // 启动JPush服务
        setUpJPush();
        //检查软件更新
        AppUpdateService.builder().setMode(AppUpdateService.Mode.check).setShowNote(true).start(this);
    }

    /**
     * 启动JPush服务
     */
    private void setUpJPush() {
        User user = UserManager.getInstance().getUser();
        if (null != user && !hasJpushReg) {
            // Set before scheduling so a second call on this activity never starts a second timer.
            hasJpushReg = true; // 确保执行一次极光推送重试机制
            JPushInterface.setDebugMode(false);
            JPushInterface.resumePush(this);

            // Created here on the main thread, so handleMessage and the JPush alias and tag calls
            // run on the main looper and not on the Timer thread.
            final Handler handler = new JpushHander();
            //  极光推送的重试机制
            if (jpushTimer == null) {
                jpushTimer = new Timer();
            }
            if (jpushTimerTask == null) {
                // Runs on the Timer thread every 10 seconds and only counts attempts; the JPush
                // calls themselves are posted to the handler. It stops once the tag call has
                // succeeded or the shared retry counter passes 100. Starting from 0 that is 101
                // sends, about 17 minutes.
                jpushTimerTask = new TimerTask() {
                    @Override
                    public void run() {

                        if (MainApp.isJgSetTagSucess || MainApp.jpushRetryTime > 100) {
                            jpushTimer.cancel();
                            jpushTimerTask.cancel();
                            if (jpushTimer != null)
                                jpushTimer = null;
                            if (jpushTimerTask != null)
                                jpushTimerTask = null;
                            if (handler != null) {
                                handler.removeCallbacksAndMessages(null);
                            }
                        } else {
                            handler.sendEmptyMessage(JPUSH_HANDLE_WHAT);
                            MainApp.jpushRetryTime++;
                        }
                    }
                };
            }
            jpushTimer.schedule(jpushTimerTask, 0, 10 * 1000);
            String registrationID = JPushInterface.getRegistrationID(this);
            LogUtil.i(TAG, "registrationID: " + registrationID);
            LogUtil.i(TAG, "userId" + UserManager.getInstance().getUser().id);
        }
    }

    //第一次qq登录提示用户输入手机号码
    public void isQQLogin(){
        if(MainApp.isQQLogin  && TextUtils.isEmpty(UserManager.getInstance().getUser().mobile)){
            sweetAlertDialogView.alertHandle(new SweetAlertDialog.OnSweetClickListener(){
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    // 明确取消按钮
                    dismissSweetAlert();
                }
            }, new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    dismissSweetAlert();
                    Intent  intent = new Intent(MainActivity.this, EditUserMobileActivity.class);
                    intent.putExtra("send_action",120);
                    startActivity(intent);
                }
            },"提示", getString(R.string.app_homeqq_message));
        }
        // Cleared whether or not the prompt was shown, so the mobile-number prompt appears at most
        // once per QQ login.
        MainApp.isQQLogin = false;
    }

    /**
     * 点击切换tabbar处理
     */
    @OnClick({R.id.main_head, R.id.main_tabbar_home, R.id.main_tabbar_msg, R.id.main_tabbar_app, R.id.main_tabbar_more, R.id.main_tabbar_sta})
    void click(View view) {
        switch (view.getId()) {
            case R.id.main_head:
                //MTA 点击个人界面
                MtaTool.trackCustomKVEvent(MtaPoints.Click_on_the_top_left_corner);
                startActivity(new Intent(MainActivity.this, PersonalDataActivity.class));
                break;
            case R.id.main_tabbar_home:
                MtaTool.trackCustomKVEvent(MtaPoints.Switch_to_the_navigation_home_page);
                selectFragment(0);
                if (quickAddPopWindow != null && quickAddPopWindow.isShowing()) {
                    quickAddPopWindow.dismiss();
                }
                break;
            case R.id.main_tabbar_msg:
                MtaTool.trackCustomKVEvent(MtaPoints.Switch_to_the_navigation_message);
                selectFragment(1);
                if (quickAddPopWindow != null && quickAddPopWindow.isShowing()) {
                    quickAddPopWindow.dismiss();
                }
                break;
            case R.id.main_tabbar_app:
                MtaTool.trackCustomKVEvent(MtaPoints.Switch_to_navigation_application);
                selectFragment(2);
                if (quickAddPopWindow != null && quickAddPopWindow.isShowing()) {
                    quickAddPopWindow.dismiss();
                }
                break;
            case R.id.main_tabbar_more:
                // Created lazily on first use; this button toggles the quick-add window, and every
                // other tab button closes it.
                if (quickAddPopWindow == null) {
                    quickAddPopWindow = new QuickAddPopWindow(this, ivMoreCon);
                }
                if (quickAddPopWindow.isShowing()) {
                    quickAddPopWindow.dismiss();
                } else {
                    MtaTool.trackCustomKVEvent(MtaPoints.Home_quick_add_btn);
                    quickAddPopWindow.showAtLocation(vSpaceLine, llLoad);
                }
                break;
            case R.id.main_tabbar_sta:
                MtaTool.trackCustomKVEvent(MtaPoints.Switch_to_navigation_statistics);
                selectFragment(3);
                if (quickAddPopWindow != null && quickAddPopWindow.isShowing()) {
                    quickAddPopWindow.dismiss();
                }
                break;
        }
    }

    @Subscribe
    public void onUserChanged(UserInfoChangedEvent event) {
        onGetUserData(event.data);
    }

    /**
     * 发送获取到的用户数据到Fragment
     */
    public void onGetUserData(User user) {
        if (user != null) {
            user.setDefaultHead(ivHead);
            PermissionManager.getInstance().initByUser(user);
            for (BaseFragment f : fragments) {
                if (f != null && f instanceof UserListener)
                    ((UserListener) f).onGetUserData(user);
            }
        }
    }

    /**
     * 是否提示红点,切换到菜单的颜色
     */
    public void remind(int index, boolean isShow) {
        // index must be 0..fragments.length-1, matching the views found in initView.
        reminds[index].setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 获取校验信息
     */
    public void getValidateInfo() {
        // Request code 2 equals LOCATION_REQUEST, so when the permission has to be asked for, the
        // flow continues in onRequestPermissionsResult.
        if (PermissionTool.requestPermission(this, Manifest.permission.ACCESS_FINE_LOCATION, "定位（位置）和GPS权限权限已关闭", 2)) {
            showLoading2("");
            AttendanceService
                    .validateAttendance()
                    .compose(bindToLifecycle())
                    .subscribe(new DefaultLoyoSubscriber<ValidateInfo>(hud, true) {
                        @Override
                        public void onNext(ValidateInfo obj) {
                            if (null == obj) {
                                if (hud != null) {
                                    hud.dismissWithError("获取考勤信息失败");
                                }
                                return;
                            }
                            validateInfo = obj;
                            inEnable = false;
                            outEnable = false;
                            // Type 1 is the sign-in item and type 2 the sign-out item. When both
                            // are disabled, the day is treated as finished and the manager screen
                            // opens instead.
                            for (ValidateItem item : validateInfo.getValids()) {
                                if (item.getType() == 1) {
                                    inEnable = item.isEnable();
                                } else if (item.getType() == 2) {
                                    outEnable = item.isEnable();
                                }
                            }
                            if (!inEnable && !outEnable) {
                                if (hud != null) {
                                    hud.dismissWithError("您今天已经打卡完毕");
                                }
                                Intent intent = new Intent(mContext, AttendanceManagerActivity.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
                            } else {
                                setAttendance();
                            }
                        }
                    });
        }
    }

    /**
     * A null validateInfo or no connection closes the hud and stops before any location request.
     */
    private void setAttendance() {
        if (validateInfo == null) {
            if (hud != null) {
                hud.dismiss();
                hud = null;
            }
            return;
        }
        //没有网络的处理
        if (!Global.isConnected()) {
            Global.Toast("没有网络连接，不能打卡");
            if (hud != null) {
                hud.dismiss();
                hud = null;
            }
            return;
        }

        // On a workday, the popup flag decides between the choice dialog and the automatic in/out
        // choice. On other days, sign-out is preferred over sign-in. outKind 2 is used when
        // isExtraTimeSwitch is on.
        if (validateInfo.isWorkDay()) {//工作日
            if (validateInfo.isPopup()) {
                popOutToast();
            } else {
                dealInOutWork();
            }
        } else if (!(validateInfo.isWorkDay()) && (outEnable)) {
            if (validateInfo.isExtraTimeSwitch()) {
                outKind = 2;
            } else {
                outKind = 1;
            }
            startAttanceLocation();
        } else if (!(validateInfo.isWorkDay()) && (inEnable)) {
            outKind = 0;
            startAttanceLocation();
        }
    }

    /**
     * outKind 0 is sign-in and 1 is sign-out; sign-in wins when both are enabled.
     */
    public void dealInOutWork() {
        if (inEnable) {
            outKind = 0;//签到
            startAttanceLocation();
        } else if (outEnable) {
            outKind = 1;//签退
            startAttanceLocation();
        }
    }

    /**
     * outKind 1 or 2 comes from the button pressed. Any dismissal, including cancel or touching
     * outside, also closes the loading hud.
     */
    public void popOutToast() {
        final AttenDancePopView popView = new AttenDancePopView(MainActivity.this);
        popView.show();
        popView.setCanceledOnTouchOutside(true);
        popView.generalOutBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                outKind = 1;
                startAttanceLocation();
                popView.dismiss();
            }
        });
        popView.finishOutBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                outKind = 2;
                startAttanceLocation();
                popView.dismiss();
            }
        });
        popView.cancels(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popView.dismiss();
            }
        });
        popView.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (hud != null) {
                    hud.dismiss();
                    hud = null;
                }
            }
        });
    }

    /**
     * 做签到和签退的校验
     */
    void startAttanceLocation() {
        // With location services off, the user is sent to turn them on and the pending loading is
        // cancelled.
        if (!(isLocationEnabled())) {
            go2OpenLocationService();
            cancelCommitLoading();
            return;
        }

        // Returns null only when the valid list is empty. Otherwise it is the first enabled,
        // unchecked item, or the last item if none qualifies.
        ValidateItem currentItem = availableValidateItem();
        if (currentItem == null) return;
        int inorout = currentItem.getType();
        // Cleared so that an earlier "originalgps" or "inorout" is never sent with this check. The
        // location result arrives later through OnLocationGDSucessed or OnLocationGDFailed.
        map.clear();
        map.put("inorout", inorout);
        new LocationUtilGD(this, this);
    }

    /**
     * Walks the valid list in order and stops at the first item that is enabled and not yet
     * checked.
     */
    private ValidateItem availableValidateItem() {
        int size = validateInfo.getValids().size();
        ValidateItem currentItem = null;
        for (int index = 0; index < size; index++) {
            currentItem = validateInfo.getValids().get(index);
            if (currentItem.isEnable() && !currentItem.ischecked()) {
                break;
            }
        }
        return currentItem;
    }

    @Override
    public void OnLocationGDSucessed(final String address, final double lat, final double lng, String city) {
        cancelCommitLoading();
        LocationLogInfor.sendLocationInfo(address, lat, lng);

        // Sent as "lat,lng", for example lat 31.2 and lng 121.5 give "31.2,121.5".
        map.put("originalgps", lat + "," + lng);
        AttendanceService
                .checkAttendance(map)
                .compose(bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<AttendanceRecord>(hud) {
                    @Override
                    public void onNext(AttendanceRecord record) {
                        attendanceRecords = record;
                        // An empty address is replaced with a readable failure text so the add
                        // screen always has something to show.
                        record.setAddress(TextUtils.isEmpty(address) ? "获取位置失败，请检查网络或GPS是否正常" : address);
                        // State 3 asks the user to confirm through attanceWorry before opening the
                        // add screen; any other state goes straight on.
                        if (record.getState() == 3) { // 未排班日期，如果手机当前日期为工作日再弹出提示
                            attanceWorry();
                        } else {
                            intentValue();
                        }
                    }
                });
        LocationLogInfor.sendLocationInfo(address, lat, lng);
    }

    public void attanceWorry() {

        sweetAlertDialogView.alertHandle(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                cancelDialog();
            }
        }, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                cancelDialog();
                intentValue();
            }
        },"提示", getString(R.string.app_attanceworry_message));
    }

    public void intentValue() {

        // Guards against opening the add screen twice when both dialog buttons or repeated
        // callbacks arrive close together.
        if (ClickUtil.isFastDoubleClick()) {//多次点击不跳转
            return;
        }
        Intent intent = new Intent(mContext, AttendanceAddActivity.class);
        intent.putExtra("mAttendanceRecord", attendanceRecords);
        intent.putExtra("needPhoto", validateInfo.isNeedPhoto());
        intent.putExtra("isPopup", validateInfo.isPopup());
        intent.putExtra("outKind", outKind);
        intent.putExtra("serverTime", validateInfo.getServerTime());
        intent.putExtra("extraWorkStartTime", attendanceRecords.getExtraWorkStartTime());
        intent.putExtra("lateMin", attendanceRecords.getLateMin());
        intent.putExtra("earlyMin", attendanceRecords.getEarlyMin());
        // Request code 301 pairs with onActivityResult, where result 299 opens the attendance
        // manager.
        startActivityForResult(intent, 301);
    }


    public void cancelDialog() {
        sweetAlertDialogView.sweetAlertDialog.dismiss();
    }


    /**
     * 地图定位失败回调
     */
    @Override
    public void OnLocationGDFailed() {
        if (hud != null) {
            hud.dismissWithError(getString(R.string.LOCATION_FAILED));
        }
    }

    /**
     * 定位权限被拒绝的回调
     */
    @Override
    public void onPermissionDenied() {
        if (hud != null) {
            hud.dismissWithError(getString(R.string.LOCATION_FAILED));
        }
    }

    @Override
    public void onBackPressed() {
        // Activity不结束
        boolean nonRoot = false; // 在非最上层Activity启动时，设置为true
        // Sends the task to the background instead of finishing, so the home screen and its
        // fragments stay alive. With false this works only while this activity is the root of its
        // task.
        moveTaskToBack(nonRoot);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the add screen's result 299 leads on to the manager; any other code or result is
        // ignored.
        if (requestCode == 301 && 299 == resultCode)
        {
            Intent intents = new Intent(mContext,
                    AttendanceManagerActivity.class);
            startActivity(intents);
        }
    }

    /**
     * The alias is the user id, and the only tag is the user's companyId. The values 100 and 102
     * are passed to JPush with each call.
     */
    class JpushHander extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == JPUSH_HANDLE_WHAT) {
                //设置Alias
                JPushInterface.setAlias(MainApp.getMainApp(), 100, UserManager.getInstance().getUser().id);
                JPushInterface.setTags(MainApp.getMainApp(), 102, new HashSet<String>() {
                    {
                        add(UserManager.getInstance().getUser().companyId);
                    }
                });
            }
        }
    }

    @Subscribe
    public void hideNetWorkLayout(HasNetWorkEvent event) {
        llNetwork.setVisibility(View.GONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (LOCATION_REQUEST == requestCode) {
            PermissionTool.requestPermissionsResult(permissions, grantResults, new PermissionTool.PermissionsResultCallBack() {
                @Override
                public void success() {
                    getValidateInfo();
                }

                @Override
                public void fail() {
                    Toast("你拒绝了所需权限，不能完成操作");
                }
            });
        }
    }
}
