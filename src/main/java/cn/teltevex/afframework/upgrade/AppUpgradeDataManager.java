package cn.teltevex.afframework.upgrade;

import rx.Observable;

/**
 * Asks the upgrade service for the newest version of the app.
 */
public class AppUpgradeDataManager {

    /**
     * @param appID   the app's id (WdAppID of config_server.xml)
     * @param version the installed version code
     */
    public Observable<AppUpgradeEntity> getUpdateVersion(String appID, String version) {
        return UpgradeRetrofit.getInstance().getUpgradeService().getUpdateVersion(appID, version);
    }
}
