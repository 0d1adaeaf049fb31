package cn.teltevex.player;

import android.util.Log;

/**
 * Debug log of the player package (logcat tag "WdVideoPlayer").
 */
public class VideoLogUtil {
    private static final String TAG = "WdVideoPlayer";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
