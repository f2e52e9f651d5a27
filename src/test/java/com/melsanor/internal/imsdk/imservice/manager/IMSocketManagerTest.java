/*
 * Drives the IMSocketManager singleton against local endpoints. These are an HttpServer on
 * loopback answering the address request, a port freed before connecting, and a hand-built packet
 * passed straight to packetDispatch. setUp logs out any earlier session, and tearDown stops the
 * HTTP server and resets the manager, so each test starts from a known state. Results come back
 * through listeners, so tests wait on latches for up to 10 seconds, or idle the main looper,
 * before checking getSocketStatus.
 */
package com.melsanor.internal.imsdk.imservice.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.melsanor.internal.imsdk.config.SdkConfig;
import com.melsanor.internal.imsdk.imservice.event.SocketEvent;
import com.melsanor.internal.imsdk.imservice.model.MsgServerInfoModel;
import com.melsanor.internal.imsdk.protobuf.IMMessage;
import com.melsanor.internal.imsdk.protobuf.base.DataBuffer;
import com.melsanor.internal.imsdk.protobuf.base.DefaultHeader;
import com.melsanor.internal.imsdk.protobuf.base.Header;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The IM connection without a live message server: the address service's answer, a refused
 * connection, and replies told apart from pushes by their sequence number.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IMSocketManagerTest {
    /**
     * Kept in a field so tearDown can stop the server the test started last.
     */
    private HttpServer addressService;

    @Before
    public void setUp() {
        // the connection is one per process: an earlier test's logged-in session ends first
        IMLoginManager.instance().logOut();
    }

    @After
    public void tearDown() {
        if (addressService != null) {
            addressService.stop(0);
        }
        IMSocketManager.instance().reset();
    }

    private MsgServerInfoModel askAddress(final String answer) throws Exception {
        // Port 0 lets the system choose a free port, which is read back for the URL.
        addressService = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        addressService.createContext("/", exchange -> {
            // Every request gets this status 200 and body, whatever its path, because the context
            // is "/".
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        addressService.start();
        SdkConfig.setServerAddress("http://127.0.0.1:" + addressService.getAddress().getPort() + "/msg_server");
        final CountDownLatch done = new CountDownLatch(1);
        // found is set only on success, so after a failure callback askAddress returns null.
        final AtomicReference<MsgServerInfoModel> found = new AtomicReference<>();
        // Registered listeners hear of the answer after the status is set.
        IMSocketManager.GetMsgServerListener listener = new IMSocketManager.GetMsgServerListener() {
            @Override
            public void onGetMsgServerSuccess(MsgServerInfoModel model) {
                found.set(model);
                done.countDown();
            }

            @Override
            public void onGetMsgServerFailed() {
                done.countDown();
            }
        };
        IMSocketManager.instance().registerGetMsgServerListener(listener);
        IMSocketManager.instance().requestMessageServer(null);
        // Either callback releases the latch, so a timeout means neither was called.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // Unregistering keeps this listener from hearing a later request.
        IMSocketManager.instance().unregisterGetMsgServerListener(listener);
        return found.get();
    }

    @Test
    public void addressServiceAnswerGivesServerOrFailure() throws Exception {
        // An answer with code 0, priorIP and port reads as success.
        MsgServerInfoModel model = askAddress("{\"code\":0,\"priorIP\":\"127.0.0.1\",\"port\":8000}");
        assertEquals("127.0.0.1", model.getPriorIP());
        assertEquals(8000, model.getPort());
        assertEquals(SocketEvent.REQ_MSG_SERVER_ADDRS_SUCCESS, IMSocketManager.instance().getSocketStatus());

        // askAddress replaces the field with a new server, so the first one is stopped here, while
        // it can still be reached.
        addressService.stop(0);
        // A nonzero code reads as failure: a null model and the FAILED status.
        assertEquals(null, askAddress("{\"code\":3}"));
        assertEquals(SocketEvent.REQ_MSG_SERVER_ADDRS_FAILED, IMSocketManager.instance().getSocketStatus());
    }

    @Test
    public void refusedConnectionIsReportedAsFailure() throws Exception {
        int closedPort;
        // Binding and then closing leaves a loopback port with no listener, so the connection is
        // refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        final CountDownLatch failed = new CountDownLatch(1);
        IMSocketManager.MsgServerConnectListener listener = new IMSocketManager.MsgServerConnectListener() {
            @Override
            public void onConnectMsgServer() {
            }

            @Override
            public void onConnectMsgServerFailed() {
                failed.countDown();
            }

            @Override
            public void onDisconnectMsgServer() {
            }
        };
        IMSocketManager.instance().registerServerConnectListener(listener);
        MsgServerInfoModel model = new MsgServerInfoModel();
        model.setPriorIP("127.0.0.1");
        model.setPort(closedPort);
        // The refusal is expected through onConnectMsgServerFailed of the listener registered
        // above.
        IMSocketManager.instance().connectMsgServer(model);
        assertTrue(failed.await(10, TimeUnit.SECONDS));
        assertEquals(SocketEvent.CONNECT_MSG_SERVER_FAILED, IMSocketManager.instance().getSocketStatus());
        assertFalse(IMSocketManager.instance().isServerConnected());
    }

    @Test
    public void replyReachesItsRequestByItsSequenceNumber() throws Exception {
        final AtomicReference<Integer> serverTime = new AtomicReference<>();
        // The test expects the time request to take the sequence number one past this header's;
        // the short cast wraps like the header's field.
        short nextSeq = (short) (new DefaultHeader(3, 773).getSeqnum() + 1);
        IMSocketManager.instance().reqMsgServerTime(new IMSocketManager.GetServerTimeListener() {
            @Override
            public void onGetServerTimeSuccess(int time) {
                serverTime.set(time);
            }

            @Override
            public void onGetServerTimeFailed() {
            }
        });

        // Command 774 answers request 773 under service 3, carrying the server time the listener
        // should receive.
        byte[] body = IMMessage.IMClientTimeRsp.newBuilder().setServerTime(1700000000).build().toByteArray();
        DataBuffer packet = new DataBuffer();
        Header header = new Header();
        header.setServiceId((short) 3);
        header.setCommandId((short) 774);
        header.setSeqnum(nextSeq);
        // The length covers the header and the body together.
        header.setLength(Header.SIZE + body.length);
        header.encode(packet);
        packet.writeBytes(body);
        // The packet is handled as if read from the socket; the matching seqnum routes it to the
        // waiting time listener.
        IMSocketManager.instance().packetDispatch(packet.getOrignalBuffer());
        // The listener is called on the main looper, so idling runs it before the assertions.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Integer.valueOf(1700000000), serverTime.get());
        assertEquals(SocketEvent.REQ_SERVER_TIME_SUCCESS, IMSocketManager.instance().getSocketStatus());
    }
}
