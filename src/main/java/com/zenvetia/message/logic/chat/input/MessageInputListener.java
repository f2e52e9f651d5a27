package com.zenvetia.message.logic.chat.input;

/**
 * What a chat's input bar tells its screen: the text changed, the user sends it.
 */
public interface MessageInputListener {
    void onInputChanged(String text);

    void sendMessage(String text);
}
