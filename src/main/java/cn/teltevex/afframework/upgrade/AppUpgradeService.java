package cn.teltevex.afframework.upgrade;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The upgrade service ("UpgradeService" in config_server.xml; its address ends with '/').
 */
public interface AppUpgradeService {

    /**
     * The newest version of an app: GET getUpdateVersion?appID=..&amp;version=.. answers
     * {"succflag":true,"errcode":0,"errmsg":"","data":{"latestVersion":"1.0.2","updateContent":"..","updateAddress":"http://..apk","forceUpgrade":false}}.
     */
    @GET("getUpdateVersion")
    Observable<AppUpgradeEntity> getUpdateVersion(@Query("appID") String appID, @Query("version") String version);
}
