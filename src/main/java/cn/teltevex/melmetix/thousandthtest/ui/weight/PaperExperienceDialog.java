/*
 * Shows a dialog with a title (tybt) and an explanation (tysm). getInstance stores both strings in
 * the fragment arguments, and onCreateDialog reads them back to build a translucent, untitled
 * dialog. The dialog is sized to three quarters of the screen width. Instances must come from
 * getInstance, because onCreateDialog calls getArguments without a null check.
 */
package cn.teltevex.melmetix.thousandthtest.ui.weight;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltevex.melmetix.thousandthtest.R;

public class PaperExperienceDialog extends DialogFragment {
    private String tybt,tysm;
    private ImageView ivCloseDialog;
    private TextView tvTitle, tvExplain;

    /**
     * 创建实例
     */
    public static PaperExperienceDialog getInstance(String tybt, String tysm) {
        PaperExperienceDialog fragment = new PaperExperienceDialog();
        Bundle bundle = new Bundle();
        // The values are stored with putSerializable and read back with getString; this works
        // because String is Serializable.
        bundle.putSerializable("tybt", tybt);
        bundle.putSerializable("tysm", tysm);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getContext(), R.style.MelmeTixTranslucentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_qianfen_paper_experience_layout);
        // Tapping outside does not dismiss the dialog; the close icon does.
        dialog.setCanceledOnTouchOutside(false);

        tybt = getArguments().getString("tybt");
        tysm = getArguments().getString("tysm");

        tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        tvExplain = (TextView) dialog.findViewById(R.id.tvExplain);
        ivCloseDialog = (ImageView) dialog.findViewById(R.id.ivCloseDialog);

        ivCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvTitle.setText(tybt);
        tvExplain.setText(tysm);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The layout must be set after setContentView. On a screen 1080 px wide the dialog is 810
        // px wide, with its height wrapping the content.
        dialog.getWindow().setLayout((int) (dm.widthPixels * 0.75), WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;

    }

}
