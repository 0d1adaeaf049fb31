/*
 * Modal dialog that shows a title and an explanation passed to getInstance, with a close button
 * that dismisses it. onCreateDialog reads both strings back from the arguments, fills the two text
 * views and sets the window to three quarters of the screen width.
 */
package cn.teltevex.melmetix.weekend.ui.weight;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import cn.teltevex.appsupport.ui.widget.ShadowTextView;
import cn.teltevex.melmetix.weekend.R;

/**
 * 描述: 视频体验对话框
 */

public class VideoExperienceDialog extends DialogFragment {

    private String tybt;
    private String tysm;

    private TextView tvTitle;
    private TextView tvExplain;
    private ShadowTextView tvCloseDialog;

    /**
     * Both strings go in with putSerializable and come back with getString under the same keys,
     * "tybt" and "tysm".
     */
    public static VideoExperienceDialog getInstance(String tybt, String tysm){
        VideoExperienceDialog dialog = new VideoExperienceDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("tybt",tybt);
        bundle.putSerializable("tysm",tysm);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getContext(), R.style.MelmeTixTranslucentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_weekend_video_experience_layout);
        // Touches outside the window are ignored, so the close button or the back key closes the
        // dialog.
        dialog.setCanceledOnTouchOutside(false);

        tybt = getArguments().getString("tybt");
        tysm = getArguments().getString("tysm");

        tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        tvExplain = (TextView) dialog.findViewById(R.id.tvExplain);
        tvCloseDialog = (ShadowTextView) dialog.findViewById(R.id.tvCloseDialog);

        tvCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses the dialog directly, without notifying the host.
                dialog.dismiss();
            }
        });

        tvTitle.setText(tybt);
        tvExplain.setText(tysm);

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Three quarters of the screen width, so a 1080-pixel-wide display gives 810 pixels, and
        // the height wraps the title and explanation.
        dialog.getWindow().setLayout((int) (dm.widthPixels * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

}
