/*
 * Base activity that the app's screens extend. onCreate registers the activity on AppBus, a
 * connectivity receiver and a local update-check receiver, then fixes the orientation and tints
 * the system bars; onDestroy undoes each registration and dismisses the shared progress HUD. The
 * overridden startActivity, startActivityForResult, finish and onBackPressed add slide
 * transitions, while the type-based overloads map the ENTER_TYPE constants to other animations.
 * exit() tears down the whole logged-in session and reopens LoginActivity. The calling dialog and
 * the list-count header are built once, and their views are kept in fields that later calls
 * update.
 */
package com.mirevik.oa.v2.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jpush.android.api.JPushInterface;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirevik.library.util.LogUtil;
import com.mirevik.library.util.PermissionDialogUtil;
import com.mirevik.library.util.SystemBarTintManager;
import com.mirevik.oa.common.utils.LoyoUIThread;
import com.mirevik.oa.dao.UserDataModelDao;
import com.mirevik.oa.filtermenu3.menu.DropDownMenu;
import com.mirevik.oa.hud.progress.LoyoProgressHUD;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.callrecorder.service.CallService;
import com.mirevik.oa.v2.activityui.contact2.model.ContactSingleChooseModel;
import com.mirevik.oa.v2.activityui.contact2.util.ContactPickManager;
import com.mirevik.oa.v2.activityui.other.model.User;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.cache.biz.LoyoBizCacheManager;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.common.TokenManager;
import com.mirevik.oa.v2.common.UserManager;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.common.event.CloseMenuEvent;
import com.mirevik.oa.v2.customview.SweetAlertDialogView;
import com.mirevik.oa.v2.db.OrganizationManager;
import com.mirevik.oa.v2.home.LoginActivity;
import com.mirevik.oa.v2.record.api.RecordService;
import com.mirevik.oa.v2.record.model.UserDataModel;
import com.mirevik.oa.v2.service.OrganizationService;
import com.mirevik.oa.v2.service.PollMessageService;
import com.mirevik.oa.v2.service.appupdatecheck.AppUpdateDialogActivity;
import com.mirevik.oa.v2.service.appupdatecheck.AppVersionInfoModel;
import com.mirevik.oa.v2.swipeswitch.LoyoActivityManager;
import com.mirevik.oa.v2.tool.ImageLoadUtil;
import com.mirevik.oa.v2.tool.SharedUtil;
import com.mirevik.oa.v2.tool.ViewUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends BaseSwipeSwitchActivity {
    private static final String USER = "login_user_name";//缓存的用户名
    /**
     * Request code taken from ContactPickManager once per instance, when the activity object is
     * constructed.
     */
    public final int requestPickFilterMemberCode = ContactPickManager.getRequestCode();
    /**
     * Uses the runtime class name, so log lines from subclasses carry the concrete subclass name
     * rather than BaseActivity.
     */
    public String TAG = this.getClass().getName();
    /**
     * The single progress HUD shared by showCommitLoading and both showLoading2 overloads;
     * cancelCommitLoading and cancelLoading2 reset it to null, and the show methods test it before
     * creating another.
     */
    public LoyoProgressHUD hud;
    protected MainApp app;
    public Context mContext;

    //底部弹出
    public static final int ENTER_TYPE_BUTTOM=2;
    //顶部弹出
    public static final int ENTER_TYPE_TOP=1;
    //左边弹出
    public static final int ENTER_TYPE_LEFT=3;
    //右边角弹出
    public static final int ENTER_TYPE_RIGHT=4;
    //不需要动画
    public static final int ENTER_TYPE_NO=0;
    //toast
    private Toast mCurrentToast;
    //dialog
    private SweetAlertDialog dialog2;
    //状态栏
    public SystemBarTintManager tintManager;

    /**
     * Starts as an empty model rather than null, so subclasses can read it before any member has
     * been picked.
     */
    public ContactSingleChooseModel pickedFilterMember = new ContactSingleChooseModel();

    /**
     * Because context is an Activity, a BaseActivity caller reaches the overridden startActivity
     * below and gets the right-to-left slide.
     */
    public static void start(Activity context, Class clazz) {
        Intent intent = new Intent(context, clazz);
        context.startActivity(intent);
    }

    /**
     * The extras bundle is copied into the intent before launch; the transition follows the same
     * dispatch as the overload above.
     */
    public static void start(Activity context, Class clazz, Bundle extras) {
        Intent intent = new Intent(context, clazz);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //不恢复已保存的Fragment状态
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        // Requires the application class to be MainApp; any other application class makes this
        // cast throw ClassCastException.
        app = (MainApp) getApplicationContext();
        mContext = this;
        // Built here so that dismissSweetAlert can rely on this field for the whole lifetime of
        // the activity.
        sweetAlertDialogView = new SweetAlertDialogView(this);
        // Paired with the unregister call in onDestroy; onCloseMenuEvent and onEvent are the
        // subscriber methods it exposes.
        AppBus.getInstance().register(this);
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Android 8.0 (API 26) rejects a fixed orientation request from translucent or floating
        // activities, so only that combination leaves the orientation unspecified; every other
        // case is locked to portrait.
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Both receivers registered here must stay balanced with onDestroy, which unregisters
        // baseReceiver and calls unRegisterBaseReceiver.
        registerReceiver(baseReceiver, intentFilter);
        registerBaseReceiver();
        initStatusBar();

        Log.i(TAG, "onCreate");
    }

    /**
     * Reads the internal Window styleable array by reflection, resolves it against the current
     * theme, and calls the hidden static ActivityInfo.isTranslucentOrFloating. Any reflective
     * failure is printed and yields false, which sends onCreate down the portrait branch.
     */
    private boolean isTranslucentOrFloating(){
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[])Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m =ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean)m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    /**
     * 统一处理Fragment添加和切换
     *
     * @param showFragment add/show/hide fragment
     */
    public void showFragment(Fragment showFragment, int resId) {
        // A fragment that is already visible needs no transaction.
        if (showFragment.isVisible()) {
            return;
        }
        // Every fragment the manager holds is hidden, including the target; if the target is
        // already added, the show in the same transaction leaves it as the only visible one.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.hide(fragment);
        }
        if (fragments.contains(showFragment)) {
            transaction.show(showFragment);
        } else {
            // New fragments are tagged with their simple class name, so two instances of one class
            // share a tag.
            transaction.add(resId, showFragment, showFragment.getClass().getSimpleName());
        }
        // Committing with state loss avoids the exception thrown after onSaveInstanceState, at the
        // cost of this switch possibly not being restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        // Teardown mirrors onCreate: the HUD is dismissed, then the bus and both receivers are
        // unregistered before the keyboard is hidden.
        cancelCommitLoading();
        AppBus.getInstance().unregister(this);
        unregisterReceiver(baseReceiver);
        unRegisterBaseReceiver();
        InputMethodManager inputMethodManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS; the window token comes from the
            // content view.
            inputMethodManager.hideSoftInputFromWindow(findViewById(android.R.id.content).getWindowToken(), 2);
        }
        super.onDestroy();
        Log.i(TAG, "onDestroy");
    }

    /**
     * Same behaviour as cancelLoading2: the HUD is dismissed only if showing, and the field is
     * always cleared so the next show call builds a fresh one.
     */
    public void cancelCommitLoading() {
        if (hud != null) {
            if (hud.isShowing()) {
                hud.dismiss();
            }
            hud = null;
        }
    }

    /**
     * Protected so subclasses can override it, but onDestroy always calls it, so an override must
     * keep it balanced with registerBaseReceiver.
     */
    protected void unRegisterBaseReceiver() {
        LocalBroadcastManager.getInstance(BaseActivity.this).unregisterReceiver(baseUpdateCheckComplete);
    }

    protected void registerBaseReceiver() {
        // The action string must match exactly what the update-check sender broadcasts through
        // LocalBroadcastManager.
        IntentFilter filter = new IntentFilter("AppUpdateService.ACTION_CHECK_COMPLETE");
        LocalBroadcastManager.getInstance(BaseActivity.this).registerReceiver(baseUpdateCheckComplete, filter);
    }

    /**
     * Enables both status-bar and navigation-bar tinting with title_bg1; setStatusBarColor and
     * setFullScreen later change this same tintManager.
     */
    private void initStatusBar() {
        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        //亮色主题、白色字体
        int selectColor=getResources().getColor(R.color.title_bg1);
        tintManager.setTintColor(selectColor);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The restore path drops the fragment entry too, after super has already processed the
        // bundle.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Every plain startActivity through this class slides the new screen in from the right;
        // startActivityWithoutAnimate and the typed overload call super to get other transitions.
        overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
    }

    @Override
    public void finish() {
        super.finish();
        // The reverse slide; finishWithoutAnimate and finish(int) call super.finish to replace it.
        overridePendingTransition(R.anim.enter_lefttoright, R.anim.exit_lefttoright);
    }

    public void go2OpenLocationService() {
        // Uses a new local dialog view, not the sweetAlertDialogView field, so dismissSweetAlert
        // does not affect it.
        SweetAlertDialogView sweetAlertDialogView = new SweetAlertDialogView(this);
        sweetAlertDialogView.alertHandle(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        }, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // The confirm button opens the system location settings through the overridden
                // startActivity, so it also slides in.
                sweetAlertDialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        }, "提示", "是否前往打开手机位置服务，以方便我们继续为您提供服务？", "取消", "确认");
    }

    public boolean isLocationEnabled() {
        boolean isLocationEnabled;
        // From KitKat on, location is on unless LOCATION_MODE is OFF, and a missing setting counts
        // as off. Earlier releases treat any non-empty allowed-providers string as enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                int locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE);
                isLocationEnabled = (locationMode != Settings.Secure.LOCATION_MODE_OFF);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            String locationProviders = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            isLocationEnabled = (!TextUtils.isEmpty(locationProviders));
        }
        return isLocationEnabled;
    }

    public void setStatusBarColor(boolean full) {
        // On Lollipop and later, full gives a translucent black bar (alpha 0x55) and otherwise a
        // fully transparent one. On KitKat only the tint manager changes, and it gets the
        // translucent colour whatever full is; below KitKat nothing changes.
        if(Build.VERSION.SDK_INT >=  Build.VERSION_CODES.LOLLIPOP) {
            if(full){
				getWindow().setStatusBarColor(Color.parseColor("#55000000"));
            }else {
				getWindow().setStatusBarColor(0);
            }
        } else if(Build.VERSION.SDK_INT >=  Build.VERSION_CODES.KITKAT){
			tintManager.setTintColor(Color.parseColor("#55000000"));
        }
    }

    /**
     * Makes the navigation bar translucent and turns off the status-bar tint view on KitKat and
     * later; Lollipop and later also set both bar colours to transparent.
     */
    public void setFullScreen() {
        Window window=getWindow();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            tintManager.setStatusBarTintEnabled(false);
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(0);
            window.setNavigationBarColor(0);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i(TAG, "onStart");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after the state is saved, clearing the fragment manager's saved flag so that
        // fragment transactions made later do not throw IllegalStateException.
        invokeFragmentManagerNoteStateNotSaved();
    }

    /**
     * Walks up the superclasses to the class whose simple name is Activity, reads its mFragments
     * field, and invokes noteStateNotSaved on that object by reflection. Any failure is only
     * logged.
     */
    private void invokeFragmentManagerNoteStateNotSaved() {
        if (Build.VERSION.SDK_INT < 11) {
            return;
        }
        try {
            //通过反射调用Activity中mFragments的noteStateNotSaved()
            Class cls = getClass();
            do {
                cls = cls.getSuperclass();
            } while (!"Activity".equals(cls.getSimpleName()));
            Field fragmentMgrField = cls.getDeclaredField("mFragments");
            fragmentMgrField.setAccessible(true);
            Object fragmentMgr = fragmentMgrField.get(this);
            cls = fragmentMgr.getClass();
            Method noteStateNotSavedMethod = cls.getDeclaredMethod("noteStateNotSaved", new Class[]{});
            noteStateNotSavedMethod.invoke(fragmentMgr, new Object[]{});
            Log.d("DLOutState", "Successful call for noteStateNotSaved!!!");
        } catch (Exception ex) {
            Log.e("DLOutState", "Exception on worka FM.noteStateNotSaved", ex);
        }
    }

    @Override
    protected void onResume() {
        // The decor view gets ViewUtil's shared touch listener each time the activity resumes.
        getWindow().getDecorView().setOnTouchListener(ViewUtil.OnTouchListener_softInput_hide.Instance());
        Log.i(TAG, "onResume");
        // Runs before super.onResume, so the organization data may already be loading when
        // subclasses resume.
        checkOrginzationCache();
        super.onResume();
    }

    /**
     * With a token and cached organization data, the data is loaded into memory unless it is
     * already there. With a token but no cache, the fetch service is started on the application
     * context. With no token, nothing happens.
     */
    public void checkOrginzationCache() {
        if (!TextUtils.isEmpty(TokenManager.getInstance().getToken()) && OrganizationManager.isOrganizationCached()) {
            if (!OrganizationManager.isLoadOrganizationDataToMemoryCache()) {
                OrganizationManager.shareManager().loadOrganizationDataToMemoryCache();
            }
        } else if (!TextUtils.isEmpty(TokenManager.getInstance().getToken())) {
            OrganizationService.startActionFetchAll(MainApp.getMainApp());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Returns null by default; subclasses override this and getPopuMenu to expose their menus so
     * CloseMenuEvent can close them. closePopuMenu and closeFilterMenu call the getters several
     * times, so overrides should return the same instance each time.
     */
    public DropDownMenu getFilterMenu(){
        return null;
    }

    public PopupWindow getPopuMenu(){
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseMenuEvent(CloseMenuEvent event) {
        // Values 1 and 4 close both menus, 2 closes only the filter menu, and any other value does
        // nothing.
        switch (event.data) {
            case 1:
                closePopuMenu();
                closeFilterMenu();
                break;
            case 2:
                closeFilterMenu();
                break;
            case 4:
                closePopuMenu();
                closeFilterMenu();
                break;
        }
    }

    /**
     * Declared for Object, so it matches any posted event type; it does nothing here and
     * subclasses may override it.
     */
    @Subscribe
    public void onEvent(Object action) {
    }

    /**
     * The layout must contain R.id.actionbarTitle, otherwise findViewById returns null and setText
     * throws.
     */
    protected void setTitle(String strTitleName) {
        ((TextView) findViewById(R.id.actionbarTitle)).setText(strTitleName);
    }

    protected void setTitle(int id, String strTitleName) {
        ((TextView) findViewById(id)).setText(strTitleName);
    }

    private void closePopuMenu() {
        if (getPopuMenu() != null && getPopuMenu().isShowing()) {
            getPopuMenu().dismiss();
        }
    }

    private void closeFilterMenu() {
        if (getFilterMenu() != null && getFilterMenu().isShowing()) {
            getFilterMenu().close();
        }
    }

    protected void Toast(int redId) {
        // The string is resolved through the application context.
        Toast(app.getString(redId));
    }

    protected void Toast(String msg) {
        // Cancelling the previous toast makes rapid calls replace the message instead of queueing
        // it.
        if (null != mCurrentToast) {
            mCurrentToast.cancel();
        }
        // Built on the application base context and centred on both axes.
        mCurrentToast = Toast.makeText(app.getBaseContext(), msg, Toast.LENGTH_SHORT);
        mCurrentToast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
        mCurrentToast.show();
    }

    public void hideInputKeyboard(EditText View) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard of whichever window the given view belongs to.
        imm.hideSoftInputFromWindow(View.getWindowToken(), 0);
    }

    public void showInputKeyboard(EditText View) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The view is focused first, because showSoftInput acts on the view that currently has
            // input focus.
            View.requestFocus();
            imm.showSoftInput(View, 0);
        }
    }
    public void showInputKeyboardDelay(final EditText view, int time) {
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Focus and keyboard are applied after time has elapsed, as runAfterDelay interprets
            // it; the view is captured, so it must still be attached at that point.
            LoyoUIThread.runAfterDelay(new Runnable() {
                @Override
                public void run() {
                    view.requestFocus();
                    imm.showSoftInput(view, 0);
                }
            }, time);
        }
    }

    public void hideInputKeyboard(View View) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(View.getWindowToken(), 0);
    }

    public void showInputKeyboard(View View) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            View.requestFocus();
            imm.showSoftInput(View, 0);
        }
    }

    public void showCommitLoading() {
        // Does nothing if a HUD is already showing or the activity is finishing, so repeated calls
        // never stack dialogs.
        if ((hud != null && hud.isShowing())) {
            return;
        }
        if(this.isFinishing()){
            return;
        }
        hud = LoyoProgressHUD.commitHUD(this).show();
    }

    public void showLoading2(String title) {
        if ((hud != null && hud.isShowing())) {
            return;
        }
        if(this.isFinishing()){
            return;
        }
        // Spinning HUD with a label; it shares the hud field and the same guards as
        // showCommitLoading.
        hud = LoyoProgressHUD.spinHUD(this).setLabel(title).show();
    }

    public void showLoading2(String title, boolean cancel) {
        if ((hud != null && hud.isShowing())) {
            return;
        }
        if(this.isFinishing()){
            return;
        }
        // Same as above, but cancel decides whether the user can dismiss the HUD.
        hud = LoyoProgressHUD.spinHUD(this).setLabel(title).setCancellable(cancel).show();
    }

    public void cancelLoading2() {
        if (hud != null) {
            if (hud.isShowing()) hud.dismiss();
            hud = null;
        }
    }

    /**
     * Created in onCreate; dismissSweetAlert reaches into its sweetAlertDialog field.
     */
    public SweetAlertDialogView sweetAlertDialogView;

    public void dismissSweetAlert() {
        sweetAlertDialogView.sweetAlertDialog.dismiss();
    }

    public void restartActivity() {
        // Relaunches with the intent that started this activity and asks for no animation. finish
        // and startActivity here are the overridden versions, so each zero transition call
        // replaces the slide that finish sets.
        Intent intent = getIntent();
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    /**
     * Treats the network as connected only when the active NetworkInfo is non-null, available and
     * connected; anything else, including no active network, reports false.
     */
    protected BroadcastReceiver baseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if (TextUtils.equals(intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo actNetInfo = manager.getActiveNetworkInfo();
                if (actNetInfo != null && actNetInfo.isAvailable() && actNetInfo.isConnected()) {
                    onNetworkChanged(true);
                } else {
                    onNetworkChanged(false);
                }
            }
        }
    };

    /**
     * Hook for subclasses; it receives the result of every connectivity broadcast while the
     * activity is alive.
     */
    protected void onNetworkChanged(boolean isConnect){

    }

    private BroadcastReceiver baseUpdateCheckComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the version model from the serializable extra; a missing extra or a model
            // without a new version is ignored.
            AppVersionInfoModel appVersionInfoModel = (AppVersionInfoModel) intent.getSerializableExtra("AppUpdateService.EXTRA_APP_VERSION");
            if (appVersionInfoModel != null && appVersionInfoModel.hasNewVersion) {
                if(appVersionInfoModel.forceUpdate){
                    appVersionInfoModel.isRemind=true;
                }
                // isRemind ends up true on every path where a new version exists, whether or not
                // forceUpdate is set.
                appVersionInfoModel.isRemind=true;
                // Started from the application context, so the dialog activity does not depend on
                // this activity staying alive.
                AppUpdateDialogActivity.builder().setVersionInfo(appVersionInfoModel).start(MainApp.getMainApp());
            }
        }
    };

    public void startActivityWithoutAnimate(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(0, 0);
    }
    /**
     * Calls super directly to skip the default slide, then applies the animation chosen by type.
     */
    public void startActivity(Intent intent,int type) {
        super.startActivity(intent);
        overridePendingTransitionByType(type);
    }

    /**
     * Maps 2 to bottom-to-top, 1 to top-to-bottom, 3 to left-to-right (the same as finish) and 4
     * to right-to-left (the same as startActivity). 0 or any other value makes no override call,
     * so the system default transition applies.
     */
    private void overridePendingTransitionByType(int type){

        switch (type){
            case ENTER_TYPE_BUTTOM:
                overridePendingTransition(R.anim.enter_buttomtotop, R.anim.exit_buttomtotop);
                break;
            case ENTER_TYPE_TOP:
                overridePendingTransition(R.anim.enter_toptobuttom, R.anim.exit_toptobuttom);
                break;
            case ENTER_TYPE_LEFT:
                overridePendingTransition(R.anim.enter_lefttoright, R.anim.exit_lefttoright);
                break;
            case ENTER_TYPE_RIGHT:
                overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
                break;
        }
    }
    public void startActivityForResult(Intent intent, int requestCode,int type) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransitionByType(type);
    }
    public void finishWithoutAnimate() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Calls the overridden finish, with its reverse slide, after a delay of 500 as interpreted by
     * runAfterDelay.
     */
    public void finishWithDelay(){
        LoyoUIThread.runAfterDelay(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        },500);
    }
    /**
     * Same visible effect as finish(), but it calls super.finish directly.
     */
    public void onBaseBack() {
        super.finish();
        overridePendingTransition(R.anim.enter_lefttoright, R.anim.exit_lefttoright);
    }

    /**
     * Delegates to finish(int), which animates by ENTER_TYPE constant.
     */
    public void onBaseBack(int type){
        finish(type);
    }
    public void finish(int type) {
        super.finish();
        overridePendingTransitionByType(type);
    }

    @Override
    public void onBackPressed() {
        // Any exception thrown by the default back handling is printed and swallowed; the reverse
        // slide is still applied afterwards.
        try {
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
        overridePendingTransition(R.anim.enter_lefttoright, R.anim.exit_lefttoright);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        // The plain two-argument form gets the right-to-left slide; the three-argument overload
        // above picks one by type.
        overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
    }

    public void go2settingPermission(){
        // The dialog is built only once and reused on later calls; it cannot be dismissed by back
        // or an outside tap, only by its buttons.
        if(dialog2==null) {
            dialog2 = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                    .setTitleText("权限提示")
                    .setContentText("我们需要的一些权限被您拒绝或者系统错误导致授权失败，请到设置页面中进行手动授权，否则功能无法使用！")
                    .setCancelText("取消")
                    .setConfirmText("去设置")
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            // The confirm button opens this app's detail page in the system
                            // settings through PermissionDialogUtil.
                            PermissionDialogUtil.toAppDetailSetting(BaseActivity.this);
                        }
                    });
        }
        dialog2.setCancelable(false);
        dialog2.show();
    }

    /**
     * Order matters: uploadCollection runs while UserManager still holds the user, and the token
     * is cleared before the user and caches. If mContext is null, the method returns after the
     * token is cleared, leaving user, caches and stored data in place.
     */
    public void exit() {
        MainApp.voxSuaApp.voxSuaUnRegist();
        MainApp.voxSuaApp.voxSuaDestroy();
        MainApp.isJgSetTagSucess = true;
        stopService(new Intent(this, CallService.class));
        stopService(new Intent(this, PollMessageService.class));
        ShortcutBadger.removeCount(this);
        JPushInterface.cleanTags(this, 103);
        JPushInterface.deleteAlias(this, 101);
        uploadCollection();
        JPushInterface.stopPush(app);
        JPushInterface.clearAllNotifications(app);
        TokenManager.getInstance().cleanToken();
        if (mContext == null) {
            return;
        }
        UserManager.getInstance().clearUser();
        LoyoBizCacheManager.getInstance().clearAll();
        LoyoConfigCacheManager.getInstance().clearAll();
        clearCacheDiskSelf();
        OrganizationManager.clearOrganizationData();
        SharedUtil.clearInfo(app);
        // These two flags are written after SharedUtil.clearInfo, so the clearing does not remove
        // them.
        SharedUtil.putBoolean(mContext, "welcom_key_2017.11.03", true);
        SharedUtil.putBoolean(mContext, "implicit_permissions", true);
        // Both DAO tables are emptied completely, not only the rows of the current user.
        MainApp.getMainApp().getDaoSession().getCallRecordModelDao().deleteAll();//清除智能办公电话数据库
        Log.i(TAG, "清除智能办公电话数据库");
        MainApp.getMainApp().getDaoSession().getSearchRecordModelDao().deleteAll();
        SharedUtil.saveMobileNetWorkUploadRecord(false);//退出登录的时候将mobileNetWorkUploadRecord()设为false
        SharedUtil.saveCallRecordType(2);//退出登录修改值
        // Every tracked activity is finished before LoginActivity is started, and then this one
        // finishes as well.
        LoyoActivityManager.getInstance().finishAllActivity();
        startActivity(new Intent(mContext, LoginActivity.class));
        finish();
    }

    protected void uploadCollection() {
        // Without a current user there is nothing to match, so the upload is skipped.
        User user = UserManager.getInstance().getUser();
        if(user==null){
            return;
        }
        // Selects only the rows of type "launch" that belong to the current user id.
        List<UserDataModel> list = MainApp.getMainApp().getDaoSession().getUserDataModelDao().queryBuilder().where(UserDataModelDao.Properties.Type.eq("launch"), UserDataModelDao.Properties.UserId.eq(user.getId())).build().list();
        if(list==null||list.isEmpty()){
            return;
        }
        final  List<UserDataModel> models=list;
        // Each row is converted to its upload model; the original row list is kept so that exactly
        // those rows can be deleted later.
        List arrayList=new ArrayList<>(models.size());
        for (UserDataModel item : models) {
            arrayList.add(item.convert2DataColloctionModel());
        }
        // The request is bound to this activity's lifecycle. On success the uploaded rows are
        // deleted in one transaction on an IO thread; on error they are only printed and stay
        // stored.
        RecordService.record(arrayList).compose(this.<Object>bindToLifecycle())
                .observeOn(Schedulers.io()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                MainApp.getMainApp().getDaoSession().getUserDataModelDao().deleteInTx(models);
            }
        }, e-> e.printStackTrace());
    }


    /**
     * Set by createCallingDialog and read by changeToShowError; mListNumView and mTvListNum are
     * filled on the first getListNumView call.
     */
    private LinearLayout llCall, llError;
    private TextView tvMessage;
    private ViewGroup mListNumView;
    private TextView mTvListNum;

    /**
     * 创建 "正在呼叫中" dialog
     */
    public void createCallingDialog() {
        // Inflates the calling layout, wires hang-up and hands-free, switches audio to in-call
        // mode with the speaker off, and stores the dialog in MainApp.callingDialog without
        // showing it. The phone text comes from MainApp.callPhone.
        AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_calling, null);
        TextView tvPhone = (TextView) view.findViewById(R.id.tv_phone);
        ImageView imageHangup = (ImageView) view.findViewById(R.id.image_hangup);
        ImageView imageHandsFree = (ImageView) view.findViewById(R.id.image_hands_free);
        llCall = (LinearLayout) view.findViewById(R.id.ll_call);
        llError = (LinearLayout) view.findViewById(R.id.ll_error);
        tvMessage = (TextView) view.findViewById(R.id.tv_alert_message);
        imageHangup.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int nativeCallHangup = MainApp.voxSuaApp.voxSuaCallHangup();
                // A return code of 0 is logged as success and any other value as failure.
                LogUtil.i("君语Sip外呼挂断", (nativeCallHangup == 0 ? " 成功" : " 失败"));
            }
        });
        final AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_IN_CALL);
        audioManager.setSpeakerphoneOn(false);
        imageHandsFree.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The selected state and the speaker are each flipped independently: the speaker
                // follows the AudioManager's current state, not the button's state.
                if (v.isSelected()) {
                    v.setSelected(false);
                } else {
                    v.setSelected(true);
                }
                audioManager.setSpeakerphoneOn(!audioManager.isSpeakerphoneOn());
            }
        });

        builder.setView(view);
        builder.setCancelable(false);
        MainApp.callingDialog = builder.create();
        Window window = MainApp.callingDialog.getWindow();
        if (window != null) {
            // A ColorDrawable of 0 is fully transparent, so only the inflated layout is drawn.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        tvPhone.setText(MainApp.callPhone);
    }

    /**
     * @param info 弹出info
     * @Title: changeToShowError
     * @Description:改变呼叫状态为失败
     */
    public void changeToShowError(String info) {
        // Does nothing until a calling dialog exists. Each view is null-checked because the fields
        // are set only after this activity has run createCallingDialog.
        if (MainApp.callingDialog == null) {
            return;
        }
        if (llCall != null) {
            llCall.setVisibility(View.GONE);
        }
        if (llError != null) {
            llError.setVisibility(View.VISIBLE);
        }
        if (tvMessage != null) {
            tvMessage.setText(info);
        }
    }

    public View getListNumView() {
        // Inflated once and then cached; it gets AbsListView layout params so it can be added as a
        // list header.
        if (mListNumView == null) {
            mListNumView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.include_list_number_view, null);
            mListNumView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mTvListNum = (TextView) mListNumView.findViewById(R.id.tv_list_num);
        }
        return mListNumView;
    }

    public ViewGroup getListNumView(ViewGroup parent) {
        // If the view already exists, the cached one is returned and parent is ignored; otherwise
        // it is inflated against parent without attaching.
        if (mListNumView == null) {
            mListNumView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.include_list_number_view, parent, false);
            mListNumView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mTvListNum = (TextView) mListNumView.findViewById(R.id.tv_list_num);
        }
        return mListNumView;
    }

    public TextView getListNumTextView() {
        // Throws until one of the getListNumView overloads has created the header.
        if (mTvListNum == null) {
            throw new NullPointerException("请先调用getListNumView()方法设置hearder");
        }
        return mTvListNum;
    }

    public void setListNum(String tip, int num) {
        if (mTvListNum != null) {
            // tip is appended to the format text, so setListNum("任务", 12) gives "共12个任务"; if no
            // header exists yet, the call does nothing.
            mTvListNum.setText(String.format("共%d个" + tip, num));
        }
    }

    /**
     * 清除磁盘和sd卡上的缓存
     */
    public void clearCacheDiskSelf() {
        // Clears the disk cache of the universal image loader first, then whatever ImageLoadUtil
        // keeps.
        ImageLoader.getInstance().clearDiskCache();
        ImageLoadUtil.clearCache();
    }

}
