/*
 * Plays one audio clip at a time through a single shared player and animates a bound ImageView
 * while it plays. Callers chain getInstance().setDataSource(path).into(view).start().
 * setDataSource stops any current playback first, then passes an existing local file path to the
 * player as is, or turns any other path into a transcoding server URL that asks for mp4. The
 * player's completion and error callbacks both call stop(), which ends the animation, resets the
 * icon to its idle image and clears the playing flag. onDestroy releases the player and drops the
 * view reference.
 */
package cn.teltevex.appsupport.util;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import cn.teltevex.afframework.config.ServerConfig;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.R;
import cn.teltevex.player.OnPlayerStateListener;
import cn.teltevex.player.WdAudioPlayer;

import java.io.File;

public class AudioPlayManager {

    /**
     * Created lazily and shared by all callers; with one player and one bound view, only one clip
     * plays and animates at a time.
     */
    private static AudioPlayManager instance;
    private WdAudioPlayer wdAudioPlayer;
    private ImageView imageView;
    private AnimationDrawable voiceAnimation = null;
    //当前是否正在播放
    private static boolean isPlaying = false;
    private AudioPlayManager(){
        wdAudioPlayer = new WdAudioPlayer();
        // Completion and error both go to stop(), so the animation ends and the icon resets
        // whether playback finishes or fails.
        wdAudioPlayer.setOnPlayerStateListener(new OnPlayerStateListener() {
            @Override
            public void onComplete() {
                stop();
            }

            @Override
            public void onPlaying() {

            }

            @Override
            public void onError(int i, int i1) {
                stop();
            }

            @Override
            public void onPlayDuration(int i) {

            }
        });
    }

    /**
     * Built on the first call; the second null check under the class lock stops a thread that
     * waited for the lock from building another instance.
     */
    public static AudioPlayManager getInstance() {
        if (instance == null) {
            synchronized (AudioPlayManager.class) {
                if (instance == null) {
                    instance = new AudioPlayManager();
                }
            }
        }
        return instance;
    }

    /**
     * 开始播放动画
     */
    private void startAnimation() {
        Logger.getLogger().d("动画开始: " + imageView);
        if (imageView != null) {
            imageView.setImageResource(R.drawable.voice_play_animation);
            // The cast needs voice_play_animation to be an AnimationDrawable; it is kept in
            // voiceAnimation so stopAnimation can stop it later.
            voiceAnimation = (AnimationDrawable) imageView.getDrawable();
            voiceAnimation.start();
        }
    }

    /**
     * 结束播放动画
     */
    private void stopAnimation() {
        Logger.getLogger().d("动画结束: " + imageView);
        if (voiceAnimation != null && voiceAnimation.isRunning()) {
            voiceAnimation.stop();
        }
        if (imageView != null) {
            //播放完成，设置播放动画的第一张图片
            imageView.setImageResource(R.drawable.icon_voice_write);
        }
    }

    /**
     * 添加音频
     */
    public AudioPlayManager setDataSource(String dataSourceUrl) {

        if(wdAudioPlayer != null){
            // Stopping here ends the animation on the view bound by the previous into(), so
            // setDataSource must run before into() replaces that view.
            if(isPlaying){
                Logger.getLogger().d("正在播放，需要结束动画");
                stop();
            }
            File audioFile = new File(dataSourceUrl);
            if(!audioFile.exists()){/**本地没有找到则走录音转码接口**/
                // A path that is missing on disk counts as remote: the download server prefix is
                // stripped, any remaining http URL is cut down to its path, and the result is
                // appended to the transcoding server URL with &type=mp4.
                String audioUrl = ServerConfig.getInstance().getServerUrl("Trans_AddressServer") + TyAttachmentUtil.convertHttpPath(TyAttachmentUtil.convertGatewayDownloadPath(dataSourceUrl)) + "&type=mp4";
                Logger.getLogger().d("音频地址：" + dataSourceUrl + " , 转码地址：" + audioUrl);
                wdAudioPlayer.setDataSource(audioUrl);
            }else {/**本地找到则走原地址**/
                wdAudioPlayer.setDataSource(dataSourceUrl);
            }
        }
       return this;
    }


    /**
     * 显示的view
     */
    public AudioPlayManager into(ImageView iv) {
        this.imageView = iv;
        return this;
    }


    /**
     * 开始播放
     */
    public void start() {
        // into() must run before this, because startAnimation reads imageView now; with no view
        // bound, the audio plays without animation.
        if (wdAudioPlayer != null) {
            wdAudioPlayer.start();
            isPlaying = true;
            //开启动画
            startAnimation();
        }
    }


    /**
     * 暂停播放
     */
    public void pause() {
        if (wdAudioPlayer != null) {
            if (wdAudioPlayer.isPlaying()) {

            }
        }
    }


    public void stop() {
        //结束动画
        stopAnimation();
        if (wdAudioPlayer != null) {
            // The player is told to stop only while it reports playing, but the icon and the flag
            // are reset in every case.
            if (wdAudioPlayer.isPlaying()) {
                wdAudioPlayer.stop();
            }
        }
        isPlaying = false;
    }


    /**
     * 资源释放
     */
    public void onDestroy() {
        //结束动画
        stopAnimation();
        isPlaying = false;
        if (wdAudioPlayer != null) {
            wdAudioPlayer.onDestroy();
        }
        // Dropping the view means the manager no longer holds it after the screen ends; the next
        // play needs a new into() call.
        imageView = null ;
    }

}
