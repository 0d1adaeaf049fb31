package cn.teltevex.appsupport.ui;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

import cn.teltevex.aflibraries.utils.ImageUtil;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.R;

/**
 * A submitted answer picture as the teacher marked it (extra "imgAddress": local path or address)
 * with the teacher's voice comment (extras "audioAddress", "audioLength" in seconds): the play
 * button plays or stops the comment. Without an audio address the comment bar stays hidden.
 */
public class SubmittedPreviewActivity extends AFBaseActivity {

    private MediaPlayer mediaPlayer;
    private TextView tvPlayAudio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_submitted_preview);
        ImageView ivSubmitted = (ImageView) findViewById(R.id.ivSubmittedImage);
        View llAudio = findViewById(R.id.llMarkAudio);
        tvPlayAudio = (TextView) findViewById(R.id.tvPlayMarkAudio);
        TextView tvAudioLength = (TextView) findViewById(R.id.tvMarkAudioLength);
        findViewById(R.id.ivPreviewBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String imgAddress = getIntent().getStringExtra("imgAddress");
        if (!TextUtils.isEmpty(imgAddress)) {
            ImageUtil.loadImageBig(this, imgAddress, R.drawable.default_image, ivSubmitted);
        }
        final String audioAddress = getIntent().getStringExtra("audioAddress");
        String audioLength = getIntent().getStringExtra("audioLength");
        if (TextUtils.isEmpty(audioAddress)) {
            llAudio.setVisibility(View.GONE);
            return;
        }
        llAudio.setVisibility(View.VISIBLE);
        tvAudioLength.setText(TextUtils.isEmpty(audioLength) ? "" : audioLength + "\"");
        tvPlayAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer != null) {
                    stopAudio();
                } else {
                    playAudio(audioAddress);
                }
            }
        });
    }

    private void playAudio(String address) {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(address);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopAudio();
                }
            });
            mediaPlayer.prepareAsync();
            tvPlayAudio.setText("停止");
        } catch (IOException | RuntimeException e) {
            Logger.getLogger().e("播放批改语音失败：" + e);
            Toast.makeText(this, "语音无法播放", Toast.LENGTH_SHORT).show();
            stopAudio();
        }
    }

    private void stopAudio() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
                // not started yet
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        tvPlayAudio.setText("播放");
    }

    @Override
    protected void onDestroy() {
        stopAudio();
        super.onDestroy();
    }
}
