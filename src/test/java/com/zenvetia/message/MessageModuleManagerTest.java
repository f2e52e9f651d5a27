/*
 * Checks that the message module starts its IM stack from the two-step setup of init followed by
 * initWithParams, which is given a lifecycle handler under "lifecycleHandlerInstance", even when
 * no IM server answers. After the setup the test reads four things: the queue of started services,
 * the server address the SDK was configured with, the app context held by the IM manager, and the
 * socket's connection flag.
 */
package com.zenvetia.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.zenvetia.core.LifecycleHandler;
import com.zenvetia.core.net.NetEnv;
import com.zenvetia.message.im.manager.SimpleImManager;
import com.melsanor.internal.imsdk.config.SdkConfig;
import com.melsanor.internal.imsdk.imservice.manager.IMSocketManager;
import com.melsanor.internal.imsdk.imservice.manager.IMLoginManager;
import com.melsanor.internal.imsdk.imservice.service.IMService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageModuleManagerTest {

    @Test
    public void initWithParamsStartsTheImStackWithoutALiveServer() {
        Application app = RuntimeEnvironment.getApplication();
        // the connection is one per process: an earlier test's logged-in session ends first
        IMLoginManager.instance().logOut();
        MessageModuleManager manager = new MessageModuleManager();
        manager.init(app);
        Map<String, Object> params = new HashMap<>();
        params.put("lifecycleHandlerInstance", new LifecycleHandler());
        manager.initWithParams(app, params);

        // getNextStartedService returns null when nothing was started, so a start-up that launched
        // no service fails on the next line.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(IMService.class.getName(), service.getComponent().getClassName());
        assertEquals(NetEnv.getImServerAddress(), SdkConfig.getServerAddress());
        assertSame(app, SimpleImManager.getInstance().getAppContext());
        // Start-up completes with the socket still unconnected, so it does not depend on reaching
        // a server.
        assertEquals(false, IMSocketManager.instance().isServerConnected());
    }
}
