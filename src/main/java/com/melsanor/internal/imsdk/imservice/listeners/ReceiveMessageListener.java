package com.melsanor.internal.imsdk.imservice.listeners;

import com.melsanor.internal.imsdk.imservice.model.BaseConsultMsgModel;

/** Receives consult messages pushed by the message server. */
public interface ReceiveMessageListener {
    void onReceiveConsultMsg(BaseConsultMsgModel msgModel);
}
