/*
 * Stand-in for tv.danmaku.ijk.media.player.pragma.IRemoteAudioTrack, a callback interface of the ijkplayer build
 * the app was made with (not served anywhere). Not the real library: the two callbacks RemoteAudioTrackBridge calls.
 */
package tv.danmaku.ijk.media.player.pragma;

public interface IRemoteAudioTrack {
    /** The audio format of a new track: sample rate in Hz and the AudioFormat channel mask. */
    void FormatChanged(int sampleRateInHz, int channelConfig);

    /** PCM bytes about to be written to the track. */
    void OnPcmData(byte[] audioData, int offsetInBytes, int sizeInBytes);
}
