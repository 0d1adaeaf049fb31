package cn.teltevex.aflibraries.components;

/**
 * Told by {@link ActivityListener} of page changes and of touches on {@link AFButton}s.
 */
public interface AFWidgetRegister {
    void activityBehavior(String activityName, String latePageName, String operType, long operTime);

    void widgetBehavior(String activityName, String widgetName, String operType, long operTime);
}
