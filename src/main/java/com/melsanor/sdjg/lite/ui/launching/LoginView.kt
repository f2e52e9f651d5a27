package com.melsanor.sdjg.lite.ui.launching

import android.content.Context

/**
 * A login page, as LoginPresenter tells it how sending the code and logging in went.
 */
interface LoginView {
    fun onSmsCodeResult(success: Boolean, smsToken: String)

    fun goBindPhone()

    fun getContext(): Context

    fun onCodeVerifyFailed()

    fun onLoginSuccess()

    fun onLoginFailed(message: String?)
}
