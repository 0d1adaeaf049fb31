/*
 * Turns activity and widget behavior callbacks into BehaviorLogEntity rows and stores them through
 * AFDBInterface. The callbacks arrive only if appCreated registered this recorder with
 * ActivityListener, which it does only when FunctionConfig reports BehaviorLog available. Each row
 * is stamped with login ID, app ID, version name and device info. After every insert, if the table
 * holds more than 100 rows, the first 50 rows returned by getAllBehaviorLog are deleted by ID.
 */
package cn.teltevex.afframework.statistics;

import android.text.TextUtils;

import cn.teltevex.afframework.AFManager;
import cn.teltevex.afframework.config.function.FunctionConfig;
import cn.teltevex.afframework.config.server.ServerConfig;
import cn.teltevex.afframework.statistics.behaviorlog.BehaviorLogEntity;
import cn.teltevex.aflibraries.components.AFWidgetRegister;
import cn.teltevex.aflibraries.components.ActivityListener;
import cn.teltevex.aflibraries.components.ApplicationRegister;
import cn.teltevex.aflibraries.utils.AppInfoUtil;
import cn.teltevex.aflibraries.utils.DeviceInfoUtil;
import cn.teltevex.aflibraries.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 记录行为日志。
 */

public class BehaviorLogRecorder extends AFManager implements AFWidgetRegister, ApplicationRegister {

    @Override
    public void appCreated() {
        // Without this check the recorder never registers, so no behavior callbacks reach it and
        // nothing is stored.
        if (FunctionConfig.isAvailable(FunctionConfig.BehaviorLog)) {
            Logger.getLogger().d("初始化行为日志记录");
            ActivityListener.addRegister(this);
        }
    }

    @Override
    public void activityBehavior(String activityName, String latePageName, String operType, long operTime) {

        // Activity events carry the previous page name but no widget, so the widget name is passed
        // as an empty string.
        addBehaviorLog(activityName, "", latePageName, operType, operTime);
    }

    @Override
    public void widgetBehavior(String activityName, String widgetName, String operType, long operTime) {
        // Widget events have no previous page; the four-argument overload below fills that field
        // with an empty string.
        addBehaviorLog(activityName, widgetName, operType, operTime);
    }

    /**
     * 向行为日志数据库插入行为日志数据
     *
     * @param pageName   页面名称
     * @param widgetName 行为控件说明文字
     * @param operType   操作方式
     * @param operTime   操作时间
     */
    private void addBehaviorLog(String pageName, String widgetName, String operType, long operTime) {
        addBehaviorLog(pageName, widgetName, "", operType, operTime);

    }

    /**
     * 向行为日志数据库插入行为日志数据
     *
     * @param pageName     页面名称
     * @param widgetName   行为控件说明文字
     * @param lastPageName 上一个页面的名称
     * @param operType     操作方式
     * @param operateTime  操作时间
     */
    private void addBehaviorLog(String pageName, String widgetName, String lastPageName, String operType, long operateTime) {
        BehaviorLogEntity behaviorLog = new BehaviorLogEntity();
        String loginID = AppInfoUtil.getInstance().getLoinId();
        // A null or empty login ID is stored as an empty string, so the user ID field is never
        // null.
        if (!TextUtils.isEmpty(loginID)) {
            behaviorLog.setUserID(loginID);
        } else {
            behaviorLog.setUserID("");
        }
        behaviorLog.setLastPageName(lastPageName);
        behaviorLog.setPageName(pageName);
        behaviorLog.setWidgetName(widgetName);
        behaviorLog.setOperType(operType);
        behaviorLog.setOperateTime(operateTime);
        behaviorLog.setAppID(ServerConfig.getInstance().getAppID());
        behaviorLog.setAppVersion(AppInfoUtil.getInstance().getVersionName());
        behaviorLog.setEndInfo(DeviceInfoUtil.getDeviceInfo());
        behaviorLog.setEndOs(DeviceInfoUtil.getSystemVersion());
        Logger.getLogger().d("添加一条行为日志：" + behaviorLog.getPageName());
        AFDBInterface.getInstance().insertOrUpdateBehaviorLog(behaviorLog);
        //表中数据超过100条时，删除最早的50条数据。
        int behaviorLogSize = AFDBInterface.getInstance().getBehaviorLogSize();
        // Trimming starts only once the count exceeds 100. At 101 rows, the first 50 of the list
        // are deleted, leaving 51. Which rows go depends on the order getAllBehaviorLog returns.
        if(behaviorLogSize > 100) {
            Logger.getLogger().d("--->行为日志数据库数据超过100条，size："+behaviorLogSize+"，删除最早的50条");
            // Failures while reading or deleting are caught and printed, so they do not propagate
            // into the activity or widget callback that triggered this insert.
            try {
                List<BehaviorLogEntity> behaviorLogList = AFDBInterface.getInstance().getAllBehaviorLog();
                // This guard keeps subList(0, 50) from throwing if the list read here holds 50 or
                // fewer entries.
                if(behaviorLogList.size() > 50) {
                    behaviorLogList = behaviorLogList.subList(0, 50);
                    List<Long> idList = new ArrayList<>();
                    for(BehaviorLogEntity behaviorLogEntity : behaviorLogList) {
                        idList.add(behaviorLogEntity.getId());
                    }
                    AFDBInterface.getInstance().deleteBehaviorLog(idList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
