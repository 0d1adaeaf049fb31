/*
 * Plain holder for one row of BEHAVIOR_LOG, whose columns BehaviorLogDao matches field by field.
 * No setter checks its value, and any string left null is stored as NULL.
 */
package cn.teltevex.afframework.statistics.behaviorlog;

/**
 * One recorded page or widget event, kept in table BEHAVIOR_LOG until it is uploaded.
 */
public class BehaviorLogEntity {

    /**
     * Null until the entity is inserted; BehaviorLogDao then sets it from the new row id.
     */
    private Long id;
    private String userID;
    private String pageName;
    private String lastPageName;
    private String widgetName;
    private String operType;
    /**
     * Primitive, so it defaults to 0 and is always written, matching its NOT NULL column.
     */
    private long operateTime;
    private String appID;
    private String appVersion;
    private String endInfo;
    private String endOs;

    /**
     * BehaviorLogDao.readEntity calls this and then fills every field from the cursor.
     */
    public BehaviorLogEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getLastPageName() {
        return lastPageName;
    }

    public void setLastPageName(String lastPageName) {
        this.lastPageName = lastPageName;
    }

    public String getWidgetName() {
        return widgetName;
    }

    public void setWidgetName(String widgetName) {
        this.widgetName = widgetName;
    }

    public String getOperType() {
        return operType;
    }

    public void setOperType(String operType) {
        this.operType = operType;
    }

    public long getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(long operateTime) {
        this.operateTime = operateTime;
    }

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getEndInfo() {
        return endInfo;
    }

    public void setEndInfo(String endInfo) {
        this.endInfo = endInfo;
    }

    public String getEndOs() {
        return endOs;
    }

    public void setEndOs(String endOs) {
        this.endOs = endOs;
    }
}
