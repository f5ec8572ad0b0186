// Stand-in for the device that hosts the app: starts activities, runs the loopers, reads the screen.
package com.mirevik.stub.host;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mirevik.stub.server.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

public final class HostSupport {

    private static StubServer server;

    private HostSupport() {
    }

    /** The backend stand-in, started once per JVM; the app reads its URL from oa.server.url, the call-assistant SDK from yh.server.url. */
    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = StubServer.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("oa.server.url", server.baseUrl());
            System.setProperty("yh.server.url", server.baseUrl());
        }
        return server;
    }

    /** The activity started last, the top of the task. */
    private static ActivityController<? extends Activity> top;

    /** Starts the activity the manifest declares; a singleTop one already on top gets the intent in onNewIntent instead, as on Android. */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ResolveInfo declared = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        if (declared == null) {
            throw new android.content.ActivityNotFoundException(cls.getName() + " is not declared in the manifest");
        }
        // Only singleTop is honoured; singleTask and singleInstance still start a new instance
        // here, unlike Android.
        if (declared.activityInfo.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP && top != null && cls.isInstance(top.get())
                && !top.get().isFinishing() && top.get().getApplication() == RuntimeEnvironment.getApplication()) {
            return top.newIntent(intent).get();
        }
        top = Robolectric.buildActivity(cls, intent).setup();
        return top.get();
    }

    /** Runs the main looper (and lets background requests finish) until an activity is started or the time is up. */
    public static Activity followStarted(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // An implicit intent is not resolved here and is dropped, where Android would resolve
            // it.
            if (next != null && next.getComponent() != null) {
                return start(next);
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** Runs the main looper for the given time, so that requests on background threads deliver their results. */
    public static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** How long a test step waits for what it needs before it goes on (and its assertion tells what is missing). */
    public static final long WAIT = 10000;

    /** Runs the main looper in 50 ms steps until done holds or the time is up (a check that throws or fails is not done yet); whether it holds. */
    public static boolean settleUntil(BooleanSupplier done, long millis) throws InterruptedException {
        for (long i = 0; i < millis / 50; i++) {
            if (holds(done)) {
                return true;
            }
            settle(50);
        }
        return holds(done);
    }

    public static boolean settleUntil(BooleanSupplier done) throws InterruptedException {
        return settleUntil(done, WAIT);
    }

    private static boolean holds(BooleanSupplier done) {
        try {
            return done.getAsBoolean();
        } catch (RuntimeException | AssertionError notYet) {
            return false;
        }
    }

    public static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    /** Prints the visible views: id, class and text. */
    public static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Exception ignored) {
            }
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                line.append(" \"").append(text).append('"');
            } else if (view instanceof EditText && ((EditText) view).getHint() != null) {
                line.append(" hint \"").append(((EditText) view).getHint()).append('"');
            }
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
