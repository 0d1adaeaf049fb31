package cn.teltevex.appsupport.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import cn.teltevex.appsupport.R;

/**
 * Shown after a payment went through: back to the home screen or on to the orders, both through
 * the CallBack.
 */
public class PaySuccessDialog extends Dialog {

    public interface CallBack {
        void goHome();

        void goOrder();
    }

    private CallBack callBack;

    public PaySuccessDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_pay_success_layout);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.tvGoHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.goHome();
                }
            }
        });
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
