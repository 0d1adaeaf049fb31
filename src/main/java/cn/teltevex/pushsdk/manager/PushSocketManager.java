/*
 * Owns the push socket. init fetches a JSON server address over HTTP on an IO thread, then on the
 * main thread picks priorIP or backupIP and the port and opens a socket through SocketManager,
 * keyed by uuid. Socket events return through socketListener: a connection triggers
 * PushManager.reqJoin, packets for service 257 go to PacketDispatcher, and joins, disconnects,
 * errors and content reach the app's PushSocketListener. While isConnect is false, screen-on and
 * network-connect events call checkConnect to request a reconnect.
 */
package cn.teltevex.pushsdk.manager;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.teltevex.aflibraries.components.AFApplication;
import cn.teltevex.aflibraries.components.AFNetworkRegister;
import cn.teltevex.aflibraries.components.NetworkConnectChangedReceiver;
import cn.teltevex.aflibraries.network.http.AFHttpClient;
import cn.teltevex.aflibraries.network.socket.callback.PacketListener;
import cn.teltevex.aflibraries.network.socket.callback.SocketListener;
import cn.teltevex.aflibraries.network.socket.manager.SocketManager;
import cn.teltevex.aflibraries.network.socket.support.Socket;
import cn.teltevex.aflibraries.utils.AppInfoUtil;
import cn.teltevex.aflibraries.utils.Logger;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PushSocketManager implements AFNetworkRegister {
    private static PushSocketManager instance = new PushSocketManager();
    private PushSocketListener mPushSocketListener;

    /**
     * Set by onJoined and cleared by the socket's onDisconnected; checkConnect reads it to decide
     * whether to reconnect.
     */
    private boolean isConnect = false;
    /**
     * The package name is the key under which SocketManager holds this socket, so every create,
     * send, stop and reconnect call here passes it.
     */
    private String uuid = AppInfoUtil.getInstance().getPackageName();
    private ScreenListener screenListener;

    static PushSocketManager getInstance() {
        if(null == instance) {
            instance = new PushSocketManager();
        }
        return instance;
    }

    /**
     * Each instance registers itself for network callbacks, which is how wifiNetConnect and
     * mobileNetConnect get called.
     */
    public PushSocketManager() {
        NetworkConnectChangedReceiver.addRegisterNetwork(this);
    }

    /**
     * 获取服务器地址
     * @param serviceUrl 服务器地址请求接口
     */
    void init(String serviceUrl, long heartbeatInterval, @Nullable PushSocketListener mPushSocketListener) {
        // The listener is replaced before the lookup runs; a null listener means errors and events
        // are simply not reported.
        this.mPushSocketListener = mPushSocketListener;
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                OkHttpClient client = AFHttpClient.getHttpClient();
                String json = "";
                Request request = new Request.Builder()
                        .get()
                        .tag(this)
                        .url(serviceUrl)
                        .build();

                try {
                    Response response = client.newCall(request).execute();
                    // A non-2xx response or an IO failure is passed to onError, so no socket
                    // starts and the listener gets onError.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    json = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                    return;
                }
                subscriber.onNext(json);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        // DO NOTHING
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if(null != PushSocketManager.this.mPushSocketListener) {
                            PushSocketManager.this.mPushSocketListener.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // priorIP is read first, and backupIP is used only when priorIP is
                            // present but empty. A missing key or a non-integer port throws
                            // JSONException, which is reported to the listener, and no socket is
                            // opened.
                            String ip = jsonObject.getString("priorIP");
                            if(TextUtils.isEmpty(ip)) {
                                ip = jsonObject.getString("backupIP");
                            }
                            int port = jsonObject.getInt("port");
                            PushSocketManager.this.startSocket(ip, port, heartbeatInterval);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if(null != PushSocketManager.this.mPushSocketListener) {
                                PushSocketManager.this.mPushSocketListener.onError(e.getMessage());
                            }
                        }
                    }
                });
    }

    private String startSocket(String ip, int port, long heartbeatInterval) {
        // Any earlier screen listener is unregistered before a new one begins, so repeated
        // startSocket calls leave one registered ScreenListener.
        if(null != screenListener) {
            screenListener.unregisterListener();
            screenListener = null;
            Logger.getLogger().d("--->当前屏幕监听已经注册，先注销");
        }

        Logger.getLogger().d("--->注册屏幕监听");
        screenListener = new ScreenListener(AFApplication.applicationContext);
        screenListener.begin(screenStateListener);
        return SocketManager.getInstance().createSocket(uuid, ip, port, heartbeatInterval, socketListener);
    }

    void checkConnect() {
        if(!isConnect) {
            Logger.getLogger().d("--->当前Socket没有连接，重连...");
            // The reconnect count is set to 1 on an existing socket; if SocketManager has no
            // socket for uuid, the reconnect is still requested.
            Socket socket = SocketManager.getInstance().getSocket(uuid);
            if(null != socket) {
                socket.setReconnectCount(1);
            }
            SocketManager.getInstance().serverReconnect(uuid);
        }
    }

    void stopSocket() {
        SocketManager.getInstance().stopSocket(uuid);
        // Clearing the listener stops callbacks to the app; isConnect is not changed here.
        mPushSocketListener = null;
    }

    void socketException(String errMsg) {
        // Errors from PushManager, such as a rejected join, go to SocketManager under this
        // socket's uuid.
        SocketManager.getInstance().socketException(errMsg, uuid);
    }

    void sendRequest(GeneratedMessageLite messageLite, int sid, int cid, PacketListener packetListener) {
        SocketManager.getInstance().sendRequest(messageLite, sid, cid, uuid, packetListener);
    }

    void onJoined() {
        // The connection counts as usable only after the server accepts the join, not when the
        // socket connects.
        isConnect = true;
        if(null != mPushSocketListener) {
            mPushSocketListener.onJoined();
        }
    }

    void onMessageReceive(String content) {
        if(null != mPushSocketListener) {
            mPushSocketListener.onMessageReceive(content);
        }
    }

    private ScreenListener.ScreenStateListener screenStateListener = new ScreenListener.ScreenStateListener() {
        @Override
        public void onScreenOn() {
            Logger.getLogger().d("--->屏幕打开了");
            // Only screen-on triggers a reconnect check; screen-off and unlock are just logged.
            checkConnect();
        }

        @Override
        public void onScreenOff() {
            Logger.getLogger().d("--->屏幕关闭了");
        }

        @Override
        public void onUserPresent() {
            Logger.getLogger().d("--->屏幕解锁了");
        }
    };

    private SocketListener socketListener = new SocketListener() {
        @Override
        public void onConnected() {
            // Connecting starts the join; the app's onJoined fires later, once onResJoin sees
            // result 0.
            PushManager.getInstance().reqJoin();
        }

        @Override
        public void onDisconnected() {
            isConnect = false;
            if(null != mPushSocketListener) {
                mPushSocketListener.onDisconnected();
            }
        }

        @Override
        public void onError(String e) {
            Logger.getLogger().e(e);
            if(null != mPushSocketListener) {
                mPushSocketListener.onError(e);
            }
        }

        @Override
        public void onMessageReceive(int sid, int cid, CodedInputStream codedInputStream) {
            super.onMessageReceive(sid, cid, codedInputStream);
            // Packets with another service id are logged and dropped; only PacketDispatcher
            // interprets the cid.
            if(sid == 257) {
                PacketDispatcher.pushPacketDispatcher(cid, codedInputStream);
            } else {
                Logger.getLogger().e("--->不支持的serviceId：" + sid);
            }
        }
    };

    public boolean isConnect() {
        return isConnect;
    }

    /**
     * Wi-Fi and mobile connects both call checkConnect, while the two disconnect callbacks are
     * empty; isConnect is cleared only by the socket's onDisconnected.
     */
    @Override
    public void wifiNetConnect() {
        Logger.getLogger().d("--->连接到Wi-Fi网络");
        checkConnect();
    }

    @Override
    public void wifiNetDisConnect() {
    }

    @Override
    public void mobileNetConnect() {
        Logger.getLogger().d("--->连接到手机网络");
        checkConnect();
    }

    @Override
    public void mobileNetDisConnect() {
    }


    /**
     * App callbacks; onError from the address lookup runs on the Android main thread because of
     * observeOn.
     */
    public static abstract class PushSocketListener {
        public abstract void onJoined();
        public abstract void onDisconnected();
        public abstract void onError(String errMsg);
        public abstract void onMessageReceive(String content);
    }
}
