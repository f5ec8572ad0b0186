package com.mirevik.oa.v2.support;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mirevik.oa.v2.AppTest;
import com.mirevik.oa.v2.Screens;
import com.mirevik.oa.v2.message.bulletin.MsgBulletinListActivity;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.common.TokenManager;
import com.mirevik.oa.v2.common.UserManager;
import com.mirevik.oa.v2.home.MainActivity;
import com.mirevik.oa.v2.service.AMapService;
import com.mirevik.oa.v2.service.PollMessageService;
import com.mirevik.oa.v2.tool.SharedUtil;
import com.mirevik.stub.host.HostSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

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

    /** The service of the class that the app asked to start last, created and started as the system would. */
    private static <T extends Service> T runStarted(Class<T> cls) {
        Intent last = null;
        for (Intent i; (i = shadowOf(app()).getNextStartedService()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName()) && last == null) {
                last = i;
            }
        }
        assertNotNull(cls.getSimpleName() + " not started", last);
        return Robolectric.buildService(cls, last).create().startCommand(0, 1).get();
    }

    /** The "data" of a POST to the stand-in as the signed-in user (what another client of the server sends). */
    private static void post(String path, JsonObject body) throws Exception {
        String base = HostSupport.server().baseUrl();
        HttpURLConnection c = (HttpURLConnection) new URL((base.endsWith("/") ? base : base + "/") + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", "Bearer " + TokenManager.getInstance().getToken());
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void polledMessageNotificationTapOpensMain() throws Exception {
        signIn(ADMIN, PASSWORD);
        start(MainActivity.class);
        PollMessageService poll = runStarted(PollMessageService.class);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
        assertEquals(1, notifications.size());

        JsonObject push = new JsonObject();
        push.addProperty("receiverId", UserManager.getInstance().getUser().id);
        push.addProperty("title", "米瑞维克科技");
        push.addProperty("alert", "请回电：华东客户");
        push.addProperty("buzzType", 77);
        push.addProperty("bizType", 1);
        push.addProperty("newJumpType", 2);
        post("api/v2/push", push);
        HostSupport.settleUntil(() -> notifications.size() > 1, 15000);
        HostSupport.settle(3000);
        assertEquals("a message is notified once", 2, notifications.size());
        Notification shown = notifications.getNotification(2);
        assertEquals("请回电：华东客户", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        while (nextIntent() != null) {
        }
        shown.contentIntent.send();
        Activity opened = next(3000);
        assertTrue(String.valueOf(opened), opened instanceof MainActivity);
        assertNull(MainApp.jpushData);
        assertEquals(MsgBulletinListActivity.class.getName(), nextIntent().getComponent().getClassName());
        poll.onDestroy();
    }
}
