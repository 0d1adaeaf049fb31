package cn.teltevex.aflibraries.utils;

import android.os.Environment;

import cn.teltevex.aflibraries.components.AFApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Console log file set-up: {@link #init()} starts a new file under the upload_log directory of
 * the app's external data folder (the one the console log upload reads), and {@link Logger}
 * appends every line to it. The first line logged after the application started opens the first
 * file; a write that fails drops the file, and the next line opens a new one.
 */
public class LogConfigurator {

    private static File logFile = null;
    /**
     * The application context the open file belongs to.
     */
    private static Object logContext = null;

    /**
     * Opens a new log file named after the current time. Earlier files are left for the next
     * upload. Without an application context nothing is written.
     */
    public static synchronized void init() {
        logContext = AFApplication.applicationContext;
        if (AFApplication.applicationContext == null) {
            logFile = null;
            return;
        }
        File dir = new File(Environment.getExternalStorageDirectory() + "/Android/data/"
                + AFApplication.applicationContext.getPackageName() + "/upload_log/");
        if (!dir.exists() && !dir.mkdirs()) {
            logFile = null;
            return;
        }
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        logFile = new File(dir, name + ".log");
    }

    /**
     * @return the file lines go to now, or null when none is open
     */
    public static synchronized File getLogFile() {
        return logFile;
    }

    static synchronized void append(String level, String msg) {
        if (logFile == null || logContext != AFApplication.applicationContext) {
            // The first line logged once the application has started opens the first file.
            init();
            if (logFile == null) {
                return;
            }
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        FileWriter writer = null;
        try {
            writer = new FileWriter(logFile, true);
            writer.write(time + " " + level + " " + msg + "\n");
        } catch (IOException e) {
            logFile = null;
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
