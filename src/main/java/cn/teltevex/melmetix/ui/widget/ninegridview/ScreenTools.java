/*
 * A lazily created single instance holds the application context and reads the display metrics
 * from it on every call, so values follow the current configuration.
 */
package cn.teltevex.melmetix.ui.widget.ninegridview;

import android.content.Context;

/**
 * Screen size and dp conversion for the nine-grid pictures.
 */
public class ScreenTools {
    private static ScreenTools mScreenTools;
    private Context context;

    private ScreenTools(Context context) {
        // The application context is kept so the static instance does not hold on to the activity
        // that first asked for it.
        this.context = context.getApplicationContext();
    }

    public static ScreenTools instance(Context context) {
        if (mScreenTools == null) {
            mScreenTools = new ScreenTools(context);
        }
        return mScreenTools;
    }

    public int dip2px(float dip) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives
        // 4.5+0.5 = 5.0, so 5 px.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
