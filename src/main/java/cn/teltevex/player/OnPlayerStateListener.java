/*
 * Callback set for playback events: playing, completion, duration and errors.
 */
package cn.teltevex.player;

public interface OnPlayerStateListener {
    void onPlaying();

    void onComplete();

    void onPlayDuration(int duration);

    void onError(int what, int extra);
}
