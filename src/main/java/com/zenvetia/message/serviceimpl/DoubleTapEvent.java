package com.zenvetia.message.serviceimpl;

/**
 * Posted on the EventBus when the user double-taps the home screen's message tab.
 */
public class DoubleTapEvent {
}
