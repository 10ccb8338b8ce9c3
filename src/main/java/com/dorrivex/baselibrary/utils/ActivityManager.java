package com.dorrivex.baselibrary.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of running activities (BaseActivity adds and removes itself), oldest first.
 */
public class ActivityManager {

    /**
     * One eager instance per process, so every activity registers in the same list.
     */
    private static final ActivityManager INSTANCE = new ActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    /** The newest running activity of that class, or null. */
    public Activity find(Class<? extends Activity> cls) {
        // Walks from the end so the newest instance wins. The class must match exactly; subclasses
        // of cls are not found.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass() == cls) {
                return activities.get(i);
            }
        }
        return null;
    }

    /** Finishes every activity above the newest one of that class. */
    public void finishAfter(Class<? extends Activity> cls) {
        Activity base = find(cls);
        if (base == null) {
            return;
        }
        // Stops before base's own index, so base and everything below it stay open. Finishing runs
        // newest first.
        for (int i = activities.size() - 1; i > activities.indexOf(base); i--) {
            activities.get(i).finish();
        }
    }

    public void finishAll() {
        // Finishes newest first, down to the oldest.
        for (int i = activities.size() - 1; i >= 0; i--) {
            activities.get(i).finish();
        }
    }
}
