package com.zenvetia.mall.mall

import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.zenvetia.core.service.channelservice.SingleChannelService

// ARouter finds this class by name to fill the @Autowired fields of SubjectDetailViewModel
class `SubjectDetailViewModel$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        (target as SubjectDetailViewModel).singleChannelService = ARouter.getInstance().build("/message/SingleChannelServiceImpl").navigation() as SingleChannelService?
    }
}
