package cn.teltevex.aflibraries.network.socket.callback;

/**
 * Waits for the reply to one request (matched by sequence number in {@link ListenerQueue}).
 * Exactly one of the callbacks runs: onSuccess with the reply body (a protobuf
 * CodedInputStream), onFailed when the request could not be sent, or onTimeout when no reply came
 * within the timeout.
 */
public abstract class PacketListener {

    /**
     * Default time to wait for a reply, in milliseconds.
     */
    public static final long DEFAULT_TIMEOUT = 10 * 1000;

    private final long createTime;
    private final long timeout;

    public PacketListener() {
        this(DEFAULT_TIMEOUT);
    }

    public PacketListener(long timeout) {
        this.timeout = timeout;
        this.createTime = System.currentTimeMillis();
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getTimeout() {
        return timeout;
    }

    public abstract void onSuccess(Object response);

    public abstract void onFailed();

    public abstract void onTimeout();
}
