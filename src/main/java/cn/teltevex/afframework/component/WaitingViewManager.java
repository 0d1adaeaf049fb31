/*
 * Singleton that keeps at most one WaitingDialog open: show closes any current dialog first, and
 * dismiss closes it and clears the field.
 */
package cn.teltevex.afframework.component;

import android.app.Activity;
import android.content.Context;

public class WaitingViewManager {
    private static WaitingViewManager instance = new WaitingViewManager();
    public static WaitingViewManager getInstance() {
        return instance;
    }

    private WaitingDialog dialog = null;

    public void show(Context context) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        try {
            // A context that is not an Activity fails this cast; the exception is caught, so no
            // dialog is shown.
            if (!((Activity) context).isFinishing()) {
                dialog = new WaitingDialog(context);
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
