package cn.teltevex.appsupport.ui.widget;

import android.content.Context;

import cn.teltevex.afframework.component.WaitingDialog;

/**
 * The waiting dialog of WaitingViewManager: the framework's WaitingDialog.
 */
public class TyWaitingDialog extends WaitingDialog {

    public TyWaitingDialog(Context context) {
        super(context);
    }
}
