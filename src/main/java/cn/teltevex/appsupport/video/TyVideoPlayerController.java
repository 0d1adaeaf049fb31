/*
 * Keeps two insertion-ordered maps of entries keyed by url, videos and advertisements, plus a play
 * list with an index into it. setDataSource, or the start button, fills the list, and playCurrent
 * sets up one entry at a time while player state callbacks step playNext through the list. The
 * shared field current decides everywhere whether an entry counts as an advertisement, and for one
 * that does, the listener calls, the collect button and time counting are all switched off.
 * Listeners are plain fields set by the screen, and release closes the dialog and popup.
 */
package cn.teltevex.appsupport.video;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevex.aflibraries.utils.NetUtil;
import cn.teltevex.appsupport.bean.support.VideoEntity;
import cn.teltevex.appsupport.ui.widget.TyVideoSwitchPopupWindow;
import cn.teltevex.player.OnPlayerStateListener;
import cn.teltevex.player.VideoPlayerController;
import cn.teltevex.player.WdVideoPlayer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The app's player UI: plays a list of entries in order (advertisements before the video, as the screen adds
 * them with addPlayVideo; without such calls all advertisements and then all videos), with a collect button, a
 * switch button when several videos are offered, and the time actually played counted in seconds. Before a
 * video (not an advertisement) plays over mobile data the student is asked once; the answer goes to the
 * OnVideoAlertDialogListener. Position ticks, playing, completion and errors of videos go to the
 * OnPlayerStateListener; the back button (or its own back press) to the OnVideoBackListener.
 */
public class TyVideoPlayerController extends VideoPlayerController {

    /**
     * Keyed by url; putting an existing url replaces its entry but keeps its first position, so
     * play order follows the first addition of each url.
     */
    private final LinkedHashMap<String, VideoEntity> videos = new LinkedHashMap<>();
    private final LinkedHashMap<String, VideoEntity> advertisements = new LinkedHashMap<>();
    /**
     * Entries in play order; playIndex points at the one playing, and is -1 before setDataSource
     * or after removePlayList.
     */
    private final List<VideoEntity> playList = new ArrayList<>();
    private int playIndex = -1;
    /**
     * The entry playCurrent last set up; it is null until the first one, and that makes
     * onStartClick build the list.
     */
    private VideoEntity current;

    private final TextView tvCollect;
    private final TextView tvSwitch;
    private boolean showCollect;
    private boolean collected;
    private boolean isCountPlayTime;
    private int playTotalTime;
    /**
     * Set once the student accepts the mobile data dialog and never cleared here, so later videos
     * on this controller start without asking.
     */
    private boolean mobileDataAgreed;
    private AlertDialog mobileDialog;
    private TyVideoSwitchPopupWindow switchPopupWindow;

    private OnVideoAlertDialogListener onVideoAlertDialogListener;
    private OnPlayerStateListener onPlayerStateListener;
    private OnVideoCollectedListener onVideoCollectedListener;

    public TyVideoPlayerController(Context context) {
        super(context);
        // Both buttons stay hidden until an entry plays: setDataSource shows switching when there
        // is more than one video, and playCurrent shows collecting for entries that are not
        // advertisements.
        tvSwitch = text("选集");
        tvSwitch.setVisibility(GONE);
        tvCollect = text("收藏");
        tvCollect.setVisibility(GONE);
        mTop.addView(tvSwitch, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mTop.addView(tvCollect, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tvCollect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onVideoCollectedListener != null) {
                    // Passes the state before the press; the button text changes only when the
                    // screen answers with setCollected.
                    onVideoCollectedListener.onCollected(collected);
                }
            }
        });
        tvSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSwitchPopupWindow(v);
            }
        });
    }

    // ---------------- videos, advertisements, play list ----------------

    public void addVideo(String url, VideoEntity videoEntity) {
        if (videoEntity != null) {
            videos.put(url, videoEntity);
        }
    }

    public VideoEntity getVideo(String url) {
        return videos.get(url);
    }

    public void removeVideo() {
        videos.clear();
    }

    public void addAdvertisement(String url, VideoEntity videoEntity) {
        if (videoEntity != null) {
            advertisements.put(url, videoEntity);
        }
    }

    public VideoEntity getAdvertisement(String url) {
        return advertisements.get(url);
    }

    public void removeAdvertisement() {
        advertisements.clear();
    }

    /** Appends an entry to what setDataSource plays (null is ignored). */
    public void addPlayVideo(VideoEntity videoEntity) {
        if (videoEntity != null) {
            playList.add(videoEntity);
        }
    }

    public void removePlayList() {
        playList.clear();
        playIndex = -1;
    }

    /** Starts the play list from its first entry. */
    public void setDataSource() {
        // Entries from addPlayVideo take precedence, and only an empty list is filled with all
        // advertisements and then all videos: ads A, B and videos V1, V2 give A, B, V1, V2.
        if (playList.isEmpty()) {
            playList.addAll(advertisements.values());
            playList.addAll(videos.values());
        }
        // Counts the videos in the map, not in the list, so the switch appears even when
        // addPlayVideo limited playing to one video.
        tvSwitch.setVisibility(videos.size() > 1 ? VISIBLE : GONE);
        playIndex = 0;
        playCurrent();
    }

    private void playCurrent() {
        // Returns quietly when there is no player or nothing at playIndex, for example when both
        // maps and the list are empty; current then stays as it was.
        if (mVideoPlayer == null || playIndex < 0 || playIndex >= playList.size()) {
            return;
        }
        current = playList.get(playIndex);
        setTitle(current.getTitle());
        tvCollect.setVisibility(showCollect && !current.isAdds() ? VISIBLE : GONE);
        if (!current.isAdds()) {
            setCollected(current.isCollectioned());
        }
        // The previous source is released before the new one is set up, so playing an entry again
        // also starts from a fresh setup.
        mVideoPlayer.releasePlayer();
        // With clarity variants the list goes to setClarity from its first item; otherwise the
        // clarity choice is cleared and the single url is set up.
        if (current.getVideoClarityList() != null && !current.getVideoClarityList().isEmpty()) {
            setClarity(current.getVideoClarityList(), 0);
        } else {
            setClarity(null, 0);
            mVideoPlayer.setUp(current.getVideoUrl(), null);
        }
        // Advertisements play without asking. A video plays at once when data use was accepted
        // before or NetUtil reports no 2G/3G/4G connection, and only otherwise is the dialog
        // shown.
        if (current.isAdds() || mobileDataAgreed || !NetUtil.check2G3G4G(getContext())) {
            if (!current.isAdds() && onVideoAlertDialogListener != null) {
                onVideoAlertDialogListener.onInitAlertDialog(true);
            }
            mVideoPlayer.start();
        } else {
            // Nothing starts until the dialog is answered.
            showMobileDataDialog();
        }
    }

    private void showMobileDataDialog() {
        mobileDialog = new AlertDialog.Builder(getContext())
                .setTitle("播放提示")
                .setMessage("您正在使用流量，是否继续播放")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mobileDataAgreed = true;
                        if (onVideoAlertDialogListener != null) {
                            onVideoAlertDialogListener.onInitAlertDialog(true);
                        }
                        mVideoPlayer.start();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining leaves the entry set up but stopped; pressing start later runs
                        // playCurrent and asks again.
                        dialog.dismiss();
                        if (onVideoAlertDialogListener != null) {
                            onVideoAlertDialogListener.onInitAlertDialog(false);
                        }
                    }
                })
                .create();
        mobileDialog.show();
    }

    private void showSwitchPopupWindow(View anchor) {
        // Built on first use from the videos present at that moment, so videos added later are not
        // offered in it.
        if (switchPopupWindow == null) {
            switchPopupWindow = new TyVideoSwitchPopupWindow(getContext(), new ArrayList<>(videos.values()));
            switchPopupWindow.setCallBack(new TyVideoSwitchPopupWindow.CallBack() {
                @Override
                public void click(VideoEntity videoEntity) {
                    switchPopupWindow.dismiss();
                    // A picked video replaces the whole play list, so playNext finds nothing after
                    // it and no remaining advertisements play.
                    playList.clear();
                    playList.add(videoEntity);
                    playIndex = 0;
                    playCurrent();
                }
            });
        }
        switchPopupWindow.show(anchor);
    }

    @Override
    protected void onStartClick() {
        // With no entry played yet the list is built; otherwise the current entry is set up again
        // and goes through the mobile data check once more.
        if (current == null) {
            setDataSource();
        } else {
            playCurrent();
        }
    }

    // ---------------- player callbacks ----------------

    @Override
    protected void onPlayStateChanged(int playState) {
        // The base state handling runs first.
        super.onPlayStateChanged(playState);
        // Advertisements move on after completing or failing, so a broken advertisement does not
        // hold back the video after it, and nothing is reported for them.
        if (current == null || current.isAdds()) {
            if (playState == WdVideoPlayer.STATE_COMPLETED || playState == WdVideoPlayer.STATE_ERROR) {
                playNext();
            }
            return;
        }
        if (playState == WdVideoPlayer.STATE_PLAYING) {
            if (onPlayerStateListener != null) onPlayerStateListener.onPlaying();
        } else if (playState == WdVideoPlayer.STATE_COMPLETED) {
            if (onPlayerStateListener != null) onPlayerStateListener.onComplete();
            playNext();
        }
    }

    private void playNext() {
        // At the last entry nothing happens, so playback stops there.
        if (current != null && playIndex + 1 < playList.size()) {
            playIndex++;
            playCurrent();
        }
    }

    @Override
    protected void onPlayError(int what, int extra) {
        // Advertisement errors go unreported, because onPlayStateChanged already moves past them.
        if (current != null && !current.isAdds() && onPlayerStateListener != null) {
            onPlayerStateListener.onError(what, extra);
        }
    }

    @Override
    protected void onProgress(long position, long duration) {
        // Ticks while paused, while not playing or during advertisements are ignored, so neither
        // the count nor onPlayDuration moves.
        if (current == null || current.isAdds() || mVideoPlayer == null || !mVideoPlayer.isPlaying()) {
            return;
        }
        if (isCountPlayTime) {
            // Adds one for each qualifying tick; the class treats each tick as one second played.
            playTotalTime++;
        }
        if (onPlayerStateListener != null) {
            // Milliseconds become whole seconds: 65400 ms gives 65.
            onPlayerStateListener.onPlayDuration((int) (position / 1000));
        }
    }

    // ---------------- settings ----------------

    /** A screen that is all player: no full-screen switch. */
    public void setFullScreen(boolean isFullScreen) {
        // Passing true hides the full-screen switch; passing false shows it.
        mFullScreen.setVisibility(isFullScreen ? GONE : VISIBLE);
    }

    public void setShowCollect(boolean showCollect) {
        this.showCollect = showCollect;
        // Before any entry plays, the button stays hidden; playCurrent applies the flag again for
        // each entry.
        tvCollect.setVisibility(showCollect && current != null && !current.isAdds() ? VISIBLE : GONE);
    }

    public void setCollected(boolean isCollected) {
        collected = isCollected;
        if (current != null && !current.isAdds()) {
            // Stored in the entry as well, so playing it again shows the same state.
            current.setCollectioned(isCollected);
        }
        tvCollect.setText(isCollected ? "已收藏" : "收藏");
    }

    public boolean isCollected() {
        return collected;
    }

    /** Whether the seconds actually played are counted (getPlayTotalTime). */
    public void setIsCountPlayTime(boolean isCountPlayTime) {
        this.isCountPlayTime = isCountPlayTime;
    }

    /** Seconds of video (not advertisement) played since the count was last set. */
    public int getPlayTotalTime() {
        return playTotalTime;
    }

    /**
     * Lets the screen reset the count to zero or continue from a saved value.
     */
    public void setPlayTotalTime(int playTotalTime) {
        this.playTotalTime = playTotalTime;
    }

    public void setOnVideoAlertDialogListener(OnVideoAlertDialogListener listener) {
        onVideoAlertDialogListener = listener;
    }

    public void setOnPlayerStateListener(OnPlayerStateListener listener) {
        onPlayerStateListener = listener;
    }

    public void setOnVideoCollectedListener(OnVideoCollectedListener listener) {
        onVideoCollectedListener = listener;
    }

    @Override
    public void release() {
        super.release();
        // After the base release, an open mobile data dialog and the switch popup are closed so
        // that neither stays on screen once the player is gone.
        if (mobileDialog != null && mobileDialog.isShowing()) {
            mobileDialog.dismiss();
        }
        if (switchPopupWindow != null) {
            switchPopupWindow.dismiss();
        }
    }
}
