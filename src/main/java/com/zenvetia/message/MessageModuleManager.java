/*
 * Starts the instant-messaging service for the message module when routed initialisation is called
 * with parameters. initWithParams stores the context and calls startIm. startIm points the SDK at
 * the server address, starts IMService and gives the context to three managers. When a
 * LifecycleHandler is passed in, it also receives the IM manager. init only stores the context and
 * starts nothing.
 */
package com.zenvetia.message;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.core.LifecycleHandler;
import com.zenvetia.core.net.NetEnv;
import com.zenvetia.message.im.consult.ConsultManager;
import com.zenvetia.message.im.manager.SimpleImManager;
import com.zenvetia.message.im.skynet.SkynetConsultManager;
import com.zenvetia.router.ParametricModuleInitService;
import com.melsanor.internal.imsdk.common.ContextHelper;
import com.melsanor.internal.imsdk.config.SdkConfig;
import com.melsanor.internal.imsdk.imservice.service.IMService;

import java.util.Map;

/**
 * The route path lets ARouter find and create this class by that string.
 */
@Route(path = "/message/MessageModuleManager")
public class MessageModuleManager  implements ParametricModuleInitService {
    private Context context;

    private void startIm(Object lifecycleHandlerInstanceObj){

        SdkConfig.setServerAddress(NetEnv.getImServerAddress());
        try {
            ContextHelper.setContext(context);
            context.startService(new Intent(context, IMService.class));
            // sIsStarted records whether startService returned without an exception. On failure it
            // is cleared, but the managers below still receive the context.
            IMService.sIsStarted = true;
        } catch (Exception e) {
            e.printStackTrace();
            IMService.sIsStarted = false;
        }
        SimpleImManager.getInstance().setAppContext(context);

        ConsultManager.getInstance().setAppContext(context);

        SkynetConsultManager.getInstance().setAppContext(context);

        // instanceof also rejects null, so a missing lifecycleHandlerInstance entry just skips
        // this step.
        if(lifecycleHandlerInstanceObj instanceof LifecycleHandler ){
            ((LifecycleHandler) lifecycleHandlerInstanceObj).setImManager(SimpleImManager.getInstance());
        }
    }

    @Override
    public void init(Context context) {
        this.context=context;
    }

    @Override
    public void initWithParams(Context context, Map paramsMap) {
        // The context must be stored before startIm, which uses it for the SDK, the service intent
        // and the three managers.
        this.context=context;
        startIm(paramsMap.get("lifecycleHandlerInstance"));
    }
}
