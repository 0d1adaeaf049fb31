/*
 * Deprecated wrapper that forwards activity behavior records to ActivityListener.activityBehavior;
 * it keeps no state of its own.
 */
package cn.teltevex.afframework.statistics;

import cn.teltevex.afframework.config.ServerConfig;
import cn.teltevex.aflibraries.components.ActivityListener;

@Deprecated
public class BehaviorLogManager {

    private static BehaviorLogManager instance = null;

    private BehaviorLogManager() {
    }

    public static BehaviorLogManager getInstance() {
        if (instance == null) {
            synchronized (ServerConfig.class) {
                instance = new BehaviorLogManager();
            }
        }
        return instance;
    }

    /**
     * Passes activity name, previous page name, operation type and time straight through, with no
     * checking or conversion here.
     */
    public void activityBehavior(String activityName, String latePageName, String operType, long operTime){
        ActivityListener.activityBehavior(activityName, latePageName, operType, operTime);
    }
}
