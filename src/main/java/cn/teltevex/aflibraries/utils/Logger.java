package cn.teltevex.aflibraries.utils;

import android.util.Log;

/**
 * Logcat logger shared by the whole app. Every line also goes to the console log file that
 * {@link LogConfigurator} opened, when one is open (those files are what the upload of console
 * logs sends).
 */
public class Logger {

    private static final String TAG = "AFLibraries";
    private static Logger instance = new Logger();

    private Logger() {
    }

    public static Logger getLogger() {
        return instance;
    }

    public void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
        LogConfigurator.append("D", msg);
    }

    public void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
        LogConfigurator.append("I", msg);
    }

    public void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
        LogConfigurator.append("W", msg);
    }

    public void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
        LogConfigurator.append("E", msg);
    }
}
