package com.zenvetia.core.service;

/**
 * A chat's offline messages have all been loaded.
 */
public class OfflineMsgEvent {
    private final long peerId;

    public OfflineMsgEvent(long peerId) {
        this.peerId = peerId;
    }

    public long getPeerId() {
        return peerId;
    }
}
