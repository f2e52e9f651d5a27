package com.zenvetia.bbs.message

/**
 * Loads the received praises (type 1) or replies, a page per call, and sends the user's answers to
 * a community or a Q&A message.
 */
interface PostMessagePresenter {
    fun loadMessages(messageType: Int)

    fun replyCommunity(toUserId: Any?, fromServiceId: Any?, userId: Any?, rootId: Any?, toServiceId: Any?, content: String)

    fun replyQa(rootId: Any?, serviceId: Any?, content: String, toUserId: Any?, toServiceId: Any?)
}
