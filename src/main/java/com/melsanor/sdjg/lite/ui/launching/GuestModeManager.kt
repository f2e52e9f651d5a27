package com.melsanor.sdjg.lite.ui.launching

/**
 * Tells the one-click login page whether to offer guest mode, as TouristModeChecker finds it.
 */
object GuestModeManager {

    interface GuestModeListener {
        fun onGuestModeChanged(isTourist: Boolean)
    }

    fun register(listener: GuestModeListener) {
        TouristModeChecker.check(object : TouristModeChecker.TouristModeListener {
            override fun onResult(override: Boolean) {
                listener.onGuestModeChanged(override)
            }
        })
    }
}
