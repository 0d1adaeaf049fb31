/*
 * An AudioTrack that reports its format when created and passes each written PCM chunk to the
 * shared bridge before normal playback.
 */
package tv.danmaku.ijk.media.player.pragma;

import android.media.AudioTrack;
import android.util.Log;

import java.io.FileOutputStream;
import java.util.Arrays;

public class RemoteAudioTrack extends AudioTrack {

    public FileOutputStream fos;

    public RemoteAudioTrack(int streamType, int sampleRateInHz, int channelConfig, int audioFormat,
                            int bufferSizeInBytes, int mode) {
        super(streamType, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes, mode);

        // Announces the sample rate and channel config to whichever listener is registered at
        // construction time. A listener registered later misses this call.
        RemoteAudioTrackBridge.getInstance().audioTrackCreated(sampleRateInHz, channelConfig);
        Log.e("eeeeee",
                "streamtype" + streamType + " channelconfig:" + channelConfig + "sampleRateInHz+" + sampleRateInHz + "audioformat" + audioFormat + "bufferSizeInBytes:" + bufferSizeInBytes);

    }

    @Override
    public int write(byte[] audioData, int offsetInBytes, int sizeInBytes) {


        // If the bridge returns true, the written range is zeroed. The listener has already seen
        // the original bytes, but the track plays silence for that chunk.
        if (RemoteAudioTrackBridge.getInstance().pcmLoaded(audioData, offsetInBytes, sizeInBytes)) {
            Arrays.fill(audioData, offsetInBytes, offsetInBytes + sizeInBytes, (byte) 0);
        }
        return super.write(audioData, offsetInBytes, sizeInBytes);
    }

    @Override
    public void release() {
        super.release();
    }
}
