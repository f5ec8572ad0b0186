package com.mirevik.oa.v2;

import android.app.Activity;
import android.content.Intent;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.mirevik.oa.v2.BuildConfig;
import com.mirevik.oa.v2.activityui.callrecorder.activity.CallRecordListActivity;
import com.mirevik.oa.v2.activityui.commonview.FeedbackActivity;
import com.mirevik.oa.v2.activityui.login.LoginBQQActivity;
import com.mirevik.oa.v2.activityui.setting.EditUserMobileActivity;
import com.mirevik.oa.v2.activityui.setting.SettingActivity;
import com.mirevik.oa.v2.activityui.setting.VerifyAccountActivity;
import com.mirevik.oa.v2.common.UserManager;
import com.mirevik.oa.v2.home.LoadingActivity;
import com.mirevik.oa.v2.home.LoginActivity;
import com.mirevik.oa.v2.home.MainActivity;
import com.mirevik.oa.v2.service.appupdatecheck.AppUpdateDialogActivity;
import com.mirevik.oa.v2.service.appupdatecheck.AppUpdateService;
import com.mirevik.oa.v2.tool.SharedUtil;
import com.mirevik.stub.host.HostSupport;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Enterprise QQ login, forgotten password, mobile number, update check, settings, feedback. */
public class AccountJobsTest extends AppTest {

    /**
     * The code the server accepts for these numbers. "000000" stands for a wrong one, and the
     * restore calls in the finally blocks send this code too.
     */
    private static final String CODE = "123456";

    @Before
    public void fresh() throws Exception {
        // Each test starts in a fresh process, so no screen or signed-in user is carried over from
        // another test.
        Screens.newProcess();
        // Marks the guide as seen so that starts in these tests go past it.
        SharedUtil.putBoolean(RuntimeEnvironment.getApplication(), Screens.GUIDE_SEEN, true);
    }

    /**
     * Signs in as ADMIN, taps the personal page row with this id name and returns the screen that
     * the tap starts.
     */
    private static Activity fromPersonalPage(String row) throws Exception {
        signIn(ADMIN, PASSWORD);
        Activity me = personalPage();
        Screens.click(me, row);
        return next(3000);
    }

    /**
     * Sets the text straight on the field found by its id name; no key events are sent.
     */
    private static void type(Activity screen, String idName, String text) {
        ((EditText) screen.findViewById(id(screen, idName))).setText(text);
    }

    /** The settings rows: call recordings open their list; clearing the cache empties it. */
    @Test
    public void settingsRows() throws Exception {
        Activity settings = fromPersonalPage("ll_setting");
        assertTrue(String.valueOf(settings), settings instanceof SettingActivity);
        // A 300 * 1024 = 307200 byte file in the cache dir gives the clear something to remove.
        // Afterwards both the size label and the file show it went.
        java.io.File junk = new java.io.File(settings.getCacheDir(), "junk.bin");
        java.nio.file.Files.write(junk.toPath(), new byte[300 * 1024]);
        Screens.click(settings, "ll_clean_cache");
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
        assertEquals("0.0M", Screens.text(settings, "tv_cache_size"));
        assertTrue(!junk.exists());
        Screens.click(settings, "ll_call_record");
        assertTrue(next(3000) instanceof CallRecordListActivity);
    }

    /** An empty feedback is refused; a written one is sent, kept by the stand-in, and the form closes. */
    @Test
    public void sendFeedback() throws Exception {
        Activity form = fromPersonalPage("ll_feedback");
        assertTrue(String.valueOf(form), form instanceof FeedbackActivity);
        Screens.click(form, "img_title_right");
        assertEquals("请描述您的问题或建议", ShadowToast.getTextOfLatestToast());
        // nanoTime makes the text unique, so the lookup below finds this run's feedback and not
        // one left by an earlier run. Only the first page of 50 is read.
        String text = "J22 反馈 " + System.nanoTime();
        type(form, "edt_feedback_content", text);
        type(form, "edt_feedback_contact", "13800000000");
        Screens.click(form, "img_title_right");
        // Sending answers later, so the test waits for the form to finish before it checks.
        waitFor(form::isFinishing);
        assertTrue(form.isFinishing());
        assertTrue(call("GET", "api/v2/feedback?pageIndex=1&pageSize=50", null).toString().contains(text));
    }

    /** From the settings, a wrong code is refused; the right one changes the number, which then signs in. */
    @Test
    public void changeMobileNumber() throws Exception {
        Activity settings = fromPersonalPage("ll_setting");
        Screens.click(settings, "ll_edit_mobile");
        Activity form = next(3000);
        assertTrue(String.valueOf(form), form instanceof EditUserMobileActivity);
        // "139" plus the first 8 digits of nanoTime gives an 11-digit number that differs from run
        // to run, e.g. 1234567890123 gives 13912345678.
        String number = "139" + String.valueOf(System.nanoTime()).substring(0, 8);
        try {
            // A 3-digit number is refused with a toast.
            type(form, "et_mobile_new", "123");
            Screens.click(form, "btn_mobile_get_code");
            assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
            type(form, "et_mobile_new", number);
            Screens.click(form, "btn_mobile_get_code");
            // The "sent" toast comes only once the code request is answered.
            waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
            type(form, "et_mobile_code", "000000");
            Screens.click(form, "btn_mobile_submit");
            // Submit is enabled again when the answer to the wrong code is in. ADMIN is also the
            // account's number, so an unchanged user still has it.
            waitFor(() -> form.findViewById(id(form, "btn_mobile_submit")).isEnabled());
            assertEquals(ADMIN, UserManager.getInstance().getUser().mobile);
            type(form, "et_mobile_code", CODE);
            Screens.click(form, "btn_mobile_submit");
            // The signed-in user's number changes only after the right code is accepted.
            waitFor(() -> number.equals(UserManager.getInstance().getUser().mobile));
            signIn(number, PASSWORD);
        } finally {
            // Puts ADMIN back as the number even when an assertion above fails, so later tests can
            // still sign in with it.
            JsonObject back = new JsonObject();
            back.addProperty("tel", ADMIN);
            back.addProperty("code", CODE);
            call("PUT", "api/v2/user/update/num", back);
        }
        // Proves the restore worked: the old number signs in again.
        signIn(ADMIN, PASSWORD);
    }

    /** From the login screen, a wrong code is refused; the right code sets a new password that signs in. */
    @Test
    public void forgottenPassword() throws Exception {
        Activity login = start(LoginActivity.class);
        Screens.click(login, "txt_forget_password");
        Activity verify = next(3000);
        assertTrue(String.valueOf(verify), verify instanceof VerifyAccountActivity);
        // The account whose password this test changes; the finally block below sets it back.
        String user = "13800000003";
        type(verify, "et_account", user);
        // The button's label changes once the code is requested. Waiting for that keeps the code
        // from being typed before the request is sent.
        String getCode = Screens.text(verify, "btn_get_code");
        Screens.click(verify, "btn_get_code");
        waitFor(() -> !getCode.equals(Screens.text(verify, "btn_get_code")));
        type(verify, "et_code", "000000");
        Screens.click(verify, "btn_confirm");
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        type(verify, "et_code", CODE);
        Screens.click(verify, "btn_confirm");
        // The right code opens an AlertDialog that asks for the new password.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's field is found by walking its views, not by id.
        EditText field = findEdit(dialog.getWindow().getDecorView());
        // Three characters is below the six that the toast asks for, so the dialog stays open.
        field.setText("123");
        Screens.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("密码为6-20位", ShadowToast.getTextOfLatestToast());
        // Six characters, the shortest length accepted.
        field.setText("654321");
        Screens.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(verify::isFinishing);
        try {
            signIn(user, "654321");
        } finally {
            JsonObject back = new JsonObject();
            back.addProperty("tel", user);
            back.addProperty("code", CODE);
            back.addProperty("password", PASSWORD);
            // Resets the password to PASSWORD even if the sign-in above fails, so later tests sign
            // in with it.
            call("PUT", "oapi/password/reset", back);
        }
    }

    /**
     * Depth first, in child order: the view itself, then each child's subtree. Returns the first
     * EditText found, or null when there is none.
     */
    private static EditText findEdit(android.view.View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A user without a number signs in on the stand-in's QQ page (the app's web view code reads the token);
     * the main screen asks to bind a number: a wrong code is refused, the right one binds it in the store, and it signs in.
     */
    @Test
    public void enterpriseQqLogin() throws Exception {
        signIn(ADMIN, PASSWORD);
        JsonObject none = new JsonObject();
        none.addProperty("mobile", "");
        // An empty mobile for the signed-in account is what makes the main screen ask to bind a
        // number.
        call("PUT", "api/v2/user/" + UserManager.getInstance().getUser().id, none);
        // Same scheme as in changeMobileNumber: "137" plus 8 digits of nanoTime, 11 digits in all.
        String number = "137" + String.valueOf(System.nanoTime()).substring(0, 8);
        try {
            Activity login = start(LoginActivity.class);
            Screens.click(login, "txt_login_by_company_qq");
            Activity qq = next(3000);
            assertTrue(String.valueOf(qq), qq instanceof LoginBQQActivity);
            WebView web = qq.findViewById(id(qq, "web_bqq"));
            String page;
            // Robolectric's WebView loads nothing, so the page at the last loaded URL is fetched
            // directly. The "\\A" delimiter reads the whole stream as one token.
            try (Scanner in = new Scanner(new URL(shadowOf(web).getLastLoadedUrl()).openStream(), "UTF-8")) {
                page = in.useDelimiter("\\A").next();
            }
            // The first url=... value in the page, up to the closing double quote.
            Matcher next = Pattern.compile("url=([^\"]+)\"").matcher(page);
            assertTrue(page, next.find());
            // Passes that URL to the app's own WebViewClient as if the web view were navigating to
            // it.
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, next.group(1));
            Activity loading = next(3000);
            assertTrue(String.valueOf(loading), loading instanceof LoadingActivity);
            // The main screen comes after the loading screen and gets the longer wait.
            Activity main = next(5000);
            assertTrue(String.valueOf(main), main instanceof MainActivity);
            assertEquals("张明", UserManager.getInstance().getUser().name);
            // The bind prompt is a dialog that appears after the main screen loads, so the test
            // waits for its text.
            waitFor(() -> Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您还没有绑定手机号") != null);
            android.view.View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            assertTrue(Screens.texts(ask).toString(), Screens.texts(ask).contains("您还没有绑定手机号，是否现在去绑定？"));
            Screens.clickText(ask, "确定");
            Activity form = next(3000);
            assertTrue(String.valueOf(form), form instanceof EditUserMobileActivity);
            assertEquals("当前未绑定手机号", Screens.text(form, "tv_mobile_current"));
            type(form, "et_mobile_new", number);
            Screens.click(form, "btn_mobile_get_code");
            waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
            type(form, "et_mobile_code", "000000");
            Screens.click(form, "btn_mobile_submit");
            waitFor(() -> form.findViewById(id(form, "btn_mobile_submit")).isEnabled());
            // The wrong code leaves the number that the server holds empty. The check reads the
            // server, not the local user.
            assertEquals("", storedMobile());
            type(form, "et_mobile_code", CODE);
            Screens.click(form, "btn_mobile_submit");
            waitFor(() -> number.equals(storedMobile()));
            assertEquals(number, storedMobile());
            signIn(number, PASSWORD);
        } finally {
            JsonObject back = new JsonObject();
            back.addProperty("tel", ADMIN);
            // Sets the number back to ADMIN whatever happened above.
            call("PUT", "api/v2/user/update/num", back);
        }
    }

    /** The signed-in user's mobile as the stand-in keeps it. */
    private static String storedMobile() throws Exception {
        // Reads the profile of whoever is signed in at the moment.
        return call("GET", "api/v2/user/profile", null).getAsJsonObject().get("mobile").getAsString();
    }

    /**
     * With the stand-in's version above the app's, the start shows the update dialog, and About shows one dialog
     * however many screens are open; at the same version the start shows none and About's 检查新版本 says the app is up to date.
     */
    @Test
    public void updateCheck() throws Exception {
        signIn(ADMIN, PASSWORD);
        // At the seeded version, the check at start opens no dialog.
        assertEquals(null, checkAtStart());
        Screens.click(about(), "layout_new_version");
        Activity upToDate = next(3000);
        assertTrue(String.valueOf(upToDate), upToDate instanceof AppUpdateDialogActivity);
        assertEquals("当前已是最新版本", Screens.text(upToDate, "tv_update_title"));
        // When the app is up to date, there is no "update now" button.
        assertEquals(android.view.View.GONE, upToDate.findViewById(id(upToDate, "btn_update_now")).getVisibility());
        Screens.click(upToDate, "btn_update_later");
        assertTrue(upToDate.isFinishing());
        // The JsonObject inside the server's seed itself, so changing it changes what the server
        // answers. The deep copy keeps the values to put back.
        JsonObject version = seedAppVersion();
        JsonObject saved = version.deepCopy();
        try {
            // One above the app's version code. With minVersionCode raised as well, the dialog has
            // no "later" button, as asserted below.
            version.addProperty("versionCode", BuildConfig.VERSION_CODE + 1);
            version.addProperty("versionName", "9.9.9");
            version.addProperty("minVersionCode", BuildConfig.VERSION_CODE + 1);
            Activity dialog = checkAtStart();
            assertTrue(String.valueOf(dialog), dialog instanceof AppUpdateDialogActivity);
            assertEquals("发现新版本 9.9.9", Screens.text(dialog, "tv_update_title"));
            assertTrue(Screens.texts(dialog).toString(), Screens.texts(dialog).contains("1. 新增商务电话\n2. 修复已知问题"));
            assertEquals(android.view.View.GONE, dialog.findViewById(id(dialog, "btn_update_later")).getVisibility());
            Screens.click(dialog, "btn_update_now");
            // "Update now" opens the download URL that the server's seed holds, with ACTION_VIEW.
            Intent download = nextIntent();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertTrue(download.getDataString(), download.getDataString().endsWith("release/oa-2.31.5.apk"));

            Activity about = about();
            assertEquals("9.9.9", Screens.text(about, "home_about_version"));
            // Every dialog intent started by About is started here. The set holding one activity
            // means only one dialog was started.
            java.util.Set<Activity> dialogs = new java.util.HashSet<>();
            for (Intent i; (i = nextIntent()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(AppUpdateDialogActivity.class.getName())) {
                    dialogs.add(HostSupport.start(i));
                }
            }
            assertEquals(1, dialogs.size());
        } finally {
            // Writes each saved value back onto the same object, so later tests see the seeded
            // version.
            for (String key : saved.keySet()) {
                version.add(key, saved.get(key));
            }
        }
    }

    /** Starts the main screen and runs the update check it asks for: the activity the check's answer starts, or null. */
    private static Activity checkAtStart() throws Exception {
        start(MainActivity.class);
        Intent check = null;
        // Drains the started services and keeps the last update check among them.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(AppUpdateService.class.getName())) {
                check = i;
            }
        }
        // Drops the intents that were started before the check, so the loop below sees only what
        // the check's answer starts.
        while (nextIntent() != null) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // Robolectric does not run an IntentService by itself, so the check runs here, on the test
        // thread.
        Robolectric.buildIntentService(AppUpdateService.class, check).create().handleIntent();
        // Delivers what the check posted to the main looper.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Intent i; (i = nextIntent()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(AppUpdateDialogActivity.class.getName())) {
                // Starts the first dialog intent; intents after it stay queued.
                return HostSupport.start(i);
            }
        }
        return null;
    }

    /** About, opened from the personal page, with the update check it starts run and its answer delivered. */
    private static Activity about() throws Exception {
        Screens.click(personalPage(), "ll_about_kuaidian");
        Activity about = next(3000);
        // Unlike checkAtStart, started intents are left queued for the caller to read.
        Intent check = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(AppUpdateService.class.getName())) {
                check = i;
            }
        }
        Robolectric.buildIntentService(AppUpdateService.class, check).create().handleIntent();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return about;
    }

    /** The stand-in's served app version (its seed settings), which a test may raise for its own run. */
    private static JsonObject seedAppVersion() throws Exception {
        Object server = HostSupport.server();
        // Private fields of the server, read by name. Renaming "store" or "seed" there makes this
        // throw NoSuchFieldException.
        java.lang.reflect.Field storeField = server.getClass().getDeclaredField("store");
        storeField.setAccessible(true);
        Object store = storeField.get(server);
        java.lang.reflect.Field seedField = store.getClass().getDeclaredField("seed");
        seedField.setAccessible(true);
        return ((JsonObject) seedField.get(store)).getAsJsonObject("settings").getAsJsonObject("appVersion");
    }
}
