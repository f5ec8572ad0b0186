package com.mirevik.oa.v2.swipeswitch;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, oldest first (BaseSwipeSwitchActivity adds and removes itself).
 */
public class LoyoActivityManager {

    /**
     * volatile keeps the double-checked locking below from handing another thread a half-built
     * instance.
     */
    private static volatile LoyoActivityManager instance;

    private final List<Activity> activities = new ArrayList<>();

    public static LoyoActivityManager getInstance() {
        if (instance == null) {
            synchronized (LoyoActivityManager.class) {
                if (instance == null) {
                    instance = new LoyoActivityManager();
                }
            }
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** The activity on top, or null. */
    public synchronized Activity currentActivity() {
        // The last one added counts as the top.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Finishes every open activity. */
    public synchronized void finishAllActivity() {
        // Loops over a copy so an activity that removes itself while finishing cannot break the
        // iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Emptied at once rather than waiting for each activity to remove itself.
        activities.clear();
    }
}
