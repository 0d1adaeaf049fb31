/*
 * Hosts a full-screen video player. onCreate makes a WdVideoPlayer the whole content view, reads a
 * Config parcelable from the "config" intent extra and, when it carries a path, sets up and starts
 * playback with a VideoPlayerController. The lifecycle callbacks pass suspend, resume and release
 * to the shared VideoPlayerManager. A back press that the manager does not consume returns the
 * current position to the caller as the activity result.
 */
package cn.teltevex.player.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import cn.teltevex.player.VideoPlayerController;
import cn.teltevex.player.VideoPlayerManager;
import cn.teltevex.player.WdVideoPlayer;
import cn.teltevex.player.entity.Config;

public class WdVideoActivity extends AppCompatActivity {

    WdVideoPlayer videoPlayer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        videoPlayer = new WdVideoPlayer(this);
        setContentView(videoPlayer);

        // A missing extra or an empty path only shows a toast; the empty player stays on screen
        // and playback is never set up or started.
        Config config = getIntent().getParcelableExtra("config");
        if (config == null || TextUtils.isEmpty(config.path)) {
            Toast.makeText(this, "请输入正确的播放地址", Toast.LENGTH_SHORT).show();
            return;
        }
        initMediaPlayer(config);
    }

    private void initMediaPlayer(Config config) {
        // Player type, source, controller, resume behaviour and speed are all set before start()
        // is called last.
        videoPlayer.setPlayerType(WdVideoPlayer.TYPE_IJK);
        String videoUrl = config.path;
        videoPlayer.setUp(videoUrl, null);

        VideoPlayerController controller = new VideoPlayerController(this);
        controller.setTitle(config.title);
        controller.setLoadingType(1);
        //显示或隐藏旋转／播放切换按钮
        controller.setMemberType(true, true, 1, true);
        controller.imageView().setBackgroundColor(Color.parseColor("#000000"));
        videoPlayer.setController(controller);
        videoPlayer.continueFromLastPosition(false);
        videoPlayer.setSpeed(1f);  //设置播放速度
        videoPlayer.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        VideoPlayerManager.instance().suspendVideoPlayer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        VideoPlayerManager.instance().resumeVideoPlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VideoPlayerManager.instance().releaseVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // The manager gets the first chance at the back press; only when it returns false is the
        // position stored and the activity finished.
        if (!VideoPlayerManager.instance().onBackPressed()) {
            setPlayPosition();
            super.onBackPressed();
        }
    }

    private void setPlayPosition() {
        Intent intent = new Intent();
        intent.putExtra("playCurrentPosition", videoPlayer.getCurrentPosition());
        // The position is read under "playCurrentPosition".
        setResult(RESULT_OK, intent);
    }

    /**
     * Returns a new Config bound to the given context; nothing here fills it or launches the
     * activity with it.
     */
    public static Config configPlayer(Context mContext) {
        Config c = new Config(mContext);
        return c;
    }
}
