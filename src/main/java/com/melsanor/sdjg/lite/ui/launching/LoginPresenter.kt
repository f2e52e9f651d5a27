package com.melsanor.sdjg.lite.ui.launching

/**
 * Logs in at the backend: by phone and SMS code, or with a WeChat auth code.
 */
interface LoginPresenter {
    fun sendSmsCode(phone: String, type: Int)

    fun loginByCode(phone: String, code: String, smsToken: String)

    fun wxLogin(code: String)
}
