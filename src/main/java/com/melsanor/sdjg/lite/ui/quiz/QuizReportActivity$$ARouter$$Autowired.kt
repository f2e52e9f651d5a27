/*
 * Sets the @Autowired channelService field on a QuizReportActivity through an ARouter lookup of
 * the same route path named in that annotation.
 */
package com.melsanor.sdjg.lite.ui.quiz

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.zenvetia.core.service.channelservice.SingleChannelService

/**
 * 为 QuizReportActivity 注入 @Autowired 标注的字段
 */
class `QuizReportActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // The argument must be a QuizReportActivity; any other object makes this cast throw
        // ClassCastException.
        val target = `object` as QuizReportActivity

        // navigation() returns an untyped object, which is cast to a nullable
        // SingleChannelService.
        target.channelService = ARouter.getInstance().build("/message/SingleChannelServiceImpl").navigation() as SingleChannelService?
    }
}
