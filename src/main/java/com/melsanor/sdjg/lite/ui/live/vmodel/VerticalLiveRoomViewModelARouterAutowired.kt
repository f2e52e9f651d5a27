/*
 * Injects the dependencies of VerticalLiveRoomViewModel: inject casts its argument to that class,
 * so any other object throws ClassCastException, then looks up the service at the route path and
 * assigns it to singleChannelService.
 */
package com.melsanor.sdjg.lite.ui.live.vmodel

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.zenvetia.core.service.channelservice.SingleChannelService

class `VerticalLiveRoomViewModel$$ARouter$$Autowired` : ISyringe {
    private var serializationService:SerializationService? = null

    override  fun inject(`object`:Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val  target:VerticalLiveRoomViewModel = `object` as VerticalLiveRoomViewModel
        target.singleChannelService = ARouter.getInstance().build("/message/SingleChannelServiceImpl").navigation() as SingleChannelService?
    }
}
