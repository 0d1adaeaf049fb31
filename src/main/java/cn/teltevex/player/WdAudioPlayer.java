/*
 * Wraps an IjkMediaPlayer for audio: setDataSource stores the path, releases any previous player,
 * builds a new one and prepares it asynchronously. Completion and error events go to the
 * OnPlayerStateListener, which is read when the event fires, so it can be set before or after the
 * source. The other public methods act on the current player and do nothing or return defaults
 * when none exists.
 */
package cn.teltevex.player;

import android.media.AudioManager;
import android.text.TextUtils;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class WdAudioPlayer {

    private String path;
    private IjkMediaPlayer mMediaPlayer;
    private OnPlayerStateListener onPlayerStateListener;

    public WdAudioPlayer setDataSource(String path) {
        this.path = path;
        openMediaPlayer();
        return this;
    }

    private void openMediaPlayer() {
        // A null or empty path returns early and leaves any current player untouched.
        if (TextUtils.isEmpty(path)) {
            return;
        }

        // Releases the earlier player first, so each instance holds at most one player.
        onDestroy();
        try {
            mMediaPlayer = createMediaPlayer();
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer mp) {
                    if (onPlayerStateListener != null) {
                        onPlayerStateListener.onComplete();
                    }
                }
            });
            mMediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer mp, int what, int extra) {
                    if (onPlayerStateListener != null) {
                        onPlayerStateListener.onError(what, extra);
                    }
                    // Returns false, leaving the error marked as unhandled.
                    return false;
                }
            });
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Prepares without blocking; nothing here starts playback, so callers call start()
            // themselves.
            mMediaPlayer.prepareAsync();
        } catch (IOException e) {
            VideoLogUtil.d("播放器初始失败");
            e.printStackTrace();
        }

    }

    private IjkMediaPlayer createMediaPlayer() {
        IjkMediaPlayer mediaPlayer = null;
        if (path != null) {
            mediaPlayer = new IjkMediaPlayer();
        }
        return mediaPlayer;
    }

    public void start() {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    public void setOnPlayerStateListener(OnPlayerStateListener onPlayerStateListener) {
        this.onPlayerStateListener = onPlayerStateListener;
    }

    public void stop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
    }

    public long getDuration() {
        return mMediaPlayer != null ? mMediaPlayer.getDuration() : 0;
    }

    public boolean isPlaying() {
        return mMediaPlayer != null ? mMediaPlayer.isPlaying() : false;
    }

    /**
     * Stops and releases the player, then clears the field so later calls do nothing until
     * setDataSource runs again.
     */
    public void onDestroy() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
