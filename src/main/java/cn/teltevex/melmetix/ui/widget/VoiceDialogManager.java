/*
 * Owns one Dialog that is built lazily on the first showRecordingDialog call and reused
 * afterwards, created from the Context given to the constructor. tooShort, updateVoiceLevel and
 * dismissDialog act only while that dialog is showing. Calls to them before the first show or
 * after a dismissal do nothing.
 */
package cn.teltevex.melmetix.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.teltevex.melmetix.R;

/**
 * The dialog shown while a voice clip is recorded: recording with its volume level, or "too short".
 */
public class VoiceDialogManager {
    private Context mContext;
    private Dialog mDialog;
    private TextView tvLabel;
    private ProgressBar pbVoiceLevel;

    public VoiceDialogManager(Context context) {
        mContext = context;
    }

    public void showRecordingDialog() {
        // Built once; later calls reuse the same dialog and the same two views.
        if (mDialog == null) {
            mDialog = new Dialog(mContext);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(mContext).inflate(R.layout.main_dialog_voice_recording, null);
            mDialog.setContentView(view);
            tvLabel = (TextView) view.findViewById(R.id.tvVoiceLabel);
            pbVoiceLevel = (ProgressBar) view.findViewById(R.id.pbVoiceLevel);
        }
        // Reset on every show, because tooShort may have changed the label and hidden the bar
        // during the previous recording.
        tvLabel.setText(R.string.main_voice_recording);
        pbVoiceLevel.setVisibility(View.VISIBLE);
        pbVoiceLevel.setProgress(0);
        mDialog.show();
    }

    public void tooShort() {
        if (mDialog != null && mDialog.isShowing()) {
            tvLabel.setText(R.string.main_voice_too_short);
            pbVoiceLevel.setVisibility(View.GONE);
        }
    }

    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * @param level the volume level, 1 to 6
     */
    public void updateVoiceLevel(int level) {
        if (mDialog != null && mDialog.isShowing()) {
            // The level goes into the bar as is, with no clamping to 1 to 6; how full that looks
            // depends on the bar's maximum set in the layout.
            pbVoiceLevel.setProgress(level);
        }
    }
}
