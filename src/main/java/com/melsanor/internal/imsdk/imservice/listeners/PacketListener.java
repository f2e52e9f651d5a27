package com.melsanor.internal.imsdk.imservice.listeners;

/** Waits for the reply to one request, matched by its sequence number. */
public interface PacketListener {
    void onSuccess(Object response);

    void onFailed();

    void onTimeOut();
}
