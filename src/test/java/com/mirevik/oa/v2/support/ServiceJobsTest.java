package com.mirevik.oa.v2.support;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.j256.ormlite.dao.Dao;
import com.mirevik.oa.v2.AppTest;
import com.mirevik.oa.v2.Screens;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.common.UserManager;
import com.mirevik.oa.v2.db.DatabaseHelper;
import com.mirevik.oa.v2.db.OrganizationManager;
import com.mirevik.oa.v2.db.bean.DBUser;
import com.mirevik.oa.v2.home.MainActivity;
import com.mirevik.oa.v2.project.service.UploadService;
import com.mirevik.oa.v2.service.AMapService;
import com.mirevik.oa.v2.service.PollMessageService;
import com.mirevik.oa.v2.service.appupdatecheck.AppUpdateService;
import com.mirevik.oa.v2.tool.SharedUtil;
import com.mirevik.stub.host.HostSupport;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The background services and receivers, each started the way the app starts it. */
public class ServiceJobsTest extends AppTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void polledMessageNotificationTapOpensMain() throws Exception {
        signIn(ADMIN, PASSWORD);
        start(MainActivity.class);
        runStarted(PollMessageService.class);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
        assertEquals(1, notifications.size());

        // the web console's dial requests for two contacts of a customer, and a push of a kind the poll leaves alone
        HostSupport.server().dialTask(ADMIN, 77, "5f1c00000000000000000001", "5f1d00000000000000000001");
        HostSupport.server().dialTask(ADMIN, 2, "5f1c00000000000000000001", "5f1d00000000000000000001");
        HostSupport.server().dialTask(ADMIN, 79, "5f1c00000000000000000001", "5f1d00000000000000000002");
        // Waiting for more than two notifications and then settling three more seconds gives a
        // duplicate, or a notification for the kind the poll ignores, time to appear before the
        // exact count of three is checked.
        HostSupport.settleUntil(() -> notifications.size() > 2, 15000);
        HostSupport.settle(3000);
        assertEquals("each dial request is notified once", 3, notifications.size());
        // Keyed by the notification's text, so two notifications with the same text would collapse
        // into one entry.
        Map<String, Notification> byText = new TreeMap<>();
        for (Notification n : notifications.getAllNotifications()) {
            byText.put(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)), n);
        }
        assertTrue(byText.keySet().toString(), byText.keySet().containsAll(Arrays.asList("请拨打 刘洋", "请拨打 孙丽")));

        // Drain activities already queued so that next() returns only the screen the notification
        // tap opens.
        while (nextIntent() != null) {
        }
        byText.get("请拨打 孙丽").contentIntent.send();
        // Idling the main looper runs the work the PendingIntent delivered, so jpushData is set
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The tapped notification's push is stored in jpushData before the activity opens.
        assertEquals("13911110002", MainApp.jpushData.telPhone);
        Activity opened = next(3000);
        assertTrue(String.valueOf(opened), opened instanceof MainActivity);
        // Opening MainActivity consumes the stored push and leaves jpushData null.
        assertNull("the push is handled once", MainApp.jpushData);
        // each notification carries its own push, whichever was posted last
        byText.get("请拨打 刘洋").contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("13911110001", MainApp.jpushData.telPhone);
        // Take the second opened screen off the queue as well.
        next(3000);
    }

    @Test
    public void organizationFetchedOnStartAndAgainWhenGone() throws Exception {
        signIn(ADMIN, PASSWORD);
        OrganizationManager.clearOrganizationData();
        MainActivity main = start(MainActivity.class);
        // The organization is fetched in the background after the screen starts.
        HostSupport.settleUntil(() -> OrganizationManager.shareManager().getsCompany() != null);
        assertEquals("米瑞维克科技", OrganizationManager.shareManager().getsCompany().name);
        Dao<DBUser, String> users = DatabaseHelper.getHelper(app()).getDao(DBUser.class);
        assertEquals(5, users.countOf());

        // the next screen that resumes without it asks for it again
        OrganizationManager.clearOrganizationData();
        Screens.click(main, "main_head");
        next(3000);
        HostSupport.settleUntil(() -> OrganizationManager.shareManager().getsCompany() != null);
        // A second fetch still leaves five users, so the refetch does not add duplicates.
        assertEquals(5, users.countOf());
    }

    @Test
    public void startedServicesAreRegistered() throws Exception {
        signIn(ADMIN, PASSWORD);
        start(MainActivity.class);
        UploadService.startService("u1", new ArrayList<>(Collections.singletonList("/sdcard/a.txt")), "n1", "p1");
        Set<String> started = new TreeSet<>();
        // Drain every started service, and fail on any whose intent does not resolve to a service
        // declared in the manifest.
        for (Intent i; (i = shadowOf(app()).getNextStartedService()) != null; ) {
            assertNotNull(i.getComponent() + " not in the manifest", app().getPackageManager().resolveService(i, 0));
            started.add(i.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.containsAll(Arrays.asList(PollMessageService.class.getName(),
                AppUpdateService.class.getName(), UploadService.class.getName())));
    }

    @Test
    public void pushAliasAndTagSetAfterLoginDroppedOnLogout() throws Exception {
        Activity main = mainScreen("13800000002");
        Screens.click(main, "main_head");
        Activity personal = next(3000);
        // Wait for the alias and tag result to come back through the receiver.
        HostSupport.settleUntil(() -> MainApp.isJgSetTagSucess);
        assertTrue("no alias/tag result reached JPushStatusChangedReceiver", MainApp.isJgSetTagSucess);
        assertEquals("5f0a00000000000000000003", JPushInterface.getRecordedAlias());
        assertEquals(Collections.singleton("5f0000000000000000000001"), JPushInterface.getRecordedTags());

        Screens.click(personal, "ll_setting");
        Activity setting = next(3000);
        Screens.click(setting, "ll_logout");
        Dialog confirm = ShadowDialog.getLatestDialog();
        Screens.exactText(confirm.getWindow().getDecorView(), "确定").performClick();
        // Logout is asynchronous. Wait until the alias is cleared and push has stopped.
        waitFor(() -> JPushInterface.getRecordedAlias() == null && JPushInterface.isPushStopped(app()));
        assertNull(JPushInterface.getRecordedAlias());
        assertTrue(JPushInterface.getRecordedTags().isEmpty());
        assertTrue(JPushInterface.isPushStopped(app()));
    }

    @Test
    public void launchRecordsUploadedThenCleared() throws Exception {
        signIn("13800000001", PASSWORD);
        String me = UserManager.getInstance().getUser().id;
        // This is in epoch seconds. Only records stamped at or after it count, which excludes
        // records left by earlier runs.
        long since = System.currentTimeMillis() / 1000;
        // Two launches should give two uploaded launch records, and the local table must be empty
        // again after each one.
        for (int launch = 0; launch < 2; launch++) {
            start(MainActivity.class);
            HostSupport.settleUntil(() -> MainApp.getMainApp().getDaoSession().getUserDataModelDao().count() == 0);
            assertEquals(0, MainApp.getMainApp().getDaoSession().getUserDataModelDao().count());
        }
        int uploaded = 0;
        for (JsonElement e : StandIn.data("api/v2/collection?userId=" + me + "&pageSize=100").getAsJsonObject().getAsJsonArray("records")) {
            JsonObject record = e.getAsJsonObject();
            if (record.get("time").getAsLong() >= since) {
                assertEquals("launch", record.get("type").getAsString());
                uploaded++;
            }
        }
        assertEquals(2, uploaded);
    }

    @Test
    public void logsZippedAndSentOnlyWhenSwitchOn() throws Exception {
        long since = System.currentTimeMillis() / 1000;
        signIn(ADMIN, PASSWORD);
        start(MainActivity.class);
        HostSupport.settle(2000);
        // The admin's launch must send no log at all. The second user's launch must send exactly
        // one.
        assertEquals(0, logUrls(since).size());

        signIn("13800000003", PASSWORD);
        start(MainActivity.class);
        HostSupport.settleUntil(() -> logUrls(since).size() > 0, 10000);
        JsonArray sent = logUrls(since);
        assertEquals(1, sent.size());
        JsonObject log = sent.get(0).getAsJsonObject();
        assertEquals("5f0a00000000000000000004", log.get("creatorId").getAsString());
        String url = log.get("url").getAsString();
        assertTrue(log.toString(), url.startsWith(HostSupport.server().baseUrl().replaceAll("/$", "") + "/oss/mirevik-oa/") && url.endsWith(".zip"));
        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(StandIn.bytes(url)));
        ZipEntry entry = zip.getNextEntry();
        // The archive may hold other entries first, so scan for the first one ending in ".log". A
        // null entry means the scan ran off the end.
        while (entry != null && !entry.getName().endsWith(".log")) {
            entry = zip.getNextEntry();
        }
        assertNotNull("no log file in the archive", entry);
    }

    /**
     * Any failure is rethrown as an AssertionError, so this can be called inside the settleUntil
     * conditions and still fail the test.
     */
    private static JsonArray logUrls(long since) {
        JsonArray out = new JsonArray();
        try {
            for (JsonElement e : StandIn.data("api/v2/log?pageSize=100").getAsJsonObject().getAsJsonArray("records")) {
                if (e.getAsJsonObject().get("createdAt").getAsLong() >= since) {
                    out.add(e);
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return out;
    }

    @Test
    public void trackAlarmRestartsStaleTrackingAndPositionsUpload() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        locate("31.2304", "121.4737", "上海市黄浦区人民广场");
        long since = System.currentTimeMillis() / 1000;
        signIn("13800000004", PASSWORD);
        start(MainActivity.class);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The tracking alarm repeats every hour.
        assertEquals(AlarmManager.INTERVAL_HOUR, alarm.getIntervalMs());
        runStarted(AMapService.class);
        HostSupport.settleUntil(() -> positions(since).size() == 1);

        // the hourly alarm with a recent check leaves tracking alone
        alarms.fireAlarm(alarm);
        HostSupport.settle(200);
        // If no service was started, tracking was not restarted.
        assertNull(shadowOf(app()).peekNextStartedService());

        // three hours later it starts tracking again, 30 s on
        SharedUtil.put(app(), "last_check_track_log", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() - 4 * 3600 * 1000L)));
        locate("31.2243", "121.4690", "上海市黄浦区新天地");
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        // Advance the main looper by 30 s so the delayed start of tracking runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        runStarted(AMapService.class);
        HostSupport.settleUntil(() -> positions(since).size() == 2);
        Set<String> fixes = new TreeSet<>();
        for (JsonElement e : positions(since)) {
            fixes.add(e.getAsJsonObject().get("address").getAsString() + " " + e.getAsJsonObject().get("longitude").getAsDouble());
        }
        // The longitude is compared as a double printed back to text, so "121.4690" becomes
        // "121.469".
        assertEquals(new TreeSet<>(Arrays.asList("上海市黄浦区人民广场 121.4737", "上海市黄浦区新天地 121.469")), fixes);

        // a restart of the phone drops the alarm: the boot broadcast sets it again
        PendingIntent repeating = alarms.peekNextScheduledAlarm().operation;
        ((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).cancel(repeating);
        // The PendingIntent is cancelled as well as the alarm, so nothing of the old schedule
        // survives, as after a reboot.
        repeating.cancel();
        assertNull(alarms.peekNextScheduledAlarm());
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        waitFor(() -> alarms.peekNextScheduledAlarm() != null);
        assertNotNull("no alarm after the boot broadcast", alarms.peekNextScheduledAlarm());
    }

    private static void locate(String lat, String lng, String address) {
        // These are JVM-wide system properties, so they keep their values for later tests until
        // set again.
        System.setProperty("oa.location.lat", lat);
        System.setProperty("oa.location.lng", lng);
        System.setProperty("oa.location.address", address);
    }

    /** The positions the signed-in user reported since then. */
    private static JsonArray positions(long since) {
        JsonArray out = new JsonArray();
        try {
            String me = UserManager.getInstance().getUser().id;
            for (JsonElement e : StandIn.data("api/v2/locationlog?creatorId=" + me + "&pageSize=100").getAsJsonObject().getAsJsonArray("records")) {
                if (e.getAsJsonObject().get("createdAt").getAsLong() >= since) {
                    out.add(e);
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return out;
    }
}
