package com.zenvetia.message.im.common;

/**
 * Marks a listener that the notify handlers keep and call for one notify type.
 */
public interface BaseListener {
}
