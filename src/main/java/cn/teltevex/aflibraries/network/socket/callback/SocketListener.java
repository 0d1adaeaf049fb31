/*
 * Base callback for socket events. Every method does nothing by default, so subclasses override
 * only the events they need.
 */
package cn.teltevex.aflibraries.network.socket.callback;

import com.google.protobuf.CodedInputStream;

public abstract class SocketListener {
    /**
     * 收到消息
     * @param response 服务器返回的数据
     */
    public void onMessageReceive(String response){}
    public void onMessageReceive(int serviceId, int commandId, CodedInputStream inputbuffer){}
    public void onConnected(){}
    public void onDisconnected(){}
    public void onError(String errorMessage){}
}
