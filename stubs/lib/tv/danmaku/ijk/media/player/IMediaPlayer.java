/*
 * Stand-in for tv.danmaku.ijk.media.player.IMediaPlayer, the player interface of the ijkplayer library (a native
 * media player that no repository serves for this build). Not the real library: only the members this app's
 * player code calls. The one implementation is the plain stand-in IjkMediaPlayer beside it.
 */
package tv.danmaku.ijk.media.player;

import java.io.IOException;
import java.util.Map;

public interface IMediaPlayer {
    int MEDIA_ERROR_IO = -1004;

    void setDataSource(String path) throws IOException;

    void setDataSource(String path, Map<String, String> headers) throws IOException;

    void prepareAsync() throws IllegalStateException;

    void start() throws IllegalStateException;

    void pause() throws IllegalStateException;

    void stop() throws IllegalStateException;

    void reset();

    void release();

    void seekTo(long msec) throws IllegalStateException;

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    void setAudioStreamType(int streamtype);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }
}
