package com.melsanor.sdjg.lite.ui.live.helper

import androidx.lifecycle.ViewModel
import com.melsanor.sdjg.lite.ui.liveroom.LiveRoom

/**
 * Sends the owner view model's text into a live room's chat group, through the room this app has
 * entered for it. One send runs at a time; reset forgets the one running.
 */
class LiveImManager(private val owner: ViewModel) {

    private var running: LiveRoom.SendTextMessageCallback? = null

    fun start(roomId: String, msg: String) {
        val room = LiveRoom.find(roomId) ?: return
        val callback = object : LiveRoom.SendTextMessageCallback {
            override fun onSuccess() = finish(this)

            override fun onError(errCode: Int, errInfo: String) = finish(this)
        }
        running = callback
        room.sendRoomTextMsg(msg, false, callback)
    }

    fun reset() {
        running = null
    }

    private fun finish(callback: LiveRoom.SendTextMessageCallback) {
        if (running === callback) {
            running = null
        }
    }
}
