package com.mirevik.oa.v2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.oa.photo.PhotoPicker;
import com.mirevik.oa.photo.PhotoPickerActivity;
import com.mirevik.oa.v2.common.TokenManager;
import com.mirevik.oa.v2.common.UserManager;
import com.mirevik.oa.v2.tool.ClickUtil;
import com.mirevik.stub.host.HostSupport;

import io.reactivex.Observable;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test-side helpers for the job tests: a fresh process state, reading and clicking what a screen shows. */
public final class Screens {

    /**
     * The preference key under which the app records the guide as seen; it must match the app's
     * key exactly.
     */
    public static final String GUIDE_SEEN = "welcom_key_2017.11.03";

    private Screens() {
    }

    /**
     * Each Robolectric test is a new install, but the app's singletons would keep the previous
     * test's login: drop them, as a new process would, so they read this test's storage.
     */
    public static void newProcess() throws Exception {
        // Relies on each class holding its singleton in a static field named "instance"; after a
        // rename this throws NoSuchFieldException.
        for (Class<?> cls : new Class<?>[]{TokenManager.class, UserManager.class}) {
            Field f = cls.getDeclaredField("instance");
            f.setAccessible(true);
            // With the field null, the next getInstance() builds a new object from this test's
            // storage.
            f.set(null, null);
        }
        freshTapGuard();
    }

    /**
     * The app's tap guards as a new process has them: ClickUtil has taken no tap yet, and
     * ButterKnife's click debouncing is on (a test that ended right after a tap dropped the post that lifts it).
     */
    public static void freshTapGuard() throws Exception {
        Field field = ClickUtil.class.getDeclaredField("lastClickTime");
        field.setAccessible(true);
        // With 0 as the last tap, the first tap of a test is never taken for a double tap.
        field.setLong(null, 0);
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // A static flag shared by every ButterKnife click; left false, the next click would be
        // dropped.
        enabled.setBoolean(null, true);
    }

    /** Subscribes and runs the main looper until the stream ends: [value or null, error or null]. */
    public static <T> Object[] await(Observable<T> source) throws InterruptedException {
        // Arrays, so the lambdas can write the results; done is set on both error and completion.
        final Object[] out = new Object[2];
        final boolean[] done = new boolean[1];
        // Each value overwrites the last, so out[0] holds the final value emitted.
        source.subscribe(v -> out[0] = v, e -> {
            out[1] = e;
            done[0] = true;
        }, () -> done[0] = true);
        // After 10 s the method returns anyway, with whatever arrived; both slots are null if
        // nothing did.
        HostSupport.settleUntil(() -> done[0], 10000);
        return out;
    }

    /** The texts of the visible text views, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> out) {
        // A view that isn't VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Text views with empty text are left out of the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The text of the text view #idName. */
    public static String text(Activity activity, String idName) {
        return ((TextView) activity.findViewById(HostSupport.id(activity, idName))).getText().toString();
    }

    /** The first visible text view whose text contains the given text, or null. */
    public static TextView withText(View view, String text) {
        return find(view, text, false);
    }

    /**
     * Depth-first in child order: the first match, not necessarily the only one.
     */
    private static TextView find(View view, String text, boolean exact) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && (exact ? ((TextView) view).getText().toString().equals(text)
                : ((TextView) view).getText().toString().contains(text))) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text, exact);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The visible text view showing exactly the text, or null. */
    public static TextView exactText(View view, String text) {
        return find(view, text, true);
    }

    /** Runs the main looper until done holds or HostSupport.WAIT has passed; whether it holds. */
    public static boolean waitUntil(BooleanSupplier done) {
        try {
            return HostSupport.settleUntil(done);
        } catch (InterruptedException e) {
            // Turns the checked exception into an unchecked one, so lambdas and callers need not
            // declare it.
            throw new IllegalStateException(e);
        }
    }

    /** Waits until a visible text view shows each text (or the wait is over); the texts shown then. */
    public static List<String> waitTexts(View root, String... wanted) {
        // A timeout is not reported here; the caller asserts on the returned texts.
        waitUntil(() -> {
            for (String text : wanted) {
                if (withText(root, text) == null) {
                    return false;
                }
            }
            return true;
        });
        return texts(root);
    }

    public static List<String> waitTexts(Activity activity, String... wanted) {
        return waitTexts(activity.getWindow().getDecorView(), wanted);
    }

    /** Waits until the screen shows no loading page (加载中…): the page it asked for last is in; whether it is. */
    public static boolean waitLoaded(Activity screen) {
        // An exact match, so other texts that merely contain 加载中… don't count as loading.
        return waitUntil(() -> exactText(screen.getWindow().getDecorView(), "加载中…") == null);
    }

    /** Waits until the app's double-tap guard (ClickUtil) takes a tap again: interval ms after the last tap it took. */
    public static void waitTapGuard(long interval) throws Exception {
        Field field = ClickUtil.class.getDeclaredField("lastClickTime");
        field.setAccessible(true);
        long last = field.getLong(null);
        // last is read once; the wait allows 100 ms beyond the interval itself.
        HostSupport.settleUntil(() -> System.currentTimeMillis() - last >= interval, interval + 100);
    }

    /** Clicks the view #idName once it is shown (waited for). */
    public static void click(Activity activity, String idName) {
        int id = HostSupport.id(activity, idName);
        // After a timeout the view may still be missing; the null check below turns that into a
        // clear failure.
        waitUntil(() -> activity.findViewById(id) != null && activity.findViewById(id).isShown());
        View view = activity.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view #" + idName + " on " + activity.getClass().getSimpleName());
        }
        tap(view);
    }

    /** Clicks the list row that shows the text, as a finger on it would (the row, or its clickable part). */
    public static void clickRow(Activity activity, String text) {
        clickRow(activity.getWindow().getDecorView(), text);
    }

    public static void clickRow(View root, String text) {
        waitUntil(() -> withText(root, text) != null);
        TextView label = withText(root, text);
        if (label == null) {
            throw new AssertionError("no row \"" + text + "\" in " + texts(root));
        }
        View row = label;
        ViewParent parent = row.getParent();
        // Walks up from the label, stopping at a list container, and taps the first view that has
        // a click listener.
        while (parent instanceof View && !(parent instanceof RecyclerView) && !(parent instanceof AdapterView)) {
            if (row.hasOnClickListeners()) {
                tap(row);
                return;
            }
            row = (View) parent;
            parent = row.getParent();
        }
        if (row.hasOnClickListeners()) {
            tap(row);
        } else if (parent instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) parent;
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
            // Runs what the item click posted, the same way tap() does.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        } else {
            // A RecyclerView row may keep its listener on a child, so the search goes downward; if
            // none is found, the row itself is tapped.
            View target = clickable(row);
            tap(target == null ? row : target);
        }
    }

    /** Clicks the view showing exactly the text, or the nearest enclosing view that takes clicks. */
    public static void clickText(View root, String text) {
        waitUntil(() -> find(root, text, true) != null);
        View view = find(root, text, true);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        // Climbs to the nearest ancestor with a listener; if there is none, the topmost view is
        // tapped.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /**
     * A click, then the frame after it: the main looper runs what the click posted (ButterKnife's
     * click debouncing is lifted by such a post; left pending, it would swallow the test's next click).
     */
    public static void tap(View view) {
        view.performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Opens the main screen's quick-add window (main_tabbar_more) and taps one of its entries. */
    public static void quickAdd(Activity main, String entry) throws Exception {
        click(main, "main_tabbar_more");
        // The popup is read from MainActivity's private field, so renaming that field breaks this.
        java.lang.reflect.Field field = main.getClass().getDeclaredField("quickAddPopWindow");
        field.setAccessible(true);
        clickRow(((android.widget.PopupWindow) field.get(main)).getContentView(), entry);
    }

    /** The intent of the latest activity of the class started for a result (its request code goes with it). */
    public static android.content.Intent startedForResult(Activity activity, Class<? extends Activity> cls) {
        android.content.Intent last = null;
        // Drains the whole started-for-result queue; starts of other classes are consumed as well.
        for (org.robolectric.shadows.ShadowActivity.IntentForResult r;
             (r = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if (r.intent.getComponent() != null && r.intent.getComponent().getClassName().equals(cls.getName())) {
                last = r.intent;
            }
        }
        return last;
    }

    /** Hands the screen the picker's answer, as PhotoPickerActivity returns it. */
    public static void pickPhotos(Activity screen, File... photos) {
        android.content.Intent request = startedForResult(screen, PhotoPickerActivity.class);
        AppTest.nextIntent();
        ArrayList<String> paths = new ArrayList<>();
        for (File photo : photos) {
            paths.add(photo.getAbsolutePath());
        }
        android.content.Intent result = new android.content.Intent();
        result.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, paths);
        // The request intent is handed back so the result matches the request code the screen
        // used.
        org.robolectric.Shadows.shadowOf(screen).receiveResult(request, Activity.RESULT_OK, result);
    }

    private static View clickable(View view) {
        // The view itself first, then its children depth-first.
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = clickable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
