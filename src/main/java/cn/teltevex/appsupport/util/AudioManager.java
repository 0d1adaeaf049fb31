package cn.teltevex.appsupport.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;

import java.io.File;

import cn.teltevex.aflibraries.components.AFApplication;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.file.FileUtil;

/**
 * Records one voice clip at a time (AMR) for the question and answer screens: prepareAudio() starts
 * recording into a new file of the app's audio folder, getVoiceLevel(max) tells the loudness in
 * 1..max for the recording dialog, release() stops and keeps the file (getCurrentFilePath),
 * cancel() stops and deletes it.
 */
public class AudioManager {

    private static AudioManager instance;
    private MediaRecorder recorder;
    private String currentFilePath;
    private boolean prepared;

    private AudioManager() {
    }

    public static synchronized AudioManager getInstance() {
        if (instance == null) {
            instance = new AudioManager();
        }
        return instance;
    }

    public void prepareAudio() {
        try {
            prepared = false;
            Context context = AFApplication.applicationContext;
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
            if (dir == null) {
                dir = new File(context.getFilesDir(), "audio");
            }
            currentFilePath = FileUtil.createMediaFilePath(dir.getAbsolutePath(), "audio");
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(currentFilePath);
            recorder.prepare();
            recorder.start();
            prepared = true;
        } catch (Exception e) {
            Logger.getLogger().e("录音失败：" + e);
            cancel();
        }
    }

    /**
     * The loudness now, 1..maxLevel (1 when not recording).
     */
    public int getVoiceLevel(int maxLevel) {
        if (prepared && recorder != null) {
            try {
                return maxLevel * recorder.getMaxAmplitude() / 32768 + 1;
            } catch (Exception e) {
                return 1;
            }
        }
        return 1;
    }

    /** Stops recording and keeps the file. */
    public void release() {
        releaseRecorder();
    }

    /** Stops recording and deletes the file. */
    public void cancel() {
        releaseRecorder();
        if (currentFilePath != null) {
            File file = new File(currentFilePath);
            if (file.exists() && !file.delete()) {
                Logger.getLogger().e("删除录音失败：" + currentFilePath);
            }
            currentFilePath = null;
        }
    }

    public String getCurrentFilePath() {
        return currentFilePath;
    }

    private void releaseRecorder() {
        prepared = false;
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // stop throws when nothing was recorded yet
            }
            recorder.release();
            recorder = null;
        }
    }
}
