package cn.teltevex.appsupport.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import cn.teltevex.appsupport.R;

/**
 * Tells the buyer that the order was sent for someone else to pay; its button (tvGoHome) hands
 * over to the CallBack (back to the home screen). PaySuccessDialog adds an order button to it.
 */
public class PayOtherPeopleSendTipDialog extends Dialog {

    public interface CallBack {
        void goHome();
    }

    private CallBack callBack;
    private final int layoutResId;

    public PayOtherPeopleSendTipDialog(Context context, int themeResId) {
        this(context, themeResId, R.layout.dialog_support_pay_other_send_tip);
    }

    PayOtherPeopleSendTipDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        this.layoutResId = layoutResId;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutResId);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.tvGoHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.goHome();
                }
            }
        });
    }
}
