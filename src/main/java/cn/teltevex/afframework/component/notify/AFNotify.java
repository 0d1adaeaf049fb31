package cn.teltevex.afframework.component.notify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * The framework's user notices.
 */
public class AFNotify {

    private static android.widget.Toast toast;

    /**
     * Shows a toast; a newer one replaces the one still showing. May be called from any thread.
     *
     * @param duration Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1)
     */
    public static void Toast(final Context context, final CharSequence text, final int duration) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast(context, text, duration);
                }
            });
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = android.widget.Toast.makeText(context.getApplicationContext(), text, duration);
        toast.show();
    }
}
