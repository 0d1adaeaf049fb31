package cn.teltevex.aflibraries.network.socket.socket;

import cn.teltevex.aflibraries.network.socket.manager.SocketManager;
import cn.teltevex.aflibraries.utils.Logger;

import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelHandler;

/**
 * Netty handler of one socket: hands connect, frames, disconnect and errors of the channel to
 * {@link SocketManager} under the socket's uuid. An error (a failed connect included) closes the
 * channel and lets SocketManager schedule a reconnect.
 */
public class ServiceHandler extends SimpleChannelHandler {

    private final String uuid;

    public ServiceHandler(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public void channelConnected(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        super.channelConnected(ctx, e);
        SocketManager.getInstance().serviceConnected(uuid);
    }

    @Override
    public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) throws Exception {
        SocketManager.getInstance().packetDispatch(uuid, e);
    }

    @Override
    public void channelDisconnected(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        super.channelDisconnected(ctx, e);
        Logger.getLogger().d("--->socket通道断开，uuid：" + uuid);
        SocketManager.getInstance().serverDisconnect(uuid);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent e) throws Exception {
        Logger.getLogger().e("--->socket通道异常，uuid：" + uuid + "，" + e.getCause());
        if (e.getChannel() != null) {
            e.getChannel().close();
        }
        SocketManager.getInstance().socketException(String.valueOf(e.getCause()), uuid);
    }
}
