/*
 * Opens one TCP connection to the message server from its own thread; once run has connected,
 * Netty's worker threads carry the traffic. run sets the volatile channel and closed fields that
 * sendRequest and close read from other threads. A failed or cancelled connect is reported through
 * IMSocketManager.onConnectMsgServerFail, and nothing here reconnects.
 */
package com.melsanor.internal.imsdk.imservice.network;

import com.google.protobuf.GeneratedMessageLite;
import com.melsanor.internal.imsdk.imservice.manager.IMSocketManager;
import com.melsanor.internal.imsdk.protobuf.base.DataBuffer;
import com.melsanor.internal.imsdk.protobuf.base.Header;
import com.melsanor.internal.imsdk.utils.Logger;

import org.jboss.netty.bootstrap.ClientBootstrap;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.ChannelFutureListener;
import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.channel.socket.nio.NioClientSocketChannelFactory;
import org.jboss.netty.handler.codec.frame.LengthFieldBasedFrameDecoder;

import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

/**
 * The TCP connection to the message server: connects on its own thread, frames packets by the
 * header's length field and hands them to the handler.
 */
public class SocketThread extends Thread {
    /**
     * 409,600 bytes. A frame whose length field says more fails decoding, and the error reaches
     * MsgServerHandler.exceptionCaught, which closes the channel.
     */
    private static final int MAX_FRAME = 400 * 1024;
    private final Logger logger = Logger.getLogger(SocketThread.class);
    private final String ip;
    private final int port;
    private final MsgServerHandler handler;
    private ClientBootstrap bootstrap;
    private volatile Channel channel;
    private volatile boolean closed;

    public SocketThread(String ip, int port, MsgServerHandler handler) {
        this.ip = ip;
        this.port = port;
        this.handler = handler;
    }

    @Override
    public void run() {
        bootstrap = new ClientBootstrap(new NioClientSocketChannelFactory(
                Executors.newCachedThreadPool(), Executors.newCachedThreadPool()));
        bootstrap.setOption("tcpNoDelay", true);
        bootstrap.setOption("keepAlive", true);
        bootstrap.setPipelineFactory(new ChannelPipelineFactory() {
            @Override
            public ChannelPipeline getPipeline() {
                // The length field sits at offset 0, is 4 bytes long and counts the whole packet
                // including itself (hence -4), and nothing is stripped. A field of 20 yields a
                // 20-byte frame, header included, for the handler.
                return Channels.pipeline(new LengthFieldBasedFrameDecoder(MAX_FRAME, 0, 4, -4, 0), handler);
            }
        });
        try {
            ChannelFuture future = bootstrap.connect(new InetSocketAddress(ip, port));
            // known before it connects: the handler's connected event may send at once
            channel = future.getChannel();
            future.awaitUninterruptibly();
            // closed is checked as well: if close ran while the connect was pending, a connection
            // that did succeed is dropped and reported as failed.
            if (!future.isSuccess() || closed) {
                logger.e("IMSdk#SocketThread#run, connect failed %s:%d", ip, port);
                if (future.getChannel() != null) {
                    future.getChannel().close();
                }
                closed = true;
                IMSocketManager.instance().onConnectMsgServerFail();
                return;
            }
        } catch (RuntimeException e) {
            // Reached when connect throws, for example when InetSocketAddress rejects a port such
            // as 70000. The same fail callback runs, but there is no channel to close.
            closed = true;
            IMSocketManager.instance().onConnectMsgServerFail();
        }
    }

    public boolean sendRequest(GeneratedMessageLite msg, Header header) {
        // Reads the volatile channel once so the check and the write use the same object. Returns
        // false before run has set it, or once the channel is no longer connected; true only means
        // the write was queued, since Netty writes asynchronously.
        Channel current = channel;
        if (current == null || !current.isConnected()) {
            return false;
        }
        DataBuffer buffer = new DataBuffer();
        header.encode(buffer);
        buffer.writeBytes(msg.toByteArray());
        current.write(buffer.getOrignalBuffer());
        return true;
    }

    public void close() {
        // Set first so that a run still waiting on its connect sees it and drops the connection.
        closed = true;
        Channel current = channel;
        if (current != null) {
            // once what was written before (a logout) is out: the channel writes in order
            current.write(ChannelBuffers.EMPTY_BUFFER).addListener(ChannelFutureListener.CLOSE);
        }
        if (bootstrap != null) {
            // releaseExternalResources shuts the executors down and waits for them, so it runs on
            // a thread of its own. Otherwise a caller on one of those I/O threads would wait for
            // itself.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    bootstrap.releaseExternalResources();
                }
            }).start();
        }
    }

    /**
     * True after close or a failed connect; a disconnect from the server side does not set it.
     */
    public boolean isClose() {
        return closed;
    }
}
