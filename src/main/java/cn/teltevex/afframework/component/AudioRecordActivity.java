/*
 * Builds its screen in code: a timer text, one button that starts and then stops the recording,
 * and a cancel button. startRecord picks a new file path, sets up MediaRecorder in the order it
 * requires and starts a one-second tick that shows the elapsed time. stopRecord stops the tick and
 * the recorder, then returns the file. A non-null recorder field marks a recording in progress,
 * and releaseRecorder clears it. onDestroy deletes any file left unfinished.
 */
package cn.teltevex.afframework.component;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.afframework.R;
import cn.teltevex.afframework.component.notify.AFNotify;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.file.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * The attachment window's voice recorder: records from the microphone into an .amr file and returns its path
 * (extra "filePath", and as the result's data uri) with RESULT_OK; cancelled, nothing is kept.
 */
public class AudioRecordActivity extends Activity {

    private MediaRecorder recorder;
    private String filePath;
    private long startTime;
    private TextView tvTime;
    private Button btnRecord;
    /**
     * The handler is bound to the main looper, so the tick updates the text view on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Shows the elapsed whole seconds as mm:ss, so 75 seconds gives 01:15. Minutes don't
            // wrap at 60, so 3700 seconds gives 61:40.
            long seconds = (System.currentTimeMillis() - startTime) / 1000;
            tvTime.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
            // Reposts itself every second until stopRecord or onDestroy removes it.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.WHITE);
        // Converts 24 dp to pixels by screen density, for example 72 px at density 3.
        int padding = (int) (24 * density);
        root.setPadding(padding, padding, padding, padding);

        tvTime = new TextView(this);
        tvTime.setText("00:00");
        tvTime.setTextSize(32);
        tvTime.setTextColor(Color.parseColor("#333333"));
        tvTime.setGravity(Gravity.CENTER);
        root.addView(tvTime);

        btnRecord = new Button(this);
        btnRecord.setText(R.string.af_record_start);
        btnRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null recorder means this tap starts a recording. A failed start leaves it
                // null, so the next tap tries again.
                if (recorder == null) {
                    startRecord();
                } else {
                    stopRecord();
                }
            }
        });
        root.addView(btnRecord);

        Button btnCancel = new Button(this);
        btnCancel.setText(R.string.cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel returns no file; if a recording is running, onDestroy stops it and
                // deletes the file.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        root.addView(btnCancel);
        setContentView(root);
    }

    private void startRecord() {
        filePath = FileUtil.createMediaFilePath(FileUtil.getPackageDCIMPath(this), "audio");
        recorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: source, output format, encoder and file, then
            // prepare and start. Calls out of order throw IllegalStateException, which is caught
            // below.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            Logger.getLogger().e("录音失败：" + e.getMessage());
            AFNotify.Toast(this, getString(R.string.af_record_failed), Toast.LENGTH_SHORT);
            releaseRecorder();
            return;
        }
        // The timer starts only once recording has actually begun.
        startTime = System.currentTimeMillis();
        handler.post(tick);
        btnRecord.setText(R.string.af_record_stop);
    }

    private void stopRecord() {
        // The tick is removed first, so the shown time freezes even if stop fails.
        handler.removeCallbacks(tick);
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopped before any sound was taken: there is no usable file.
            Logger.getLogger().e("录音时间太短：" + e.getMessage());
            releaseRecorder();
            // The incomplete file is deleted and the button returns to start, so the user can
            // record again on the same screen.
            new File(filePath).delete();
            AFNotify.Toast(this, getString(R.string.af_record_failed), Toast.LENGTH_SHORT);
            btnRecord.setText(R.string.af_record_start);
            return;
        }
        releaseRecorder();
        // The path is returned both as the filePath extra and as a file URI in the result data.
        Intent data = new Intent();
        data.putExtra("filePath", filePath);
        data.setData(Uri.fromFile(new File(filePath)));
        setResult(RESULT_OK, data);
        finish();
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(tick);
        if (recorder != null) {
            // Left while recording: the unfinished file is dropped.
            try {
                recorder.stop();
            } catch (RuntimeException ignored) {
                // nothing was recorded
            }
            releaseRecorder();
            if (filePath != null) {
                new File(filePath).delete();
            }
        }
        super.onDestroy();
    }
}
