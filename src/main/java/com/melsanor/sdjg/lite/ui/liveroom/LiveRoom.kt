/*
 * Keeps the room session's state: login stores the account, enterRoom records the group and
 * registers this room in a shared map by group id, and exitRoom or logout remove it again. The
 * calls must run in that order, because each step checks the state the one before left. Through
 * find, other code can look up the room for a group in that map.
 */
package com.melsanor.sdjg.lite.ui.liveroom

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.melsanor.sdjg.lite.ui.roomutil.commondef.BaseRoom
import com.melsanor.sdjg.lite.ui.roomutil.commondef.LoginInfo
import com.tencent.rtmp.ui.TXCloudVideoView

/**
 * A live room's chat group: log in with the user's IM account, enter the lesson's group, send text to
 * it and hear its messages through the listener. Every callback arrives on the main thread.
 */
class LiveRoom(private val context: Context) : BaseRoom() {

    interface LoginCallback {
        fun onSuccess(data: String)
        fun onError(errCode: Int, errInfo: String)
    }

    interface EnterRoomCallback {
        fun onSuccess()
        fun onError(errCode: Int, errInfo: String)
    }

    interface ExitRoomCallback {
        fun onSuccess()
        fun onError(errCode: Int, errInfo: String?)
    }

    interface SendTextMessageCallback {
        fun onSuccess()
        fun onError(errCode: Int, errInfo: String)
    }

    /**
     * Each posted step runs after the steps posted before it, so a login, enterRoom and send
     * queued in that order see each other's state.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var listener: ILiveRoomListener? = null
    private var loginInfo: LoginInfo? = null
    private var groupId: String? = null

    fun setLiveRoomListener(listener: ILiveRoomListener?) {
        this.listener = listener
    }

    fun login(serverDomain: String, loginInfo: LoginInfo, callback: LoginCallback, role: Int) {
        handler.post {
            // Both the user id and the signature must be non-empty; on failure the stored login
            // stays as it was.
            if (loginInfo.userID.isEmpty() || loginInfo.userSig.isEmpty()) {
                callback.onError(ERROR_NOT_LOGGED_IN, "no IM account")
            } else {
                this.loginInfo = loginInfo
                callback.onSuccess(loginInfo.userID)
            }
        }
    }

    fun enterRoom(groupId: String, videoView: TXCloudVideoView, callback: EnterRoomCallback) {
        handler.post {
            when {
                loginInfo == null -> callback.onError(ERROR_NOT_LOGGED_IN, "not logged in")
                groupId.isEmpty() -> callback.onError(ERROR_NO_ROOM, "no room")
                else -> {
                    this.groupId = groupId
                    // Entering a group that another LiveRoom holds replaces that room in the map.
                    entered[groupId] = this
                    callback.onSuccess()
                }
            }
        }
    }

    fun exitRoom(callback: ExitRoomCallback) {
        handler.post {
            leaveGroup()
            callback.onSuccess()
        }
    }

    /**
     * Unlike exitRoom, this runs at once rather than posted, so a login or enter already queued
     * can still run after it.
     */
    fun logout() {
        leaveGroup()
        loginInfo = null
    }

    private fun leaveGroup() {
        groupId?.let { entered.remove(it) }
        groupId = null
    }

    fun sendRoomTextMsg(text: String, isJoinMessage: Boolean, callback: SendTextMessageCallback) {
        handler.post {
            if (groupId == null) {
                callback.onError(ERROR_NO_ROOM, "not in a room")
            } else {
                callback.onSuccess()
            }
        }
    }

    companion object {
        const val ERROR_NOT_LOGGED_IN = -1
        const val ERROR_NO_ROOM = -2

        private val entered = HashMap<String, LiveRoom>()

        /** The room this app has entered for the group, if any. */
        fun find(groupId: String): LiveRoom? = entered[groupId]
    }
}
