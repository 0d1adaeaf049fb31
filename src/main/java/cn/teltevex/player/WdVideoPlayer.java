/*
 * A FrameLayout that owns one IjkMediaPlayer per playing attempt, moves it through the idle,
 * preparing, prepared, playing, paused, completed and error states, and reports every state and
 * mode change to an attached controller view. start() first registers this view with the
 * VideoPlayerManager singleton, which releases any other registered player, then prepares the
 * media player asynchronously; onPrepared starts playback and seeks. A static map shared by all
 * instances remembers a position per address: pause and release write it, and completion removes
 * it. Full screen moves the inner container, with the controller in it, into the activity's
 * content view and back.
 */
package cn.teltevex.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The video player view: one media player for one address (setUp), its state (idle, preparing, prepared,
 * playing, paused, completed, error), the normal or full-screen mode, and the controller (the playing UI) laid
 * over it. start() opens the media player and plays once it is prepared; the controller is told every state and
 * mode change. The position reached in an address is remembered (for this run of the app) so that a later start
 * continues from it unless continueFromLastPosition(false).
 */
public class WdVideoPlayer extends FrameLayout implements IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_COMPLETED = 7;

    public static final int MODE_NORMAL = 1001;
    public static final int MODE_FULL_SCREEN = 1002;

    /** ijk player (the only kind this build has). */
    public static final int TYPE_IJK = 111;

    /**
     * Keyed by address and shared by every instance, so a new player for the same address finds
     * the position an earlier one left.
     */
    private static final Map<String, Long> lastPositions = new HashMap<>();

    private int mPlayerType = TYPE_IJK;
    private int mCurrentState = STATE_IDLE;
    private int mCurrentMode = MODE_NORMAL;
    /**
     * Holds the controller and is the part that moves between this view and the activity's content
     * view in full screen.
     */
    private final FrameLayout mContainer;
    private VideoPlayerController mController;
    private IjkMediaPlayer mMediaPlayer;
    private String mUrl;
    private Map<String, String> mHeaders;
    private boolean continueFromLastPosition = true;
    /**
     * One-shot start position in ms from start(long); it wins over the remembered position, and
     * onPrepared clears it.
     */
    private long skipToPosition;
    /**
     * Kept so each media player created in openMediaPlayer gets the speed set earlier.
     */
    private float mSpeed = 1f;

    public WdVideoPlayer(Context context) {
        this(context, null);
    }

    public WdVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
        mContainer = new FrameLayout(context);
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayerType(int playerType) {
        mPlayerType = playerType;
    }

    public void setUp(String url, Map<String, String> headers) {
        mUrl = url;
        mHeaders = headers;
    }

    public void setController(VideoPlayerController controller) {
        if (mController != null) {
            mContainer.removeView(mController);
        }
        mController = controller;
        // A view can have only one parent, so the controller is detached from any earlier one
        // before it is added here.
        if (controller.getParent() instanceof ViewGroup) {
            ((ViewGroup) controller.getParent()).removeView(controller);
        }
        // Reset first, then given this player so its calls go back to this view.
        mController.reset();
        mController.setVideoPlayer(this);
        mContainer.addView(mController, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Whether start() continues from the position this address was left at. */
    public void continueFromLastPosition(boolean continueFromLastPosition) {
        this.continueFromLastPosition = continueFromLastPosition;
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
        if (mMediaPlayer != null) {
            mMediaPlayer.setSpeed(speed);
        }
    }

    public void start() {
        // After completion or an error use restart(); releasePlayer() is what returns the state to
        // idle.
        if (mCurrentState != STATE_IDLE) {
            VideoLogUtil.d("start() only works in the idle state");
            return;
        }
        // Registering before opening releases any other player the manager holds; the same
        // instance is not released.
        VideoPlayerManager.instance().setCurrentVideoPlayer(this);
        openMediaPlayer();
    }

    /** Starts and then jumps to position (ms). */
    public void start(long position) {
        // Stays set until the next onPrepared, even when start() returns early.
        skipToPosition = position;
        start();
    }

    private void openMediaPlayer() {
        // A null or empty address goes straight to the error state without creating a media
        // player.
        if (TextUtils.isEmpty(mUrl)) {
            VideoLogUtil.e("no video address");
            mCurrentState = STATE_ERROR;
            notifyState();
            return;
        }
        keepScreenOn(true);
        mMediaPlayer = new IjkMediaPlayer();
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setSpeed(mSpeed);
        try {
            mMediaPlayer.setDataSource(mUrl, mHeaders);
            // prepareAsync returns at once and onPrepared follows later; the state becomes
            // preparing only when both calls succeed, and the single notifyState below reports
            // either outcome.
            mMediaPlayer.prepareAsync();
            mCurrentState = STATE_PREPARING;
        } catch (IOException e) {
            VideoLogUtil.e("cannot open " + mUrl + ": " + e.getMessage());
            mCurrentState = STATE_ERROR;
        }
        notifyState();
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // The controller sees prepared first and playing after the seek.
        mCurrentState = STATE_PREPARED;
        notifyState();
        mp.start();
        Long last = lastPositions.get(mUrl);
        // An explicit position wins: start(5000) seeks to 5000 even if 12000 is remembered.
        // Otherwise, with continueFromLastPosition on, a remembered 12000 in a 60000 ms video is
        // used, while 0, or 60000 in that video, plays from the beginning.
        if (skipToPosition > 0) {
            mp.seekTo(skipToPosition);
        } else if (continueFromLastPosition && last != null && last > 0 && last < mp.getDuration()) {
            mp.seekTo(last);
        }
        skipToPosition = 0;
        mCurrentState = STATE_PLAYING;
        notifyState();
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        mCurrentState = STATE_COMPLETED;
        // A finished address starts from the beginning next time.
        lastPositions.remove(mUrl);
        keepScreenOn(false);
        notifyState();
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        VideoLogUtil.e("play error " + what + "/" + extra);
        mCurrentState = STATE_ERROR;
        // The controller gets the error codes before the state change.
        if (mController != null) {
            mController.onPlayError(what, extra);
        }
        notifyState();
        // True marks the error as handled by this listener.
        return true;
    }

    public void pause() {
        if (mCurrentState == STATE_PLAYING) {
            mMediaPlayer.pause();
            mCurrentState = STATE_PAUSED;
            // Saved after the state becomes paused; savePosition accepts both playing and paused.
            savePosition();
            notifyState();
        }
    }

    /** Plays on after a pause, or from the beginning after completion or an error. */
    public void restart() {
        if (mCurrentState == STATE_PAUSED) {
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
            notifyState();
        } else if (mCurrentState == STATE_COMPLETED || mCurrentState == STATE_ERROR) {
            // After completion or an error, the media player is replaced by a new one on the same
            // address and headers; after completion the remembered position is gone, so play
            // starts at 0.
            releaseMediaPlayer();
            openMediaPlayer();
        } else {
            VideoLogUtil.d("restart() in state " + mCurrentState + " does nothing");
        }
    }

    public void seekTo(long position) {
        // Only needs a media player; the state is not checked.
        if (mMediaPlayer != null) {
            mMediaPlayer.seekTo(position);
        }
    }

    public boolean isIdle() {
        return mCurrentState == STATE_IDLE;
    }

    public boolean isPlaying() {
        return mCurrentState == STATE_PLAYING;
    }

    public boolean isPaused() {
        return mCurrentState == STATE_PAUSED;
    }

    public boolean isCompleted() {
        return mCurrentState == STATE_COMPLETED;
    }

    public boolean isError() {
        return mCurrentState == STATE_ERROR;
    }

    public boolean isFullScreen() {
        return mCurrentMode == MODE_FULL_SCREEN;
    }

    public long getDuration() {
        // 0 while no media player exists, e.g. before start() or after release.
        return mMediaPlayer != null ? mMediaPlayer.getDuration() : 0;
    }

    public long getCurrentPosition() {
        return mMediaPlayer != null ? mMediaPlayer.getCurrentPosition() : 0;
    }

    /** Full screen: landscape, no action bar, the player over the whole screen. */
    public void enterFullScreen() {
        if (mCurrentMode == MODE_FULL_SCREEN) return;
        Activity activity = activity();
        if (activity == null) return;
        hideActionBar(activity, true);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // The container, not this view, moves into the activity's content frame, so this view
        // keeps its place in the layout and the controller goes full screen with the container.
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        removeView(mContainer);
        content.addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mCurrentMode = MODE_FULL_SCREEN;
        if (mController != null) mController.onPlayModeChanged(mCurrentMode);
    }

    /** @return true if the player was in full screen and is back in its place now. */
    public boolean exitFullScreen() {
        // False lets VideoPlayerManager.onBackPressed leave the back press to the screen.
        if (mCurrentMode != MODE_FULL_SCREEN) return false;
        Activity activity = activity();
        if (activity != null) {
            hideActionBar(activity, false);
            // Always portrait on the way back, whatever the orientation was before.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Detached from the content view before being added back here.
        if (mContainer.getParent() instanceof ViewGroup) {
            ((ViewGroup) mContainer.getParent()).removeView(mContainer);
        }
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mCurrentMode = MODE_NORMAL;
        if (mController != null) mController.onPlayModeChanged(mCurrentMode);
        return true;
    }

    private static void hideActionBar(Activity activity, boolean hide) {
        if (activity instanceof AppCompatActivity) {
            ActionBar ab = ((AppCompatActivity) activity).getSupportActionBar();
            if (ab != null) {
                if (hide) ab.hide();
                else ab.show();
            }
        }
        if (hide) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private Activity activity() {
        Context c = getContext();
        // Walks the wrapper chain to the first Activity; null when there is none, e.g. for an
        // application context.
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /** Releases the media player only; the controller and the mode stay (for playing another address). */
    public void releasePlayer() {
        // The position is saved first because saving needs the media player and the playing or
        // paused state.
        savePosition();
        releaseMediaPlayer();
        // Idle again so start() works; the mode and the controller are left as they are.
        mCurrentState = STATE_IDLE;
        keepScreenOn(false);
    }

    /** Releases everything: media player, full screen, and resets the controller. */
    public void release() {
        // Leaves full screen first so the container is back in this view before the controller
        // resets.
        if (isFullScreen()) {
            exitFullScreen();
        }
        releasePlayer();
        if (mController != null) {
            mController.reset();
        }
    }

    private void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    private void savePosition() {
        if (mMediaPlayer != null && mUrl != null && (mCurrentState == STATE_PLAYING || mCurrentState == STATE_PAUSED)) {
            lastPositions.put(mUrl, mMediaPlayer.getCurrentPosition());
        }
    }

    private void keepScreenOn(boolean on) {
        setKeepScreenOn(on);
    }

    private void notifyState() {
        if (mController != null) {
            mController.onPlayStateChanged(mCurrentState);
        }
    }
}
