/*
 * Runs one Netty 3 client connection on its own thread. The constructor builds a bootstrap with a
 * length-prefixed frame decoder in front of the given handler. run() connects and then blocks
 * until the channel closes, releasing the executors when that wait ends or the connect fails.
 * close() may be called from another thread; it marks the thread closed and closes the channel,
 * which ends the wait in doConnect. The two sendRequest methods write a header-plus-protobuf frame
 * or a CRLF-terminated line, and they rely on doConnect having set channelFuture.
 */
package cn.teltevex.aflibraries.network.socket.socket;

import cn.teltevex.aflibraries.network.socket.protobuf.base.DataBuffer;
import cn.teltevex.aflibraries.network.socket.protobuf.base.Header;
import cn.teltevex.aflibraries.utils.Logger;

import com.google.protobuf.GeneratedMessageLite;

import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

import org.jboss.netty.bootstrap.ClientBootstrap;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelFactory;
import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.channel.SimpleChannelHandler;
import org.jboss.netty.channel.socket.nio.NioClientSocketChannelFactory;
import org.jboss.netty.handler.codec.frame.LengthFieldBasedFrameDecoder;

public class SocketThread extends Thread {

    private Logger logger = Logger.getLogger();
    private String ip = null;
    private int port = 0;
    private ClientBootstrap clientBootstrap = null;
    private ChannelFactory channelFactory = null;
    /**
     * Volatile because doConnect sets it on this thread while close and sendRequest read it from
     * other threads.
     */
    private volatile ChannelFuture channelFuture = null;
    /**
     * Set by close, possibly before doConnect runs. doConnect checks it right after starting the
     * connect.
     */
    private volatile boolean closed = false;
    private Channel channel = null;

    public SocketThread(String ip, int port, SimpleChannelHandler socketClientHandler) {
        this.ip = ip;
        this.port = port;
        init(socketClientHandler);
    }

    @Override
    public void run() {
        doConnect();
    }

    private void init(final SimpleChannelHandler socketClientHandler) {
        // Each instance owns its own boss and worker executors. They are released when the connect
        // fails or the channel closes. One worker: the single-thread executor runs no more (Netty
        // would wait 10 s for the threads of more workers).
        channelFactory = new NioClientSocketChannelFactory(Executors.newSingleThreadExecutor(), Executors.newSingleThreadExecutor(), 1);
        clientBootstrap = new ClientBootstrap(channelFactory);
        // A connect that does not finish within 5000 ms completes as a failure, so doConnect
        // releases the resources and returns false.
        clientBootstrap.setOption("connectTimeoutMillis", 5000);
        clientBootstrap.setPipelineFactory(new ChannelPipelineFactory() {
            @Override
            public ChannelPipeline getPipeline() throws Exception {
                ChannelPipeline pipeline = Channels.pipeline();
                // The first 4 bytes hold the length of the whole frame, including those 4 bytes.
                // For a length of 116, the frame is 4 + 116 − 4 = 116 bytes. Frames are passed on
                // with the header intact, and any frame longer than 409600 bytes is rejected.
                pipeline.addLast("decoder", new LengthFieldBasedFrameDecoder(400 * 1024, 0, 4, -4, 0));
                pipeline.addLast("handler", socketClientHandler);
                return pipeline;
            }
        });

        clientBootstrap.setOption("tcpNoDelay", true); // 设置socket参数
        clientBootstrap.setOption("keepAlive", true); // 保持长连接
        // 设置发送缓冲区高低水位线：5M / 1M
        clientBootstrap.setOption("writeBufferHighWaterMark", 5 * 1024 * 1024);
        clientBootstrap.setOption("writeBufferLowWaterMark", 1 * 1024 * 1024);
    }

    public boolean doConnect() {
        boolean bool = true;
        try {
            // When a connected channel already exists, no new connect is made and the method goes
            // straight to waiting for that channel to close.
            if (channel == null || !channel.isConnected()) {
                if (ip != null && port > 0) {
                    channelFuture = clientBootstrap.connect(new InetSocketAddress(ip, port));
                    // Covers a close() that happened before this connect started. The new channel
                    // is closed at once, so the wait below returns a failed future and resources
                    // are released.
                    if (closed) {
                        channelFuture.getChannel().close();
                        channelFuture.cancel();
                    }

                    // Blocks until the connect succeeds, fails, times out or is cancelled.
                    channel = channelFuture.awaitUninterruptibly().getChannel();
                    if (!channelFuture.isSuccess()) {
                        channelFuture.getCause().printStackTrace();
                        clientBootstrap.releaseExternalResources();
                        bool = false;
                        return bool;
                    }
                }
            }
            // Blocks the thread for the life of the connection. It returns only after the channel
            // closes, which close() triggers.
            channelFuture.getChannel().getCloseFuture().awaitUninterruptibly();
            clientBootstrap.releaseExternalResources();
        } catch (Exception e) {
            bool = false;
            clientBootstrap.releaseExternalResources();
            logger.e("连接SOCKET失败：" + e.toString());
        }
        return bool;
    }

    public void close() {
        // The flag is set before closing, so a doConnect that is starting a connect at the same
        // moment also closes what it opens.
        closed = true;
        if (channelFuture != null) {
            if (channelFuture.getChannel() != null) {
                channelFuture.getChannel().close();
            }
            channelFuture.cancel();
        }
    }

    public boolean sendRequest(GeneratedMessageLite request, Header header) {
        boolean bool = true;
        DataBuffer headerBuf = header.encode();
        DataBuffer bodyBuf = new DataBuffer();
        int bodySize = request.getSerializedSize();
        bodyBuf.writeBytes(request.toByteArray());
        DataBuffer dataBuffer = new DataBuffer(Header.HEADER_LENGTH + bodySize);
        dataBuffer.writeDataBuffer(headerBuf);
        dataBuffer.writeDataBuffer(bodyBuf);

        // The frame is fully built before this check, sized as header length plus body size.
        if (channelFuture.getChannel() != null) {
            Channel channel = channelFuture.getChannel();
            boolean writable = channel.isWritable();
            boolean active = channel.isConnected();
            // The exception is thrown instead of returning false. SocketManager catches it, fails
            // the pending listener and closes this thread.
            if (!writable || !active) {
                throw new RuntimeException("IMChannel已关闭");
            }
            channelFuture.getChannel().write(dataBuffer.getOrignalBuffer());
        } else {
            logger.e("发送失败");
            bool = false;
        }
        return bool;
    }

    public boolean sendRequest(String msg) {
        boolean bool = false;
        // Each text message is terminated with CRLF.
        String content = msg + "\r\n";
        if (channelFuture != null && channelFuture.getChannel() != null) {
            Channel channel = channelFuture.getChannel();
            boolean writable = channel.isWritable();
            boolean active = channel.isConnected();
            // When the channel exists but is not writable or not connected, the method returns
            // false without logging anything.
            if (writable && active) {
                channelFuture.getChannel().write(content);
                logger.d("—移动端发送消息：" + msg);
                bool = true;
            }
        } else {
            logger.e("—移动端发送消息失败");
        }
        return bool;
    }
}
