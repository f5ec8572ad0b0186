package com.mirevik.oa.v2;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mirevik.oa.v2.activityui.login.presenter.impl.LoginPresenterImpl;
import com.mirevik.oa.v2.activityui.login.viewcontrol.LoginView;
import com.mirevik.oa.v2.common.TokenManager;
import com.mirevik.oa.v2.home.LoadingActivity;
import com.mirevik.oa.v2.home.MainActivity;
import com.mirevik.oa.v2.network.NetworkConfig;
import com.mirevik.oa.v2.service.OrganizationService;
import com.mirevik.oa.v2.tool.SharedUtil;
import com.mirevik.stub.host.HostSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The app under Robolectric with the backend stand-in on 127.0.0.1 (started once per JVM). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {

    static {
        // Starts the server when the class loads, before any test or @BeforeClass runs.
        HostSupport.server();
    }

    /** Each test class starts from the seed, whatever the classes before it stored. */
    @BeforeClass
    public static void freshStore() {
        // Puts the seed back once per test class, not once per test.
        HostSupport.server().reset();
    }

    /**
     * Each test starts as a new process would: the app's tap guards have taken no tap yet, and no organization
     * fetch is running (one that a test ended in would keep OrganizationService from ever fetching again).
     */
    @Before
    public void freshAppState() throws Exception {
        Screens.freshTapGuard();
        // A private static field, reset by reflection; renaming it breaks every test.
        java.lang.reflect.Field fetching = OrganizationService.class.getDeclaredField("fetching");
        fetching.setAccessible(true);
        fetching.setBoolean(null, false);
    }

    protected static final String ADMIN = "13800000000";
    protected static final String PASSWORD = "123456";

    /** Signs in the way LoginActivity does (LoginPresenterImpl: token, then profile); fails on an error. */
    protected static void signIn(String user, String password) throws Exception {
        // Set from the login callbacks and read in the wait condition.
        final AtomicReference<String> result = new AtomicReference<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", user);
        params.put("password", password);
        new LoginPresenterImpl(new LoginView() {
            public void verifySuccess() { }
            public void verifyError(int type) { }
            public void editTextListener() { }
            public void onSuccess() { result.set("ok"); }
            public void onError(String err) { result.set(err); }
            public void onLimit(String limitType) { }
            public void showForceUpdate() { }
        }, RuntimeEnvironment.getApplication()).requestLogin(params);
        // Up to 10 s; on timeout result stays null and the assert below fails.
        HostSupport.settleUntil(() -> result.get() != null, 10000);
        // On failure the message shows the error text the app got.
        assertEquals("ok", result.get());
    }

    /** Signs the user in and starts the app (LoadingActivity, the guide seen) through to the main screen. */
    protected static MainActivity mainScreen(String user) throws Exception {
        signIn(user, PASSWORD);
        return mainScreen();
    }

    /** The main screen, as the app starts for a signed-in user (the SIP and call-assistant SDKs set up on the way). */
    protected static MainActivity mainScreen() throws Exception {
        SharedUtil.putBoolean(RuntimeEnvironment.getApplication(), Screens.GUIDE_SEEN, true);
        start(LoadingActivity.class);
        return (MainActivity) next(5000);
    }

    /** The screen started as the app starts it; as after next(), a tap the app took just before is waited out by its double-tap guard. */
    protected static <T extends Activity> T start(Class<T> cls) throws Exception {
        // Waits for the app's double-tap guard (500 ms) so the test's next tap is not swallowed.
        T started = cls.cast(HostSupport.start(new Intent(RuntimeEnvironment.getApplication(), cls)));
        Screens.waitTapGuard(500);
        return started;
    }

    /** The activity the app asked to start last, started in turn (or null), waited for at least HostSupport.WAIT; the tap that opened it is waited out by the app's double-tap guard (ClickUtil), as a user taps a screen once it shows. */
    protected static Activity next(long millis) throws Exception {
        // The wait is never shorter than HostSupport.WAIT.
        Activity started = HostSupport.followStarted(Math.max(millis, HostSupport.WAIT));
        Screens.waitTapGuard(500);
        return started;
    }

    /** A condition a test waits for; it may ask the stand-in. */
    protected interface Check {
        boolean holds() throws Exception;
    }

    /** Runs the main looper until the check holds or HostSupport.WAIT has passed (a check that throws does not hold yet). */
    protected static boolean waitFor(Check check) throws InterruptedException {
        return HostSupport.settleUntil(() -> {
            try {
                // A check that throws is counted as not holding yet, so a server not yet ready
                // just keeps the wait going.
                return check.holds();
            } catch (Exception notYet) {
                return false;
            }
        });
    }

    protected static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static int id(Activity activity, String name) {
        return HostSupport.id(activity, name);
    }

    /** The reply of the stand-in (its data, or the bare body), as the signed-in user. */
    protected static JsonElement call(String method, String path, JsonObject body) throws Exception {
        Request.Builder request = new Request.Builder().url(NetworkConfig.baseUrlOfCRM + path)
                .header("Authorization", "Bearer " + TokenManager.getInstance().getToken());
        // OkHttp rejects a GET that has a body and a PUT that lacks one, so body must be null
        // exactly for GET.
        request.method(method, body == null ? null
                : RequestBody.create(MediaType.parse("application/json"), body.toString()));
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            // Any status other than 200 fails the test.
            assertEquals(200, response.code());
            JsonObject o = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // A reply with "errcode" is an envelope and yields its "data"; any other reply is
            // returned whole.
            return o.has("errcode") ? o.get("data") : o;
        }
    }

    /** Confirms the list's filter with the labels picked. */
    protected static void filter(Activity list, String... labels) throws Exception {
        Screens.clickText(list.getWindow().getDecorView(), "筛选");
        HostSupport.settleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        android.view.View filter = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (String label : labels) Screens.clickText(filter, label);
        Screens.tap(filter.findViewById(id(list, "btn_sure")));
        Screens.waitLoaded(list);
    }

    /** The rows of these names that the screen shows, in their order. */
    protected static List<String> shownRows(Activity screen, List<String> names) {
        // retainAll keeps the screen's order and any repeats, and drops every text not among
        // names.
        List<String> shown = new ArrayList<>(Screens.texts(screen));
        shown.retainAll(names);
        return shown;
    }

    /** The signed-in user's personal page, opened from the main screen's head image. */
    protected static Activity personalPage() throws Exception {
        MainActivity main = start(MainActivity.class);
        Screens.click(main, "main_head");
        return next(3000);
    }

    /** The page the screen's web view loaded, as the server answers the address and headers the app sent. */
    protected static String webPage(Activity screen, String idName) throws Exception {
        org.robolectric.shadows.ShadowWebView web = shadowOf((android.webkit.WebView) screen.findViewById(id(screen, idName)));
        Request.Builder request = new Request.Builder().url(web.getLastLoadedUrl());
        // Sends the same extra headers the app gave the web view, so the server answers as it did
        // for the app.
        web.getLastAdditionalHttpHeaders().forEach(request::header);
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            assertEquals(200, response.code());
            return response.body().string();
        }
    }

    /** Signs in as the superuser and opens a new task from the main screen's quick-add menu. */
    protected static Activity newTaskForm() throws Exception {
        signIn(ADMIN, PASSWORD);
        MainActivity main = start(MainActivity.class);
        Screens.quickAdd(main, "新建任务");
        return next(3000);
    }

    /** Service starts the app asked for that no runStarted has run yet. */
    private final List<Intent> startedServices = new ArrayList<>();

    /** Runs the service of that class the app asked to start last, as the system would, once it finds it in the manifest (the others it started wait their turn). */
    protected void runStarted(Class<? extends Service> cls) {
        // Pending starts are saved here, so those not run now stay queued for a later call.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            startedServices.add(i);
        }
        Intent found = null;
        // When several starts match, the last one is taken.
        for (Intent i : startedServices) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                found = i;
            }
        }
        assertNotNull(cls.getSimpleName() + " not started", found);
        startedServices.remove(found);
        // resolveService fails if the service is missing from the manifest, just as the system
        // would not start it.
        assertNotNull(cls.getSimpleName() + " not in the manifest", RuntimeEnvironment.getApplication().getPackageManager().resolveService(found, 0));
        // Runs the service with start flags 0 and start id 1.
        Robolectric.buildService(cls, found).create().startCommand(0, 1);
    }
}
