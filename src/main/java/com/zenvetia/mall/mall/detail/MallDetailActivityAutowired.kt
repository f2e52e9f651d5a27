package com.zenvetia.mall.mall.detail

import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.zenvetia.core.service.channelservice.SingleChannelService

// ARouter finds this class by name to fill the @Autowired fields of MallDetailActivity
class `MallDetailActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        (target as MallDetailActivity).singleChannelService = ARouter.getInstance().build("/message/SingleChannelServiceImpl").navigation() as SingleChannelService?
    }
}
