package cn.teltevex.afframework.component;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

/**
 * 描述：提示信息Dialog
 */
public class AlertDialogFragment extends DialogFragment {
    private AlertDialog.Builder mBuilder;

    public AlertDialogFragment() {
    }

    public void setBuilder(AlertDialog.Builder builder) {
        mBuilder = builder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The builder is a plain field, so a fragment the system recreates has none: it closes
        // instead of showing an empty dialog.
        if (mBuilder == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return mBuilder != null ? mBuilder.create() : super.onCreateDialog(savedInstanceState);
    }
}
