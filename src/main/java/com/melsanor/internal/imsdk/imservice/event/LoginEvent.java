package com.melsanor.internal.imsdk.imservice.event;

/** How a login to the message server ended. */
public enum LoginEvent {
    NONE,
    LOGINING,
    LOGIN_OK,
    LOGIN_INNER_FAILED,
    LOGIN_AUTH_FAILED,
    LOCAL_LOGIN_SUCCESS,
    LOGIN_OUT,
    KICK_PC_SUCCESS,
    KICK_PC_FAILED
}
