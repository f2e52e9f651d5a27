package com.melsanor.internal.imsdk.protobuf.base;

/**
 * A request header: each one takes the next sequence number (never 0, which marks pushes).
 */
public class DefaultHeader extends Header {
    private static short sSeq = 0;

    public DefaultHeader(int serviceId, int commandId) {
        setServiceId((short) serviceId);
        setCommandId((short) commandId);
        setSeqnum(nextSeq());
    }

    private static synchronized short nextSeq() {
        sSeq++;
        if (sSeq == 0) {
            sSeq = 1;
        }
        return sSeq;
    }
}
