package com.mirevik.oa.v2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.mirevik.oa.v2.common.TokenManager;
import com.mirevik.oa.v2.home.GuideActivity;
import com.mirevik.oa.v2.home.LoadingActivity;
import com.mirevik.oa.v2.home.LoginActivity;
import com.mirevik.oa.v2.home.MainActivity;
import com.mirevik.oa.v2.tool.SharedUtil;
import com.mirevik.stub.host.HostSupport;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Launch, first-run guide, log in. */
public class StartJobsTest extends AppTest {

    private Context app;

    @Before
    public void setUp() throws Exception {
        // No guide flag is set here. Tests that need to get past the guide set it themselves.
        Screens.newProcess();
        app = RuntimeEnvironment.getApplication();
    }

    /** The manifest's launcher sends a fresh install to the guide. */
    @Test
    public void launcherSendsFirstRunToGuide() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoadingActivity.class.getName(), launch.getComponent().getClassName());
        Activity loading = HostSupport.start(launch);
        assertTrue(next(3000) instanceof GuideActivity);
        assertTrue(loading.isFinishing());
    }

    /** After the guide, the launcher goes to the login without a token and to the main screen with one. */
    @Test
    public void launcherRoutesByLogin() throws Exception {
        SharedUtil.putBoolean(app, Screens.GUIDE_SEEN, true);
        start(LoadingActivity.class);
        // Only the started intent is checked; the target screen is not launched.
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());

        signIn(ADMIN, PASSWORD);
        start(LoadingActivity.class);
        assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    /** The open button shows on the last page; it records the guide as seen and goes on to the login. */
    @Test
    public void guideOpenRecordsFlagAndGoesToLogin() throws Exception {
        GuideActivity guide = start(GuideActivity.class);
        View open = guide.findViewById(id(guide, "img_open"));
        assertEquals(View.GONE, open.getVisibility());
        ((ViewPager) guide.findViewById(id(guide, "viewPager"))).setCurrentItem(2);
        assertEquals(View.VISIBLE, open.getVisibility());

        open.performClick();
        assertTrue(SharedUtil.getBoolean(app, Screens.GUIDE_SEEN));
        assertTrue(next(3000) instanceof LoginActivity);
    }

    /** The right password logs in and reaches the main screen through the launcher. */
    @Test
    public void loginWithRightPasswordReachesMain() throws Exception {
        SharedUtil.putBoolean(app, Screens.GUIDE_SEEN, true);
        LoginActivity login = login(ADMIN, PASSWORD);
        // Logging in through the server may take up to 10 s before the launcher starts.
        Activity loading = next(10000);
        assertTrue(String.valueOf(loading), loading instanceof LoadingActivity);
        assertEquals("登录成功", button(login).getText().toString());
        assertTrue(TokenManager.getInstance().hasToken());
        assertTrue(next(5000) instanceof MainActivity);
    }

    /** A wrong password shows the server's message on the login button and stays. */
    @Test
    public void loginWithWrongPasswordShowsServerError() throws Exception {
        LoginActivity login = login(ADMIN, "654321");
        // Waits until the server's reply has replaced the button's login text.
        HostSupport.settleUntil(() -> !button(login).getText().toString().startsWith("登录"));
        assertEquals("用户名或密码错误", button(login).getText().toString());
        // A failed login starts no other screen.
        assertNull(nextIntent());
        assertFalse(login.isFinishing());
        assertFalse(TokenManager.getInstance().hasToken());
    }

    /** A tap on the clear icon at the end of the account field empties it. */
    @Test
    public void clearIconEmptiesAccount() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        EditText name = login.findViewById(id(login, "edt_login_name"));
        name.setText(ADMIN);
        // Aims at the middle of the right compound drawable (index 2): the width minus half the
        // icon's width, at half the height. A 300 px field with a 40 px icon gives x = 280.
        // Without a right icon this throws NullPointerException.
        float x = name.getWidth() - name.getCompoundDrawables()[2].getBounds().width() / 2f, y = name.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down and up 50 ms apart at the same point make a tap.
        name.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        name.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals("", name.getText().toString());
    }

    /**
     * Fills both fields and taps ll_login, then returns at once without waiting for the server.
     * The guide flag is left as the caller set it.
     */
    private LoginActivity login(String user, String password) throws Exception {
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(id(login, "edt_login_name"))).setText(user);
        ((EditText) login.findViewById(id(login, "edt_login_password"))).setText(password);
        login.findViewById(id(login, "ll_login")).performClick();
        return login;
    }

    /**
     * The login status text (success or the server's error) is shown on btn_login.
     */
    private TextView button(Activity login) {
        return login.findViewById(id(login, "btn_login"));
    }
}
