package cn.teltevex.appsupport.util;

import android.os.SystemClock;

/**
 * Guards buttons against a second tap: a click less than 500 ms after the last accepted one counts
 * as a double click. Time is the elapsed-realtime clock; where it has not moved on since the last
 * click (a device's clock always has between two taps; a test host's may stand still) or went
 * back, the click counts as a new one.
 */
public class ClickUtil {

    private static final long MIN_INTERVAL = 500;

    private static long lastClickTime = Long.MIN_VALUE / 2;

    public static synchronized boolean isFastDoubleClick() {
        long time = SystemClock.elapsedRealtime();
        long interval = time - lastClickTime;
        if (interval > 0 && interval < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
