/*
 * Fills TeacherQRCodeActivity's qrUrl from the launching intent's "QRUrl" string extra, or with
 * null when the extra is missing; any other target type fails the cast.
 */
package com.melsanor.sdjg.lite.ui.quiz

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `TeacherQRCodeActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as TeacherQRCodeActivity
        substitute.qrUrl = substitute.intent.getStringExtra("QRUrl")
    }
}
