package com.melsanor.sdjg.lite.ui.launching

import android.content.Context

/**
 * Hears how a one-click login goes: the sign-in service's auth page, then the login with its token.
 */
interface OneClickAuthCallback {
    fun onAuthSuccess()

    fun onAuthFailed(message: String?)

    fun onAuthPageShown()

    fun onAuthPageHidden()

    fun onSmsTokenResult(success: Boolean, token: String)

    fun getContext(): Context
}
