/*
 * Builds a bottom-anchored payment sheet as a DialogFragment whose amount travels in the fragment
 * arguments. newInstance stores the amount, and onCreateDialog reads it back, shows it with a "¥"
 * prefix, wires the two pay buttons to the CallBack and wires the close icon to dismiss. Neither
 * pay button dismisses the sheet, so closing it after a choice is left to the caller.
 */
package cn.teltevex.appsupport.ui.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import cn.teltevex.appsupport.R;

/**
 * The payment choice at the bottom of the screen: the amount, "pay" (the buyer pays in WeChat) or
 * "other pay" (the order is shared for someone else to pay). Both hand the amount to the CallBack;
 * the close mark dismisses.
 */
public class PayBottomDialogFragment extends DialogFragment {

    public interface CallBack {
        void pay(String money);

        void otherPay(String money);
    }

    /**
     * Lives only in this instance and not in the arguments. A fragment recreated by the system has
     * no callback until setCallBack is called again, and pay taps are ignored until then.
     */
    private CallBack callBack;

    /**
     * Keeping the amount in the arguments rather than a field lets it survive the fragment being
     * recreated, since the arguments are restored with it.
     */
    public static PayBottomDialogFragment newInstance(String money) {
        PayBottomDialogFragment fragment = new PayBottomDialogFragment();
        Bundle args = new Bundle();
        args.putString("money", money);
        fragment.setArguments(args);
        return fragment;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A missing arguments bundle or key yields "", so the label reads just "¥" and both
        // callbacks receive "".
        final String money = getArguments() == null ? "" : getArguments().getString("money", "");
        Dialog dialog = new Dialog(getContext(), R.style.MelmeTixTranslucentDialog);
        // Must come before setContentView, because Android rejects window features requested after
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_support_pay_bottom_layout);
        ((TextView) dialog.findViewById(R.id.tvPayMoney)).setText("¥" + money);
        dialog.findViewById(R.id.tvWeChatPay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.pay(money);
                }
            }
        });
        dialog.findViewById(R.id.tvOtherPay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.otherPay(money);
                }
            }
        });
        dialog.findViewById(R.id.ivPayClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Bottom gravity with full width and wrapped height makes the dialog sit as a sheet along
        // the screen's lower edge. The window can be null, hence the check.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }
}
