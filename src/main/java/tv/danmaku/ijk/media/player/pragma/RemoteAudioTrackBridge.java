/*
 * A process-wide singleton that forwards audio format changes and PCM chunks to at most one
 * listener, set by start and cleared by stop.
 */
package tv.danmaku.ijk.media.player.pragma;

public class RemoteAudioTrackBridge {
    private static RemoteAudioTrackBridge _ins = new RemoteAudioTrackBridge();
    IRemoteAudioTrack _listener = null;

    private RemoteAudioTrackBridge() {

    }

    public static RemoteAudioTrackBridge getInstance() {
        return _ins;
    }

    public void start(IRemoteAudioTrack listener) {
        _listener = listener;
    }

    public void stop() {
        _listener = null;
    }

    public void audioTrackCreated(int sampleRateInHz, int channelConfig) {
        if (_listener != null) {
            _listener.FormatChanged(sampleRateInHz, channelConfig);
        }
    }

    /**
     * Passes the chunk to the current listener, if one is set, and returns false in every case.
     */
    public boolean pcmLoaded(byte[] audioData, int offsetInBytes, int sizeInBytes) {
        if (_listener != null) {
            _listener.OnPcmData(audioData, offsetInBytes, sizeInBytes);
        }
        return false;
    }
}
