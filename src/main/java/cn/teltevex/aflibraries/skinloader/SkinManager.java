/*
 * Swaps the app's resources for ones read from an external skin package file. A single lazily
 * created instance loads the package on an AsyncTask. The background step builds a Resources
 * object over the package's assets and records its path and package name; the post step stores
 * that object and notifies attached observers. getColor, getDrawable and convertToColorStateList
 * map an app resource id to its entry name, look up the same name in the skin package, and fall
 * back to the app's own value. Loading and restoring throw ConfigException unless
 * setAvailable(true) was called first.
 */
package cn.teltevex.aflibraries.skinloader;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;

import cn.teltevex.aflibraries.components.AFApplication;
import cn.teltevex.aflibraries.exception.ConfigException;
import cn.teltevex.aflibraries.skinloader.listener.ILoaderListener;
import cn.teltevex.aflibraries.skinloader.listener.ISkinLoader;
import cn.teltevex.aflibraries.skinloader.listener.ISkinUpdate;
import cn.teltevex.aflibraries.utils.Logger;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * @describe:换肤
 */
public class SkinManager implements ISkinLoader {
    /**
     * 皮肤包包名
     */
    private String skinPackageName;
    /**
     * 外部资源
     **/
    private Resources mResources;
    /**
     * Created on the first attach; notifySkinUpdate calls observers in the order they were added.
     */
    private List<ISkinUpdate> skinObservers;
    /**
     * 当前是否是默认皮肤
     */
    private boolean isDefaultSkin = false;
    private static SkinManager instance;
    /**
     * 当前皮肤路径
     */
    private String skinPath;
    /**
     * 组件是否可用
     */
    private boolean isAvailable = false;

    private SkinManager() {

    }

    public void setAvailable(boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

    public boolean getAvailable() {
        return isAvailable;
    }

    /**
     * @describe: 当前不是默认皮肤，且设置了外部资源
     */
    public boolean isExternalSkin() {
        // After restoreDefaultTheme mResources is non-null but isDefaultSkin is true, so this
        // returns true only after a successful load.
        return !isDefaultSkin && mResources != null;
    }

    public String getSkinPath() {
        return skinPath;
    }

    /**
     * @describe: 获取皮肤管理器单例
     */
    public static SkinManager getInstance() {
        if (instance == null) {
            synchronized (SkinManager.class) {
                if (instance == null) {
                    instance = new SkinManager();
                }
            }
        }
        return instance;
    }

    public String getSkinPackageName() {
        return skinPackageName;
    }

    public Resources getResources() {
        return mResources;
    }

    /**
     * @describe: 恢复到默认主题
     */
    public void restoreDefaultTheme() {
        if (!isAvailable) {
            throw new ConfigException("SkinLoader组件未启用");
        }
        // Points mResources at the app's own resources rather than clearing it; the getters still
        // use app values because isDefaultSkin is now true.
        SkinConfig.saveSkinPath(SkinConfig.DEFAULT_SKIN);
        isDefaultSkin = true;
        mResources = AFApplication.applicationContext.getResources();
        // 通知更新
        notifySkinUpdate();
    }

    /**
     * @describe: 加载本地保存的皮肤包
     */
    public void load() {
        if (!isAvailable) {
            throw new ConfigException("SkinLoader组件未启用");
        }
        // Reloads whatever path SkinConfig last saved, with no callback; if that file is missing
        // the load fails and isDefaultSkin becomes true.
        final String skin = SkinConfig.getCustomSkinPath();
        load(skin, null);
    }

    /**
     * @describe: 从本地加载皮肤包
     */
    private void load(ILoaderListener callback) {
        String skin = SkinConfig.getCustomSkinPath();
        // Skips loading entirely when SkinConfig reports the default skin, so the callback is not
        // called at all in that case.
        if (!SkinConfig.isDefaultSkin()) {
            load(skin, callback);
        }
    }

    /**
     * 异步加载皮肤包
     *
     * @param skinPackagePath 皮肤包路径
     */
    public void load(String skinPackagePath, final ILoaderListener callback) {
        if (!isAvailable) {
            throw new ConfigException("SkinLoader组件未启用");
        }
        // onPreExecute and onPostExecute run on the main thread and doInBackground on a worker
        // thread, so callback methods and observers are called on the main thread.
        new AsyncTask<String, Void, Resources>() {
            protected void onPreExecute() {
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            protected Resources doInBackground(String... params) {
                try {
                    if (params.length == 1) {
                        String skinPkgPath = params[0];
                        File file = new File(skinPkgPath);
                        // A missing file returns null, which onPostExecute turns into the failure
                        // path.
                        if (!file.exists())
                            return null;
                        PackageManager mPm = AFApplication.applicationContext.getPackageManager();
                        // An archive that cannot be parsed gives a null mInfo; the resulting
                        // exception is caught below and the load counts as failed.
                        PackageInfo mInfo = mPm.getPackageArchiveInfo(skinPkgPath, PackageManager.GET_ACTIVITIES);
                        skinPackageName = mInfo.packageName;
                        // The hidden addAssetPath method is called through reflection to add the
                        // package file to a new AssetManager, so its resources can be read without
                        // installing it.
                        AssetManager assetManager = AssetManager.class.newInstance();
                        Method addAssetPath = assetManager.getClass().getMethod("addAssetPath", String.class);
                        addAssetPath.invoke(assetManager, skinPkgPath);
                        Resources superRes = AFApplication.applicationContext.getResources();
                        // Reuses the app's display metrics and configuration so that density and
                        // locale qualifiers resolve the same way as in the app.
                        Resources skinResource = new Resources(assetManager, superRes.getDisplayMetrics(),
                                superRes.getConfiguration());
                        //存储当前使用的皮肤路径
                        SkinConfig.saveSkinPath(skinPkgPath);
                        // skinPath, skinPackageName and isDefaultSkin change on the worker thread
                        // before the result is published; mResources changes only in
                        // onPostExecute.
                        skinPath = skinPkgPath;
                        isDefaultSkin = false;
                        return skinResource;
                    }
                    return null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            protected void onPostExecute(Resources result) {
                // Overwritten even on failure: a null result drops any earlier skin, so the
                // getters fall back to app resources.
                mResources = result;
                if (mResources != null) {
                    if (callback != null)
                        callback.onSuccess();
                    // The caller's onSuccess runs before the observers are notified.
                    notifySkinUpdate();
                } else {
                    isDefaultSkin = true;
                    if (callback != null)
                        callback.onFailed();
                }

            }
        }.execute(skinPackagePath);
    }

    @Override
    public void attach(ISkinUpdate observer) {
        if (skinObservers == null) {
            skinObservers = new ArrayList<ISkinUpdate>();
        }
        boolean has = false;
        for (ISkinUpdate skinUpdate : skinObservers) {
            // Duplicates are judged by hashCode, so a second observer whose hash code matches one
            // already attached is never added.
            if (skinUpdate.hashCode() == observer.hashCode()) {
                has = true;
                break;
            }
        }
        if (!has)
            skinObservers.add(observer);
    }

    @Override
    public void detach(ISkinUpdate observer) {
        if (skinObservers != null) {
            boolean has = false;
            for (ISkinUpdate skinUpdate : skinObservers) {
                if (skinUpdate.hashCode() == observer.hashCode()) {
                    has = true;
                    break;
                }
            }
            // The hashCode check only gates the call; remove itself matches by equals.
            if (has)
                skinObservers.remove(observer);
        }
    }

    @Override
    public void notifySkinUpdate() {
        if (skinObservers != null) {
            for (ISkinUpdate observer : skinObservers) {
                observer.onThemeUpdate();
            }
        }
    }

    public int getColor(int resId) {
        // The app colour is read first, so an id missing from the app's resources throws even
        // while a skin is active.
        int originColor = AFApplication.applicationContext
                .getResources().getColor(resId);
        if (mResources == null || isDefaultSkin) {
            return originColor;
        }
        String resName = AFApplication.applicationContext
                .getResources().getResourceEntryName(resId);
        // Looked up by entry name: an app id named title_bg is searched as color/title_bg in the
        // skin package. A missing name gives 0, getColor(0) throws NotFoundException, and the app
        // colour is kept.
        int trueResId = mResources.getIdentifier(resName, "color",
                skinPackageName);
        try {
            originColor = mResources.getColor(trueResId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return originColor;
    }

    @SuppressLint("NewApi")
    public Drawable getDrawable(int resId) {
        Drawable originDrawable = AFApplication.applicationContext
                .getResources().getDrawable(resId);
        if (mResources == null || isDefaultSkin) {
            return originDrawable;
        }
        String resName = AFApplication.applicationContext
                .getResources().getResourceEntryName(resId);
        int trueResId = mResources.getIdentifier(resName, "drawable",
                skinPackageName);
        try {
            // API 22 and later use the overload that takes a theme, here null; older versions use
            // the single-argument call.
            if (Build.VERSION.SDK_INT < 22) {
                originDrawable = mResources.getDrawable(trueResId);
            } else {
                originDrawable = mResources.getDrawable(trueResId, null);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        return originDrawable;
    }

    public ColorStateList convertToColorStateList(int resId) {
        ColorStateList trueColorList = null;
        // The same test as isExternalSkin.
        boolean isExtendSkin =  mResources != null && !isDefaultSkin;
        String resName = AFApplication.applicationContext
                .getResources().getResourceEntryName(resId);
        if (isExtendSkin) {
            int trueResId = mResources.getIdentifier(resName, "color",
                    skinPackageName);
            // getIdentifier returns 0 when the skin has no color with this name, so the app's own
            // list is used instead.
            if (trueResId == 0) {
                try {
                    trueColorList = AFApplication.applicationContext.getResources().getColorStateList(resId);
                    return trueColorList;
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                    Logger.getLogger().e("resName = " + resName + " NotFoundException : " +  e.getMessage());
                }

            } else {
                try {
                    trueColorList = mResources.getColorStateList(trueResId);
                    return trueColorList;
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                    Logger.getLogger().w("resName = " + resName + " NotFoundException :" + e.getMessage());
                }
            }
        } else {
            try {
                trueColorList = AFApplication.applicationContext.getResources().getColorStateList(resId);
                return trueColorList;
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                Logger.getLogger().w("resName = " + resName + " NotFoundException :" + e.getMessage());
            }
        }
        // 单一状态 {0}，匹配所有状态
        int[][] states = new int[1][1];
        int[] colors = new int[]{
                AFApplication.applicationContext.getResources().getColor(resId)
        };
        trueColorList = new ColorStateList(states, colors);
        return trueColorList;
    }
}
