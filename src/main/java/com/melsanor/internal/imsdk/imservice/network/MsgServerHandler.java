/*
 * Sits last in SocketThread's pipeline and turns the channel's events into calls on the
 * IMSocketManager singleton: connect, disconnect and each framed packet. On an exception it closes
 * the channel; if the channel was connected, this leads to the disconnect callback.
 */
package com.melsanor.internal.imsdk.imservice.network;

import com.melsanor.internal.imsdk.imservice.manager.IMSocketManager;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelHandler;

/**
 * Passes the message server connection's events and packets to IMSocketManager.
 */
public class MsgServerHandler extends SimpleChannelHandler {

    @Override
    public void channelConnected(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        super.channelConnected(ctx, e);
        IMSocketManager.instance().onMsgServerConnected();
    }

    @Override
    public void channelDisconnected(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        super.channelDisconnected(ctx, e);
        IMSocketManager.instance().onMsgServerDisconnect();
    }

    @Override
    public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) throws Exception {
        // The cast holds because the LengthFieldBasedFrameDecoder ahead of this handler passes
        // each frame on as a ChannelBuffer. There is no super call, so the event stops here.
        IMSocketManager.instance().packetDispatch((ChannelBuffer) e.getMessage());
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent e) {
        if (e.getChannel() != null) {
            e.getChannel().close();
        }
    }
}
