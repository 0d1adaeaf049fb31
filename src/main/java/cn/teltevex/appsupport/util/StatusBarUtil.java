/*
 * Lets an activity's content draw beneath a see-through status bar, using the window's own
 * transparent bar on Lollipop and later and the translucent flag on KitKat; older versions are
 * left unchanged.
 */
package cn.teltevex.appsupport.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers.
 */
public class StatusBarUtil {

    /**
     * Makes the status bar transparent and lays the content out under it (API 19 and up).
     */
    public static void setTransparentForWindow(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag is cleared so the transparent color set below takes effect, and
            // the layout flags let content extend under the bar while the insets stay stable.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
