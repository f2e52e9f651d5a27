package com.melsanor.internal.imsdk.imservice.model;

/**
 * A chat message of the single and group chats.
 */
public class TextMessageModel extends BaseMessageModel {
}
