package com.melsanor.internal.imsdk.imservice.listeners;

/** Set on IMSocketManager by the consult module. */
public interface ConsultListener {
}
