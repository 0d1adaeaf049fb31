/*
 * Confirmation dialog shown before homework is submitted, with a notice text and cancel and
 * confirm buttons. Callers pass the text to the constructor and register a CallBack through
 * setCallBack. The views are inflated and wired in onCreate, which runs when the dialog is first
 * shown, and both buttons share one click listener that tells them apart by view id.
 */
package cn.teltevex.melmetix.ui.homework.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.teltevex.melmetix.R;

/**
 * 提交作业前的弹窗
 */
public class SubmitAnswerDialog extends Dialog {

    private String text;
    private CallBack callBack;

    public SubmitAnswerDialog(@NonNull Context context, String text) {
        super(context);
        this.text = text;
    }

    public SubmitAnswerDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before any content is set, so this call
        // must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_homework_submit);
        TextView tvNotice = (TextView) findViewById(R.id.tvNotice);
        tvNotice.setText(text);
        TextView tvCancel = (TextView) findViewById(R.id.tvCancel);
        TextView tvOk = (TextView) findViewById(R.id.tvOk);
        tvCancel.setOnClickListener(clickListener);
        tvOk.setOnClickListener(clickListener);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                // Confirm only notifies the callback and leaves the dialog open; only cancel
                // dismisses it.
                case R.id.tvOk:
                    if (callBack != null) {
                        callBack.ok();
                    }
                    break;
                case R.id.tvCancel:
                    dismiss();
                    break;
            }
        }
    };

    public interface CallBack {
        void ok();
    }
}
