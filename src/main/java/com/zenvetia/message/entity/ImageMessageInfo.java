package com.zenvetia.message.entity;

/**
 * A picture of a chat, for its preview: the message's id (and the local id it had before the
 * server gave one), the picture's address and the time it was sent.
 */
public class ImageMessageInfo {
    private final long id;
    private final long localId;
    private final String url;
    private final String time;

    public ImageMessageInfo(long id, long localId, String url, String time) {
        this.id = id;
        this.localId = localId;
        this.url = url;
        this.time = time;
    }

    public long getId() {
        return id;
    }

    public long getLocalId() {
        return localId;
    }

    public String getUrl() {
        return url;
    }

    public String getTime() {
        return time;
    }
}
