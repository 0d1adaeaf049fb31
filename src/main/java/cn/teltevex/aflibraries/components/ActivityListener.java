/*
 * Tracks app-wide activity lifecycle once appCreated() registers its callbacks on
 * AFApplication.application, and forwards events to two static listener collections. A running
 * count of started activities detects switches between foreground and background, and these go to
 * ForeOrBackRegister listeners. Resume and pause events, plus button presses that AFButton sends
 * through widgetTouchDown, go to AFWidgetRegister listeners along with the previous page name.
 * Because the collections are static, listeners added before or after registration are all
 * notified.
 */
package cn.teltevex.aflibraries.components;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import cn.teltevex.aflibraries.utils.ActivityInfoUtil;
import cn.teltevex.aflibraries.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: ActivityListener
 * @Description: activity监听类
 */
public class ActivityListener implements ApplicationRegister {

    public static String Activity_In = "activity_in";
    public static String Activity_Out = "activity_out";
    public static String Action_Down = "action_down";

    /**
     * Keyed by the listener's class name, so adding a second instance of the same class replaces
     * the first. The widget list below keeps duplicates and notifies each one.
     */
    private static Map<String, ForeOrBackRegister> registers = new HashMap<>();
    private static ArrayList<AFWidgetRegister> widgetRegisters = new ArrayList<>();
    /**
     * Class name of the activity paused last, reported as the previous page; it is reset to "Home"
     * on each return from the background.
     */
    private String lastPageName;

    private Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        // Count of started minus stopped activities. For example, A starts (0→1, foreground), B
        // starts (2), A stops (1, no change), and B stops (0, background).
        private int activityCount = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (activityCount == 0) {//后台切换到前台
                changeFrontOrBackground(true);
                // Set after the foreground callbacks, so the first activity resumed after
                // returning reports Home as the page the user came from.
                lastPageName = "Home";
            }
            activityCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            ActivityInfoUtil.getInstance().setCurrentActivity(activity);

            //通知各个监听此值的接口
            for(AFWidgetRegister register : widgetRegisters) {
                register.activityBehavior(activity.getClass().getName(), lastPageName, Activity_In, System.currentTimeMillis());
            }

        }

        @Override
        public void onActivityPaused(Activity activity) {
            for(AFWidgetRegister register : widgetRegisters) {
                register.activityBehavior(activity.getClass().getName(), lastPageName, Activity_Out, System.currentTimeMillis());
            }

            // Updated only after notifying, so the Activity_Out event still carries the page
            // before this one, and the next resume reports this activity. For example, pausing A
            // and then resuming B sends (B, A, activity_in).
            lastPageName = activity.getClass().getName();
        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityCount--;
            if (activityCount == 0) {//前台到后台
                changeFrontOrBackground(false);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    public ActivityListener() {
        Logger.getLogger().d("初始化activity监听器");
    }

    @Override
    public void appCreated() {
        // Needs AFApplication.onCreate to have set application first; otherwise this call throws
        // NullPointerException.
        AFApplication.application.registerActivityLifecycleCallbacks(callbacks);
    }


    public static void addRegister(ForeOrBackRegister register) {
        String className = register.getClass().getName();
        registers.put(className, register);
    }

    public static void addRegister(AFWidgetRegister register) {
        widgetRegisters.add(register);
    }

    /**
     * Lets other code send its own activity event to every widget listener, with a page name and
     * time supplied by the caller.
     */
    public static void activityBehavior(String activityName, String latePageName, String operType, long operTime) {
        for(AFWidgetRegister register : widgetRegisters) {
            register.activityBehavior(activityName, latePageName, operType, operTime);
        }
    }

    /**
     * 按钮点击监听触发事件
     */
    public static void widgetTouchDown(String activityName, String widgetName) {
        // Walks the same list used for activity events; each listener gets the time read at its
        // own call.
        for (int i=0;i<widgetRegisters.size();i++) {
            widgetRegisters.get(i).widgetBehavior(activityName, widgetName, Action_Down, System.currentTimeMillis());
        }
    }


    private void changeFrontOrBackground(Boolean frontOrBack) {
        if (frontOrBack) {
            Logger.getLogger().d("切换程序到前台");
            for (ForeOrBackRegister register : registers.values()) {
                register.changeToForeground();
            }
        } else {
            Logger.getLogger().d("切换程序到后台");
            for (ForeOrBackRegister register : registers.values()) {
                register.changeToBackground();
            }
        }
    }
}
