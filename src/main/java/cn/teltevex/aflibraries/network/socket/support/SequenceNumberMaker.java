/*
 * Hands out two kinds of numbers from one shared instance, and both generators lock on that
 * instance. Short sequence numbers run from 1 to 32766 and then wrap. Local message ids fall in
 * 90000000..99999999, and isFailure treats any id in that range as locally made.
 */
package cn.teltevex.aflibraries.network.socket.support;

/**
 * @describe: 序号生成器
 */
public class SequenceNumberMaker {
    private static SequenceNumberMaker maker = new SequenceNumberMaker();
    private volatile short sequence = 0;
    private volatile long preMsgId = 0;

    private SequenceNumberMaker() {

    }

    public static SequenceNumberMaker getInstance() {
        return maker;
    }

    /**
     * @describe: 获取一个用于消息交流的序号
     */
    public synchronized short make() {
        // Counts up and wraps: from 32766 the increment gives 32767, which is reset to 1, so 0 is
        // never returned again.
        sequence++;
        if (sequence >= 32767) {
            sequence = 1;
        }
        return sequence;
    }

    /**
     * @describe: 获取唯一标识消息的消息id 注意 方法已使用synchronized
     */
    public Long makeLocalUniqueMsgId() {

        synchronized (this) {
            // Keeps the last seven digits of the clock and adds 90000000; for example, a time
            // ending in 1234567 gives 91234567.
            Long timeStamp = System.currentTimeMillis() % 10000000L;
            Long localId = timeStamp + 90000000L;
            // Only the id just returned is compared, so a second call in the same millisecond gets
            // one more, wrapping past 99999999 to 90000000.
            if (localId.longValue() == preMsgId) {
                localId += 1;
                if (localId >= 100000000L) {
                    localId = 90000000L;
                }
            }
            preMsgId = localId;
            return localId;
        }
    }

    /**
     * @describe: 判断消息id是否为本地生成的消息id 本地生成的消息号可用于应答失败判断
     */
    public boolean isFailure(Long msgId) {


        return msgId >= 90000000L;
    }


}
