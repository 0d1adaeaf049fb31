/*
 * Confirmation dialog with an image, a message and cancel/OK buttons. The image resource and text
 * come from the three-argument constructor and are applied in onCreate. Cancel closes the dialog,
 * while OK only reports to the CallBack set through setCallBack.
 */
package cn.teltevex.appsupport.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltevex.appsupport.R;

public class CommonDialog extends Dialog {
    // 提示内容
    private String text;

    private int resID;

    public CommonDialog(@NonNull Context context, String text, int resID) {
        super(context);
        this.text = text;
        this.resID = resID;

    }

    public CommonDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_layout);

        ImageView imageView = (ImageView) findViewById(R.id.imageView);
        imageView.setImageResource(resID);
        TextView tvNotice = (TextView) findViewById(R.id.tvNotice);
        tvNotice.setText(text);
        TextView tvCancel = (TextView) findViewById(R.id.tvCancel);
        TextView tvOk = (TextView) findViewById(R.id.tvOk);
        tvCancel.setOnClickListener(clickListener);
        tvOk.setOnClickListener(clickListener);

    }

    /**
     * 点击事件
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            if (viewId == R.id.tvCancel) {
                dismiss();
            } else if (viewId == R.id.tvOk) {
                // OK does not dismiss the dialog, so the callback must close it if needed; with no
                // callback set, the tap does nothing.
                if (callBack != null) {
                    callBack.ok();
                }
            }
        }
    };

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Read when OK is tapped, so setCallBack works whether it is called before or after the dialog
     * is shown.
     */
    private CallBack callBack;

    public interface CallBack {
        void ok();
    }
}
