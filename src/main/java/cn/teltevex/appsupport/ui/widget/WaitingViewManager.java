/*
 * Process-wide singleton that keeps at most one waiting dialog open. show closes any existing
 * dialog before opening a new one for the given context, and dismiss closes the dialog and forgets
 * it.
 */
package cn.teltevex.appsupport.ui.widget;

import android.app.Activity;
import android.content.Context;

public class WaitingViewManager {
    private TyWaitingDialog dialog = null;
    private static WaitingViewManager instance = new WaitingViewManager();

    public static WaitingViewManager getInstance() {
        return instance;
    }

    public void show(Context context) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        try {
            // The context must be an Activity. Any other type throws ClassCastException, which the
            // catch block logs, and no dialog is shown. The dialog is also skipped when the
            // Activity is finishing.
            if (!((Activity)context).isFinishing()) {// 页面非销毁状态
                dialog = new TyWaitingDialog(context);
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
