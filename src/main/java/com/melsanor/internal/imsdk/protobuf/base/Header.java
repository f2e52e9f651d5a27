/*
 * Holds one packet header and moves it to or from a DataBuffer; encode and decode handle the seven
 * fields in the same fixed order, so each mirrors the other.
 */
package com.melsanor.internal.imsdk.protobuf.base;

/**
 * The 16-byte packet header: length (4), version (2), flag (2), service id (2), command id (2),
 * sequence number (2), reserved (2). The length counts the header too.
 */
public class Header {
    public static final int SIZE = 16;

    private int length;
    /**
     * Version starts at 1, and flag and reserved start at 0. None of the three has a setter, so
     * encode writes these defaults unless decode has overwritten them.
     */
    private short version = 1;
    private short flag;
    private short serviceId;
    private short commandId;
    private short seqnum;
    private short reserved;

    /**
     * Length is written as given, so the caller must set it first; for a 2-byte body it is 16 plus
     * 2, giving 18.
     */
    public void encode(DataBuffer buffer) {
        buffer.writeInt(length);
        buffer.writeShort(version);
        buffer.writeShort(flag);
        buffer.writeShort(serviceId);
        buffer.writeShort(commandId);
        buffer.writeShort(seqnum);
        buffer.writeShort(reserved);
    }

    /**
     * Consumes exactly SIZE bytes from the reader index, which must sit at the start of a header.
     */
    public void decode(DataBuffer buffer) {
        length = buffer.readInt();
        version = buffer.readShort();
        flag = buffer.readShort();
        serviceId = buffer.readShort();
        commandId = buffer.readShort();
        seqnum = buffer.readShort();
        reserved = buffer.readShort();
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public short getServiceId() {
        return serviceId;
    }

    public void setServiceId(short serviceId) {
        this.serviceId = serviceId;
    }

    public short getCommandId() {
        return commandId;
    }

    public void setCommandId(short commandId) {
        this.commandId = commandId;
    }

    public short getSeqnum() {
        return seqnum;
    }

    public void setSeqnum(short seqnum) {
        this.seqnum = seqnum;
    }
}
