package com.melsanor.sdjg.lite.ui.roomutil.entity

/**
 * One chat line of the live room: the sender's name, vip level (0 to 3, 3 shows the vip icon), the
 * text, and its command ("join" or "message"). userId is the sender's id, set after construction.
 */
class TextChatMsg(val name: String, val vip: Int, val msg: String, val cmd: String) {
    var userId: String? = null
}
