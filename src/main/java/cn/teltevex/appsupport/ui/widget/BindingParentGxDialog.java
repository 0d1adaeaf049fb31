/*
 * Reminder dialog about binding a parent, showing the given text with skip, bind and do-not-remind
 * buttons. onCreate builds the layout and sizes the window to a fraction of the screen. A single
 * click listener handles all three buttons.
 */
package cn.teltevex.appsupport.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.util.UserManagerUtil;

public class BindingParentGxDialog extends Dialog {
    // 提示内容
    private String info;
    private boolean isShow = true;

    public BindingParentGxDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    /**
     * isShow decides whether the bind button is visible. The themed constructor leaves info null
     * and isShow true.
     */
    public BindingParentGxDialog(@NonNull Context context, boolean isShow, String info) {
        super(context);
        this.info = info;
        this.isShow = isShow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        //无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_binding_parent_gx_layout);

        TextView tvSkip = (TextView) findViewById(R.id.tvSkip);
        TextView tvInfo = (TextView) findViewById(R.id.tvInfo);
        TextView tvBind = (TextView) findViewById(R.id.tvBind);
        TextView tvNoReminding = (TextView) findViewById(R.id.tvNoReminding);
        tvSkip.setOnClickListener(clickListener);
        tvBind.setOnClickListener(clickListener);
        tvNoReminding.setOnClickListener(clickListener);
        tvInfo.setText(info);
        if (isShow) {
            tvBind.setVisibility(View.VISIBLE);
        } else {
            tvBind.setVisibility(View.GONE);
        }
        WindowManager windowManager = getWindow().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Sizes come from the default display: a 1920x1080 screen gives a window 1056 high and 864
        // wide, with the int cast truncating any fraction.
        lp.height = (int) (display.getHeight() * 0.55); //高度设置为屏幕的0.55
        lp.width = (int) (display.getWidth() * 0.8); //宽度设置为屏幕的0.8
        getWindow().setAttributes(lp);
    }

    /**
     * 点击事件
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            if (viewId == R.id.tvSkip) {
                dismiss();
            } else if (viewId == R.id.tvBind) {
                // The dialog is dismissed first, then an implicit intent matched by its action
                // string is started from the dialog's context.
                dismiss();
                //跳转到绑定家长页面
                Intent intent = new Intent();
                intent.setAction("cn.teltevex.melmetix.STUDENT_PERSONALINFO_ACTION");
                getContext().startActivity(intent);
            } else if (viewId == R.id.tvNoReminding) {
                // Stores the opt-out flag through UserManagerUtil, then closes the dialog.
                UserManagerUtil.putNoRemindBindParentGxDialog(true);
                dismiss();
            }
        }
    };

}
