/*
 * Supplies HomeMallViewModel's channelService by resolving, through ARouter, the route named in
 * its @Autowired annotation. It runs when the view model's init calls inject on itself, and it
 * casts the target without checking its type.
 */
package com.zenvetia.mall.home

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.zenvetia.core.service.channelservice.SingleChannelService

// ARouter finds this class by name to fill the @Autowired fields of HomeMallViewModel
class `HomeMallViewModel$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {

        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val homeMallViewModel = target as HomeMallViewModel
        // The cast to a nullable type lets a route that yields null leave channelService null.
        homeMallViewModel.channelService = ARouter.getInstance().build("/message/SingleChannelServiceImpl").navigation() as SingleChannelService?

    }
}
