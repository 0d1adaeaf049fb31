package cn.teltevex.aflibraries.network.socket.callback;

import android.os.Handler;
import android.os.Looper;

import cn.teltevex.aflibraries.utils.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Listeners of one socket's pending requests, by sequence number. While started (from connect
 * until destroy) it checks every few seconds on the main thread for listeners past their timeout;
 * those are removed and told onTimeout.
 */
public class ListenerQueue {

    private static final long CHECK_INTERVAL = 5 * 1000;

    private final Map<Integer, PacketListener> callBackQueue = new ConcurrentHashMap<>();
    private final Handler timerHandler = new Handler(Looper.getMainLooper());
    private volatile boolean stopped = true;

    private final Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            if (stopped) {
                return;
            }
            checkTimeout();
            timerHandler.postDelayed(this, CHECK_INTERVAL);
        }
    };

    /**
     * Starts the timeout checks (the socket has connected).
     */
    public void onStart() {
        if (stopped) {
            stopped = false;
            timerHandler.postDelayed(checkTask, CHECK_INTERVAL);
        }
    }

    /**
     * Stops the checks and drops every waiting listener without calling it.
     */
    public void onDestroy() {
        stopped = true;
        timerHandler.removeCallbacks(checkTask);
        callBackQueue.clear();
    }

    /**
     * Registers the listener for the reply with this sequence number; a null listener is ignored.
     */
    public void push(int seqNo, PacketListener packetListener) {
        if (seqNo <= 0 || packetListener == null) {
            return;
        }
        callBackQueue.put(seqNo, packetListener);
    }

    /**
     * @return the listener waiting under seqNo, removed from the queue, or null when none
     */
    public PacketListener pop(int seqNo) {
        return callBackQueue.remove(seqNo);
    }

    /**
     * Removes and times out every listener whose timeout has passed.
     */
    public void checkTimeout() {
        long now = System.currentTimeMillis();
        List<PacketListener> expired = new ArrayList<>();
        Iterator<Map.Entry<Integer, PacketListener>> it = callBackQueue.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, PacketListener> entry = it.next();
            PacketListener listener = entry.getValue();
            if (now - listener.getCreateTime() >= listener.getTimeout()) {
                it.remove();
                expired.add(listener);
                Logger.getLogger().e("--->请求超时，seqNo：" + entry.getKey());
            }
        }
        for (PacketListener listener : expired) {
            listener.onTimeout();
        }
    }
}
