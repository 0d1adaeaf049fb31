package cn.teltevex.player;

/**
 * Holds the one player that plays now. Starting another player releases the previous one; screens pause it
 * when they stop, resume it when they come back, and release it when they close.
 */
public class VideoPlayerManager {
    private static VideoPlayerManager sInstance;
    private WdVideoPlayer mVideoPlayer;

    private VideoPlayerManager() {
    }

    public static synchronized VideoPlayerManager instance() {
        if (sInstance == null) {
            sInstance = new VideoPlayerManager();
        }
        return sInstance;
    }

    public WdVideoPlayer getCurrentVideoPlayer() {
        return mVideoPlayer;
    }

    public void setCurrentVideoPlayer(WdVideoPlayer videoPlayer) {
        if (mVideoPlayer != videoPlayer) {
            releaseVideoPlayer();
            mVideoPlayer = videoPlayer;
        }
    }

    /** Pauses the current player if it plays (e.g. when its screen stops). */
    public void suspendVideoPlayer() {
        if (mVideoPlayer != null && mVideoPlayer.isPlaying()) {
            mVideoPlayer.pause();
        }
    }

    /** Plays the current player on if it was paused (e.g. when its screen is shown again). */
    public void resumeVideoPlayer() {
        if (mVideoPlayer != null && mVideoPlayer.isPaused()) {
            mVideoPlayer.restart();
        }
    }

    public void releaseVideoPlayer() {
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
            mVideoPlayer = null;
        }
    }

    /**
     * @return true when the back press was used to leave full screen; false lets the screen handle it.
     */
    public boolean onBackPressed() {
        if (mVideoPlayer != null && mVideoPlayer.isFullScreen()) {
            return mVideoPlayer.exitFullScreen();
        }
        return false;
    }
}
