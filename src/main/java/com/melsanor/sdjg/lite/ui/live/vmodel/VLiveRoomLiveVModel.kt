/*
 * Wraps one LiveRoom session for a live class. init fills LoginInfo with the app id and user name.
 * login adds the account details, logs in to the room service and, on success, enters the group
 * stored in groupId, then posts an entry message. On later logins it first asks the current
 * LiveRoom to exit. The remaining methods pass listeners and messages through to LiveRoom or end
 * the session.
 */
package com.melsanor.sdjg.lite.ui.live.vmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.utils.ToastUtils
import com.zenvetia.core.utils.UserUtils
import com.melsanor.sdjg.lite.ui.liveroom.ILiveRoomListener
import com.melsanor.sdjg.lite.ui.liveroom.LiveRoom
import com.melsanor.sdjg.lite.ui.roomutil.commondef.BaseRoom
import com.melsanor.sdjg.lite.ui.roomutil.commondef.LoginInfo
import com.tencent.rtmp.ui.TXCloudVideoView

class VLiveRoomLiveVModel(private val context: Context) : ViewModel() {
    companion object {
        /**
         * Lives in the companion, so every instance shares one value; only login writes it.
         */
        var groupId: String? = ""
            private set
    }

    private val loginInfo = LoginInfo()
    private var liveRoom = LiveRoom(context)
    /**
     * Becomes false only after a successful login, so a re-login asks LiveRoom to exit only once
     * an earlier login has succeeded.
     */
    private var firstEnter = true
    var scrollable = false
    var userTouched = false
    var atBottom = false

    init {
        loginInfo.sdkAppID = NetEnv.getTencentAppID().toLong()
        loginInfo.userName = UserUtils.getUserName(context)
        loginInfo.userAvatar = ""
    }

    /**
     * Role code passed to LiveRoom.login: teacher 1, assistant 2, otherwise 0; the teacher check
     * runs first.
     */
    val userCount: Int
        get() = when {
            UserUtils.isTeacher(context) -> 1
            UserUtils.isAssistant(context) -> 2
            else -> 0
        }

    fun exitRoom() {
        // The listener is cleared before logout.
        liveRoom.setLiveRoomListener(null)
        liveRoom.logout()
    }

    private fun sendEnterMessage() {
        // Sent only after entering the room succeeds; any failure is ignored.
        liveRoom.sendRoomTextMsg(
            "同学进入了直播间\uD83D\uDC4F", true,
            object : LiveRoom.SendTextMessageCallback {
                override fun onSuccess() {
                }

                override fun onError(errCode: Int, errInfo: String) {

                }
            })
    }

    private fun joinRoom(videoView: TXCloudVideoView) {
        // A null groupId is sent as an empty string.
        liveRoom.enterRoom(groupId ?: "", videoView, object : LiveRoom.EnterRoomCallback {
            override fun onSuccess() {
                sendEnterMessage()
            }

            override fun onError(errCode: Int, errInfo: String) {
                ToastUtils.showShort(context, errInfo)
            }
        })
    }

    fun login(accType: String, tencentGroupId: String, userSig: String, videoView: TXCloudVideoView) {
        loginInfo.accType = accType
        loginInfo.userID = UserUtils.getUserId(context)
        loginInfo.userSig = userSig
        groupId = tencentGroupId
        // The exit is not awaited: login starts right after the exit request is made.
        if(!firstEnter)
        {
            liveRoom.exitRoom(object :LiveRoom.ExitRoomCallback{
                override fun onError(errCode: Int, errInfo: String?) {

                }

                override fun onSuccess() {

                }

            })
        }
        // The service address is ROOM_SERVICE_DOMAIN with "live_room" appended, and the role code
        // is passed last.
        liveRoom.login(BaseRoom.ROOM_SERVICE_DOMAIN + "live_room", loginInfo, object : LiveRoom.LoginCallback {
            override fun onSuccess(data: String) {
                firstEnter = false
                joinRoom(videoView)
            }
            override fun onError(errCode: Int, errInfo: String) {
                ToastUtils.showShort(context, errInfo)
            }

        }, userCount)
    }

    fun setListener(listener: ILiveRoomListener) {
        liveRoom.setLiveRoomListener(listener)
    }

    fun sendText(text: String, callback: LiveRoom.SendTextMessageCallback) {
        // Passes false where the entry message passes true.
        liveRoom.sendRoomTextMsg(text, false, callback)
    }
}
