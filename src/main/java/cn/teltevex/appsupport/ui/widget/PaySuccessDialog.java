/*
 * Extends the send-tip dialog with a second button that goes to the orders. It reuses the parent's
 * layout loading and home-button wiring, but with its own layout.
 */
package cn.teltevex.appsupport.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cn.teltevex.appsupport.R;

/**
 * Shown after a payment went through: back to the home screen or on to the orders, both through
 * the CallBack.
 */
public class PaySuccessDialog extends PayOtherPeopleSendTipDialog {

    public interface CallBack extends PayOtherPeopleSendTipDialog.CallBack {
        void goOrder();
    }

    private CallBack callBack;

    public PaySuccessDialog(Context context, int themeResId) {
        super(context, themeResId, R.layout.dialog_pay_success_layout);
    }

    /**
     * Hands the same object to the parent so the home button works, and keeps the wider type here
     * for goOrder.
     */
    public void setCallBack(CallBack callBack) {
        super.setCallBack(callBack);
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The parent inflates the layout and wires tvGoHome, so tvOrder can only be found after
        // this call.
        super.onCreate(savedInstanceState);
        findViewById(R.id.tvOrder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.goOrder();
                }
            }
        });
    }
}
