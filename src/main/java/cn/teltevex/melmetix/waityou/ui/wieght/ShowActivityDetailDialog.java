/*
 * getInstance stores the text in the fragment's arguments, so it is still there when the fragment
 * is recreated. onCreateDialog reads the text back and builds a plain Dialog from a layout, with
 * no fragment view.
 */
package cn.teltevex.melmetix.waityou.ui.wieght;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltevex.melmetix.waityou.R;

/**
 * 活动详情弹框：显示活动主题说明（ztsm），点关闭图标或返回键关闭。
 */
public class ShowActivityDetailDialog extends DialogFragment {

    public static ShowActivityDetailDialog getInstance(String ztsm) {
        ShowActivityDetailDialog fragment = new ShowActivityDetailDialog();
        Bundle bundle = new Bundle();
        bundle.putString("ztsm", ztsm);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getContext(), R.style.MelmeTixTranslucentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_wait_activity_detail_layout);
        dialog.setCanceledOnTouchOutside(false);
        TextView tvActivityDetail = (TextView) dialog.findViewById(R.id.tvActivityDetail);
        ImageView ivCloseDialog = (ImageView) dialog.findViewById(R.id.ivCloseDialog);
        // With no arguments the text is empty; with arguments but no "ztsm" entry, the TextView is
        // given null.
        tvActivityDetail.setText(getArguments() == null ? "" : getArguments().getString("ztsm"));
        ivCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Set after setContentView, and only while the fragment is attached to its activity. The
        // width is 80 percent of the screen, so 1080 px gives 864 px, and the height wraps the
        // content.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        dialog.getWindow().setLayout((int) (dm.widthPixels * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }
}
