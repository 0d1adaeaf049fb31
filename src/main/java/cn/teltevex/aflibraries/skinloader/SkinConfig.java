package cn.teltevex.aflibraries.skinloader;

import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;

/**
 * Remembers the path of the skin package in use; {@link #DEFAULT_SKIN} stands for the app's own
 * resources.
 */
public class SkinConfig {

    public static final String DEFAULT_SKIN = "cn_teltevex_skin_default";
    private static final String STORE = "SkinConfig";
    private static final String KEY_SKIN_PATH = "skinPath";

    public static void saveSkinPath(String path) {
        SPStoreUtil.putString(STORE, KEY_SKIN_PATH, path);
    }

    /**
     * @return the stored skin package path, or {@link #DEFAULT_SKIN} when none was stored
     */
    public static String getCustomSkinPath() {
        return SPStoreUtil.getString(STORE, KEY_SKIN_PATH, DEFAULT_SKIN);
    }

    public static boolean isDefaultSkin() {
        return DEFAULT_SKIN.equals(getCustomSkinPath());
    }
}
