/*
 * Front end of the push SDK. connect stores the app and user ids and asks PushSocketManager to
 * look up a server address and open the socket. Every request built here is a protobuf message
 * sent on service id 257, and each one reads appID and userID, which are set only in connect. Once
 * the socket connects, reqJoin registers the app and user. PacketDispatcher then calls onResJoin,
 * onResPush and onPush, which report failures through socketException and forward joins and
 * message content to PushSocketManager.
 */
package cn.teltevex.pushsdk.manager;

import cn.teltevex.aflibraries.network.socket.callback.PacketListener;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.pushsdk.protobuf.IMPUSH;

import java.util.List;

/**
 * @功能描述：推送SDK管理类
 */
public class PushManager {
    private long userID;
    private String appID;
    private static PushManager instance = new PushManager();

    public static PushManager getInstance() {
        if (null == instance) {
            instance = new PushManager();
        }
        return instance;
    }

    /**
     * 连接push
     */
    public void connect(String serviceUrl, String appID, long userID, long heartbeatInterval, PushSocketManager.PushSocketListener pushSocketListener) {
        this.userID = userID;
        this.appID = appID;
        PushSocketManager.getInstance().init(serviceUrl, heartbeatInterval, pushSocketListener);
    }

    /**
     * 连接push，心跳间隔传0
     */
    public void connect(String serviceUrl, String appID, long userID, PushSocketManager.PushSocketListener pushSocketListener) {
       // A heartbeat interval of 0 is passed unchanged through PushSocketManager.init to
       // SocketManager.createSocket, which decides how 0 is treated.
       connect(serviceUrl, appID, userID, 0, pushSocketListener);
    }

    /**
     * 断开连接
     */
    public void disconnect() {
        PushSocketManager.getInstance().stopSocket();
    }

    /**
     * 发送注册请求
     */
    void reqJoin() {
        Logger.getLogger().d("注册请求：appID：" + appID + "，userID：" + userID);
        IMPUSH.IMPushJoinReq pushJoinReq = IMPUSH.IMPushJoinReq.newBuilder()
                .setAppId(appID)
                .setUserId(userID)
                .setClientType(18)
                .build();

        // A failed or timed-out join request is turned into a socket exception whose message names
        // sid 257 and cid 2562. Success needs no action here, because the join result arrives
        // separately as a packet that is dispatched to onResJoin.
        PushSocketManager.getInstance().sendRequest(pushJoinReq, 257, 2562, new PacketListener() {
            @Override
            public void onSuccess(Object response) {}

            @Override
            public void onFailed() {
                String errMsg = "发送注册请求失败，sid：257，cid：2562";
                PushSocketManager.getInstance().socketException(errMsg);
            }

            @Override
            public void onTimeout() {
                String errMsg = "发送注册请求超时，sid：257，cid：2562";
                PushSocketManager.getInstance().socketException(errMsg);
            }
        });
    }

    /**
     * 广播推送
     * @param content 发送的内容
     */
    public void reqPushBroadcast(String content, PacketListener packetListener) {
        Logger.getLogger().d("推送请求：appID：" + appID + "，content：" + content);
        IMPUSH.IMPush pushReq = IMPUSH.IMPush.newBuilder()
                .setAppId(appID)
                .setSendType(IMPUSH.SendType.SEND_BROCADCAST)
                .setClientType(18)
                .setContent(content)
                .build();

        PushSocketManager.getInstance().sendRequest(pushReq, 257, 2560, packetListener);
    }

    /**
     * 组播推送
     * @param content 发送的内容
     * @param userList 推送目标用户ID列表
     */
    public void reqPushMulticast(String content, List<Long> userList, PacketListener packetListener) {
        // userList must be non-null, since toString is called on it for the log before the message
        // is built.
        Logger.getLogger().d("推送请求：appID：" + appID + "，userList：" + userList.toString() + "，content：" + content);
        IMPUSH.IMPush pushReq = IMPUSH.IMPush.newBuilder()
                .setAppId(appID)
                .setSendType(IMPUSH.SendType.SEND_BROCADCAST)
                .setClientType(18)
                .setContent(content)
                .addAllUserList(userList)
                .build();

        PushSocketManager.getInstance().sendRequest(pushReq, 257, 2560, packetListener);
    }

    /**
     * 接收到加入推送响应包
     */
    void onResJoin(IMPUSH.IMPushJoinRes pushJoinRes) {
        if(null != pushJoinRes) {
            int result = pushJoinRes.getResult();
            // Result 0 is the only success and marks the socket as joined; any other code, or a
            // null message, is raised as a socket exception.
            if(0 == result) {
                Logger.getLogger().d("--->push socket连接注册成功");
                PushSocketManager.getInstance().onJoined();
            } else {
                PushSocketManager.getInstance().socketException("--->注册失败，resultCode：" + result);
            }
        } else {
            PushSocketManager.getInstance().socketException("--->注册失败，pushJoinRes is null");
        }
    }

    /**
     * 接收到推送响应包
     */
    void onResPush(IMPUSH.IMPushRes pushRes) {
        if(null != pushRes) {
            int result = pushRes.getResult();
            if(0 == result) {
                Logger.getLogger().d("--->推送成功");
            } else {
                PushSocketManager.getInstance().socketException("--->推送失败，resultCode：" + result);
            }
        } else {
            PushSocketManager.getInstance().socketException("--->推送失败，pushRes is null");
        }
    }

    /**
     * 接收到被推送消息下发
     */
    void onPush(IMPUSH.IMPush push) {
        // A null message is ignored; otherwise only its content string is passed on.
        if(null != push) {
            PushSocketManager.getInstance().onMessageReceive(push.getContent());
        }
    }
}
