package com.melsanor.sdjg.lite.ui.live

import com.tencent.rtmp.TXLivePlayer

/**
 * Picks the player's stream type from a live URL.
 */
object LiveStreamHelper {

    /** rtmp:// streams play as RTMP, .m3u8 as HLS, anything else (http .flv) as FLV. */
    fun getPlayType(url: String): Int = when {
        url.startsWith("rtmp://") -> TXLivePlayer.PLAY_TYPE_LIVE_RTMP
        url.contains(".m3u8") -> TXLivePlayer.PLAY_TYPE_VOD_HLS
        else -> TXLivePlayer.PLAY_TYPE_LIVE_FLV
    }
}
