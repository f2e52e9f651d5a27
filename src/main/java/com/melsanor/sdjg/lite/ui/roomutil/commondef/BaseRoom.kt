package com.melsanor.sdjg.lite.ui.roomutil.commondef

import com.zenvetia.core.net.NetEnv

/**
 * Base of the rooms: where the room service lives (under the backend's base URL).
 */
open class BaseRoom {
    companion object {
        @JvmStatic
        val ROOM_SERVICE_DOMAIN: String
            get() = NetEnv.baseUrl() + "/roomservice/"
    }
}
