package com.zenvetia.message.im.common;

/**
 * A business handler of the IM manager; initHandler registers what it listens to and returns it.
 */
public abstract class BaseHandler {
    public abstract BaseHandler initHandler();
}
