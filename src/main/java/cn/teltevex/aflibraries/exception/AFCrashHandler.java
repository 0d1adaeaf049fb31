/*
 * Install the single eager instance with init before any crash can be recorded: until then context
 * is null and saveCrashLog returns null without writing. On a crash the stack trace goes to the
 * logger, then to a timestamped file with thread, device and OS lines, and only after that is the
 * exception passed on to the handler found at init, or printed when there was none.
 */
package cn.teltevex.aflibraries.exception;

import android.content.Context;

import cn.teltevex.aflibraries.utils.DeviceInfoUtil;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.file.FileUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes every uncaught exception to a .log file in the crash directory
 * ({@link FileUtil#getPackageCrashPath(Context)}, the files the crash log upload sends), then hands
 * the exception on to the handler that was there before.
 */
public class AFCrashHandler implements Thread.UncaughtExceptionHandler {

    private static AFCrashHandler instance = new AFCrashHandler();
    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private AFCrashHandler() {
    }

    public static AFCrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        // The application context is kept when there is one, so this static singleton holds no
        // activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Without this check a second init would record this handler as its own predecessor, and
        // uncaughtException would then call itself without end.
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Saving comes first so the file is written even if the next handler ends the process.
        saveCrashLog(thread, ex);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            ex.printStackTrace();
        }
    }

    /**
     * @return the file written, or null when it could not be written
     */
    public File saveCrashLog(Thread thread, Throwable ex) {
        if (context == null) {
            return null;
        }
        StringWriter trace = new StringWriter();
        ex.printStackTrace(new PrintWriter(trace));
        Logger.getLogger().e("程序崩溃：" + trace);
        FileWriter writer = null;
        try {
            File dir = new File(FileUtil.getPackageCrashPath(context));
            // A directory that can neither be found nor made ends the save with null; the finally
            // block runs with writer still null.
            if (!dir.exists() && !dir.mkdirs()) {
                return null;
            }
            // Milliseconds in the name keep two crashes in the same second apart, giving names of
            // the form crash_yyyyMMdd_HHmmss_SSS.log.
            String time = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
            File file = new File(dir, "crash_" + time + ".log");
            // Without the append flag a file of the same name would be overwritten.
            writer = new FileWriter(file);
            writer.write("time: " + time + "\n");
            writer.write("thread: " + (thread == null ? "" : thread.getName()) + "\n");
            writer.write("device: " + DeviceInfoUtil.getDeviceInfo() + "\n");
            writer.write("os: " + DeviceInfoUtil.getSystemVersion() + "\n");
            writer.write(trace.toString());
            return file;
        } catch (Exception e) {
            Logger.getLogger().e("保存崩溃日志失败：" + e.getMessage());
            return null;
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
