/*
 * Shows a payment confirmation dialog with no title and a fixed width, and displays the amount
 * string that newInstance writes into the arguments bundle. The order button only dismisses the
 * dialog. The home button hands control to the CallBack set through setCallBack and leaves
 * dismissal to that caller.
 */
package cn.teltevex.appsupport.ui.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import cn.teltevex.appsupport.R;

public class PaySuccessDialogFragment extends DialogFragment {

    private TextView tvMoney;
    private TextView tvCode;
    private SuperTextView tvOrder;
    private SuperTextView tvGoHome;
    private CallBack callBack;

    /**
     * The amount is stored as an already formatted string and shown exactly as given.
     * onCreateDialog leaves the text untouched when there are no arguments.
     */
    public static PaySuccessDialogFragment newInstance(String money) {
        PaySuccessDialogFragment paySuccessDialogFragment = new PaySuccessDialogFragment();
        Bundle args = new Bundle();
        args.putString("money", money);
        paySuccessDialogFragment.setArguments(args);
        return paySuccessDialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getContext(), R.style.MelmeTixAlertDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_pay_success_layout);
        // Touches outside the window do not cancel the dialog. The back key still can, because
        // cancelable is left at its default.
        dialog.setCanceledOnTouchOutside(false);
        tvMoney = (TextView) dialog.findViewById(R.id.tvMoney);
        if (getArguments() != null) {
            tvMoney.setText(getArguments().getString("money"));
        }
        tvCode = (TextView) dialog.findViewById(R.id.tvCode);
        tvOrder = (SuperTextView) dialog.findViewById(R.id.tvOrder);
        tvGoHome = (SuperTextView) dialog.findViewById(R.id.tvGoHome);
        tvOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvGoHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button does not dismiss the dialog. If no callback is set, it has no
                // effect.
                if (callBack != null) {
                    callBack.goHome();
                }
            }
        });

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width is 75% of the activity's display width, truncated. For example, a 1080 px wide
        // display gives 810 px. The height follows the content.
        dialog.getWindow().setLayout((int) (dm.widthPixels * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * The callback lives only in this field, not in the arguments, so it has to be set on each
     * instance.
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void goHome();
    }
}
