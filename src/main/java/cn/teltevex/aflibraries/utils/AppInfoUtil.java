/*
 * Lazily created singleton that reads the app's version code, version name, package name and label
 * from the PackageManager on first request and caches them in fields. It also wraps SPStoreUtil
 * for a login id, a latest-version string and a force-upgrade flag. Each package lookup goes
 * through AFApplication.applicationContext, which must be set before any getter runs. On a failed
 * lookup the error is logged and the field stays unset, so the next call tries again.
 */
package cn.teltevex.aflibraries.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.teltevex.aflibraries.components.AFApplication;
import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;

public class AppInfoUtil {
    private static AppInfoUtil instance = null;
    private String packageName;
    private String versionName;
    private String appName;
    private final String LATEST_VERSION_KEY = "latestVersion";
    private final String FORCE_UPGRADE_KEY = "forceUpgrade";
    /**
     * -1 means not yet read; getVersionCode treats any value above zero as cached.
     */
    private int versionCode = -1;

    private AppInfoUtil() {

    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static AppInfoUtil getInstance() {
        if (instance == null) {
            synchronized (AppInfoUtil.class) {
                if (instance == null) {
                    instance = new AppInfoUtil();
                }
            }
        }
        return instance;
    }

    public int getVersionCode() {
        // A failed lookup leaves -1, which is returned and then retried on the next call.
        if(versionCode>0){
            return versionCode;
        }else{
            PackageManager manager = AFApplication.applicationContext.getPackageManager();
            PackageInfo info = null;
            try {
                info = manager.getPackageInfo(AFApplication.applicationContext.getPackageName(), 0);
                versionCode = info.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                Logger.getLogger().e("获取应用版本号失败");
            }
            return versionCode;
        }
    }

    public String getVersionName() {
        // Null or empty means not cached yet, so the lookup repeats until it yields a non-empty
        // name.
        if (versionName == null || versionName.isEmpty()) {
            PackageManager manager = AFApplication.applicationContext.getPackageManager();
            PackageInfo info = null;
            try {
                info = manager.getPackageInfo(AFApplication.applicationContext.getPackageName(), 0);
                versionName = info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                Logger.getLogger().e("获取应用版本名称失败");
            }
        }
        return versionName;
    }

    public String getPackageName() {
        if (packageName == null || packageName.isEmpty()) {
            PackageManager manager = AFApplication.applicationContext.getPackageManager();
            PackageInfo info = null;
            try {
                info = manager.getPackageInfo(AFApplication.applicationContext.getPackageName(), 0);
                packageName = info.packageName;
            } catch (PackageManager.NameNotFoundException e) {
                Logger.getLogger().e("获取应用包名失败");
            }
        }
        return packageName;
    }

    public String getAppName() {
        if (appName == null || appName.isEmpty()) {
            PackageManager manager = AFApplication.applicationContext.getPackageManager();
            ApplicationInfo applicationInfo = null;
            try {
                applicationInfo = manager.getApplicationInfo(AFApplication.applicationContext.getPackageName(), 0);
                appName = (String) manager.getApplicationLabel(applicationInfo);
            } catch (PackageManager.NameNotFoundException e) {
                Logger.getLogger().e("获取应用名称失败");
            }
        }
        return appName;
    }

    public void setLoginId(String loginId) {
        SPStoreUtil.putString("loginId", loginId);
    }

    public String getLoinId() {
        // Returns an empty string when no login id has been stored.
        return SPStoreUtil.getStringWithDefault("loginId", "");
    }

    public void setLatestVersion(String latestVersion) {
        if (!TextUtils.isEmpty(latestVersion)) {
            // Dots are stripped before storing, so "2.3.1" is saved as "231" and getLatestVersion
            // returns that form; null or empty input stores nothing and keeps the previous value.
            SPStoreUtil.putString(LATEST_VERSION_KEY, latestVersion.replace(".", ""));
        }
    }

    public String getLatestVersion() {
        return SPStoreUtil.getStringWithDefault(LATEST_VERSION_KEY, "");
    }

    public void setForceUpgrade(boolean isForce) {
        SPStoreUtil.putBoolean(FORCE_UPGRADE_KEY, isForce);
    }

    public boolean isForceUpgrade() {
        // Defaults to false when the flag was never stored.
        return SPStoreUtil.getBoolean(FORCE_UPGRADE_KEY, false);
    }
}
