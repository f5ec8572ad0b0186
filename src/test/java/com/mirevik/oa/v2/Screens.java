package com.mirevik.oa.v2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirevik.oa.v2.common.TokenManager;
import com.mirevik.oa.v2.common.UserManager;

import com.mirevik.stub.host.HostSupport;

import io.reactivex.Observable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Test-side helpers for the job tests: a fresh process state and reading what a screen shows. */
final class Screens {

    static final String GUIDE_SEEN = "welcom_key_2017.11.03";

    private Screens() {
    }

    /**
     * Each Robolectric test is a new install, but the app's singletons would keep the previous
     * test's login: drop them, as a new process would, so they read this test's storage.
     */
    static void newProcess() throws Exception {
        for (Class<?> cls : new Class<?>[]{TokenManager.class, UserManager.class}) {
            Field f = cls.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /** Subscribes and runs the main looper until the stream ends: [value or null, error or null]. */
    static <T> Object[] await(Observable<T> source) throws InterruptedException {
        final Object[] out = new Object[2];
        final boolean[] done = new boolean[1];
        source.subscribe(v -> out[0] = v, e -> {
            out[1] = e;
            done[0] = true;
        }, () -> done[0] = true);
        for (int i = 0; i < 200 && !done[0]; i++) {
            HostSupport.settle(50);
        }
        return out;
    }

    /** The texts of the visible TextViews under root, in layout order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The visible view showing exactly this text, or null. */
    static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = withText(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }
}
