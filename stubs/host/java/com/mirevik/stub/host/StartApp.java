// Stand-in for the device that hosts the app: starts the app under Robolectric from the manifest's launcher.
package com.mirevik.stub.host;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.mirevik.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Launches the app as a phone would: the stand-in backend runs on 127.0.0.1, the launcher activity
 * of the manifest starts, each activity it starts is started in turn. Given -Dstart.user and
 * -Dstart.password, the login screen is filled in and its login row clicked. At the end it prints
 * what the screen shows (ids and texts of the visible views) and saves a PNG of it.
 * Run: mvn -q test -Dtest=StartApp -Dstart.user=13800000000 -Dstart.password=123456
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    static final StubServer SERVER = HostSupport.server();

    @Test
    public void start() throws Exception {
        String user = System.getProperty("start.user");
        String password = System.getProperty("start.password");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity current = HostSupport.start(launch);
        System.out.println("started " + current.getClass().getName());
        boolean loggedIn = false;
        for (int step = 0; step < 20; step++) {
            Activity next = HostSupport.followStarted(4000);
            if (next != null) {
                current = next;
                System.out.println("started " + current.getClass().getName());
                continue;
            }
            if (current.getClass().getSimpleName().equals("GuideActivity")) {
                current.findViewById(HostSupport.id(current, "img_open")).performClick();
                System.out.println("guide: open");
                continue;
            }
            if (!loggedIn && user != null && current.getClass().getSimpleName().equals("LoginActivity")) {
                loggedIn = true;
                ((EditText) current.findViewById(HostSupport.id(current, "edt_login_name"))).setText(user);
                ((EditText) current.findViewById(HostSupport.id(current, "edt_login_password"))).setText(password);
                current.findViewById(HostSupport.id(current, "ll_login")).performClick();
                System.out.println("login as " + user);
                continue;
            }
            break;
        }
        System.out.println("=== screen: " + current.getClass().getName());
        HostSupport.print(current.getWindow().getDecorView(), "");
        File png = HostSupport.screenshot(current, "start");
        System.out.println("=== screenshot: " + png.getAbsolutePath());
    }
}
