package cn.teltevex.aflibraries.utils.storage;

import android.content.Context;
import android.content.SharedPreferences;

import cn.teltevex.aflibraries.components.AFApplication;

/**
 * Shared preferences by file and key. The forms without a file name use the app's default store.
 * Strings read back as "" when nothing is stored (unless a default is given), booleans as false,
 * ints as the given default.
 */
public class SPStoreUtil {

    /**
     * File used by the forms that take no file name.
     */
    public static final String DEFAULT_STORE = "AFLibraries_Store";

    private static SharedPreferences sp(String storageName) {
        return AFApplication.applicationContext.getSharedPreferences(storageName, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        putString(DEFAULT_STORE, key, value);
    }

    public static void putString(String storageName, String key, String value) {
        sp(storageName).edit().putString(key, value).commit();
    }

    public static String getString(String storageName, String key) {
        return getString(storageName, key, "");
    }

    public static String getString(String storageName, String key, String defaultValue) {
        return sp(storageName).getString(key, defaultValue);
    }

    public static String getStringWithDefault(String key, String defaultValue) {
        return getString(DEFAULT_STORE, key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        putBoolean(DEFAULT_STORE, key, value);
    }

    public static void putBoolean(String storageName, String key, boolean value) {
        sp(storageName).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getBoolean(DEFAULT_STORE, key, defaultValue);
    }

    public static boolean getBoolean(String storageName, String key) {
        return getBoolean(storageName, key, false);
    }

    public static boolean getBoolean(String storageName, String key, boolean defaultValue) {
        return sp(storageName).getBoolean(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        sp(DEFAULT_STORE).edit().putInt(key, value).commit();
    }

    public static int getInt(String key, int defaultValue) {
        return sp(DEFAULT_STORE).getInt(key, defaultValue);
    }
}
