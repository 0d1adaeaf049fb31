/*
 * Stand-in for tv.danmaku.ijk.media.player.IjkMediaPlayer, the native (FFmpeg based) media player of the ijkplayer
 * library. It is not served for this build and a player device is not rebuilt here: this is a plain stand-in, not
 * the real library. It decodes and outputs nothing. It prepares asynchronously (the prepared callback arrives on
 * the looper of the creating thread), reports the duration it is given, and plays and pauses on the clock only:
 * the position advances with SystemClock.uptimeMillis() times the speed while playing, and completion is reported
 * when the position reaches the duration.
 * The duration is given by the data source: a "duration" query parameter in milliseconds (e.g.
 * http://host/file/download/v1.mp4?duration=300000). For an http source without one, preparing asks the stub server
 * for the length off the main thread (one HEAD request; the stub answers a seeded media file's length in the header
 * X-Duration); any other source, or one the stub doesn't know, has duration 0. An empty data source is
 * refused with an IOException, preparing without one reports an error (MEDIA_ERROR_IO). A start() while preparing
 * is no error: playback starts once prepared.
 */
package tv.danmaku.ijk.media.player;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class IjkMediaPlayer implements IMediaPlayer {
    private static final int IDLE = 0, INITIALIZED = 1, PREPARING = 2, PREPARED = 3, STARTED = 4, PAUSED = 5,
            COMPLETED = 6, STOPPED = 7, END = 8;

    private final Handler handler;
    private int state = IDLE;
    private String dataSource;
    private long duration;
    private long basePosition;
    private long startedAt;
    private float speed = 1f;
    private boolean startOnPrepared;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            if (state != STARTED) return;
            long pos = getCurrentPosition();
            if (pos < duration) {
                handler.postDelayed(this, remainingMs());
                return;
            }
            basePosition = duration;
            state = COMPLETED;
            if (onCompletionListener != null) onCompletionListener.onCompletion(IjkMediaPlayer.this);
        }
    };

    public IjkMediaPlayer() {
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    @Override
    public void setDataSource(String path) throws IOException {
        setDataSource(path, null);
    }

    @Override
    public void setDataSource(String path, Map<String, String> headers) throws IOException {
        if (state != IDLE) throw new IllegalStateException("setDataSource in state " + state);
        if (TextUtils.isEmpty(path)) throw new IOException("empty data source");
        dataSource = path;
        state = INITIALIZED;
    }

    @Override
    public void prepareAsync() {
        if (state != INITIALIZED && state != STOPPED) {
            if (state == IDLE) {
                postError(MEDIA_ERROR_IO);
                return;
            }
            throw new IllegalStateException("prepareAsync in state " + state);
        }
        state = PREPARING;
        startOnPrepared = false;
        final String source = dataSource;
        final long given = durationOf(source);
        if (given >= 0 || !source.startsWith("http")) {
            handler.post(prepared(source, Math.max(0, given)));
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.post(prepared(source, askedDuration(source)));
            }
        }).start();
    }

    private Runnable prepared(final String source, final long length) {
        return new Runnable() {
            @Override
            public void run() {
                if (state != PREPARING || source != dataSource) return;
                duration = length;
                basePosition = 0;
                state = PREPARED;
                if (onPreparedListener != null) onPreparedListener.onPrepared(IjkMediaPlayer.this);
                if (startOnPrepared && state == PREPARED) start();
            }
        };
    }

    /** The "duration" query parameter, -1 if there is none. */
    private static long durationOf(String source) {
        try {
            String d = Uri.parse(source).getQueryParameter("duration");
            return d == null ? -1 : Math.max(0, Long.parseLong(d.trim()));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The length the server sends in X-Duration for a HEAD request on the source; 0 if none. */
    private static long askedDuration(String source) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(source).openConnection();
            c.setRequestMethod("HEAD");
            c.setConnectTimeout(5000);
            c.setReadTimeout(5000);
            try {
                String d = c.getHeaderField("X-Duration");
                return d == null ? 0 : Math.max(0, Long.parseLong(d.trim()));
            } finally {
                c.disconnect();
            }
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    private void postError(final int what) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onErrorListener != null) onErrorListener.onError(IjkMediaPlayer.this, what, 0);
            }
        });
    }

    @Override
    public void start() {
        if (state == PREPARED || state == PAUSED || state == COMPLETED) {
            if (state == COMPLETED) basePosition = 0;
            startedAt = SystemClock.uptimeMillis();
            state = STARTED;
            handler.removeCallbacks(completion);
            handler.postDelayed(completion, remainingMs());
        } else if (state == PREPARING) {
            startOnPrepared = true;
        } else if (state != STARTED) {
            throw new IllegalStateException("start in state " + state);
        }
    }

    private long remainingMs() {
        return (long) Math.ceil(Math.max(0, duration - getCurrentPosition()) / speed);
    }

    @Override
    public void pause() {
        if (state == STARTED) {
            basePosition = getCurrentPosition();
            state = PAUSED;
            handler.removeCallbacks(completion);
        }
    }

    @Override
    public void stop() {
        if (state == STARTED || state == PAUSED) basePosition = getCurrentPosition();
        handler.removeCallbacks(completion);
        if (state != IDLE && state != END) state = STOPPED;
    }

    @Override
    public void reset() {
        handler.removeCallbacksAndMessages(null);
        state = IDLE;
        dataSource = null;
        duration = 0;
        basePosition = 0;
    }

    @Override
    public void release() {
        reset();
        state = END;
        onPreparedListener = null;
        onCompletionListener = null;
        onErrorListener = null;
    }

    @Override
    public void seekTo(long msec) {
        if (state < PREPARED || state == STOPPED || state == END) return;
        basePosition = Math.max(0, Math.min(duration, msec));
        startedAt = SystemClock.uptimeMillis();
        if (state == COMPLETED) state = PAUSED;
        if (state == STARTED) {
            handler.removeCallbacks(completion);
            handler.postDelayed(completion, remainingMs());
        }
    }

    @Override
    public long getCurrentPosition() {
        if (state == STARTED) {
            long played = (long) ((SystemClock.uptimeMillis() - startedAt) * speed);
            return Math.min(duration, basePosition + played);
        }
        return basePosition;
    }

    @Override
    public long getDuration() {
        return state >= PREPARED && state != END ? duration : 0;
    }

    @Override
    public boolean isPlaying() {
        return state == STARTED;
    }

    /** Playback speed (1 = normal); the clock-driven position advances that much faster. */
    public void setSpeed(float speed) {
        if (speed <= 0) return;
        if (state == STARTED) {
            basePosition = getCurrentPosition();
            startedAt = SystemClock.uptimeMillis();
        }
        this.speed = speed;
        if (state == STARTED) {
            handler.removeCallbacks(completion);
            handler.postDelayed(completion, remainingMs());
        }
    }

    @Override
    public void setAudioStreamType(int streamtype) {
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }
}
