/*
 * Declares the single callback through which a live room hands on each text message received in
 * its group.
 */
package com.melsanor.sdjg.lite.ui.liveroom

import com.melsanor.sdjg.lite.ui.roomutil.im.IMMessageMgr

/**
 * Receives the live room's group messages.
 */
interface ILiveRoomListener {
    fun onRecvRoomTextMsg(roomId: String, noUseUserID: String, userName: String, headPic: String, role: Int,
                          message: String, cmd: String, msg: String, realUserId: String, userInfo: IMMessageMgr.UserInfo)
}
