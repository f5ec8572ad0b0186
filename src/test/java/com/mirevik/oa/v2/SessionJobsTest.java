package com.mirevik.oa.v2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.mirevik.oa.v2.activityui.setting.SettingActivity;
import com.mirevik.oa.v2.common.TokenManager;
import com.mirevik.oa.v2.common.UserManager;
import com.mirevik.oa.v2.home.LoadingActivity;
import com.mirevik.oa.v2.home.LoginActivity;
import com.mirevik.oa.v2.home.PersonalDataActivity;
import com.mirevik.oa.v2.tool.SharedUtil;
import com.mirevik.oa.v2.user.api.UserService;
import com.mirevik.oa.v2.activityui.other.model.User;
import com.mirevik.stub.host.HostSupport;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Token refresh, log out. */
public class SessionJobsTest extends AppTest {

    private Context app;

    @Before
    public void setUp() throws Exception {
        Screens.newProcess();
        app = RuntimeEnvironment.getApplication();
        SharedUtil.putBoolean(app, Screens.GUIDE_SEEN, true);
        // Every test starts signed in as ADMIN, with the guide already marked as seen.
        signIn(ADMIN, PASSWORD);
    }

    /** A token older than 10 minutes is exchanged for a new one (oapi/auth/newtoken), which the server accepts. */
    @Test
    public void refreshAfterTenMinutesStoresNewToken() throws Exception {
        String old = TokenManager.getInstance().getToken();
        // Backdates the token time by 11 minutes (660000 ms), past the 10-minute limit. commit()
        // writes it before refresh() reads it.
        app.getSharedPreferences("token_manager_time", 0).edit()
                .putLong("key_token_time", System.currentTimeMillis() - 11 * 60 * 1000L).commit();

        TokenManager.getInstance().refresh();
        HostSupport.settleUntil(() -> !old.equals(TokenManager.getInstance().getToken()));
        String fresh = TokenManager.getInstance().getToken();
        assertNotEquals(old, fresh);
        // A profile fetch with the new token must return the signed-in user's real name, so the
        // server accepts it.
        assertEquals("张明", ((User) Screens.await(UserService.getProfile())[0]).getRealname());

        // The new token restarted the clock: the next refresh keeps it.
        TokenManager.getInstance().refresh();
        // Allows a second for any refresh to finish before checking that the token stayed the
        // same.
        HostSupport.settle(1000);
        assertEquals(fresh, TokenManager.getInstance().getToken());
    }

    /** Personal page, settings, log-out row, confirm: the login screen, with token and user gone. */
    @Test
    public void logoutFromSettingsReturnsToLogin() throws Exception {
        start(LoadingActivity.class);
        // Takes the loader's jump off the queue so the next(3000) below gets the settings screen.
        nextIntent();
        PersonalDataActivity me = start(PersonalDataActivity.class);
        me.findViewById(id(me, "ll_setting")).performClick();
        Activity setting = next(3000);
        assertTrue(setting instanceof SettingActivity);

        setting.findViewById(id(setting, "ll_logout")).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        Screens.exactText(confirm.getWindow().getDecorView(), "确定").performClick();

        // Confirming must open the login, finish settings, and clear both the token and the stored
        // user.
        assertTrue(next(3000) instanceof LoginActivity);
        assertTrue(setting.isFinishing());
        assertFalse(TokenManager.getInstance().hasToken());
        assertNull(UserManager.getInstance().getUser());
    }
}
