package cn.teltevex.appsupport.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltevex.aflibraries.utils.ImageUtil;
import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.util.AudioPlayManager;

/**
 * A submitted answer picture as the teacher marked it (extra "imgAddress": local path or address)
 * with the teacher's voice comment (extras "audioAddress", "audioLength" in seconds): the play
 * button plays the comment through AudioPlayManager. Without an audio address the comment bar
 * stays hidden.
 */
public class SubmittedPreviewActivity extends AFBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_submitted_preview);
        ImageView ivSubmitted = (ImageView) findViewById(R.id.ivSubmittedImage);
        View llAudio = findViewById(R.id.llMarkAudio);
        final ImageView ivPlayAudio = (ImageView) findViewById(R.id.ivPlayMarkAudio);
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
        ivPlayAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioPlayManager.getInstance().setDataSource(audioAddress).into(ivPlayAudio).start();
            }
        });
    }

    @Override
    protected void onDestroy() {
        AudioPlayManager.getInstance().onDestroy();
        super.onDestroy();
    }
}
