/*
 * Holds the settings and parts of one socket session: a listener queue, a socket thread and a
 * heartbeat manager, plus connection and reconnect flags. Callers set ip, port, uuid and, if they
 * wish, the heartbeat interval, then call start. start builds a fresh listener queue, heartbeat
 * manager and socket thread and starts the thread. close tears those down in turn, nulls them and
 * clears the connected flag. The setters only store values and never restart anything.
 */
package cn.teltevex.aflibraries.network.socket.support;

import cn.teltevex.aflibraries.components.AFApplication;
import cn.teltevex.aflibraries.network.socket.callback.ListenerQueue;
import cn.teltevex.aflibraries.network.socket.callback.SocketListener;
import cn.teltevex.aflibraries.network.socket.manager.HeartBeatManager;
import cn.teltevex.aflibraries.network.socket.socket.ServiceHandler;
import cn.teltevex.aflibraries.network.socket.socket.SocketThread;
import cn.teltevex.aflibraries.utils.Logger;

/**
 * @describe:socket
 */
public class Socket {
    private ListenerQueue listenerQueue;
    private SocketListener socketListener;
    private SocketThread socketThread;
    private HeartBeatManager heartBeatManager;
    private String ip;
    private int port;
    private String uuid;
    private boolean connected;
    /**
     * Starts at 1; in the code shown, only its setter changes it.
     */
    private int reconnectCount = 1;
    private boolean isReconnecting = false;
    /**
     * Zero means unset, and start replaces it before building the heartbeat manager.
     */
    private long heartbeatInterval = 0;

    public ListenerQueue getListenerQueue() {
        return listenerQueue;
    }

    public void setListenerQueue(ListenerQueue listenerQueue) {
        this.listenerQueue = listenerQueue;
    }

    public SocketThread getSocketThread() {
        return socketThread;
    }

    public void setSocketThread(SocketThread socketThread) {
        this.socketThread = socketThread;
    }

    public HeartBeatManager getHeartBeatManager() {
        return heartBeatManager;
    }

    public void setHeartBeatManager(HeartBeatManager heartBeatManager) {
        this.heartBeatManager = heartBeatManager;
    }

    public SocketListener getSocketListener() {
        return socketListener;
    }

    public void setSocketListener(SocketListener socketListener) {
        this.socketListener = socketListener;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public int getReconnectCount() {
        return reconnectCount;
    }

    public void setReconnectCount(int reconnectCount) {
        this.reconnectCount = reconnectCount;
    }

    public boolean isReconnecting() {
        return isReconnecting;
    }

    public void setReconnecting(boolean reconnecting) {
        isReconnecting = reconnecting;
    }

    public long getHeartbeatInterval() {
        return heartbeatInterval;
    }

    public void setHeartbeatInterval(long heartbeatInterval) {
        this.heartbeatInterval = heartbeatInterval;
    }

    /**
     * ip, port and uuid are read here, so set them first. start does not close objects from an
     * earlier start, so call close before starting again.
     */
    public void start() {
        listenerQueue = new ListenerQueue();
        // Only zero, the field default, becomes 240000; any other value, negatives included, is
        // passed on unchanged.
        if (heartbeatInterval == 0) {
            heartbeatInterval = 240000;
        }
        heartBeatManager = new HeartBeatManager(AFApplication.applicationContext, uuid, heartbeatInterval);
        socketThread = new SocketThread(ip, port, new ServiceHandler(uuid));
        socketThread.start();
    }

    /**
     * Each part is null-checked, so close may run before start or more than once. The log line
     * appears only when a socket thread existed. connected always ends false, while isReconnecting
     * and reconnectCount are left as they are.
     */
    public void close() {
        if (listenerQueue != null) {
            listenerQueue.onDestroy();
            listenerQueue = null;
        }
        if (socketThread != null) {
            socketThread.close();
            socketThread = null;
            Logger.getLogger().d("Socket完全关闭");
        }
        if (heartBeatManager != null) {
            heartBeatManager.doStop();
            heartBeatManager = null;
        }
        connected = false;
    }
}
