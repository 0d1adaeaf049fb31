package cn.teltevex.aflibraries.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Remembers the activity last resumed (set by ActivityListener), for code that must show a dialog
 * without an activity of its own.
 */
public class ActivityInfoUtil {

    private static ActivityInfoUtil instance = new ActivityInfoUtil();
    private WeakReference<Activity> currentActivity = null;

    private ActivityInfoUtil() {
    }

    public static ActivityInfoUtil getInstance() {
        return instance;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity == null ? null : new WeakReference<Activity>(activity);
    }

    /**
     * @return the activity last resumed, or null when none is known or it was collected
     */
    public Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }
}
