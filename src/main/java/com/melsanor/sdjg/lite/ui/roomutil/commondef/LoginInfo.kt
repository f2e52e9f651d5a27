package com.melsanor.sdjg.lite.ui.roomutil.commondef

/**
 * What a live room login needs: the IM app id and account type, and the user's id, signature, name
 * and avatar.
 */
class LoginInfo {
    var sdkAppID: Long = 0
    var accType: String = ""
    var userID: String = ""
    var userSig: String = ""
    var userName: String = ""
    var userAvatar: String = ""
}
