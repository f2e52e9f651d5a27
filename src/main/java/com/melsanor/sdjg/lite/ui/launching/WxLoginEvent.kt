package com.melsanor.sdjg.lite.ui.launching

/**
 * WeChat's answer to a WeChat login: the auth code (for the login pages) and the result (for the web
 * pages that asked for it).
 */
class WxLoginEvent(val code: String?, val result: String?)
