/*
 * Keeps one Socket per uuid, either given by the caller or generated, in a synchronized map and
 * routes all traffic through it. Outgoing protobuf frames and text lines go to the Socket's
 * SocketThread. Incoming frames, text lines and heartbeat replies go back to per-request
 * PacketListeners and to the Socket's SocketListener. The lifecycle callbacks serviceConnected,
 * socketException and serverDisconnect update the Socket's flags and drive reconnection, which
 * retries on a 5-second main-thread timer up to a count limit. Most methods first store the
 * looked-up Socket in the shared socket field and then work on it, so each call overwrites what
 * the previous call left there.
 */
package cn.teltevex.aflibraries.network.socket.manager;

import cn.teltevex.aflibraries.network.socket.callback.PacketListener;
import cn.teltevex.aflibraries.network.socket.callback.SocketListener;
import cn.teltevex.aflibraries.network.socket.protobuf.base.DataBuffer;
import cn.teltevex.aflibraries.network.socket.protobuf.base.DefaultHeader;
import cn.teltevex.aflibraries.network.socket.protobuf.base.Header;
import cn.teltevex.aflibraries.network.socket.support.Socket;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.UUIDUtil;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.GeneratedMessageLite;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBufferInputStream;
import org.jboss.netty.channel.MessageEvent;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class SocketManager {

    /**
     * Created eagerly and shared. The constructor is also public, so a manager built separately
     * has its own map and sees none of these sockets.
     */
    private static SocketManager instance = new SocketManager();

    private Logger logger = Logger.getLogger();
    private Socket socket;
    /**
     * serviceConnected resets the count to 1, and each scheduled attempt raises it by one. So
     * retries are scheduled while the count is 1 through 24, and the call that finds 25 gives up.
     */
    private final int MAX_RECONNECT_COUNT = 24;//最大允许重连次数
    /**
     * Keyed by uuid. createSocket replaces any earlier entry for the same uuid, and stopSocket
     * leaves the entry in place.
     */
    private Map<String, Socket> socketMap = Collections.synchronizedMap(new HashMap<String, Socket>());

    public static SocketManager getInstance() {
        return instance;
    }

    public SocketManager() {

    }

    /**
     * Returns true only when the Socket has a SocketThread and that thread issued the write. It
     * returns false for an unknown uuid, a missing thread, or a channel that is not writable and
     * connected.
     */
    public boolean sendRequest(String msg, String uuid) {
        boolean bool = false;
        socket = socketMap.get(uuid);
        if (socket == null) {
            logger.e("--->发送失败，该socket为null,uuid：" + uuid);
        } else {
            if (socket.getSocketThread() != null) {
                bool = socket.getSocketThread().sendRequest(msg);
                logger.d("——sendRequest：" + bool);
            } else {
                logger.e("--->发送失败，socketThread为空，uuid：" + uuid);
            }
        }
        return bool;
    }

    /**
     * Without a listener, the reply to this request reaches only the Socket's SocketListener.
     */
    public void sendRequest(GeneratedMessageLite request, int sid, int cid, String uuid) {
        sendRequest(request, sid, cid, uuid, null);
    }

    /**
     * If no Socket is registered for the uuid, nothing is sent and no error is reported. The
     * listener is registered under the header's sequence number, which the reply carries back to
     * packetDispatch.
     */
    public void sendRequest(GeneratedMessageLite request, int sid, int cid, String uuid, PacketListener packetListener) {
        int seqNo = 0;
        Socket socket = null;
        try {
            Header header = new DefaultHeader(sid, cid);
            int bodySize = request.getSerializedSize();

            // The length covers the header plus the body, so a 100-byte body gives 116.
            // SocketThread allocates the same header + body bytes.
            header.setLength(bodySize + Header.HEADER_LENGTH);
            seqNo = header.getSeqnum();

            socket = socketMap.get(uuid);
            if (socket != null && socket.getListenerQueue() != null) {
                // The listener is pushed before the write, so a reply that arrives quickly can
                // already find it.
                socket.getListenerQueue().push(seqNo, packetListener);
            }
            if (socket != null && socket.getSocketThread() != null) {
                // SocketThread throws a RuntimeException when the channel is not writable or not
                // connected, which leads into the catch block below.
                boolean bool = socket.getSocketThread().sendRequest(request, header);
                logger.d("——sendRequest：" + bool + "，cid：" + cid + "，seqNo:" + seqNo);
            }
        } catch (Exception e) {
            // Undoes the send in three steps: the caller hears onFailed, the queued listener is
            // removed so it cannot fire later, and the connection is closed and detached.
            e.printStackTrace();
            //发送错误，关闭socket
            if (packetListener != null) {
                packetListener.onFailed();
            }
            if (socket != null && socket.getListenerQueue() != null) {
                socket.getListenerQueue().pop(seqNo);
            }
            if (socket != null && socket.getSocketThread() != null) {
                socket.getSocketThread().close();
                // With the thread detached, later sends on this uuid find no SocketThread and skip
                // the write.
                socket.setSocketThread(null);
                logger.i("发送错误关闭socket");
            }
        }
    }

    /**
     * The per-request listener is popped by seqNo, so it fires at most once. Every non-heartbeat
     * message also goes to the socket listener. Each reads the body from its own stream.
     */
    public void packetDispatch(String uuid, int sid, int cid, int seqNo, CodedInputStream is) {
        socket = socketMap.get(uuid);
        if (socket == null) {
            logger.e("--->分发消息失败，该socket为null,uuid：" + uuid);
        } else {
            if (socket.getListenerQueue() != null) {
                // Heartbeat replies also pass through this pop, so a listener queued under the
                // same seqNo is consumed by them too.
                PacketListener listener = socket.getListenerQueue().pop(seqNo);
                if (listener != null) {
                    try {
                        ByteArrayOutputStream body = new ByteArrayOutputStream();
                        // Reads the rest of the body into memory, which lets two independent
                        // streams be built over the same bytes.
                        while (!is.isAtEnd()) {
                            body.write(is.readRawByte());
                        }
                        is = CodedInputStream.newInstance(body.toByteArray());
                        listener.onSuccess(CodedInputStream.newInstance(body.toByteArray()));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // service 7 / command 1793 是心跳回执
            if (sid == 7 && cid == 1793) {
                logger.d("--->收到心跳回执，uuid：" + uuid);
                if (socket.getHeartBeatManager() != null) {
                    socket.getHeartBeatManager().setReceiveHeart(true);
                }
            } else {
                if (socket.getSocketListener() != null) {
                    socket.getSocketListener().onMessageReceive(sid, cid, is);
                }
            }
        }
    }

    public void packetDispatch(String uuid, String msg) {
        socket = socketMap.get(uuid);
        if (socket == null) {
            logger.e("--->分发消息失败，该socket为null,uuid：" + uuid);
        } else {
            // The text protocol's heartbeat is a line exactly equal to this marker. Any other line
            // goes to the SocketListener.
            if (msg.equals("--heartbeat--")) {
                logger.e("--->收到心跳回执，uuid：" + uuid);
                if (socket.getHeartBeatManager() != null) {
                    socket.getHeartBeatManager().setReceiveHeart(true);
                }
            } else {
                if (socket.getSocketListener() != null) {
                    socket.getSocketListener().onMessageReceive(msg);
                }
            }
        }
    }

    public void packetDispatch(String uuid, MessageEvent e) {
        socket = socketMap.get(uuid);
        if (socket == null) {
            logger.e("--->分发消息失败，该socket为null,uuid：" + uuid);
        } else {
            ChannelBuffer channelBuffer = (ChannelBuffer) e.getMessage();
            if (channelBuffer != null) {
                DataBuffer dataBuffer = new DataBuffer(channelBuffer);
                Header header = new Header();
                // Decoding the header reads from the buffer first. The stream below is opened over
                // the same ChannelBuffer, and a ChannelBufferInputStream starts from the buffer's
                // current reader position.
                header.decode(dataBuffer);
                int cid = header.getCommandId();
                int sid = header.getServiceId();
                int seqNo = header.getSeqnum();
                CodedInputStream is = CodedInputStream.newInstance(new ChannelBufferInputStream(dataBuffer.getOrignalBuffer()));
                packetDispatch(uuid, sid, cid, seqNo, is);
            } else {
                logger.e("--->分发消息时channelBuffer为空");
            }
        }
    }

    public String createSocket(String uuid, String ip, int port, long heartbeatInterval, SocketListener socketListener) {
        if (socketMap == null) {
            socketMap = new HashMap<>();
        }
        // Closes the old Socket before the new one takes its map slot. Without this, the old
        // connection would keep running with no entry pointing to it.
        if (socketMap.containsKey(uuid)) {// 首先关闭之前存在的Socket，然后再重新创建
            stopSocket(uuid);
        }
        logger.d("--->创建socket连接：uuid：" + uuid + "，ip：" + ip + "，port：" + port);
        Socket socket = new Socket();
        socket.setUuid(uuid);
        socket.setIp(ip);
        socket.setPort(port);
        socket.setSocketListener(socketListener);
        socket.setHeartbeatInterval(heartbeatInterval);
        socket.start();
        socketMap.put(uuid, socket);
        return uuid;
    }

    public String createSocket(String uuid, String ip, int port, SocketListener socketListener) {
        // Uses a heartbeat interval of 0.
        return createSocket(uuid, ip, port,0, socketListener);
    }

    public String createSocket(String ip, int port, SocketListener socketListener) {
        // The generated uuid is returned and is the key for every later call on this connection.
        String uuid = UUIDUtil.generator();
        return createSocket(uuid, ip, port, socketListener);
    }

    public void stopSocket(String uuid) {
        socket = socketMap.get(uuid);
        if (socket != null) {
            // Closes the connection but keeps the Socket in the map, so getSocket still returns it
            // and serverReconnect can start it again.
            socket.close();
            logger.d("--->成功关闭Socket，uuid：" + uuid);
        } else {
            logger.e("--->该socket为null，无法关闭,uuid：" + uuid);
        }
    }

    public Socket getSocket(String uuid) {
        return socketMap.get(uuid);
    }

    public void serviceConnected(String uuid) {
        logger.d("--->socket连接成功，uuid：" + uuid);
        socket = socketMap.get(uuid);
        if (socket == null) {
            logger.e("--->该socket为null,uuid：" + uuid);
        } else {
            // Sets the flags first, then notifies the listener, then starts the listener queue and
            // the heartbeat. A callback that runs during onConnected therefore already sees the
            // socket as connected.
            socket.setConnected(true);
            socket.setReconnectCount(1);
            socket.setReconnecting(false);
            if (socket.getSocketListener() != null) {
                socket.getSocketListener().onConnected();
            }
            if (socket.getListenerQueue() != null) {
                socket.getListenerQueue().onStart();
            }
            if (socket.getHeartBeatManager() != null) {
                socket.getHeartBeatManager().doStart();
            } else {
                logger.e("--->心跳服务启动失败，heartBeatManager为空，uuid：" + uuid);
            }
        }
    }

    public void socketException(String errMsg, String uuid) {
        logger.e("socket异常，uuid：" + uuid);
        socket = socketMap.get(uuid);
        if (socket == null) {
            logger.e("--->该socket为null,uuid：" + uuid);
        } else {
            if (socket.getSocketListener() != null) {
                socket.getSocketListener().onError(errMsg);
            }
            // Cleared here so that the timer callback scheduled by serverReconnect is not skipped
            // by its reconnecting guard.
            socket.setReconnecting(false);
            serverReconnect(uuid);
        }
    }

    public void serverReconnect(String uuid) {
        socket = socketMap.get(uuid);
        if (socket != null) {
            // A socket still marked connected is closed before retrying, so the restart does not
            // run next to the old connection.
            if (socket.isConnected()) {
                socket.close();
            }
            if (socket.getReconnectCount() <= MAX_RECONNECT_COUNT) {
                logger.d("--->5秒后开始第" + socket.getReconnectCount() + "次重连，uuid：" + uuid);
                // 保留本次要重连的socket，避免5秒内字段被其他uuid的调用覆盖
                final Socket reconnectSocket = socket;
                // The attempt runs 5 seconds later on the Android main thread. Each call schedules
                // one attempt.
                Observable.timer(5, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).map(new Func1<Long, Object>() {
                    @Override
                    public Object call(Long aLong) {
                        logger.d("--->开始重连，uuid：" + uuid);
                        // The guard stops a second pending timer from starting the socket again
                        // while an attempt is in progress. The flag is cleared by serviceConnected
                        // or socketException.
                        if (reconnectSocket.isReconnecting()) {
                            logger.e("--->正在重连中...");
                        } else {
                            reconnectSocket.setReconnecting(true);
                            reconnectSocket.setReconnectCount(reconnectSocket.getReconnectCount() + 1);
                            reconnectSocket.start();
                        }
                        return null;
                    }
                }).subscribe();
            } else {
                socket.setReconnecting(false);
                logger.e("--->重连失败，已达到最大重连次数，uuid：" + uuid);
            }
        } else {
            logger.e("--->重连失败，该socket为null，uuid：" + uuid);
        }
    }

    public void serverDisconnect(String uuid) {
        socket = socketMap.get(uuid);
        if (socket == null) {
            logger.e("--->该socket为null无法断开连接,uuid：" + uuid);
        } else {
            // onDisconnected fires only for a socket that was connected. The close below happens
            // either way.
            if (socket.getSocketListener() != null && socket.isConnected()) {
                socket.getSocketListener().onDisconnected();
            }
            socket.close();
            logger.e("--->socket断开连接，uuid：" + uuid);
        }
    }
}
